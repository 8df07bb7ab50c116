/*
 * Connects a MineFragment to its inflated layout through ButterKnife. The constructor finds every
 * view by id and stores it in the fragment's field of the same name. For eleven rows and buttons
 * it also installs a debounced click listener that forwards the tapped view to the fragment's
 * onViewClicked. Each clickable view is also kept in a field here, so that unbind() can detach its
 * listener after nulling the fragment's fields; unbind() can succeed only once per binding.
 */
package com.zendefen.yygj.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendefen.yygj.R;
import com.zendefen.yygj.weight.MySwipeRefreshLayout;

/**
 * Binds MineFragment's views; the eleven clickable rows and buttons go to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); null afterwards marks the binding as
   * already released.
   */
  private MineFragment target;

  /**
   * These eleven fields each keep one clickable view only so unbind() can remove its listener; the
   * fragment's own fields are nulled before that and cannot be used for it.
   */
  private View chargeLayoutView;
  private View updatePwdLayoutView;
  private View topUserIconView;
  private View levelLayoutView;
  private View infoLayoutView;
  private View verifiedLayoutView;
  private View cashApplyLayoutView;
  private View noticeLayoutView;
  private View versionLayoutView;
  private View supportLayoutView;
  private View quiteLayoutView;

  /**
   * Must run on the main thread, with source being the root of the fragment's inflated layout;
   * target is final because the anonymous listeners below capture it.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused scratch variable for the views that need both a field and a click listener.
    View view;
    // findRequiredView throws if the id is not in the layout; the message names both the field and
    // the method, so it shows which binding failed.
    view = Utils.findRequiredView(source, R.id.quite_layout, "field 'quiteLayout' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so the layout must declare quite_layout
    // with that type or a subclass.
    target.quiteLayout = Utils.castView(view, R.id.quite_layout, "field 'quiteLayout'", TextView.class);
    quiteLayoutView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread has run a re-enable task it posts, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on unchanged; every click listener below calls the same
        // onViewClicked with its own view.
        target.onViewClicked(p0);
      }
    });
    // Plain display views only need a field, so each is looked up and cast in one call, with no
    // listener.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", MySwipeRefreshLayout.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.canUseMoney = Utils.findRequiredViewAsType(source, R.id.can_use_money, "field 'canUseMoney'", TextView.class);
    target.freezeMoney = Utils.findRequiredViewAsType(source, R.id.freeze_money, "field 'freezeMoney'", TextView.class);
    target.isCheckName = Utils.findRequiredViewAsType(source, R.id.is_check_name, "field 'isCheckName'", TextView.class);
    target.levelTxt = Utils.findRequiredViewAsType(source, R.id.level_txt, "field 'levelTxt'", TextView.class);
    target.bankCardNum = Utils.findRequiredViewAsType(source, R.id.bank_card_num, "field 'bankCardNum'", TextView.class);
    target.tuijianInfo = Utils.findRequiredViewAsType(source, R.id.tuijian_info, "field 'tuijianInfo'", TextView.class);
    // The same find, cast, remember and listen sequence repeats for every clickable row; adding a
    // row means adding its field here and its two cleanup lines in unbind().
    view = Utils.findRequiredView(source, R.id.verified_layout, "field 'verifiedLayout' and method 'onViewClicked'");
    target.verifiedLayout = Utils.castView(view, R.id.verified_layout, "field 'verifiedLayout'", RelativeLayout.class);
    verifiedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_apply_layout, "field 'cash_apply_layout' and method 'onViewClicked'");
    target.cash_apply_layout = Utils.castView(view, R.id.cash_apply_layout, "field 'cash_apply_layout'", RelativeLayout.class);
    cashApplyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_layout, "field 'notice_layout' and method 'onViewClicked'");
    target.notice_layout = Utils.castView(view, R.id.notice_layout, "field 'notice_layout'", RelativeLayout.class);
    noticeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_layout, "field 'version_layout' and method 'onViewClicked'");
    target.version_layout = Utils.castView(view, R.id.version_layout, "field 'version_layout'", RelativeLayout.class);
    versionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.support_layout, "field 'supportLayout' and method 'onViewClicked'");
    target.supportLayout = Utils.castView(view, R.id.support_layout, "field 'supportLayout'", RelativeLayout.class);
    supportLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row labels are bound apart from their rows, as TextViews.
    target.tvVerified = Utils.findRequiredViewAsType(source, R.id.tv_verified, "field 'tvVerified'", TextView.class);
    target.tvCashApply = Utils.findRequiredViewAsType(source, R.id.tv_cash_apply, "field 'tvCashApply'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // topUserIcon is the only clickable view here cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.top_user_icon, "field 'topUserIcon' and method 'onViewClicked'");
    target.topUserIcon = Utils.castView(view, R.id.top_user_icon, "field 'topUserIcon'", LinearLayout.class);
    topUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.level_layout, "field 'levelLayout' and method 'onViewClicked'");
    target.levelLayout = Utils.castView(view, R.id.level_layout, "field 'levelLayout'", RelativeLayout.class);
    levelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.charge_layout, "field 'charge_layout' and method 'onViewClicked'");
    target.charge_layout = Utils.castView(view, R.id.charge_layout, "field 'charge_layout'", RelativeLayout.class);
    chargeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_layout, "field 'info_layout' and method 'onViewClicked'");
    target.info_layout = Utils.castView(view, R.id.info_layout, "field 'info_layout'", RelativeLayout.class);
    infoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shuView is kept as a plain View with no cast, so any view type under shu_view is accepted.
    target.shuView = Utils.findRequiredView(source, R.id.shu_view, "field 'shuView'");
    view = Utils.findRequiredView(source, R.id.update_pwd_layout, "field 'update_pwd_layout' and method 'onViewClicked'");
    target.update_pwd_layout = Utils.castView(view, R.id.update_pwd_layout, "field 'update_pwd_layout'", RelativeLayout.class);
    updatePwdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.supportNumTv = Utils.findRequiredViewAsType(source, R.id.support_num_tv, "field 'supportNumTv'", TextView.class);
    target.updatePwdTxt = Utils.findRequiredViewAsType(source, R.id.update_pwd_txt, "field 'updatePwdTxt'", TextView.class);
  }

  /**
   * CallSuper asks overriding subclasses to call this method; otherwise the fields and listeners
   * below would stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fragment's fields are.
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of repeating the cleanup on
    // released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected while the fragment object
    // itself lives on.
    target.quiteLayout = null;
    target.swipeRefresh = null;
    target.userImage = null;
    target.userName = null;
    target.canUseMoney = null;
    target.freezeMoney = null;
    target.isCheckName = null;
    target.levelTxt = null;
    target.bankCardNum = null;
    target.tuijianInfo = null;
    target.verifiedLayout = null;
    target.cash_apply_layout = null;
    target.notice_layout = null;
    target.version_layout = null;
    target.supportLayout = null;
    target.tvVerified = null;
    target.tvCashApply = null;
    target.tvNotice = null;
    target.tvSupport = null;
    target.tvVersion = null;
    target.topUserIcon = null;
    target.levelLayout = null;
    target.tvCharge = null;
    target.charge_layout = null;
    target.tvInfo = null;
    target.info_layout = null;
    target.shuView = null;
    target.update_pwd_layout = null;
    target.supportNumTv = null;
    target.updatePwdTxt = null;

    // Listeners are removed from the remembered views because each anonymous listener holds the
    // fragment; a view kept alive elsewhere would otherwise keep the fragment too.
    chargeLayoutView.setOnClickListener(null);
    chargeLayoutView = null;
    updatePwdLayoutView.setOnClickListener(null);
    updatePwdLayoutView = null;
    topUserIconView.setOnClickListener(null);
    topUserIconView = null;
    levelLayoutView.setOnClickListener(null);
    levelLayoutView = null;
    infoLayoutView.setOnClickListener(null);
    infoLayoutView = null;
    verifiedLayoutView.setOnClickListener(null);
    verifiedLayoutView = null;
    cashApplyLayoutView.setOnClickListener(null);
    cashApplyLayoutView = null;
    noticeLayoutView.setOnClickListener(null);
    noticeLayoutView = null;
    versionLayoutView.setOnClickListener(null);
    versionLayoutView = null;
    supportLayoutView.setOnClickListener(null);
    supportLayoutView = null;
    quiteLayoutView.setOnClickListener(null);
    quiteLayoutView = null;
  }
}
