/*
 * Covers the Messages tab under Robolectric against the seeded test server: the paged message list
 * with its unread dots, the msgNum badge that falls by one on each first read, the announcement
 * and interview-notice detail screens, and the Q&A chat with backward paging and sending. The
 * helpers read rows by asking the adapter for a fresh view of position i, not laid-out children,
 * so rows off screen can be checked as well. Several tests hold the server's lock to keep replies
 * pending and so make pulls overlap. main must be set by openMessages or by a test's own login()
 * before any helper that reads it is called.
 */
package cn.pririmex.suiyitui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pririmex.suiyitui.activity.MainActivity;
import cn.pririmex.suiyitui.fragment.ChatFragment;
import cn.pririmex.suiyitui.fragment.MyNoticeDetailsFragment;
import cn.pririmex.suiyitui.fragment.NoticeTopFragment;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshBase;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.CoreApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Messages tab, announcement and interview-notice details, and the Q&A chat. */
public class MessagesTest extends AppTestBase {

    /**
     * Set by each test before use; shown, pull and the list helpers read it.
     */
    private MainActivity main;

    /**
     * Returns the fragment now in container after asserting its exact class, so a subclass fails
     * as well.
     */
    private Fragment shown(int container, Class<? extends Fragment> type) {
        Fragment f = fragmentIn(main, container);
        assertEquals(type, f.getClass());
        return f;
    }

    /** Logs in as the first seeded user and opens the Messages tab with its first page. */
    private ListView openMessages() {
        main = login();
        // Waiting for the badge first ensures the unread count has loaded before the tab switch,
        // so later badge checks count down from 11.
        waitFor("badge", () -> "11".equals(text(main, R.id.msgNum)));
        click(main, R.id.home_notice);
        return messageList();
    }

    /**
     * Asserts NoticeTopFragment is the one shown, then waits for a full first page of 10 rows.
     * Tests also call it after pressing back from a detail screen to re-read the list.
     */
    private ListView messageList() {
        ListView list = (ListView) shown(R.id.notice_frameLayout, NoticeTopFragment.class).getView()
                .findViewById(R.id.listView_notice);
        waitFor("messages", () -> list.getAdapter().getCount() == 10);
        return list;
    }

    /**
     * Builds a new row view from the adapter with nothing to recycle, so it reflects the adapter's
     * current data whatever is on screen.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static List<String> rowTexts(ListView list, int i) {
        return texts(row(list, i));
    }

    /**
     * A row counts as unread exactly when its msg_circle dot is VISIBLE.
     */
    private static boolean unread(ListView list, int i) {
        return row(list, i).findViewById(R.id.msg_circle).getVisibility() == View.VISIBLE;
    }

