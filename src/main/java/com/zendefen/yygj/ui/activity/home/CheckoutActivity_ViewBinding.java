/*
 * Wires CheckoutActivity's layout to its fields. The constructor looks up each view by id under a
 * root view, casts it to the declared type and stores it on the activity, and it hooks the SMS
 * text and the commit button to the activity's onViewClicked. unbind reverses this by clearing
 * every field and detaching both listeners. Construction must happen on the UI thread after the
 * activity's content view is set, and unbind may run only once per instance.
 */
package com.zendefen.yygj.ui.activity.home;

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

public class CheckoutActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the binding has been released.
   */
  private CheckoutActivity target;

  /**
   * Kept only so unbind can detach the click listener; the matching field on the activity is
   * cleared separately.
   */
  private View sendSmsTxtView;
  private View btnCommitView;

  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window; this only
    // works once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // stated class; the quoted text names the field in that error.
    target.checkoutLayout = Utils.findRequiredViewAsType(source, R.id.checkout_layout, "field 'checkoutLayout'", TopBarViewWithLayout.class);
    target.checkoutMoney = Utils.findRequiredViewAsType(source, R.id.checkout_money, "field 'checkoutMoney'", TextView.class);
    target.checkoutOrderNu = Utils.findRequiredViewAsType(source, R.id.checkout_order_nu, "field 'checkoutOrderNu'", TextView.class);
    target.iconBank = Utils.findRequiredViewAsType(source, R.id.icon_bank, "field 'iconBank'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.lastNumber = Utils.findRequiredViewAsType(source, R.id.last_number, "field 'lastNumber'", TextView.class);
    target.selectCardLayout = Utils.findRequiredViewAsType(source, R.id.select_card_layout, "field 'selectCardLayout'", RelativeLayout.class);
    target.yxqEd = Utils.findRequiredViewAsType(source, R.id.yxq_ed, "field 'yxqEd'", EditText.class);
    target.cardBackNoEdit = Utils.findRequiredViewAsType(source, R.id.card_back_no_edit, "field 'cardBackNoEdit'", EditText.class);
    target.smsCodeTxt = Utils.findRequiredViewAsType(source, R.id.sms_code_txt, "field 'smsCodeTxt'", TextView.class);
    target.smsEdit = Utils.findRequiredViewAsType(source, R.id.sms_edit, "field 'smsEdit'", EditText.class);
    // Fetched as a plain View first, so one reference is both cast into the field and kept for
    // removing the listener.
    view = Utils.findRequiredView(source, R.id.send_sms_txt, "field 'sendSmsTxt' and method 'onViewClicked'");
    target.sendSmsTxt = Utils.castView(view, R.id.send_sms_txt, "field 'sendSmsTxt'", TextView.class);
    sendSmsTxtView = view;
    // The debouncing listener drops repeat taps that land before it resets, so a quick double tap
    // yields one click. The tapped view is passed through, and it is the only thing that tells
    // this call apart from the commit button's.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newCardInfo = Utils.findRequiredViewAsType(source, R.id.new_card_info, "field 'newCardInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkoutOrderName = Utils.findRequiredViewAsType(source, R.id.checkout_order_name, "field 'checkoutOrderName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutActivity target = this.target;
    // A second unbind finds target already null and throws, because the reference is cleared just
    // below, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkoutLayout = null;
    target.checkoutMoney = null;
    target.checkoutOrderNu = null;
    target.iconBank = null;
    target.tvBankName = null;
    target.lastNumber = null;
    target.selectCardLayout = null;
    target.yxqEd = null;
    target.cardBackNoEdit = null;
    target.smsCodeTxt = null;
    target.smsEdit = null;
    target.sendSmsTxt = null;
    target.newCardInfo = null;
    target.btnCommit = null;
    target.checkoutOrderName = null;

    // Each anonymous listener captures the activity, so leaving them attached would let a view
    // that outlives the activity keep it reachable.
    sendSmsTxtView.setOnClickListener(null);
    sendSmsTxtView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
