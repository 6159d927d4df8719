package cn.pririmex.suiyitui.view.circleprogress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Locale;

/**
 * 圆弧进度仪表盘.
 * <p>
 * Draws a 270 degree background arc, a value arc over it in proportion to value / max (full when
 * the value is above the max, empty when below 0), and in the middle the value with the set number
 * of decimals and the unit text under it. {@link #setValue(float)} moves the arc and the number
 * from the shown value to the new one over {@link #ANIM_DURATION} ms; {@link #getValue()} gives
 * the new value at once.
 */
abstract class BaseCircleProgress extends View {

    static final long ANIM_DURATION = 1000;

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private float maxValue = 100f;
    private float value;
    /**
     * The value the arc and the text show now; it trails {@link #value} during the animation.
     */
    private float shownValue;
    private int precision = 0;
    private String unit = "";

    private final Paint bgArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private ValueAnimator animator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finishAnimation();
        }
    };

    BaseCircleProgress(Context context) {
        super(context);
        init();
    }

    BaseCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    BaseCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * @return the colour of the value arc
     */
    abstract int getArcColor();

    /**
     * @return the colour of the background arc
     */
    abstract int getBgArcColor();

    /**
     * @return the colour of the value text
     */
    abstract int getValueColor();

    /**
     * @return the colour of the unit text
     */
    abstract int getUnitColor();

    private void init() {
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
        bgArcPaint.setColor(getBgArcColor());

        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(getArcColor());

        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setFakeBoldText(true);
        valuePaint.setColor(getValueColor());

        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setColor(getUnitColor());
    }

    public float getMaxValue() {
        return maxValue;
    }

    /**
     * @param maxValue the value that fills the whole arc; 0 or less leaves the arc empty
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public int getPrecision() {
        return precision;
    }

    /**
     * @param precision decimals shown for the value
     */
    public void setPrecision(int precision) {
        this.precision = Math.max(0, precision);
        invalidate();
    }

    public String getUnit() {
        return unit;
    }

    /**
     * @param unit the text under the value
     */
    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    /**
     * @return the last value set (the target of a running animation)
     */
    public float getValue() {
        return value;
    }

    /**
     * @return the value the gauge shows at this moment
     */
    public float getShownValue() {
        return shownValue;
    }

    /**
     * @return the value as drawn in the middle, e.g. "1234.50" with precision 2
     */
    public String getValueText() {
        return formatValue(value);
    }

    /**
     * Moves the gauge to a value, animating from the value shown now.
     */
    public void setValue(float newValue) {
        stopAnimation();
        value = newValue;
        if (shownValue == newValue) {
            invalidate();
            return;
        }
        final float from = shownValue;
        final float to = newValue;
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownValue = animation.getAnimatedFraction() >= 1f ? to : (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishAnimation();
            }
        });
        animator.start();
        handler.postDelayed(finishRunnable, ANIM_DURATION);
    }

    /**
     * Back to 0 at once, without animation.
     */
    public void reset() {
        stopAnimation();
        value = 0f;
        shownValue = 0f;
        invalidate();
    }

    private void finishAnimation() {
        stopAnimation();
        shownValue = value;
        invalidate();
    }

    private void stopAnimation() {
        handler.removeCallbacks(finishRunnable);
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.removeAllUpdateListeners();
            running.removeAllListeners();
            running.cancel();
        }
    }

    private String formatValue(float v) {
        return String.format(Locale.US, "%." + precision + "f", v);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) dp(180);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        // 宽高不定时取正方形
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int size = Math.min(width, height);
            width = size;
            height = size;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(contentWidth, contentHeight);
        if (size <= 0) {
            return;
        }
        float stroke = Math.max(dp(4), size / 14f);
        bgArcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        float radius = size / 2f - stroke / 2f - 1;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // 背景圆弧
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, bgArcPaint);
        // 进度圆弧
        float ratio = maxValue > 0 ? shownValue / maxValue : 0f;
        ratio = Math.max(0f, Math.min(1f, ratio));
        if (ratio > 0f) {
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * ratio, false, arcPaint);
        }

        // 中间的数值和单位
        valuePaint.setTextSize(size / 6.5f);
        unitPaint.setTextSize(size / 13f);
        Paint.FontMetrics fm = valuePaint.getFontMetrics();
        float valueBaseline = cy - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(formatValue(shownValue), cx, valueBaseline, valuePaint);
        if (unit.length() > 0) {
            Paint.FontMetrics ufm = unitPaint.getFontMetrics();
            canvas.drawText(unit, cx, valueBaseline + fm.descent - ufm.ascent + dp(6), unitPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        finishAnimation();
        super.onDetachedFromWindow();
    }
}
