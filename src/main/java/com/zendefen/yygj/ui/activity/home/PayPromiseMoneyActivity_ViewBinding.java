/*
 * Connects PayPromiseMoneyActivity's layout to its annotated fields and routes taps on the balance
 * row and both submit buttons into the activity's onViewClicked. The constructor resolves every
 * view under a root and casts each to its declared type. It also keeps the three clickable views
 * so that unbind can detach their listeners after clearing every activity field. A binding is used
 * once: after unbind the target is null and a second call throws.
 */
package com.zendefen.yygj.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

public class PayPromiseMoneyActivity_ViewBinding implements Unbinder {
  private PayPromiseMoneyActivity target;

  /**
   * Kept only for unbind, one field per view that carries a listener.
   */
  private View balanceLayoutView;
  private View commitPayBtnView;
  private View commitPlanCommitBtnView;

  @UiThread
  public PayPromiseMoneyActivity_ViewBinding(PayPromiseMoneyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPromiseMoneyActivity_ViewBinding(final PayPromiseMoneyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from source or the view is not the stated type,
    // and the quoted text names the field in that error.
    target.promiseTop = Utils.findRequiredViewAsType(source, R.id.promise_top, "field 'promiseTop'", TopBarViewWithLayout.class);
    target.transactionMoneyTv = Utils.findRequiredViewAsType(source, R.id.transaction_money_tv, "field 'transactionMoneyTv'", TextView.class);
    target.spliteMoneyTv = Utils.findRequiredViewAsType(source, R.id.splite_money_tv, "field 'spliteMoneyTv'", TextView.class);
    target.promiseMoneyTv = Utils.findRequiredViewAsType(source, R.id.promise_money_tv, "field 'promiseMoneyTv'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.selectBalanceImg = Utils.findRequiredViewAsType(source, R.id.select_balance_img, "field 'selectBalanceImg'", ImageView.class);
    // Taken as a plain View so one reference serves both the cast field and the listener removal
    // in unbind.
    view = Utils.findRequiredView(source, R.id.balance_layout, "field 'balanceLayout' and method 'onViewClicked'");
    target.balanceLayout = Utils.castView(view, R.id.balance_layout, "field 'balanceLayout'", RelativeLayout.class);
    balanceLayoutView = view;
    // The debouncing listener ignores a second tap that arrives before it resets. This keeps a
    // quick double tap from toggling the balance choice twice or sending two start requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_pay_btn, "field 'commitPayBtn' and method 'onViewClicked'");
    target.commitPayBtn = Utils.castView(view, R.id.commit_pay_btn, "field 'commitPayBtn'", TextView.class);
    commitPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spliteMoneyLayout = Utils.findRequiredViewAsType(source, R.id.splite_money_layout, "field 'spliteMoneyLayout'", RelativeLayout.class);
    target.okMinMoneyLayout = Utils.findRequiredViewAsType(source, R.id.ok_min_money_layout, "field 'okMinMoneyLayout'", RelativeLayout.class);
    target.okMinMoneyTv = Utils.findRequiredViewAsType(source, R.id.ok_min_money_tv, "field 'okMinMoneyTv'", TextView.class);
    target.exchangePromiseMoneyLayout = Utils.findRequiredViewAsType(source, R.id.exchange_promise_money_layout, "field 'exchangePromiseMoneyLayout'", RelativeLayout.class);
    target.payPromise = Utils.findRequiredViewAsType(source, R.id.pay_promise, "field 'payPromise'", LinearLayout.class);
    // This button and the pay button call the same method; the activity handles them alike and
    // chooses the request by mode.
    view = Utils.findRequiredView(source, R.id.commit_plan_commit_btn, "field 'commitPlanCommitBtn' and method 'onViewClicked'");
    target.commitPlanCommitBtn = Utils.castView(view, R.id.commit_plan_commit_btn, "field 'commitPlanCommitBtn'", TextView.class);
    commitPlanCommitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.planMoneyCommitLayout = Utils.findRequiredViewAsType(source, R.id.plan_money_commit_layout, "field 'planMoneyCommitLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPromiseMoneyActivity target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promiseTop = null;
    target.transactionMoneyTv = null;
    target.spliteMoneyTv = null;
    target.promiseMoneyTv = null;
    target.payMoney = null;
    target.balanceTv = null;
    target.selectBalanceImg = null;
    target.balanceLayout = null;
    target.commitPayBtn = null;
    target.spliteMoneyLayout = null;
    target.okMinMoneyLayout = null;
    target.okMinMoneyTv = null;
    target.exchangePromiseMoneyLayout = null;
    target.payPromise = null;
    target.commitPlanCommitBtn = null;
    target.planMoneyCommitLayout = null;

    // Each listener captures the activity, so detaching them stops a view that lives on from
    // holding the finished activity.
    balanceLayoutView.setOnClickListener(null);
    balanceLayoutView = null;
    commitPayBtnView.setOnClickListener(null);
    commitPayBtnView = null;
    commitPlanCommitBtnView.setOnClickListener(null);
    commitPlanCommitBtnView = null;
  }
}
