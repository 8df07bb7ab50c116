/*
 * Base screen class that colors the status bar, registers itself in the application's shared
 * activity list on creation and leaves it on destruction. It owns one loading dialog at a time,
 * replacing any open one on each show. Its launch helpers make each start play the transition
 * animation from ActivityUtils. The back key plays the finish animation after the default
 * handling. Subclasses override the empty click handler and can hide or show the soft keyboard for
 * the focused view.
 */
package com.obnovik.andytools.base;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obnovik.andytools.R;
import com.obnovik.andytools.utils.ActivityUtils;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.view.dialog.LoadingProDialog;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Only the latest dialog is kept; dismissing leaves the reference set, and the next show call
     * dismisses it again before replacing it.
     */
    private LoadingProDialog mDialog;

    /**
     * Nothing shown here changes it, so dialogs from the no-argument show are cancelable.
     */
    private boolean cancelable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        // The application list keeps this reference until the activity is destroyed.
        BaseApplication.getInstance().addActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the static list directly; onCreate's registration created it, so it is non-null
        // here.
        BaseApplication.activitys.remove(this);
    }

    public void showProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new LoadingProDialog(this);
        mDialog.isCancelable(cancelable);
        mDialog.show();
    }

    /**
     * A null msg falls back to the plain dialog. The cancelable parameter hides the field and sets
     * cancelability for this dialog only.
     */
    public void showProgressDialog(String msg, boolean cancelable) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (msg != null) {
            mDialog = new LoadingProDialog(this, msg);
        } else {
            mDialog = new LoadingProDialog(this);
        }
        mDialog.isCancelable(cancelable);
        mDialog.show();
    }

    /**
     * Does nothing when no dialog was shown or it is already hidden.
     */
    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Empty here; clicks routed to this listener do nothing unless a subclass overrides it.
     */
    @Override
    public void onClick(View v) {
    }

    public void startActivity(Class activity) {
        startActivity(activity, null);
    }

    public void startActivityForResult(Class activity, int requestCode) {
        startActivityForResult(activity, requestCode, null);
    }

    /**
     * Extras are copied only for a non-null bundle, and the open animation is applied right after
     * the launch call.
     */
    public void startActivity(Class activity, Bundle bundle) {
        Intent to = new Intent(this, activity);
        if (bundle != null) {
            to.putExtras(bundle);
        }
        startActivity(to);
        ActivityUtils.getInstance().applyActivityAnim(this);
    }

    public void startActivityForResult(Class activity, int requestCode, Bundle bundle) {
        Intent to = new Intent(this, activity);
        if (bundle != null) {
            to.putExtras(bundle);
        }
        startActivityForResult(to, requestCode);
        ActivityUtils.getInstance().applyActivityAnim(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The finish animation runs after super, which has already started closing this activity.
        ActivityUtils.getInstance().applyActivityFinishAnim(this);
    }

    protected void hideInput() {
        // Hiding the keyboard needs the focused view's window token, so nothing happens when no
        // view has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Service.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    protected void showInput() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) this.getSystemService(Service.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            // Asks the input method to show the keyboard for the focused view; with no focus
            // nothing is requested.
            inputMethodManager.showSoftInput(getCurrentFocus(), 0);
        }
    }
}
