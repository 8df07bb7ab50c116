/*
 * A minus, amount, plus counter: the constructor inflates the layout and wires both buttons to
 * onClick, which changes the amount by one inside its bounds, refreshes the text and notifies the
 * listener.
 */
package com.zendefen.yygj.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.yygj.R;

/**
 * A "− amount +" stepper. The amount starts at 1 and stays between 1 and the maximum given to
 * setGoods_storage; every change is reported to the OnAmountChangeListener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    private int amount = 1;
    /**
     * The upper bound defaults to 1, so increase does nothing until setGoods_storage raises it.
     */
    private int goods_storage = 1;
    private OnAmountChangeListener mListener;

    private TextView tvAmount;
    private TextView btnDecrease;
    private TextView btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this, true);
        tvAmount = (TextView) findViewById(R.id.amount_value);
        btnDecrease = (TextView) findViewById(R.id.amount_decrease);
        btnIncrease = (TextView) findViewById(R.id.amount_increase);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        tvAmount.setText(String.valueOf(amount));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * Only the bound changes; the current amount and its text are left as they are.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // With a bound of 3: from 3, increase falls to the else branch; from 1, decrease does too.
        if (i == R.id.amount_decrease && amount > 1) {
            amount--;
        } else if (i == R.id.amount_increase && amount < goods_storage) {
            amount++;
        } else {
            // Returning here skips the text update and the listener when a press hits a bound.
            return;
        }
        tvAmount.setText(String.valueOf(amount));
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
