/*
 * Robolectric tests that drive MainActivity from login into the overtime home, the month calendar,
 * batch recording and the month list, checking what each screen shows against the overtime store
 * that `server.overtime` holds. Each test seeds that store (records, salaries, holidays,
 * attendance day) before opening a screen, then taps views and reads back both the widgets and the
 * stored records. Server replies arrive asynchronously, so every step that depends on one goes
 * through `waitFor` or `idleFor` before asserting. All expected dates, totals and titles are
 * derived from the real current date, so the same assertions hold on any day. The fields `user`,
 * `main` and `players` are shared by the tests and the helpers, and `main` is only valid after
 * `openOvertime` or `login` has run.
 */
package cn.pririmex.suiyitui;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.pririmex.suiyitui.activity.MainActivity;
import cn.pririmex.suiyitui.fragment.CalendarFragment;
import cn.pririmex.suiyitui.fragment.OverTimeDetailFragment;
import cn.pririmex.suiyitui.fragment.OverTimeFragment;
import cn.pririmex.suiyitui.model.CalendarEntity;
import cn.pririmex.suiyitui.model.OverTimeWriteEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.OvertimeApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Overtime tracker (issue 7): home, recording a day, calendar, batch recording, month list. */
public class OvertimeRecordTest extends AppTestBase {
    /**
     * Period ranges are rendered as two dotted dates joined by "-", on the home screen, in the
     * calendar's attendance cycle and as the month list title for a cycle.
     */
    private static final DateTimeFormatter DOTTED = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    /**
     * Title format of the calendar and the month list; `waitForMonth` compares the visible title
     * with this rendering of the expected month.
     */
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy年MM月");
    /**
     * Month and day part of a day title; `dayTitle` appends a weekday name from WEEK.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM月dd日");
    /**
     * Indexed by `DayOfWeek.getValue() - 1`, so Monday (1) maps to index 0 and Sunday (7) to index
     * 6.
     */
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** The app and the stand-in server both take the real date as today. */
    private final LocalDate today = LocalDate.now();
    /**
     * The server-side entry for the logged-in user; tests change its salaries and attendance day
     * and read its `records` map to see what the app stored.
     */
    private OvertimeApi.User user;
    /**
     * Set by `login()`; `fragmentIn(main, R.id.home_frameLayout)` is how every test finds the
     * screen currently shown.
     */
    private MainActivity main;
    /**
     * Filled by the create listener in creation order, so index 0 is the first player the app
     * built during a test.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUpOvertime() {
        // the seeded user 张伟 (company 1, user 101): salary 5220, 30/h, multiples 1.5 / 2 / 3, Mon–Fri
        user = server.overtime.user("1", "101");
        // Every data source reports a 60000 ms duration and no preparation delay, so the shadow
        // players can be prepared and started without real media.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Records each shadow player the app creates; the recording test uses this list to check
        // which sound was started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void homeShowsThePeriodTotalsAndSwitchesBetweenTodayAndYesterday() {
        // Records are seeded before any screen opens, so the first index reply already includes
        // them.
        LocalDate yesterday = today.minusDays(1);
        server.overtime.putRecord(user, yesterday, 2, OvertimeApi.USUAL, "");
        // Two months back always lies outside the current period, so its 5 hours must never appear
        // in any total.
        server.overtime.putRecord(user, today.minusMonths(2), 5, OvertimeApi.USUAL, "");
        OverTimeFragment home = openOvertime();

        // With the default attendance day the period runs from the 1st to the last day of the
        // current month.
        LocalDate start = today.withDayOfMonth(1);
        assertEquals(start.format(DOTTED) + "-" + today.withDayOfMonth(today.lengthOfMonth()).format(DOTTED),
                text(home, R.id.tv_date));
        // only the period's records count: yesterday's 2 h × 30 × 1.5 (unless today is the 1st)
        boolean counted = !yesterday.isBefore(start);
        assertEquals(counted ? "90.00" : "0.00", text(home, R.id.tv_overtime_income));
        assertEquals(counted ? "5310.00" : "5220.00", text(home, R.id.tv_month_income));
        assertEquals(counted ? "2.00" : "0.00", text(home, R.id.tv_overtime));
        // Today is the day selected on first load: its title, its record button and the checked
        // `cb_next` all reflect that.
        assertEquals(dayTitle(today), text(home, R.id.tv_current_date));
        assertTrue(shown(home, R.id.btn_overtime_click));
        assertFalse(shown(home, R.id.rl_over_time_disable));
        assertEquals("记录今日加班", text(home, R.id.btn_overtime_click));
        assertTrue(checked(home, R.id.cb_next));

        // Toggling selects yesterday; because yesterday has a record, the record button gives way
        // to the summary row that shows it.
        click(home.getView().findViewById(R.id.ll_date_exchange));
        assertEquals(dayTitle(yesterday), text(home, R.id.tv_current_date));
        assertTrue(checked(home, R.id.cb_previous));
        assertFalse(checked(home, R.id.cb_next));
        assertTrue(shown(home, R.id.rl_over_time_disable));
        assertFalse(shown(home, R.id.btn_overtime_click));
        // Summary of yesterday's record: usual multiple 1.5, 2 × 30 × 1.5 = 90.00 yuan, 2 hours.
        assertEquals(Arrays.asList("1.5倍", "90.00元", "2小时"), Arrays.asList(text(home, R.id.tv_over_time_count),
                text(home, R.id.tv_over_time_money), text(home, R.id.tv_over_time_hour)));

        // A second toggle goes back to today and restores the record button.
        click(home.getView().findViewById(R.id.ll_date_exchange));
        assertEquals(dayTitle(today), text(home, R.id.tv_current_date));
        assertTrue(shown(home, R.id.btn_overtime_click));
    }

    @Test
    public void recordingADayFromHomeStoresItPlaysTheSoundAndUpdatesTheTotals() {
        // a raise effective today: today's overtime is paid at 40/h, yesterday's still at 30/h
        OvertimeApi.Salary raise = user.salaryAt(today).copy();
        raise.effectDate = today;
        raise.hourPay = 40;
        user.salaries.put(today, raise);
        LocalDate yesterday = today.minusDays(1);
        server.overtime.putRecord(user, yesterday, 2, OvertimeApi.USUAL, "");
        // Yesterday's 90.00 joins the totals only when it is in today's month, which the default
        // period requires.
        double earlier = yesterday.getMonth() == today.getMonth() ? 90 : 0;
        OverTimeFragment home = openOvertime();

        click(home.getView().findViewById(R.id.btn_overtime_click));
        Dialog d = writeDialog();
        assertEquals(dayTitle(today), text(d, R.id.tv_overtime_title));
        assertEquals("0小时", text(d, R.id.tv_overtime_length));
        // With no record for today, the dialog starts from the multiple for today's type. On a
        // plain weekday that is 1.5 at 40/h, so the row reads "1.5倍.60.00元/小时".
        String def = defaultMultiple(today);
        assertEquals(def + "倍." + money(40 * Double.parseDouble(def)) + "元/小时", text(d, R.id.tv_per_value));
        // Picking a cell changes the length label to the "3.0小时" form.
        pickHours(d, "3");
        assertEquals("3.0小时", text(d, R.id.tv_overtime_length));
        // Index 2 is the holiday multiple; once it is picked, the row shows the label form instead
        // of the per-hour amount.
        pickMultiple(d, 2);
        assertEquals("节假日加班 3倍", text(d, R.id.tv_per_value));
        ((EditText) d.findViewById(R.id.et_remark)).setText("赶工");
        confirm(d);
        assertEquals("记录成功", toast());
        OvertimeApi.Record r = user.records.get(today);
        // The stored amount uses today's hourly pay and the picked multiple: 3 × 40 × 3 = 360.
        assertEquals(Arrays.asList(3.0, 3.0, 360.0, "赶工"), Arrays.asList(r.hours, r.multiple, r.amount, r.remark));
        // Saving started exactly one player, on the record sound resource.
        assertEquals(1, players.size());
        assertEquals(R.raw.record_ring, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // The summary row changes after the reload; the extra idle lets the animated totals settle
        // before they are read.
        waitFor("home reloaded", () -> "360.00元".equals(text(home, R.id.tv_over_time_money)));
        idleFor(1100);
        assertEquals(Arrays.asList("3倍", "3小时"), Arrays.asList(text(home, R.id.tv_over_time_count), text(home, R.id.tv_over_time_hour)));
        // When yesterday is in the same month, the totals are 360 + 90 = 450.00 and 5220 + 450 =
        // 5670.00; otherwise they are 360.00 and 5580.00.
        assertEquals(money(360 + earlier), text(home, R.id.tv_overtime_income));
        assertEquals(money(5220 + 360 + earlier), text(home, R.id.tv_month_income));

        // reopened, the dialog shows the stored record; confirming it unchanged keeps its multiple
        click(home.getView().findViewById(R.id.rl_over_time_disable));
        d = writeDialog();
        assertEquals("3小时", text(d, R.id.tv_overtime_length));
        // Reopened, the dialog prices the stored multiple at today's rate: 3 × 40 = 120.00 per
        // hour.
        assertEquals("3倍.120.00元/小时", text(d, R.id.tv_per_value));
        assertEquals("赶工", text(d, R.id.et_remark));
        // Exactly one hour cell is checked, and it matches the stored hours.
        assertEquals("3", checkedHour(d));
        confirm(d);
        // An unchanged confirm keeps the stored multiple 3 instead of falling back to today's type
        // default.
        assertEquals(3.0, user.records.get(today).multiple, 0);
        assertEquals(360.0, user.records.get(today).amount, 0);

        // 0 hours removes the record
        click(home.getView().findViewById(R.id.rl_over_time_disable));
        d = writeDialog();
        // Confirming with 0 hours deletes the day's record rather than storing a zero record.
        pickHours(d, "0");
        confirm(d);
        assertFalse(user.records.containsKey(today));
        assertEquals("删除成功", toast());
        // After the deletion the home screen reloads, and today again shows the record button.
        waitFor("record button back", () -> shown(home, R.id.btn_overtime_click));

        // yesterday's delete icon removes yesterday's record; after the reload yesterday stays selected
        click(home.getView().findViewById(R.id.ll_date_exchange));
        // Yesterday's record is still shown with its 30/h pay, since the raise only applies from
        // today.
        assertEquals("90.00元", text(home, R.id.tv_over_time_money));
        click(home.getView().findViewById(R.id.rl_over_time_disable));
        d = writeDialog();
        assertEquals(dayTitle(yesterday), text(d, R.id.tv_overtime_title));
        // The dialog's delete icon removes the day the dialog was opened for, which here is
        // yesterday.
        click(d.findViewById(R.id.iv_del));
        waitFor("yesterday deleted", () -> user.records.isEmpty());
        // After the reload the button is labelled for yesterday, so the selection survived the
        // reload instead of resetting to today.
        waitFor("yesterday's record button", () -> "记录昨日加班".equals(text(home, R.id.btn_overtime_click))
                && shown(home, R.id.btn_overtime_click));
        assertEquals(dayTitle(yesterday), text(home, R.id.tv_current_date));
        assertTrue(checked(home, R.id.cb_previous));
        click(home.getView().findViewById(R.id.btn_overtime_click));
        // The button now opens the write dialog for yesterday, not for today.
        assertEquals(dayTitle(yesterday), text(writeDialog(), R.id.tv_overtime_title));
    }

    @Test
    public void theMultipleRowDoesNothingUntilTheDayLoads() {
        // Every day-load request gets the reply built with code 0 and message "加载失败", which the
        // app shows as a toast.
        server.route("jjbovertime/getovertime", r -> StubServer.reply(0, "加载失败", null));
        OverTimeFragment home = openOvertime();
        click(home.getView().findViewById(R.id.btn_overtime_click));
        // `dialogWith` is used instead of `writeDialog` because the title never fills in when the
        // day fails to load.
        Dialog d = dialogWith(R.id.list_select_hour);
        waitFor("refusal", () -> "加载失败".equals(toast()));
        // Tapping the multiple row must not open the percent dialog, so the write dialog stays the
        // only one showing.
        click(d.findViewById(R.id.rl_per_value));
        assertEquals(Arrays.asList(d), showingDialogs());
    }

    @Test
    public void calendarShowsTheMonthChangesItAndRecordsATappedDay() {
        // The days are picked in order: two distinct weekdays, then a third weekday that is
        // registered as a holiday, and the first weekend day; none of them is today.
        LocalDate first = today.withDayOfMonth(1);
        LocalDate workday = day(first, false, null);
        LocalDate otherWorkday = day(first, false, workday);
        LocalDate holiday = day(first, false, otherWorkday);
        LocalDate weekend = day(first, true, null);
        server.overtime.holidays.put(holiday, new OvertimeApi.Holiday(holiday, "厂庆日", "廠慶日"));
        server.overtime.putRecord(user, workday, 2, OvertimeApi.USUAL, "");
        // The last day of the previous month lies outside the period, so its 6 hours must be left
        // out of the totals below.
        server.overtime.putRecord(user, first.minusDays(1), 6, OvertimeApi.USUAL, "");
        CalendarFragment cal = openCalendar();

        GridView grid = grid(cal);
        // The grid starts on Monday. A month beginning on a Wednesday (value 3) gets 2 blank
        // cells, so with 31 days the adapter holds 33 items.
        int blanks = first.getDayOfWeek().getValue() - 1;
        assertEquals(blanks + first.lengthOfMonth(), grid.getAdapter().getCount());
        for (int i = 0; i < blanks; i++) {
            assertEquals("", text(grid.getAdapter().getView(i, null, grid), R.id.tv_date));
        }
        assertEquals("1", text(grid.getAdapter().getView(blanks, null, grid), R.id.tv_date));
        // A day with a record shows its day number and the hours followed by "h".
        assertEquals(Arrays.asList(String.valueOf(workday.getDayOfMonth()), "2h"), texts(cell(cal, workday)));
        assertEquals(R.drawable.grid_bg_border_work_day, background(cell(cal, workday)));
        // Today's cell shows a label in place of its day number and uses its own background.
        assertEquals("今天", text(cell(cal, today), R.id.tv_date));
        assertEquals(R.drawable.grid_bg_border_today, background(cell(cal, today)));
        assertEquals(R.drawable.grid_bg_border_weekend, background(cell(cal, weekend)));
        // A holiday cell shows the holiday's name instead of its number.
        assertEquals("厂庆日", text(cell(cal, holiday), R.id.tv_date));
        assertEquals(R.drawable.grid_bg_border_holiday, background(cell(cal, holiday)));
        assertEquals("考勤周期(" + first.format(DOTTED) + "-" + first.plusMonths(1).minusDays(1).format(DOTTED) + ")",
                text(cal, R.id.tv_attendance_cycle));
        // Only the in-period record counts: 2 × 30 × 1.5 = 90.00 and 2.00 hours.
        assertEquals("90.00", text(cal, R.id.tv_overtime_income));
        assertEquals("2.00", text(cal, R.id.tv_overtime_hour));

        // arrows
        click(cal.getView().findViewById(R.id.iv_next));
        waitForMonth(cal, today.plusMonths(1));
        click(cal.getView().findViewById(R.id.iv_previous));
        waitForMonth(cal, today);
        // flings on the grid
        fling(grid(cal), 400, 100);
        waitForMonth(cal, today.plusMonths(1));
        fling(grid(cal), 100, 400);
        waitForMonth(cal, today);
        // the month picker, then its today button
        click(cal.getView().findViewById(R.id.tv_current_date));
        // The month picker is found through the tags on its views, because it has no layout ids to
        // search for.
        Dialog picker = dialogWith("month");
        LocalDate picked = today.minusMonths(3);
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("year")).setValue(picked.getYear());
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("month")).setValue(picked.getMonthValue());
        click(picker.getWindow().getDecorView().findViewWithTag("confirm"));
        waitForMonth(cal, picked);
        click(cal.getView().findViewById(R.id.tv_current_date));
        // The picker's today button returns the calendar to the current month.
        click(dialogWith("today").getWindow().getDecorView().findViewWithTag("today"));
        waitForMonth(cal, today);

        // tapped days open the write dialog with the day type's multiple
        click(cell(cal, otherWorkday));
        Dialog d = writeDialog();
        assertEquals(dayTitle(otherWorkday), text(d, R.id.tv_overtime_title));
        // Passing the row text as the assertion message shows the actual text when the prefix
        // check fails.
        assertTrue(text(d, R.id.tv_per_value), text(d, R.id.tv_per_value).startsWith("1.5倍."));
        click(d.findViewById(R.id.tv_cancel));
        click(cell(cal, holiday));
        d = writeDialog();
        // The registered holiday takes the holiday multiple even though the date is a weekday.
        assertTrue(text(d, R.id.tv_per_value), text(d, R.id.tv_per_value).startsWith("3倍."));
        click(d.findViewById(R.id.tv_cancel));
        click(cell(cal, weekend));
        d = writeDialog();
        assertEquals(dayTitle(weekend), text(d, R.id.tv_overtime_title));
        assertTrue(text(d, R.id.tv_per_value), text(d, R.id.tv_per_value).startsWith("2倍."));
        pickHours(d, "4");
        confirm(d);
        // the weekend multiple shown is the one stored: 4 h × 30 × 2
        assertEquals(240.0, user.records.get(weekend).amount, 0);
        waitFor("new hours in the grid", () -> "4h".equals(text(cell(cal, weekend), R.id.tv_hour)));
        idleFor(1100);
        // The totals grow by the new record: 90 + 240 = 330.00 and 2 + 4 = 6.00 hours.
        assertEquals("330.00", text(cal, R.id.tv_overtime_income));
        assertEquals("6.00", text(cal, R.id.tv_overtime_hour));
    }

    @Test
    public void batchRecordingRecordsEveryTickedDayAndCancellingRestoresTheScreen() {
        LocalDate first = today.withDayOfMonth(1);
        // The 3rd, 4th and 6th of the month exist in every month and are listed in ascending
        // order.
        List<LocalDate> ticked = Arrays.asList(first.plusDays(2), first.plusDays(3), first.plusDays(5));
        CalendarFragment cal = openCalendar();

        // `enterBatch` also confirms the explanation dialog, after which a toast asks the user to
        // tick days.
        enterBatch(cal);
        assertEquals("请勾选需要记录加班的日期", toast());
        assertEquals("确定", text(cal, R.id.tv_show_detail));
        assertEquals("取消", text(cal, R.id.tv_batch));
        assertTrue(shown(cal, R.id.tv_batch_title));
        assertFalse(shown(cal, R.id.ll_normal_title));
        // In batch mode each day cell shows its checkbox.
        assertEquals(View.VISIBLE, cell(cal, first).findViewById(R.id.cb_select).getVisibility());
        // the month is locked in batch mode
        click(cal.getView().findViewById(R.id.iv_next));
        assertEquals(today.format(MONTH), text(cal, R.id.tv_current_date));

        // In batch mode a tapped cell toggles its tick instead of opening the write dialog.
        for (LocalDate day : ticked) {
            click(cell(cal, day));
        }
        assertTrue(((CheckBox) cell(cal, ticked.get(1)).findViewById(R.id.cb_select)).isChecked());
        // a ticked day's cell reused for an unticked day leaves the ticked day ticked
        GridView grid = grid(cal);
        // This binds the 5th (not ticked) into the view of the 3rd, then checks that a fresh cell
        // for the 3rd is still ticked, so the tick belongs to the day and not to a reused view.
        grid.getAdapter().getView(indexOf(grid, first.plusDays(4).toString()), cell(cal, ticked.get(0)), grid);
        assertTrue(((CheckBox) cell(cal, ticked.get(0)).findViewById(R.id.cb_select)).isChecked());
        // In batch mode this button confirms the selection and opens one write dialog titled with
        // the first ticked day.
        click(cal.getView().findViewById(R.id.tv_show_detail));
        Dialog d = writeDialog();
        assertEquals(dayTitle(ticked.get(0)), text(d, R.id.tv_overtime_title));
        // 2.5 hours at the weekend multiple (index 1, value 2) are applied to every ticked day.
        pickHours(d, "2.5");
        pickMultiple(d, 1);
        confirm(d);
        // Exactly the three ticked days were stored, and in date order.
        assertEquals(ticked, new ArrayList<>(user.records.keySet()));
        for (LocalDate day : ticked) {
            assertEquals(2.5, user.records.get(day).hours, 0);
            assertEquals(2.0, user.records.get(day).multiple, 0);
        }
        // The last ticked day updating shows the grid has reloaded; the first ticked day is then
        // checked as well.
        waitFor("ticked days in the grid", () -> "2.5h".equals(text(cell(cal, ticked.get(2)), R.id.tv_hour)));
        assertEquals("2.5h", text(cell(cal, ticked.get(0)), R.id.tv_hour));
        // Saving ends batch mode and restores the normal button labels and hidden checkboxes.
        assertEquals("批量", text(cal, R.id.tv_batch));
        assertEquals("查看明细", text(cal, R.id.tv_show_detail));
        assertEquals(View.INVISIBLE, cell(cal, first).findViewById(R.id.cb_select).getVisibility());

        // cancelling batch mode after ticking a day: the screen is back to normal and "show detail" opens the month list
        enterBatch(cal);
        click(cell(cal, first));
        // Cancelling right after a tick must leave nothing of batch mode behind.
        click(cal.getView().findViewById(R.id.tv_batch));
        assertEquals("批量", text(cal, R.id.tv_batch));
        assertEquals("查看明细", text(cal, R.id.tv_show_detail));
        assertTrue(shown(cal, R.id.ll_normal_title));
        assertFalse(shown(cal, R.id.tv_batch_title));
        assertEquals(View.INVISIBLE, cell(cal, first).findViewById(R.id.cb_select).getVisibility());
        // Outside batch mode the detail button navigates to the month list instead of opening a
        // write dialog.
        click(cal.getView().findViewById(R.id.tv_show_detail));
        assertTrue(fragmentIn(main, R.id.home_frameLayout) instanceof OverTimeDetailFragment);
        for (Dialog d2 : showingDialogs()) {
            // The assertion message lists the texts of any dialog still showing, which helps when
            // a stray write dialog is left open.
            assertNull(texts(d2.getWindow().getDecorView()).toString(), d2.findViewById(R.id.list_select_hour));
        }
    }

    @Test
    public void monthListShowsThePeriodsRecordsInDateOrderAndBackKeepsTheCalendarMonth() {
        LocalDate previous = today.minusMonths(1).withDayOfMonth(1);
        // Previous-month records are seeded out of date order and with all three types, which map
        // to 2, 1.5 and 3 in the rows.
        server.overtime.putRecord(user, previous.plusDays(20), 1.5, OvertimeApi.WEEKEND, "");
        server.overtime.putRecord(user, previous.plusDays(2), 2, OvertimeApi.USUAL, "");
        server.overtime.putRecord(user, previous.plusDays(9), 3, OvertimeApi.HOLIDAY, "");
        // A record on this month's 1st must not appear in the previous month's list.
        server.overtime.putRecord(user, today.withDayOfMonth(1), 4, OvertimeApi.USUAL, "");
        CalendarFragment cal = openCalendar();
        click(cal.getView().findViewById(R.id.iv_previous));
        waitForMonth(cal, previous);

        // The list opens on the month the calendar was showing, not on today's month.
        click(cal.getView().findViewById(R.id.tv_show_detail));
        Fragment list = fragmentIn(main, R.id.home_frameLayout);
        assertTrue(list instanceof OverTimeDetailFragment);
        waitFor("month list", () -> previous.format(MONTH).equals(text(list, R.id.tv_current_date)));
        // Rows come back sorted by date, with weekday, multiple and hours.
        assertEquals(Arrays.asList(
                row(previous.plusDays(2), "1.5倍", "2小时"),
                row(previous.plusDays(9), "3倍", "3小时"),
                row(previous.plusDays(20), "2倍", "1.5小时")), rows(list));

        click(list.getView().findViewById(R.id.iv_next));
        waitFor("next month", () -> today.format(MONTH).equals(text(list, R.id.tv_current_date)));
        assertEquals(Arrays.asList(row(today.withDayOfMonth(1), "1.5倍", "4小时")), rows(list));
        // each arrow moves one month from the month the server last answered
        click(list.getView().findViewById(R.id.iv_previous));
        waitFor("back a month", () -> previous.format(MONTH).equals(text(list, R.id.tv_current_date)));
        click(list.getView().findViewById(R.id.iv_previous));
        // Two months back has no records, so the list is empty.
        waitFor("two months back", () -> today.minusMonths(2).format(MONTH).equals(text(list, R.id.tv_current_date)));
        assertTrue(rows(list).isEmpty());

        // Back returns to the same calendar instance, still on the previous month and with its
        // grid showing.
        click(list.getView().findViewById(R.id.iv_back));
        idle();
        assertTrue(fragmentIn(main, R.id.home_frameLayout) == cal);
        waitForMonth(cal, previous);
        assertGridShown(cal);
        assertEquals("2h", text(cell(cal, previous.plusDays(2)), R.id.tv_hour));

        // a calendar that is left stops listening for the dates other screens post
        click(cal.getView().findViewById(R.id.iv_back));
        idle();
        assertTrue(fragmentIn(main, R.id.home_frameLayout) instanceof OverTimeFragment);
        assertFalse(EventBus.getDefault().isRegistered(cal));
    }

    // ------------------------------------------------------------------ rules

    /** Without loaded data the home date toggle and the calendar's arrows, swipes and batch button do nothing; the month moves once the server answers. */
    @Test
    public void tapsBeforeAnyDataArrivesDoNothing() throws Exception {
        main = login();
        View tile = main.findViewById(R.id.home_overtime);
        waitFor("overtime tile", () -> tile.getVisibility() == View.VISIBLE);
        // The port is kept so the server can come back at the same address; stopping it only after
        // the tile appears means login data is already loaded.
        int port = server.port();
        server.stop();
        click(tile);
        OverTimeFragment home = (OverTimeFragment) fragmentIn(main, R.id.home_frameLayout);
        // With no server the date toggle is ignored, so today stays selected.
        click(home.getView().findViewById(R.id.ll_date_exchange));
        assertTrue(checked(home, R.id.cb_next));

        click(home.getView().findViewById(R.id.rl_overtime_history));
        CalendarFragment cal = (CalendarFragment) fragmentIn(main, R.id.home_frameLayout);
        click(cal.getView().findViewById(R.id.iv_next));
        fling(grid(cal), 400, 100);
        // Without data, neither the arrow, the fling nor the batch button reacts, and the batch
        // confirmation dialog (the one with `tv_message`) never appears.
        click(cal.getView().findViewById(R.id.tv_batch));
        for (Dialog d : showingDialogs()) {
            assertNull(d.findViewById(R.id.tv_message));
        }
        // With the server back on the same port, the calendar is awaited at the month after
        // today's once the previous arrow is tapped.
        server.start(port);
        click(cal.getView().findViewById(R.id.iv_previous));
        waitForMonth(cal, today.plusMonths(1));
    }

