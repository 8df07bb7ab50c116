/*
 * Connects ChargeActivity's annotated fields to views in its layout, and sends clicks on the card
 * selector, the send-code text and the charge button to onViewClicked. The constructor looks up
 * each view and either stores it directly or, for clickable views, casts it and attaches a
 * listener. unbind clears those fields and listeners so the views stop holding the activity.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ChargeActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View selectCardLayoutView;

  private View sendSmsTxtView;

  private View btnChargeView;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Searches from the window's decor view, so it only finds views after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.chargeLayout = Utils.findRequiredViewAsType(source, R.id.charge_layout, "field 'chargeLayout'", TopBarViewWithLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.lastNumber = Utils.findRequiredViewAsType(source, R.id.last_number, "field 'lastNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_card_layout, "field 'selectCardLayout' and method 'onViewClicked'");
    target.selectCardLayout = Utils.castView(view, R.id.select_card_layout, "field 'selectCardLayout'", RelativeLayout.class);
    selectCardLayoutView = view;
    // The debouncing listener drops a second click that arrives before the first one's re-enable
    // is posted, so a fast double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneNumEd = Utils.findRequiredViewAsType(source, R.id.phone_num_ed, "field 'phoneNumEd'", EditText.class);
    target.smsCodeTxt = Utils.findRequiredViewAsType(source, R.id.sms_code_txt, "field 'smsCodeTxt'", TextView.class);
    target.smsEdit = Utils.findRequiredViewAsType(source, R.id.sms_edit, "field 'smsEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_sms_txt, "field 'sendSmsTxt' and method 'onViewClicked'");
    target.sendSmsTxt = Utils.castView(view, R.id.send_sms_txt, "field 'sendSmsTxt'", TextView.class);
    sendSmsTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
    target.lastMoney = Utils.findRequiredViewAsType(source, R.id.last_money, "field 'lastMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'onViewClicked'");
    target.btnCharge = Utils.castView(view, R.id.btn_charge, "field 'btnCharge'", TextView.class);
    btnChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardNoEdit = Utils.findRequiredViewAsType(source, R.id.card_no_edit, "field 'cardNoEdit'", EditText.class);
    target.faKaBanktv = Utils.findRequiredViewAsType(source, R.id.fa_ka_bank_ed, "field 'faKaBanktv'", TextView.class);
    target.cardBackNoEdit = Utils.findRequiredViewAsType(source, R.id.card_back_no_edit, "field 'cardBackNoEdit'", EditText.class);
    target.yxqEd = Utils.findRequiredViewAsType(source, R.id.yxq_ed, "field 'yxqEd'", EditText.class);
    target.newCardInfo = Utils.findRequiredViewAsType(source, R.id.new_card_info, "field 'newCardInfo'", LinearLayout.class);
    target.cardInfoShowLayout = Utils.findRequiredViewAsType(source, R.id.card_info_show_layout, "field 'cardInfoShowLayout'", RelativeLayout.class);
    target.showAddCardTxt = Utils.findRequiredViewAsType(source, R.id.show_add_card_txt, "field 'showAddCardTxt'", TextView.class);
    target.iconBank = Utils.findRequiredViewAsType(source, R.id.icon_bank, "field 'iconBank'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeActivity target = this.target;
    // A second unbind fails here instead of running into the null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeLayout = null;
    target.tvBankName = null;
    target.lastNumber = null;
    target.selectCardLayout = null;
    target.phoneNumEd = null;
    target.smsCodeTxt = null;
    target.smsEdit = null;
    target.sendSmsTxt = null;
    target.moneyEdit = null;
    target.lastMoney = null;
    target.btnCharge = null;
    target.cardNoEdit = null;
    target.faKaBanktv = null;
    target.cardBackNoEdit = null;
    target.yxqEd = null;
    target.newCardInfo = null;
    target.cardInfoShowLayout = null;
    target.showAddCardTxt = null;
    target.iconBank = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    selectCardLayoutView.setOnClickListener(null);
    selectCardLayoutView = null;
    sendSmsTxtView.setOnClickListener(null);
    sendSmsTxtView = null;
    btnChargeView.setOnClickListener(null);
    btnChargeView = null;
  }
}
