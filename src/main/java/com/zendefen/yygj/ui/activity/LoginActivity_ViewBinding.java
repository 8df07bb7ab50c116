/*
 * Finds LoginActivity's seven views in a root view and assigns them to the activity's fields.
 * Clicks on the login button and the two links go to onViewClicked, which gets the clicked view so
 * it can tell them apart. unbind clears the fields and the listeners again. Each lookup is
 * required and throws when an id is missing from the layout, so the layout and these ids must
 * change together.
 */
package com.zendefen.yygj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

/**
 * Binds LoginActivity's seven views; the login button and the two links go to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These three views are kept apart from the activity's fields so that unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View btnLoginView;
  private View fastRegisterView;
  private View tvForgetPwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the window's decor view is searched, so binding must come after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginTopLayout = Utils.findRequiredViewAsType(source, R.id.login_top_layout, "field 'loginTopLayout'", TopBarViewWithLayout.class);
    target.loginPhoneEd = Utils.findRequiredViewAsType(source, R.id.login_phone_ed, "field 'loginPhoneEd'", EditText.class);
    target.loginPwdEd = Utils.findRequiredViewAsType(source, R.id.login_pwd_ed, "field 'loginPwdEd'", EditText.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because all three views share one handler, which switches
        // on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_register, "field 'fastRegister' and method 'onViewClicked'");
    target.fastRegister = Utils.castView(view, R.id.fast_register, "field 'fastRegister'", TextView.class);
    fastRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is cleared first, so the binding no longer holds the activity even if
    // a later step throws.
    this.target = null;

    target.loginTopLayout = null;
    target.loginPhoneEd = null;
    target.loginPwdEd = null;
    target.btnLogin = null;
    target.fastRegister = null;
    target.tvForgetPwd = null;
    target.iconImg = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    fastRegisterView.setOnClickListener(null);
    fastRegisterView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
