/*
 * Connects the views of a RePayMentListActivity layout to the activity's fields and sends clicks
 * on six of them to its single onViewClicked(View) method. The constructor looks up each view by
 * id under the source view, and fails when a required view is missing or has the wrong type.
 * Clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after the activity's fields are cleared. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.zendefen.yygj.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

public class RePayMentListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RePayMentListActivity target;

  /**
   * These six fields hold the clickable views apart from the activity's fields, because unbind
   * nulls those first and still needs the views to remove their listeners.
   */
  private View view2131624289;

  private View view2131624290;

  private View view2131624293;

  private View view2131624294;

  private View view2131624295;

  private View view2131624291;

  @UiThread
  public RePayMentListActivity_ViewBinding(RePayMentListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RePayMentListActivity_ViewBinding(final RePayMentListActivity target, View source) {
    this.target = target;

    View view;
    target.repaymentTop = Utils.findRequiredViewAsType(source, R.id.repayment_top, "field 'repaymentTop'", TopBarViewWithLayout.class);
    target.dealNoTv = Utils.findRequiredViewAsType(source, R.id.deal_no_tv, "field 'dealNoTv'", TextView.class);
    target.uploadTime = Utils.findRequiredViewAsType(source, R.id.upload_time, "field 'uploadTime'", TextView.class);
    // Clickable views are looked up once and then cast, so one reference fills the activity field,
    // the listener field below and the listener itself.
    view = Utils.findRequiredView(source, R.id.yh_money, "field 'yhMoney' and method 'onViewClicked'");
    target.yhMoney = Utils.castView(view, R.id.yh_money, "field 'yhMoney'", TextView.class);
    view2131624289 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. Every clickable view calls the same onViewClicked, which receives the view and can
    // tell them apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wh_money, "field 'whMoney' and method 'onViewClicked'");
    target.whMoney = Utils.castView(view, R.id.wh_money, "field 'whMoney'", TextView.class);
    view2131624290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.djMoney = Utils.findRequiredViewAsType(source, R.id.dj_money, "field 'djMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onViewClicked'");
    target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", TextView.class);
    view2131624293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_already_do, "field 'txtAlreadyDo' and method 'onViewClicked'");
    target.txtAlreadyDo = Utils.castView(view, R.id.txt_already_do, "field 'txtAlreadyDo'", TextView.class);
    view2131624294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_no_do, "field 'txtNoDo' and method 'onViewClicked'");
    target.txtNoDo = Utils.castView(view, R.id.txt_no_do, "field 'txtNoDo'", TextView.class);
    view2131624295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up without a type, so indicatorLine is a plain View.
    target.indicatorLine = Utils.findRequiredView(source, R.id.indicator_line, "field 'indicatorLine'");
    target.parentLine = Utils.findRequiredViewAsType(source, R.id.parent_line, "field 'parentLine'", LinearLayout.class);
    target.vpMsg = Utils.findRequiredViewAsType(source, R.id.vp_msg, "field 'vpMsg'", ViewPager.class);
    // A LinearLayout rather than a TextView, also clickable and sharing the same handler.
    view = Utils.findRequiredView(source, R.id.yuliu_money_layout, "field 'yuliu_money_layout' and method 'onViewClicked'");
    target.yuliu_money_layout = Utils.castView(view, R.id.yuliu_money_layout, "field 'yuliu_money_layout'", LinearLayout.class);
    view2131624291 = view;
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
    RePayMentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind hits the check above.
    this.target = null;

    target.repaymentTop = null;
    target.dealNoTv = null;
    target.uploadTime = null;
    target.yhMoney = null;
    target.whMoney = null;
    target.djMoney = null;
    target.txtAll = null;
    target.txtAlreadyDo = null;
    target.txtNoDo = null;
    target.indicatorLine = null;
    target.parentLine = null;
    target.vpMsg = null;
    target.yuliu_money_layout = null;

    // Removing each listener drops the anonymous listener that holds the activity, so the views no
    // longer keep the activity reachable.
    view2131624289.setOnClickListener(null);
    view2131624289 = null;
    view2131624290.setOnClickListener(null);
    view2131624290 = null;
    view2131624293.setOnClickListener(null);
    view2131624293 = null;
    view2131624294.setOnClickListener(null);
    view2131624294 = null;
    view2131624295.setOnClickListener(null);
    view2131624295 = null;
    view2131624291.setOnClickListener(null);
    view2131624291 = null;
  }
}
