// Stand-in for the wheel picker library (com.aigestudio.wheelpicker), not the real library.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items the user scrolls to pick one, built on a framework
 * NumberPicker (not cyclic, not editable). Items are shown with String.valueOf. Usable from XML;
 * it reads no custom attributes.
 */
public class WheelPicker extends FrameLayout {

    private final NumberPicker mPicker;
    private final List<String> mData = new ArrayList<String>();

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPicker = new NumberPicker(context);
        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPicker.setWrapSelectorWheel(false);
        addView(mPicker, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setData(null);
    }

    /** Replaces the items; the first one becomes selected. A null or empty list shows nothing. */
    public void setData(List data) {
        mData.clear();
        if (data != null) {
            for (Object item : data) {
                mData.add(String.valueOf(item));
            }
        }
        // The displayed values must be cleared before the range shrinks below their count.
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        if (mData.isEmpty()) {
            mPicker.setMaxValue(0);
            mPicker.setDisplayedValues(new String[]{""});
            mPicker.setEnabled(false);
        } else {
            mPicker.setMaxValue(mData.size() - 1);
            mPicker.setDisplayedValues(mData.toArray(new String[mData.size()]));
            mPicker.setEnabled(true);
        }
        mPicker.setWrapSelectorWheel(false);
        mPicker.setValue(0);
    }

    /** The items as shown. */
    public List<String> getData() {
        return new ArrayList<String>(mData);
    }

    /** Scrolls to the item at position, clamped to the item range. */
    public void setSelectedItemPosition(int position) {
        if (mData.isEmpty()) {
            return;
        }
        int p = Math.max(0, Math.min(position, mData.size() - 1));
        mPicker.setValue(p);
    }

    /** Position of the item the wheel currently rests on (0 when there are no items). */
    public int getCurrentItemPosition() {
        return mPicker.getValue();
    }

    /** Colour of the item texts (the selected one sits in the middle of the wheel). */
    public void setSelectedItemTextColor(int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            mPicker.setTextColor(color);
        }
    }
}
