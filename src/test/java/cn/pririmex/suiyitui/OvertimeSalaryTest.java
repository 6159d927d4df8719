/*
 * Drives the app's overtime screens under Robolectric against a stub server, seeding records,
 * month figures, salary versions, working days and the attendance cycle through `server.overtime`,
 * and then checking both what the screens show and what the server stored. Navigation helpers go
 * from login to the home overtime tile and on to statistics, editors or settings. Wait helpers
 * poll until a fragment's view exists or a text matches, because replies arrive asynchronously.
 * `main` is set only by `openOvertime`, and every other helper reads it, so a test must reach a
 * screen through `openOvertime` or a helper that calls it first.
 */
package cn.pririmex.suiyitui;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.pririmex.suiyitui.activity.MainActivity;
import cn.pririmex.suiyitui.fragment.AttendanceCycleFragment;
import cn.pririmex.suiyitui.fragment.CalendarFragment;
import cn.pririmex.suiyitui.fragment.EditAccumulationFundFragment;
import cn.pririmex.suiyitui.fragment.EditBasicSalaryFragment;
import cn.pririmex.suiyitui.fragment.EditDebitOtherFragment;
import cn.pririmex.suiyitui.fragment.EditIncomeTaxFragment;
import cn.pririmex.suiyitui.fragment.EditOverTimeSalaryFragment;
import cn.pririmex.suiyitui.fragment.EditSocialSecurityFragment;
import cn.pririmex.suiyitui.fragment.EditSubsidyOtherFragment;
import cn.pririmex.suiyitui.fragment.MonthStatisticsFragment;
import cn.pririmex.suiyitui.fragment.OverTimeFragment;
import cn.pririmex.suiyitui.fragment.OverTimeStatisticsFragment;
import cn.pririmex.suiyitui.fragment.SalarySettingFragment;
import cn.pririmex.suiyitui.fragment.SettingFragment;
import cn.pririmex.suiyitui.fragment.StatisticsFragment;
import cn.pririmex.suiyitui.fragment.UpdateSalaryHourFragment;
import cn.pririmex.suiyitui.fragment.WorkingDaySettingFragment;
import cn.pririmex.suiyitui.model.CalendarEntity;
import cn.pririmex.suiyitui.view.NumberPickerView;
import cn.pririmex.suiyitui.view.circleprogress.CircleMonthProgress;
import cn.pririmex.suiyitui.view.circleprogress.CircleOverTimeProgress;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.OvertimeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: overtime statistics, the monthly salary and its editors, and the settings. */
public class OvertimeSalaryTest extends AppTestBase {
    /**
     * Date format for period titles, so a period from 1 to 31 of a month renders as start and end
     * joined by a hyphen, both in `yyyy.MM.dd` form.
     */
    private static final DateTimeFormatter DOTTED = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    /**
     * The activity from the current test's login; `null` until `openOvertime` runs.
     */
    private MainActivity main;

    // ------------------------------------------------------------------ helpers

    /** The logged-in user's overtime state on the server. */
    private OvertimeApi.User user() {
        return server.overtime.user("1", "101");
    }

    /** The attendance cycle containing today, as the server computes it. */
    private OvertimeApi.Period period() {
        // Uses the server's own notion of today, so the period matches what the server computes
        // for the app.
        return user().period(server.overtime.today.get());
    }

    private static String title(OvertimeApi.Period p) {
        // Rebuilds the text the statistics header is expected to show for a period, in the form
        // `start-end` with both dates in `DOTTED` format.
        return p.start.format(DOTTED) + "-" + p.end.format(DOTTED);
    }

    /** Logs in and opens Home → overtime tile. */
    private OverTimeFragment openOvertime() {
        // Assigns the shared activity that `screen`, `fragmentIn` lookups and string lookups
        // depend on.
        main = login();
        click(main.findViewById(R.id.home_overtime));
        return screen(OverTimeFragment.class);
    }

    /** Waits for the fragment of the type to show in home_frameLayout. */
    private <T extends Fragment> T screen(final Class<T> type) {
        // Requires both the right fragment type and a created view, since callers immediately call
        // `getView().findViewById`.
        waitFor(type.getSimpleName(), () -> type.isInstance(fragmentIn(main, R.id.home_frameLayout))
                && fragmentIn(main, R.id.home_frameLayout).getView() != null);
        return type.cast(fragmentIn(main, R.id.home_frameLayout));
    }

    /**
     * Returns only after the month page exists and the replies queued so far have been processed,
     * so a late title update cannot overwrite a later navigation.
     */
    private StatisticsFragment openStatistics() {
        click(openOvertime().getView().findViewById(R.id.tv_statistics));
        StatisticsFragment stats = screen(StatisticsFragment.class);
        // both pages load at once and each reply sets the title: none may land after the test's next step
        page(stats, MonthStatisticsFragment.class);
        repliesQueued();
        idle();
        return stats;
    }