    /**
     * Clicks row i as the ListView would, passing i as both position and id, then idles so the
     * detail screen and the badge update.
     */
    private static void tap(ListView list, int i) {
        list.performItemClick(row(list, i), i, i);
        idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static ListView chatList(Fragment chat) {
        return ((PullToRefreshListView) chat.getView().findViewById(R.id.pullScroll)).getRefreshableView();
    }

    /** A chat line as shown: its text and whether it is the user's own (right) bubble. */
    private static String line(ListView chat, int i) {
        // right_layout being visible marks the user's own bubble. The first text found in the row
        // is taken as the message, giving strings like "me: 好的。".
        View r = row(chat, i);
        boolean mine = r.findViewById(R.id.right_layout).getVisibility() == View.VISIBLE;
        return (mine ? "me: " : "reply: ") + texts(r).get(0);
    }

    private static int count(ListView list) {
        return list.getAdapter().getCount();
    }

    /**
     * The pull widget of whatever fragment now fills notice_frameLayout. The tests use
     * setRefreshing(false) as a pull-up for the next page and true as a pull-down reload.
     */
    private PullToRefreshBase<?> pull() {
        return (PullToRefreshBase<?>) fragmentIn(main, R.id.notice_frameLayout).getView().findViewById(R.id.pullScroll);
    }

    @Test
    public void messagesPageMarkReadAndShowAnnouncement() {
        ListView list = openMessages();
        assertEquals(Arrays.asList("您的咨询有新回复", "2025-06-22 14:00"), rowTexts(list, 0));
        // The first page is 10 rows, indices 0 to 9, and both ends start unread.
        assertTrue(unread(list, 0) && unread(list, 9));
        ((PullToRefreshBase<?>) fragmentIn(main, R.id.notice_frameLayout).getView().findViewById(R.id.pullScroll))
                .setRefreshing(false);
        // The second page holds one row, so the count goes from 10 to 11.
        waitFor("second page", () -> count(list) == 11);
        assertEquals("关于2025年春节放假安排的通知", rowTexts(list, 10).get(0));

        // the announcement with a picture
        tap(list, 9);
        // Reading one unread message lowers the badge from 11 to 10.
        assertEquals("10", text(main, R.id.msgNum));
        View detail = shown(R.id.notice_frameLayout, MyNoticeDetailsFragment.class).getView();
        waitFor("announcement", () -> "内部推荐奖励政策调整".equals(text(detail, R.id.notice_detail_title)));
        assertEquals(main.getString(R.string.announcement_detail), text(detail, R.id.tv_title));
        assertEquals("2025-02-01 10:00", text(detail, R.id.notice_detail_date));
        assertEquals("即日起，推荐生产操作员入职满六个月，赏金总额调整为2000元，分六期发放。",
                text(detail, R.id.notice_detail_content));
        ImageView picture = (ImageView) detail.findViewById(R.id.notice_detail_img);
        assertEquals(View.VISIBLE, picture.getVisibility());
        waitFor("picture", () -> {
            idleFor(250); // Picasso batches its deliveries 200 ms
            return picture.getDrawable() != null;
        });

        main.onBackPressed();
        idle();
        ListView again = messageList();
        // Back on the list, row 9 is now read while row 8 stays unread, so the read mark is kept
        // per message.
        assertFalse(unread(again, 9));
        assertTrue(unread(again, 8));
    }

    @Test
    public void pullDownEmptiesTheRowsAtOnceAndPagesStayInStep() {
        ListView list = openMessages();
        // the server holds its replies: a pull-up, then a pull-down before the pull-up is answered
        synchronized (server) {
            // While the lock is held neither reply can arrive, so the pull-down lands while the
            // pull-up is still outstanding. The rows must be emptied at once, before any reply.
            pull().setRefreshing(false);
            idleFor(300);
            pull().setRefreshing(true);
            idleFor(300);
            assertEquals(0, list.getChildCount());
        }
        // After the lock is released the first page arrives. repliesQueued and idle then give the
        // late pull-up reply its chance to land, and the count must stay 10, so that stale page is
        // not appended.
        waitFor("first page", () -> count(list) == 10);
        repliesQueued();
        idle();
        assertEquals(10, count(list));

        // a pull-up that fails on the network is asked again by the next one
        serverReachable(false);
        // This pull-up fails while the server is unreachable. The next pull-up must ask for the
        // same second page, giving 11 rows rather than skipping a page.
        pull().setRefreshing(false);
        serverReachable(true);
        repliesQueued();
        idle();
        idleFor(300);
        pull().setRefreshing(false);
        waitFor("second page", () -> count(list) == 11);
        assertEquals("关于2025年春节放假安排的通知", rowTexts(list, 10).get(0));
    }

    @Test
    public void noticeWhoseIdStartsAReadOnesIdIsStillCountedWhenRead() {
        // The new message's id, 40, begins with the digits of the seeded announcement 4, so
        // reading 40 must not mark 4 as read. Adding it raises the badge from 11 to 12.
        CoreApi.Message m = new CoreApi.Message();
        m.id = 40;
        m.companyId = 1;
        m.type = "1";
        m.title = "七月排班通知";
        m.time = "2025-06-30 09:00";
        server.core.messages.add(m);
        main = login();
        waitFor("badge", () -> "12".equals(text(main, R.id.msgNum)));
        click(main, R.id.home_notice);
        // The added message is the newest, so it is row 0; reading it lowers the badge to 11.
        tap(messageList(), 0);
        assertEquals("11", text(main, R.id.msgNum));
        main.onBackPressed();
        idle();
        // announcement 4 after 40 was read: still unread, and counted when read
        ListView list = messageList();
        assertEquals("消防演练通知", rowTexts(list, 8).get(0));
        assertTrue(unread(list, 8));
        tap(list, 8);
        // Reading announcement 4 then lowers the badge to 10, which shows it was still counted as
        // unread.
        assertEquals("10", text(main, R.id.msgNum));
    }

    @Test
    public void interviewNoticeAnswersAreStoredAndType3OpensChat() {
        ListView list = openMessages();
        // Row 1 is the interview notice, the server's message at index 9 with id 10; reading it
        // lowers the badge to 10.
        tap(list, 1);
        assertEquals("10", text(main, R.id.msgNum));
        View detail = shown(R.id.notice_frameLayout, MyNoticeDetailsFragment.class).getView();
        assertEquals("面试通知", text(detail, R.id.notice_detail_title));
        assertEquals("2025-06-21 10:00", text(detail, R.id.notice_detail_date));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_btn_parent).getVisibility());
        CoreApi.Message notice = server.core.messages.get(9);
        assertEquals(10, notice.id);
        // Each button is paired with the feedback code the server must store and the toast shown:
        // determine gives "0", give up gives "1", change data gives "2".
        String[][] answers = {{"0", "已确认参加面试"}, {"1", "已放弃面试"}, {"2", "已提交更改资料申请"}};
        int[] buttons = {R.id.rl_determine, R.id.rl_give_up, R.id.rl_change_data};
        for (int i = 0; i < 3; i++) {
            // The toast is reset before each click so the wait sees only this answer's toast, not
            // the previous one.
            ShadowToast.reset();
            click(detail.findViewById(buttons[i]));
            // A fresh local per pass so the lambda below can capture it.
            String[] a = answers[i];
            waitFor("answer " + a[0], () -> a[1].equals(toast()));
            assertEquals(a[0], notice.feedback);
        }

