// Stand-in for the image picker library's ImageLoader (com.lzy.imagepicker), not the real library.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads a local image file into an ImageView for the picker's screens; the app supplies it.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
