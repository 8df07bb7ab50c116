/*
 * Binds CardInfoActivity's @BindView fields to views found under a root and sends clicks on the
 * two plan buttons to its onViewClicked. The constructor fills the fields and installs debounced
 * listeners. unbind nulls the fields, removes the listeners and throws if it runs a second time.
 * The two clickable views are also held here, because unbind clears the activity's copies before
 * it detaches their listeners.
 */
package com.zendefen.yygj.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

public class CardInfoActivity_ViewBinding implements Unbinder {
  private CardInfoActivity target;

  private View btnSeeRepaymentView;
  private View btnAddConsumeView;

  @UiThread
  public CardInfoActivity_ViewBinding(CardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardInfoActivity_ViewBinding(final CardInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so layout changes show up here at bind time.
    target.cardInfoLayout = Utils.findRequiredViewAsType(source, R.id.card_info_layout, "field 'cardInfoLayout'", TopBarViewWithLayout.class);
    target.cardBankNameTv = Utils.findRequiredViewAsType(source, R.id.card_bank_name_tv, "field 'cardBankNameTv'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.cardUser = Utils.findRequiredViewAsType(source, R.id.card_user, "field 'cardUser'", TextView.class);
    target.billDay = Utils.findRequiredViewAsType(source, R.id.bill_day, "field 'billDay'", TextView.class);
    target.repaymentDay = Utils.findRequiredViewAsType(source, R.id.repayment_day, "field 'repaymentDay'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", RelativeLayout.class);
    target.alreadyPay = Utils.findRequiredViewAsType(source, R.id.already_pay, "field 'alreadyPay'", TextView.class);
    target.noRepayment = Utils.findRequiredViewAsType(source, R.id.no_repayment, "field 'noRepayment'", TextView.class);
    // Fetched as plain View so that one instance is both cast into the activity field and kept for
    // listener removal.
    View btnSeeRepayment = Utils.findRequiredView(source, R.id.btn_see_repayment, "field 'btnSeeRepayment' and method 'onViewClicked'");
    target.btnSeeRepayment = Utils.castView(btnSeeRepayment, R.id.btn_see_repayment, "field 'btnSeeRepayment'", TextView.class);
    btnSeeRepaymentView = btnSeeRepayment;
    // Both buttons share one handler, which switches on the clicked view's id; the debouncing
    // listener ignores clicks that arrive before the main thread has re-enabled clicking after
    // this one.
    btnSeeRepayment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View btnAddConsume = Utils.findRequiredView(source, R.id.btn_add_consume, "field 'btnAddConsume' and method 'onViewClicked'");
    target.btnAddConsume = Utils.castView(btnAddConsume, R.id.btn_add_consume, "field 'btnAddConsume'", TextView.class);
    btnAddConsumeView = btnAddConsume;
    btnAddConsume.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second unbind call fail the null check.
    CardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardInfoLayout = null;
    target.cardBankNameTv = null;
    target.cardNumber = null;
    target.cardUser = null;
    target.billDay = null;
    target.repaymentDay = null;
    target.sexLayout = null;
    target.alreadyPay = null;
    target.noRepayment = null;
    target.btnSeeRepayment = null;
    target.btnAddConsume = null;

    // Listeners are removed through the locally kept views because the activity's fields were
    // nulled above.
    btnSeeRepaymentView.setOnClickListener(null);
    btnSeeRepaymentView = null;
    btnAddConsumeView.setOnClickListener(null);
    btnAddConsumeView = null;
  }
}
