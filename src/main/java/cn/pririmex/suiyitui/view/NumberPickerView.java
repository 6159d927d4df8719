package cn.pririmex.suiyitui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚动选择器.
 * <p>
 * A framework {@link NumberPicker} showing a list of labels. The value runs from
 * {@link #getMinValue()} (0 after {@link #setDisplayedValuesAndPickedIndex}) to the last label, so
 * the shown label is {@code getDisplayedValues()[getValue() - getMinValue()]}. The value-change
 * listener is told about every change, whether the user scrolls or the code calls
 * {@link #setValue(int)}; {@link #setDisplayedValuesAndPickedIndex} sets the start position
 * without telling it.
 */
public class NumberPickerView extends NumberPicker {

    /**
     * Scroll states, as {@link NumberPicker.OnScrollListener}.
     */
    public static final int SCROLL_STATE_IDLE = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;
    public static final int SCROLL_STATE_TOUCH_SCROLL = NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
    public static final int SCROLL_STATE_FLING = NumberPicker.OnScrollListener.SCROLL_STATE_FLING;

    public interface OnScrollListener {
        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private OnScrollListener onScrollListener;
    private OnValueChangeListener onValueChangeListener;

    public NumberPickerView(Context context) {
        super(context);
        init();
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 只能滚动选择，不弹出键盘输入
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        super.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChange(NumberPickerView.this, scrollState);
                }
            }
        });
        super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyValueChange(oldVal, newVal);
            }
        });
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    /**
     * Moves to a value (clamped to the range, or wrapped when the wheel wraps) and tells the
     * value-change listener when it changed.
     */
    @Override
    public void setValue(int value) {
        int oldVal = getValue();
        super.setValue(value);
        int newVal = getValue();
        if (oldVal != newVal) {
            notifyValueChange(oldVal, newVal);
        }
    }

    /**
     * Shows the labels, one value per label from 0, and picks the label at pickedIndex (clamped to
     * the list). The value-change listener is not told.
     *
     * @param needRefresh redraws at once when true; the picker redraws on its next frame anyway
     */
    public void setDisplayedValuesAndPickedIndex(String[] values, int pickedIndex, boolean needRefresh) {
        // The old labels must go first: the framework checks the labels against the range.
        super.setDisplayedValues(null);
        if (values == null || values.length == 0) {
            super.setMinValue(0);
            super.setMaxValue(0);
            super.setValue(0);
        } else {
            super.setMinValue(0);
            super.setMaxValue(values.length - 1);
            super.setDisplayedValues(values);
            int index = Math.max(0, Math.min(pickedIndex, values.length - 1));
            super.setValue(index);
        }
        if (needRefresh) {
            requestLayout();
            invalidate();
        }
    }

    /**
     * @return the label shown now, or null when there are no labels
     */
    public String getContentByCurrValue() {
        String[] values = getDisplayedValues();
        if (values == null) {
            return null;
        }
        int index = getValue() - getMinValue();
        return index >= 0 && index < values.length ? values[index] : null;
    }

    private void notifyValueChange(int oldVal, int newVal) {
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, oldVal, newVal);
        }
    }
}
