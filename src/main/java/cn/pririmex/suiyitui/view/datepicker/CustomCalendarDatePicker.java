package cn.pririmex.suiyitui.view.datepicker;

import android.content.Context;
import android.widget.TextView;

/**
 * 日历的日期选择器.
 * <p>
 * As {@link CustomDatePicker}, plus a "today" button that hands the present date and time to
 * {@link TodayResultHandler#todayHandle(String)}. With {@link #showSpecificDay(boolean)} false only
 * year and month are picked; the day of the date passed to {@link #show(String)} is kept (moved
 * back to the month's last day when the month is shorter). Both handlers get "yyyy-MM-dd HH:mm".
 */
public class CustomCalendarDatePicker extends BaseDatePicker {

    /**
     * Receives the present date and time, "yyyy-MM-dd HH:mm", when the today button is clicked.
     */
    public interface TodayResultHandler {
        void todayHandle(String time);
    }

    /**
     * Receives the picked date, "yyyy-MM-dd HH:mm", on confirm.
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private final TodayResultHandler todayHandler;
    private final ResultHandler handler;

    /**
     * @param title        the dialog's title
     * @param todayHandler told today's date when the today button is clicked
     * @param handler      told the picked date on confirm
     * @param startDate    the earliest date that can be picked, "yyyy-MM-dd HH:mm"
     * @param endDate      the latest date that can be picked, "yyyy-MM-dd HH:mm"
     */
    public CustomCalendarDatePicker(Context context, String title, TodayResultHandler todayHandler,
                                    ResultHandler handler, String startDate, String endDate) {
        super(context, title, startDate, endDate, true);
        this.todayHandler = todayHandler;
        this.handler = handler;
    }

    @Override
    void onConfirm(String time) {
        if (handler != null) {
            handler.handle(time);
        }
    }

    @Override
    void onToday(String time) {
        if (todayHandler != null) {
            todayHandler.todayHandle(time);
        }
    }

    @Override
    public TextView getTodayButton() {
        return super.getTodayButton();
    }
}
