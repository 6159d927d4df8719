/*
 * Drives the logged-in main screen under Robolectric against the test server from AppTestBase. It
 * checks that each bottom tab shows its fragment and loaded list, that back must be pressed twice
 * to exit, and that a non-cancellable update dialog appears only after the server's app version is
 * raised. It also checks the two ways a session ends on the login screen. Each test starts from
 * login(), then uses server.route or server.core to change what the server answers before driving
 * or rebuilding MainActivity.
 */
package cn.pririmex.suiyitui;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import cn.pririmex.suiyitui.activity.LoginActivity;
import cn.pririmex.suiyitui.activity.MainActivity;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.fragment.HomeFragment;
import cn.pririmex.suiyitui.fragment.JobFragment;
import cn.pririmex.suiyitui.fragment.MineFragment;
import cn.pririmex.suiyitui.fragment.NoticeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainTest extends AppTestBase {

    /**
     * Condition for waitFor that holds once the list with that id exists, has an adapter and has
     * at least one row. Each check guards the next, so it reads false instead of throwing while
     * the fragment's view or adapter is still unset.
     */
    private static Callable<Boolean> listFilled(final MainActivity main, final int listId) {
        return new Callable<Boolean>() {
            public Boolean call() {
                ListView list = (ListView) main.findViewById(listId);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        };
    }

    @Test
    public void eachTabShowsItsScreen() {
        final MainActivity main = login();
        assertTrue(fragmentIn(main, R.id.home_fragment_container) instanceof HomeFragment);
        // the dashboard's recommended count is the user's candidates in every stage (3+1+2+4+1)
        waitFor("home counts", new Callable<Boolean>() {
            public Boolean call() {
                return ("11" + main.getString(R.string.person)).equals(text(main, R.id.home_recommendNum));
            }
        });

        click(main, R.id.home_notice);
        assertTrue(fragmentIn(main, R.id.home_fragment_container) instanceof NoticeFragment);
        waitFor("messages", listFilled(main, R.id.listView_notice));

        click(main, R.id.home_job);
        assertTrue(fragmentIn(main, R.id.home_fragment_container) instanceof JobFragment);
        waitFor("jobs", listFilled(main, R.id.listView_job));

        click(main, R.id.home_mine);
        assertTrue(fragmentIn(main, R.id.home_fragment_container) instanceof MineFragment);
        // idle() lets pending work run so the Mine header is filled before its name is compared
        // with the server's record for A00001.
        idle();
        assertEquals(server.core.userByEmpNo("A00001").name, text(main, R.id.name));
        // The selected tab's label takes app_bg and the others take gray, so one of each is
        // checked: Mine selected, Home not.
        assertEquals(main.getResources().getColor(R.color.app_bg), ((TextView) main.findViewById(R.id.home_tv_mine)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.gray), ((TextView) main.findViewById(R.id.home_tv_homepage)).getCurrentTextColor());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = login();
        // The first press only shows the enter-again toast and leaves the activity open; only the
        // second press finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.enter_again_exit), toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionShowsTheForcedUpdateDialogOnlyWhenThereIsOne() {
        MainActivity main = login();
        // The pause gives the version check time to answer; with the seeded version, no dialog
        // holding btn_update may be showing.
        idleFor(1000);
        assertTrue(updateDialogs().isEmpty());

        server.core.setAppVersion("1.1.0");
        // A second MainActivity is built so the check is made again against the raised version
        // 1.1.0.
        final MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the update dialog", new Callable<Boolean>() {
            public Boolean call() {
                return !updateDialogs().isEmpty();
            }
        });
        Dialog dialog = updateDialogs().get(0);
        // Back on the dialog must leave it showing; that is how non-cancellable is tested.
        dialog.onBackPressed();
        assertTrue("not cancellable", dialog.isShowing());
    }

    /**
     * Keeps only the showing dialogs whose layout has btn_update, so other dialogs are ignored. It
     * walks from the end so that removing entry i never shifts an entry not yet visited.
     */
    private static List<Dialog> updateDialogs() {
        List<Dialog> out = showingDialogs();
        for (int i = out.size() - 1; i >= 0; i--) {
            if (out.get(i).findViewById(R.id.btn_update) == null) {
                out.remove(i);
            }
        }
        return out;
    }

    @Test
    public void reLoginRefusedWithoutAnEntityGoesToLogin() {
        login();
        // login/doLogin now answers code "1" with a message and a null entity, so the sign-in made
        // by the new MainActivity is refused. The app must then open LoginActivity and show the
        // server's message as a toast.
        server.route("login/doLogin", r -> StubServer.reply("1", "账号或密码错误", null));
        MainActivity resumed = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(resumed, LoginActivity.class);
        assertTrue(toastShown("账号或密码错误"));
    }

    @Test
    public void revokedSessionLogsOutToLogin() {
        final MainActivity main = login();
        // Once the user is revoked, the request made by the Messages tab is refused. The app must
        // show user_validate_error_msg, open login and delete the stored user, so queryUserData
        // returns null.
        server.core.userByEmpNo("A00001").revoked = true;
        click(main, R.id.home_notice);
        next(main, LoginActivity.class);
        assertTrue(toastShown(main.getString(R.string.user_validate_error_msg)));
        assertNull(new UserDao(main).queryUserData());
    }
}
