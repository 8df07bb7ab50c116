/*
 * Connects a TopBarGridAdapter row holder to its row views. The constructor finds the icon, label
 * and layout by id and stores them in the holder, and unbind() sets all three back to null.
 */
package com.zendefen.yygj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendefen.yygj.R;

public class TopBarGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopBarGridAdapter.ViewHolder target;

  @UiThread
  public TopBarGridAdapter$ViewHolder_ViewBinding(TopBarGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or belongs to a view of another class.
    target.barIcon = Utils.findRequiredViewAsType(source, R.id.bar_icon, "field 'barIcon'", ImageView.class);
    target.batTv = Utils.findRequiredViewAsType(source, R.id.bat_tv, "field 'batTv'", TextView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBarGridAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barIcon = null;
    target.batTv = null;
    target.barLayout = null;
  }
}
