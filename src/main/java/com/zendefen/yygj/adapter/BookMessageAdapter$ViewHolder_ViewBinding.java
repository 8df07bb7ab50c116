/*
 * Wires a BookMessageAdapter.ViewHolder to its item view: the constructor looks up six views by id
 * in the source view and stores them, typed, in the holder's fields, and unbind later drops those
 * references. unbind works once; a second call throws.
 */
package com.zendefen.yygj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendefen.yygj.R;

public class BookMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookMessageAdapter.ViewHolder target;

  @UiThread
  public BookMessageAdapter$ViewHolder_ViewBinding(BookMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the stated type; the quoted field name
    // only labels the error.
    target.book_icon = Utils.findRequiredViewAsType(source, R.id.book_icon, "field 'book_icon'", ImageView.class);
    target.book_item = Utils.findRequiredViewAsType(source, R.id.book_item, "field 'book_item'", RelativeLayout.class);
    target.bank_num = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'bank_num'", TextView.class);
    target.book_msg = Utils.findRequiredViewAsType(source, R.id.book_msg, "field 'book_msg'", TextView.class);
    target.book_time = Utils.findRequiredViewAsType(source, R.id.book_time, "field 'book_time'", TextView.class);
    target.book_money = Utils.findRequiredViewAsType(source, R.id.book_money, "field 'book_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the holder before clearing the fields, which is what makes a repeat call
    // hit the exception above.
    this.target = null;

    target.book_icon = null;
    target.book_item = null;
    target.bank_num = null;
    target.book_msg = null;
    target.book_time = null;
    target.book_money = null;
  }
}
