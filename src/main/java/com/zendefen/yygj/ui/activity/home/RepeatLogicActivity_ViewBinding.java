/*
 * Looks up RepeatLogicActivity's top bar, title text, list and OK button in a root view and stores
 * them in the activity's fields. A tap on OK calls onViewClicked with no argument, since it is the
 * only view wired to it. unbind nulls the fields and removes the listener.
 */
package com.zendefen.yygj.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

/**
 * Binds RepeatLogicActivity's four views; the OK button goes to onViewClicked.
 */
public class RepeatLogicActivity_ViewBinding implements Unbinder {
  private RepeatLogicActivity target;

  private View btnOkView;

  @UiThread
  public RepeatLogicActivity_ViewBinding(RepeatLogicActivity target) {
    // The decor view is searched, so this constructor only works once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatLogicActivity_ViewBinding(final RepeatLogicActivity target, View source) {
    this.target = target;

    View view;
    target.repeatLogicTop = Utils.findRequiredViewAsType(source, R.id.repeat_logic_top, "field 'repeatLogicTop'", TopBarViewWithLayout.class);
    target.titleMsg = Utils.findRequiredViewAsType(source, R.id.title_msg, "field 'titleMsg'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, because only the OK button reaches this handler and it needs no id
        // check.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatLogicActivity target = this.target;
    // Calling unbind a second time throws, so the activity must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repeatLogicTop = null;
    target.titleMsg = null;
    target.recyclerView = null;
    target.btnOk = null;

    // Removing the listener ends the hold that the view keeps on the activity through the captured
    // target.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
