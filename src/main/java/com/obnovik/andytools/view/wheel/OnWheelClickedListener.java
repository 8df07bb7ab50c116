package com.obnovik.andytools.view.wheel;

/**
 * Interface for wheel item clicking
 */
public interface OnWheelClickedListener {

    /**
     * Callback method to be invoked when item clicked
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
