/*
 * Runs the cash withdrawal screen, where the user picks a credit card and an amount, then submits
 * an order. On create it shows a progress dialog and asks the presenter for the card list. The
 * card-list reply fills the settlement (proxy) cards and the trade cards, and preselects the first
 * trade card. It also shows the settlement card with its fees, or prompts for certification or for
 * adding a card. The card row opens a popup over the same trade cards to change cardBean, and the
 * next button sends an order that, once it succeeds, opens CheckoutActivity. Both requests use tag
 * 0, so replies are told apart only by the type of the returned object.
 */
package com.zendefen.yygj.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.obnovik.andytools.view.dialog.AlertDialogS;
import com.obnovik.andytools.view.dialog.DialogManager;
import com.obnovik.andytools.view.dialog.DialogUtils;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.zendefen.yygj.R;
import com.zendefen.yygj.adapter.MyAdapter;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.GetCardTakeCashResponse;
import com.zendefen.yygj.bean.response.TakeCashOrderResponse;
import com.zendefen.yygj.bean.response.UserInfoResponse;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.TakeCashPresenter;
import com.zendefen.yygj.ui.activity.mine.RealNameActivity;
import com.zendefen.yygj.view.MyItemLineDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the top bar listener and the presenter's view, so request results come back
 * through loadDataSuccess, loadDataError and loadDataFailure.
 */
public class WannaTakeCashActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener, TakeCashPresenter.TakeCashView {

