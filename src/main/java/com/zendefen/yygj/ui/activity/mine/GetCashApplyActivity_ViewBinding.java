/*
 * Connects GetCashApplyActivity's annotated fields to views in its layout and routes three
 * clickable views to onViewClicked. The constructor finds each view by id and assigns it to the
 * matching activity field. It keeps the three clickable views so that unbind can remove their
 * listeners later. unbind clears every field and listener and marks the binding as used, so a
 * second call throws.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

public class GetCashApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks that unbind has already
   * run.
   */
  private GetCashApplyActivity target;

  /**
   * The send-SMS view, kept so unbind can remove its click listener.
   */
  private View view2131624140;

  /**
   * The get-all-cash view, kept so unbind can remove its click listener.
   */
  private View view2131624231;

  /**
   * The submit view, kept so unbind can remove its click listener.
   */
  private View view2131624227;

  @UiThread
  public GetCashApplyActivity_ViewBinding(GetCashApplyActivity target) {
    // Uses the window's decor view as the root for finding views, so the activity's content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCashApplyActivity_ViewBinding(final GetCashApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the view is absent or has another type; the string names the field in
    // that failure.
    target.iconBank = Utils.findRequiredViewAsType(source, R.id.icon_bank, "field 'iconBank'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.lastNumber = Utils.findRequiredViewAsType(source, R.id.last_number, "field 'lastNumber'", TextView.class);
    target.selectCardLayout = Utils.findRequiredViewAsType(source, R.id.select_card_layout, "field 'selectCardLayout'", RelativeLayout.class);
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phone_num_tv, "field 'phoneNumTv'", TextView.class);
    target.smsCodeTxt = Utils.findRequiredViewAsType(source, R.id.sms_code_txt, "field 'smsCodeTxt'", TextView.class);
    target.smsEdit = Utils.findRequiredViewAsType(source, R.id.sms_edit, "field 'smsEdit'", EditText.class);
    // Clickable views are looked up and cast in two steps, because the same view also gets a
    // listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.send_sms_txt, "field 'sendSmsTxt' and method 'onViewClicked'");
    target.sendSmsTxt = Utils.castView(view, R.id.send_sms_txt, "field 'sendSmsTxt'", TextView.class);
    view2131624140 = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
    target.lastMoney = Utils.findRequiredViewAsType(source, R.id.last_money, "field 'lastMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_all_cash, "field 'getAllCash' and method 'onViewClicked'");
    target.getAllCash = Utils.castView(view, R.id.get_all_cash, "field 'getAllCash'", TextView.class);
    view2131624231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'onViewClicked'");
    target.btnCharge = Utils.castView(view, R.id.btn_charge, "field 'btnCharge'", TextView.class);
    view2131624227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getCashLayout = Utils.findRequiredViewAsType(source, R.id.get_cash_layout, "field 'getCashLayout'", TopBarViewWithLayout.class);
    target.chargeNotice = Utils.findRequiredViewAsType(source, R.id.charge_notice, "field 'chargeNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCashApplyActivity target = this.target;
    // Stops a second unbind from running and failing on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBank = null;
    target.tvBankName = null;
    target.lastNumber = null;
    target.selectCardLayout = null;
    target.phoneNumTv = null;
    target.smsCodeTxt = null;
    target.smsEdit = null;
    target.sendSmsTxt = null;
    target.moneyEdit = null;
    target.lastMoney = null;
    target.getAllCash = null;
    target.btnCharge = null;
    target.getCashLayout = null;
    target.chargeNotice = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbind.
    view2131624140.setOnClickListener(null);
    view2131624140 = null;
    view2131624231.setOnClickListener(null);
    view2131624231 = null;
    view2131624227.setOnClickListener(null);
    view2131624227 = null;
  }
}
