/*
 * Walks the lottery and gift-exchange screens opened from home-page tiles and from the mine tab,
 * against a stub server whose clock and random source the tests set. setUp pins the server's
 * current time and logs in, and each test then moves between fragments through helpers: openTile
 * and open tap a view, and shown or shownAfter poll the given container until a fragment of the
 * wanted type has a view. openGift and prizeRows build rows from adapters, and stamp maps a prize
 * row's claim icon back to one of three drawables. Most checks compare the screen with
 * server.core, so points, stock and prize records are verified on both sides, and the wheel tests
 * swap in fixedRoll so that the drawn sector is known.
 */
package cn.pririmex.suiyitui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pririmex.suiyitui.activity.MainActivity;
import cn.pririmex.suiyitui.fragment.CommodityDetailFragment;
import cn.pririmex.suiyitui.fragment.ExchangeFragment;
import cn.pririmex.suiyitui.fragment.HomeTopFragment;
import cn.pririmex.suiyitui.fragment.LotteryInfoFragment;
import cn.pririmex.suiyitui.fragment.LotteryRulesFragment;
import cn.pririmex.suiyitui.fragment.LuckyFragment;
import cn.pririmex.suiyitui.fragment.MyPrizeFragment;
import cn.pririmex.suiyitui.model.LuckyPan;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import stubserver.CoreApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Lucky wheel, prize list and rules, gift catalogue, gift detail and exchange, my prizes. */
public class LotteryGiftsTest extends AppTestBase {
    /**
     * The main activity from setUp's login; every helper that looks up a container uses it.
     */
    private MainActivity main;
    /**
     * The logged-in user's server record, used for balance and point-row checks.
     */
    private CoreApi.User user;

