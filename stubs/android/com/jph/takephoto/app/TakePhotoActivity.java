// Small stand-in for com.jph.takephoto.app.TakePhotoActivity (the TakePhoto library, not to be
// had here): an Activity that owns a TakePhoto reporting to the activity's own takeSuccess,
// takeFail and takeCancel, which subclasses override.
package com.jph.takephoto.app;

import android.app.Activity;

import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends Activity implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoStub(this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
