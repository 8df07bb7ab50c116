/*
 * Connects HomeFragment's bound fields to views in its layout and sends clicks on three views to
 * onViewClicked. The constructor looks up each view by id and fails if a required view is missing
 * or has the wrong type. It keeps the clickable views so unbind can detach their listeners. unbind
 * clears every bound field and listener, and a second call throws IllegalStateException.
 */
package com.zendefen.yygj.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.karumi.expandableselector.ExpandableSelector;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.zendefen.yygj.R;
import com.zendefen.yygj.weight.MySwipeRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * The add-card text view, kept so unbind can remove its click listener.
   */
  private View view2131624419;

  /**
   * The add-card icon, kept so unbind can remove its click listener.
   */
  private View view2131624417;

  /**
   * The open_close toggle, kept so unbind can remove its click listener.
   */
  private View view2131624416;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", MySwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollChangeView, "field 'scrollView'", ScrollView.class);
    target.ll_card_layout = Utils.findRequiredViewAsType(source, R.id.ll_card_layout, "field 'll_card_layout'", ExpandableSelector.class);
    target.vp_ads = Utils.findRequiredViewAsType(source, R.id.vp_ads, "field 'vp_ads'", Banner.class);
    view = Utils.findRequiredView(source, R.id.add_card_tv, "field 'addCardTv' and method 'onViewClicked'");
    target.addCardTv = Utils.castView(view, R.id.add_card_tv, "field 'addCardTv'", TextView.class);
    view2131624419 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", VerticalTextview.class);
    view = Utils.findRequiredView(source, R.id.add_card_icon, "field 'addCardIcon' and method 'onViewClicked'");
    target.addCardIcon = Utils.castView(view, R.id.add_card_icon, "field 'addCardIcon'", ImageView.class);
    view2131624417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.open_close, "field 'openClose' and method 'onViewClicked'");
    target.openClose = Utils.castView(view, R.id.open_close, "field 'openClose'", ImageView.class);
    view2131624416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails at once instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.scrollView = null;
    target.ll_card_layout = null;
    target.vp_ads = null;
    target.addCardTv = null;
    target.messageText = null;
    target.addCardIcon = null;
    target.topBar = null;
    target.openClose = null;

    view2131624419.setOnClickListener(null);
    view2131624419 = null;
    view2131624417.setOnClickListener(null);
    view2131624417 = null;
    view2131624416.setOnClickListener(null);
    view2131624416 = null;
  }
}
