/*
 * Shows the signed-in user's profile screen: balances, verification state, level, card count,
 * referrer and avatar, plus entries that open the related screens. Profile data is requested
 * through HttpRequestManager.getUserInfo with a UserPresenter. It comes back in loadDataSuccess,
 * which stores it in userInfoResponse and redraws through updateView. Pull-to-refresh, the
 * fragment becoming visible again and the "event_refresh_user_info" EventBus string all repeat
 * that request. Avatar changes go through the photo picker dialog, the TakePhoto callbacks and an
 * upload through UpLoadFilePresenter, whose response writes the new URL into the cached profile.
 * Logout clears the stored session keys and returns to the login screen.
 */
package com.zendefen.yygj.ui.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.utils.SDCardUtils;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.dialog.DialogUtils;
import com.obnovik.andytools.view.dialog.SelectPicDialog;
import com.obnovik.andytools.view.dialog.SelectServiceDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.zendefen.yygj.R;
import com.zendefen.yygj.base.BaseTakePhoneFragment;
import com.zendefen.yygj.base.ThisAppApplication;
import com.zendefen.yygj.bean.response.UpLoadImgResponse;
import com.zendefen.yygj.bean.response.UserInfoResponse;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.UpLoadFilePresenter;
import com.zendefen.yygj.mvp.presenter.UserPresenter;
import com.zendefen.yygj.ui.activity.LoginActivity;
import com.zendefen.yygj.ui.activity.mine.BaseInfoActivity;
import com.zendefen.yygj.ui.activity.mine.ChargeActivity;
import com.zendefen.yygj.ui.activity.mine.GetCashApplyActivity;
import com.zendefen.yygj.ui.activity.mine.NoticeActivity;
import com.zendefen.yygj.ui.activity.mine.RealNameActivity;
import com.zendefen.yygj.ui.activity.mine.UpdatePwdActivity;
import com.zendefen.yygj.ui.activity.mine.VersionInfoActivity;
import com.zendefen.yygj.ui.activity.webview.WebViewActivity;
import com.zendefen.yygj.utils.GlideCircleTransform;
import com.zendefen.yygj.utils.TDevice;
import com.zendefen.yygj.weight.MySwipeRefreshLayout;
import com.zendefen.yygj.weight.photo.PhotoEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both presenter view interfaces, so a single loadDataSuccess receives profile results
 * (tag 0) and avatar upload results (tag 1). It tells them apart by the runtime type of the data,
 * not by the tag.
 */
public class MineFragment extends BaseTakePhoneFragment implements UserPresenter.View, UpLoadFilePresenter.UpLoadFileView {

