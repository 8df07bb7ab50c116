/*
 * Downloads an app update through the system DownloadManager and opens the package installer when
 * the download finishes. A bound client gets UpdateBinder from onBind and calls downLoad with a
 * VersionResponse, whose URL is queued, and the returned task ID is kept in downId. A receiver,
 * registered in onCreate and unregistered in onDestroy, hears download-complete broadcasts and
 * ignores any whose ID differs from downId. For a matching ID it launches an install intent for
 * the downloaded file and then calls stopSelf.
 */
package com.zendefen.yygj.server;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.response.VersionResponse;

/**
 * APP版本更新下载Service
 */
public class VersionUpdateSerivce extends Service {

    private static final String TAG = "VersionUpdateSerivce";

    private UpdateBinder updateBinder = new UpdateBinder();

    private DownLoadCompleteReceiver downLoadCompleteReceiver; // 下载完成广播接收者

    /**
     * -1 means nothing has been queued yet, so every completion broadcast is ignored until a
     * download starts. Only the latest queued task is tracked, because a second downLoad
     * overwrites this ID.
     */
    private long downId = -1; // 当前APP下载任务ID

    // 供绑定方发起下载
    public class UpdateBinder extends Binder{
        public void downLoad(VersionResponse data){
            VersionUpdateSerivce.this.downLoadApp(data.getUrl());
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return updateBinder;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "VersionUpdateSerivce 已创建");
        super.onCreate();
        downLoadCompleteReceiver = new DownLoadCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // Both completion and notification-click broadcasts reach the receiver, which stays
        // registered for the service's whole lifetime.
        registerReceiver(downLoadCompleteReceiver, new IntentFilter(intentFilter)); // 注册广播接收器
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "VersionUpdateSerivce 已启动");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // This must pair with the registration in onCreate, or the receiver would outlive the
        // service.
        unregisterReceiver(downLoadCompleteReceiver); // 反注册广播接收器
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * 使用系统DownloadManager进行后台下载
     */
    private void downLoadApp(String downUrl){
        Log.i(TAG, "APP下载地址 - " + downUrl);
        DownloadManager downManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE); // 获取系统下载服务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl)); // 实例下载请求
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE); // 设置下载过程可见
        request.setTitle(getString(R.string.app_name)); // 设置下载Title
        request.setDescription(getString(R.string.app_down_message)); // 设置下载描述
        request.setAllowedOverRoaming(false); // 数据漫游状态下不下载
        // 设置APP下载保存在外部存储目录
        request.setDestinationInExternalFilesDir(this,
                Environment.DIRECTORY_DOWNLOADS,
                "羊羊卡.apk");
        // enqueue returns the system's ID for this task, and the receiver matches completion
        // broadcasts against it.
        downId = downManager.enqueue(request); // 添加下载任务
        Log.i(TAG, "下载的APP ID - " + downId);
    }

    /**
     * 下载完成广播接收者
     */
    public class DownLoadCompleteReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) { // 下载完成广播
                DownloadManager dManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE); // 获取系统下载服务
                // -1 is the fallback when the broadcast carries no ID, and the check below rejects
                // it.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1); // 获取下载任务ID
                if (id == -1 || id != downId) { // 仅处理本服务发起的APP下载任务
                    return;
                }
                // DownloadManager returns null here when the download failed or its file is gone,
                // and in that case no install is attempted.
                Uri downloadFileUri = dManager.getUriForDownloadedFile(id); // 获取下载文件
                if (downloadFileUri != null){ // 下载文件存在，准备安装
                    installApk(context, downloadFileUri); // 安装APK
                }
            } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

            }
        }

        /**
         * 安装APK
         */
        private void installApk(Context context, Uri downloadFileUri) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            // NEW_TASK is needed because the installer is started from a receiver's context rather
            // than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the installer open the content URI returned by DownloadManager.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (context != null) context.startActivity(intent);
            stopSelf();
        }
    }
}
