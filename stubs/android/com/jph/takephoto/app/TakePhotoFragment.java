// Small stand-in for com.jph.takephoto.app.TakePhotoFragment (the TakePhoto library, not to be
// had here): a support Fragment that owns a TakePhoto reporting to the fragment's own
// takeSuccess, takeFail and takeCancel, which subclasses override.
package com.jph.takephoto.app;

import android.support.v4.app.Fragment;

import com.jph.takephoto.model.TResult;

public class TakePhotoFragment extends Fragment implements TakePhoto.TakeResultListener {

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
