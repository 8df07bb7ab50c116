/*
 * Collects the data for a real-name check (name, ID number, bank card number, phone, an SMS code
 * and four photos) and submits it in one request. Tapping a photo tile sets newSelectPic to a slot
 * number from 1 to 4, and showSelectDialog starts a camera or gallery pick. takeSuccess then
 * previews the image and uploads it, passing newSelectPic as the request tag. That tag comes back
 * in loadDataSuccess, which stores the returned URL in the matching photo field. The same callback
 * handles the bank-name lookup fired when the card field loses focus, the SMS code reply and the
 * submit reply, while btn_check submits only after checkInput passes.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.utils.IndentifyAuthUtils;
import com.obnovik.andytools.utils.SDCardUtils;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.TimerUtil;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.obnovik.andytools.view.dialog.SelectPicDialog;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.zendefen.yygj.R;
import com.zendefen.yygj.base.BaseTakePhoneActivity;
import com.zendefen.yygj.bean.response.CaptchaResponse;
import com.zendefen.yygj.bean.response.CertificationResponse;
import com.zendefen.yygj.bean.response.SystemBankResponse;
import com.zendefen.yygj.bean.response.UpLoadFileResponse;
import com.zendefen.yygj.common.AppConstants;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.CaptchaPresenter;
import com.zendefen.yygj.mvp.presenter.CreditCardPresenter;
import com.zendefen.yygj.mvp.presenter.UpLoadFilePresenter;
import com.zendefen.yygj.mvp.presenter.UserPresenter;
import com.zendefen.yygj.weight.photo.PhotoEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证页面
 */

