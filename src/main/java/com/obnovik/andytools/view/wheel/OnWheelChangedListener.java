package com.obnovik.andytools.view.wheel;

/**
 * Interface for wheel changes notifying
 */
public interface OnWheelChangedListener {

    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel    target wheel
     * @param oldValue old value of the current item
     * @param newValue new value of the current item
     */
    public void onChanged(WheelView wheel, int oldValue, int newValue);
}
