/*
 * Finds BookFragment's four bound views in the inflated layout and assigns them to its fields,
 * then clears them again on unbind.
 */
package com.zendefen.yygj.ui.fragment.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;
import com.zendefen.yygj.view.EmptyLayout;
import com.zendefen.yygj.weight.MySwipeRefreshLayout;

public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  @UiThread
  public BookFragment_ViewBinding(BookFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has another type.
    target.book_top = Utils.findRequiredViewAsType(source, R.id.book_top, "field 'book_top'", TopBarViewWithLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.book_top = null;
    target.webview = null;
    target.emptyView = null;
    target.swipeRefresh = null;
  }
}
