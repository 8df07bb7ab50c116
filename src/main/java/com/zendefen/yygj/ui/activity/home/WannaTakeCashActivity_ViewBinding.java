/*
 * Links WannaTakeCashActivity's annotated fields to views found by id under a source view, and
 * routes clicks on the card row and the next button to onViewClicked. The views are looked up with
 * findRequiredView, which fails with the given description when an id is absent from the layout.
 * unbind reverses both the fields and the listeners, and can run only once.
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
import com.zendefen.yygj.R;

/**
 * 取现
 */

public class WannaTakeCashActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind, and set to null there to mark the bindings cleared.
     */
    private WannaTakeCashActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View cashCardLayoutView;
    private View btnNextView;

    @UiThread
    public WannaTakeCashActivity_ViewBinding(WannaTakeCashActivity target) {
        // Searches the whole window through the decor view, so any view in the activity layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WannaTakeCashActivity_ViewBinding(final WannaTakeCashActivity target, View source) {
        this.target = target;

        target.takeCashLayout = Utils.findRequiredViewAsType(source, R.id.take_cash_layout, "field 'takeCashLayout'", TopBarViewWithLayout.class);
        target.cashCardName = Utils.findRequiredViewAsType(source, R.id.cash_card_name, "field 'cashCardName'", TextView.class);
        // Looked up once as a plain View and cast separately, because the same view both fills a
        // field and receives a click listener.
        View view = Utils.findRequiredView(source, R.id.cash_card_layout, "field 'cashCardLayout' and method 'onViewClicked'");
        target.cashCardLayout = Utils.castView(view, R.id.cash_card_layout, "field 'cashCardLayout'", RelativeLayout.class);
        cashCardLayoutView = view;
        // The debouncing listener filters rapid repeated taps before they call onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.cashCardNameStore = Utils.findRequiredViewAsType(source, R.id.cash_card_name_store, "field 'cashCardNameStore'", TextView.class);
        target.showFeerate = Utils.findRequiredViewAsType(source, R.id.show_feerate, "field 'showFeerate'", TextView.class);
        target.iconBank = Utils.findRequiredViewAsType(source, R.id.icon_bank, "field 'iconBank'", ImageView.class);
        target.iconBankStore = Utils.findRequiredViewAsType(source, R.id.icon_bank_store, "field 'iconBankStore'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WannaTakeCashActivity target = this.target;
        // A second call fails instead of silently doing nothing, because target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding references to its views after
        // unbinding.
        target.takeCashLayout = null;
        target.cashCardName = null;
        target.cashCardLayout = null;
        target.moneyEdit = null;
        target.btnNext = null;
        target.cashCardNameStore = null;
        target.showFeerate = null;
        target.iconBank = null;
        target.iconBankStore=null;

        // Removing the listeners stops the views from calling back into the activity after unbind.
        cashCardLayoutView.setOnClickListener(null);
        cashCardLayoutView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
