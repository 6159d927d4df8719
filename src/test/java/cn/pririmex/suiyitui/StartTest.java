/*
 * Checks where the splash screen leads at launch: with no stored user it sets a language and shows
 * login; with a stored user it logs in again and shows the main screen, or returns to login with a
 * toast when the password is refused or the server is down.
 */
package cn.pririmex.suiyitui;

import android.app.Activity;

import cn.pririmex.suiyitui.activity.LoginActivity;
import cn.pririmex.suiyitui.activity.MainActivity;
import cn.pririmex.suiyitui.activity.SplashActivity;
import cn.pririmex.suiyitui.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start from its launcher; also the README's start command, which prints the screens. */
public class StartTest extends AppTestBase {

    private static void print(Activity a) {
        // Prints one line per screen: the activity's simple class name, then whatever texts
        // collects from its window's view tree.
        System.out.println("screen: " + a.getClass().getSimpleName() + " " + texts(a.getWindow().getDecorView()));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void noStoredUserPicksLanguageFromLocaleAndShowsLogin() {
        LoginActivity login = next(launchSplash(), LoginActivity.class);
        print(login);
        // Under the zh-rTW qualifier, the stored "language" value is expected to be "2".
        assertEquals("2", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "language"));
    }

    @Test
    public void storedUserLogsInAgainAndShowsMain() {
        storeUser("auo", "310101199001011234", "123456");
        MainActivity main = next(launchSplash(), MainActivity.class);
        print(main);
        assertEquals("1", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "language", "1"));
    }

    @Test
    public void storedUserWhosePasswordIsRefusedGoesToLogin() {
        // The password differs from the accepted case above, so the server refuses the re-login.
        storeUser("auo", "310101199001011234", "changed");
        SplashActivity splash = launchSplash();
        next(splash, LoginActivity.class);
        // The toast text doubles as the failure message.
        assertTrue(toast(), toast().length() > 0);
    }

    @Test
    public void storedUserWithTheServerDownGoesToLogin() {
        storeUser("auo", "310101199001011234", "123456");
        // Stopped before launch, so the splash's re-login request fails.
        server.stop();
        SplashActivity splash = launchSplash();
        next(splash, LoginActivity.class);
        assertEquals(splash.getString(R.string.server_error), toast());
    }
}
