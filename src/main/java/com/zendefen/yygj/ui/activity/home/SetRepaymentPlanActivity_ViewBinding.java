/*
 * Finds SetRepaymentPlanActivity's eight views in a root view and stores them in the activity's
 * fields, including the total amount input, the amount stepper and the list. A tap on OK calls
 * onViewClicked with no argument. unbind nulls all eight fields and removes that single listener.
 */
package com.zendefen.yygj.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;
import com.zendefen.yygj.weight.AmountView;

/**
 * Binds SetRepaymentPlanActivity's eight views; the OK button goes to onViewClicked.
 */
public class SetRepaymentPlanActivity_ViewBinding implements Unbinder {
  private SetRepaymentPlanActivity target;

  private View btnOkView;

  @UiThread
  public SetRepaymentPlanActivity_ViewBinding(SetRepaymentPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetRepaymentPlanActivity_ViewBinding(final SetRepaymentPlanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and also checks the view's class, so a missing id or a wrong view
    // type throws right away with the quoted field name in the message.
    target.setRepaymentPlanTop = Utils.findRequiredViewAsType(source, R.id.set_repayment_plan_top, "field 'setRepaymentPlanTop'", TopBarViewWithLayout.class);
    // repaymentAllMoney is the only EditText here; the other text views are typed as TextView.
    target.repaymentAllMoney = Utils.findRequiredViewAsType(source, R.id.repayment_all_money, "field 'repaymentAllMoney'", EditText.class);
    target.hkMoney = Utils.findRequiredViewAsType(source, R.id.hk_money, "field 'hkMoney'", TextView.class);
    target.spliteMoney = Utils.findRequiredViewAsType(source, R.id.splite_money, "field 'spliteMoney'", TextView.class);
    // amountView must be the app's AmountView class; a layout that holds another class at this id
    // fails the type check when binding.
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amountView, "field 'amountView'", AmountView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The button is looked up untyped first because the same view object also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, since OK is the only clickable view that this binding wires.
        target.onViewClicked();
      }
    });
    // titleMsg is bound after the button; the lookup order does not matter because each lookup
    // reads a different id.
    target.titleMsg = Utils.findRequiredViewAsType(source, R.id.title_msg, "field 'titleMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetRepaymentPlanActivity target = this.target;
    // Unbinding twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setRepaymentPlanTop = null;
    target.repaymentAllMoney = null;
    target.hkMoney = null;
    target.spliteMoney = null;
    target.amountView = null;
    target.recyclerView = null;
    target.btnOk = null;
    target.titleMsg = null;

    // Removing the listener drops the hold that the view keeps on the activity, which the
    // anonymous listener captured.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
