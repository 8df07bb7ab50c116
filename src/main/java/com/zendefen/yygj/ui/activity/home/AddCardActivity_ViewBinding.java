/*
 * Connects AddCardActivity to its layout by looking up each annotated field under a root view. It
 * attaches debounced click listeners to the five views that feed onViewClicked. It keeps those
 * five views so unbind can later detach their listeners. unbind clears every field and the target,
 * and a second call throws.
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

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private AddCardActivity target;

  /**
   * The five clickable views are kept so unbind can remove the listeners that refer to the
   * activity.
   */
  private View view2131624132;

  private View view2131624131;

  private View view2131624134;

  private View view2131624140;

  private View view2131624141;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // With a single argument the activity's decor view is used as the root, so lookups search the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.addCardLayout = Utils.findRequiredViewAsType(source, R.id.add_card_layout, "field 'addCardLayout'", TopBarViewWithLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.idNoTv = Utils.findRequiredViewAsType(source, R.id.id_no_tv, "field 'idNoTv'", TextView.class);
    target.kahao = Utils.findRequiredViewAsType(source, R.id.kahao, "field 'kahao'", TextView.class);
    target.cardNumberEd = Utils.findRequiredViewAsType(source, R.id.card_number_ed, "field 'cardNumberEd'", EditText.class);
    target.backThreeNum = Utils.findRequiredViewAsType(source, R.id.back_three_num, "field 'backThreeNum'", TextView.class);
    target.backThreeNumEd = Utils.findRequiredViewAsType(source, R.id.back_three_num_ed, "field 'backThreeNumEd'", EditText.class);
    target.yxqEd = Utils.findRequiredViewAsType(source, R.id.yxq_ed, "field 'yxqEd'", EditText.class);
    target.fakaNext = Utils.findRequiredViewAsType(source, R.id.faka_next, "field 'fakaNext'", ImageView.class);
    target.fakaBankLayout = Utils.findRequiredViewAsType(source, R.id.faka_bank_layout, "field 'fakaBankLayout'", RelativeLayout.class);
    target.fakabankTv = Utils.findRequiredViewAsType(source, R.id.fa_ka_bank_tv, "field 'fakabankTv'", TextView.class);
    // Clickable views are found once and then cast, so one reference serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.bill_day_next, "field 'billDayNext' and method 'onViewClicked'");
    target.billDayNext = Utils.castView(view, R.id.bill_day_next, "field 'billDayNext'", ImageView.class);
    view2131624132 = view;
    // The debouncing listener ignores a click that follows another before the main thread
    // re-enables clicks, so a double tap does not open two pickers or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_day_layout, "field 'billDayLayout' and method 'onViewClicked'");
    target.billDayLayout = Utils.castView(view, R.id.bill_day_layout, "field 'billDayLayout'", RelativeLayout.class);
    view2131624131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows that only show or accept text get a field and no listener.
    target.billDayTv = Utils.findRequiredViewAsType(source, R.id.bill_day_tv, "field 'billDayTv'", TextView.class);
    target.repaymentDayNext = Utils.findRequiredViewAsType(source, R.id.repayment_day_next, "field 'repaymentDayNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.repayment_layout, "field 'repaymentLayout' and method 'onViewClicked'");
    target.repaymentLayout = Utils.castView(view, R.id.repayment_layout, "field 'repaymentLayout'", RelativeLayout.class);
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.repaymentDayTv = Utils.findRequiredViewAsType(source, R.id.repayment_day_tv, "field 'repaymentDayTv'", TextView.class);
    target.phoneNoEd = Utils.findRequiredViewAsType(source, R.id.phone_no_ed, "field 'phoneNoEd'", EditText.class);
    target.smsCodeTxt = Utils.findRequiredViewAsType(source, R.id.sms_code_txt, "field 'smsCodeTxt'", TextView.class);
    target.smsEdit = Utils.findRequiredViewAsType(source, R.id.sms_edit, "field 'smsEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_sms_txt, "field 'sendSmsTxt' and method 'onViewClicked'");
    target.sendSmsTxt = Utils.castView(view, R.id.send_sms_txt, "field 'sendSmsTxt'", TextView.class);
    view2131624140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button forwards to the same onViewClicked switch as the other four views.
    view = Utils.findRequiredView(source, R.id.btn_add_card, "field 'btnAddCard' and method 'onViewClicked'");
    target.btnAddCard = Utils.castView(view, R.id.btn_add_card, "field 'btnAddCard'", TextView.class);
    view2131624141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    // A cleared target means unbind already ran, so a repeated call fails instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields leaves the activity holding no views after unbinding.
    target.addCardLayout = null;
    target.nameTv = null;
    target.idNoTv = null;
    target.kahao = null;
    target.cardNumberEd = null;
    target.backThreeNum = null;
    target.backThreeNumEd = null;
    target.yxqEd = null;
    target.fakaNext = null;
    target.fakaBankLayout = null;
    target.fakabankTv = null;
    target.billDayNext = null;
    target.billDayLayout = null;
    target.billDayTv = null;
    target.repaymentDayNext = null;
    target.repaymentLayout = null;
    target.repaymentDayTv = null;
    target.phoneNoEd = null;
    target.smsCodeTxt = null;
    target.smsEdit = null;
    target.sendSmsTxt = null;
    target.btnAddCard = null;

    // Each listener captures the activity, so it is removed before the stored view reference is
    // dropped.
    view2131624132.setOnClickListener(null);
    view2131624132 = null;
    view2131624131.setOnClickListener(null);
    view2131624131 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624140.setOnClickListener(null);
    view2131624140 = null;
    view2131624141.setOnClickListener(null);
    view2131624141 = null;
  }
}
