/*
 * Shows a filter list as a full-screen popup with a dimmed backdrop and animations, and reports
 * the tapped row index to a listener. The constructor stores the data and selected code before
 * init builds the adapter from them, then loads the animations. show toggles the popup: it
 * displays it with the in animation or, if it is already showing, runs dismiss. dismiss plays the
 * out animation on the list content and only closes the window when that animation ends, with
 * isDismissing guarding against overlapping calls.
 */
package com.zendefen.yygj.weight.optionPopWindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.entity.BookFilter;

import java.util.List;

public class OptionPopu extends PopupWindow {
    private View conentView;
    /**
     * Fixed at BOTTOM, so getInAnimation and getOutAnimation load menu_in and menu_out.
     */
    private int gravity = Gravity.BOTTOM;
    private Animation inAnim, outAnim;
    private boolean isDismissing;
    Context context;
    OnPupuWindowClick onPupuWindowClick;
    ListView listView;
    View view;
    LinearLayout contentLayout;
    private List<BookFilter> bookFilters;

    private String selectedCode;

    public OptionPopu(Context context, List<BookFilter> data, String selectedCode) {
        this.context = context;
        this.bookFilters = data;
        // These fields must be set before init, which reads bookFilters and selectedCode to build
        // the adapter.
        this.selectedCode = selectedCode;
        init();
        initAnim();
    }

    private void initAnim() {
        inAnim = getInAnimation();
        outAnim = getOutAnimation();
    }

    /**
     * share_layout is the outer backdrop, and tapping it dismisses the popup. The list is added
     * inside contentLayout, which becomes the content.
     */
    private void init() {
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.share_layout, null);
        contentLayout = (LinearLayout) view.findViewById(R.id.share_big);
        conentView = LayoutInflater.from(context).inflate(R.layout.option_popup_menu, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView = (ListView) conentView.findViewById(R.id.popu_recyView);
        OptionAdapter adapter = new OptionAdapter(context, bookFilters, selectedCode);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored until setPopuWindClick is called. The popup stays open after a
                // tap, so closing it is left to the listener.
                if (onPupuWindowClick != null) {
                    onPupuWindowClick.onpopuclick(position);
                }
            }
        });

        contentLayout.addView(conentView);
        // An alpha of 150 out of 255 leaves the backdrop drawable partly see-through.
        contentLayout.getBackground().setAlpha(150);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);//点击空白处是否隐藏pupu  false不隐藏
        // A fully transparent background, so only contentLayout's dimmed backdrop is visible.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setContentView(contentLayout);
    }

    @Override
    public void dismiss() {
        // Repeated dismiss calls while the out animation runs do nothing. The window actually
        // closes through super.dismiss in onAnimationEnd, which also resets the flag for the next
        // show.
        if (!isDismissing) {
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isDismissing = false;
                    OptionPopu.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            conentView.startAnimation(outAnim);
            isDismissing = true;
        }
    }

    public void show(View view) {
        if (!isShowing()) {
            // Offsets the popup 20 pixels left of and above the anchor's lower-left corner, then
            // animates the list in.
            showAsDropDown(view, -20, -20);
            conentView.startAnimation(inAnim);
        } else {
            dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From Android N on, the height is cut to the space below the anchor. For example, on a
        // 1920-pixel-tall display with the anchor's visible bottom at 300, the popup gets a height
        // of 1620. Older versions keep MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    public Animation getInAnimation() {
        int res = AnimateUtil.getAnimationResource(this.gravity, true);
        return AnimationUtils.loadAnimation(context, res);
    }

    public Animation getOutAnimation() {
        int res = AnimateUtil.getAnimationResource(this.gravity, false);
        return AnimationUtils.loadAnimation(context, res);
    }

    /**
     * The listener receives the adapter position of each tapped row.
     */
    public void setPopuWindClick(OnPupuWindowClick onPupuWindowClick) {
        this.onPupuWindowClick = onPupuWindowClick;
    }

    public interface OnPupuWindowClick {
        void onpopuclick(int position);
    }
}
