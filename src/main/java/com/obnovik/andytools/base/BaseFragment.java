/*
 * Base fragment with the same helpers as the activity base class. It keeps one loading dialog at a
 * time, replacing any open one on each show. Its launch wrappers play the transition animation
 * from ActivityUtils on the host activity. Dialogs are built on a context the caller passes in,
 * and the click handler is empty for subclasses to override.
 */
package com.obnovik.andytools.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obnovik.andytools.utils.ActivityUtils;
import com.obnovik.andytools.view.dialog.LoadingProDialog;

public class BaseFragment extends Fragment implements View.OnClickListener {

    private LoadingProDialog mDialog;

    /**
     * Not changed in the shown methods, so the context-only show always gives a cancelable dialog.
     */
    private boolean cancelable = true;

    /**
     * Only forwards to the superclass, as does onPause.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 显示加载中的弹出框，不带任何文字显示内容
     */
    public void showProgressDialog(Context context) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new LoadingProDialog(context);
        mDialog.isCancelable(cancelable);
        mDialog.show();
    }

    /**
     * 显示加载中的弹出框，可带文字显示内容
     */
    public void showProgressDialog(Context context, String msg, boolean cancelable) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // A null msg falls back to the plain dialog. The cancelable parameter overrides the field
        // for this dialog only.
        if (msg != null) {
            mDialog = new LoadingProDialog(context, msg);
        } else {
            mDialog = new LoadingProDialog(context);
        }
        mDialog.isCancelable(cancelable);
        mDialog.show();
    }

    /**
     * 让加载中的弹出框消失
     */
    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden; the reference is kept for
        // the next show to clear.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void startActivity(Class activity) {
        startActivity(activity, null);
    }

    public void startActivityForResult(Class activity, int requestCode) {
        startActivityForResult(activity, requestCode, null);
    }

    public void startActivity(Class activity, Bundle bundle) {
        // getActivity() supplies both the intent's context and the animation target, so the
        // fragment must be attached to an activity.
        Intent to = new Intent(getActivity(), activity);
        if (bundle != null) {
            to.putExtras(bundle);
        }
        startActivity(to);
        ActivityUtils.getInstance().applyActivityAnim(getActivity());
    }

    public void startActivityForResult(Class activity, int requestCode, Bundle bundle) {
        Intent to = new Intent(getActivity(), activity);
        if (bundle != null) {
            to.putExtras(bundle);
        }
        // Fragment.startActivityForResult routes the result back to this fragment's
        // onActivityResult.
        startActivityForResult(to, requestCode);
        ActivityUtils.getInstance().applyActivityAnim(getActivity());
    }
}