        main.onBackPressed();
        idle();
        // Row 0 is the type 3 message. Tapping it opens ChatFragment in the same container instead
        // of a detail screen, and the badge falls to 9.
        tap(messageList(), 0);
        assertEquals("9", text(main, R.id.msgNum));
        ListView chat = chatList(shown(R.id.notice_frameLayout, ChatFragment.class));
        waitFor("chat", () -> count(chat) == 3);
    }

    @Test
    public void chatPagesBackAndStoresWhatIsSent() {
        main = login();
        click(main, R.id.home_consult);
        Fragment chatScreen = shown(R.id.home_frameLayout, ChatFragment.class);
        ListView chat = chatList(chatScreen);
        // the newest page (23 lines, 10 a page): the last three, oldest first
        waitFor("newest page", () -> count(chat) == 3);
        assertEquals("me: 好的。", line(chat, 2));
        assertEquals("reply: 可以，请在面试通知中点击“更改资料”。", line(chat, 1));
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) chatScreen.getView().findViewById(R.id.pullScroll);
        // Each pull-down adds up to 10 older lines above, so the count goes 3, 13, 23 and the
        // oldest line ends at index 0.
        pull.setRefreshing(true);
        waitFor("older page", () -> count(chat) == 13);
        assertEquals("reply: 可以的，同一候选人可以推荐到其他岗位。", line(chat, 0));
        idleFor(300);
        pull.setRefreshing(true);
        waitFor("oldest page", () -> count(chat) == 23);
        assertEquals("me: 你好，推荐赏金什么时候发放？", line(chat, 0));

        EditText input = (EditText) chatScreen.getView().findViewById(R.id.chat_input);
        input.setText("提现最低多少？");
        click(chatScreen.getView().findViewById(R.id.send));
        // The sent line shows at index 23 straight after the click and the input is cleared,
        // before the server is seen to store it.
        assertEquals("me: 提现最低多少？", line(chat, 23));
        assertEquals("", input.getText().toString());
        waitFor("question stored", () -> "提现最低多少？".equals(
                server.core.questions.get(server.core.questions.size() - 1).text));
        // The stored question is the 24th, at index 23, with status "0".
        assertEquals("0", server.core.questions.get(23).status);
        // only spaces: the server refuses it and says so
        input.setText("  ");
        click(chatScreen.getView().findViewById(R.id.send));
        waitFor("refusal", () -> "问题不能为空".equals(toast()));
        // The blank question is refused, so the server still holds 24 questions.
        assertEquals(24, server.core.questions.size());

        // reopened from Mine, it is there
        click(main, R.id.home_mine);
        click(main, R.id.mine_consult);
        ListView reopened = chatList(shown(R.id.mine_frameLayout, ChatFragment.class));
        // Reopened, the newest page holds 4 lines, since 24 lines at 10 a page leave 4.
        waitFor("newest page", () -> count(reopened) == 4);
        assertEquals("me: 提现最低多少？", line(reopened, 3));
    }
}
