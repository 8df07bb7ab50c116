/*
 * Maps a popup gravity to its enter or exit animation resource. Only Gravity.BOTTOM has one; every
 * other gravity gets -1.
 */
package com.zendefen.yygj.weight.optionPopWindow;

import android.view.Gravity;

import com.zendefen.yygj.R;

public class AnimateUtil {
    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.menu_in : R.anim.menu_out;
        }
        return INVALID;
    }
}