    /** The month list left before its reply arrives: the late reply is dropped. */
    @Test
    public void aMonthListLeftBeforeItsReplyIgnoresIt() {
        CalendarFragment cal = openCalendar();
        // Both taps happen while the test holds the server object's monitor, so leaving the list
        // is meant to come before its reply.
        synchronized (server) {
            click(cal.getView().findViewById(R.id.tv_show_detail));
            click(fragmentIn(main, R.id.home_frameLayout).getView().findViewById(R.id.iv_back));
        }
        waitForMonth(cal, today);
        // A 300 ms wall-clock pause gives the late reply time to arrive; the calendar must still
        // be the screen shown afterwards.
        long until = System.currentTimeMillis() + 300;
        waitFor("the late reply", () -> System.currentTimeMillis() > until);
        assertTrue(fragmentIn(main, R.id.home_frameLayout) == cal);
    }

    @Test
    public void aCycleStartingOnThe26thBoundsTheTotalsOnHomeCalendarAndMonthList() {
        // With attendance day 26, each period runs from the 26th to the 25th of the next month.
        user.attendance = 26;
        // For example, on 10 March the period starts on 26 February; on 27 March it starts on 26
        // March.
        LocalDate start = today.getDayOfMonth() >= 26 ? today.withDayOfMonth(26) : today.minusMonths(1).withDayOfMonth(26);
        LocalDate end = start.plusMonths(1).minusDays(1);
        // Every month has a 26th, so adding a month to a 26th lands on a 26th, and the day before
        // that is always the 25th.
        assertEquals(25, end.getDayOfMonth());
        for (LocalDate d : new LocalDate[]{start.minusDays(1), start, end, end.plusDays(1)}) {
            // Hours are the day number mod 10, so days 25 and 26 get 5 and 6 hours. The same hours
            // sit just outside the period, where they must be excluded.
            server.overtime.putRecord(user, d, d.getDayOfMonth() % 10, OvertimeApi.USUAL, "");
        }
        // inside: the 26th (6 h) and the 25th (5 h), at 30 × 1.5
        String cycle = start.format(DOTTED) + "-" + end.format(DOTTED);
        OverTimeFragment home = openOvertime();
        assertEquals(cycle, text(home, R.id.tv_date));
        // Inside the period: 6 + 5 = 11 hours, and 11 × 30 × 1.5 = 495.00.
        assertEquals("495.00", text(home, R.id.tv_overtime_income));
        assertEquals("11.00", text(home, R.id.tv_overtime));

        click(home.getView().findViewById(R.id.rl_overtime_history));
        CalendarFragment cal = (CalendarFragment) fragmentIn(main, R.id.home_frameLayout);
        waitForMonth(cal, today);
        idleFor(1100);
        assertEquals("考勤周期(" + cycle + ")", text(cal, R.id.tv_attendance_cycle));
        assertEquals("495.00", text(cal, R.id.tv_overtime_income));

        click(cal.getView().findViewById(R.id.tv_show_detail));
        Fragment list = fragmentIn(main, R.id.home_frameLayout);
        // With a non-default attendance day, the list title is the period range rather than the
        // month name.
        waitFor("month list", () -> cycle.equals(text(list, R.id.tv_current_date)));
        assertEquals(Arrays.asList(row(start, "1.5倍", "6小时"), row(end, "1.5倍", "5小时")), rows(list));
    }

