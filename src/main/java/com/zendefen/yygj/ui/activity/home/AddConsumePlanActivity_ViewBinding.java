/*
 * Binds the views of the add-consume-plan screen into AddConsumePlanActivity's fields and sends
 * clicks on five of them to its single onViewClicked handler. The constructor looks up each view
 * by id under the given root and casts it to the field's type. For each clickable view it also
 * attaches a listener that forwards the click. unbind reverses both steps and can succeed only
 * once. It nulls the activity's fields before detaching the listeners, so this object keeps its
 * own reference to each clickable view.
 */
package com.zendefen.yygj.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zendefen.yygj.R;

public class AddConsumePlanActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private AddConsumePlanActivity target;

    /**
     * Kept only so unbind can remove the start-date row's click listener; the four fields below
     * serve the same purpose for the other clickable views.
     */
    private View startDateLayoutView;
    private View endTimeLayoutView;
    private View replayLayoutView;
    private View replayContentLayoutView;
    private View reviewConsumeListView;

    @UiThread
    public AddConsumePlanActivity_ViewBinding(AddConsumePlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddConsumePlanActivity_ViewBinding(final AddConsumePlanActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
        // or the view has another type, so a layout change that drops or retypes a view fails here
        // at bind time.
        target.addConsumePlanLayout = Utils.findRequiredViewAsType(source, R.id.add_consume_plan_layout, "field 'addConsumePlanLayout'", TopBarViewWithLayout.class);
        target.startTimeNext = Utils.findRequiredViewAsType(source, R.id.start_time_next, "field 'startTimeNext'", ImageView.class);
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
        // Clickable views are first fetched as plain View so that the same instance can be cast
        // into the activity field and also kept locally for listener removal.
        View startDateLayout = Utils.findRequiredView(source, R.id.start_date_layout, "field 'startDateLayout' and method 'onViewClicked'");
        target.startDateLayout = Utils.castView(startDateLayout, R.id.start_date_layout, "field 'startDateLayout'", RelativeLayout.class);
        startDateLayoutView = startDateLayout;
        // The debouncing listener ignores clicks that arrive before the main thread has re-enabled
        // clicking after this one, so a fast double tap reaches the handler once.
        startDateLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five clickable views share this handler, and the activity tells them apart
                // by clickedView's id.
                target.onViewClicked(clickedView);
            }
        });
        target.endTimeNext = Utils.findRequiredViewAsType(source, R.id.end_time_next, "field 'endTimeNext'", ImageView.class);
        target.endDataTv = Utils.findRequiredViewAsType(source, R.id.end_data_tv, "field 'endDataTv'", TextView.class);
        View endTimeLayout = Utils.findRequiredView(source, R.id.end_time_layout, "field 'endTimeLayout' and method 'onViewClicked'");
        target.endTimeLayout = Utils.castView(endTimeLayout, R.id.end_time_layout, "field 'endTimeLayout'", RelativeLayout.class);
        endTimeLayoutView = endTimeLayout;
        endTimeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.replayTypeNext = Utils.findRequiredViewAsType(source, R.id.replay_type_next, "field 'replayTypeNext'", ImageView.class);
        target.replayTypeTv = Utils.findRequiredViewAsType(source, R.id.replay_type_tv, "field 'replayTypeTv'", TextView.class);
        View replayLayout = Utils.findRequiredView(source, R.id.replay_layout, "field 'replayLayout' and method 'onViewClicked'");
        target.replayLayout = Utils.castView(replayLayout, R.id.replay_layout, "field 'replayLayout'", RelativeLayout.class);
        replayLayoutView = replayLayout;
        replayLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.replayContentNext = Utils.findRequiredViewAsType(source, R.id.replay_content_next, "field 'replayContentNext'", ImageView.class);
        target.replayContentTv = Utils.findRequiredViewAsType(source, R.id.replay_content_tv, "field 'replayContentTv'", TextView.class);
        View replayContentLayout = Utils.findRequiredView(source, R.id.replay_content_layout, "field 'replayContentLayout' and method 'onViewClicked'");
        target.replayContentLayout = Utils.castView(replayContentLayout, R.id.replay_content_layout, "field 'replayContentLayout'", RelativeLayout.class);
        replayContentLayoutView = replayContentLayout;
        replayContentLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.consumeMoneyEd = Utils.findRequiredViewAsType(source, R.id.consume_money_ed, "field 'consumeMoneyEd'", EditText.class);
        target.consumePlanList = Utils.findRequiredViewAsType(source, R.id.consume_plan_list, "field 'consumePlanList'", XRecyclerView.class);
        // Unlike the four RelativeLayout rows above, this clickable view is cast to a TextView.
        View reviewConsumeList = Utils.findRequiredView(source, R.id.review_consume_list, "field 'reviewConsumeList' and method 'onViewClicked'");
        target.reviewConsumeList = Utils.castView(reviewConsumeList, R.id.review_consume_list, "field 'reviewConsumeList'", TextView.class);
        reviewConsumeListView = reviewConsumeList;
        reviewConsumeList.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and clears the field first, so a second unbind call hits the
        // null check and throws instead of running again.
        AddConsumePlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references into the view tree; after this
        // point the activity must not use them.
        target.addConsumePlanLayout = null;
        target.startTimeNext = null;
        target.startTimeTv = null;
        target.startDateLayout = null;
        target.endTimeNext = null;
        target.endDataTv = null;
        target.endTimeLayout = null;
        target.replayTypeNext = null;
        target.replayTypeTv = null;
        target.replayLayout = null;
        target.replayContentNext = null;
        target.replayContentTv = null;
        target.replayContentLayout = null;
        target.consumeMoneyEd = null;
        target.consumePlanList = null;
        target.reviewConsumeList = null;

        // Listeners are removed through the locally kept views because the matching activity
        // fields were just cleared; this also releases each listener's captured reference to the
        // activity.
        startDateLayoutView.setOnClickListener(null);
        startDateLayoutView = null;
        endTimeLayoutView.setOnClickListener(null);
        endTimeLayoutView = null;
        replayLayoutView.setOnClickListener(null);
        replayLayoutView = null;
        replayContentLayoutView.setOnClickListener(null);
        replayContentLayoutView = null;
        reviewConsumeListView.setOnClickListener(null);
        reviewConsumeListView = null;
    }
}
