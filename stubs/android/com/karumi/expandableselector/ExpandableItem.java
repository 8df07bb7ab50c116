// Small stand-in for com.karumi.expandableselector.ExpandableItem (the ExpandableSelector
// library, not to be had here): an item of ExpandableSelector that carries one view.
package com.karumi.expandableselector;

import android.view.View;

public class ExpandableItem {

    private View view;

    public ExpandableItem() {
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
