/*
 * Application subclass that registers Weixin and QQ share keys when it is constructed. In onCreate
 * it records the display metrics, stores itself as the shared instance and initialises the Umeng
 * SDK. Other classes reach it through getInstance: BaseObserver uses it for the progress dialog
 * and for loginFirst, which wipes the saved session and restarts at the login screen.
 */
package com.zendefen.yygj.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.obnovik.andytools.base.BaseApplication;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.obnovik.andytools.view.dialog.AlertDialogS;
import com.obnovik.andytools.view.dialog.DialogManager;
import com.obnovik.andytools.view.dialog.DialogUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.zendefen.yygj.ui.activity.LoginActivity;

import java.util.ArrayList;

/**
 * 此项目的Application
 */
public class ThisAppApplication extends BaseApplication {

    public static DisplayMetrics metric;

    public static boolean isLoginSp = false;

    public static boolean isFirstRequest;

    public static boolean autoRefresh01 = false;

    public static boolean autoRefresh02 = false;

    public static boolean isChangedAccount = false;

    public static ArrayList<Activity> activitys = null;

    public String apptitle = "Wen";

    /**
     * Runs when the system creates the application, so the share platform keys are registered
     * before onCreate.
     */
    public ThisAppApplication() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //微信 appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private static ThisAppApplication mStudyTwoApplication;

    /**
     * Returns the instance stored by onCreate. If called before onCreate, it creates a plain
     * instance, which onCreate later replaces.
     */
    public static synchronized ThisAppApplication getInstance() {
        if (mStudyTwoApplication == null) {
            mStudyTwoApplication = new ThisAppApplication();
        }
        return mStudyTwoApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Fills metric with the default display's size and density once at startup, so later
        // display changes are not picked up here.
        windowManager.getDefaultDisplay().getMetrics(metric);
        mStudyTwoApplication = this;

        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_PUSH_SECRET");//Push推送业务的secret
        Config.DEBUG = false;
    }

    public String getHttpUrl() {
        // Reads the base URL saved under the key http_url in the app_info preferences.
        return SharePreferenceUtils.readString(getContext(), "app_info",
                "http_url");
    }

    /**
     * 重新登录
     */
    public void loginFirst(final Context activity) {
        DialogUtils.showDialogCustomListener(activity, "提示", "您的登录状态过期，请重新登录!", "重新登录",
                false, new DialogManager.OnRightButtonClickListener() {

                    @Override
                    public void onButonClick(AlertDialogS dialogS) {
                        dialogS.dismiss();
                        //清除登录标识
                        SharePreferenceUtils.write(activity, "app_info",
                                "user_token", "");
                        SharePreferenceUtils.write(activity, "app_info",
                                "is_login", false);
                        SharePreferenceUtils.write(activity, "app_info",
                                "IS_PASSCERT", false);
                        SharePreferenceUtils.saveDeviceData(activity, "app_info",
                                "card_infos", null);
                        SharePreferenceUtils.saveDeviceData(activity, "app_info",
                                "user_info_obj", null);
                        ThisAppApplication.finishAllActivity();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // The listener's startActivity belongs to this Application, not to an
                        // Activity, so the intent needs FLAG_ACTIVITY_NEW_TASK to start.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                }, true);

    }

}