    @BindView(R.id.take_cash_layout)
    TopBarViewWithLayout takeCashLayout;
    @BindView(R.id.cash_card_name)
    TextView cashCardName;
    @BindView(R.id.cash_card_layout)
    RelativeLayout cashCardLayout;
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.cash_card_name_store)
    TextView cashCardNameStore;
    @BindView(R.id.show_feerate)
    TextView showFeerate;
    @BindView(R.id.icon_bank)
    ImageView iconBank;
    @BindView(R.id.icon_bank_store)
    ImageView iconBankStore;

    /**
     * Trade cards converted to list items; each card-list reply appends to this list rather than
     * replacing it, and the popup adapter reads it directly.
     */
    private List<CardListResponse.ListBean> cardListBeans = new ArrayList<>();
    /**
     * Replaced by each card-list reply; entry 0 supplies the settlement card id for orders and the
     * fee text.
     */
    private List<GetCardTakeCashResponse.ProxyCardsBean> proxyCardsBeans = new ArrayList<>();
    private List<GetCardTakeCashResponse.TradeCardsBean> tradeCardsBeans = new ArrayList<>();
    /**
     * Currently chosen withdrawal card; null until a reply with trade cards arrives or the user
     * picks one, and btn_next refuses to proceed while it is null.
     */
    private CardListResponse.ListBean cardBean;
    private UserInfoResponse userInfoResponse;
    private TakeCashPresenter takeCashPresenter;

    /**
     * Screen size in pixels; width sets the popup's x offset, e.g. a 1080-pixel-wide screen shifts
     * it 216 pixels.
     */
    private int width;
    private int height;

    /**
     * Set each time the popup is shown, so that a selection in the list can close it.
     */
    private CustomPopWindow mCustomPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wanna_take_cash);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        // Binding must come before initView, which reads takeCashLayout and moneyEdit, and before
        // any reply that writes to the bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));

        WindowManager manager = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;

        initDate();
        initView();
    }

    private void initDate() {

        // The activity is passed as the presenter's view, which is how replies reach the callbacks
        // below.
        takeCashPresenter = new TakeCashPresenter(this, this);
        showProgressDialog();
        // Tag 0 is also used for the order request, so loadDataSuccess dispatches on the response
        // class instead of the tag.
        HttpRequestManager.getTakeCashCardList(takeCashPresenter, 0);


    }


    private void initView() {
        takeCashLayout.setTvTitle("我要取现");
        takeCashLayout.setOnTopBarClickListener(this);

        // Rejects any edit that leaves the text failing isOnlyPointNumber, by removing the
        // character just typed; with the cursor at the start no character precedes it.
        moneyEdit.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = moneyEdit.getSelectionStart();
                selectionEnd = moneyEdit.getSelectionEnd();
                if (!StringUtils.isOnlyPointNumber(moneyEdit.getText().toString()) && s.length() > 0 && selectionStart > 0) {
                    s.delete(selectionStart - 1, selectionEnd);
                    // Setting the text fires this watcher again with the shortened text, which is
                    // then checked the same way until it passes or is empty.
                    moneyEdit.setText(s);
                    // Moves the cursor to the end, because the new text would otherwise leave it
                    // at the start.
                    moneyEdit.setSelection(s.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {
    }


    @OnClick({R.id.cash_card_layout, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cash_card_layout:
                //弹出选择 window
                hideInput();
                // Inflated without a parent because the popup window supplies its own container.
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
                // A new list and adapter are built on every opening, so the popup always shows the
                // current contents of cardListBeans.
                handleListView(contentView);
                // Drops down under the card row, shifted right by a fifth of the screen width and
                // 10 pixels down, with the rest of the screen dimmed to 0.7 alpha.
                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .enableBackgroundDark(true)
                        .setBgDarkAlpha(0.7f)
                        .create()
                        .showAsDropDown(cashCardLayout, width / 5, 10);

                break;
            case R.id.btn_next:
                hideInput();
                //判断数据，请求数据
                if (cardBean == null) {
                    ToastUtils.showToast(WannaTakeCashActivity.this, "请选择取现信用卡");
                    return;
                }
                // Only emptiness is checked here; the text watcher is what limits the allowed
                // characters.
                if (moneyEdit.getText().toString().trim().equals("")) {
                    ToastUtils.showToast(WannaTakeCashActivity.this, "请输入取现金额");
                    return;
                }

                // The first proxy card is the settlement card. Amount scaling, for example: "12.5"
                // becomes 12500, and "0.0015" rounds to 2.
                HttpRequestManager.createTakeCashOrder(proxyCardsBeans.get(0).getCardId(),
                        cardBean.getCardId(),
                        Math.round(Double.parseDouble(moneyEdit.getText().toString().trim()) * 1000), takeCashPresenter, 0);
                // Disabled to stop duplicate orders until the answer: loadDataError, loadDataFailure
                // and the opening of checkout enable it again.
                btnNext.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the popup's RecyclerView with cardListBeans and sets a listener that makes the tapped
     * card the selection.
     */
    private void handleListView(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new MyItemLineDecoration());
        MyAdapter adapter = new MyAdapter();
        adapter.setData(this, cardListBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnSelectItemListener(new MyAdapter.SelectItemListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void selectOn(CardListResponse.ListBean cardInfo) {
                // The listener is attached before the builder creates the window, so the field can
                // be null or hold a previous popup; the check avoids a null dereference.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                cardBean = cardInfo;
                if (cardBean != null) {
                    // Label is the bank name followed by lastStr of the card number with 4, in
                    // parentheses, the same format used for the default card.
                    cashCardName.setText(cardBean.getBankName() + "(" + StringUtils.lastStr(cardBean.getBankCardNo(), 4) + ")");
                    Glide.with(WannaTakeCashActivity.this.getApplication()).load(cardBean.getBankLogo()).centerCrop().into(iconBank);
                }
            }
        });
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        if (data != null) {
            if (data instanceof TakeCashOrderResponse) {
                TakeCashOrderResponse takeCashOrderResponse = (TakeCashOrderResponse) data;
                // Checkout gets the selected card under "intent_card" and the order under
                // "intent_object".
                Intent intent = new Intent(this, CheckoutActivity.class);
                intent.putExtra("intent_card", cardBean);
                intent.putExtra("intent_object", takeCashOrderResponse);
                startActivity(intent);
                // Enabled again here so that the button works when the user comes back from
                // checkout.
                btnNext.setEnabled(true);
            } else if (data instanceof GetCardTakeCashResponse) {
                // Only the card-list branch closes the progress dialog, since the order request in
                // onViewClicked does not open one.
                dismissProgressDialog();
                GetCardTakeCashResponse getCardTakeCashResponse = (GetCardTakeCashResponse) data;
                proxyCardsBeans = getCardTakeCashResponse.getProxyCards();
                tradeCardsBeans = getCardTakeCashResponse.getTradeCards();
                // No settlement cards means real-name certification is missing; both dialog
                // buttons close this screen, and the right one also opens RealNameActivity.
                if (proxyCardsBeans.size() == 0) {
                    DialogUtils.showDialogCustomListener(this, "提示", "请先完成实名认证", "取消", "确定",
                            new DialogManager.OnLeftButtonClickListener() {
                                @Override
                                public void onButonClick(AlertDialogS dialogS) {
                                    WannaTakeCashActivity.this.finish();
                                }
                            }, new DialogManager.OnRightButtonClickListener() {
                                @Override
                                public void onButonClick(AlertDialogS dialogS) {
                                    WannaTakeCashActivity.this.finish();
                                    dialogS.dismiss();
                                    startActivity(RealNameActivity.class);
                                }
                            });
                }

                // Asked only once certified: the screen has one dialog, and a second prompt would
                // replace the first.
                if (proxyCardsBeans.size() > 0 && tradeCardsBeans.size() == 0) {
                    DialogUtils.showDialogCustomListener(this, "提示", "请先去添加信用卡", "取消", "确定",
                            new DialogManager.OnLeftButtonClickListener() {
                                @Override
                                public void onButonClick(AlertDialogS dialogS) {
                                    WannaTakeCashActivity.this.finish();
                                }
                            }, new DialogManager.OnRightButtonClickListener() {
                                @Override
                                public void onButonClick(AlertDialogS dialogS) {
                                    WannaTakeCashActivity.this.finish();
                                    dialogS.dismiss();
                                    startActivity(AddCardActivity.class);
                                }
                            });
                }

                // Copies number, logo, name, id, per-count fee and fee rate of each trade card
                // into the item type that the adapter and checkout use.
                for (GetCardTakeCashResponse.TradeCardsBean tradeCardsBean : tradeCardsBeans) {
                    CardListResponse.ListBean card = new CardListResponse.ListBean();
                    card.setBankCardNo(tradeCardsBean.getCardNo());
                    card.setBankLogo(tradeCardsBean.getBankLogoUrl());
                    card.setBankName(tradeCardsBean.getBankName());
                    card.setCardId(tradeCardsBean.getCardId());
                    card.setFeePerCount(tradeCardsBean.getFeePerCount());
                    card.setFeeRate(tradeCardsBean.getFeeRate());
                    cardListBeans.add(card);
                }
                //默认选中第一张
                if (cardListBeans != null && cardListBeans.size() > 0) {
                    cardBean = cardListBeans.get(0);
                    cashCardName.setText(cardListBeans.get(0).getBankName() + "(" + StringUtils.lastStr(cardListBeans.get(0).getBankCardNo(), 4) + ")");
                    Glide.with(this).load(cardListBeans.get(0).getBankLogo()).centerCrop().into(iconBank);
                }

                //结算信用卡
                if (proxyCardsBeans != null && proxyCardsBeans.size() > 0) {
                    cashCardNameStore.setText(proxyCardsBeans.get(0).getBankName() + "(" + StringUtils.lastStr(proxyCardsBeans.get(0).getCardNo(), 4) + ")");
                    Glide.with(this).load(proxyCardsBeans.get(0).getBankLogoUrl()).centerCrop().into(iconBankStore);

                    // The resource is a format with two arguments: the fee rate passed through
                    // cutTwoStr with 100 plus a percent sign, and the per-count fee passed through
                    // cutTwoStr.
                    String formatStr = getResources().getString(R.string._0_60_1);
                    String feeRateStr = String.format(formatStr, StringUtils.cutTwoStr(proxyCardsBeans.get(0).getFeeRate(), 100) + "%", StringUtils.cutTwoStr(proxyCardsBeans.get(0).getFeePerCount()));
                    showFeerate.setText(feeRateStr);
                }
            }
        }
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {
        dismissProgressDialog();
        btnNext.setEnabled(true);
    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        dismissProgressDialog();
        btnNext.setEnabled(true);
        ToastUtils.showToast(WannaTakeCashActivity.this, message);
    }
}
