/*
 * Connects CardManagerActivity's annotated fields and click handler to views found under a root
 * view, and undoes that connection on unbind. Each field is looked up by id and cast to its
 * declared type. The bill day, repayment and delete views also get a debouncing click listener
 * that forwards to onViewClicked, and those three views are kept here so unbind can detach the
 * listeners.
 */
package com.zendefen.yygj.ui.activity.home;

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

public class CardManagerActivity_ViewBinding implements Unbinder {
  private CardManagerActivity target;

  private View billDayLayoutView;
  private View repaymentLayoutView;
  private View btnDeleteCardView;

  @UiThread
  public CardManagerActivity_ViewBinding(CardManagerActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardManagerActivity_ViewBinding(final CardManagerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time, quoting the field name, if the id is missing or the
    // view has the wrong type, rather than leaving a null field.
    target.cardManagerLayout = Utils.findRequiredViewAsType(source, R.id.card_manager_layout, "field 'cardManagerLayout'", TopBarViewWithLayout.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.billDayNext = Utils.findRequiredViewAsType(source, R.id.bill_day_next, "field 'billDayNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bill_day_layout, "field 'billDayLayout' and method 'onViewClicked'");
    target.billDayLayout = Utils.castView(view, R.id.bill_day_layout, "field 'billDayLayout'", RelativeLayout.class);
    billDayLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap on
    // a row does not open two pickers or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.repaymentDayNext = Utils.findRequiredViewAsType(source, R.id.repayment_day_next, "field 'repaymentDayNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.repayment_layout, "field 'repaymentLayout' and method 'onViewClicked'");
    target.repaymentLayout = Utils.castView(view, R.id.repayment_layout, "field 'repaymentLayout'", RelativeLayout.class);
    repaymentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardBackNoEdit = Utils.findRequiredViewAsType(source, R.id.card_back_no_edit, "field 'cardBackNoEdit'", EditText.class);
    target.yxqEd = Utils.findRequiredViewAsType(source, R.id.yxq_ed, "field 'yxqEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_card, "field 'btnDeleteCard' and method 'onViewClicked'");
    target.btnDeleteCard = Utils.castView(view, R.id.btn_delete_card, "field 'btnDeleteCard'", TextView.class);
    btnDeleteCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.billDay = Utils.findRequiredViewAsType(source, R.id.bill_day_tv, "field 'billDay'", TextView.class);
    target.repaymentDay = Utils.findRequiredViewAsType(source, R.id.repayment_day_tv, "field 'repaymentDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardManagerActivity target = this.target;
    // Bindings can be cleared only once; a second call throws because target has already been set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be released, and any later use of them in the
    // activity meets null.
    target.cardManagerLayout = null;
    target.cardNumber = null;
    target.billDayNext = null;
    target.billDayLayout = null;
    target.repaymentDayNext = null;
    target.repaymentLayout = null;
    target.cardBackNoEdit = null;
    target.yxqEd = null;
    target.btnDeleteCard = null;
    target.billDay = null;
    target.repaymentDay = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // into the activity through the forwarding callbacks.
    billDayLayoutView.setOnClickListener(null);
    billDayLayoutView = null;
    repaymentLayoutView.setOnClickListener(null);
    repaymentLayoutView = null;
    btnDeleteCardView.setOnClickListener(null);
    btnDeleteCardView = null;
  }
}
