/*
 * Fills a MyAdapter.ViewHolder's six view fields by id from its item view and clears them again on
 * unbind, which may run only once.
 */
package com.zendefen.yygj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendefen.yygj.R;

public class MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAdapter.ViewHolder target;

  @UiThread
  public MyAdapter$ViewHolder_ViewBinding(MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // The containers show_card_info and show_use_new are the pair MyAdapter toggles by card id;
    // each lookup demands the id exist with the given type.
    target.iconBank = Utils.findRequiredViewAsType(source, R.id.icon_bank, "field 'iconBank'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.lastNumber = Utils.findRequiredViewAsType(source, R.id.last_number, "field 'lastNumber'", TextView.class);
    target.selectCardLayout = Utils.findRequiredViewAsType(source, R.id.select_card_layout, "field 'selectCardLayout'", RelativeLayout.class);
    target.showCardnfo = Utils.findRequiredViewAsType(source, R.id.show_card_info, "field 'showCardnfo'", RelativeLayout.class);
    target.showUseNew = Utils.findRequiredViewAsType(source, R.id.show_use_new, "field 'showUseNew'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws; clearing target first is what arms
    // that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so it must not be bound to data again.
    target.iconBank = null;
    target.tvBankName = null;
    target.lastNumber = null;
    target.selectCardLayout = null;
    target.showCardnfo = null;
    target.showUseNew = null;
  }
}
