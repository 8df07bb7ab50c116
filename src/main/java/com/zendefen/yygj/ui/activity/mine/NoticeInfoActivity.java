/*
 * Shows a single notice, passed in as a Serializable extra under "intent_object", with its title,
 * time and content in three text views. The top bar's left button closes the screen.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.response.MessageListResponse;

public class NoticeInfoActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener {

    @BindView(R.id.notice_info_open_layout)
    TopBarViewWithLayout noticeInfoOpenLayout;
    @BindView(R.id.notice_title)
    TextView noticeTitle;
    @BindView(R.id.notice_time_open)
    TextView noticeTimeOpen;
    @BindView(R.id.notice_msg_open)
    TextView noticeMsgOpen;
    /**
     * Null until read from the intent; while it stays null, the three text views keep their layout
     * text.
     */
    private MessageListResponse.ListBean messageListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_info_open);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initView();
    }

    private void initView() {
        if (getIntent() != null){
            messageListBean = (MessageListResponse.ListBean) getIntent().getExtras().getSerializable("intent_object");
        }
        noticeInfoOpenLayout.setTvTitle("公告通知");
        noticeInfoOpenLayout.setOnTopBarClickListener(this);
        // The title, time and content come straight from the bean and are not formatted.
        if (messageListBean!=null){
            noticeTitle.setText(messageListBean.getTitle());
            noticeTimeOpen.setText(messageListBean.getCreateTime());
            noticeMsgOpen.setText(messageListBean.getContent());
        }
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {

    }
}
