package cn.pririmex.suiyitui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * 跳动的数字.
 * <p>
 * Set the target number as the text, then call {@link #dance()}: the text counts up from 0 to that
 * number over {@link #setDuration(int)} milliseconds, each step written with
 * {@link #setFormat(String)}, and ends exactly on the formatted target (for example "12.5" with
 * "%.2f" ends on "12.50"). Text that is not a number is left as it is.
 */
public class DancingNumberView extends TextView {

    private static final String DEFAULT_FORMAT = "%.2f";

    private int duration = 1000;
    private String format = DEFAULT_FORMAT;

    private ValueAnimator animator;
    private String finalText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Writes the final text when the duration is over, even if the animation frames lag behind
     * the clock.
     */
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finishDance();
        }
    };

    public DancingNumberView(Context context) {
        super(context);
    }

    public DancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DancingNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getDuration() {
        return duration;
    }

    /**
     * @param duration animation length in milliseconds; 0 or less shows the target at once
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFormat() {
        return format;
    }

    /**
     * @param format a {@link String#format} pattern such as "%.2f" (or "%d" for whole numbers)
     */
    public void setFormat(String format) {
        this.format = format == null ? DEFAULT_FORMAT : format;
    }

    /**
     * Animates from 0 to the number currently in the text.
     */
    public void dance() {
        // A previous dance still running would overwrite the new text on its next frame.
        stopDance();
        CharSequence current = getText();
        String text = current == null ? "" : current.toString().trim().replace(",", "");
        final double target;
        try {
            target = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return;
        }
        if (Double.isNaN(target) || Double.isInfinite(target)) {
            return;
        }
        finalText = formatNumber(target);
        if (duration <= 0 || target == 0) {
            String end = finalText;
            finalText = null;
            setText(end);
            return;
        }
        setText(formatNumber(0));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (finalText == null) {
                    return;
                }
                float fraction = animation.getAnimatedFraction();
                if (fraction >= 1f) {
                    setText(finalText);
                } else {
                    setText(formatNumber(target * (Float) animation.getAnimatedValue()));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishDance();
            }
        });
        animator.start();
        handler.postDelayed(finishRunnable, duration);
    }

    /**
     * @return true while the number is still counting up
     */
    public boolean isDancing() {
        return finalText != null;
    }

    /**
     * Ends a running dance: the text jumps to its final value.
     */
    private void finishDance() {
        handler.removeCallbacks(finishRunnable);
        String end = finalText;
        finalText = null;
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.removeAllUpdateListeners();
            running.removeAllListeners();
            running.cancel();
        }
        if (end != null) {
            setText(end);
        }
    }

    private void stopDance() {
        handler.removeCallbacks(finishRunnable);
        finalText = null;
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.removeAllUpdateListeners();
            running.removeAllListeners();
            running.cancel();
        }
    }

    private String formatNumber(double value) {
        try {
            return String.format(Locale.US, format, value);
        } catch (IllegalFormatException e) {
            // Integer patterns such as "%d" need a whole number.
            try {
                return String.format(Locale.US, format, Math.round(value));
            } catch (IllegalFormatException e2) {
                return String.valueOf(value);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaves the final number in place instead of a value caught mid-way.
        finishDance();
        super.onDetachedFromWindow();
    }
}
