// Small stand-in for com.youth.banner.loader.ImageLoader (the Banner library, not to be had
// here): puts one banner image into the ImageView that the Banner shows.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
