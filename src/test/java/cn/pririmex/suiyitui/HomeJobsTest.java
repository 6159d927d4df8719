/*
 * Drives the main screen under Robolectric against a stub server whose data a test may change
 * before logging in, and checks what the home page, job list, job detail and share flow show. The
 * static helpers build on each other: shown polls until a container holds a fragment of the wanted
 * type that has a view, home and jobList then poll for adapter data, rows forces a layout so list
 * children exist, and openJob taps a row and waits for the detail's job name. Data arrives from
 * the server asynchronously, so a test reaches each screen through these waits before it reads any
 * view. Points and candidate state live in server.core, which the share test reads back to confirm
 * the server side changed.
 */
package cn.pririmex.suiyitui;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.pririmex.suiyitui.activity.DetailActivity;
import cn.pririmex.suiyitui.activity.MainActivity;
import cn.pririmex.suiyitui.fragment.ChatFragment;
import cn.pririmex.suiyitui.fragment.ExchangeFragment;
import cn.pririmex.suiyitui.fragment.HomeTopFragment;
import cn.pririmex.suiyitui.fragment.JobTopFragment;
import cn.pririmex.suiyitui.fragment.LuckyFragment;
import cn.pririmex.suiyitui.fragment.MyJobDetailsFragment;
import cn.pririmex.suiyitui.fragment.OverTimeFragment;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.CoreApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home dashboard, job list, job detail and sharing a job, driven from the main screen. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Resolves a string resource through the application, so expected texts follow the resource
     * values, including the person and yuan suffixes, instead of being written into the test.
     */
    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits until the fragment of the type shows in the container and has its view. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(MainActivity main, int container, Class<T> type) {
        // The condition reads the container again on each poll because navigation replaces the
        // fragment instance; requiring a view as well as the type lets callers use getView() on
        // the result without a null check.
        waitFor(type.getSimpleName(), () -> type.isInstance(fragmentIn(main, container))
                && fragmentIn(main, container).getView() != null);
        // The unchecked cast holds because the wait has just confirmed the instance's type.
        return (T) fragmentIn(main, container);
    }

    /** Lays the screen out and returns the list's row views, as the user sees them. */
    static List<View> rows(ListView list) {
        View root = list.getRootView();
        // A ListView only creates child views for rows that fit after layout, so the whole window
        // is measured and laid out at a fixed 1080 by 1920 pixels; rows below that height are not
        // in the returned list.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<View> out = new ArrayList<>();
        // getChildCount counts the row views the layout created, not the adapter's item count.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    static String text(View v, int id) {
        // A wrong id fails at this lookup, with a NullPointerException for a missing view or a
        // ClassCastException for a non-TextView, rather than at a later assertion.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void waitRows(ListView list, int n) {
        // The count must match exactly: with 10 wanted, an adapter holding 12 items does not
        // satisfy the wait.
        waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == n);
    }

    /** The home page once its data has arrived (the pushed jobs are listed). */
    static HomeTopFragment home(MainActivity main) {
        HomeTopFragment home = shown(main, R.id.home_frameLayout, HomeTopFragment.class);
        ListView lv = (ListView) home.getView().findViewById(R.id.lv);
        // Only an adapter being set is awaited, not a row count, so tests that need particular
        // rows check those themselves.
        waitFor("home data", () -> lv.getAdapter() != null);
        return home;
    }

    /** The job list shown by the Job tab or the recommend tile, its first page listed. */
    static ListView jobList(MainActivity main, int rows) {
        // The list is looked up in the job container, not the home container; the recommend tile
        // in the first test also lands there.
        ListView list = (ListView) shown(main, R.id.job_frameLayout, JobTopFragment.class)
                .getView().findViewById(R.id.listView_job);
        // Every call here passes 10, the first page size; a pull-up brings the list to 12.
        waitRows(list, rows);
        return list;
    }

    static ListView jobList(MainActivity main) {
        // Taps the Job tab first, so this form needs a screen where that tab button is present in
        // main.
        click(main, R.id.home_job);
        return jobList(main, 10);
    }

    /** Taps the row and waits for the job detail to show the job's name. */
    static View openJob(MainActivity main, ListView list, int position, int container, String name) {
        // The row view is built fresh from the adapter rather than taken from the list, so any
        // position can be tapped; the position is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        View detail = shown(main, container, MyJobDetailsFragment.class).getView();
        // Waiting for the job's name gets past the detail's unbound state and also confirms that
        // the tapped row opened the right job.
        waitFor("detail of " + name, () -> name.equals(text(detail, R.id.job_details_jobName)));
        return detail;
    }

    @Test
    public void homeShowsTheUsersBannerBonusFunnelAndJobsAndOpensEachScreen() {
        // the second employee: one candidate recommended, one not hired, one onboarded with nothing paid yet
        server.core.candidate(1).userId = 102;
        server.core.candidate(9).userId = 102;
        server.core.setCandidateStatus(12, CoreApi.STATUS_REPORT);
        // auo is a company code whose id field takes an ID card number, as LoginTest checks.
        MainActivity main = login("auo", "31010119920202234X", "abc123");
        View home = home(main).getView();

        assertEquals(3, ((BGABanner) home.findViewById(R.id.banner_main)).getItemCount());
        assertEquals("2000", text(home, R.id.tv_bonus));
        String person = str(R.string.person);
        // Funnel order is recommend, interview, employ, report, each count followed by the person
        // string: 3, 2, 1 and 1 after the candidate changes above.
        assertEquals(Arrays.asList("3" + person, "2" + person, "1" + person, "1" + person),
                Arrays.asList(text(home, R.id.home_recommendNum), text(home, R.id.home_interviewNum),
                        text(home, R.id.home_employNum), text(home, R.id.home_reportNum)));
        // rows lays out the whole screen, so the first three job rows exist as children before
        // their texts are read.
        List<View> jobs = rows((ListView) home.findViewById(R.id.lv));
        assertEquals(Arrays.asList("生产操作员", "设备维修技术员", "品质检验员"), Arrays.asList(
                text(jobs.get(0), R.id.item_home_jobName), text(jobs.get(1), R.id.item_home_jobName),
                text(jobs.get(2), R.id.item_home_jobName)));
        assertEquals("2000" + str(R.string.yuan), text(jobs.get(0), R.id.item_home_job_score));
        assertEquals("30" + person, text(jobs.get(0), R.id.item_home_job_num));

        ListView lv = (ListView) home.findViewById(R.id.lv);
        // The laid-out row view is passed with position and id both 1, so the second job opens.
        lv.performItemClick(jobs.get(1), 1, 1);
        View detail = shown(main, R.id.home_frameLayout, MyJobDetailsFragment.class).getView();
        waitFor("job detail", () -> "设备维修技术员".equals(text(detail, R.id.job_details_jobName)));
        // Back returns to the home page; the loop below fetches it again through home(main) on
        // each pass, because its view may have been replaced.
        main.onBackPressed();

        // every tile the company's buttons name opens its screen over the home page
        int[] tiles = {R.id.home_raffle, R.id.home_exchange, R.id.home_consult, R.id.home_overtime};
        Class<?>[] screens = {LuckyFragment.class, ExchangeFragment.class, ChatFragment.class, OverTimeFragment.class};
        // tiles and screens are parallel arrays: the tile at index i must open the fragment type
        // at index i.
        for (int i = 0; i < tiles.length; i++) {
            View tile = home(main).getView().findViewById(tiles[i]);
            // Each tile must be visible for this user's company before it is tapped.
            assertEquals(View.VISIBLE, tile.getVisibility());
            click(tile);
            // asSubclass turns the wildcard Class back into a Fragment subclass so that shown's
            // type bound is met.
            shown(main, R.id.home_frameLayout, screens[i].asSubclass(Fragment.class));
            main.onBackPressed();
        }
        // The recommend tile switches to the job container instead of opening over home, so the
        // homepage tab is tapped to come back rather than pressing back.
        click(home(main).getView().findViewById(R.id.home_recommend));
        shown(main, R.id.job_frameLayout, JobTopFragment.class);
        click(main, R.id.home_homepage);

        // the remaining bonus lists this employee's unpaid items only
        click(home(main).getView().findViewById(R.id.rl_bonus));
        // The bonus tile starts a separate activity, not a fragment, so the test follows the next
        // started activity.
        DetailActivity bonus = next(main, DetailActivity.class);
        assertEquals(str(R.string.remaining_detail), text(bonus, R.id.title));
        ListView items = (ListView) bonus.findViewById(R.id.lv);
        // Exactly one unpaid item: the candidate set to report status above, with 2000 in total
        // and nothing paid, matching the 2000 bonus shown on the home page.
        waitRows(items, 1);
        View item = rows(items).get(0);
        assertEquals("蒋欣", text(item, R.id.tv_title));
        assertEquals(" 职位：生产操作员,\n总赏金：2000元,\n已发放：0元,\n待发放：2000元", text(item, R.id.tv_record));
    }

    @Test
    public void jobListPagesOnPullUpReloadsOnPullDownAndOpensTheDetail() {
        MainActivity main = login();
        home(main);
        ListView list = jobList(main);
        PullToRefreshScrollView pull = (PullToRefreshScrollView) fragmentIn(main, R.id.job_frameLayout)
                .getView().findViewById(R.id.pullScroll);
        // setRefreshing(false) triggers the pull-up that loads the next page, taking the list from
        // 10 to 12 rows; setRefreshing(true) below triggers the pull-down reload.
        pull.setRefreshing(false);
        waitRows(list, 12);
        // The 12th row is the last item of page two.
        assertEquals("安全管理员", text(rows(list).get(11), R.id.item_job));
        pull.setRefreshing(true);
        // the emptied list shows no row to tap while page 1 is on its way
        assertEquals(0, list.getCount());
        // Back to 10 rows: page 1 replaced the list instead of being appended to it.
        waitRows(list, 10);
        View row = rows(list).get(1);
        assertEquals(Arrays.asList("设备维修技术员", "上海市松江区", "5" + str(R.string.person), "2030-10-31", "大专",
                "3000" + str(R.string.yuan)), Arrays.asList(text(row, R.id.item_job), text(row, R.id.item_job_location),
                text(row, R.id.item_job_num), text(row, R.id.item_job_date), text(row, R.id.item_job_education),
                text(row, R.id.item_job_money)));
        // Opens the row whose fields were just checked.
        openJob(main, list, 1, R.id.job_frameLayout, "设备维修技术员");
    }

    /** The shown amounts of a reward row, "month:amount", skipping hidden cells. */
    static List<String> amounts(View row) {
        int[] keys = {R.id.firstAmountKey, R.id.secondAmountKey, R.id.thirdAmountKey, R.id.fourthAmountKey,
                R.id.fifthAmountKey, R.id.sixthAmountKey};
        int[] values = {R.id.firstAmount, R.id.secondAmount, R.id.thirdAmount, R.id.fourthAmount,
                R.id.fifthAmount, R.id.sixthAmount};
        List<String> out = new ArrayList<>();
        // Indexes 0 to 5 pair each key cell with its value cell; only cells whose value is VISIBLE
        // are reported, so a single-payment row gives one entry such as 3:3000.
        for (int i = 0; i < 6; i++) {
            if (row.findViewById(values[i]).getVisibility() == View.VISIBLE) {
                out.add(text(row, keys[i]) + ":" + text(row, values[i]));
            }
        }
        return out;
    }

    @Test
    public void jobDetailShowsFieldsRewardRowsJaerWindowsAndRecommendedReward() {
        MainActivity main = login();
        home(main);
        ListView list = jobList(main);
        View d = openJob(main, list, 0, R.id.job_frameLayout, "生产操作员");
        assertEquals(Arrays.asList("上海市松江区", "30" + str(R.string.person), "2030-12-31", "初中及以下",
                "负责产线设备操作、产品组装及自检，按标准作业书完成生产任务。", "18-40周岁，身体健康，能适应两班倒。",
                "10", "20", "30", "50", "5", "推荐人"), Arrays.asList(text(d, R.id.job_details_location),
                text(d, R.id.job_details_jobNum), text(d, R.id.job_details_date), text(d, R.id.job_details_education),
                text(d, R.id.job_details_description), text(d, R.id.job_details_requirement),
                text(d, R.id.recommendPoints), text(d, R.id.interviewPoints), text(d, R.id.employPoints),
                text(d, R.id.registerPoints), text(d, R.id.sharepoint), text(d, R.id.jobRoleName)));
        // six instalments, then a six-instalment and a single-payment window, then the candidate's own reward
        List<View> reward = rows((ListView) d.findViewById(R.id.myListView));
        assertEquals(3, reward.size());
        // An empty start date marks the standing schedule, which runs up to the job's end date.
        assertEquals(Arrays.asList("", "2030-12-31"), Arrays.asList(text(reward.get(0), R.id.startDate),
                text(reward.get(0), R.id.endDate)));
        // The instalments add up to 200+200+300+300+500+500 = 2000, the reward the home page lists
        // for this job.
        assertEquals(Arrays.asList("1:200", "2:200", "3:300", "4:300", "5:500", "6:500"), amounts(reward.get(0)));
        assertEquals(Arrays.asList("2026-01-15", "2026-03-15"), Arrays.asList(text(reward.get(1), R.id.startDate),
                text(reward.get(1), R.id.endDate)));
        // The first window pays 300+300+400+400+600+600 = 2600 over six instalments.
        assertEquals(Arrays.asList("1:300", "2:300", "3:400", "4:400", "5:600", "6:600"), amounts(reward.get(1)));
        assertEquals(Arrays.asList("2026-05-01", "2026-05-31"), Arrays.asList(text(reward.get(2), R.id.startDate),
                text(reward.get(2), R.id.endDate)));
        assertEquals(Arrays.asList("1:800"), amounts(reward.get(2)));
        ListView recommended = (ListView) d.findViewById(R.id.myRecommendedListView);
        assertEquals(View.VISIBLE, recommended.getVisibility());
        // The candidate's own reward row pays 100 a month for six months, 600 in all.
        View own = rows(recommended).get(0);
        assertEquals("2030-06-30", text(own, R.id.endDate));
        assertEquals(Arrays.asList("1:100", "2:100", "3:100", "4:100", "5:100", "6:100"), amounts(own));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_position_env).getVisibility());

        // a single payment and a single-payment window
        click(d.findViewById(R.id.btn_back));
        View d2 = openJob(main, jobList(main, 10), 1, R.id.job_frameLayout, "设备维修技术员");
        reward = rows((ListView) d2.findViewById(R.id.myListView));
        assertEquals(2, reward.size());
        // A single payment shows only its third cell, 3:3000, matching the 3000 in this job's list
        // row.
        assertEquals(Arrays.asList("3:3000"), amounts(reward.get(0)));
        assertEquals(Arrays.asList("2026-02-01", "2026-02-28"), Arrays.asList(text(reward.get(1), R.id.startDate),
                text(reward.get(1), R.id.endDate)));
        assertEquals(Arrays.asList("1:5000"), amounts(reward.get(1)));
        // For this job the recommended reward list, its role name and the position-environment
        // block are all hidden.
        assertEquals(View.GONE, d2.findViewById(R.id.myRecommendedListView).getVisibility());
        assertEquals(View.GONE, d2.findViewById(R.id.jobRecommendedRoleName).getVisibility());
        assertEquals(View.GONE, d2.findViewById(R.id.ll_position_env).getVisibility());
    }

    @Test
    public void sharingAJobAddsItsPointsAndCancellingSaysSo() {
        MainActivity main = login();
        home(main);
        ListView list = jobList(main);
        // The balance is read from the stub server before sharing, so the checks compare amounts
        // added, not absolute points.
        int before = server.core.pointsBalance("A00001");
        // The share button sits inside a row view built fresh from the adapter, so it is clicked
        // directly instead of through the list.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.job_share));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The chooser is the most recently shown dialog; it lists seven targets, and item 0 is the
        // one tapped.
        assertEquals(7, chooser.getListView().getAdapter().getCount());
        assertEquals("Wechat", chooser.getListView().getAdapter().getItem(0).toString());
        shadowOf(chooser).clickOnItem(0);
        waitFor("share message", () -> "分享成功，获得5积分".equals(toast()));
        // Waits until no thread is inside JobTopFragment's nested classes, so that handling of the
        // share report has finished before the balance and point rows are read.
        waitFor("the share report's handler to return", () -> !inHandlerOf(JobTopFragment.class));
        assertEquals(before + 5, server.core.pointsBalance("A00001"));
        // get() throws if no point row carries this job's share detail, which fails the test.
        CoreApi.PointRow row = server.core.pointRowsOf(server.core.userByEmpNo("A00001")).stream()
                .filter(p -> "分享职位：生产操作员".equals(p.detail)).findFirst().get();
        // A plus sign marks a credited row.
        assertEquals("+", row.type);

        View detail = openJob(main, list, 0, R.id.job_frameLayout, "生产操作员");
        click(detail.findViewById(R.id.detail_share));
        chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // The negative button closes the chooser without sharing, so the balance stays at before +
        // 5.
        click(chooser.getButton(AlertDialog.BUTTON_NEGATIVE));
        waitFor("cancel message", () -> str(R.string.share_cancel).equals(toast()));
        assertEquals(before + 5, server.core.pointsBalance("A00001"));
        click(detail.findViewById(R.id.detail_share));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        waitFor("share message", () -> "分享成功，获得5积分".equals(toast()));
        waitFor("the share report's handler to return", () -> !inHandlerOf(MyJobDetailsFragment.class));
        // The second share, made from the detail, adds another 5, giving before + 10.
        assertEquals(before + 10, server.core.pointsBalance("A00001"));
    }

    /** Whether some thread is still inside a handler the screen's code created (one that never returns). */
    static boolean inHandlerOf(Class<?> screen) {
        // Walks every live thread's stack for a frame whose class name starts with the screen's
        // name plus a dollar sign, which is how nested and anonymous classes are named; one match
        // is enough.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(screen.getName() + "$")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void tabsOpenAgainAfterTheActivityIsRecreated() {
        // the main screen as the system builds it, so that it can be recreated (a rotation)
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, login().getIntent())
                .setup();
        home(controller.get());
        jobList(controller.get());
        // recreate destroys and rebuilds the activity as a configuration change would, and idle
        // follows before the rebuilt screens are awaited.
        controller.recreate();
        idle();
        home(controller.get());
        jobList(controller.get());
        // the mine and message tabs too
        for (int tab : new int[]{R.id.home_mine, R.id.home_notice}) {
            click(controller.get(), tab);
            controller.recreate();
            idle();
        }
    }
}
