package cn.pririmex.suiyitui.view.datepicker;

import android.content.Context;

/**
 * 日期时间选择器.
 * <p>
 * A bottom dialog with year, month and day wheels (and hour and minute unless
 * {@link #showSpecificTime(boolean)} hides them) limited to the start..end range. Confirm hands
 * the picked date to {@link ResultHandler#handle(String)} as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker extends BaseDatePicker {

    /**
     * Receives the picked date, "yyyy-MM-dd HH:mm".
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private final ResultHandler handler;

    /**
     * @param title     the dialog's title
     * @param handler   told the picked date on confirm
     * @param startDate the earliest date that can be picked, "yyyy-MM-dd HH:mm"
     * @param endDate   the latest date that can be picked, "yyyy-MM-dd HH:mm"
     */
    public CustomDatePicker(Context context, String title, ResultHandler handler, String startDate, String endDate) {
        super(context, title, startDate, endDate, false);
        this.handler = handler;
    }

    @Override
    void onConfirm(String time) {
        if (handler != null) {
            handler.handle(time);
        }
    }
}
