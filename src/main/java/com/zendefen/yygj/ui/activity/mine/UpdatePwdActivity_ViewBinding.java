/*
 * Connects the password screen's layout views to the activity's fields by resource id. It hooks
 * the submit button's clicks to onViewClicked and undoes all of it in unbind. The two constructors
 * share one path; the one-argument form searches the activity's whole window.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View view7f090085;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Uses the window's decor view as the root, so every id below is searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type makes binding fail, instead
    // of leaving a field null.
    target.updatePwdLayout = Utils.findRequiredViewAsType(source, R.id.update_pwd_layout, "field 'updatePwdLayout'", TopBarViewWithLayout.class);
    target.oldPwdEdit = Utils.findRequiredViewAsType(source, R.id.old_pwd_edit, "field 'oldPwdEdit'", EditText.class);
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.new_pwd_edit, "field 'newPwdEdit'", EditText.class);
    target.commitPwdEdit = Utils.findRequiredViewAsType(source, R.id.commit_pwd_edit, "field 'commitPwdEdit'", EditText.class);
    // Found as a plain View first, because the same view is both cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_update_pwd, "field 'btnUpdatePwd' and method 'onViewClicked'");
    target.btnUpdatePwd = Utils.castView(view, R.id.btn_update_pwd, "field 'btnUpdatePwd'", TextView.class);
    view7f090085 = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled. This keeps a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.oldPwdLayout = Utils.findRequiredViewAsType(source, R.id.old_pwd_layout, "field 'oldPwdLayout'", RelativeLayout.class);
    target.orderNoLayout = Utils.findRequiredViewAsType(source, R.id.order_no_layout, "field 'orderNoLayout'", RelativeLayout.class);
    target.feeLayout = Utils.findRequiredViewAsType(source, R.id.fee_layout, "field 'feeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updatePwdLayout = null;
    target.oldPwdEdit = null;
    target.newPwdEdit = null;
    target.commitPwdEdit = null;
    target.btnUpdatePwd = null;
    target.oldPwdLayout = null;
    target.orderNoLayout = null;
    target.feeLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