    // ------------------------------------------------------------------ helpers

    /** Login, then the home tile; waits for the index reply and the counters' dance. */
    private OverTimeFragment openOvertime() {
        // `login()` returns the activity whose frame holds the screens; `main` must be set before
        // `fragmentIn` is used.
        main = login();
        View tile = main.findViewById(R.id.home_overtime);
        waitFor("overtime tile", () -> tile.getVisibility() == View.VISIBLE);
        click(tile);
        OverTimeFragment home = (OverTimeFragment) fragmentIn(main, R.id.home_frameLayout);
        // A non-empty period range means the index reply has been rendered.
        waitFor("overtime home", () -> text(home, R.id.tv_date).length() > 0);
        idleFor(1100);
        // Opening the screens must not make the server create another user entry.
        assertEquals(1, server.overtime.users.size());
        return home;
    }

    private CalendarFragment openCalendar() {
        OverTimeFragment home = openOvertime();
        click(home.getView().findViewById(R.id.rl_overtime_history));
        CalendarFragment cal = (CalendarFragment) fragmentIn(main, R.id.home_frameLayout);
        // The calendar first shows today's month; the extra idle lets its animated totals settle.
        waitForMonth(cal, today);
        idleFor(1100);
        assertGridShown(cal);
        return cal;
    }