    @Before
    public void setUp() {
        // fixed server day: the seeded prize due 2025-04-07 is overdue, the gifts due 2030 are not
        server.core.fixedNow = LocalDateTime.of(2025, 5, 1, 9, 0);
        user = server.core.userByEmpNo("A00001");
        // Login comes after the clock is fixed, so the first requests already see that day.
        main = login();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void wheelDrawDeductsPointsStopsOnTheDrawnSectorAndShowsTheResult() {
        View lucky = openTile(R.id.home_raffle, LuckyFragment.class);
        // 1225 is this user's starting balance, and 100 is the cost of one draw.
        waitFor("balance", () -> "1225".equals(text(lucky, R.id.lottery_leftpoints)));
        assertEquals("100", text(lucky, R.id.lottery_points));
        LuckyPan pan = (LuckyPan) lucky.findViewById(R.id.id_luckyPan);

        // roll 10 of 100: past special (1) and first (4), inside second (10)
        server.core.random = fixedRoll(0.10);
        assertEquals("恭喜您获得二等奖：保温杯", draw(lucky, pan, true));
        // Sector index 4 is where the second prize sits on the wheel.
        assertEquals(4, pan.getIndexUnderPointer());
        // One draw costs 100: 1225 - 100 = 1125.
        assertEquals(1125, server.core.pointsBalance(user));
        closeResult();
        waitFor("balance reloaded", () -> "1125".equals(text(lucky, R.id.lottery_leftpoints)));

        // A roll of 0.99 is past every prize band, so nothing is won, but 100 points are still
        // taken: 1125 becomes 1025.
        server.core.random = fixedRoll(0.99);
        assertEquals("很遗憾，您没有中奖", draw(lucky, pan, false));
        closeResult();
        waitFor("balance reloaded", () -> "1025".equals(text(lucky, R.id.lottery_leftpoints)));

        // the won prize is among my prizes
        click(main, R.id.home_mine);
        View prizes = open(main.findViewById(R.id.mine_prize), R.id.mine_frameLayout, MyPrizeFragment.class);
        // Four rows: the prize just won first, then the three seeded ones.
        List<View> rows = prizeRows(prizes, 4);
        assertEquals("保温杯", text(rows.get(0), R.id.item_prize_title));
        // A newly won prize carries the unclaimed stamp.
        assertEquals(R.drawable.prize_unclaimed, stamp(rows.get(0)));
    }

    @Test
    public void prizeListShowsTheServersPrizesAndRulesItsText() {
        View lucky = openTile(R.id.home_raffle, LuckyFragment.class);
        waitFor("lottery info", () -> "1225".equals(text(lucky, R.id.lottery_leftpoints)));

        View info = open(lucky.findViewById(R.id.luck_awards), R.id.home_frameLayout, LotteryInfoFragment.class);
        // The special prize's name is awaited because the info screen is filled when its request
        // returns.
        waitFor("prizes", () -> "平板电脑".equals(text(info, R.id.specialgiftname)));
        assertEquals(Arrays.asList("平板电脑", "10英寸平板电脑一台", "蓝牙耳机", "无线蓝牙耳机一副", "保温杯", "不锈钢保温杯一个",
                "电影票", "电影兑换券两张", "精美笔记本", "A5笔记本一本"),
                Arrays.asList(text(info, R.id.specialgiftname), text(info, R.id.specialgiftdetail),
                        text(info, R.id.firstgiftname), text(info, R.id.firstgiftdetail),
                        text(info, R.id.secondgiftname), text(info, R.id.secondgiftdetail),
                        text(info, R.id.thirdgiftname), text(info, R.id.thirdgiftdetail),
                        text(info, R.id.fourgiftname), text(info, R.id.fourgiftdetail)));
        final int[] pictures = {R.id.specialgiftpictureid, R.id.firstgiftpictureid, R.id.secondgiftpictureid,
                R.id.thirdgiftpictureid, R.id.fourgiftpictureid};
        // Each poll first idles 250 ms so that batched image loads are delivered, then requires
        // all five pictures to have a drawable.
        waitFor("prize pictures", () -> {
            idleFor(250); // Picasso batches its deliveries 200 ms
            for (int id : pictures) {
                if (((ImageView) info.findViewById(id)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });

        click(info.findViewById(R.id.btn_back));
        // Back returns to the wheel, and the rules open from it in the same container.
        View back = shown(R.id.home_frameLayout, LuckyFragment.class);
        View rules = open(back.findViewById(R.id.lucky_rules), R.id.home_frameLayout, LotteryRulesFragment.class);
        // The rules text is the company's lotteryTips field as the server stores it.
        assertEquals(server.core.company(1).lotteryTips, text(rules, R.id.tv_lottery_rules));
    }

    @Test
    public void catalogueExchangeLowersPointsAndStockAndAddsToMyPrizes() {
        View catalogue = openTile(R.id.home_exchange, ExchangeFragment.class);
        GridView grid = (GridView) catalogue.findViewById(R.id.exchange_gridView);
        // The first page holds ten gifts; a pull-up brings it to 12.
        waitFor("first page", () -> grid.getAdapter().getCount() == 10);
        assertEquals("1225", text(catalogue, R.id.exchange_leftpoints));
        // the grid inside the scroll view lays out every row, not only the first
        idle();
        assertEquals(10, grid.getChildCount());
        assertEquals(Arrays.asList("定制雨伞", "150"), Arrays.asList(
                text(grid.getChildAt(0), R.id.item_exchange_title), text(grid.getChildAt(0), R.id.item_exchange_score)));
        ((PullToRefreshScrollView) catalogue.findViewById(R.id.pullScroll)).setRefreshing(false);
        waitFor("second page", () -> grid.getAdapter().getCount() == 12);

        View detail = openGift(grid, 0);
        waitFor("detail", () -> "定制雨伞".equals(text(detail, R.id.commodity_detail_title)));
        // 50 is the gift's stock and 150 its price in points.
        assertEquals(Arrays.asList("公司LOGO定制折叠雨伞", "50", "150", "2030-12-31", "2030-12-15 零点"), Arrays.asList(
                text(detail, R.id.commodity_detail_description), text(detail, R.id.commodity_detail_quantity),
                text(detail, R.id.commodity_detail_score), text(detail, R.id.exchangedate), text(detail, R.id.deadlinedate)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_commodity_detail_exchange).getVisibility());
        click(detail.findViewById(R.id.commodity_detail_exchange));

        // A successful exchange returns to the catalogue by itself; the wait is labelled exchange.
        View again = shownAfter("exchange", R.id.home_frameLayout, ExchangeFragment.class);
        assertEquals("兑换成功", toast());
        // 1225 - 150 = 1075.
        waitFor("points lowered", () -> "1075".equals(text(again, R.id.exchange_leftpoints)));
        // Stock on the server drops from 50 to 49.
        assertEquals(49, server.core.gift(1).quantity);
        assertEquals(1075, server.core.pointsBalance(user));

        View prizes = open(again.findViewById(R.id.to_mine_prize), R.id.home_frameLayout, MyPrizeFragment.class);
        View row = prizeRows(prizes, 4).get(0);
        // The new row's time is the fixed server time set in setUp.
        assertEquals(Arrays.asList("定制雨伞", "150", "2025-05-01 09:00"), Arrays.asList(text(row, R.id.item_prize_title),
                text(row, R.id.item_prize_score), text(row, R.id.item_prize_date)));
        assertEquals(R.drawable.prize_unclaimed, stamp(row));
    }

    @Test
    public void exchangeAnsweredAfterGoingBackIsStored() {
        View catalogue = openTile(R.id.home_exchange, ExchangeFragment.class);
        GridView grid = (GridView) catalogue.findViewById(R.id.exchange_gridView);
        waitFor("gifts", () -> grid.getAdapter().getCount() == 10);
        View detail = openGift(grid, 0);
        waitFor("detail", () -> "定制雨伞".equals(text(detail, R.id.commodity_detail_title)));
        // the server holds its reply until the user has gone back to the catalogue
        synchronized (server) {
            click(detail.findViewById(R.id.commodity_detail_exchange));
            main.onBackPressed();
            idle();
        }
        View again = shown(R.id.home_frameLayout, ExchangeFragment.class);
        // No dialog stays open once the late reply has been handled.
        waitFor("exchange answered", () -> showingDialogs().isEmpty());
        ((PullToRefreshScrollView) again.findViewById(R.id.pullScroll)).setRefreshing(true);
        // A pull-down reload shows the lowered balance, which shows the late exchange was stored.
        waitFor("points lowered", () -> "1075".equals(text(again, R.id.exchange_leftpoints)));
        assertEquals(49, server.core.gift(1).quantity);
        // The late reply does not navigate away from the catalogue.
        assertTrue(fragmentIn(main, R.id.home_frameLayout) instanceof ExchangeFragment);
    }

    @Test
    public void myPrizesPageWithStampsFromRecordAndDeadline() {
        // Adds nine prize records with ids 101 to 109 and points 10 to 90, each timed a day after
        // the one before and none expired.
        for (int i = 1; i <= 9; i++) {
            CoreApi.PrizeRecord p = new CoreApi.PrizeRecord();
            p.id = 100 + i;
            p.userId = user.id;
            p.name = "奖品" + i;
            p.points = 10 * i;
            p.time = "2025-04-2" + i + " 10:00";
            p.expireDate = "2030-12-31";
            server.core.prizeRecords.add(p);
        }
        click(main, R.id.home_mine);
        View prizes = open(main.findViewById(R.id.mine_prize), R.id.mine_frameLayout, MyPrizeFragment.class);
        // The first page is ten rows, and the newest added record leads.
        List<View> rows = prizeRows(prizes, 10);
        assertEquals("奖品9", text(rows.get(0), R.id.item_prize_title));
        ((PullToRefreshScrollView) prizes.findViewById(R.id.pullScroll)).setRefreshing(false);
        // The pull-up adds the last two of 12 rows: 9 added plus 3 seeded.
        rows = prizeRows(prizes, 12);
        // newest first: the seeded ones last: still due, due 2025-04-07 (overdue), claimed
        assertEquals(Arrays.asList("电影票", "定制雨伞", "精美笔记本"), Arrays.asList(text(rows.get(9), R.id.item_prize_title),
                text(rows.get(10), R.id.item_prize_title), text(rows.get(11), R.id.item_prize_title)));
        // Stamps follow each record's claimed state and its deadline against the fixed server day:
        // unclaimed, overdue, claimed.
        assertEquals(Arrays.asList(R.drawable.prize_unclaimed, R.drawable.prize_overdue, R.drawable.prize_get),
                Arrays.asList(stamp(rows.get(9)), stamp(rows.get(10)), stamp(rows.get(11))));

        // a pull-down empties the shown rows at once; its reply fills the first page again
        ListView list = (ListView) prizes.findViewById(R.id.listView_prize);
        // While the monitor is held the reload reply cannot arrive, so the emptied list is seen
        // before it fills again.
        synchronized (server) {
            ((PullToRefreshScrollView) prizes.findViewById(R.id.pullScroll)).setRefreshing(true);
            idleFor(300);
            assertEquals(0, list.getChildCount());
        }
        // Once the block is left, the first page of ten comes back.
        prizeRows(prizes, 10);
    }

    // ---------------------------------------------------------------- checks

    @Test
    public void notEnoughPointsDrawsNothingAndExchangesNothing() {
        // Spending 1200 of 1225 leaves 25, below the 100 a draw costs.
        server.core.addPoints(user, "-", 1200, "测试", "測試");
        // The point-row count is taken after this deduction, so any row a draw or an exchange
        // added would show up at the end.
        int rows = server.core.pointRowsOf(user).size();

        View lucky = openTile(R.id.home_raffle, LuckyFragment.class);
        waitFor("balance", () -> "25".equals(text(lucky, R.id.lottery_leftpoints)));
        click(lucky.findViewById(R.id.id_start_btn));
        assertEquals("积分不足，无法抽奖", toast());
        // no request: the server's refusal ("积分不足") would replace the toast
        sleep(500);
        // Idles long enough for any wheel spin and its result to have finished.
        idleFor(3500);
        assertEquals("积分不足，无法抽奖", toast());
        // The wheel never started.
        assertFalse(((LuckyPan) lucky.findViewById(R.id.id_luckyPan)).isStart());
        assertTrue(showingDialogs().isEmpty());

        click(lucky.findViewById(R.id.btn_back));
        View catalogue = openTile(R.id.home_exchange, ExchangeFragment.class);
        GridView grid = (GridView) catalogue.findViewById(R.id.exchange_gridView);
        waitFor("gifts", () -> grid.getAdapter().getCount() == 10);
        View detail = openGift(grid, 0);
        waitFor("detail", () -> "定制雨伞".equals(text(detail, R.id.commodity_detail_title)));
        click(detail.findViewById(R.id.commodity_detail_exchange));
        waitFor("refusal", () -> "积分不足".equals(toast()));
        // The refusal leaves the detail screen open.
        assertTrue(fragmentIn(main, R.id.home_frameLayout) instanceof CommodityDetailFragment);
        // Stock stays at 50 and no point row is added.
        assertEquals(50, server.core.gift(1).quantity);
        assertEquals(rows, server.core.pointRowsOf(user).size());
    }

    @Test
    public void detailShowsDatesAndExchangeButtonPerTheServersFlags() {
        openTile(R.id.home_exchange, ExchangeFragment.class);
        // gift 3 has no hand-out date, gift 11 no stock, gift 12 is past its deadline
        String[][] cases = {{"2", "电影票", "gone", "visible"}, {"10", "限量纪念徽章", "visible", "gone"},
                {"11", "新春礼盒", "visible", "gone"}};
        for (String[] c : cases) {
            View list = shown(R.id.home_frameLayout, ExchangeFragment.class);
            GridView g = (GridView) list.findViewById(R.id.exchange_gridView);
            waitFor("gifts", () -> g.getAdapter().getCount() == 10);
            int pos = Integer.parseInt(c[0]);
            // Positions 10 and up are on page two, so a pull-up loads it first.
            if (pos >= 10) {
                ((PullToRefreshScrollView) list.findViewById(R.id.pullScroll)).setRefreshing(false);
                waitFor("second page", () -> g.getAdapter().getCount() == 12);
            }
            View detail = openGift(g, pos);
            waitFor(c[1], () -> c[1].equals(text(detail, R.id.commodity_detail_title)));
            assertEquals(c[1], c[2], visibility(detail.findViewById(R.id.ll_commodity_detail_exchange)));
            assertEquals(c[1], c[3], visibility(detail.findViewById(R.id.commodity_detail_exchange)));
            // Back returns to the catalogue, which the next pass waits for again.
            click(detail.findViewById(R.id.btn_back));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** A Random whose draws all roll the given fraction. */
    private static Random fixedRoll(final double roll) {
        // Only nextDouble is overridden; the other Random methods still draw normally.
        return new Random() {
            @Override
            public double nextDouble() {
                return roll;
            }
        };
    }

    /** Taps start, waits for the result dialog and returns its text; the wheel is at rest on the drawn sector. */
    private String draw(View lucky, LuckyPan pan, boolean prize) {
        click(lucky.findViewById(R.id.id_start_btn));
        // Each poll idles 100 ms, letting the wheel animation advance until the result dialog
        // shows.
        waitFor("the result", () -> {
            idleFor(100);
            return !showingDialogs().isEmpty();
        });
        assertFalse("at rest", pan.isStart());
        // The wheel stops on the drawn sector: prize sectors have even indexes and losing sectors
        // odd ones, so index 4 is a prize.
        assertEquals(pan.getTargetIndex(), pan.getIndexUnderPointer());
        assertEquals(prize ? 0 : 1, pan.getTargetIndex() % 2);
        Dialog d = showingDialogs().get(0);
        assertEquals("抽奖结果", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        return ((TextView) d.findViewById(R.id.tv_hint)).getText().toString();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void closeResult() {
        Dialog d = showingDialogs().get(0);
        // The result dialog's button closes it at once.
        click(d.findViewById(R.id.btn_update));
        assertFalse(d.isShowing());
    }

    private View openTile(int tile, Class<? extends Fragment> type) {
        View home = shown(R.id.home_frameLayout, HomeTopFragment.class);
        View t = home.findViewById(tile);
        assertEquals(View.VISIBLE, t.getVisibility());
        return open(t, R.id.home_frameLayout, type);
    }

    private View open(View clicked, int container, Class<? extends Fragment> type) {
        click(clicked);
        return shown(container, type);
    }

    private View openGift(GridView grid, int position) {
        // The item is built fresh from the adapter, so positions beyond the laid-out children can
        // be tapped.
        View item = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(item, position, position);
        idle();
        return shown(R.id.home_frameLayout, CommodityDetailFragment.class);
    }

    private View shown(int container, Class<? extends Fragment> type) {
        return shownAfter(type.getSimpleName(), container, type);
    }

    private View shownAfter(String what, int container, final Class<? extends Fragment> type) {
        final int c = container;
        // The container is read again on each poll because fragments are replaced during
        // navigation.
        waitFor(what + " shows " + type.getSimpleName(), () -> {
            Fragment f = fragmentIn(main, c);
            return type.isInstance(f) && f.getView() != null;
        });
        return fragmentIn(main, container).getView();
    }

    private List<View> prizeRows(View prizes, int count) {
        final ListView list = (ListView) prizes.findViewById(R.id.listView_prize);
        // The count must match exactly; rows are then built from the adapter rather than read from
        // the list, so all count rows exist even when the list has not laid them out.
        waitFor(count + " prizes", () -> list.getAdapter().getCount() == count);
        idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** The drawable of the row's claim stamp. */
    private int stamp(View row) {
        Drawable d = ((ImageView) row.findViewById(R.id.item_prize_isGet)).getDrawable();
        assertNotNull(d);
        // Compares constant states, which drawables loaded from the same resource share; returns 0
        // when the stamp matches none of the three.
        for (int id : new int[]{R.drawable.prize_unclaimed, R.drawable.prize_get, R.drawable.prize_overdue}) {
            if (d.getConstantState().equals(main.getResources().getDrawable(id).getConstantState())) {
                return id;
            }
        }
        return 0;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String visibility(View v) {
        // Anything that is not VISIBLE, INVISIBLE included, reads as gone.
        return v.getVisibility() == View.VISIBLE ? "visible" : "gone";
    }
}
