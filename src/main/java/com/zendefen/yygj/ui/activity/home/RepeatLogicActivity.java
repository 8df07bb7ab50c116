/*
 * Lets the user pick the days on which a plan repeats and returns them to the caller as one
 * comma-separated string. The "logic" extra chooses between month days 1 to 28 and week days 1 to
 * 7. initDate sets the title and fills the list before initView builds the adapter over that list,
 * so ButterKnife.bind and initDate must both run before initView. Confirming sorts the selection
 * numerically and returns it under "return_date" with RESULT_OK.
 */
package com.zendefen.yygj.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.google.common.base.Joiner;
import com.zendefen.yygj.R;
import com.zendefen.yygj.adapter.MyGridAdapter;
import com.zendefen.yygj.common.AppConstants;
import com.zendefen.yygj.view.MyItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RepeatLogicActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener {


    @BindView(R.id.repeat_logic_top)
    TopBarViewWithLayout repeatLogicTop;
    @BindView(R.id.title_msg)
    TextView titleMsg;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    /**
     * Shared with the adapter, which is built over this same list in initView.
     */
    private List<String> list = new ArrayList<>();
    private MyGridAdapter myGridAdapter;
    //设置重复的逻辑 1表示每个月，2表示每周
    private int logic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat_logic);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initDate();
        initView();
    }

    private void initDate() {
        if (getIntent() != null) {
            // A missing extra gives -1. If that matches neither constant, the list stays empty and
            // the title keeps its layout text.
            logic = getIntent().getIntExtra("logic", -1);
        }
        if (logic == AppConstants.MONTH) {
            titleMsg.setText("选择每月那几号，计划重复");
            // Only days 1 to 28 are offered, as the strings "1" to "28".
            for (int i = 0; i < 28; i++) {
                list.add((i + 1) + "");
            }
        } else if (logic == AppConstants.WEEK) {
            titleMsg.setText("选择每周那几天，计划重复");
            for (int i = 1; i < 8; i++) {
                list.add(i + "");
            }
        }


    }

    private void initView() {
        repeatLogicTop.setTvTitle("设置重复逻辑");
        repeatLogicTop.setOnTopBarClickListener(this);
        myGridAdapter = new MyGridAdapter(this, list);
        myGridAdapter.setLogic(logic);
        // Seven columns put the week on one row and the 28 month days on four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        recyclerView.addItemDecoration(new MyItemDecoration());
        recyclerView.setAdapter(myGridAdapter);
    }

    @Override
    public void onClickLeftButton() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED and no "return_date".
        finish();
    }

    @Override
    public void onClickRightButton() {

    }


    /**
     * 按数字升序排序
     */
    class NumericComparator implements Comparator<String> {

        /**
         * Integer.valueOf throws NumberFormatException for an entry that is not a whole number.
         */
        @Override
        public int compare(String lhs, String rhs) {
            // Numeric order, so "2" sorts before "10".
            return Integer.valueOf(lhs).compareTo(Integer.valueOf(rhs));
        }

    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {


        Intent intent = new Intent();
        // Sorting makes the result ascending, whatever order the days were tapped in.
        Collections.sort(myGridAdapter.getSelectList(), new NumericComparator());
        // For example, a selection of 3, 1 and 12 gives "1,3,12". No selection gives "".
        intent.putExtra("return_date", Joiner.on(",").join(myGridAdapter.getSelectList()));
        setResult(RESULT_OK, intent);
        finish();
    }
}
