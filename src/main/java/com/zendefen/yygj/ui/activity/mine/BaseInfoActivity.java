/*
 * Shows and edits the user's basic profile. The fields are filled from the user object cached in
 * shared preferences under "app_info"/"user_info_obj". The nickname and a gender chosen in an
 * OptionPicker are sent with HttpRequestManager.updateUserInfo, and a new avatar from the camera
 * or gallery is sent with HttpRequestManager.upLoadImg. Both requests come back through
 * loadDataSuccess, which tells them apart by response type, not by request code. The fields gender
 * and selectItem are shared by initView, the picker callback and the save click, and must stay in
 * step: selectItem is the picker row and gender is the value sent.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.obnovik.andytools.utils.SDCardUtils;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.obnovik.andytools.view.dialog.SelectPicDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.zendefen.yygj.R;
import com.zendefen.yygj.base.BaseTakePhoneActivity;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.bean.response.UpLoadImgResponse;
import com.zendefen.yygj.bean.response.UserInfoResponse;
import com.zendefen.yygj.common.AppConstants;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.UpLoadFilePresenter;
import com.zendefen.yygj.mvp.presenter.UserPresenter;
import com.zendefen.yygj.utils.GlideCircleTransform;
import com.zendefen.yygj.weight.photo.PhotoEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseInfoActivity extends BaseTakePhoneActivity implements TopBarViewWithLayout.onTopBarClickListener, UserPresenter.View, UpLoadFilePresenter.UpLoadFileView {

    @BindView(R.id.base_info_layout)
    TopBarViewWithLayout baseInfoLayout;
    @BindView(R.id.real_name_tv)
    TextView realNameTv;
    @BindView(R.id.ID_no_tv)
    TextView IDNoTv;
    @BindView(R.id.phone_no_tv)
    TextView phoneNoTv;
    @BindView(R.id.nick_name_edit)
    EditText nickNameEdit;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sex_layout)
    RelativeLayout sexLayout;
    @BindView(R.id.btn_update_pwd)
    TextView btnUpdatePwd;
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_img_layout)
    RelativeLayout userImgLayout;
    /**
     * Picker rows in display order: row 0 is "男" and row 1 is "女", and selectItem is an index into
     * this array.
     */
    private String[] sexStr = {"男", "女"};
    /**
     * Both selectItem and gender default to 0 until initView or the picker sets them.
     */
    private int selectItem;
    private int gender;
    private UserInfoResponse userInfoResponse;
    private UserPresenter userPresenter;
    private TakePhoto takePhoto;
    private SelectPicDialog mSelectPicDialog;

    private UpLoadFilePresenter upLoadFilePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        // Binding must happen before initView, which writes to the bound views; otherwise they
        // would still be null.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initView();
    }

    private void initView() {
        upLoadFilePresenter = new UpLoadFilePresenter(this, this);
        // May be null, and then every field stays blank and gender/selectItem keep their defaults.
        userInfoResponse = (UserInfoResponse) SharePreferenceUtils.getDeviceData(this, "app_info", "user_info_obj");
        baseInfoLayout.setTvTitle("基本资料");
        baseInfoLayout.setOnTopBarClickListener(this);
        userPresenter = new UserPresenter(this, this);
        if (userInfoResponse != null) {
            realNameTv.setText(StringUtils.formatName(userInfoResponse.getRealName()));
            nickNameEdit.setText(userInfoResponse.getNickName());
            IDNoTv.setText(StringUtils.formatIdCard(userInfoResponse.getIdCardNo()));
            // A stored gender of 0 is shown as "女", and any other value as "男".
            sexTv.setText(userInfoResponse.getGender() == 0 ? "女" : "男");
            // keep the stored gender so saving only the nickname does not reset it
            gender = userInfoResponse.getGender() == 0 ? 0 : 1;
            // For example, stored 0 gives gender 0 and selectItem 1, so the picker opens on "女";
            // stored 1, or any non-zero value, gives gender 1 and selectItem 0.
            selectItem = gender == 0 ? 1 : 0;
            phoneNoTv.setText(userInfoResponse.getPhone());
            if (!StringUtils.isEmpty(userInfoResponse.getAvatarUri())) {
                // The timestamp signature gives each load a new cache key, so an older image
                // cached for the same URL is not reused.
                Glide.with(this).load(userInfoResponse.getAvatarUri()).signature(new StringSignature("" + System.currentTimeMillis())).transform(new GlideCircleTransform(this)).into(userImage);
            } else {
                // With no avatar URI, the default drawable is set as the background rather than
                // the image.
                userImage.setBackgroundResource(R.drawable.icon_user);
            }
        }
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    @OnClick({R.id.sex_layout, R.id.btn_update_pwd,R.id.user_img_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_img_layout:
                showSelectDialog();
                break;
            case R.id.sex_layout:
                // The picker opens on the row in selectItem, so it reflects the last choice or the
                // stored gender.
                onOptionPicker(sexTv, sexStr, selectItem);
                break;
            case R.id.btn_update_pwd:
                // The text is trimmed, so a whitespace-only nickname counts as empty and only
                // shows the toast.
                String nickName = nickNameEdit.getText().toString().trim();
                if (StringUtils.isEmpty(nickName)) {
                    ToastUtils.showToast(this, "请输入昵称");
                } else {
                    // Sends the nickname, the current gender and an empty third argument with
                    // request code 0; the avatar upload uses 1.
                    HttpRequestManager.updateUserInfo(nickName, gender, "", userPresenter, 0);
                }
                break;
        }
    }

    /**
     * Builds a non-cycling picker in the app colours; the target view and the start row are
     * captured for the callback.
     */
    public void onOptionPicker(final TextView view, String[] stringArray, final int selectedIndex) {
        OptionPicker picker = new OptionPicker(this, stringArray);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0);
        picker.setSelectedIndex(selectedIndex);
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setCancelTextSize(16);
        picker.setSubmitTextSize(16);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
        picker.setTextColor(ContextCompat.getColor(this, R.color.color_666666), ContextCompat.getColor(this, R.color.color_b2b2b2));
        picker.setTopLineColor(ContextCompat.getColor(this, R.color.color_e5e5e5));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_e5e5e5));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                view.setText(item);
                // Storing the row makes the next opening start on the row just chosen.
                selectItem = index;
                // index 0 is male (gender 1), index 1 is female (gender 0)
                if (index == 0) {
                    gender = AppConstants.SELECT_MAN;
                } else if (index == 1) {
                    gender = AppConstants.SELECT_WOMAN;
                }
            }
        });
        picker.show();
    }

    @Override
    public void loadDataSuccess(Object t, int requestCode) {
        // A null result is ignored without feedback.
        if (t != null) {
            if (t instanceof SampleResponse) {
                ToastUtils.showToast(this, "修改成功");
                // The event is a plain string, so subscribers must match this exact text.
                EventBus.getDefault().post("event_refresh_user_info");
                finish();
            } else if (t instanceof UpLoadImgResponse) {
                ToastUtils.showToast(this, "头像更新成功");
                UpLoadImgResponse upLoadImgResponse = (UpLoadImgResponse) t;
                // The new URL is written back to the stored user object, if there is one, so the
                // next read of "user_info_obj" returns it.
                if (userInfoResponse != null) {
                    userInfoResponse.setAvatarUri(upLoadImgResponse.getFileUrl());
                    SharePreferenceUtils.saveDeviceData(this, "app_info", "user_info_obj", userInfoResponse);
                    // The avatar refresh event is posted only when a cached user object existed to
                    // update.
                    EventBus.getDefault().post("event_refresh_user_img");
                }
            }
        }
    }

    @Override
    public void loadDataError(Throwable e, int requestCode) {

    }

    @Override
    public void loadDataFailure(int code, String errorMsg, int requestCode) {
        // A server-reported failure is shown as a toast with its message.
        ToastUtils.showToast(this, errorMsg);
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Clearing the reference makes the next showSelectDialog build a new dialog, whose camera
        // callback captures a new timestamped file.
        mSelectPicDialog = null;
        // Only the first image is used, and its compressed local file is shown at once, before the
        // upload finishes.
        Glide.with(this).load(new File(result.getImages().get(0).getCompressPath())).signature(new StringSignature("" + System.currentTimeMillis())).transform(new GlideCircleTransform(this)).into(userImage);
        List<String> paths = new ArrayList<>();
        paths.add(result.getImages().get(0).getCompressPath());
        // Request code 1 marks the avatar upload; the result arrives as an UpLoadImgResponse in
        // loadDataSuccess.
        HttpRequestManager.upLoadImg(paths, upLoadFilePresenter, 1);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // The same toast is shown for every failure, whatever msg says.
        ToastUtils.showToast(this, "选择图片太大,请重新选择");
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    public void showSelectDialog() {
        // Compression and take options are applied to the TakePhoto instance before each dialog is
        // shown.
        takePhoto = getTakePhoto();
        PhotoEngine.configCompress(takePhoto);
        PhotoEngine.configTakePhotoOption(takePhoto);
        // The capture target is named by the current milliseconds under /temp/ in external
        // storage; missing parent folders are created first.
        final File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The dialog is built once and reused. Its callbacks capture the file and takePhoto from
        // the call that built it, so while it is kept, camera captures target that first file.
        if (mSelectPicDialog == null) {
            mSelectPicDialog = PhotoEngine.showChooseDialog(this, new SelectPicDialog.ClickCallbackListener() {
                @Override
                public void fromCamera(SelectPicDialog dialog) {
                    // Without external storage, the dialog just closes and nothing is captured.
                    if (!SDCardUtils.isSDCardEnable()) {
                        dialog.dismiss();
                    } else {
                        Uri imageUri = Uri.fromFile(file);
                        takePhoto.onPickFromCapture(imageUri);
                        dialog.dismiss();
                    }
                }

                @Override
                public void fromPic(SelectPicDialog dialog) {
                    takePhoto.onPickFromGallery();
                    dialog.dismiss();
                }
            });
        } else if (mSelectPicDialog.isShowing()) {
            // A dialog that is already showing is not shown a second time.
            return;
        }
        mSelectPicDialog.show();
    }
}
