/*
 * Forwards file and picture uploads to UpLoadFileModel after calling onResume and then
 * beforeRequest. The presenter passes itself as the callback, so results return through
 * BasePresenterImp tagged with requestTag.
 */
package com.zendefen.yygj.mvp.presenter;

import android.content.Context;

import com.zendefen.yygj.base.BasePresenterImp;
import com.zendefen.yygj.base.IBaseView;
import com.zendefen.yygj.bean.response.CaptchaResponse;
import com.zendefen.yygj.mvp.model.UpLoadFileModel;

import java.util.HashMap;
import java.util.List;

public class UpLoadFilePresenter extends BasePresenterImp<UpLoadFilePresenter.UpLoadFileView, CaptchaResponse>{
    private UpLoadFileModel upLoadFileModel;
    private Context context;
    public UpLoadFilePresenter(UpLoadFileView mUpLoadFileView, Context context) {
        super(mUpLoadFileView);
        this.context = context;
        upLoadFileModel = new UpLoadFileModel(context);
    }

    public void upLoadFile(HashMap<String, String> map, List<String> paths, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        // beforeRequest has already run when the model builds the multipart body, so an empty or
        // null path list throws after it instead of reaching the failure callback.
        upLoadFileModel.upLoadFile(map, paths, this, requestTag);
    }

    public void upLoadImg(HashMap<String, String> map, List<String> paths, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        upLoadFileModel.upLoadImg(map, paths, this, requestTag);
    }

    /**
     * Declares nothing beyond IBaseView<Object>.
     */
    public interface UpLoadFileView extends IBaseView<Object>{

    }

}
