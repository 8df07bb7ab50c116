/*
 * Shows one transaction passed in by BookActivity. onCreate inflates the layout and binds the
 * views, then initView reads the serialized item from the intent and fills the text views and the
 * status icon. Without that extra, only the title and the top-bar listener are set, and the fields
 * keep their layout defaults.
 */
package com.zendefen.yygj.ui.activity.book;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.response.BookListResponse;

import java.util.Date;

public class BookInfoActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener{
    @BindView(R.id.book_info_top)
    TopBarViewWithLayout bookInfoTop;
    @BindView(R.id.book_info_money)
    TextView bookInfoMoney;
    @BindView(R.id.pay_info)
    TextView payInfo;
    @BindView(R.id.deal_type_txt)
    TextView dealTypeTxt;
    @BindView(R.id.deal_time_txt)
    TextView dealTimeTxt;
    @BindView(R.id.order_no_txt)
    TextView orderNoTxt;
    @BindView(R.id.fee_txt)
    TextView feeTxt;
    @BindView(R.id.card_no_txt)
    TextView cardNoTxt;
    @BindView(R.id.pay_result_txt)
    TextView payResultTxt;
    @BindView(R.id.book_status_icon)
    ImageView bookStatusIcon;
    private BookListResponse.ListBean bookMesBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_info);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initView();
    }

    private void initView() {
        if(getIntent()!=null){
            // Reads the item that BookActivity.itemClick stores under intent_object; the cast
            // assumes the extra has that type.
            bookMesBean= (BookListResponse.ListBean) getIntent().getSerializableExtra("intent_object");

        }
        bookInfoTop.setTvTitle("账本详情");
        bookInfoTop.setOnTopBarClickListener(this);

        if(bookMesBean!=null){
            payInfo.setText(bookMesBean.getStatusStr());
            bookInfoMoney.setText(StringUtils.cutTwoStr(bookMesBean.getAmount()));
            dealTypeTxt.setText(bookMesBean.getTypeStr());
            // The update time is parsed with a pattern that includes seconds and is shown again
            // without them.
            Date date= StringUtils.parseStringToDate(bookMesBean.getUpdateTime(),"yyyy-MM-dd HH:mm:ss");
            dealTimeTxt.setText(StringUtils.formatDateToString(date,"yyyy-MM-dd HH:mm"));
            orderNoTxt.setText(bookMesBean.getOrderNo());
            // Fee and labor are added before formatting, so the shown fee is their sum.
            feeTxt.setText(StringUtils.cutTwoStr(bookMesBean.getFee()+bookMesBean.getLabor()));
            cardNoTxt.setText(StringUtils.formatBankCard2(bookMesBean.getBankCardNo()));
            payResultTxt.setText(bookMesBean.getStatusStr());
            // Status 10 and status 20 each get their own drawable; any other status gets the
            // failure icon.
            if(bookMesBean.getStatus()==10){
                bookStatusIcon.setBackgroundResource(R.drawable.icon_book_success);
            }else if(bookMesBean.getStatus()==20){
                bookStatusIcon.setBackgroundResource(R.drawable.icon_booking);
            }else{
                bookStatusIcon.setBackgroundResource(R.drawable.icon_book_fail);
            }
        }


    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    /**
     * Required by the top-bar listener interface; the right button does nothing on this screen.
     */
    @Override
    public void onClickRightButton() {

    }
}
