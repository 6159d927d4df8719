// Stand-in for the image picker library's ImagePicker (com.lzy.imagepicker), not the real library.
package com.lzy.imagepicker;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

/**
 * Settings shared by the picker screens (ui.ImageGridActivity, ui.ImagePreviewDelActivity),
 * with the request/result codes and extra names of the real library. The stand-in takes no
 * pictures and crops nothing: showCamera, crop and style are kept as set but have no effect.
 */
public class ImagePicker {

    public static final int REQUEST_CODE_TAKE = 1001;
    public static final int REQUEST_CODE_CROP = 1002;
    public static final int REQUEST_CODE_PREVIEW = 1003;
    /** Result code of a finished pick (and of the preview screen, see ImagePreviewDelActivity). */
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;

    /** ArrayList&lt;ImageItem&gt; of the picked images, in the grid's result. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    /** ArrayList&lt;ImageItem&gt; shown by (and returned from) the preview screen. */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    /** true: the preview shows EXTRA_IMAGE_ITEMS; false: the images the grid last listed. */
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    private static ImagePicker mInstance;

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private boolean showCamera = true;
    private boolean crop = true;
    private ArrayList<ImageItem> currentImageFolderItems = new ArrayList<ImageItem>();

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** The app's loader, or null when none was set. */
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** true: taps toggle a selection of up to selectLimit images; false: a tap picks one. */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /** The images the grid screen listed last (read by the preview when EXTRA_FROM_ITEMS is false). */
    public ArrayList<ImageItem> getCurrentImageFolderItems() {
        return new ArrayList<ImageItem>(currentImageFolderItems);
    }

    public void setCurrentImageFolderItems(ArrayList<ImageItem> items) {
        currentImageFolderItems = items == null ? new ArrayList<ImageItem>() : new ArrayList<ImageItem>(items);
    }
}
