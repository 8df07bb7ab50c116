/*
 * Binds the four views that BookActivity marks with @BindView to its fields, and clears them again
 * on unbind. The one-argument constructor looks them up in the window's decor view, so it must run
 * after setContentView. findRequiredViewAsType fails if an id is absent or the view has the wrong
 * type.
 */
package com.zendefen.yygj.ui.activity.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zendefen.yygj.R;
import com.zendefen.yygj.view.EmptyLayout;
import com.zendefen.yygj.weight.MySwipeRefreshLayout;

public class BookActivity_ViewBinding implements Unbinder {
  private BookActivity target;

  @UiThread
  public BookActivity_ViewBinding(BookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookActivity_ViewBinding(BookActivity target, View source) {
    this.target = target;

    target.book_top = Utils.findRequiredViewAsType(source, R.id.book_top, "field 'book_top'", TopBarViewWithLayout.class);
    target.recycler_book = Utils.findRequiredViewAsType(source, R.id.recycler_book, "field 'recycler_book'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.book_top = null;
    target.recycler_book = null;
    target.emptyView = null;
    // Every bound field is nulled so the activity no longer holds these views.
    target.swipeRefresh = null;
  }
}
