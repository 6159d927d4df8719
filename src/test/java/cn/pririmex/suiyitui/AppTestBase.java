package cn.pririmex.suiyitui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.pririmex.suiyitui.activity.LoginActivity;
import cn.pririmex.suiyitui.activity.MainActivity;
import cn.pririmex.suiyitui.activity.SplashActivity;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server in-process and drives the app as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // the seed offers a newer version; most tests run the current one, without the update dialog
        server.core.setAppVersion("1.0.0");
        System.setProperty("suiyitui.server", "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (replies arrive on OkHttp's threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                // not there yet
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Waits, without handling them, until the replies to the app's requests wait on the main looper. (The stand-in
     * server answers under its lock: a test holding it holds the replies.)
     */
    protected static void repliesQueued() {
        long end = System.currentTimeMillis() + 10000;
        try {
            java.lang.reflect.Field client = HttpClient.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            while (((OkHttpClient) client.get(null)).dispatcher().runningCallsCount() > 0) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the replies");
                }
                Thread.sleep(20);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Points the app at a port where nothing listens, so that its requests fail, or back at the stand-in server. */
    protected void serverReachable(boolean reachable) {
        System.setProperty("suiyitui.server", "http://127.0.0.1:" + (reachable ? server.port() : 1));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the launcher and lets its 1 s wait pass. */
    protected static SplashActivity launchSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1100);
        return splash;
    }

    /** Waits for the activity to start the next one and builds it as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        final Activity f = from;
        final Intent[] started = new Intent[1];
        waitFor(type.getSimpleName() + " to start", new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(f).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Stores a user row as a successful login does, so that the start logs in with it. */
    protected static void storeUser(String companyCode, String identityCard, String password) {
        ContentValues values = new ContentValues();
        values.put("companyCode", companyCode);
        values.put("identityCard", identityCard);
        values.put("password", password);
        new UserDao(RuntimeEnvironment.getApplication()).insertUser(values);
    }

    /** The app's start with a stored user, up to the main screen. */
    protected MainActivity startLoggedIn(String companyCode, String identityCard, String password) {
        storeUser(companyCode, identityCard, password);
        MainActivity main = next(launchSplash(), MainActivity.class);
        idle();
        return main;
    }

    /** The app's start with no stored user, then a login on the Login screen, up to the main screen. */
    protected MainActivity login(String companyCode, String id, String password) {
        LoginActivity login = next(launchSplash(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_code)).setText(companyCode);
        ((EditText) login.findViewById(R.id.et_ic)).setText(id);
        ((EditText) login.findViewById(R.id.et_psw)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        click(login, R.id.tv_login);
        MainActivity main = next(login, MainActivity.class);
        idle();
        return main;
    }

    /** The first seeded user of company "auo", who logs in by ID card. */
    protected MainActivity login() {
        return login("auo", "310101199001011234", "123456");
    }

    protected static void click(View v) {
        assertNotNull(v);
        enableButterKnifeClicks();
        v.performClick();
        idle();
    }

    /** ButterKnife ignores a click until the previous one's re-enabling post has run: clicks in a test come faster. */
    private static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The latest toast's text, plain or shown in the app's own toast layout. */
    protected static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t != null && t.getView() != null) {
            TextView v = (TextView) t.getView().findViewById(R.id.tv_mToast);
            if (v != null) {
                return v.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast with this text was shown (plain or in the app's own toast layout). */
    protected static boolean toastShown(String text) {
        return ShadowToast.showedToast(text) || ShadowToast.showedCustomToast(text, R.id.tv_mToast);
    }

    /** The dialogs shown now. */
    protected static List<Dialog> showingDialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.add(d);
            }
        }
        return out;
    }

    /** The visible fragment in the container of the activity. */
    protected static Fragment fragmentIn(FragmentActivity a, int containerId) {
        return a.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** Every visible text below the view, for reading a screen. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
