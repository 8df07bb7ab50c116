/*
 * Binds MainCardView's eight annotated fields to views in a source view, wires the see_pay_plan
 * click to seePayPlan, and undoes all of it in unbind. The clicked view is held in view2131624460
 * so that unbind can remove the listener it set. Both construction and unbind are marked for the
 * UI thread.
 */
package com.zendefen.yygj.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendefen.yygj.R;

public class MainCardView_ViewBinding implements Unbinder {
  private MainCardView target;

  private View view2131624460;

  @UiThread
  public MainCardView_ViewBinding(MainCardView target) {
    this(target, target);
  }

  @UiThread
  public MainCardView_ViewBinding(final MainCardView target, View source) {
    this.target = target;

    target.card_number = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'card_number'", TextView.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
    target.normal_pay = Utils.findRequiredViewAsType(source, R.id.normal_pay, "field 'normal_pay'", TextView.class);
    target.tx_pay_money = Utils.findRequiredViewAsType(source, R.id.tx_pay_money, "field 'tx_pay_money'", TextView.class);
    target.tx_no_pay_money = Utils.findRequiredViewAsType(source, R.id.tx_no_pay_money, "field 'tx_no_pay_money'", TextView.class);
    // see_pay_plan is both a field and a click target. It is found once as a plain View, cast for
    // the field, and kept for the listener.
    View view = Utils.findRequiredView(source, R.id.see_pay_plan, "field 'see_pay_plan' and method 'seePayPlan'");
    target.see_pay_plan = Utils.castView(view, R.id.see_pay_plan, "field 'see_pay_plan'", TextView.class);
    view2131624460 = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap does not call seePayPlan twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seePayPlan();
      }
    });
    target.bankLogo = Utils.findRequiredViewAsType(source, R.id.bank_card_image, "field 'bankLogo'", ImageView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCardView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_number = null;
    target.bank_name = null;
    target.normal_pay = null;
    target.tx_pay_money = null;
    target.tx_no_pay_money = null;
    target.see_pay_plan = null;
    target.bankLogo = null;
    target.bgImg = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds
    // target.
    view2131624460.setOnClickListener(null);
    view2131624460 = null;
  }
}
