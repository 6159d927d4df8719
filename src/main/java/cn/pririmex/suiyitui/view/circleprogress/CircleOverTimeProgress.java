package cn.pririmex.suiyitui.view.circleprogress;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 加班工资仪表盘（橙色）.
 * <p>
 * A gauge from 0 to {@link #setMaxValue(float)}: {@link #setValue(float)} moves the arc and the
 * number in the middle, {@link #reset()} goes back to 0, {@link #setUnit(String)} is the text under
 * the number and {@link #setPrecision(int)} its decimals.
 */
public class CircleOverTimeProgress extends BaseCircleProgress {

    public CircleOverTimeProgress(Context context) {
        super(context);
    }

    public CircleOverTimeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleOverTimeProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getArcColor() {
        return Color.parseColor("#FF9800");
    }

    @Override
    int getBgArcColor() {
        return Color.parseColor("#FFE0B2");
    }

    @Override
    int getValueColor() {
        return Color.parseColor("#FF6F00");
    }

    @Override
    int getUnitColor() {
        return Color.parseColor("#666666");
    }
}
