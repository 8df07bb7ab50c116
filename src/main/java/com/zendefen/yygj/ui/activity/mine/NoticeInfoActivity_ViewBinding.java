/*
 * Connects NoticeInfoActivity's four annotated fields to views found by id in its layout. No click
 * listeners are attached. unbind nulls the fields, and a second call throws.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

public class NoticeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value shows the binding has already been released.
   */
  private NoticeInfoActivity target;

  @UiThread
  public NoticeInfoActivity_ViewBinding(NoticeInfoActivity target) {
    // Finds views under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeInfoActivity_ViewBinding(NoticeInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or has another type; the string names the field in
    // that failure.
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", TextView.class);
    target.noticeTimeOpen = Utils.findRequiredViewAsType(source, R.id.notice_time_open, "field 'noticeTimeOpen'", TextView.class);
    target.noticeMsgOpen = Utils.findRequiredViewAsType(source, R.id.notice_msg_open, "field 'noticeMsgOpen'", TextView.class);
    target.noticeInfoOpenLayout = Utils.findRequiredViewAsType(source, R.id.notice_info_open_layout, "field 'noticeInfoOpenLayout'", TopBarViewWithLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeInfoActivity target = this.target;
    // Stops unbind from running twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTitle = null;
    target.noticeTimeOpen = null;
    target.noticeMsgOpen = null;
    target.noticeInfoOpenLayout = null;
  }
}
