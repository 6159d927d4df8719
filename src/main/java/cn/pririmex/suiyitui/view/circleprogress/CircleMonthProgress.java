package cn.pririmex.suiyitui.view.circleprogress;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 月度工资仪表盘（蓝色）.
 * <p>
 * A gauge from 0 to {@link #setMaxValue(float)}: {@link #setValue(float)} moves the arc and the
 * number in the middle, {@link #reset()} goes back to 0, {@link #setUnit(String)} is the text under
 * the number and {@link #setPrecision(int)} its decimals.
 */
public class CircleMonthProgress extends BaseCircleProgress {

    public CircleMonthProgress(Context context) {
        super(context);
    }

    public CircleMonthProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleMonthProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getArcColor() {
        return Color.parseColor("#2196F3");
    }

    @Override
    int getBgArcColor() {
        return Color.parseColor("#BBDEFB");
    }

    @Override
    int getValueColor() {
        return Color.parseColor("#1565C0");
    }

    @Override
    int getUnitColor() {
        return Color.parseColor("#666666");
    }
}
