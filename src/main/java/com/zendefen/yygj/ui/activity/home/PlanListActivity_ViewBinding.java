/*
 * Wires PlanListActivity's views for ButterKnife. The constructor looks up the top bar, the
 * recycler and the upload button under the given root, fails if any view is missing or has the
 * wrong type, and routes the button's clicks through a debouncing listener to onViewClicked.
 * unbind undoes this once by nulling the fields and removing the listener.
 */
package com.zendefen.yygj.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zendefen.yygj.R;

public class PlanListActivity_ViewBinding implements Unbinder {
    private PlanListActivity target;

    private View btnUploadPlanView;

    @UiThread
    public PlanListActivity_ViewBinding(PlanListActivity target) {
        // Uses the activity window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlanListActivity_ViewBinding(final PlanListActivity target, View source) {
        this.target = target;

        target.planListTop = Utils.findRequiredViewAsType(source, R.id.plan_list_top, "field 'planListTop'", TopBarViewWithLayout.class);
        target.planListRecycler = Utils.findRequiredViewAsType(source, R.id.plan_list_recycler, "field 'planListRecycler'", XRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_upload_plan, "field 'btnUploadPlan' and method 'onViewClicked'");
        target.btnUploadPlan = Utils.castView(view, R.id.btn_upload_plan, "field 'btnUploadPlan'", TextView.class);
        // Kept so that unbind can detach the click listener from the same view.
        btnUploadPlanView = view;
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
        PlanListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind call throws the IllegalStateException above.
        this.target = null;

        target.planListTop = null;
        target.planListRecycler = null;
        target.btnUploadPlan = null;

        btnUploadPlanView.setOnClickListener(null);
        btnUploadPlanView = null;
    }
}
