package cn.pririmex.suiyitui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 可以识别手势的GridView.
 * <p>
 * Every touch that reaches the grid, including touches over clickable cells, is given to the
 * gesture detector set with {@link #setGestureDetector(GestureDetector)} before the grid and its
 * cells handle it, so a fling anywhere on the grid is seen. Taps still reach the cells and the
 * grid's item handling. When the detector consumes an up event (a fling), the cells get a cancel
 * instead, so a swipe is not also taken as a tap.
 * <p>
 * A touch listener set with {@link #setOnTouchListener(OnTouchListener)} is still called for the
 * touches the grid handles itself. While a detector is set, each event is fed to it only once: a
 * listener called for an event the grid has already fed gets the detector's answer for it
 * instead of being run again (the calendar's listener only forwards to the same detector).
 */
public class MyGestureGridView extends GridView {

    private GestureDetector gestureDetector;
    private OnTouchListener touchListener;
    /**
     * True while an event that has already been fed to the detector is being dispatched.
     */
    private boolean fedToDetector;
    private boolean detectorResult;

    public MyGestureGridView(Context context) {
        super(context);
    }

    public MyGestureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGestureGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
        if (listener == null) {
            super.setOnTouchListener(null);
            return;
        }
        super.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (fedToDetector) {
                    return detectorResult;
                }
                return touchListener != null && touchListener.onTouch(v, event);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector == null || fedToDetector) {
            return super.dispatchTouchEvent(ev);
        }
        boolean consumed = gestureDetector.onTouchEvent(ev);
        fedToDetector = true;
        detectorResult = consumed;
        try {
            if (consumed && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                // 手势已处理（滑动翻页），子项不应再当作点击
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
            return super.dispatchTouchEvent(ev) || consumed;
        } finally {
            fedToDetector = false;
            detectorResult = false;
        }
    }
}