    /** A page of the statistics screen, once its view exists. */
    private <T extends Fragment> T page(final StatisticsFragment stats, final Class<T> type) {
        // The lambda cannot assign a local, so the match is carried out through this list; it
        // stops at the first match, so index 0 is the page found.
        final List<T> found = new ArrayList<>();
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : stats.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(type.cast(f));
                    return true;
                }
            }
            return false;
        });
        // Throws if `waitFor` returned without a match, which would make the failure visible here.
        return found.get(0);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static void waitText(final Fragment f, final int id, final String expected) {
        waitFor(expected + " in " + f.getResources().getResourceEntryName(id) + " (" + text(f, id) + ")",
                () -> expected.equals(text(f, id)));
    }

    /**
     * The header date lives on the statistics screen itself, shared by both tabs, so the title is
     * read there and not on a page.
     */
    private static String screenTitle(StatisticsFragment stats) {
        return text(stats, R.id.tv_current_date);
    }

    /** Every text of each row of the list, as its adapter shows them. */
    private static List<List<String>> rows(Fragment f, int listId) {
        // Each row is built fresh with a `null` convert view, so the texts come straight from the
        // adapter and do not depend on which rows are on screen.
        ListView list = f.getView().findViewById(listId);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** The value the page's gauge goes to. */
    private static float gauge(Fragment f) {
        View v = f.getView().findViewById(R.id.circle_over_time_progress);
        // The overtime page has `circle_over_time_progress` and the month page has
        // `circle_month_progress`, so the one view that exists decides which gauge is read.
        return v != null ? ((CircleOverTimeProgress) v).getValue()
                : ((CircleMonthProgress) f.getView().findViewById(R.id.circle_month_progress)).getValue();
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        // `Arrays.asList` lists compare element by element, so nested lists of strings can be
        // checked against `rows()` with one `assertEquals`.
        return Arrays.asList(items);
    }

    // ------------------------------------------------------------------ jobs

    /** Job 1: the period's overtime pay, days, hours and one row per multiple; previous and next period. */
    @Test
    public void overtimeStatisticsShowThePeriodByMultiple() {
        // Hourly pay is 30, so the multiples 1.5, 2 and 3 give 45, 60 and 90 per hour. Two USUAL
        // days (2 h and 3 h) and one WEEKEND day (4 h) fall in this period, and a HOLIDAY hour
        // falls in the period before.
        OvertimeApi.Period p = period();
        OvertimeApi.Period before = user().period(p.start.minusDays(1));
        server.overtime.putRecord(user(), p.start, 2, OvertimeApi.USUAL, "");
        server.overtime.putRecord(user(), p.start.plusDays(1), 3, OvertimeApi.USUAL, "");
        server.overtime.putRecord(user(), p.start.plusDays(2), 4, OvertimeApi.WEEKEND, "");
        server.overtime.putRecord(user(), before.start, 1, OvertimeApi.HOLIDAY, "");

        StatisticsFragment stats = openStatistics();
        OverTimeStatisticsFragment page = page(stats, OverTimeStatisticsFragment.class);
        // Three record days and 2 + 3 + 4 = 9 hours; waiting on the day count also waits for the
        // reply.
        waitText(page, R.id.tv_day, "3");
        assertEquals("9", text(page, R.id.tv_hour));
        // The gauge is the period's overtime pay: 5 h × 45 = 225 plus 4 h × 60 = 240, giving 465.
        assertEquals(465f, gauge(page), 0.001);
        assertEquals(title(p), screenTitle(stats));
        // One row per multiple that has hours, with the USUAL hours summed (2 + 3 = 5); there is
        // no 3× row because no HOLIDAY hour falls in this period.
        assertEquals(list(list("1.5", "倍工资", "45.00元/小时", "￥225.00", "5小时"),
                list("2", "倍工资", "60.00元/小时", "￥240.00", "4小时")), rows(page, R.id.list_over_time));

        click(stats.getView().findViewById(R.id.iv_previous));
        waitText(page, R.id.tv_day, "1");
        assertEquals(title(before), screenTitle(stats));
        assertEquals(90f, gauge(page), 0.001);
        // The previous period has only the HOLIDAY hour: 1 h × 90 = 90.
        assertEquals(list(list("3", "倍工资", "90.00元/小时", "￥90.00", "1小时")), rows(page, R.id.list_over_time));

        click(stats.getView().findViewById(R.id.iv_next));
        // Next returns from the previous period to the current one, so the counts and title go
        // back to the first figures.
        waitText(page, R.id.tv_day, "3");
        assertEquals(title(p), screenTitle(stats));
    }

    /** Selects a tab of the statistics screen as a tap does. */
    private static void tab(StatisticsFragment stats, int position) {
        ((TabLayout) stats.getView().findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Lets the tab change and any page switch run before the caller looks for the page.
        idle();
    }

    /** Stores month figures for the period starting on start, as monthDataSet does. */
    private OvertimeApi.MonthData month(LocalDate start, double subsidy, double debit, double sst, double fund, double tax) {
        // Seeds the server directly and returns the entry so a test can also set the manual flags
        // and amounts.
        OvertimeApi.MonthData m = new OvertimeApi.MonthData();
        m.start = start;
        m.subsidy = subsidy;
        m.debit = debit;
        m.sst = sst;
        m.fund = fund;
        m.incometax = tax;
        user().months.put(start, m);
        return m;
    }

    /** Job 2: the month's figures and the server's total; sections fold; previous period; tabs keep the period. */
    @Test
    public void monthlySalaryShowsTheServersFiguresAndKeepsThePeriodAcrossTabs() {
        // Uses one 3-hour USUAL record now and a 1-hour HOLIDAY record in the previous period, on
        // top of the default base salary of 5220.
        OvertimeApi.Period p = period();
        OvertimeApi.Period before = user().period(p.start.minusDays(1));
        server.overtime.putRecord(user(), p.start, 3, OvertimeApi.USUAL, "");
        server.overtime.putRecord(user(), before.start, 1, OvertimeApi.HOLIDAY, "");
        month(p.start, 300, 50, 400, 200, 10);

        StatisticsFragment stats = openStatistics();
        // The overtime page loads first; waiting for its figure keeps its reply from racing the
        // tab switch.
        waitText(page(stats, OverTimeStatisticsFragment.class), R.id.tv_day, "1");
        tab(stats, 1);
        MonthStatisticsFragment page = page(stats, MonthStatisticsFragment.class);
        // The basic total is base plus overtime: 5220 + 3 h × 45 = 5355.
        waitText(page, R.id.tv_month_basic, "5355.00");
        repliesQueued();
        idle();
        // total = base 5220 + overtime 135 + subsidy 300 - debit 50 - (400 + 200 + 10)
        assertEquals(4995f, gauge(page), 0.001);
        // The other-project figure 610 is the sum of social security, fund and tax (400 + 200 +
        // 10).
        assertEquals(list("5220.00", "135.00", "300.00", "50.00", "610.00", "400.00", "200.00", "10.00"),
                list(text(page, R.id.tv_month_basic_salary), text(page, R.id.tv_basic_over_time_salary),
                        text(page, R.id.tv_subsidy_project), text(page, R.id.tv_debit_project), text(page, R.id.tv_other_project),
                        text(page, R.id.tv_social_security), text(page, R.id.tv_accumulation_fund), text(page, R.id.tv_income_tax)));

        View basic = page.getView().findViewById(R.id.ll_month_basic);
        View other = page.getView().findViewById(R.id.ll_other_project);
        // Tapping a section header folds its body; two taps fold both sections and a third tap
        // reopens the basic section.
        click(page.getView().findViewById(R.id.rl_month_basic));
        click(page.getView().findViewById(R.id.rl_other_project));
        assertEquals(list(View.GONE, View.GONE), list(basic.getVisibility(), other.getVisibility()));
        click(page.getView().findViewById(R.id.rl_month_basic));
        assertEquals(View.VISIBLE, basic.getVisibility());

        click(stats.getView().findViewById(R.id.iv_previous));
        // In the previous period the basic total is 5220 + 1 h × 90 = 5310, with no month figures
        // stored there, so the gauge equals it.
        waitText(page, R.id.tv_month_basic, "5310.00");
        assertEquals(title(before), screenTitle(stats));
        assertEquals(5310f, gauge(page), 0.001);
        // Switching tabs keeps the previous period: the overtime page must show that period's
        // single hour under the same title.
        tab(stats, 0);
        OverTimeStatisticsFragment overtime = page(stats, OverTimeStatisticsFragment.class);
        waitText(overtime, R.id.tv_hour, "1");
        assertEquals(title(before), screenTitle(stats));
        click(stats.getView().findViewById(R.id.iv_next));
        waitText(overtime, R.id.tv_hour, "3");
        // After moving forward on the overtime tab, the month tab must follow to the current
        // period (5355).
        tab(stats, 1);
        waitText(page, R.id.tv_month_basic, "5355.00");
        assertEquals(title(p), screenTitle(stats));
    }

    /** Opens the monthly salary tab of the statistics screen and waits for its first figures. */
    private MonthStatisticsFragment openMonth(StatisticsFragment stats) {
        page(stats, OverTimeStatisticsFragment.class);
        tab(stats, 1);
        final MonthStatisticsFragment page = page(stats, MonthStatisticsFragment.class);
        // Before its reply the month page shows `0.00` and the header is empty, so both are
        // polled.
        waitFor("month figures", () -> !text(page, R.id.tv_month_basic).equals("0.00") && !screenTitle(stats).isEmpty());
        // the tab change asks again
        repliesQueued();
        idle();
        return page;
    }

    private static Dialog dialog() {
        // Takes the most recently added dialog; throws if none is showing.
        List<Dialog> shown = showingDialogs();
        return shown.get(shown.size() - 1);
    }

    /** Job 3: after the confirm dialog, last period's saved figures are copied to the viewed period. */
    @Test
    public void importLastMonthCopiesThePreviousFigures() {
        OvertimeApi.Period p = period();
        // Seeds the previous period with a manual base salary of 6000 (`getbase` set) and other
        // figures, and leaves the current period empty.
        OvertimeApi.MonthData last = month(user().period(p.start.minusDays(1)).start, 100, 20, 300, 150, 5);
        last.getbase = true;
        last.basepay = 6000;

        StatisticsFragment stats = openStatistics();
        MonthStatisticsFragment page = openMonth(stats);
        // Before the import the current period uses the automatic base of 5220.
        assertEquals("5220.00", text(page, R.id.tv_month_basic_salary));
        click(page.getView().findViewById(R.id.tv_import_last_month));
        Dialog confirm = dialog();
        assertEquals(main.getString(R.string.import_last_month_msg), ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        click(confirm.findViewById(R.id.tv_confirm));

        // After confirming, the page shows the copied manual base and the copied figures while
        // staying on the current period.
        waitText(page, R.id.tv_month_basic_salary, "6000.00");
        assertEquals(list("100.00", "20.00", "300.00", "150.00", "5.00"), list(text(page, R.id.tv_subsidy_project),
                text(page, R.id.tv_debit_project), text(page, R.id.tv_social_security), text(page, R.id.tv_accumulation_fund),
                text(page, R.id.tv_income_tax)));
        assertEquals(title(p), screenTitle(stats));
        // The store is polled separately because the page may update before the server has kept
        // the copy.
        waitFor("the copy stored", () -> user().months.containsKey(p.start));
        // The copy is keyed by the current period's start, carrying the manual flag and all five
        // amounts.
        OvertimeApi.MonthData copy = user().months.get(p.start);
        assertEquals(list(true, 6000.0, 100.0, 20.0, 300.0, 150.0, 5.0),
                list(copy.getbase, copy.basepay, copy.subsidy, copy.debit, copy.sst, copy.fund, copy.incometax));
    }

    /** Opens the editor of a row of the monthly salary page. */
    private <T extends Fragment> T editor(MonthStatisticsFragment page, int rowId, Class<T> type) {
        // Each row of the month page opens its own editor in `home_frameLayout`.
        click(page.getView().findViewById(rowId));
        return screen(type);
    }

    /**
     * `setText` runs any `TextWatcher` on the field just as typing does, so recomputed labels can
     * be asserted right after it.
     */
    private static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    /** Saves on the editor, waits for the server's answer and goes back to the monthly salary page. */
    private MonthStatisticsFragment save(Fragment editor) {
        // Clearing old toasts keeps a previous editor's success toast from satisfying this wait.
        ShadowToast.reset();
        click(editor.getView().findViewById(R.id.btn_save));
        waitFor("saved", () -> "保存成功".equals(toast()));
        click(editor.getView().findViewById(R.id.iv_back));
        // Goes back and looks the month page up again, since the caller must use the page that is
        // showing now.
        return page(screen(StatisticsFragment.class), MonthStatisticsFragment.class);
    }

    /**
     * Job 4: every editor saves through monthDataSet and the page shows the result on return; manual
     * amounts stay manual and the other figures stay when another editor saves.
     */
    @Test
    public void editorsSaveTheMonthsFigures() {
        // One 2-hour USUAL record gives the automatic overtime pay of 2 × 45 = 90.
        OvertimeApi.Period p = period();
        server.overtime.putRecord(user(), p.start, 2, OvertimeApi.USUAL, "");
        MonthStatisticsFragment page = openMonth(openStatistics());
        assertEquals("90.00", text(page, R.id.tv_basic_over_time_salary));

        Fragment basic = editor(page, R.id.rl_month_basic_salary, EditBasicSalaryFragment.class);
        // Unchecks the automatic box so the typed base salary is saved as a manual amount.
        click(basic.getView().findViewById(R.id.cb_basic_salary_auto));
        type(basic, R.id.et_basic_salary, "6000");
        page = save(basic);
        waitText(page, R.id.tv_month_basic_salary, "6000.00");

        Fragment overtime = editor(page, R.id.rl_basic_over_time_salary, EditOverTimeSalaryFragment.class);
        assertEquals("90.00", text(overtime, R.id.et_basic_salary));
        // Switches overtime pay to manual; the field first shows the automatic 90.00.
        click(overtime.getView().findViewById(R.id.cb_basic_salary_auto));
        type(overtime, R.id.et_basic_salary, "500");
        page = save(overtime);
        waitText(page, R.id.tv_basic_over_time_salary, "500.00");
        // opened again in manual mode, saved without touching the box
        overtime = editor(page, R.id.rl_basic_over_time_salary, EditOverTimeSalaryFragment.class);
        // Reopening shows the box still unchecked, so a save without touching it must keep the
        // amount manual.
        assertEquals(false, ((CheckBox) overtime.getView().findViewById(R.id.cb_basic_salary_auto)).isChecked());
        type(overtime, R.id.et_basic_salary, "400");
        page = save(overtime);
        waitText(page, R.id.tv_basic_over_time_salary, "400.00");

        Fragment subsidy = editor(page, R.id.rl_subsidy_project, EditSubsidyOtherFragment.class);
        type(subsidy, R.id.et_subsidy_other, "300");
        page = save(subsidy);
        waitText(page, R.id.tv_subsidy_project, "300.00");
        Fragment debit = editor(page, R.id.rl_debit_project, EditDebitOtherFragment.class);
        type(debit, R.id.et_debit_other, "80");
        page = save(debit);
        waitText(page, R.id.tv_debit_project, "80.00");
        // Saving subsidy and debit must leave the manual base and overtime amounts as they were.
        assertEquals(list("6000.00", "400.00"), list(text(page, R.id.tv_month_basic_salary), text(page, R.id.tv_basic_over_time_salary)));

        // social security as 10 % of the (manual) base salary
        Fragment sst = editor(page, R.id.rl_social_security, EditSocialSecurityFragment.class);
        click(sst.getView().findViewById(R.id.rl_social_security_method));
        ListView methods = sst.getView().findViewById(R.id.list_security_method);
        // Picks the method at position 1, whose label the next line asserts, so the total is
        // entered as a percentage.
        methods.performItemClick(methods.getAdapter().getView(1, null, methods), 1, 1);
        assertEquals("自定义百分比", text(sst, R.id.tv_social_security_method));
        type(sst, R.id.et_total_per, "10");
        page = save(sst);
        // 10% of the manual base of 6000 gives 600.
        waitText(page, R.id.tv_social_security, "600.00");
        Fragment fund = editor(page, R.id.rl_accumulation_fund, EditAccumulationFundFragment.class);
        type(fund, R.id.et_tv_total_money, "250");
        page = save(fund);
        waitText(page, R.id.tv_accumulation_fund, "250.00");

        Fragment tax = editor(page, R.id.rl_income_tax, EditIncomeTaxFragment.class);
        type(tax, R.id.et_income_tax, "66");
        page = save(tax);
        waitText(page, R.id.tv_income_tax, "66.00");
        // The other-project figure is social security plus fund plus tax: 600 + 250 + 66 = 916.
        assertEquals(list("600.00", "250.00", "916.00"), list(text(page, R.id.tv_social_security),
                text(page, R.id.tv_accumulation_fund), text(page, R.id.tv_other_project)));

        // The stored entry must hold both manual flags set and every amount typed across the
        // editors.
        OvertimeApi.MonthData m = user().months.get(p.start);
        assertEquals(list(true, 6000.0, true, 400.0, 300.0, 80.0, 600.0, 250.0, 66.0),
                list(m.getbase, m.basepay, m.getovertime, m.overtime, m.subsidy, m.debit, m.sst, m.fund, m.incometax));
    }

    /** Empties the editor's amount and saves: the message shows and nothing is sent; then back to the page. */
    private MonthStatisticsFragment refused(Fragment editor, int fieldId, String message) {
        // The toast is asserted right after the click with no wait, so the refusal is expected on
        // the spot.
        type(editor, fieldId, "");
        ShadowToast.reset();
        click(editor.getView().findViewById(R.id.btn_save));
        assertEquals(message, toast());
        click(editor.getView().findViewById(R.id.iv_back));
        return page(screen(StatisticsFragment.class), MonthStatisticsFragment.class);
    }

    /** An emptied amount is refused on each editor with a message, and nothing is saved. */
    @Test
    public void editorsRefuseAnEmptiedAmount() {
        // Nothing is seeded, and the final check that `months` is empty shows that no editor
        // stored anything.
        MonthStatisticsFragment page = openMonth(openStatistics());
        Fragment basic = editor(page, R.id.rl_month_basic_salary, EditBasicSalaryFragment.class);
        // The base editor's field only matters in manual mode, so the box is unchecked before
        // emptying it.
        click(basic.getView().findViewById(R.id.cb_basic_salary_auto));
        page = refused(basic, R.id.et_basic_salary, "请输入月基本工资");
        Fragment overtime = editor(page, R.id.rl_basic_over_time_salary, EditOverTimeSalaryFragment.class);
        click(overtime.getView().findViewById(R.id.cb_basic_salary_auto));
        page = refused(overtime, R.id.et_basic_salary, "请输入正确的金额");
        page = refused(editor(page, R.id.rl_subsidy_project, EditSubsidyOtherFragment.class), R.id.et_subsidy_other, "请输入正确的金额");
        page = refused(editor(page, R.id.rl_debit_project, EditDebitOtherFragment.class), R.id.et_debit_other, "请输入正确的金额");
        // The social security and fund editors both use the field id `et_tv_total_money`.
        page = refused(editor(page, R.id.rl_social_security, EditSocialSecurityFragment.class), R.id.et_tv_total_money, "请输入正确的金额");
        page = refused(editor(page, R.id.rl_accumulation_fund, EditAccumulationFundFragment.class), R.id.et_tv_total_money, "请输入正确的金额");
        refused(editor(page, R.id.rl_income_tax, EditIncomeTaxFragment.class), R.id.et_income_tax, "请输入正确的金额");
        assertTrue(user().months.isEmpty());
    }

    /** Rows of the monthly salary page tapped before its figures arrive do nothing; then they work. */
    @Test
    public void monthRowsWaitForTheFigures() {
        OverTimeFragment home = openOvertime();
        final MonthStatisticsFragment page;
        // The navigation and both row taps happen while holding the server object's monitor, so
        // they come before the page's figures.
        synchronized (server) {
            click(home.getView().findViewById(R.id.tv_statistics));
            StatisticsFragment stats = screen(StatisticsFragment.class);
            tab(stats, 1);
            page = page(stats, MonthStatisticsFragment.class);
            click(page.getView().findViewById(R.id.rl_month_basic));
            click(page.getView().findViewById(R.id.rl_subsidy_project));
        }
        // The subsidy row tap must not have opened an editor.
        assertTrue(fragmentIn(main, R.id.home_frameLayout) instanceof StatisticsFragment);
        View basic = page.getView().findViewById(R.id.ll_month_basic);
        // The fold tap made before the figures must have left the section open.
        assertEquals(View.VISIBLE, basic.getVisibility());
        waitText(page, R.id.tv_month_basic_salary, "5220.00");
        // Once the figures are shown, the same tap folds the section.
        click(page.getView().findViewById(R.id.rl_month_basic));
        assertEquals(View.GONE, basic.getVisibility());
    }

    /** Opens a row of the overtime settings screen. */
    private <T extends Fragment> T openSetting(int rowId, Class<T> type) {
        click(openOvertime().getView().findViewById(R.id.iv_setting));
        // Settings rows open from the settings screen reached through the home screen's settings
        // icon.
        click(screen(SettingFragment.class).getView().findViewById(rowId));
        return screen(type);
    }

    /** Salary settings once payget has filled them. */
    private SalarySettingFragment openSalarySetting() {
        final SalarySettingFragment salary = openSetting(R.id.tv_salary_setting, SalarySettingFragment.class);
        // The third hourly label gains its unit only once the stored salary has filled the screen.
        waitFor("stored salary", () -> text(salary, R.id.tv_salary_per_hour_three).contains("元/小时"));
        return salary;
    }

    /** Back to the overtime home screen. */
    private OverTimeFragment backToOvertime(Fragment from) {
        click(from.getView().findViewById(R.id.iv_back));
        // Two back steps are needed: from the settings row to the settings list, then to the home
        // screen.
        click(screen(SettingFragment.class).getView().findViewById(R.id.iv_back));
        final OverTimeFragment home = screen(OverTimeFragment.class);
        // An empty `tv_date` means the home screen's period has not arrived yet.
        waitFor("home loaded", () -> !text(home, R.id.tv_date).isEmpty());
        return home;
    }

    /** The multiple and hourly overtime pay the write dialog of the home screen shows, then closes it. */
    private String writeDialogRate(OverTimeFragment home) {
        click(home.getView().findViewById(R.id.btn_overtime_click));
        final Dialog d = dialog();
        // The label is polled until it shows the per-hour unit, meaning the dialog has been filled
        // with a rate.
        waitFor("write dialog", () -> ((TextView) d.findViewById(R.id.tv_per_value)).getText().toString().contains("元/小时"));
        String rate = ((TextView) d.findViewById(R.id.tv_per_value)).getText().toString();
        // Cancel closes the dialog so the next `dialog()` call does not pick it up again.
        click(d.findViewById(R.id.tv_cancel));
        return rate;
    }

    /** The write dialog's text for a day with no record: default multiple by day type, hourly × multiple. */
    private String rate(LocalDate d, double hourly) {
        // `dayType` is 1-based, hence the minus one to index the multiples of the salary version
        // in force on that day.
        double multiple = user().salaryAt(d).multiples[server.overtime.dayType(user(), d) - 1];
        return OvertimeApi.num(multiple) + "倍." + OvertimeApi.money(multiple * hourly) + "元/小时";
    }

    /**
     * Job 5: the stored salary; a typed base salary gives hourly = base / 21.75 / 8; a later effective
     * date is refused; save stores a version that the recording screen uses from its date.
     */
    @Test
    public void salarySettingsStoreAVersionUsedFromItsDate() {
        // Uses the device date, so this test's dates follow `LocalDate.now()`.
        LocalDate today = LocalDate.now();
        SalarySettingFragment salary = openSalarySetting();
        // Base 5220 / 21.75 / 8 = 30 per hour; 30 × 1.5, 2 and 3 gives 45, 60 and 90; the
        // effective date defaults to today in ISO form.
        assertEquals(list("5220.00", "30.00", "1.5倍", "45.00\n元/小时", "2倍", "60.00\n元/小时", "3倍", "90.00\n元/小时", today.toString()),
                list(text(salary, R.id.et_base_salary_month), text(salary, R.id.et_salary_hour),
                        text(salary, R.id.tv_one_five_times), text(salary, R.id.tv_salary_per_hour_one),
                        text(salary, R.id.tv_two_times), text(salary, R.id.tv_salary_per_hour_two),
                        text(salary, R.id.tv_three_times), text(salary, R.id.tv_salary_per_hour_three),
                        text(salary, R.id.tv_effective_date)));

        type(salary, R.id.et_base_salary_month, "8700");
        // 8700 / 21.75 = 400, and / 8 = 50 per hour; the multiples then give 75, 100 and 150.
        assertEquals(list("50.00", "75.00\n元/小时", "100.00\n元/小时", "150.00\n元/小时"),
                list(text(salary, R.id.et_salary_hour), text(salary, R.id.tv_salary_per_hour_one),
                        text(salary, R.id.tv_salary_per_hour_two), text(salary, R.id.tv_salary_per_hour_three)));

        click(salary.getView().findViewById(R.id.rl_effective_date));
        // The date picker's wheels and its confirm button are found by tag on the top dialog's
        // decor view.
        View picker = dialog().getWindow().getDecorView();
        LocalDate tomorrow = today.plusDays(1);
        ((NumberPicker) picker.findViewWithTag("year")).setValue(tomorrow.getYear());
        ((NumberPicker) picker.findViewWithTag("month")).setValue(tomorrow.getMonthValue());
        ((NumberPicker) picker.findViewWithTag("day")).setValue(tomorrow.getDayOfMonth());
        click(picker.findViewWithTag("confirm"));
        // A future effective date is refused with a toast, and the shown date stays today.
        assertEquals(main.getString(R.string.start_date_error), toast());
        assertEquals(today.toString(), text(salary, R.id.tv_effective_date));

        click(salary.getView().findViewById(R.id.btn_save));
        waitFor("saved", () -> "设置成功".equals(toast()));
        // The new version is keyed by its effective date; the day before must still resolve to the
        // older 30-per-hour version.
        OvertimeApi.Salary version = user().salaries.get(today);
        assertEquals(list(8700.0, 50.0), list(version.basePay, version.hourPay));
        assertEquals(30.0, user().salaryAt(today.minusDays(1)).hourPay, 0);

        OverTimeFragment home = backToOvertime(salary);
        // Today is priced at 50 per hour, and after `ll_date_exchange` the dialog is expected to
        // price yesterday at the older 30.
        assertEquals(rate(today, 50), writeDialogRate(home));
        click(home.getView().findViewById(R.id.ll_date_exchange));
        assertEquals(rate(today.minusDays(1), 30), writeDialogRate(home));
    }

    /** Job 6: editing the multiples shows the hourly pay live; save returns them to salary settings, which stores them. */
    @Test
    public void multiplesReturnToSalarySettingsWhichStoreThem() {
        SalarySettingFragment salary = openSalarySetting();
        // `ll_two` opens the multiples editor, seeded from the current hourly pay of 30.
        click(salary.getView().findViewById(R.id.ll_two));
        UpdateSalaryHourFragment multiples = screen(UpdateSalaryHourFragment.class);
        assertEquals(list("1.5", "2", "3", "45.00", "60.00", "90.00"),
                list(text(multiples, R.id.tv_multiple_peacetime), text(multiples, R.id.tv_multiple_weekend),
                        text(multiples, R.id.tv_multiple_holiday), text(multiples, R.id.tv_hour_peacetime),
                        text(multiples, R.id.tv_hour_weekend), text(multiples, R.id.tv_hour_holiday)));
        type(multiples, R.id.tv_multiple_peacetime, "1.8");
        type(multiples, R.id.tv_multiple_weekend, "2.5");
        // Prices follow the typed multiples: 1.8 × 30 = 54 and 2.5 × 30 = 75.
        assertEquals(list("54.00", "75.00"), list(text(multiples, R.id.tv_hour_peacetime), text(multiples, R.id.tv_hour_weekend)));
        click(multiples.getView().findViewById(R.id.btn_save));

        // Saving the multiples returns to salary settings, which show the new multiples but store
        // nothing until their own save.
        salary = screen(SalarySettingFragment.class);
        assertEquals(list("5220.00", "30.00", "1.8倍", "54.00\n元/小时", "2.5倍", "75.00\n元/小时", "3倍"),
                list(text(salary, R.id.et_base_salary_month), text(salary, R.id.et_salary_hour),
                        text(salary, R.id.tv_one_five_times), text(salary, R.id.tv_salary_per_hour_one),
                        text(salary, R.id.tv_two_times), text(salary, R.id.tv_salary_per_hour_two),
                        text(salary, R.id.tv_three_times)));
        click(salary.getView().findViewById(R.id.btn_save));
        waitFor("saved", () -> "设置成功".equals(toast()));
        // The version in force today must now carry the edited multiples, with the holiday one
        // unchanged at 3.
        double[] stored = user().salaryAt(LocalDate.now()).multiples;
        assertEquals(list(1.8, 2.5, 3.0), list(stored[0], stored[1], stored[2]));
    }

    /** A lone "." typed as salary, hourly pay or a multiple leaves the pay shown; an emptied hourly pay is refused before the multiples open. */
    @Test
    public void partlyTypedNumbersLeaveThePayShown() {
        SalarySettingFragment salary = openSalarySetting();
        // A lone `.` is not a number, so the hourly labels keep their last values instead of being
        // cleared.
        type(salary, R.id.et_base_salary_month, ".");
        type(salary, R.id.et_salary_hour, ".");
        assertEquals(list("45.00\n元/小时", "60.00\n元/小时", "90.00\n元/小时"), list(text(salary, R.id.tv_salary_per_hour_one),
                text(salary, R.id.tv_salary_per_hour_two), text(salary, R.id.tv_salary_per_hour_three)));
        // An empty hourly pay blocks opening the multiples editor with a toast, leaving salary
        // settings showing.
        type(salary, R.id.et_salary_hour, "");
        click(salary.getView().findViewById(R.id.ll_two));
        assertEquals("请输入小时工资", toast());
        assertTrue(fragmentIn(main, R.id.home_frameLayout) == salary);

        type(salary, R.id.et_salary_hour, "30");
        click(salary.getView().findViewById(R.id.ll_two));
        UpdateSalaryHourFragment multiples = screen(UpdateSalaryHourFragment.class);
        // The same lone `.` in each multiple leaves the prices at 30 × 1.5, 2 and 3.
        type(multiples, R.id.tv_multiple_peacetime, ".");
        type(multiples, R.id.tv_multiple_weekend, ".");
        type(multiples, R.id.tv_multiple_holiday, ".");
        assertEquals(list("45.00", "60.00", "90.00"), list(text(multiples, R.id.tv_hour_peacetime),
                text(multiples, R.id.tv_hour_weekend), text(multiples, R.id.tv_hour_holiday)));
    }

    /**
     * Index i is the weekday whose `getDayOfWeek().getValue()` is i + 1, so index 0 is Monday and
     * index 6 is Sunday.
     */
    private static final int[] DAY_BOXES = {R.id.cb_work_day_one, R.id.cb_work_day_two, R.id.cb_work_day_three,
            R.id.cb_work_day_four, R.id.cb_work_day_five, R.id.cb_work_day_six, R.id.cb_work_day_seven};

    /** Job 7: the stored working days shown and saved; they decide rest days in the calendar and the default multiple. */
    @Test
    public void workingDaysDecideRestDays() {
        // Makes index 5 (Saturday) a working day before opening, so a checked box there shows the
        // stored days have loaded.
        user().workdays[5] = true;
        final WorkingDaySettingFragment days = openSetting(R.id.tv_working_day_setting, WorkingDaySettingFragment.class);
        waitFor("stored days", () -> ((CheckBox) days.getView().findViewById(DAY_BOXES[5])).isChecked());
        List<Boolean> shown = new ArrayList<>();
        for (int id : DAY_BOXES) {
            shown.add(((CheckBox) days.getView().findViewById(id)).isChecked());
        }
        assertEquals(list(true, true, true, true, true, true, false), shown);

        // every day works except yesterday's weekday
        LocalDate today = LocalDate.now();
        // Yesterday's weekday becomes the one rest day, so switching the home screen to yesterday
        // reaches a rest day.
        int rest = today.minusDays(1).getDayOfWeek().getValue() - 1;
        for (int i = 0; i < 7; i++) {
            CheckBox box = days.getView().findViewById(DAY_BOXES[i]);
            // A box is clicked when its state is wrong: the rest day is checked, or a working day
            // is unchecked.
            if (box.isChecked() == (i == rest)) {
                click(box);
            }
        }
        click(days.getView().findViewById(R.id.btn_save));
        waitFor("saved", () -> "设置成功".equals(toast()));
        // A copy is flipped so the server's array is untouched; all true after flipping the rest
        // index means only that day is stored as off.
        boolean[] stored = user().workdays.clone();
        stored[rest] = !stored[rest];
        assertEquals("[true, true, true, true, true, true, true]", Arrays.toString(stored));

        OverTimeFragment home = backToOvertime(days);
        assertEquals(rate(today, 30), writeDialogRate(home));
        click(home.getView().findViewById(R.id.ll_date_exchange));
        assertEquals(rate(today.minusDays(1), 30), writeDialogRate(home));
        // A rest day counts as WEEKEND unless it is a listed holiday, which takes precedence.
        assertEquals(server.overtime.holidays.containsKey(today.minusDays(1)) ? OvertimeApi.HOLIDAY : OvertimeApi.WEEKEND,
                server.overtime.dayType(user(), today.minusDays(1)));

        // the calendar greys exactly the days of that weekday (today and holidays have their own style)
        click(home.getView().findViewById(R.id.rl_overtime_history));
        final CalendarFragment calendar = screen(CalendarFragment.class);
        // The grid shown first is child 0 of the flipper; its adapter fills once the calendar data
        // arrives.
        final GridView grid = (GridView) ((ViewGroup) calendar.getView().findViewById(R.id.viewFlipper)).getChildAt(0);
        waitFor("calendar", () -> grid.getAdapter().getCount() > 0);
        int restCells = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            String date = ((CalendarEntity.EntityBean.DatesRespBean) grid.getAdapter().getItem(i)).getDate();
            // Cells with an empty date, today and holidays are skipped because they use their own
            // backgrounds.
            if (date.isEmpty() || date.equals(today.toString()) || server.overtime.holidays.containsKey(LocalDate.parse(date))) {
                continue;
            }
            View cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.ll_grid_bg);
            // Reads which drawable resource the cell's background was created from, and compares
            // it with the weekend style.
            boolean restStyle = shadowOf(cell.getBackground()).getCreatedFromResId() == R.drawable.grid_bg_border_weekend;
            assertEquals(date, LocalDate.parse(date).getDayOfWeek().getValue() - 1 == rest, restStyle);
            restCells += restStyle ? 1 : 0;
        }
        // At least one rest-styled cell must exist, so the loop cannot pass without checking any
        // rest day.
        assertTrue(restCells > 0);
    }

    /** Job 8: the server's cycle options with the stored one picked; confirm stores it and the periods follow it. */
    @Test
    public void attendanceCycleSetsThePeriods() {
        final AttendanceCycleFragment cycle = openSetting(R.id.tv_attendance_cycle, AttendanceCycleFragment.class);
        waitText(cycle, R.id.tv_month_attendance_cycle_content, "每月1日至月末");
        NumberPickerView picker = cycle.getView().findViewById(R.id.picker);
        // The picker offers 28 cycle starts and opens on index 0, the stored cycle.
        assertEquals(28, picker.getDisplayedValues().length);
        assertEquals(0, picker.getValue());
        // Picker index 15 shows and stores a cycle starting on the 16th.
        picker.setValue(15);
        assertEquals("每月16日至次月15日", text(cycle, R.id.tv_month_attendance_cycle_content));
        click(cycle.getView().findViewById(R.id.btn_confirm));
        waitFor("saved", () -> "设置成功".equals(toast()));
        assertEquals(16, user().attendance);

        // The current period under the new start day is computed from the server's today, which is
        // what the home and statistics titles must show.
        OvertimeApi.Period p = OvertimeApi.periodOf(16, server.overtime.today.get());
        OverTimeFragment home = backToOvertime(cycle);
        waitText(home, R.id.tv_date, title(p));
        click(home.getView().findViewById(R.id.tv_statistics));
        StatisticsFragment stats = screen(StatisticsFragment.class);
        waitFor("period title", () -> title(p).equals(screenTitle(stats)));
        MonthStatisticsFragment month = openMonth(stats);
        assertEquals(title(p), screenTitle(stats));
        click(stats.getView().findViewById(R.id.iv_previous));
        // The previous period is the one holding the day before the new period's start.
        waitFor("previous period", () -> title(user().period(p.start.minusDays(1))).equals(screenTitle(stats)));
    }

    // ------------------------------------------------------------------ rules

    /** Manual overtime pay turned back to automatic follows the records again. */
    @Test
    public void automaticOvertimePayFollowsTheRecords() {
        OvertimeApi.Period p = period();
        server.overtime.putRecord(user(), p.start, 2, OvertimeApi.USUAL, "");
        // The month is seeded with a manual overtime pay of 1000 in place of the records' 2 × 45 =
        // 90.
        OvertimeApi.MonthData m = month(p.start, 0, 0, 0, 0, 0);
        m.getovertime = true;
        m.overtime = 1000;
        MonthStatisticsFragment page = openMonth(openStatistics());
        assertEquals("1000.00", text(page, R.id.tv_basic_over_time_salary));

        // This record is added after the page loaded, so only a recalculation from the records can
        // include it.
        server.overtime.putRecord(user(), p.start.plusDays(1), 1, OvertimeApi.USUAL, "");
        Fragment overtime = editor(page, R.id.rl_basic_over_time_salary, EditOverTimeSalaryFragment.class);
        assertEquals("1000.00", text(overtime, R.id.et_basic_salary));
        // Re-checking the box returns overtime pay to automatic; the stored flag must then be
        // cleared.
        click(overtime.getView().findViewById(R.id.cb_basic_salary_auto));
        page = save(overtime);
        // back to the records' sum: 2 h + 1 h at 45.00
        waitText(page, R.id.tv_basic_over_time_salary, "135.00");
        assertEquals(false, user().months.get(p.start).getovertime);
    }

    /** A salary without amounts is refused; a version from the month's first day reprices that day's records but not earlier ones. */
    @Test
    public void salaryVersionRepricesRecordsFromItsDate() {
        // A record on the month's first day and one on the day before, which belongs to the
        // earlier period.
        final LocalDate first = LocalDate.now().withDayOfMonth(1);
        server.overtime.putRecord(user(), first, 2, OvertimeApi.USUAL, "");
        server.overtime.putRecord(user(), first.minusDays(1), 2, OvertimeApi.USUAL, "");
        SalarySettingFragment salary = openSalarySetting();
        type(salary, R.id.et_base_salary_month, "");
        type(salary, R.id.et_salary_hour, "");
        click(salary.getView().findViewById(R.id.btn_save));
        // With both amounts empty the save is refused; only the single initial version stays
        // stored.
        waitFor("refused", () -> "请输入正确的基本工资".equals(toast()));
        assertEquals(1, user().salaries.size());

        type(salary, R.id.et_base_salary_month, "8700");
        click(salary.getView().findViewById(R.id.rl_effective_date));
        View picker = dialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("day")).setValue(1);
        click(picker.findViewWithTag("confirm"));
        assertEquals(first.toString(), text(salary, R.id.tv_effective_date));
        click(salary.getView().findViewById(R.id.btn_save));
        waitFor("saved", () -> "设置成功".equals(toast()));

        click(backToOvertime(salary).getView().findViewById(R.id.tv_statistics));
        final StatisticsFragment stats = screen(StatisticsFragment.class);
        final OverTimeStatisticsFragment page = page(stats, OverTimeStatisticsFragment.class);
        // The new version starts on the first day, so that day's 2 h are priced at 1.5 × 50 = 75,
        // which gives 150.
        waitFor("this month", () -> rows(page, R.id.list_over_time).equals(
                list(list("1.5", "倍工资", "75.00元/小时", "￥150.00", "2小时"))));
        click(stats.getView().findViewById(R.id.iv_previous));
        // The record from the day before keeps the older version: 2 h × 45 = 90.
        waitFor("last month", () -> rows(page, R.id.list_over_time).equals(
                list(list("1.5", "倍工资", "45.00元/小时", "￥90.00", "2小时"))));
    }
}
