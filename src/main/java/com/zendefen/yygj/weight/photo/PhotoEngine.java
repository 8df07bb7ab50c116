/*
 * Static helpers that set up a TakePhoto instance before it captures or picks a picture:
 * compression limits, rotation correction, and the choose-source dialog.
 */
package com.zendefen.yygj.weight.photo;

import android.app.Activity;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;
import com.obnovik.andytools.view.dialog.SelectPicDialog;

/**
 * Shared picture settings of the screens that take a photo or pick one from the gallery.
 */
public class PhotoEngine {

    /**
     * 压缩后图片的最大字节数
     */
    private static final int MAX_SIZE = 200 * 1024;
    /**
     * 压缩后图片长边的最大像素
     */
    private static final int MAX_PIXEL = 800;

    /**
     * 开启压缩，结果的getCompressPath()为压缩后的图片
     */
    public static void configCompress(TakePhoto takePhoto) {
        // Limits are 200 × 1024 = 204,800 bytes and 800 pixels on the long side.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(MAX_SIZE)
                .setMaxPixel(MAX_PIXEL)
                .create();
        // Compression is enabled on the passed instance only, so each TakePhoto must be configured
        // separately.
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * 拍照或选择图片时纠正图片的旋转角度
     */
    public static void configTakePhotoOption(TakePhoto takePhoto) {
        // Only rotation correction is turned on; other options keep the builder's defaults.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 拍照或从相册选择的对话框，由调用方show()
     */
    public static SelectPicDialog showChooseDialog(Activity activity, SelectPicDialog.ClickCallbackListener listener) {
        return new SelectPicDialog(activity, listener);
    }
}
