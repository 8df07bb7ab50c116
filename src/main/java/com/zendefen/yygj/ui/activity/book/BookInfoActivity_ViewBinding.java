/*
 * Binds the ten views that BookInfoActivity marks with @BindView to its fields, and clears them on
 * unbind. Each lookup goes through findRequiredViewAsType, which fails with the field name in its
 * message if an id is missing or the view has the wrong type. Binding has to happen after the
 * layout is set, or these lookups fail.
 */
package com.zendefen.yygj.ui.activity.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

public class BookInfoActivity_ViewBinding implements Unbinder {
  private BookInfoActivity target;

  @UiThread
  public BookInfoActivity_ViewBinding(BookInfoActivity target) {
    // Delegates to the two-argument constructor with the activity's decor view as the root to
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookInfoActivity_ViewBinding(BookInfoActivity target, View source) {
    this.target = target;

    target.bookInfoTop = Utils.findRequiredViewAsType(source, R.id.book_info_top, "field 'bookInfoTop'", TopBarViewWithLayout.class);
    target.bookInfoMoney = Utils.findRequiredViewAsType(source, R.id.book_info_money, "field 'bookInfoMoney'", TextView.class);
    target.payInfo = Utils.findRequiredViewAsType(source, R.id.pay_info, "field 'payInfo'", TextView.class);
    target.dealTypeTxt = Utils.findRequiredViewAsType(source, R.id.deal_type_txt, "field 'dealTypeTxt'", TextView.class);
    target.dealTimeTxt = Utils.findRequiredViewAsType(source, R.id.deal_time_txt, "field 'dealTimeTxt'", TextView.class);
    target.orderNoTxt = Utils.findRequiredViewAsType(source, R.id.order_no_txt, "field 'orderNoTxt'", TextView.class);
    target.feeTxt = Utils.findRequiredViewAsType(source, R.id.fee_txt, "field 'feeTxt'", TextView.class);
    target.cardNoTxt = Utils.findRequiredViewAsType(source, R.id.card_no_txt, "field 'cardNoTxt'", TextView.class);
    target.payResultTxt = Utils.findRequiredViewAsType(source, R.id.pay_result_txt, "field 'payResultTxt'", TextView.class);
    target.bookStatusIcon = Utils.findRequiredViewAsType(source, R.id.book_status_icon, "field 'bookStatusIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookInfoActivity target = this.target;
    // Guards against unbinding twice: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null so the activity no longer holds references to the views.
    target.bookInfoTop = null;
    target.bookInfoMoney = null;
    target.payInfo = null;
    target.dealTypeTxt = null;
    target.dealTimeTxt = null;
    target.orderNoTxt = null;
    target.feeTxt = null;
    target.cardNoTxt = null;
    target.payResultTxt = null;
    target.bookStatusIcon = null;
  }
}