    @BindView(R.id.quite_layout)
    TextView quiteLayout;
    @BindView(R.id.swipeRefresh)
    MySwipeRefreshLayout swipeRefresh;
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.can_use_money)
    TextView canUseMoney;
    @BindView(R.id.freeze_money)
    TextView freezeMoney;
    @BindView(R.id.is_check_name)
    TextView isCheckName;
    @BindView(R.id.level_txt)
    TextView levelTxt;
    @BindView(R.id.bank_card_num)
    TextView bankCardNum;
    @BindView(R.id.tuijian_info)
    TextView tuijianInfo;
    @BindView(R.id.verified_layout)
    RelativeLayout verifiedLayout;
    @BindView(R.id.cash_apply_layout)
    RelativeLayout cash_apply_layout;
    @BindView(R.id.notice_layout)
    RelativeLayout notice_layout;
    @BindView(R.id.version_layout)
    RelativeLayout version_layout;
    @BindView(R.id.support_layout)
    RelativeLayout supportLayout;
    @BindView(R.id.tv_verified)
    TextView tvVerified;
    @BindView(R.id.tv_cash_apply)
    TextView tvCashApply;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.top_user_icon)
    LinearLayout topUserIcon;
    @BindView(R.id.level_layout)
    RelativeLayout levelLayout;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.charge_layout)
    RelativeLayout charge_layout;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.info_layout)
    RelativeLayout info_layout;
    @BindView(R.id.shu_view)
    View shuView;
    @BindView(R.id.update_pwd_layout)
    RelativeLayout update_pwd_layout;
    @BindView(R.id.support_num_tv)
    TextView supportNumTv;
    @BindView(R.id.update_pwd_txt)
    TextView updatePwdTxt;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime rather than only while the view exists, so
        // refreshDate can arrive while the fragment is hidden; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate; without it EventBus would keep a reference to this
        // destroyed fragment and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_myself, container, false);
        StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.color_1d8ae7));
        // Binding must happen before initView, which uses the bound swipeRefresh.
        ButterKnife.bind(this, view);
        StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(getContext(), R.color.color_1d8ae7));
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the host shows or hides this fragment. On becoming visible it reloads the
        // profile cached under user_info_obj, rebuilds the presenters and requests fresh data.
        if (!hidden) {
            userInfoResponse = (UserInfoResponse) SharePreferenceUtils.getDeviceData(getActivity(), "app_info", "user_info_obj");
            initView();
            // With this cleared, updateView skips the Glide reload, so later profile responses
            // leave the current avatar image as it is.
            reflashImg = false;
        }
    }

    /**
     * Each call creates new presenters, replacing any from earlier calls, and sends the profile
     * request with tag 0.
     */
    private void initView() {
        upLoadFilePresenter = new UpLoadFilePresenter(this, getActivity());
        userPresenter = new UserPresenter(this, getActivity());
        HttpRequestManager.getUserInfo(userPresenter, 0);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        // No spinner is shown for the initial request. Only a pull or the info refresh event shows
        // it, and every presenter callback stops it.
        swipeRefresh.setRefreshing(false);
        // A pull also clears reflashImg, so the response updates the text fields but not the
        // avatar.
        swipeRefresh.setOnRefreshListener(() -> {
            reflashImg = false;
            HttpRequestManager.getUserInfo(userPresenter, 0);
        });
    }

    @OnClick({R.id.charge_layout, R.id.update_pwd_layout, R.id.top_user_icon, R.id.level_layout, R.id.info_layout, R.id.verified_layout,
            R.id.cash_apply_layout, R.id.notice_layout, R.id.version_layout, R.id.support_layout, R.id.quite_layout})
    public void onViewClicked(View view) {
        // ButterKnife routes each view id listed in the annotation here; views not listed never
        // reach this switch.
        switch (view.getId()) {
            case R.id.charge_layout:
                startActivity(ChargeActivity.class);
                break;
            case R.id.update_pwd_layout:
                startActivity(UpdatePwdActivity.class);
                break;
            case R.id.top_user_icon:
                showSelectDialog();
                break;
            case R.id.level_layout:
                // Builds the discount page address from the configured base URL and marks it with
                // is_url so WebViewActivity reads webview_data as an address.
                String gotoUrl = WenConstants.getHttpUrl() + "/app/my_discount";
                Bundle bundle = new Bundle();
                bundle.putString("webview_data", gotoUrl);
                bundle.putBoolean("is_url", true);
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.info_layout:
                startActivity(BaseInfoActivity.class);
                break;
            case R.id.verified_layout:
                // Opens real-name verification only when a profile is loaded and not yet
                // certified. When the profile is null, the already-verified toast is shown
                // instead.
                if (userInfoResponse != null && !userInfoResponse.isPassCertification()) {
                    startActivity(RealNameActivity.class);
                } else {
                    ToastUtils.showToast(getActivity(), "您已实名认证");
                }
                break;
            case R.id.cash_apply_layout:
                // Checks the stored IS_PASSCERT flag rather than the loaded profile. When the flag
                // is false, a confirm dialog leads to the verification screen instead.
                if (SharePreferenceUtils.readBoolean(getActivity(), "app_info", "IS_PASSCERT")) {
                    startActivity(GetCashApplyActivity.class);
                } else {
                    DialogUtils.showDialogCustomListener(getContext(), "提示", "请先完成实名认证", "取消", "确定", dialogS -> {
                        dialogS.dismiss();
                        startActivity(RealNameActivity.class);
                    });
                }
                break;
            case R.id.notice_layout:
                startActivity(NoticeActivity.class);
                break;
            case R.id.version_layout:
                startActivity(VersionInfoActivity.class);
                break;
            case R.id.support_layout:
                // Lets the user choose chat or phone support; each choice closes the chooser after
                // it acts.
                SelectServiceDialog selectServiceDialog=new SelectServiceDialog(getActivity());
                selectServiceDialog.setClickCallbackListener(new SelectServiceDialog.ClickCallbackListener() {
                    @Override
                    public void fromQQ(SelectServiceDialog dialog) {
                        // The link is only tried when the chat client check passes; otherwise a
                        // toast is shown.
                        if (TDevice.isQQClientAvailable(getActivity())) {
                            String url="http://wpa.b.qq.com/cgi/wpa.php?ln=1&key=YOUR_QQ_WPA_KEY";
                            Intent urlintent = new Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(url) );
                            // Open the chat link directly in the first app that can handle it
                            List<ResolveInfo>queryactivities=getContext().getPackageManager().queryIntentActivities(urlintent, PackageManager.GET_INTENT_FILTERS);
                            // With an empty match list nothing is started and no message is shown.
                            if(queryactivities.size()>0){
                                urlintent.setClassName(queryactivities.get(0).activityInfo.packageName, queryactivities.get(0).activityInfo.name);
                                urlintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(urlintent);
                            }
                        } else {
                            Toast.makeText(getActivity(), "您的手机暂未安装QQ客户端", Toast.LENGTH_SHORT).show();
                        }
                        selectServiceDialog.dismiss();
                    }

                    @Override
                    public void fromTel(SelectServiceDialog dialog) {
                        // The number is shown in a confirm dialog first, and only the positive
                        // button reaches call().
                        DialogUtils.showDialogCustomListener(getActivity(), "拨打电话", "4000000000", "取消", "确定", dialogS -> {
                            dialogS.dismiss();
                            call("4000000000");
                        });
                        selectServiceDialog.dismiss();
                    }
                });
                selectServiceDialog.show();
                break;
            case R.id.quite_layout:
                // On confirm, clears the token and the login and certification flags and drops the
                // cached card list and profile. It then closes every tracked activity before
                // opening login, so the new login screen is not among those that get finished.
                DialogUtils.showDialogCustomListener(getContext(), "退出", "确定退出当前用户吗？", "取消", "确定", dialogS -> {
                    dialogS.dismiss();
                    SharePreferenceUtils.write(getActivity(), "app_info", "user_token", "");
                    SharePreferenceUtils.write(getActivity(), "app_info", "is_login", false);
                    SharePreferenceUtils.write(getActivity(), "app_info", "IS_PASSCERT", false);
                    SharePreferenceUtils.saveDeviceData(getActivity(),"app_info","card_infos",null);
                    SharePreferenceUtils.saveDeviceData(getActivity(), "app_info", "user_info_obj", null);
                    ThisAppApplication.finishAllActivity();
                    startActivity(LoginActivity.class);
                });
                break;
        }
    }

    private void call(String phone) {
        // ACTION_DIAL only pre-fills the dialer and needs no call permission; the user still
        // places the call.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private UserPresenter userPresenter;
    /**
     * Latest profile, taken from a tag 0 response or from the cached user_info_obj. It may be null
     * until one of these has arrived.
     */
    private UserInfoResponse userInfoResponse;
    /**
     * Starts true, so the first profile response loads the avatar. Pull refresh and
     * onHiddenChanged clear it, and nothing here sets it back to true.
     */
    private boolean reflashImg = true;

    @SuppressLint("SetTextI18n")
    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        // Stops the spinner for either kind of result, including an avatar upload that no pull
        // started.
        swipeRefresh.setRefreshing(false);
        if (data != null) {
            // A profile result replaces the field and redraws; an upload result only updates the
            // avatar URL of the profile that is already held.
            if (data instanceof UserInfoResponse) {
                userInfoResponse = (UserInfoResponse) data;
                updateView();
            } else if (data instanceof UpLoadImgResponse) {
                UpLoadImgResponse upLoadImgResponse = (UpLoadImgResponse) data;
                // The new avatar URL is written into the current profile, if one is loaded, and
                // persisted. This way onHiddenChanged and the "event_refresh_user_img" handler read
                // the uploaded image from the cache.
                if (userInfoResponse != null) {
                    userInfoResponse.setAvatarUri(upLoadImgResponse.getFileUrl());
                    SharePreferenceUtils.saveDeviceData(getActivity(), "app_info", "user_info_obj", userInfoResponse);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateView() {
        // Expects userInfoResponse to be non-null and fills every text field from it. Balances go
        // through StringUtils.cutTwoStr before display.
        userName.setText(!StringUtils.isEmpty(userInfoResponse.getNickName()) ? userInfoResponse.getNickName() : userInfoResponse.getNickName());
        canUseMoney.setText(StringUtils.cutTwoStr(userInfoResponse.getCashAsset()));
        freezeMoney.setText(StringUtils.cutTwoStr(userInfoResponse.getCashFreeze()));
        if (userInfoResponse.isPassCertification()) {
            isCheckName.setText("已实名");
        } else {
            isCheckName.setText("未实名");
        }
        if (!StringUtils.isEmpty(userInfoResponse.getAvatarUri())) {
            if (reflashImg) {
                // The time-based signature gives Glide a new cache key on every load. A changed
                // avatar stored at the same URL is therefore fetched again instead of being served
                // from cache.
                Glide.with(getActivity())
                        .load(userInfoResponse.getAvatarUri())
                        .placeholder(R.drawable.icon_user)
                        .signature(new StringSignature("" + System.currentTimeMillis()))
                        .transform(new GlideCircleTransform(getActivity()))
                        .into(userImage);
            }
        } else {
            // Without an avatar URL the default icon is set as the view background, not as the
            // image source.
            userImage.setBackgroundResource(R.drawable.icon_user);
        }
        levelTxt.setText(userInfoResponse.getLevelName());
        // The card count is followed by the unit 张, so a count of 3 shows as "3张".
        bankCardNum.setText(userInfoResponse.getCountCard() + "张");

        // A missing referrer name or phone becomes "-". The two are joined with no separator, so
        // an empty name and phone 123 give "-123".
        String superName = "-";
        String superPhone = "-";
        if (!StringUtils.isEmpty(userInfoResponse.getSuperiorLevelName())) {
            superName = userInfoResponse.getSuperiorLevelName();
        }
        if (!StringUtils.isEmpty(userInfoResponse.getSuperiorPhone())) {
            superPhone = userInfoResponse.getSuperiorPhone();
        }
        tuijianInfo.setText(superName + superPhone);
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {
        // A network error only stops the spinner, with no message, while loadDataFailure also
        // shows the server's message.
        swipeRefresh.setRefreshing(false);
    }
    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        swipeRefresh.setRefreshing(false);
        ToastUtils.showToast(getActivity(), message);
    }

    /**
     * Runs on the main thread because it touches views. Events are plain strings, and any other
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDate(String tag) {
        if ("event_refresh_user_info".equals(tag)) {
            // Shows the spinner explicitly, since no pull started this refresh. reflashImg is left
            // alone, so the avatar reloads only if the flag is still true.
            swipeRefresh.setRefreshing(true);
            HttpRequestManager.getUserInfo(userPresenter, 0);
        } else if ("event_refresh_user_img".equals(tag)) {
            // Takes the avatar URL from the cached profile, which loadDataSuccess updates after an
            // upload, instead of waiting for a new profile request.
            userInfoResponse = (UserInfoResponse) SharePreferenceUtils.getDeviceData(getActivity(), "app_info", "user_info_obj");
            Glide.with(getActivity())
                    .load(userInfoResponse.getAvatarUri())
                    .placeholder(R.drawable.icon_user)
                    .signature(new StringSignature("" + System.currentTimeMillis()))
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(userImage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private UpLoadFilePresenter upLoadFilePresenter;
    private TakePhoto takePhoto;
    private SelectPicDialog mSelectPicDialog;

    public void showSelectDialog() {
        // Applies compression and capture options to TakePhoto on every call. It then names a
        // timestamped capture file under temp on external storage and creates that directory if it
        // is missing.
        takePhoto = getTakePhoto();
        PhotoEngine.configCompress(takePhoto);
        PhotoEngine.configTakePhotoOption(takePhoto);
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The dialog and its callbacks are built once and keep the file from the call that built
        // them. takeSuccess nulls mSelectPicDialog, so the next change gets a fresh file, but
        // after a cancel or failure the old dialog and its file are reused.
        if (mSelectPicDialog == null) {
            mSelectPicDialog = PhotoEngine.showChooseDialog(getActivity(), new SelectPicDialog.ClickCallbackListener() {
                @Override
                public void fromCamera(SelectPicDialog dialog) {
                    // Without usable external storage, the camera choice only closes the dialog.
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
        } else {
            // A dialog that is already showing is not shown a second time.
            if (mSelectPicDialog.isShowing()) {
                return;
            }
        }
        mSelectPicDialog.show();
    }
    @Override
    public void takeSuccess(TResult result) {
        // Shows the compressed first image at once from the local file, then uploads that same
        // path with tag 1. The result returns through loadDataSuccess as an UpLoadImgResponse, and
        // any images after the first are ignored.
        super.takeSuccess(result);
        mSelectPicDialog = null;
        Glide.with(getActivity())
                .load(new File(result.getImages().get(0).getCompressPath()))
                .signature(new StringSignature("" + System.currentTimeMillis()))
                .transform(new GlideCircleTransform(getActivity()))
                .into(userImage);
        List<String> paths = new ArrayList<>();
        paths.add(result.getImages().get(0).getCompressPath());
        HttpRequestManager.upLoadImg(paths, upLoadFilePresenter, 1);
    }
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // Every failure shows the same image-too-large message, whatever msg says.
        ToastUtils.showToast(getActivity(), "选择图片太大,请重新选择");
    }
    @Override
    public void takeCancel() {
        super.takeCancel();
    }
}
