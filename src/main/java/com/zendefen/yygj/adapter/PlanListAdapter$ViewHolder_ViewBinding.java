/*
 * Connects a PlanListAdapter row holder to the views of its row. The constructor looks up five
 * views by id and stores them in the holder's fields, and unbind() sets those fields back to null.
 * The binding keeps the holder as its target until unbind, which may run only once.
 */
package com.zendefen.yygj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendefen.yygj.R;

public class PlanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlanListAdapter.ViewHolder target;

  @UiThread
  public PlanListAdapter$ViewHolder_ViewBinding(PlanListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from the row
    // or the view is not of the requested class.
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.planMessage = Utils.findRequiredViewAsType(source, R.id.plan_message, "field 'planMessage'", TextView.class);
    target.planMoney = Utils.findRequiredViewAsType(source, R.id.plan_money, "field 'planMoney'", TextView.class);
    target.addRepaymentTv = Utils.findRequiredViewAsType(source, R.id.add_repayment_tv, "field 'addRepaymentTv'", TextView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanListAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createTime = null;
    target.planMessage = null;
    target.planMoney = null;
    target.addRepaymentTv = null;
    target.messageLayout = null;
  }
}
