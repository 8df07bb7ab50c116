/*
 * Shows a full-screen splash, starts a background request for the service address, and after 2000
 * ms sends the user to the login screen or the main screen. The routing reads the saved is_login
 * flag; when it is true, is_first_open is written as true before WenMainActivity opens. The splash
 * finishes in both cases. Back presses move the task to the background instead of closing the
 * splash.
 */
package com.zendefen.yygj.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.bumptech.glide.Glide;
import com.zendefen.yygj.R;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.SystemPresenter;
import com.zendefen.yygj.ui.activity.LoginActivity;

public class WenWelcomeActivity extends BaseActivity implements SystemPresenter.SystemView {
    /**
     * Copy of the saved is_first_open flag, read in initView.
     */
    private boolean isLoaded = false;
    @BindView(R.id.welcome_loadimg_img_id)
    ImageView mImg;
    @BindView(R.id.welcome_school_img_id)
    ImageView mImg_school;
    @BindView(R.id.welcom_img_root_id)
    RelativeLayout mRel_img;
    @BindView(R.id.welcom_img1_root_id)
    RelativeLayout mRel_school;

    SystemPresenter systemPresenter;
    /**
     * Created on the main thread and handled there: message 1 swaps the loading panel for the
     * second panel, and message 2 routes onward.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    mRel_img.setVisibility(View.GONE);
                    mRel_school.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Not logged in goes to login; logged in marks the app as opened before
                    // showing the main screen.
                    boolean isLogin = SharePreferenceUtils.readBoolean(WenWelcomeActivity.this, "app_info", "is_login");
                    if(!isLogin){
                        startActivity(LoginActivity.class);
                    }else{
                        SharePreferenceUtils.write(WenWelcomeActivity.this, "app_info", "is_first_open", true);
                        startActivity(WenMainActivity.class);
                    }

                    // Finishing removes the splash, so back from the next screen does not return
                    // to it.
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Window features have to be requested before the content is set, so these calls come
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        systemPresenter = new SystemPresenter(this, this);
        // The request runs on a new thread; its results come back through the SystemView callbacks
        // below, which do nothing with them.
        new Thread(runnable).start();
        isLoaded = SharePreferenceUtils.readBoolean(this, "app_info", "is_first_open");
        if (!isLoaded) {
            Glide.with(this).load(R.drawable.welcome_launch_loading_bg).into(mImg);

            // Message 2, arriving after 2000 ms, is what leaves the splash.
            mHander.sendEmptyMessageDelayed(2, 2000);
        } else {
            Glide.with(this).load(R.drawable.welcome_launch_loading_bg).into(mImg);

            mHander.sendEmptyMessageDelayed(2, 2000);
        }
    }


    @Override
    public void onBackPressed() {

        // With false the call takes effect only when the splash is the root of its task; the
        // activity is not finished, and its pending message can still fire.
        moveTaskToBack(false);
    }


    @Override
    public void loadDataSuccess(Object data, int requestTag) {

    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {

    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {

    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            Bundle data = new Bundle();
            HttpRequestManager.getHttpUrl(systemPresenter,0);
        }
    };

}
