/*
 * Uploads local files as multipart form data. Each upload method first turns its path list into
 * one MultipartBody with filesToMultipartBody, then sends it with the form-field map to its own
 * endpoint. The call runs through composeFunction, and the outcome is forwarded to the
 * IBaseRequestCallBack with the caller's requestTag. Both methods pass true as BaseObserver's
 * second argument.
 */
package com.zendefen.yygj.mvp.model;

import android.content.Context;

import com.zendefen.yygj.base.BaseNetwork;
import com.zendefen.yygj.base.BaseObserver;
import com.zendefen.yygj.base.IBaseRequestCallBack;
import com.zendefen.yygj.bean.response.UpLoadFileResponse;
import com.zendefen.yygj.bean.response.UpLoadImgResponse;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.retrofit.IMyRetrofitService;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpLoadFileModel extends BaseNetwork {
    private IMyRetrofitService myRetrofitService;
    private Context context;

    public UpLoadFileModel(Context context) {
        super(context);
        this.context = context;
        // The cast assumes the manager's service is an IMyRetrofitService; otherwise construction
        // throws ClassCastException.
        myRetrofitService = (IMyRetrofitService) retrofitManager.getRetrofitService();
    }

    /**
     * The body is built before the request exists, so a null or empty path list throws right here
     * in the caller's thread instead of reaching onFailure.
     */
    public void upLoadFile(HashMap map, List<String> paths, final IBaseRequestCallBack callBack, final int requestTag){
        MultipartBody multipartBody = filesToMultipartBody(paths);
        myRetrofitService.updateLoadFile(WenConstants.HTTP_HOST_API + "/api/common/file/upload", map, multipartBody)
                .compose(composeFunction)
                .subscribe(new BaseObserver<UpLoadFileResponse>(context, true) {
                    @Override
                    public void onSuccess(UpLoadFileResponse upLoadFileResponse) {
                        callBack.requestSuccess(upLoadFileResponse, requestTag);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callBack.requestFailure(code, message, requestTag);
                    }
                });
    }

    /**
     * Same steps as upLoadFile; only the endpoint and the reply type differ.
     */
    public void upLoadImg(HashMap map, List<String> paths, final IBaseRequestCallBack callBack, final int requestTag){
        MultipartBody multipartBody = filesToMultipartBody(paths);
        myRetrofitService.updateLoadImg(WenConstants.HTTP_HOST_API + "/api/user/basic/picture/upload", map, multipartBody)
                .compose(composeFunction)
                .subscribe(new BaseObserver<UpLoadImgResponse>(context, true) {
                    @Override
                    public void onSuccess(UpLoadImgResponse upLoadImgResponse) {
                        callBack.requestSuccess(upLoadImgResponse, requestTag);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callBack.requestFailure(code, message, requestTag);
                    }
                });
    }

    /**
     * Adds one part per path, in list order, all under the field name "file" with the file's own
     * name as filename. For example, ["/a/x.jpg", "/b/y.png"] gives two "file" parts named x.jpg
     * and y.png.
     */
    public static MultipartBody filesToMultipartBody(List<String> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (String path : files) {
            File file = new File(String.valueOf(path));
            // OkHttp reads the file only when it writes the body, so a missing or unreadable file
            // surfaces when the request is sent, not here.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), requestBody);
        }
        // FORM gives the whole body the multipart/form-data type; the call can sit after the loop
        // because it only has to come before build.
        builder.setType(MultipartBody.FORM);
        // OkHttp's build throws IllegalStateException when no part was added, which is what an
        // empty path list leads to.
        return builder.build();
    }
}
