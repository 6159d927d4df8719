package cn.pririmex.suiyitui.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

/**
 * 幸运大转盘.
 * <p>
 * A wheel of 10 sectors numbered clockwise from the one under the pointer (at the top) when the
 * wheel is at rest in its start position: even sectors are the prizes (0 special, 2 first,
 * 4 second, 6 third, 8 fourth), odd sectors are "no prize". {@link #luckyStart(int)} sets the
 * wheel spinning at full speed toward a sector; {@link #luckEnd()} makes it slow down and come to
 * rest with that sector under the pointer within {@link #STOP_DURATION} ms, after which
 * {@link #isStart()} is false again.
 */
public class LuckyPan extends View {

    public static final int COUNT = 10;
    private static final float SECTOR_ANGLE = 360f / COUNT;
    /**
     * The pointer is at the top; 0 degrees on the canvas is at three o'clock.
     */
    private static final float POINTER_ANGLE = 270f;
    /**
     * One turn at full speed.
     */
    private static final long TURN_DURATION = 600;
    /**
     * Time from luckEnd() to rest; the lottery screen shows its result 3000 ms after it.
     */
    public static final long STOP_DURATION = 2500;
    /**
     * Whole turns made while slowing down.
     */
    private static final int STOP_TURNS = 4;

    private static final int COLOR_PRIZE = Color.parseColor("#FFD54F");
    private static final int COLOR_NO_PRIZE = Color.parseColor("#FF8A65");
    private static final int COLOR_BORDER = Color.parseColor("#E65100");
    private static final int COLOR_TEXT = Color.parseColor("#7A2E00");
    private static final String NO_PRIZE = "谢谢参与";
    private static final String NO_PRIZE_FANTI = "謝謝參與";
    private static final String PRIZE_SUFFIX = "奖";
    private static final String PRIZE_SUFFIX_FANTI = "獎";

    /**
     * Rotation of the wheel in degrees, clockwise, 0..360.
     */
    private float rotation;
    private int targetIndex = -1;
    private boolean isStart;
    private boolean isShouldEnd;

