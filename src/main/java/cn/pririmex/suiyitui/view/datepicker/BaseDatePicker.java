/*
 * Builds a bottom dialog of five number wheels whose choices always stay inside a fixed date
 * range, and reports the picked date through onConfirm or the device's present time through
 * onToday. The constructor parses the range into start and end, starts selected at the range start
 * and builds every view once. show() moves selected into the range, and updatePickers hands each
 * wheel its limits and value. After any wheel turns, syncFromPickers reads the wheels back,
 * clampSelection narrows each field from year to minute using the ones before it, and
 * updatePickers rebuilds the wheels. selected is the state all these steps share.
 */
package cn.pririmex.suiyitui.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间选择对话框的公共部分.
 * <p>
 * A dialog with year, month, day, hour and minute wheels (framework NumberPickers), limited to the
 * start..end range given as "yyyy-MM-dd HH:mm": each wheel offers only the values that keep the
 * whole date inside the range. The confirm button gives the picked date as "yyyy-MM-dd HH:mm";
 * hidden wheels keep the values of the date passed to {@link #show(String)}, clamped to the
 * range and the month. Buttons carry the tags "cancel", "confirm" and "today" and the wheels
 * "year", "month", "day", "hour" and "minute", to be found with findViewWithTag on
 * {@code getDialog().getWindow().getDecorView()}.
 */
abstract class BaseDatePicker {

    /**
     * parse tries this pattern before FORMAT_DATE, so a string with a time keeps its hour and
     * minute, and a date-only string gets midnight.
     */
    static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    static final String FORMAT_DATE = "yyyy-MM-dd";

    public static final String TAG_CONFIRM = "confirm";
    public static final String TAG_CANCEL = "cancel";
    public static final String TAG_TODAY = "today";

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_BUTTON = Color.parseColor("#1E88E5");
    private static final int COLOR_DIVIDER = Color.parseColor("#E0E0E0");

    /**
     * Used to build every view, to convert dp values and to read the language preference.
     */
    final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvToday;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private TextView tvColon;

    /**
     * Range limits and the picked date as [year, month 1-12, day, hour, minute].
     */
    private final int[] start = new int[5];
    /**
     * start and end are fixed once the constructor has run; selected changes with show(), every
     * wheel change and getSelectedTime().
     */
    private final int[] end = new int[5];
    private final int[] selected = new int[5];

    /**
     * Kept apart from the wheels because setRange sets the wrap flag again after each range
     * rebuild, and applyLoop sets it directly.
     */
    private boolean yearLoop = true;
    private boolean monthLoop = true;
    private boolean dayLoop = true;
    private boolean hourLoop = true;
    private boolean minuteLoop = true;
    /**
     * These flags only hide wheels: syncFromPickers skips the hidden fields, so selected keeps
     * their values.
     */
    private boolean showTime = true;
    private boolean showDay = true;

    BaseDatePicker(Context context, String title, String startDate, String endDate, boolean withToday) {
        this.context = context;
        Date startTime = parse(startDate);
        Date endTime = parse(endDate);
        // A missing or unreadable limit falls back to a wide fixed range, so start and end are
        // never null below.
        if (startTime == null) {
            startTime = parse("1900-01-01 00:00");
        }
        if (endTime == null) {
            endTime = parse("2100-12-31 23:59");
        }
        // An end before the start collapses the range to the start minute, so every field's limits
        // come from start and end alone.
        if (endTime.before(startTime)) {
            endTime = startTime;
        }
        toFields(startTime, start);
        toFields(endTime, end);
        // selected starts at the range start; show() later replaces it with the requested date.
        toFields(startTime, selected);
        initDialog(title, withToday);
    }

    /**
     * Called with the picked date, "yyyy-MM-dd HH:mm", after the dialog closes.
     */
    abstract void onConfirm(String time);

    /**
     * Called with the present date and time, "yyyy-MM-dd HH:mm", after the dialog closes.
     */
    void onToday(String time) {
    }

    private boolean isSimplified() {
        // A missing "language" preference counts as "1", so the simplified strings are the
        // default; any other value picks the *_fanti strings.
        return StringUtils.equals(PreferencesUtils.getString(context, "language", "1"), "1");
    }

    private int dp(float dp) {
        // The cast truncates: at a density of 2.0, dp(48) gives 96 px, and at 1.5, dp(2.5) would
        // give 3 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private void initDialog(String title, boolean withToday) {
        dialog = new Dialog(context, R.style.NoTitleDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // 顶部：取消 标题 (今天) 确定
        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(dp(8), 0, dp(8), 0);
        // Read once here: button texts do not follow a language change made after the dialog is
        // built.
        boolean simplified = isSimplified();

        tvCancel = createButton(context.getString(simplified ? R.string.cancel : R.string.cancel_fanti), TAG_CANCEL);
        topBar.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));

        tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextColor(COLOR_TEXT);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        topBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        if (withToday) {
            tvToday = createButton(context.getString(simplified ? R.string.today : R.string.today_fanti), TAG_TODAY);
            topBar.addView(tvToday, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        }

        tvConfirm = createButton(context.getString(simplified ? R.string.confirm : R.string.confirm_fanti), TAG_CONFIRM);
        topBar.addView(tvConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(COLOR_DIVIDER);
        // The divider is 1 raw pixel high, not 1 dp.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // 年 月 日 时:分
        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        pickers.setPadding(dp(8), dp(8), dp(8), dp(8));
        // The tags let callers find the wheels with findViewWithTag on the dialog's decor view.
        yearPicker = createPicker("year");
        monthPicker = createPicker("month");
        dayPicker = createPicker("day");
        hourPicker = createPicker("hour");
        minutePicker = createPicker("minute");
        tvColon = new TextView(context);
        tvColon.setText(":");
        tvColon.setTextColor(COLOR_TEXT);
        tvColon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        pickers.addView(yearPicker, pickerParams());
        pickers.addView(monthPicker, pickerParams());
        pickers.addView(dayPicker, pickerParams());
        pickers.addView(hourPicker, pickerParams());
        // The colon shares the time wheels' visibility in applyVisibility.
        pickers.addView(tvColon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pickers.addView(minutePicker, pickerParams());
        root.addView(pickers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the wheels first makes the result match what is shown, clamped, rather
                // than the last stored selection; the dialog is dismissed before onConfirm runs.
                syncFromPickers();
                String time = format(selected);
                dialog.dismiss();
                onConfirm(time);
            }
        });
        if (tvToday != null) {
            tvToday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the device clock and ignores both the wheels and the start..end range.
                    String time = new SimpleDateFormat(FORMAT_DATE_TIME, Locale.CHINA).format(new Date());
                    dialog.dismiss();
                    onToday(time);
                }
            });
        }

        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // 前面的值变了，后面的可选范围跟着变
                syncFromPickers();
                // Example with range 2020-03-15 10:00 to 2021-06-20 18:30: from 2020-12-31 23:59,
                // turning the year to 2021 makes month max 6, so 12 becomes 6; then day max is 20,
                // hour max 18 and minute max 30, giving 2021-06-20 18:30.
                updatePickers();
            }
        };
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);
        dayPicker.setOnValueChangedListener(listener);
        hourPicker.setOnValueChangedListener(listener);
        minutePicker.setOnValueChangedListener(listener);
        // The wrap flags need no call here; setRange applies them on each updatePickers.
        applyVisibility();
    }

    private TextView createButton(String text, String tag) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTag(tag);
        button.setTextColor(COLOR_BUTTON);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(12), 0, dp(12), 0);
        button.setClickable(true);
        return button;
    }

    private NumberPicker createPicker(String tag) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        // Keeps the wheel's text field from taking focus, so values change only by scrolling or
        // tapping.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private LinearLayout.LayoutParams pickerParams() {
        // Zero width with weight 1 gives the visible wheels equal shares of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.leftMargin = dp(2);
        params.rightMargin = dp(2);
        return params;
    }

    /**
     * Shows or hides the hour and minute wheels. Hidden, the hour and minute of the date passed to
     * show() are kept.
     */
    public void showSpecificTime(boolean show) {
        showTime = show;
        applyVisibility();
    }

    /**
     * Shows or hides the day wheel (false: year and month only). Hidden, the day of the date
     * passed to show() is kept, moved back to the month's last day when the month is shorter.
     */
    public void showSpecificDay(boolean show) {
        showDay = show;
        applyVisibility();
    }

    /**
     * Whether all wheels wrap around from their last value to their first.
     */
    public void setIsLoop(boolean isLoop) {
        yearLoop = isLoop;
        monthLoop = isLoop;
        dayLoop = isLoop;
        hourLoop = isLoop;
        minuteLoop = isLoop;
        // Applied at once; later updatePickers calls apply the same flags again after each
        // rebuild.
        applyLoop();
    }

    public void setDayIsLoop(boolean isLoop) {
        dayLoop = isLoop;
        applyLoop();
    }

    public void setMonIsLoop(boolean isLoop) {
        monthLoop = isLoop;
        applyLoop();
    }

    /**
     * Opens the dialog at a date, "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" (a date outside the range is
     * moved to its nearest end; an unreadable one opens at the start of the range).
     */
    public void show(String time) {
        Date date = parse(time);
        if (date != null) {
            toFields(date, selected);
            // Comparing formatted strings works because format() pads every field to a fixed
            // width: "2019-12-31 23:59" sorts before "2020-01-01 00:00". An unreadable date skips
            // this block and leaves selected as it was.
            if (format(selected).compareTo(format(start)) < 0) {
                System.arraycopy(start, 0, selected, 0, selected.length);
            } else if (format(selected).compareTo(format(end)) > 0) {
                System.arraycopy(end, 0, selected, 0, selected.length);
            }
        }
        // Keeps every field inside the limits that updatePickers gives the wheels right after.
        clampSelection();
        updatePickers();
        dialog.show();
        // The width is set again once the dialog is shown, so the bottom sheet spans the screen.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public TextView getConfirmButton() {
        return tvConfirm;
    }

    public TextView getCancelButton() {
        return tvCancel;
    }

    public NumberPicker getYearPicker() {
        return yearPicker;
    }

    public NumberPicker getMonthPicker() {
        return monthPicker;
    }

    public NumberPicker getDayPicker() {
        return dayPicker;
    }

    public NumberPicker getHourPicker() {
        return hourPicker;
    }

    public NumberPicker getMinutePicker() {
        return minutePicker;
    }

    /**
     * @return the date the wheels show now, "yyyy-MM-dd HH:mm"
     */
    public String getSelectedTime() {
        // Also rewrites selected with the clamped wheel values, as a wheel change would.
        syncFromPickers();
        return format(selected);
    }

    TextView getTodayButton() {
        return tvToday;
    }

    private void applyVisibility() {
        if (dayPicker == null) {
            return;
        }
        dayPicker.setVisibility(showDay ? View.VISIBLE : View.GONE);
        int timeVisibility = showTime ? View.VISIBLE : View.GONE;
        hourPicker.setVisibility(timeVisibility);
        tvColon.setVisibility(timeVisibility);
        minutePicker.setVisibility(timeVisibility);
    }

    private void applyLoop() {
        if (yearPicker == null) {
            return;
        }
        yearPicker.setWrapSelectorWheel(yearLoop);
        monthPicker.setWrapSelectorWheel(monthLoop);
        dayPicker.setWrapSelectorWheel(dayLoop);
        hourPicker.setWrapSelectorWheel(hourLoop);
        minutePicker.setWrapSelectorWheel(minuteLoop);
    }

    /**
     * Reads the visible wheels into the selection and clamps it to the range.
     */
    private void syncFromPickers() {
        // Year and month wheels are always visible, so they are read every time.
        selected[0] = yearPicker.getValue();
        selected[1] = monthPicker.getValue();
        if (showDay) {
            selected[2] = dayPicker.getValue();
        }
        if (showTime) {
            selected[3] = hourPicker.getValue();
            selected[4] = minutePicker.getValue();
        }
        clampSelection();
    }

    /**
     * Moves each field, from year to minute, into the values allowed by the fields before it.
     */
    private void clampSelection() {
        // Order matters: minOf and maxOf for a later field look at the earlier fields, which must
        // already be clamped. Example with start 2020-03-15 10:00: selected 2020-02-10 08:00
        // becomes 2020-03-15 10:00, because each field in turn meets the start.
        for (int field = 0; field < 5; field++) {
            int min = minOf(field);
            int max = maxOf(field);
            if (selected[field] < min) {
                selected[field] = min;
            } else if (selected[field] > max) {
                selected[field] = max;
            }
        }
    }

    /**
     * @return true when every field before this one equals the range start's
     */
    private boolean atStart(int field) {
        // For field 0 the loop does nothing, so the year's limits are always start[0] and end[0].
        for (int i = 0; i < field; i++) {
            if (selected[i] != start[i]) {
                return false;
            }
        }
        return true;
    }

    private boolean atEnd(int field) {
        for (int i = 0; i < field; i++) {
            if (selected[i] != end[i]) {
                return false;
            }
        }
        return true;
    }

    private int minOf(int field) {
        if (atStart(field)) {
            return start[field];
        }
        // When an earlier field differs from the range start, the full span applies: month and day
        // from 1, hour and minute from 0.
        return field == 1 || field == 2 ? 1 : (field == 0 ? start[0] : 0);
    }

    private int maxOf(int field) {
        // Example with end 2021-06-20 18:30: in year 2021 the month max is 6; in year 2020 it is
        // 12.
        if (atEnd(field)) {
            return end[field];
        }
        switch (field) {
            case 0:
                return end[0];
            case 1:
                return 12;
            case 2:
                Calendar calendar = Calendar.getInstance();
                // clear() drops the present time so only year and month decide the result;
                // Calendar months are 0-based, hence -1. Feb 2024 gives 29, Feb 2023 gives 28.
                calendar.clear();
                calendar.set(selected[0], selected[1] - 1, 1);
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /**
     * Gives each wheel the values its field may take and moves it to the selection.
     */
    private void updatePickers() {
        // Year, month and day labels carry a suffix; hour and minute show bare two-digit numbers.
        setRange(yearPicker, minOf(0), maxOf(0), selected[0], "%d年", yearLoop);
        setRange(monthPicker, minOf(1), maxOf(1), selected[1], "%02d月", monthLoop);
        setRange(dayPicker, minOf(2), maxOf(2), selected[2], "%02d日", dayLoop);
        setRange(hourPicker, minOf(3), maxOf(3), selected[3], "%02d", hourLoop);
        setRange(minutePicker, minOf(4), maxOf(4), selected[4], "%02d", minuteLoop);
    }

    private static void setRange(NumberPicker picker, int min, int max, int value, String label, boolean loop) {
        // Same range with labels already set: only the value and wrap flag change, so the label
        // array is not rebuilt.
        if (picker.getMinValue() == min && picker.getMaxValue() == max && picker.getDisplayedValues() != null) {
            picker.setValue(value);
            picker.setWrapSelectorWheel(loop);
            return;
        }
        // The labels are checked against the range, so they go first and come back last.
        picker.setDisplayedValues(null);
        // Raising max before min when the new range lies above the old one keeps min at or below
        // max after each call. Example: old 1..12, new 15..31 sets max 31, then min 15.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        // One label per value: min 1, max 12 gives "01月" to "12月"; Locale.US keeps ASCII digits.
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.format(Locale.US, label, min + i);
        }
        picker.setDisplayedValues(labels);
        // The value is set after the labels so it indexes into the new array; the wrap flag is set
        // again because a range change can alter it.
        picker.setValue(value);
        picker.setWrapSelectorWheel(loop);
    }

    private static void toFields(Date date, int[] fields) {
        // Uses the default time zone, as parse() does, so a parsed "HH:mm" comes back as the same
        // hour and minute; months become 1-12.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        fields[0] = calendar.get(Calendar.YEAR);
        fields[1] = calendar.get(Calendar.MONTH) + 1;
        fields[2] = calendar.get(Calendar.DAY_OF_MONTH);
        fields[3] = calendar.get(Calendar.HOUR_OF_DAY);
        fields[4] = calendar.get(Calendar.MINUTE);
    }

    static String format(int[] fields) {
        // Output and range comparisons in show() use this same zero-padded layout.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d",
                fields[0], fields[1], fields[2], fields[3], fields[4]);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null when it is neither.
     */
    static Date parse(String time) {
        if (time == null) {
            return null;
        }
        // Surrounding spaces are ignored. Non-lenient parsing rejects values such as "2020-02-30"
        // instead of rolling them into the next month.
        String text = time.trim();
        String[] patterns = {FORMAT_DATE_TIME, FORMAT_DATE};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                // parse(String) does not require the whole text to be used, so the first pattern
                // accepts a full date-time, and a date-only string fails it and matches the
                // second.
                return format.parse(text);
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        // The constructor then falls back to its default limits, and show() leaves selected
        // unchanged.
        return null;
    }
}
