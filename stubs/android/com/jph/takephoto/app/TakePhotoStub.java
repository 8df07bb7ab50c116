// Small stand-in for the TakePhoto library's implementation of TakePhoto (not to be had here).
// The camera and the gallery are devices, so the picture comes from the static nextPicture,
// given by a test or the user: a take or pick uses it up and reports it, a little later on the
// main thread, through takeSuccess with the original and the compressed path both set to that
// file; takeFail when that file does not exist; takeCancel when no picture was given.
package com.jph.takephoto.app;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

public class TakePhotoStub implements TakePhoto {

    /** The picture that the next take or pick hands over; null when none is given. */
    public static File nextPicture;

    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoStub(TakeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        handOverPicture();
    }

    @Override
    public void onPickFromGallery() {
        handOverPicture();
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    private void handOverPicture() {
        final File picture = nextPicture;
        nextPicture = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (picture == null) {
                    listener.takeCancel();
                    return;
                }
                TResult result = TResult.of(TImage.of(picture.getAbsolutePath()));
                if (picture.exists()) {
                    listener.takeSuccess(result);
                } else {
                    listener.takeFail(result, "图片不存在");
                }
            }
        });
    }
}
