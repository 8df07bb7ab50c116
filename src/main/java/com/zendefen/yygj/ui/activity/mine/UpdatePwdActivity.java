/*
 * Lets the user change their password. Tapping the submit button reads the three password fields
 * and checks them in order. If they pass, it sends the old and new password through
 * HttpRequestManager with this screen's UserPresenter. The result comes back through the loadData
 * callbacks, which either close the screen with a success toast or show the server's message.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.utils.IndentifyAuthUtils;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.UserPresenter;

public class UpdatePwdActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener, UserPresenter.View {


    @BindView(R.id.update_pwd_layout)
    TopBarViewWithLayout updatePwdLayout;
    @BindView(R.id.old_pwd_edit)
    EditText oldPwdEdit;
    @BindView(R.id.new_pwd_edit)
    EditText newPwdEdit;
    @BindView(R.id.commit_pwd_edit)
    EditText commitPwdEdit;
    @BindView(R.id.btn_update_pwd)
    TextView btnUpdatePwd;
    @BindView(R.id.old_pwd_layout)
    RelativeLayout oldPwdLayout;
    @BindView(R.id.order_no_layout)
    RelativeLayout orderNoLayout;
    @BindView(R.id.fee_layout)
    RelativeLayout feeLayout;

    /**
     * Set by checkCommit on each submit and read right after by onViewClicked, so they always hold
     * the values checked on the latest tap.
     */
    private String oldPwd;
    private String newPwd;
    private String commitPwd;
    private UserPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this,R.color.color_1d8ae7));
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this,R.color.color_1d8ae7));
        initView();
    }

    private void initView() {
        // The activity is passed as both arguments, so request results for this presenter come
        // back to this activity's loadData callbacks.
        presenter = new UserPresenter(this,this);
        updatePwdLayout.setTvTitle("修改密码");
        updatePwdLayout.setOnTopBarClickListener(this);
    }

    @Override
    public void onClickLeftButton() {
        this.finish();
    }

    @Override
    public void onClickRightButton() {

    }

    @OnClick(R.id.btn_update_pwd)
    public void onViewClicked() {
        if (checkCommit()) {
            // Request tag 0 is passed, but the callbacks here never read it.
            HttpRequestManager.updateUserPwd(oldPwd,newPwd,presenter,0);
        }
    }

    /**
     * Values are trimmed first, so "  abc1 " is checked as "abc1". Each rule is tested in order
     * and only the first failure shows a toast. For example, old "x" with an empty new password
     * gives the format toast and returns false, so nothing is sent.
     */
    private boolean checkCommit() {
        oldPwd = oldPwdEdit.getText().toString().trim();
        newPwd = newPwdEdit.getText().toString().trim();
        commitPwd = commitPwdEdit.getText().toString().trim();
        if (StringUtils.isEmpty(oldPwd)) {
            ToastUtils.showToast(this,"请输入旧密码");
        } else if (StringUtils.isEmpty(newPwd) || !IndentifyAuthUtils.isPassword3(newPwd)) {
            ToastUtils.showToast(this,"请输入正确格式的密码");
        } else if (!commitPwd.equals(newPwd)) {
            ToastUtils.showToast(this,"新密码两次输入不一致");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        // Only a SampleResponse counts as success. Any other data type is ignored and the screen
        // stays open.
        if (data != null && data instanceof SampleResponse) {
            ToastUtils.showToast(this,"密码修改成功");
            finish();
        }
    }

    /**
     * Nothing is done here, so errors delivered to this callback leave the form as it is with no
     * message.
     */
    @Override
    public void loadDataError(Throwable e, int requestTag) {

    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        // Shows the server's message as given. The form stays filled in so the user can retry.
        ToastUtils.showToast(this, message);
    }
}
