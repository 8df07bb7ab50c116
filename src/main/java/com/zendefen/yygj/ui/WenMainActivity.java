/*
 * Hosts the main screen: a four-tab bar that swaps fragments inside one container, plus a version
 * check that can lead to an update download. On creation it binds the views and requests user info
 * and version data through HttpRequestManager, with this activity as the presenters' view. It also
 * asks for storage and install permissions, then opens tab 2 and then tab 0, so both fragments
 * exist and tab 0 is showing. Each tab change hides every fragment already added, greys all four
 * buttons, then highlights one and adds or shows its fragment in a single transaction. A version
 * result with status 1 or -1 opens an optional or a forced update dialog, whose button binds and
 * starts the download service.
 */
package com.zendefen.yygj.ui;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.utils.AppUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.utils.update.DownloadService;
import com.obnovik.andytools.view.dialog.AlertDialogS;
import com.obnovik.andytools.view.dialog.DialogManager;
import com.obnovik.andytools.view.dialog.DialogUtils;
import com.zendefen.yygj.R;
import com.zendefen.yygj.base.WenBaseActivity;
import com.zendefen.yygj.bean.response.VersionResponse;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.SystemPresenter;
import com.zendefen.yygj.mvp.presenter.UserPresenter;
import com.zendefen.yygj.server.VersionUpdateSerivce;
import com.zendefen.yygj.ui.fragment.apply.ApplyFragment;
import com.zendefen.yygj.ui.fragment.book.BookFragment;
import com.zendefen.yygj.ui.fragment.home.HomeFragment;
import com.zendefen.yygj.ui.fragment.mine.MineFragment;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WenMainActivity extends WenBaseActivity implements UserPresenter.View, SystemPresenter.SystemView ,
        EasyPermissions.PermissionCallbacks{

    /**
     * Request code passed to EasyPermissions; the same value tags requestExternalStorage with
     * AfterPermissionGranted, so EasyPermissions runs that method again once all the requested
     * permissions are granted.
     */
    private static final int RC_EXTERNAL_STORAGE = 0x04;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; the starting value of
     * 0 makes the first press count as more than 2000 ms later.
     */
    private long exitTime = 0;
    /**
     * Index of the tab last chosen through TabAction: 0 home, 1 book, 2 apply, 3 mine.
     */
    private int currentTabIndex;

    /**
     * Tab fragments are created on first selection and then kept; null means that tab has never
     * been opened, and hideFragmentAll relies on this to skip it.
     */
    private HomeFragment mHomeFragment;
    private BookFragment mBookFragment;
    private ApplyFragment mApplyFragment;
    private MineFragment mMineFragment;

    /**
     * Each tab has a clickable container plus an icon and a label, which TabAction and resetBtnAll
     * recolor; ButterKnife.bind in onCreate fills these fields.
     */
    @BindView(R.id.btn_home)
    LinearLayout btn_home;
    @BindView(R.id.img_home)
    ImageView img_home;
    @BindView(R.id.txt_home)
    TextView txt_home;

    @BindView(R.id.btn_book)
    LinearLayout btn_book;
    @BindView(R.id.img_book)
    ImageView img_book;
    @BindView(R.id.txt_book)
    TextView txt_book;

    @BindView(R.id.btn_apply)
    LinearLayout btn_apply;
    @BindView(R.id.img_apply)
    ImageView img_apply;
    @BindView(R.id.txt_apply)
    TextView txt_apply;

    @BindView(R.id.btn_mine)
    LinearLayout btn_mine;
    @BindView(R.id.img_mine)
    ImageView img_mine;
    @BindView(R.id.txt_mine)
    TextView txt_mine;




    /**
     * Presenter for the version request; its result comes back through the SystemView callbacks on
     * this activity.
     */
    SystemPresenter systemPresenter;
    /**
     * Download address from the latest version response; the forced-update button reads this field
     * when it is clicked.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainplatform);
        // Binding must follow setContentView so the bound IDs exist in the inflated layout;
        // initView and TabAction then depend on these fields.
        ButterKnife.bind(this);
        initView();
        // Opening tab 2 first adds the apply fragment; the following TabAction(0) hides it and
        // adds the home fragment, leaving both in the container with home visible and its button
        // highlighted.
        TabAction(2);
        TabAction(0);
    }

    private void initView() {
        UserPresenter userPresenter = new UserPresenter(this, this);
        // Both requests use tag 0; loadDataSuccess acts only on VersionResponse data, whichever
        // request it comes from.
        HttpRequestManager.getUserInfo(userPresenter, 0);

        systemPresenter = new SystemPresenter(this, this);
        // Sends the platform string, the package name and the installed version name; the status
        // in the answer picks the dialog in loadDataSuccess.
        HttpRequestManager.getVersion("android", getPackageName(), AppUtils.getAppVersionName(this), systemPresenter, 0);


        // Permissions are requested here at start-up and again each time an update button is
        // pressed.
        requestExternalStorage();
    }

    @OnClick(R.id.btn_home)
    public void clickHome(){
        TabAction(0);
    }

    @OnClick(R.id.btn_book)
    public void clickBook(){
        TabAction(1);
    }

    @OnClick(R.id.btn_apply)
    public void clickApply(){
        TabAction(2);
    }

    @OnClick(R.id.btn_mine)
    public void clickMine(){
        TabAction(3);
    }


    /**
     * Switches the visible tab in one transaction: it hides everything already added, resets all
     * buttons to grey, then highlights the chosen button and adds its fragment on first use or
     * shows it otherwise. For example, the first click on book after start hides home and apply
     * and adds a new BookFragment; later clicks only show it. An index outside 0 to 3 leaves every
     * fragment hidden and every button grey.
     */
    private void TabAction(int position) {

        currentTabIndex = position;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hides are queued before the add or show below, so only the chosen fragment ends up
        // visible.
        hideFragmentAll(transaction);

        resetBtnAll();
        switch (position) {
            case 0:
                img_home.setImageResource(R.drawable.icon_home_on);
                txt_home.setTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.fragment_content, mHomeFragment);
                } else {
                    transaction.show(mHomeFragment);
                }
                break;
            case 1:
                img_book.setImageResource(R.drawable.ic_tabbar_zhanye_green);
                txt_book.setTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
                if (mBookFragment == null) {
                    mBookFragment = new BookFragment();
                    transaction.add(R.id.fragment_content, mBookFragment);
                } else {
                    transaction.show(mBookFragment);
                }
                break;
            case 2:
                img_apply.setImageResource(R.drawable.icon_user_on);
                txt_apply.setTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
                if (mApplyFragment == null) {
                    mApplyFragment = new ApplyFragment();
                    transaction.add(R.id.fragment_content, mApplyFragment);
                } else {
                    transaction.show(mApplyFragment);
                }
                break;
            case 3:
                img_mine.setImageResource(R.drawable.icon_user_on);
                txt_mine.setTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.fragment_content, mMineFragment);
                } else {
                    transaction.show(mMineFragment);
                }
                break;
        }

        // The fragment fields are already set before commit runs, so a second call, even before
        // the transaction executes, sees them as non-null and only shows them.
        transaction.commit();
    }

    private void hideFragmentAll(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mBookFragment != null) {
            transaction.hide(mBookFragment);
        }
        if (mApplyFragment != null) {
            transaction.hide(mApplyFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
    }

    /**
     * Puts all four tabs into their grey, unselected look, so TabAction only has to highlight one.
     */
    private void resetBtnAll() {
        img_home.setImageResource(R.drawable.icon_home_off);
        txt_home.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        img_book.setImageResource(R.drawable.ic_tabbar_zhanye_gray);
        txt_book.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        img_apply.setImageResource(R.drawable.icon_user_off);
        txt_apply.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        img_mine.setImageResource(R.drawable.icon_user_off);
        txt_mine.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back works as a double press. A press more than 2000 ms after the last hint shows the
        // hint again and restarts the window; a press within 2000 ms exits. For example, presses
        // at t=5000 and t=6500 exit, while presses at t=5000 and t=7500 only show the hint twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {

                ToastUtils.showToast(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {

                // outApp runs first, then System.exit(0) ends the process.
                outApp();
                System.exit(0);
            }
            // Consuming the key stops the default back handling, which would finish the activity
            // on the first press.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        if (data != null) {
            if (data instanceof VersionResponse) {
                VersionResponse versionResponse = (VersionResponse) data;

                if (versionResponse.getStatus() == 1) {     //不用强制升级

                    AppUpdate(versionResponse, false);
                } else if (versionResponse.getStatus() == -1) { //需要强制升级

                    AppUpdate(versionResponse, true);
                }
            }

        }
    }

    /**
     * 版本更新
     *
     * @param isForce         是否强制升级
     */
    private void AppUpdate(final VersionResponse versionResponse, boolean isForce) {

        // The connection has to exist before any button can call _startService, because
        // bindService uses the serviceConnection field; it is rebuilt around the current response
        // each time.
        _initServiceConn(versionResponse);

        url = versionResponse.getUrl();
        if (!isForce) {

            // Two-button dialog; only the right-hand update button has a listener here. It
            // dismisses the dialog, asks for permissions and starts the download from the response
            // URL.
            DialogUtils.showDialogCustomListener(this,
                    versionResponse.getTitle(),
                    versionResponse.getContent(),
                    "取消",
                    "立即更新", new DialogManager.OnRightButtonClickListener() {
                        @Override
                        public void onButonClick(AlertDialogS dialogS) {
                            dialogS.dismiss();
                            // requestExternalStorage only starts a request and returns at once, so
                            // the service below starts without waiting for the user's answer.
                            requestExternalStorage();
                            _startService(versionResponse.getUrl());
                        }
                    });
        } else {    //强制升级，不取消
            // Single-button dialog; its click takes the same path as the optional case but
            // downloads from the url field set above.
            DialogUtils.showDialogCustomListener(this,
                    versionResponse.getTitle(),
                    versionResponse.getContent(),
                    "立即更新",
                    false,
                    new DialogManager.OnRightButtonClickListener() {
                        @Override
                        public void onButonClick(AlertDialogS dialogS) {
                            dialogS.dismiss();
                            requestExternalStorage();
                            _startService(url);
                        }
                    }, true);
        }
    }

    @AfterPermissionGranted(RC_EXTERNAL_STORAGE)
    public void requestExternalStorage() {
        if (!EasyPermissions.hasPermissions(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
            EasyPermissions.requestPermissions(this,
                    "",
                    RC_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.REQUEST_INSTALL_PACKAGES);
        }
    }

    /**
     * Binding with BIND_AUTO_CREATE makes serviceConnection receive the binder, and the service is
     * also started with the same intent, which carries the url extra.
     */
    private void _startService(String url) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", url);
        bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
        startService(intent);

    }


    /**
     * Set by _initServiceConn before each bind; every update dialog replaces it.
     */
    private ServiceConnection serviceConnection;

    /**
     * Binder received when the download service connects; it is used to hand the version response
     * to the service.
     */
    private VersionUpdateSerivce.UpdateBinder updateBinder;

    /**
     * The connection captures this response, so the response prepared most recently is what
     * downLoad receives once the bind completes.
     */
    private void _initServiceConn(final VersionResponse data) {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                updateBinder = (VersionUpdateSerivce.UpdateBinder) service;
                updateBinder.downLoad(data);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
    }




    /**
     * Errors from either request are dropped; only failures that carry a message reach the user,
     * as a toast below.
     */
    @Override
    public void loadDataError(Throwable e, int requestTag) {

    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        ToastUtils.showToast(this, message);
    }


    /**
     * 请求权限结果为同意,所以不需要重写
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {


    }


    /**
     * 拒绝的话,跳转到系统设置进行
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a denied read-storage permission brings up the dialog, and its right button opens
        // the system application settings; other denied permissions are passed over.
        for (String s : perms) {
            if (s.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                DialogUtils.showDialogCustomListener(this,
                        "温馨提示",
                        "需要开启您手机的存储权限才能下载安装，是否现在开启",
                        "取消",
                        "去开启",
                        new DialogManager.OnRightButtonClickListener() {
                            @Override
                            public void onButonClick(AlertDialogS dialogS) {

                                startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                            }
                        });
            }


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding to EasyPermissions is what routes results to onPermissionsGranted, to
        // onPermissionsDenied and to the AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            Bundle rBundle = msg.getData();
            String value = rBundle.getString("value");

        }

    };
}
