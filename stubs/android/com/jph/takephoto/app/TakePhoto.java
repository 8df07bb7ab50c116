// Small stand-in for com.jph.takephoto.app.TakePhoto (the TakePhoto library, not to be had
// here): takes a picture with the camera or picks one from the gallery, and tells its
// TakeResultListener the outcome. The stand-in (TakePhotoStub) hands over a given file instead.
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

public interface TakePhoto {

    /** Takes a picture with the camera into outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Picks a picture from the gallery. */
    void onPickFromGallery();

    /** Compresses the pictures with the config before they are reported. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
