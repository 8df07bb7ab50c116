/*
 * Connects ResetPwdOrRegisterActivity's annotated fields to views found under a source view, and
 * sends clicks on the captcha and submit views to onViewClicked through debouncing listeners. The
 * constructor does every lookup and fails at once if a required view is missing or has the wrong
 * type. unbind clears the fields, removes both listeners and may run only once.
 */
package com.zendefen.yygj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

public class ResetPwdOrRegisterActivity_ViewBinding implements Unbinder {
  private ResetPwdOrRegisterActivity target;

  /**
   * Kept so unbind can remove the click listener from the captcha view; view2131624309 does the
   * same for the submit view.
   */
  private View view2131624305;

  private View view2131624309;

  @UiThread
  public ResetPwdOrRegisterActivity_ViewBinding(ResetPwdOrRegisterActivity target) {
    // The one-argument form searches the window's decor view, so the layout must be set before
    // binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdOrRegisterActivity_ViewBinding(final ResetPwdOrRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.loginTopLayout = Utils.findRequiredViewAsType(source, R.id.login_top_layout, "field 'loginTopLayout'", TopBarViewWithLayout.class);
    target.registPhoneEd = Utils.findRequiredViewAsType(source, R.id.regist_phone_ed, "field 'registPhoneEd'", EditText.class);
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'smsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.check_code_tv, "field 'checkCodeTv' and method 'onViewClicked'");
    target.checkCodeTv = Utils.castView(view, R.id.check_code_tv, "field 'checkCodeTv'", TextView.class);
    view2131624305 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an earlier one on any
    // debounced view, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resetPwdEd = Utils.findRequiredViewAsType(source, R.id.reset_pwd_ed, "field 'resetPwdEd'", EditText.class);
    target.inviteCodeEd = Utils.findRequiredViewAsType(source, R.id.invite_code_ed, "field 'inviteCodeEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", TextView.class);
    view2131624309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clickPactTv = Utils.findRequiredViewAsType(source, R.id.click_pact_tv, "field 'clickPactTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdOrRegisterActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTopLayout = null;
    target.registPhoneEd = null;
    target.smsCode = null;
    target.checkCodeTv = null;
    target.resetPwdEd = null;
    target.inviteCodeEd = null;
    target.btnUpload = null;
    target.clickPactTv = null;

    // Removing the listeners means the views no longer hold a reference to target after unbinding.
    view2131624305.setOnClickListener(null);
    view2131624305 = null;
    view2131624309.setOnClickListener(null);
    view2131624309 = null;
  }
}
