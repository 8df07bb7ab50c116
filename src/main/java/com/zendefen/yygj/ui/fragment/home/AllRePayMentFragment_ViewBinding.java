/*
 * Connects an AllRePayMentFragment to its inflated layout: the constructor looks up the list and
 * the empty-state text by id and stores them in the fragment's fields, and unbind() nulls them
 * again, once.
 */
package com.zendefen.yygj.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zendefen.yygj.R;

/**
 * Binds AllRePayMentFragment's list and its empty text.
 */
public class AllRePayMentFragment_ViewBinding implements Unbinder {
  private AllRePayMentFragment target;

  @UiThread
  public AllRePayMentFragment_ViewBinding(AllRePayMentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRePayMentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyTextView = null;
  }
}
