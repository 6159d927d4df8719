/*
 * Covers the Mine tab under Robolectric against the seeded test server: the header and push alias,
 * the update check, log out, the bounty list with withdrawal and its guards, the points and
 * push-record lists, and the password form. Tests log in through openMine, open a row with open(),
 * which asserts the fragment now in mine_frameLayout, and then read views while changing
 * server.core to set balances, minimums and user fields. Toast checks go through expectToast,
 * which resets the recorded toast first. Some tests hold the server's lock so that replies arrive
 * only after the user has moved on.
 */
package cn.pririmex.suiyitui;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.pririmex.suiyitui.activity.LoginActivity;
import cn.pririmex.suiyitui.activity.MainActivity;
import cn.pririmex.suiyitui.activity.WithdrawActivity;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.fragment.ModifyPasswordFragment;
import cn.pririmex.suiyitui.fragment.MyIntegrationFragment;
import cn.pririmex.suiyitui.fragment.MyPushFragment;
import cn.pririmex.suiyitui.fragment.MyRewardsFragment;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.CoreApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: header, log out, update check, bounty and withdraw, points, push records, password. */
public class MineTest extends AppTestBase {

    /**
     * The application context, used for strings, for the stored user through UserDao and for the
     * push alias, none of which belong to a single activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by openMine or by a restart inside a test; open and mineTab read it.
     */
    private MainActivity main;

    /** Logs in as the first seeded user (张伟, A00001) and opens the Mine tab. */
    private View openMine() {
        main = login();
        return mineTab();
    }

    /**
     * Clicks the Mine tab and returns the view of the fragment now in mine_frameLayout.
     */
    private View mineTab() {
        click(main, R.id.home_mine);
        return fragmentIn(main, R.id.mine_frameLayout).getView();
    }