public class RealNameActivity extends BaseTakePhoneActivity
        implements TopBarViewWithLayout.onTopBarClickListener
        , UpLoadFilePresenter.UpLoadFileView
        , CreditCardPresenter.CreditCardView
        , UserPresenter.View
        , CaptchaPresenter.CaptchaView {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate from the ids in each
     * annotation, so they are null before binding and must stay non-private, because the binding
     * class assigns them directly.
     */
    @BindView(R.id.real_name_layout)
    TopBarViewWithLayout realnameLayout;
    @BindView(R.id.kahao)
    TextView kahao;
    @BindView(R.id.card_number_ed)
    EditText cardNumberEd;
    @BindView(R.id.faka_next)
    ImageView fakaNext;
    @BindView(R.id.faka_bank_layout)
    RelativeLayout fakaBankLayout;
    @BindView(R.id.phone_no_ed)
    EditText phoneNoEd;
    @BindView(R.id.sms_code_txt)
    TextView smsCodeTxt;
    @BindView(R.id.sms_edit)
    EditText smsEdit;
    @BindView(R.id.send_sms_txt)
    TextView sendSmsTxt;
    @BindView(R.id.card_front_img)
    ImageView cardFrontImg;
    @BindView(R.id.card_front_txt)
    TextView cardFrontTxt;
    @BindView(R.id.card_front_bar)
    ProgressBar cardFrontBar;
    @BindView(R.id.card_back_img)
    ImageView cardBackImg;
    @BindView(R.id.card_back_txt)
    TextView cardBackTxt;
    @BindView(R.id.card_back_bar)
    ProgressBar cardBackBar;
    @BindView(R.id.hand_card_img)
    ImageView handCardImg;
    @BindView(R.id.hand_card_txt)
    TextView handCardTxt;
    @BindView(R.id.hand_card_bar)
    ProgressBar handCardBar;
    @BindView(R.id.bank_card_img)
    ImageView bankCardImg;
    @BindView(R.id.bank_card_txt)
    TextView bankCardTxt;
    @BindView(R.id.bank_card_bar)
    ProgressBar bankCardBar;
    @BindView(R.id.btn_check)
    TextView btnCheck;

    @BindView(R.id.fa_ka_bank_tv)
    TextView fakabankTv;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.id_no_edit)
    EditText idNoEdit;

    private TakePhoto takePhoto;
    private SelectPicDialog mSelectPicDialog;
    private List<String> successList = new ArrayList<>();
    private List<String> errorList = new ArrayList<>();
    private UpLoadFilePresenter upLoadFilePresenter;
    private CreditCardPresenter creditCardPresenter;
    private UserPresenter userPresenter;

    /**
     * Set only when the card field loses focus; the submit reads the field again rather than this
     * value.
     */
    private String cardNo;//卡号

    /**
     * Each photo field is null until that slot's upload returns, and then holds the server file
     * URL. Picking a new photo for the slot empties it again until that upload answers.
     */
    private String id_pic_a;//身份证正面照

    private String id_pic_b;//身份证反面照

    private String id_pic_c;//手持身份证照

    private String bank_pic_a;//银行正面

    /**
     * Upload type name sent with the current photo, chosen in takeSuccess from the slot number.
     */
    private String type;
    private ImageView selectImg;

    /**
     * Slot of the photo being picked: 1 is the ID front, 2 the ID back, 3 the handheld ID photo
     * and 4 the bank card; it stays 0 until a tile is tapped.
     */
    private int newSelectPic;
    private static final String INTENT_PARAMS_NEW_SELECT_PIC = "newSelectPic";

    private String phone;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The camera or gallery screen runs in front of this activity, which may be recreated
        // meanwhile, so the slot is saved here for takeSuccess to read when the photo returns.
        outState.putInt(INTENT_PARAMS_NEW_SELECT_PIC, newSelectPic);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start there is no saved state, so newSelectPic keeps its default 0.
        if (savedInstanceState != null) {
            newSelectPic = savedInstanceState.getInt(INTENT_PARAMS_NEW_SELECT_PIC);
        }
        setContentView(R.layout.activity_real_name);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        // Binding must come after setContentView and before initView and initListener, which use
        // the bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initView();
        initListener();
    }

    private void initListener() {
        // Looks up the issuing bank each time the card field loses focus, with request tag 0. The
        // reply arrives as a SystemBankResponse in loadDataSuccess and fills fakabankTv, while an
        // empty field only shows a toast.
        cardNumberEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    cardNo = cardNumberEd.getText().toString().trim();
                    if (StringUtils.isEmpty(cardNo)) {
                        ToastUtils.showToast(RealNameActivity.this, "请输入卡号");
                    } else {
                        HttpRequestManager.getBankName(cardNo, creditCardPresenter, 0);
                    }

                }

            }
        });
    }

    /**
     * Creates the presenters that every request below passes in, so it must run before any
     * listener or click can fire.
     */
    private void initView() {
        realnameLayout.setTvTitle("实名认证");
        realnameLayout.setOnTopBarClickListener(this);
        upLoadFilePresenter = new UpLoadFilePresenter(this, this);
        creditCardPresenter = new CreditCardPresenter(this, this);
        userPresenter = new UserPresenter(this, this);
    }

    /**
     * Empties the slot chosen by newSelectPic until the picked photo's upload answers with its
     * URL, previews the photo, and uploads it under that slot's type.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        mSelectPicDialog = null;
        switch (newSelectPic) {
            case 1:
                id_pic_a = null;
                selectImg = cardFrontImg;
                type = "ID_CARD_A";
                Glide.with(getApplication()).load(new File(result.getImages().get(0).getOriginalPath())).centerCrop().into(cardFrontImg);
                break;
            case 2:
                id_pic_b = null;
                selectImg = cardBackImg;
                type = "ID_CARD_B";
                Glide.with(getApplication()).load(new File(result.getImages().get(0).getOriginalPath())).centerCrop().into(cardBackImg);
                break;
            case 3:
                id_pic_c = null;
                selectImg = handCardImg;
                type = "ID_CARD_HANDHELD";
                Glide.with(getApplication()).load(new File(result.getImages().get(0).getOriginalPath())).centerCrop().into(handCardImg);
                break;
            case 4:
                bank_pic_a = null;
                selectImg = bankCardImg;
                type = "BANK_CARD_A";
                // The bank card preview loads the compressed file, while the other three slots
                // preview the original file; the upload always sends the compressed one.
                Glide.with(getApplication()).load(new File(result.getImages().get(0).getCompressPath())).centerCrop().into(bankCardImg);
                break;
        }
        // newSelectPic travels as the request tag. If the user picks a second slot before the
        // first upload answers, each reply still carries its own slot number.
        List<String> paths = new ArrayList<>();
        //选完照片,上传这张图片
        paths.add(result.getImages().get(0).getCompressPath());

        //调用上传方法
        HttpRequestManager.uploadFile(type, paths, upLoadFilePresenter, newSelectPic);
    }

    /**
     * Only defers to the base class. Nothing here clears a photo field, so a slot keeps any URL
     * from an earlier successful upload.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void onClickLeftButton() {
        // The left top-bar button closes the page without saving anything entered.
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    /**
     * Handles the six click targets listed in the annotation; the binding class wraps each of them
     * in a debouncing listener.
     */
    @OnClick({R.id.send_sms_txt, R.id.card_front_img, R.id.card_back_img
            , R.id.hand_card_img, R.id.bank_card_img
            , R.id.btn_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_sms_txt:
                // A new presenter is made on each tap. Its reply arrives as a CaptchaResponse in
                // loadDataSuccess, which starts the countdown on sendSmsTxt.
                CaptchaPresenter captchaPresenter=new CaptchaPresenter(this,this);
                //发送验证码
                phone=phoneNoEd.getText().toString().trim();
                if(TextUtils.isEmpty(phone)||(!TextUtils.isEmpty(phone)&&StringUtils.isPhone(phone))){
                    ToastUtils.showToast(this,"请输入正确的手机号");
                    break;
                }
                // Requests a code for the real-name purpose with request tag 0.
                HttpRequestManager.reqGetCaptcha(phone, AppConstants.REALNAM_TYPE, captchaPresenter, 0);
                break;
            case R.id.card_front_img:
                //身份证正面
                newSelectPic = 1;
                // The slot number is set before the dialog opens because takeSuccess reads it when
                // the picked photo comes back.
                showSelectDialog();
                break;
            case R.id.card_back_img:
                //身份证反面
                newSelectPic = 2;
                showSelectDialog();
                break;
            case R.id.hand_card_img:
                //手持身份证
                newSelectPic = 3;
                showSelectDialog();
                break;
            case R.id.bank_card_img:
                //银行卡
                newSelectPic = 4;
                showSelectDialog();
                break;
            // The photo fields sent here hold uploaded URLs; a photo still uploading, or whose
            // upload failed, is missing.
            case R.id.btn_check:
                //提交审核
                if (checkInput()) {
                    // Text fields are read and trimmed again here, so edits made after the bank
                    // lookup are the ones sent.
                    HttpRequestManager.certification(phoneNoEd.getText().toString().trim()
                            , nameEdit.getText().toString().trim()
                            , idNoEdit.getText().toString().trim()
                            , id_pic_a
                            , id_pic_b
                            , id_pic_c
                            , cardNumberEd.getText().toString().trim()
                            , bank_pic_a
                            , smsEdit.getText().toString().trim()
                            , userPresenter, 0);
                }

                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failing one shows a toast. Returns true only
     * if every check passes. A photo check passes once its field holds an uploaded URL.
     */
    private boolean checkInput() {
        boolean flag = false;
        //姓名
        if (StringUtils.isEmpty(nameEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入姓名");
        }
        //身份证
        else if (StringUtils.isEmpty(idNoEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入身份证");
        }
        //卡号
        else if (StringUtils.isEmpty(cardNumberEd.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入卡号");
        }
        //手机号
        else if (StringUtils.isEmpty(phoneNoEd.getText().toString().trim()) || !IndentifyAuthUtils.isMobile(phoneNoEd.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入正确的手机号");
        }
        //验证码
        else if (StringUtils.isEmpty(smsEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入验证码");
        }
        //四张照片
        else if (StringUtils.isEmpty(bank_pic_a)) {
            // Photos are checked bank card first, then ID front, back and handheld, so with all
            // four missing the toast asks for the bank card.
            ToastUtils.showToast(this, "请拍摄银行卡正面照");
        } else if (StringUtils.isEmpty(id_pic_a)) {
            ToastUtils.showToast(this, "请拍摄身份证正面照");
        } else if (StringUtils.isEmpty(id_pic_b)) {
            ToastUtils.showToast(this, "请拍摄身份证背面照");
        } else if (StringUtils.isEmpty(id_pic_c)) {
            ToastUtils.showToast(this, "请拍摄手持身份证照");
        } else {
            flag = true;
        }
        return flag;
    }

    //选择图片dialog
    public void showSelectDialog() {
        // Fetches and configures TakePhoto on every call, before the dialog, so both pick paths
        // use PhotoEngine's compression and options.
        takePhoto = getTakePhoto();
        PhotoEngine.configCompress(takePhoto);
        PhotoEngine.configTakePhotoOption(takePhoto);
        // Each call names a new file under temp on external storage from the current time in
        // milliseconds; only the camera path writes to it.
        final File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");

        // Creates the temp folder when it is missing so the camera has somewhere to write.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // Until takeSuccess clears mSelectPicDialog, later calls reuse this dialog, whose
        // callbacks keep the file and takePhoto captured by the call that built it.
        if (mSelectPicDialog == null) {
            //拍照或从相册选择
            mSelectPicDialog = PhotoEngine.showChooseDialog(this, new SelectPicDialog.ClickCallbackListener() {

                @Override
                public void fromCamera(SelectPicDialog dialog) {
                    //首先检测是否满足获取图片的条件
                    if (!SDCardUtils.isSDCardEnable()) {
                        dialog.dismiss();
                        return;
                    }
                    Uri imageUri = Uri.fromFile(file);
                    takePhoto.onPickFromCapture(imageUri);
                    dialog.dismiss();
                }

                @Override
                public void fromPic(SelectPicDialog dialog) {
                    takePhoto.onPickFromGallery();
                    dialog.dismiss();
                }
            });
        } else {
            // A repeat tap while the dialog is already open does nothing.
            if (mSelectPicDialog.isShowing()) {
                return;
            }
        }
        mSelectPicDialog.show();
    }

    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        if (data != null) {
            //上传文件返回
            if (data instanceof UpLoadFileResponse) {
                UpLoadFileResponse upLoadFileResponse = (UpLoadFileResponse) data;
                // 上传成功
                switch (requestTag) {
                    // Tags 1 to 4 match the slots. The bank lookup, SMS and submit requests use
                    // tag 0 but are caught by their own type branches.
                    case 1:
                        id_pic_a = upLoadFileResponse.getFileUrl();
                        break;
                    case 2:
                        id_pic_b = upLoadFileResponse.getFileUrl();
                        break;
                    case 3:
                        id_pic_c = upLoadFileResponse.getFileUrl();
                        break;
                    case 4:
                        bank_pic_a = upLoadFileResponse.getFileUrl();
                        break;
                }

            }
            //查询系统发卡行
            else if (data instanceof SystemBankResponse) {
                SystemBankResponse systemBankResponse = (SystemBankResponse) data;
                //显示发卡行名称
                fakabankTv.setText(systemBankResponse.getBankName());
            }
            //实名认证
            else if(data instanceof CertificationResponse){
                // Records the submission in the app_info preferences, tells listeners to refresh
                // user info through an event string, and then closes the page.
                SharePreferenceUtils.write(this,"app_info","IS_PASSCERT",true);
                ToastUtils.showToast(this,"提交实名认证成功");
                EventBus.getDefault().post("event_refresh_user_info");
                finish();
            }
            //验证码
            else if(data instanceof CaptchaResponse){
                ToastUtils.showToast(this,"成功获取验证码");
                // Starts a countdown on the send button with the resend label, using a new
                // TimerUtil for each successful request.
                TimerUtil timerUtil = new TimerUtil(this, sendSmsTxt, "重新获取");
                timerUtil.runTimer();
            }
        }

    }

    /**
     * Errors show nothing here, unlike failures. After a failed upload the slot stays null, so
     * checkInput asks for that photo again.
     */
    @Override
    public void loadDataError(Throwable e, int requestTag) {

    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        // Shows the server's message for any request; the tag is not used.
        ToastUtils.showToast(this, message);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
