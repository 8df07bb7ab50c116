/*
 * Connects a RePayMentAdapter row holder to the views of its row. The constructor looks up eight
 * views by id (text views, layouts and an image) and writes them into the holder's package-visible
 * fields. unbind() clears the same eight fields, so the holder stops referring to the row views.
 */
package com.zendefen.yygj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendefen.yygj.R;

public class RePayMentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null value means the bindings were
   * already released.
   */
  private RePayMentAdapter.ViewHolder target;

  @UiThread
  public RePayMentAdapter$ViewHolder_ViewBinding(RePayMentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call checks that the id exists under source and is of the given class, and otherwise
    // throws with a message naming the quoted field.
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.repaymentMoney = Utils.findRequiredViewAsType(source, R.id.repayment_money, "field 'repaymentMoney'", TextView.class);
    target.repaymentMsg = Utils.findRequiredViewAsType(source, R.id.repayment_msg, "field 'repaymentMsg'", TextView.class);
    target.sonLayout = Utils.findRequiredViewAsType(source, R.id.son_layout, "field 'sonLayout'", LinearLayout.class);
    target.repaymentItem = Utils.findRequiredViewAsType(source, R.id.repayment_item, "field 'repaymentItem'", LinearLayout.class);
    target.listItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", LinearLayout.class);
    target.nextImg = Utils.findRequiredViewAsType(source, R.id.next_img, "field 'nextImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RePayMentAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.year = null;
    target.time = null;
    target.repaymentMoney = null;
    target.repaymentMsg = null;
    target.sonLayout = null;
    target.repaymentItem = null;
    target.listItem = null;
    target.nextImg = null;
  }
}
