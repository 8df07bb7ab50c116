/*
 * Connects WenMainActivity's fields to views in its layout, wires the four tab buttons to their
 * click methods, and undoes all of it in unbind. The constructor looks up each icon, label and
 * button by ID and fails if any is missing or of the wrong type. It keeps each button in a
 * view2131624478-style field so its listener can be cleared later. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat clicks before calling the activity's method.
 */
package com.zendefen.yygj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendefen.yygj.R;

public class WenMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private WenMainActivity target;

  /**
   * The four button views are kept only so that unbind can remove their listeners.
   */
  private View view2131624478;

  private View view2131624481;

  private View view2131624484;

  private View view2131624487;

  @UiThread
  public WenMainActivity_ViewBinding(WenMainActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenMainActivity_ViewBinding(final WenMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is absent or the view has another type; the quoted
    // text names the field, and for buttons the method too, in that error.
    target.img_home = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'img_home'", ImageView.class);
    target.txt_home = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txt_home'", TextView.class);
    // The button is found once, cast for the field, stored for unbind and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btn_home' and method 'clickHome'");
    target.btn_home = Utils.castView(view, R.id.btn_home, "field 'btn_home'", LinearLayout.class);
    view2131624478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHome();
      }
    });
    target.img_book = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'img_book'", ImageView.class);
    target.txt_book = Utils.findRequiredViewAsType(source, R.id.txt_book, "field 'txt_book'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_book, "field 'btn_book' and method 'clickBook'");
    target.btn_book = Utils.castView(view, R.id.btn_book, "field 'btn_book'", LinearLayout.class);
    view2131624481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBook();
      }
    });
    target.img_apply = Utils.findRequiredViewAsType(source, R.id.img_apply, "field 'img_apply'", ImageView.class);
    target.txt_apply = Utils.findRequiredViewAsType(source, R.id.txt_apply, "field 'txt_apply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'clickApply'");
    target.btn_apply = Utils.castView(view, R.id.btn_apply, "field 'btn_apply'", LinearLayout.class);
    view2131624484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApply();
      }
    });
    target.img_mine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'img_mine'", ImageView.class);
    target.txt_mine = Utils.findRequiredViewAsType(source, R.id.txt_mine, "field 'txt_mine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mine, "field 'btn_mine' and method 'clickMine'");
    target.btn_mine = Utils.castView(view, R.id.btn_mine, "field 'btn_mine'", LinearLayout.class);
    view2131624487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMine();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WenMainActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.img_home = null;
    target.txt_home = null;
    target.btn_home = null;
    target.img_book = null;
    target.txt_book = null;
    target.btn_book = null;
    target.img_apply = null;
    target.txt_apply = null;
    target.btn_apply = null;
    target.img_mine = null;
    target.txt_mine = null;
    target.btn_mine = null;

    // Removing the listeners stops the anonymous classes, which hold the activity, from staying
    // reachable through the views.
    view2131624478.setOnClickListener(null);
    view2131624478 = null;
    view2131624481.setOnClickListener(null);
    view2131624481 = null;
    view2131624484.setOnClickListener(null);
    view2131624484 = null;
    view2131624487.setOnClickListener(null);
    view2131624487 = null;
  }
}
