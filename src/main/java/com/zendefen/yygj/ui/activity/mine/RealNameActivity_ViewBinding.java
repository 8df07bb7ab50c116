/*
 * Connects RealNameActivity to its layout. The constructor finds each annotated view by id, casts
 * it to the field's type and stores it in the activity, and for the six click targets it also
 * installs a debouncing listener that forwards to onViewClicked. It keeps its own references to
 * those six views so that unbind can detach their listeners. unbind also nulls every bound field
 * and may run only once.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RealNameActivity target;

  /**
   * Views that hold click listeners, kept so unbind can detach them after the activity's fields
   * are cleared.
   */
  private View sendSmsTxtView;
  private View cardFrontImgView;
  private View cardBackImgView;
  private View handCardImgView;
  private View bankCardImgView;
  private View btnCheckView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Searches the window's decor view, so setContentView must already have run; a required id
    // missing from the layout throws instead of leaving a field null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    // view is reused for each clickable target: found untyped, cast into the field, remembered
    // here, then given its listener.
    View view;
    target.realnameLayout = Utils.findRequiredViewAsType(source, R.id.real_name_layout, "field 'realnameLayout'", TopBarViewWithLayout.class);
    target.kahao = Utils.findRequiredViewAsType(source, R.id.kahao, "field 'kahao'", TextView.class);
    target.cardNumberEd = Utils.findRequiredViewAsType(source, R.id.card_number_ed, "field 'cardNumberEd'", EditText.class);
    target.fakaNext = Utils.findRequiredViewAsType(source, R.id.faka_next, "field 'fakaNext'", ImageView.class);
    target.fakaBankLayout = Utils.findRequiredViewAsType(source, R.id.faka_bank_layout, "field 'fakaBankLayout'", RelativeLayout.class);
    target.phoneNoEd = Utils.findRequiredViewAsType(source, R.id.phone_no_ed, "field 'phoneNoEd'", EditText.class);
    target.smsCodeTxt = Utils.findRequiredViewAsType(source, R.id.sms_code_txt, "field 'smsCodeTxt'", TextView.class);
    target.smsEdit = Utils.findRequiredViewAsType(source, R.id.sms_edit, "field 'smsEdit'", EditText.class);
    // The description string names the field and method, and it appears in the exception if the id
    // is absent or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.send_sms_txt, "field 'sendSmsTxt' and method 'onViewClicked'");
    target.sendSmsTxt = Utils.castView(view, R.id.send_sms_txt, "field 'sendSmsTxt'", TextView.class);
    sendSmsTxtView = view;
    // The debouncing listener ignores a repeat click until the first has been handled, so a quick
    // double tap does not open two dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_front_img, "field 'cardFrontImg' and method 'onViewClicked'");
    target.cardFrontImg = Utils.castView(view, R.id.card_front_img, "field 'cardFrontImg'", ImageView.class);
    cardFrontImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardFrontTxt = Utils.findRequiredViewAsType(source, R.id.card_front_txt, "field 'cardFrontTxt'", TextView.class);
    target.cardFrontBar = Utils.findRequiredViewAsType(source, R.id.card_front_bar, "field 'cardFrontBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.card_back_img, "field 'cardBackImg' and method 'onViewClicked'");
    target.cardBackImg = Utils.castView(view, R.id.card_back_img, "field 'cardBackImg'", ImageView.class);
    cardBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardBackTxt = Utils.findRequiredViewAsType(source, R.id.card_back_txt, "field 'cardBackTxt'", TextView.class);
    target.cardBackBar = Utils.findRequiredViewAsType(source, R.id.card_back_bar, "field 'cardBackBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.hand_card_img, "field 'handCardImg' and method 'onViewClicked'");
    target.handCardImg = Utils.castView(view, R.id.hand_card_img, "field 'handCardImg'", ImageView.class);
    handCardImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.handCardTxt = Utils.findRequiredViewAsType(source, R.id.hand_card_txt, "field 'handCardTxt'", TextView.class);
    target.handCardBar = Utils.findRequiredViewAsType(source, R.id.hand_card_bar, "field 'handCardBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.bank_card_img, "field 'bankCardImg' and method 'onViewClicked'");
    target.bankCardImg = Utils.castView(view, R.id.bank_card_img, "field 'bankCardImg'", ImageView.class);
    bankCardImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankCardTxt = Utils.findRequiredViewAsType(source, R.id.bank_card_txt, "field 'bankCardTxt'", TextView.class);
    target.bankCardBar = Utils.findRequiredViewAsType(source, R.id.bank_card_bar, "field 'bankCardBar'", ProgressBar.class);
    // The submit button is bound the same way and reaches the btn_check branch of onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", TextView.class);
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fakabankTv = Utils.findRequiredViewAsType(source, R.id.fa_ka_bank_tv, "field 'fakabankTv'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.idNoEdit = Utils.findRequiredViewAsType(source, R.id.id_no_edit, "field 'idNoEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // A second call throws because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 25 view fields so the views can be collected; activity code must not use them
    // after this.
    target.realnameLayout = null;
    target.kahao = null;
    target.cardNumberEd = null;
    target.fakaNext = null;
    target.fakaBankLayout = null;
    target.phoneNoEd = null;
    target.smsCodeTxt = null;
    target.smsEdit = null;
    target.sendSmsTxt = null;
    target.cardFrontImg = null;
    target.cardFrontTxt = null;
    target.cardFrontBar = null;
    target.cardBackImg = null;
    target.cardBackTxt = null;
    target.cardBackBar = null;
    target.handCardImg = null;
    target.handCardTxt = null;
    target.handCardBar = null;
    target.bankCardImg = null;
    target.bankCardTxt = null;
    target.bankCardBar = null;
    target.btnCheck = null;
    target.fakabankTv = null;
    target.nameEdit = null;
    target.idNoEdit = null;

    // Removing each listener drops its reference to the activity.
    sendSmsTxtView.setOnClickListener(null);
    sendSmsTxtView = null;
    cardFrontImgView.setOnClickListener(null);
    cardFrontImgView = null;
    cardBackImgView.setOnClickListener(null);
    cardBackImgView = null;
    handCardImgView.setOnClickListener(null);
    handCardImgView = null;
    bankCardImgView.setOnClickListener(null);
    bankCardImgView = null;
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
  }
}
