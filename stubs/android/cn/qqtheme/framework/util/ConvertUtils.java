// Small stand-in for cn.qqtheme.framework.util.ConvertUtils (the AndroidPicker library, not to
// be had here): dp to pixels.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    public static int toPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
