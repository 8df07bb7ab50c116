/*
 * Builds a consumption plan for the card passed in through the intent. Date pickers fill the start
 * and end dates, an option picker sets the repeat type, and the repeat content comes from a second
 * option picker or from RepeatLogicActivity. These choices are kept in startDateStr, endDateStr,
 * repayTypeItem and repayDay, and both the preview and the submit request read them. The repeat
 * type has to be chosen before the content, because the content tap switches on repayTypeItem.
 * Results come back through the PlanView callbacks: a preview fills the list and shows the fee,
 * and a submit opens the deposit screen.
 */
package com.zendefen.yygj.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.base.BaseApplication;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.obnovik.andytools.view.dialog.AlertDialogS;
import com.obnovik.andytools.view.dialog.DialogManager;
import com.obnovik.andytools.view.dialog.DialogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zendefen.yygj.R;
import com.zendefen.yygj.adapter.ReViewCustomPlanAdapter;
import com.zendefen.yygj.bean.response.AddConsumptionResponse;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.common.AppConstants;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.PlanPresenter;
import com.zendefen.yygj.weight.animator.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 新增消费计划
 */

public class AddConsumePlanActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener, XRecyclerView.LoadingListener, PlanPresenter.PlanView {


    @BindView(R.id.add_consume_plan_layout)
    TopBarViewWithLayout addConsumePlanLayout;
    @BindView(R.id.start_date_layout)
    RelativeLayout startDateLayout;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.start_time_next)
    ImageView startTimeNext;
    @BindView(R.id.end_time_layout)
    RelativeLayout endTimeLayout;
    @BindView(R.id.end_data_tv)
    TextView endDataTv;
    @BindView(R.id.end_time_next)
    ImageView endTimeNext;
    @BindView(R.id.replay_layout)
    RelativeLayout replayLayout;
    @BindView(R.id.replay_type_tv)
    TextView replayTypeTv;
    @BindView(R.id.replay_type_next)
    ImageView replayTypeNext;
    @BindView(R.id.replay_content_layout)
    RelativeLayout replayContentLayout;
    @BindView(R.id.replay_content_tv)
    TextView replayContentTv;
    @BindView(R.id.replay_content_next)
    ImageView replayContentNext;
    @BindView(R.id.consume_money_ed)
    EditText consumeMoneyEd;
    @BindView(R.id.review_consume_list)
    TextView reviewConsumeList;
    @BindView(R.id.consume_plan_list)
    XRecyclerView consumePlanList;
    /**
     * Built over listBeans, and each preview response replaces its data through setDate.
     */
    private ReViewCustomPlanAdapter reViewCustomPlanAdapter;
    /**
     * Tags passed to onYearMonthDayPicker so the picked date lands in startDateStr (1) or
     * endDateStr (2).
     */
    private int startDateTag = 1;
    private int endDateTag = 2;
    /**
     * Dates in year-month-day form as onDatePicked builds them, parsed back with "yyyy-MM-dd" to
     * preselect the picker on the next tap.
     */
    private String startDateStr;
    private String endDateStr;
    private String repetitionDays;
    private boolean isType = true;
    /**
     * Request codes for RepeatLogicActivity, which onActivityResult uses to tell the monthly reply
     * from the weekly one.
     */
    private int RESULT_MONTH = 1001;
    private int RESULT_WEEK = 1002;
    /**
     * Last picked indices, passed back to onOptionPicker so the type picker and the every-N-days
     * picker reopen on the previous choice.
     */
    private int reTypeItem, reTypeDay;
    /**
     * Index into repayTypeName. While it is -1 no case of the repeat-content switch matches, so
     * tapping repeat content does nothing until a type is picked.
     */
    private int repayTypeItem = -1;
    /**
     * Index 0, 1, 2 selects daily, weekly, monthly, and the requests send it as 1, 2, 3.
     */
    private String[] repayTypeName = new String[]{"每天", "每周", "每月"};
    /**
     * Index i means every i+1 days, so picking index 2 stores "3" in repayDay.
     */
    private String[] repayTypeDay = new String[]{"每1天", "每2天", "每3天", "每4天", "每5天", "每6天"};
    private String month = null;//每月计划内容"1,3"
    private String week = null;//每周计划内容"1,3"
    /**
     * Filled from three places: the day picker ("1" to "6"), or the weekly or monthly string
     * returned by RepeatLogicActivity.
     */
    private String repayDay;//传给服务器最终的参数
    private List<AddConsumptionResponse.ListBean> listBeans = new ArrayList<>();
    private PlanPresenter planPresenter;
    /**
     * Card read from the "intent_object" extra. Its card id goes with both requests and on to the
     * deposit screen.
     */
    private CardListResponse.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_consume_plan);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, (R.color.color_1d8ae7)));
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, (R.color.color_1d8ae7)));
        initView();
    }


    private void initView() {
        if (getIntent() != null) {
            listBean = (CardListResponse.ListBean) getIntent().getSerializableExtra("intent_object");
        }
        // The activity is passed as the PlanView, so the request results come back to
        // loadDataSuccess and loadDataFailure below.
        planPresenter = new PlanPresenter(this, this);
        addConsumePlanLayout.setTvTitle("新增消费计划");
        addConsumePlanLayout.setRightText("提交");
        addConsumePlanLayout.setRightLayoutShow(true);
        // Routes the top bar's back button to onClickLeftButton and its "提交" text to
        // onClickRightButton.
        addConsumePlanLayout.setOnTopBarClickListener(this);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        consumePlanList.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        consumePlanList.setRefreshProgressStyle(22);
        consumePlanList.setLoadingMoreProgressStyle(7);
        consumePlanList.setArrowImageView(R.drawable.iconfont_downgrey);
        // Pull-to-refresh and load-more are both switched off, so the list only shows what a
        // preview returns.
        consumePlanList.setPullRefreshEnabled(false);
        reViewCustomPlanAdapter = new ReViewCustomPlanAdapter(this, listBeans);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        consumePlanList.setLayoutManager(llm);
        consumePlanList.setAdapter(reViewCustomPlanAdapter);
        consumePlanList.setLoadingListener(this);
        consumePlanList.setLoadingMoreEnabled(false);
        consumeMoneyEd.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor range is read before any deletion, because the delete below uses it
                // to find the character just typed.
                selectionStart = consumeMoneyEd.getSelectionStart();
                selectionEnd = consumeMoneyEd.getSelectionEnd();
                // Rejects any text that fails the number check by deleting the character just
                // before the cursor. setText re-enters this watcher, so deletion repeats until the
                // text passes or is empty. With the cursor at the start nothing was typed before
                // it, and the text is left as it is.
                if (!StringUtils.isOnlyPointNumber(consumeMoneyEd.getText().toString())) {
                    if (s.length() > 0 && selectionStart > 0) {
                        //删除输入的非数字
                        s.delete(selectionStart - 1, selectionEnd);
                        consumeMoneyEd.setText(s);
                        consumeMoneyEd.setSelection(s.length());
                    }
                }
            }
        });
    }

    /**
     * Asks before leaving with an unsent plan. Only the right-hand "是" button has a listener, and
     * it dismisses the dialog and finishes.
     */
    @Override
    public void onClickLeftButton() {
        DialogUtils.showDialogCustomListener(this, "提示", "计划还未提交，是否退出？", "否", "是", new DialogManager.OnRightButtonClickListener() {
            @Override
            public void onButonClick(AlertDialogS dialogS) {
                dialogS.dismiss();
                finish();
            }
        });
    }

    /**
     * Each check reads the text shown on screen, not the stored strings, and the first empty field
     * shows a toast and stops. Because a new repeat type clears the content text, the content must
     * be picked again after any type change.
     */
    @Override
    public void onClickRightButton() {
        if (StringUtils.isEmpty(startTimeTv.getText().toString().trim())) {
            ToastUtils.showToast(this, "请选择开始日期");
            return;
        }
        if (StringUtils.isEmpty(endDataTv.getText().toString().trim())) {
            ToastUtils.showToast(this, "请选择结束日期");
            return;
        }
        if (StringUtils.isEmpty(replayTypeTv.getText().toString().trim())) {
            ToastUtils.showToast(this, "请选择重复类型");
            return;
        }
        if (StringUtils.isEmpty(replayContentTv.getText().toString().trim())) {
            ToastUtils.showToast(this, "请选择重复内容");
            return;
        }
        if (StringUtils.isEmpty(consumeMoneyEd.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入消费金额");
            return;
        }
        DialogUtils.showDialogCustomListener(this, "提示", "请确认计划是否正确，计划提交后不可更改", "不提交", "确认提交", new DialogManager.OnRightButtonClickListener() {
            @Override
            public void onButonClick(AlertDialogS dialogS) {
                // Confirmed submit. Request tag 1 makes loadDataSuccess open the deposit screen,
                // and the amount goes as a long of the typed value times 1000, rounded:
                // "12.5" sends 12500. repayTypeItem + 1 maps the picker index 0..2 to
                // 1..3.
                HttpRequestManager.addConsume(listBean.getCardId(), startDateStr, endDateStr, repayTypeItem + 1,
                        repayDay, Math.round(Double.parseDouble(consumeMoneyEd.getText().toString().trim()) * 1000), planPresenter, 1);
                dialogS.dismiss();
            }
        });
    }

    /**
     * One handler for the five tappable rows, dispatched on the view id.
     */
    @OnClick({R.id.start_date_layout, R.id.end_time_layout, R.id.replay_layout,
            R.id.replay_content_layout, R.id.review_consume_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_date_layout:
                // A null value makes the picker open on today's date, while an earlier pick
                // reopens it on that date.
                Long startLong = null;
                if (!StringUtils.isEmpty(startDateStr)) {
                    startLong = StringUtils.stringDateToLong(startDateStr, "yyyy-MM-dd");
                }
                onYearMonthDayPicker(startTimeTv, startDateTag, startLong);
                break;
            case R.id.end_time_layout:
                Long endLong = null;
                if (!StringUtils.isEmpty(endDateStr)) {
                    endLong = StringUtils.stringDateToLong(endDateStr, "yyyy-MM-dd");
                }
                onYearMonthDayPicker(endDataTv, endDateTag, endLong);
                break;
            case R.id.replay_layout:
                // true marks this as the repeat-type picker, so the choice updates repayTypeItem
                // rather than repayDay.
                onOptionPicker(replayTypeTv, repayTypeName, reTypeItem, true);
                break;
            case R.id.replay_content_layout:
                // Built on every content tap, but used only by the weekly and monthly branches.
                // The daily branch uses the in-page picker instead.
                Intent intent = new Intent(this, RepeatLogicActivity.class);
                switch (repayTypeItem) {
                    case 0:
                        onOptionPicker(replayContentTv, repayTypeDay, reTypeDay, false);
                        break;
                    case 1:
                        // Weekly asks RepeatLogicActivity for logic WEEK and monthly for MONTH. The
                        // request code, not the extra, tells onActivityResult which reply came
                        // back.
                        intent.putExtra("logic", AppConstants.WEEK);
                        startActivityForResult(intent, RESULT_WEEK);
                        break;
                    case 2:
                        intent.putExtra("logic", AppConstants.MONTH);
                        startActivityForResult(intent, RESULT_MONTH);
                        break;
                }
                break;
            // Preview runs the same field checks as submit and then sends the same request with
            // tag 0, so loadDataSuccess fills the list and shows the fee instead of moving on.
            case R.id.review_consume_list:
                if (StringUtils.isEmpty(startTimeTv.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请选择开始日期");
                    return;
                }
                if (StringUtils.isEmpty(endDataTv.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请选择结束日期");
                    return;
                }
                if (StringUtils.isEmpty(replayTypeTv.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请选择重复类型");
                    return;
                }
                if (StringUtils.isEmpty(replayContentTv.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请选择重复内容");
                    return;
                }
                if (StringUtils.isEmpty(consumeMoneyEd.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入消费金额");
                    return;
                }
                HttpRequestManager.addConsume(listBean.getCardId(), startDateStr, endDateStr, repayTypeItem + 1,
                        repayDay, Math.round(Double.parseDouble(consumeMoneyEd.getText().toString().trim()) * 1000), planPresenter, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty reply is ignored, which keeps whatever content was chosen before.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == RESULT_MONTH) {
                // The monthly string is sent and shown unchanged.
                month = data.getStringExtra("return_date");

                repayDay = month;
                replayContentTv.setText(month);

            } else if (requestCode == RESULT_WEEK) {
                // Each weekday number from "1" to "7" becomes its label, and any other token is
                // skipped. For example, "1,3" is displayed as "周一,周三", while repayDay keeps "1,3".
                week = data.getStringExtra("return_date");
                repayDay = week;
                StringBuffer stringBuffer = new StringBuffer();
                if (!StringUtils.isEmpty(week)) {
                    String[] weekArray = week.split(",");
                    List<String> strList = Arrays.asList(weekArray);
                    for (int i = 0; i < strList.size(); i++) {
                        switch (strList.get(i)) {
                            case "1":
                                stringBuffer.append("周一").append(",");
                                break;
                            case "2":
                                stringBuffer.append("周二").append(",");
                                break;
                            case "3":
                                stringBuffer.append("周三").append(",");
                                break;
                            case "4":
                                stringBuffer.append("周四").append(",");
                                break;
                            case "5":
                                stringBuffer.append("周五").append(",");
                                break;
                            case "6":
                                stringBuffer.append("周六").append(",");
                                break;
                            case "7":
                                stringBuffer.append("周日").append(",");
                                break;
                        }
                    }
                }
                // Removes the trailing comma left by the loop. An empty reply leaves the buffer
                // empty and clears the shown text.
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                replayContentTv.setText(stringBuffer.toString());
            }
        }
    }

    /**
     * 选择日期
     */
    public void onYearMonthDayPicker(final TextView view, final int dateTag, Long timeLong) {
        // Starts from the current time and moves to timeLong only when one was given.
        Calendar c = Calendar.getInstance();
        if (timeLong != null) {
            c.setTimeInMillis(timeLong);
        }
        DatePicker picker = new DatePicker(this);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(2016, 8, 29);
        picker.setCancelTextSize(16);
        picker.setSubmitTextSize(16);
        // Calendar.MONTH counts from 0 but the picker counts from 1, so January (0) is passed as
        // 1.
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
        picker.setTextColor(ContextCompat.getColor(this, R.color.color_666666), ContextCompat.getColor(this, R.color.color_b2b2b2));
        picker.setCanceledOnTouchOutside(true);
        picker.setTopLineColor(ContextCompat.getColor(this, R.color.color_e5e5e5));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_e5e5e5));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // time is the value sent to the server and re-parsed later, while showTime is only
                // the on-screen form with Chinese year, month and day markers.
                String time = year + "-" + month + "-" + day;
                String showTime = year + "年" + month + "月" + day + "日";
                // dateTag 1 stores the start date and 2 stores the end date, matching the
                // startDateTag and endDateTag fields.
                if (dateTag == 1) {
                    startDateStr = time;
                } else if (dateTag == 2) {
                    endDateStr = time;
                }
                view.setText(showTime);
            }
        });
        picker.show();
    }

    /**
     * 选项选择器(自定义项)
     */
    public void onOptionPicker(final TextView view, String[] strings, int reType, final boolean isType) {
        // isType decides what a pick updates: the repeat type when true, or the every-N-days
        // content when false.
        OptionPicker picker = new OptionPicker(this, strings);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0);
        picker.setSelectedIndex(reType);
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setCancelTextSize(16);
        picker.setSubmitTextSize(16);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
        picker.setTextColor(ContextCompat.getColor(this, R.color.color_666666), ContextCompat.getColor(this, R.color.color_b2b2b2));
        picker.setCanceledOnTouchOutside(true);
        picker.setTopLineColor(ContextCompat.getColor(this, R.color.color_e5e5e5));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_e5e5e5));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // A new repeat type clears the shown content, so the content must be chosen again
                // to match the type.
                if (isType) {
                    repayTypeItem = index;
                    replayContentTv.setText("");
                    reTypeItem = index;
                } else {
                    // Index 0 gives "1", so the stored value is the day count itself rather than
                    // the picker index.
                    repayDay = index + 1 + "";
                    reTypeDay = index;
                }
                view.setText(item);
            }
        });
        picker.show();
    }


    /**
     * Ends the refresh animation at once, since there is nothing to reload.
     */
    @Override
    public void onRefresh() {
        consumePlanList.refreshComplete();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Dispatches on the response type. For a consumption response, the request tag picks preview
     * (0) or submit (1).
     */
    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        if (data != null) {
            if (data instanceof AddConsumptionResponse) {
                AddConsumptionResponse addConsumptionResponse = (AddConsumptionResponse) data;
                if (requestTag == 0) {
                    // Replaces the preview rows with the returned plan list. The fee is then shown
                    // through cutTwoStr after a "￥" sign.
                    reViewCustomPlanAdapter.setDate(addConsumptionResponse.getList());
                    DialogUtils.showNormalDialog(this, "提示", "本次消费预计手续费为\n￥" + StringUtils.cutTwoStr(addConsumptionResponse.getFee()));
                } else if (requestTag == 1) {
                    // Passes the submit response, the card id and the name of this screen on to
                    // PayPromiseMoneyActivity.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intent_object", addConsumptionResponse);
                    bundle.putInt("card_id", listBean.getCardId());
                    bundle.putString("from", "AddConsumePlanActivity");
                    startActivity(PayPromiseMoneyActivity.class, bundle);
                }
            } else if (data instanceof SampleResponse) {
                // A plain response closes both CardInfoActivity and this screen.
                BaseApplication.finishSingleActivityByClass(CardInfoActivity.class);
                finish();
            }
        }
    }

    @Override
    public void loadDataError(Throwable t, int requestTag) {

    }

    @Override
    public void loadDataFailure(int businessCode, String message, int requestTag) {
        // A business failure on either request shows the server's message.
        ToastUtils.showToast(this, message);
    }
}
