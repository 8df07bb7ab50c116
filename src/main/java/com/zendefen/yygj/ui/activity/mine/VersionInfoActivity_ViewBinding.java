/*
 * Connects the version screen's views to the activity's fields by resource id. It routes taps on
 * the check-update row to onViewClicked and releases both the fields and the listener in unbind.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

public class VersionInfoActivity_ViewBinding implements Unbinder {
  private VersionInfoActivity target;

  /**
   * Held so unbind can remove the row's click listener.
   */
  private View view7f0900e0;

  @UiThread
  public VersionInfoActivity_ViewBinding(VersionInfoActivity target) {
    // Uses the decor view, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionInfoActivity_ViewBinding(final VersionInfoActivity target, View source) {
    this.target = target;

    View view;
    target.versionInfoTop = Utils.findRequiredViewAsType(source, R.id.version_info_top, "field 'versionInfoTop'", TopBarViewWithLayout.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    // The row is found once as a View, then used both as the typed field and as the click target.
    view = Utils.findRequiredView(source, R.id.check_update_layout, "field 'checkUpdateLayout' and method 'onViewClicked'");
    target.checkUpdateLayout = Utils.castView(view, R.id.check_update_layout, "field 'checkUpdateLayout'", RelativeLayout.class);
    view7f0900e0 = view;
    // Debounced, so a quick double tap on the row does not fire two version requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionInfoActivity target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionInfoTop = null;
    target.versionName = null;
    target.checkUpdateLayout = null;

    // Clearing the listener drops the anonymous class's reference to the activity after unbinding.
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
  }
}
