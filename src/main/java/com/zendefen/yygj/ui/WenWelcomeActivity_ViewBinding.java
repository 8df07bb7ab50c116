/*
 * Looks up the four views WenWelcomeActivity uses by ID from the window's decor view, throwing if
 * any is missing or of the wrong type, and sets those fields back to null in unbind. No listeners
 * are set, so binding is only field assignment. A second unbind throws IllegalStateException,
 * because the first one clears target.
 */
package com.zendefen.yygj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendefen.yygj.R;

public class WenWelcomeActivity_ViewBinding implements Unbinder {
  private WenWelcomeActivity target;

  @UiThread
  public WenWelcomeActivity_ViewBinding(WenWelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenWelcomeActivity_ViewBinding(WenWelcomeActivity target, View source) {
    this.target = target;

    target.mRel_img = Utils.findRequiredViewAsType(source, R.id.welcom_img_root_id, "field 'mRel_img'", RelativeLayout.class);
    target.mRel_school = Utils.findRequiredViewAsType(source, R.id.welcom_img1_root_id, "field 'mRel_school'", RelativeLayout.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.welcome_loadimg_img_id, "field 'mImg'", ImageView.class);
    target.mImg_school = Utils.findRequiredViewAsType(source, R.id.welcome_school_img_id, "field 'mImg_school'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WenWelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRel_img = null;
    target.mRel_school = null;
    target.mImg = null;
    target.mImg_school = null;
  }
}