    private ValueAnimator spinAnimator;
    private ValueAnimator stopAnimator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            finishSpin();
        }
    };

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path textPath = new Path();
    private String[] labels;

    public LuckyPan(Context context) {
        super(context);
        init();
    }

    public LuckyPan(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LuckyPan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        sectorPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(COLOR_BORDER);
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @return true from luckyStart() until the wheel has come to rest
     */
    public boolean isStart() {
        return isStart;
    }

    /**
     * @return true once luckEnd() has been called, until the wheel has come to rest
     */
    public boolean isShouldEnd() {
        return isShouldEnd;
    }

    /**
     * @return the sector the wheel is spinning toward or last stopped at, or -1
     */
    public int getTargetIndex() {
        return targetIndex;
    }

    /**
     * @return the sector under the pointer now
     */
    public int getIndexUnderPointer() {
        // Sector i covers [rotation + i * 36, rotation + (i + 1) * 36) on the canvas.
        float angle = normalize(POINTER_ANGLE - rotation);
        return ((int) (angle / SECTOR_ANGLE)) % COUNT;
    }

    /**
     * @return the wheel's rotation in degrees, 0..360
     */
    public float getRotationAngle() {
        return rotation;
    }

    /**
     * Starts spinning toward a sector (0..9). While already spinning only the target changes.
     */
    public void luckyStart(int index) {
        targetIndex = ((index % COUNT) + COUNT) % COUNT;
        if (isStart) {
            return;
        }
        isStart = true;
        isShouldEnd = false;
        final float from = rotation;
        spinAnimator = ValueAnimator.ofFloat(0f, 360f);
        spinAnimator.setDuration(TURN_DURATION);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = normalize(from + (Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        spinAnimator.start();
    }

    /**
     * Begins slowing down, so the wheel stops with the target sector's middle under the pointer.
     */
    public void luckEnd() {
        if (!isStart || isShouldEnd) {
            return;
        }
        isShouldEnd = true;
        stopSpinAnimator();
        final float from = rotation;
        // The rotation that puts the middle of the target sector under the pointer.
        float rest = normalize(POINTER_ANGLE - (targetIndex * SECTOR_ANGLE + SECTOR_ANGLE / 2));
        float delta = normalize(rest - from) + 360f * STOP_TURNS;
        final float to = from + delta;
        stopAnimator = ValueAnimator.ofFloat(from, to);
        stopAnimator.setDuration(STOP_DURATION);
        stopAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
        stopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = normalize((Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        stopAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishSpin();
            }
        });
        stopAnimator.start();
        // Comes to rest on time even when animation frames lag behind the clock.
        handler.postDelayed(stopRunnable, STOP_DURATION);
    }

    /**
     * Puts the wheel at rest on the target sector.
     */
    private void finishSpin() {
        handler.removeCallbacks(stopRunnable);
        stopSpinAnimator();
        ValueAnimator running = stopAnimator;
        stopAnimator = null;
        if (running != null) {
            running.removeAllUpdateListeners();
            running.removeAllListeners();
            running.cancel();
        }
        if (targetIndex >= 0) {
            rotation = normalize(POINTER_ANGLE - (targetIndex * SECTOR_ANGLE + SECTOR_ANGLE / 2));
        }
        isStart = false;
        isShouldEnd = false;
        invalidate();
    }

    private void stopSpinAnimator() {
        ValueAnimator running = spinAnimator;
        spinAnimator = null;
        if (running != null) {
            running.removeAllUpdateListeners();
            running.cancel();
        }
    }

    private static float normalize(float angle) {
        float a = angle % 360f;
        return a < 0 ? a + 360f : a;
    }

    private String[] getLabels() {
        if (labels == null) {
            boolean simplified = StringUtils.equals(PreferencesUtils.getString(getContext(), "language", "1"), "1");
            String noPrize = simplified ? NO_PRIZE : NO_PRIZE_FANTI;
            int[] prizeIds = simplified
                    ? new int[]{R.string.special, R.string.one, R.string.two, R.string.three, R.string.four}
                    : new int[]{R.string.special_fanti, R.string.one_fanti, R.string.two_fanti, R.string.three_fanti, R.string.four_fanti};
            labels = new String[COUNT];
            String prizeSuffix = simplified ? PRIZE_SUFFIX : PRIZE_SUFFIX_FANTI;
            for (int i = 0; i < COUNT; i++) {
                if (i % 2 == 0) {
                    // 等级名称如"一等"，转盘上显示"一等奖"
                    String level = getContext().getString(prizeIds[i / 2]);
                    labels[i] = level.endsWith(PRIZE_SUFFIX) || level.endsWith(PRIZE_SUFFIX_FANTI) ? level : level + prizeSuffix;
                } else {
                    labels[i] = noPrize;
                }
            }
        }
        return labels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280,
                getResources().getDisplayMetrics());
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        int size = Math.min(width, height);
        // 转盘是正方形
        setMeasuredDimension(size, size);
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
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        float radius = size / 2f - 2;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        borderPaint.setStrokeWidth(Math.max(2f, size / 100f));
        textPaint.setTextSize(size / 18f);
        String[] texts = isInEditMode() ? null : getLabels();

        for (int i = 0; i < COUNT; i++) {
            float startAngle = rotation + i * SECTOR_ANGLE;
            sectorPaint.setColor(i % 2 == 0 ? COLOR_PRIZE : COLOR_NO_PRIZE);
            canvas.drawArc(rect, startAngle, SECTOR_ANGLE, true, sectorPaint);
            canvas.drawArc(rect, startAngle, SECTOR_ANGLE, true, borderPaint);
            if (texts != null) {
                // 文字沿扇形外沿排列
                textPath.reset();
                textPath.addArc(rect, startAngle, SECTOR_ANGLE);
                canvas.drawTextOnPath(texts[i], textPath, 0, textPaint.getTextSize() * 1.6f, textPaint);
            }
        }
        canvas.drawCircle(cx, cy, radius, borderPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the screen mid-spin puts the wheel at rest at once.
        if (isStart) {
            finishSpin();
        }
        super.onDetachedFromWindow();
    }
}
