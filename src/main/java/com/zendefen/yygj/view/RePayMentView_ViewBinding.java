/*
 * Connects RePayMentView's four annotated fields to views found by id in a source view, and clears
 * them again in unbind. Each lookup is required, so a layout missing one of the ids fails while
 * the binding is built rather than leaving a null field.
 */
package com.zendefen.yygj.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendefen.yygj.R;

public class RePayMentView_ViewBinding implements Unbinder {
  private RePayMentView target;

  @UiThread
  public RePayMentView_ViewBinding(RePayMentView target) {
    // Uses the target itself as the source, matching how RePayMentView binds to its own inflated
    // tree.
    this(target, target);
  }

  @UiThread
  public RePayMentView_ViewBinding(RePayMentView target, View source) {
    this.target = target;

    target.sonTime = Utils.findRequiredViewAsType(source, R.id.son_time, "field 'sonTime'", TextView.class);
    target.sonMoney = Utils.findRequiredViewAsType(source, R.id.son_money, "field 'sonMoney'", TextView.class);
    target.sonMsg = Utils.findRequiredViewAsType(source, R.id.son_msg, "field 'sonMsg'", TextView.class);
    target.sonItemLayout = Utils.findRequiredViewAsType(source, R.id.son_item_layout, "field 'sonItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RePayMentView target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice. The four view
    // fields are then released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sonTime = null;
    target.sonMoney = null;
    target.sonMsg = null;
    target.sonItemLayout = null;
  }
}
