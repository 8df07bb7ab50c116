/*
 * Shows the installed version name and, on tap, asks the server for version info. The response
 * status chooses what happens next: an optional update dialog, a forced update dialog, or a plain
 * message. Before either update dialog appears, a ServiceConnection is built for that response.
 * Confirming then starts DownloadService with the response's URL and binds with that connection.
 * Failures show the server message, and code 100 sends the user to log in.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.utils.AppUtils;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.utils.update.DownloadService;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.obnovik.andytools.view.dialog.AlertDialogS;
import com.obnovik.andytools.view.dialog.DialogManager;
import com.obnovik.andytools.view.dialog.DialogUtils;
import com.zendefen.yygj.R;
import com.zendefen.yygj.base.WenBaseActivity;
import com.zendefen.yygj.bean.response.VersionResponse;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.SystemPresenter;
import com.zendefen.yygj.server.VersionUpdateSerivce;

public class VersionInfoActivity extends WenBaseActivity implements TopBarViewWithLayout.onTopBarClickListener, SystemPresenter.SystemView {

    @BindView(R.id.version_info_top)
    TopBarViewWithLayout versionInfoTop;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.check_update_layout)
    RelativeLayout checkUpdateLayout;

    /**
     * Replaced by _initServiceConn each time an update dialog is shown, so _startService binds
     * with the connection made for the latest response.
     */
    private ServiceConnection serviceConnection;
    private VersionUpdateSerivce.UpdateBinder updateBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        versionInfoTop.setTvTitle("版本信息");
        versionInfoTop.setOnTopBarClickListener(this);
        // Reads the installed version name at runtime rather than from a fixed string.
        versionName.setText("当前版本:" + AppUtils.getAppVersionName(this));
    }

    @Override
    public void onClickLeftButton() {
        this.finish();
    }

    @Override
    public void onClickRightButton() {

    }


    @OnClick(R.id.check_update_layout)
    public void onViewClicked() {
        // A new presenter is made on every tap, and results come back to this activity's loadData
        // callbacks.
        SystemPresenter presenter = new SystemPresenter(this, this);
        // Sends the platform string "android", this app's package name and its current version
        // name, so the server can compare against the installed build.
        HttpRequestManager.getVersion("android", getPackageName(), AppUtils.getAppVersionName(this), presenter, 0);
    }

    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        if (data != null && (data instanceof VersionResponse)) {
            VersionResponse version = (VersionResponse) data;
            // Status 1 gives an optional update and -1 a forced one. Any other status, such as 0,
            // only shows the response's title and content in a plain dialog.
            if (version.getStatus() == 1) {
                AppUpdate(version, false);
            } else if (version.getStatus() == -1) {
                AppUpdate(version, true);
            } else {
                DialogUtils.showNormalDialog(this, version.getTitle(), version.getContent());
            }
        }
    }

    private void AppUpdate(final VersionResponse data, boolean force) {
        // Must run before either dialog can call _startService, because bindService there passes
        // serviceConnection.
        _initServiceConn(data);
        if (!force) {
            // Optional update: a cancel button and an update button. Only the update button has a
            // listener here, which dismisses the dialog and starts the download.
            DialogUtils.showDialogCustomListener(this, data.getTitle(), data.getContent(), "取消", "立即更新", new DialogManager.OnRightButtonClickListener() {
                @Override
                public void onButonClick(AlertDialogS dialogView) {
                    dialogView.dismiss();
                    _startService(data.getUrl());
                }
            });
        } else {
            // Forced update: only the update button is offered, so the dialog gives no cancel
            // choice here.
            DialogUtils.showDialogCustomListener(this, data.getTitle(), data.getContent(), "立即更新", false, new DialogManager.OnRightButtonClickListener() {
                @Override
                public void onButonClick(AlertDialogS dialogView) {
                    dialogView.dismiss();
                    _startService(data.getUrl());
                }
            }, true);
        }
    }

    private void _startService(String url) {
        Intent intent = new Intent(this, DownloadService.class);
        // The download address goes to the service as the "url" extra.
        intent.putExtra("url", url);
        // startService runs the download. The service is bound as well, but it gives no binder,
        // so serviceConnection is not called.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        startService(intent); // 启动服务
    }

    /**
     * 服务链接  下载链接
     *
     * @param data
     */
    private void _initServiceConn(final VersionResponse data) {
        // Captures data, so a service that returned an UpdateBinder would download the same
        // response the dialog showed. DownloadService returns none.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast assumes the bound service returns an UpdateBinder. It runs only if a
                // binder is actually delivered.
                updateBinder = (VersionUpdateSerivce.UpdateBinder) service;
                updateBinder.downLoad(data);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {

    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        ToastUtils.showToast(this, message);
        // After the toast, code 100 also calls loginFirst from the base activity. Other codes only
        // show the message.
        if (code == 100) {
            loginFirst();
        }
    }
}