    /**
     * Waiting for day 1 in the grid as well as the title avoids reading a grid whose data has not
     * yet arrived for the new month.
     */
    private static void waitForMonth(CalendarFragment cal, LocalDate month) {
        String title = month.format(MONTH);
        // `LocalDate.toString()` gives the ISO date that the grid items carry in `getDate()`.
        String first = month.withDayOfMonth(1).toString();
        waitFor("calendar of " + title, () -> title.equals(text(cal, R.id.tv_current_date))
                && indexOf(grid(cal), first) >= 0);
    }

    private void enterBatch(CalendarFragment cal) {
        click(cal.getView().findViewById(R.id.tv_batch));
        Dialog confirm = dialogWith(R.id.tv_message);
        // The confirmation dialog must show the calendar explanation string before its confirm
        // button is tapped.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_calendar_content), text(confirm, R.id.tv_message));
        click(confirm.findViewById(R.id.tv_confirm));
    }

    /** The grid the flipper shows. */
    private static GridView grid(CalendarFragment cal) {
        // The grid is always taken as the flipper's first child, so it is looked up again after
        // every month change.
        return (GridView) ((ViewFlipper) cal.getView().findViewById(R.id.viewFlipper)).getChildAt(0);
    }

    /** The flipper displays the grid, and the grid is visible. */
    private static void assertGridShown(CalendarFragment cal) {
        ViewFlipper flipper = cal.getView().findViewById(R.id.viewFlipper);
        // Compared by identity, so the flipper must be displaying that exact grid.
        assertTrue(flipper.getCurrentView() == grid(cal));
        assertEquals(View.VISIBLE, grid(cal).getVisibility());
    }

