// Stand-in for the image picker library's CropImageView (com.lzy.imagepicker), not the real library.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of the crop screen. The stand-in offers no cropping; only the crop frame styles
 * are used (as a picker setting).
 */
public class CropImageView extends ImageView {

    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
