/*
 * Application subclass that publishes itself and its context through static fields once onCreate
 * runs, installs MultiDex while attaching its base context, and exposes the saved login token and
 * app version. It keeps a static list that activities add themselves to, and static helpers finish
 * all of them, one, or all but one, choosing by class the last-added match. It also hosts a single
 * app-wide loading dialog. The show methods that take a tag remember it, so a later tagged dismiss
 * closes the dialog only for the matching request.
 */
package com.obnovik.andytools.base;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.obnovik.andytools.common.BaseCommon;
import com.obnovik.andytools.utils.AppUtils;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.obnovik.andytools.view.dialog.LoadingProDialog;
import com.uuch.adlibrary.LApplication;

import java.util.ArrayList;

public class BaseApplication extends LApplication {

    /**
     * Set in onCreate; getContext returns null until then.
     */
    private static Context mApplicationContext;

    public static BaseApplication baseApplication;

    /**
     * One dialog shared by every show call, whatever context created it.
     */
    private LoadingProDialog mDialog;

    private boolean cancelable = true;

    /**
     * Tag of the last tagged show; starts at 0, and untagged shows leave it as it was.
     */
    private int requestTag;
    /**
     * Null until the first addActivity call; entries are appended as activities are created, so
     * the order runs from oldest to newest.
     */
    public static ArrayList<Activity> activitys;//保存所有的活动


    @Override
    public void onCreate() {
        super.onCreate();
        mApplicationContext = this;
        baseApplication = this;
    }

    public static Context getContext() {
        return mApplicationContext;
    }

    public static BaseApplication getInstance() {
        return baseApplication;
    }

    /**
     * 获取用户的登录凭证
     *
     * @return 用户凭证
     */
    public String getUserToken() {

        // Reads the token from the APP_INFO preferences file under the USER_TOKEN key.
        return SharePreferenceUtils.readString(mApplicationContext,
                BaseCommon.APP_INFO, BaseCommon.USER_TOKEN);
    }


    /**
     * 获取当前版本名
     *
     * @return 返回当前版本名
     */
    public String getVersionName() {
        return AppUtils.getAppVersionName(mApplicationContext);
    }

    /**
     * 获取当前版本号
     *
     * @return 返回当前版本号
     */
    public int getVersionCode() {
        return AppUtils.getAppVersionCode(mApplicationContext);
    }

    //使用MultiDex
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before any code in secondary dex files is loaded.
        MultiDex.install(this);
    }

    /**
     * 往栈里添加activity
     *
     * @param act 要添加到activity的新的activity
     */
    public void addActivity(Activity act) {
        // Created lazily, so the first registered activity starts the list.
        if (activitys == null) {
            activitys = new ArrayList<Activity>();
        }
        activitys.add(act);
    }

    /**
     * 关闭所有的活动
     */
    public static void finishActivity() {
        // Finishes each activity but leaves the list unchanged: each leaves it when destroyed.
        for (Activity activity : activitys) {
            activity.finish();
        }
    }

    /**
     * 关闭栈里除指定activity外的所有activity
     *
     * @param oneActivity 要保留的activity
     */
    public static void finishActivityExceptyOne(Activity oneActivity) {
        if (oneActivity != null) {
            // If oneActivity is not in the list, nothing is finished. It is skipped in the loop so
            // it survives, and it stays tracked afterwards.
            if (activitys.contains(oneActivity)) {
                for (Activity activity : activitys) {
                    if (activity != oneActivity) {
                        activity.finish();
                    }
                }
            }

        }
    }

    /**
     * 关闭栈里所有的activity
     */
    public static void finishAllActivity() {
        // Does nothing when no activity has registered yet.
        if (activitys != null) {
            for (Activity activity : activitys) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭指定activity
     *
     * @param activity 要关闭的activity
     */
    public static void finishSingleActivity(Activity activity) {
        if (activity != null) {
            // Removed from the list at once, so its later onDestroy removal finds nothing. It is
            // finished even when it was never tracked.
            if (activitys.contains(activity)) {
                activitys.remove(activity);
            }
            activity.finish();
        }
    }

    /**
     * 关闭指定类名的最顶层的activity
     *
     * @param cls 要关闭的activity的类
     */
    public static void finishSingleActivityByClass(Class<?> cls) {
        Activity tempActivity = null;
        // Keeps overwriting the match, so the last-added instance wins: with two instances of the
        // class, the newer one is finished. With no match the null result makes
        // finishSingleActivity do nothing.
        for (Activity activity : activitys) {
            if (activity.getClass().equals(cls)) {
                tempActivity = activity;
            }
        }
        finishSingleActivity(tempActivity);
    }

    /**
     * 关闭栈里所有activity，只保留指定类名的最顶层的activity
     *
     * @param cls 保存指定类名的最顶层的activity
     */
    public static void finishActivityByClassExceptOne(Class<?> cls) {
        Activity tempActivity = null;
        // Same last-match search; with no match the null goes to finishActivityExceptyOne, which
        // then finishes nothing.
        for (Activity activity : activitys) {
            if (activity.getClass().equals(cls)) {
                tempActivity = activity;
            }
        }
        finishActivityExceptyOne(tempActivity);
    }

    public void showProgressDialog(Context context) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // The dialog is built on the caller's context, not the application's.
        mDialog = new LoadingProDialog(context);
        mDialog.isCancelable(cancelable);
        mDialog.show();
    }

    public void showProgressDialog(Context context, int requestTag) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Recorded before showing so dismissProgressDialog(int) can match it.
        this.requestTag = requestTag;
        mDialog = new LoadingProDialog(context);
        mDialog.isCancelable(cancelable);
        mDialog.show();
    }

    public void showProgressDialog(Context context, String msg, boolean cancelable) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (msg != null) {
            mDialog = new LoadingProDialog(context, msg);
        } else {
            mDialog = new LoadingProDialog(context);
        }
        mDialog.isCancelable(cancelable);
        mDialog.show();
    }

    public void showProgressDialog(Context context, String msg, boolean cancelable, int requestTag) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        this.requestTag = requestTag;
        if (msg != null) {
            mDialog = new LoadingProDialog(context, msg);
        } else {
            mDialog = new LoadingProDialog(context);
        }
        mDialog.isCancelable(cancelable);
        mDialog.show();
    }

    /**
     * Closes whatever dialog is showing, ignoring the tag.
     */
    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Closes only when the tag matches the last recorded one: after a show with tag 3, dismissing
     * with 5 leaves the dialog open and 3 closes it. Untagged shows keep the old tag, so a dialog
     * shown without a tag after tag 3 also closes on 3.
     */
    public void dismissProgressDialog(int requestTag) {
        if (this.requestTag == requestTag) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }


}
