/*
 * Assigns NoticeActivity's top bar and XRecyclerView from a root view and clears both fields on
 * unbind. It wires no click handlers, so it keeps no extra view references.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

/**
 * Binds NoticeActivity's top bar and notice list.
 */
public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // The decor view is searched, so binding has to come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final here because no listener captures it.
   */
  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    // A missing id or a different view class throws when binding, and the message names the field.
    target.noticeInfoLayout = Utils.findRequiredViewAsType(source, R.id.notice_info_layout, "field 'noticeInfoLayout'", TopBarViewWithLayout.class);
    target.noticeRecycler = Utils.findRequiredViewAsType(source, R.id.notice_recycler, "field 'noticeRecycler'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A second call to unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeInfoLayout = null;
    target.noticeRecycler = null;
  }
}