    /**
     * Linear search by date over the adapter's items; items of other types are skipped, and it
     * returns -1 when there is no adapter or no match.
     */
    private static int indexOf(GridView grid, String date) {
        Adapter a = grid.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item instanceof CalendarEntity.EntityBean.DatesRespBean
                    && date.equals(((CalendarEntity.EntityBean.DatesRespBean) item).getDate())) {
                return i;
            }
        }
        return -1;
    }

    /** A freshly bound cell of the day, as the grid shows it; clicking it is tapping the day. */
    private static View cell(CalendarFragment cal, LocalDate day) {
        // A fresh view (no convertView) reflects only the adapter's state for that day, with
        // nothing left over from a reused view.
        GridView grid = grid(cal);
        int i = indexOf(grid, day.toString());
        assertTrue("no cell for " + day, i >= 0);
        return grid.getAdapter().getView(i, null, grid);
    }

    private static int background(View cell) {
        // The Robolectric shadow reports which drawable resource created the background, so cells
        // can be compared by resource id.
        return shadowOf(cell.findViewById(R.id.ll_grid_bg).getBackground()).getCreatedFromResId();
    }

    /** A horizontal fling across the grid from x1 to x2. */
    private static void fling(View grid, float x1, float x2) {
        // All three events share one down time, with event times 10 ms apart and a small vertical
        // drift, so they form a single horizontal gesture; `idle()` then runs the work it posted.
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 50, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 52, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, 54, 0));
        idle();
    }

    /** The first day of the month that is a weekday (or a weekend day), not today, not a holiday, and after `after`. */
    private LocalDate day(LocalDate first, boolean weekendDay, LocalDate after) {
        // The scan covers only the given month and throws an AssertionError when no day fits.
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            boolean isWeekend = d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
            if (isWeekend == weekendDay && !d.equals(today) && (after == null || d.isAfter(after))
                    && !server.overtime.holidays.containsKey(d)) {
                return d;
            }
        }
        throw new AssertionError("no such day");
    }

    /** The multiple a day without a record gets by its type. */
    private String defaultMultiple(LocalDate d) {
        // The holiday check comes first, so a holiday that falls on a weekend still gets 3.
        if (server.overtime.holidays.containsKey(d)) {
            return "3";
        }
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY ? "2" : "1.5";
    }

    private Dialog writeDialog() {
        // `list_select_hour` marks the write dialog; its title fills in only once the day's data
        // has loaded.
        Dialog d = dialogWith(R.id.list_select_hour);
        waitFor("write dialog loaded", () -> text(d, R.id.tv_overtime_title).length() > 0);
        return d;
    }

    private static void confirm(Dialog d) {
        click(d.findViewById(R.id.tv_confirm));
        // The dialog closes when saving finishes, which lets the caller read the stored records
        // straight away.
        waitFor("dialog saved", () -> !d.isShowing());
    }

    private static Dialog dialogWith(int id) {
        // A one-element array lets the lambda hand back its result; when several showing dialogs
        // contain the id, the last one found wins.
        Dialog[] found = new Dialog[1];
        waitFor("dialog", () -> {
            for (Dialog d : showingDialogs()) {
                if (d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The date picker's dialog, found by a tag of its views. */
    private static Dialog dialogWith(String tag) {
        // Same search as the id overload, but matching a view tag in the dialog's decor view.
        Dialog[] found = new Dialog[1];
        waitFor("picker", () -> {
            for (Dialog d : showingDialogs()) {
                if (d.getWindow().getDecorView().findViewWithTag(tag) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void pickHours(Dialog d, String hours) {
        GridView g = d.findViewById(R.id.list_select_hour);
        // Each cell is bound fresh and matched by its hour label; the click passes the position as
        // the item id, and the test fails if no label matches.
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            View v = g.getAdapter().getView(i, null, g);
            if (hours.equals(text(v, R.id.tv_over_time_hour))) {
                g.performItemClick(v, i, i);
                idle();
                return;
            }
        }
        fail("no cell " + hours);
    }

    private static String checkedHour(Dialog d) {
        GridView g = d.findViewById(R.id.list_select_hour);
        String out = null;
        // Asserting that `out` is still null makes a second checked cell fail the test, and null
        // is returned when no cell is checked.
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            OverTimeWriteEntity e = (OverTimeWriteEntity) g.getAdapter().getItem(i);
            if (e.isChecked()) {
                assertEquals(null, out);
                out = e.getHour();
            }
        }
        return out;
    }

    /** Picks the n-th multiple (0 usual, 1 weekend, 2 holiday) in the percent dialog. */
    private static void pickMultiple(Dialog d, int n) {
        // Tapping the multiple row opens the percent dialog; a pick closes it, which is asserted
        // after the idle.
        click(d.findViewById(R.id.rl_per_value));
        Dialog p = dialogWith(R.id.list_percent);
        ListView l = p.findViewById(R.id.list_percent);
        l.performItemClick(l.getAdapter().getView(n, null, l), n, n);
        idle();
        assertFalse(p.isShowing());
    }

    private static List<String> row(LocalDate d, String multiple, String hours) {
        // A row is date "MM.dd", weekday name, multiple and hours, matching what `rows` reads from
        // each list item.
        return Arrays.asList(d.format(DateTimeFormatter.ofPattern("MM.dd")), WEEK[d.getDayOfWeek().getValue() - 1], multiple, hours);
    }

    private static List<List<String>> rows(Fragment list) {
        ListView l = list.getView().findViewById(R.id.list_over_time_record);
        List<List<String>> out = new ArrayList<>();
        // Items are read in adapter order from freshly bound views, so ordering assertions test
        // the adapter's data rather than scrolling.
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View v = l.getAdapter().getView(i, null, l);
            out.add(Arrays.asList(text(v, R.id.tv_date), text(v, R.id.tv_week), text(v, R.id.tv_multiple), text(v, R.id.tv_hour)));
        }
        return out;
    }

    private static String dayTitle(LocalDate d) {
        // For example, a Tuesday on 5 March gives "03月05日.周二".
        return d.format(DAY) + "." + WEEK[d.getDayOfWeek().getValue() - 1];
    }

    private static String money(double v) {
        // Locale.US forces a "." decimal separator; for example 450 becomes "450.00".
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    private static String text(Fragment f, int id) {
        return text(f.getView(), id);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        View v = root.findViewById(id);
        // A missing view fails with an assertion instead of a NullPointerException on the cast.
        assertNotNull(v);
        return ((TextView) v).getText().toString();
    }

    private static boolean shown(Fragment f, int id) {
        return f.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean checked(Fragment f, int id) {
        return ((CheckBox) f.getView().findViewById(id)).isChecked();
    }
}