    /** Taps a Mine row and returns the screen it opens. */
    private View open(View mine, int row, Class<? extends Fragment> type) {
        click(mine.findViewById(row));
        Fragment f = fragmentIn(main, R.id.mine_frameLayout);
        assertEquals(type, f.getClass());
        return f.getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(View v, int id, String s) {
        ((EditText) v.findViewById(id)).setText(s);
    }

    private static ListView list(View screen, int id) {
        return (ListView) screen.findViewById(id);
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount();
    }

    private static List<String> row(ListView list, int i) {
        return texts(list.getAdapter().getView(i, null, list));
    }

    /**
     * Pull-up: setRefreshing(false) asks for the next page.
     */
    private static void pullUp(View screen) {
        ((PullToRefreshBase<?>) screen.findViewById(R.id.pullScroll)).setRefreshing(false);
    }

    /**
     * Pull-down: setRefreshing(true) reloads from the first page.
     */
    private static void pullDown(View screen) {
        ((PullToRefreshBase<?>) screen.findViewById(R.id.pullScroll)).setRefreshing(true);
    }

    /** Clicks and expects the toast. */
    private static void expectToast(View button, String toast) {
        // Resetting first stops a toast with the same text from an earlier step ending the wait
        // before this click's own toast.
        ShadowToast.reset();
        click(button);
        waitFor("toast " + toast, () -> toast.equals(toast()));
    }

    /**
     * The server's record for the logged-in user, id 101; tests read and change its fields
     * directly.
     */
    private CoreApi.User zhang() {
        return server.core.userById(101);
    }

    @Test
    public void mineShowsUserAndVersionChecksUpdateAndLogsOut() {
        View mine = openMine();
        // The alias is set at login and becomes "" on log out below.
        assertEquals("tag1_A00001", JPushInterface.getAlias(app));
        assertEquals("张伟", text(mine, R.id.name));
        assertEquals("A00001", text(mine, R.id.mine_empNo));
        assertEquals("1.0.0", text(mine, R.id.version_name));

        // Raising the server's version before the manual check makes exactly one dialog show,
        // naming 1.1.0; its update button closes it.
        server.core.setAppVersion("1.1.0");
        click(mine.findViewById(R.id.mine_update));
        waitFor("update dialog", () -> showingDialogs().size() == 1);
        Dialog d = showingDialogs().get(0);
        assertTrue(texts(d.getWindow().getDecorView()).contains("发现新版本 1.1.0"));
        click(d.findViewById(R.id.btn_update));
        assertFalse(d.isShowing());

        // Log out shows the relogin toast, deletes the stored user, clears the alias and opens
        // LoginActivity with the code and ID number still filled in.
        click(mine.findViewById(R.id.btn_logout));
        assertEquals(app.getString(R.string.relogin), toast());
        assertNull(new UserDao(app).queryUserData());
        assertEquals("", JPushInterface.getAlias(app));
        LoginActivity login = next(main, LoginActivity.class);
        assertEquals("auo", text(login, R.id.et_code));
        assertEquals("310101199001011234", text(login, R.id.et_ic));
    }

    @Test
    public void bountyPagesAndWithdrawLowersBalance() {
        View bounty = open(openMine(), R.id.mine_rewards, MyRewardsFragment.class);
        ListView list = list(bounty, R.id.listView_rewards);
        // 11 rewards (6600) less one withdrawal of 3000
        waitFor("balance", () -> "3600".equals(text(bounty, R.id.my_rewards_awardsCount)) && rows(list) == 10);
        // Row texts in view order: title, date, sign, amount.
        assertEquals(Arrays.asList("推荐吴芳", "2025-06-30", "+", "200"), row(list, 0));
        // a pull-up that fails on the network is asked again by the next one
        serverReachable(false);
        pullUp(bounty);
        serverReachable(true);
        repliesQueued();
        idle();
        pullUp(bounty);
        // Ten rows on the first page plus one on the second gives 11, so the failed pull-up did
        // not skip a page.
        waitFor("second page", () -> rows(list) == 11);
        assertEquals(Arrays.asList("推荐孙磊", "2025-01-31", "+", "200"), row(list, 10));

        View withdrawButton = bounty.findViewById(R.id.tv_withdraw);
        assertEquals(View.VISIBLE, withdrawButton.getVisibility());
        click(withdrawButton);
        WithdrawActivity w = next(main, WithdrawActivity.class);
        waitFor("last card and its bank", () -> "中国农业银行".equals(text(w, R.id.bank_name)));
        assertEquals("6228480402564890018", text(w, R.id.bank_num));
        assertEquals("张伟", text(w, R.id.name));
        ((EditText) w.findViewById(R.id.num)).setText("600");
        click(w, R.id.wthdraw);
        // The activity finishes once the withdrawal is accepted, so isFinishing serves as the wait
        // condition.
        waitFor("withdrawal stored", w::isFinishing);
        assertEquals("提现申请成功,将于1-2工作日到账！", toast());
        CoreApi.Withdrawal stored = server.core.withdrawals.get(server.core.withdrawals.size() - 1);
        assertEquals(600, stored.amount);
        assertEquals("中国农业银行", stored.bankName);
        // 3600 - 600 = 3000 on the server, and the bounty screen must reload to show the same
        // amount with a fresh first page.
        assertEquals(3000, server.core.bountyBalance(zhang()));
        waitFor("bounty reloaded", () -> "3000".equals(text(bounty, R.id.my_rewards_awardsCount)) && rows(list) == 10);
    }

    @Test
    public void withdrawGuardsRefuseInOrder() {
        // the company's minimum above the balance: the bounty screen refuses to open the form
        server.core.company(1).minAmount = 5000;
        View bounty = open(openMine(), R.id.mine_rewards, MyRewardsFragment.class);
        waitFor("balance", () -> "3600".equals(text(bounty, R.id.my_rewards_awardsCount)));
        // 5000 is above the 3600 balance, so the button only toasts and starts no activity.
        expectToast(bounty.findViewById(R.id.tv_withdraw), "提现金额不能小于5000元");
        assertNull(shadowOf(main).getNextStartedActivity());

        server.core.company(1).minAmount = 100;
        // The pull-down reloads the screen so it picks up the lowered minimum of 100 before the
        // button is tried again.
        pullDown(bounty);
        waitFor("reloaded", () -> rows(list(bounty, R.id.listView_rewards)) == 10);
        click(bounty.findViewById(R.id.tv_withdraw));
        WithdrawActivity w = next(main, WithdrawActivity.class);
        View form = w.getWindow().getDecorView();
        View submit = w.findViewById(R.id.wthdraw);
        waitFor("last card", () -> "中国农业银行".equals(text(w, R.id.bank_name)));

        // The guards fire one at a time, each new input clearing the last refusal: empty card,
        // unsupported bank, empty amount, below the minimum (99 < 100), then above the balance
        // (3601 > 3600).
        type(form, R.id.bank_num, "");
        waitFor("lookup of the empty card", () -> text(w, R.id.bank_name).isEmpty());
        expectToast(submit, "银行卡号不能为空!");
        type(form, R.id.bank_num, "9999990000000000006");
        // Typing an unsupported card makes the bank lookup itself toast the server's message;
        // submitting then repeats it.
        waitFor("server's message", () -> "暂不支持该银行的银行卡".equals(toast()));
        expectToast(submit, "暂不支持该银行的银行卡");
        type(form, R.id.bank_num, "6222020000000000000");
        waitFor("bank looked up", () -> "中国工商银行".equals(text(w, R.id.bank_name)));
        expectToast(submit, "提现金额不能为空!");
        type(form, R.id.num, "99");
        expectToast(submit, "提现金额不能小于100元");
        type(form, R.id.num, "3601");
        expectToast(submit, "余额不足！");
        // the server's own refusal is shown: its minimum rose after the form opened
        server.core.company(1).minAmount = 200;
        type(form, R.id.num, "150");
        expectToast(submit, "提现金额不能小于200元");
        // Only the seeded withdrawal exists, so none of the refused attempts was stored, and the
        // form stays open.
        assertEquals(1, server.core.withdrawals.size());
        assertFalse(w.isFinishing());

        // the server takes the button away: the next start hides it
        zhang().withDraw = 1;
        // A fresh start through the splash screen reaches MainActivity with the changed user
        // record.
        main = next(launchSplash(), MainActivity.class);
        idle();
        View again = open(mineTab(), R.id.mine_rewards, MyRewardsFragment.class);
        assertEquals(View.GONE, again.findViewById(R.id.tv_withdraw).getVisibility());
    }

    @Test
    public void pointsAndPushRecordsPage() {
        View mine = openMine();
        View points = open(mine, R.id.mine_integration, MyIntegrationFragment.class);
        ListView list = list(points, R.id.listView_integration);
        // The first page shows a balance of 1225 and 10 rows; each row reads title, time, sign and
        // amount, with "-" for points spent.
        waitFor("points", () -> "1225".equals(text(points, R.id.integration_leftPoints)) && rows(list) == 10);
        assertEquals(Arrays.asList("春季推荐活动奖励", "2025-05-01 10:00", "+", "800"), row(list, 0));
        assertEquals(Arrays.asList("幸运抽奖", "2025-04-18 19:05", "-", "100"), row(list, 1));
        pullUp(points);
        // The second page adds 3 rows, 13 in all, with the last at index 12.
        waitFor("second page", () -> rows(list) == 13);
        assertEquals("推荐候选人：孙磊", row(list, 12).get(0));

        click(points.findViewById(R.id.btn_back));
        View push = open(fragmentIn(main, R.id.mine_frameLayout).getView(), R.id.mine_push, MyPushFragment.class);
        ListView pushes = list(push, R.id.listView_push);
        waitFor("push records", () -> rows(pushes) == 10);
        // Push rows read kind, time, department and text.
        assertEquals(Arrays.asList("推荐进度", "2025-04-25 10:00", "人力资源部", "您推荐的卫东已录用，待报到。"), row(pushes, 0));
        // a pull-down while the second page is on its way: the list empties, and only the first page comes back
        synchronized (server) { // the stand-in server answers under its lock: the replies wait
            pullUp(push);
            pullDown(push);
            assertEquals(0, pushes.getCount());
        }
        // After the lock is released, repliesQueued and idle let both replies be handled. Only the
        // first page's 10 rows remain, so the late second-page reply was dropped.
        repliesQueued();
        idle();
        assertEquals(10, rows(pushes));
        pullUp(push);
        // A new pull-up then adds the second page of 2 rows, 12 in all.
        waitFor("second page", () -> rows(pushes) == 12);
        assertEquals("生产操作员岗位正在热招，推荐入职可得2000元赏金。", row(pushes, 11).get(3));
    }

    @Test
    public void passwordChecksAndWrongOldPassword() {
        View form = open(openMine(), R.id.mine_modifyPsw, ModifyPasswordFragment.class);
        View submit = form.findViewById(R.id.btn_update);
        assertEquals("张伟", text(form, R.id.name));
        // Each submit names the first missing or wrong field in form order: old, new, confirm,
        // then mismatch. Only when all three are filled and match does the server check the old
        // password.
        expectToast(submit, app.getString(R.string.please_input_old_pwd));
        type(form, R.id.et_origin, "123456");
        expectToast(submit, app.getString(R.string.please_input_new_pwd));
        type(form, R.id.et_newPassword, "newpw1");
        expectToast(submit, app.getString(R.string.please_confirm_new_pwd));
        type(form, R.id.et_confirmPassword, "newpw2");
        expectToast(submit, app.getString(R.string.pwd_not_same));
        type(form, R.id.et_origin, "654321");
        type(form, R.id.et_confirmPassword, "newpw1");
        expectToast(submit, "原密码错误");
        // The refused change leaves both the server's password and the stored password at 123456.
        assertEquals("123456", zhang().password);
        assertEquals("123456", new UserDao(app).queryUserData().getPassword());
    }

    @Test
    public void repliesAfterLeavingAScreenKeepTheAppAndTheNewPassword() {
        View mine = openMine();
        // the server holds its replies until the user has gone back
        synchronized (server) {
            // The bounty request is sent but answered only after the user has gone back. The app
            // must keep running, and the points screen must still load its 10 rows afterwards.
            open(mine, R.id.mine_rewards, MyRewardsFragment.class);
            main.onBackPressed();
            idle();
        }
        View points = open(fragmentIn(main, R.id.mine_frameLayout).getView(), R.id.mine_integration,
                MyIntegrationFragment.class);
        waitFor("points", () -> rows(list(points, R.id.listView_integration)) == 10);
        click(points.findViewById(R.id.btn_back));

        View form = open(fragmentIn(main, R.id.mine_frameLayout).getView(), R.id.mine_modifyPsw,
                ModifyPasswordFragment.class);
        type(form, R.id.et_origin, "123456");
        type(form, R.id.et_newPassword, "newpw1");
        type(form, R.id.et_confirmPassword, "newpw1");
        synchronized (server) {
            // The password reply is held until the form has been left. It must still be saved both
            // locally and on the server, and the top Mine fragment must be the one showing.
            click(form.findViewById(R.id.btn_update));
            main.onBackPressed();
            idle();
        }
        waitFor("new password stored", () -> "newpw1".equals(new UserDao(app).queryUserData().getPassword()));
        assertEquals("newpw1", zhang().password);
        assertEquals("MineTopFragment", fragmentIn(main, R.id.mine_frameLayout).getClass().getSimpleName());
    }

    @Test
    public void passwordChangeIsUsedOnNextStart() {
        View form = open(openMine(), R.id.mine_modifyPsw, ModifyPasswordFragment.class);
        type(form, R.id.et_origin, "123456");
        // The new password has spaces around it while the confirmation has none. The change still
        // succeeds and newpw1 is stored, so the form must trim the new password before comparing.
        type(form, R.id.et_newPassword, " newpw1 ");
        type(form, R.id.et_confirmPassword, "newpw1");
        expectToast(form.findViewById(R.id.btn_update), app.getString(R.string.updatePasswordSuccess));
        assertEquals("newpw1", zhang().password);
        assertEquals("newpw1", new UserDao(app).queryUserData().getPassword());
        idle();
        assertEquals("MineTopFragment", fragmentIn(main, R.id.mine_frameLayout).getClass().getSimpleName());

        // Launching again through the splash must reach MainActivity, so the sign-in made at start
        // uses the new stored password.
        next(launchSplash(), MainActivity.class);
    }
}
