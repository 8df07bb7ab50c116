/*
 * Base fragment for taking photos that adds a single progress dialog and shortcuts for opening
 * activities by class. Each show call dismisses and drops any dialog still held before creating a
 * new one, so at most one dialog is referenced at a time. Every activity launch applies the
 * transition animation from ActivityUtils to the host activity right after starting it.
 */
package com.zendefen.yygj.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obnovik.andytools.utils.ActivityUtils;
import com.obnovik.andytools.view.dialog.LoadingProDialog;
import com.jph.takephoto.app.TakePhotoFragment;

/**
 * Description: 基础的照相Fragment
 */
@SuppressLint("Registered")
public class BaseTakePhoneFragment extends TakePhotoFragment implements View.OnClickListener {

    private LoadingProDialog mDialog;
    private boolean cancelable = true;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //defalut true
    public void showProgressDialog(Context context) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new LoadingProDialog(context);
        // Uses the field cancelable, which stays true in this class, so this dialog is always
        // cancelable.
        mDialog.isCancelable(cancelable);
        mDialog.show();
    }

    public void showProgressDialog(Context context, String msg, boolean cancelable) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // A null message falls back to the dialog's constructor without text.
        if (msg != null) mDialog = new LoadingProDialog(context, msg);
        else mDialog = new LoadingProDialog(context);
        // The parameter cancelable shadows the field, so the field keeps its value.
        mDialog.isCancelable(cancelable);
        mDialog.show();
    }

    public void dismissProgressDialog() {
        // The dialog reference is kept after dismissing, and the next show call replaces it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void startActivity(Class activity) {
        startActivity(activity, null);
    }

    public void startActivityForResult(Class activity, int requestCode) {
        this.startActivityForResult(activity, requestCode, null);
    }

    public void startActivity(Class activity, Bundle bundle) {
        Intent to = new Intent(getActivity(), activity);
        // A null bundle sends the intent without extras.
        if (bundle != null) to.putExtras(bundle);
        startActivity(to);
        ActivityUtils.getInstance().applyActivityAnim(getActivity());
    }

    public void startActivityForResult(Class activity, int requestCode, Bundle bundle) {
        Intent to = new Intent(getActivity(), activity);
        if (bundle != null) to.putExtras(bundle);
        startActivityForResult(to, requestCode);
        ActivityUtils.getInstance().applyActivityAnim(getActivity());
    }

    @Override
    public void onClick(View v) {

    }
}
