/*
 * Static helpers: an amount rounded to two decimals as plain text, and one icon on a TextView side
 * chosen by the side codes below.
 */
package cn.pririmex.suiyitui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 通用工具类
 */
public class CommonUtils {

    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 4;

    private CommonUtils() {
    }

    /**
     * 金额保留两位小数（四舍五入），不带千分位，如 1234.5 → "1234.50"；结果可再用 Double.parseDouble 解析
     */
    public static String formatincometext(double value) {
        // Checked first: BigDecimal would throw NumberFormatException on Double.toString's "NaN"
        // or "Infinity".
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }
        // Rounding Double.toString's text avoids binary error: 1.005 rounds HALF_UP to "1.01",
        // where new BigDecimal(1.005) holds 1.00499… and gives "1.00".
        return String.format(Locale.US, "%.2f",
                new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * 给 TextView 设置一个图标：side 1 左、2 上、3 右、4 下
     */
    public static void setDrawable(Context context, TextView textView, int res, int side) {
        Drawable drawable = ContextCompat.getDrawable(context, res);
        if (drawable != null) {
            // setCompoundDrawables uses the bounds, so an unbounded icon would not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Each branch resets all four sides; any other side value, LEFT included, goes left.
        switch (side) {
            case TOP:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case RIGHT:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case BOTTOM:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
        }
    }
}
