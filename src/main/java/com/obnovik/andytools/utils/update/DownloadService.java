/*
 * Downloads an APK package from the intent's "url" extra on the IntentService worker thread,
 * writes it to a cache directory and reports progress through one notification with ID 1.
 * onHandleIntent sets up the notification channel and builder, then streams the response into the
 * file. It calls updateProgress each time the whole-number percentage changes, and the two methods
 * share mBuilder and mNotifyManager. When the stream ends, the progress notification is replaced
 * by one whose tap opens the installer on the file, and the installer may also be started
 * directly. Any exception turns the notification into a failure message instead.
 */
package com.obnovik.andytools.utils.update;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.obnovik.andytools.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 这个服务，用来下载新版本的。
 */
public class DownloadService extends IntentService {

    private static final String TAG = "DownloadService";
    /**
     * Size of each read chunk in bytes (10240), so one loop pass copies at most this much from the
     * response to the file.
     */
    private static final int BUFFER_SIZE = 10 * 1024; // 8k ~ 32K
    /**
     * Shared with updateProgress and kept across intents, so settings from one download (progress
     * bar, content intent, ongoing) carry into the next until they are overwritten.
     */
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * 这里，在service中，去下载最新版本。
     * 通过通知，刷新下载状态
     *
     * @param intent
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onHandleIntent(Intent intent) {
        // The same ID goes to the builder and to the channel; on API 26+ a notification is posted
        // only if its channel ID names an existing channel.
        String id = "my_package_channel_1";
        String name = "my_package_channel";
        String description = "my_package_first_channel";

        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Built only once per service instance, so later intents reuse the same builder.
        if (mBuilder == null){
            mBuilder = new NotificationCompat.Builder(this, id);
        }

        // Channels exist only from Android 8.0; the null check skips recreating it on later
        // downloads.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            if (mNotifyManager.getNotificationChannel(id) == null) {
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                mChannel.setDescription(description);
                // Vibration is turned off together with a zero pattern so the frequent progress
                // updates do not buzz.
                mChannel.enableVibration(false);
                mChannel.setVibrationPattern(new long[]{0});
                mNotifyManager.createNotificationChannel(mChannel);
            }
        }

        /**构建通知对象（Android 8.0 新写法）**/
        String settingTitle = getString(this.getApplicationInfo().labelRes);
        // The app's own launcher icon resource doubles as the notification's small icon.
        int smallIconId = this.getApplicationInfo().icon;

        mBuilder.setContentTitle(settingTitle)
                .setSmallIcon(smallIconId)
                .setOngoing(true);

        // A missing extra fails inside the try below and ends in the failure notification.
        String urlStr = intent.getStringExtra("url");
        InputStream in = null;
        FileOutputStream out = null;
        HttpURLConnection urlConnection = null;

        try {
            urlConnection = (HttpURLConnection) new URL(urlStr).openConnection();
            urlConnection.setRequestMethod("GET");
            // A plain GET with no request body; both timeouts are 30 seconds, so a stalled connect
            // or read throws and takes the catch path.
            urlConnection.setDoOutput(false);
            urlConnection.setConnectTimeout(30 * 1000);
            urlConnection.setReadTimeout(30 * 1000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            // Asks for an uncompressed body, so the Content-Length header matches the raw bytes
            // counted in bytesum.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.connect();

            // getContentLength returns -1 when the server sends no length (for example with
            // chunked transfer); that value is widened to long unchanged.
            long bytetotal = urlConnection.getContentLength();
            long bytesum = 0;

            in = urlConnection.getInputStream();

            File dir = StorageUtils.getCacheDirectory(this);
            String apkName = urlStr.substring(urlStr.lastIndexOf("/") + 1, urlStr.length());
            File apkFile = new File(dir, apkName);
            // FileOutputStream truncates any existing file of the same name, so a new download
            // replaces the old one.
            out = new FileOutputStream(apkFile);

            byte[] buffer = new byte[BUFFER_SIZE];

            int byteread = 0;
            int oldProgress = 0;
            // read returns -1 only at end of stream; each pass writes exactly the byteread bytes
            // it got, never the whole buffer.
            while ((byteread = in.read(buffer)) != -1) {
                bytesum += byteread;
                out.write(buffer, 0, byteread);

                // Without a length (-1, chunked) or with 0 the progress stays unknown.
                int progress = bytetotal > 0 ? (int) (bytesum * 100L / bytetotal) : 0;
                // 如果进度与之前进度相等，则不更新，如果更新太频繁，否则会造成界面卡顿
                if (progress != oldProgress) {
                    // Notifies only when the whole-number percent changes, e.g. 1,000,000 of
                    // 2,000,000 bytes gives 50, and later chunks that still give 50 post nothing.
                    updateProgress(progress);
                }
                // Holds the last percent, which the install check after the loop reads.
                oldProgress = progress;
            }

            // 下载完成
            mNotifyManager.cancel(1);
            // setProgress(0, 0, false) removes the bar; the ongoing flag set here is replaced by
            // the flags assignment below.
            mBuilder.setContentText(getString(R.string.download_success)).setProgress(0,0,false).setOngoing(true);
            Intent installAPKIntent = new Intent(Intent.ACTION_VIEW);
            // Sets mode 644 (owner read/write, all others read) through an external chmod process,
            // so the installer process can read the file.
            String[] command = {"chmod", "644", apkFile.toString()};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installAPKIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                //通过FileProvider创建一个content类型的Uri
                Uri contentUri = FileProvider.getUriForFile(this, "com.zendefen.yygj.fileprovider", apkFile);
                installAPKIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                installAPKIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installAPKIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Before Android 7.0 a plain file URI is passed; NEW_TASK is needed because the
                // activity starts from a service, not an activity.
                installAPKIntent.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
                installAPKIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Request code 0 with FLAG_UPDATE_CURRENT updates a matching PendingIntent in place
            // instead of creating a second one.
            PendingIntent pendingIntent = PendingIntent.getActivity(this,0, installAPKIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            Notification noti = mBuilder.build();
            // A plain assignment replaces every flag, including ongoing, so the finished
            // notification can be swiped away and is removed when tapped.
            noti.flags = Notification.FLAG_AUTO_CANCEL; //设置成点击后，通知自动消失。
            // Reuses ID 1, so the finished notification takes the place of the progress one.
            mNotifyManager.notify(1, noti);

            // Opens the installer at once only when the last percent was 100 or the length was
            // unknown; otherwise it opens only when the user taps the notification.
            if (oldProgress == 100 || bytetotal <= 0){
                startActivity(installAPKIntent);
            }
        } catch (Exception e) {
            // Any failure from connect, read, write, chmod or the FileProvider ends here, and the
            // notification is left non-ongoing so it can be dismissed.
            Log.e(TAG, "download apk file error", e);
            mBuilder.setContentText(getString(R.string.download_fail)).setProgress(0, 0, false).setOngoing(false);
            mNotifyManager.notify(1, mBuilder.build());
        } finally {
            // Each resource is released on its own, with a separate catch for each close, so a
            // failing close does not skip the next one.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 更新进度通知
     *
     * @param progress 要更新的下载进度
     */
    @SuppressLint("WrongConstant")
    private void updateProgress(int progress) {
        /**构建通知对象（Android 8.0 新写法）**/

        mBuilder.setContentText(getString(R.string.download_progress, progress))
                .setProgress(100, progress, false).setOngoing(true);

        // The progress notification wraps an empty Intent, so a tap does not start the installer
        // while the download runs.
        PendingIntent pendingintent = PendingIntent.getActivity(this, 0, new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK);
        mBuilder.setContentIntent(pendingintent);
        // Sound and vibration are cleared on every update so repeated notify calls with the same
        // ID stay quiet.
        mBuilder.setSound(null);
        mBuilder.setVibrate(null);
        Notification notification = mBuilder.build();
        mNotifyManager.notify(1, notification);
    }
}
