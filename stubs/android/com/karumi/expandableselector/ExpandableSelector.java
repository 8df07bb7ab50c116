// Small stand-in for com.karumi.expandableselector.ExpandableSelector (the ExpandableSelector
// library, not to be had here): shows the views of its items stacked one under another;
// collapsed it shows only the first, expanded all of them. It starts collapsed.
package com.karumi.expandableselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class ExpandableSelector extends LinearLayout {

    private boolean collapsed = true;

    public ExpandableSelector(Context context) {
        this(context, null);
    }

    public ExpandableSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void showExpandableItems(List<ExpandableItem> expandableItems) {
        for (ExpandableItem item : expandableItems) {
            addView(item.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        updateVisibility();
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void expand() {
        collapsed = false;
        updateVisibility();
    }

    public void collapse() {
        collapsed = true;
        updateVisibility();
    }

    private void updateVisibility() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == 0 || !collapsed ? View.VISIBLE : View.GONE);
        }
    }
}
