/*
 * Exercises the login screen that follows the splash screen: relabelling by language, the id hint
 * that follows the company code, refusal of missing fields before sending, the server's
 * wrong-password message, a successful login that stores the user, a reply cut off midway, and the
 * privacy link. openLogin runs before each test and caches the login activity and its three
 * inputs, which the tests fill in the order company code, id, password. UserDao is read back to
 * see whether a login left a stored user.
 */
package cn.pririmex.suiyitui;

import android.widget.CheckBox;
import android.widget.EditText;

import cn.pririmex.suiyitui.activity.LoginActivity;
import cn.pririmex.suiyitui.activity.MainActivity;
import cn.pririmex.suiyitui.activity.PrivacyActivity;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.db.entity.UserEntity;
import cn.pririmex.suiyitui.http.ConnectionIP;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {
    private LoginActivity login;
    private EditText code;
    private EditText id;
    private EditText password;

    @Before
    public void openLogin() {
        // The splash screen hands over to the login activity, and next follows that start, so each
        // test begins on a fresh login screen.
        login = next(launchSplash(), LoginActivity.class);
        code = (EditText) login.findViewById(R.id.et_code);
        id = (EditText) login.findViewById(R.id.et_ic);
        password = (EditText) login.findViewById(R.id.et_psw);
    }

    private String str(int res) {
        return login.getString(res);
    }

    @Test
    public void languageSwitchRelabelsTheScreen() {
        click(login, R.id.rb_language_complete);
        // The _fanti resources hold the texts for the complete-form option; both the button label
        // and a hint change, and choosing simplified restores the label.
        assertEquals(str(R.string.login_fanti), text(login, R.id.tv_login));
        assertEquals(str(R.string.hint_input_password_fanti), password.getHint().toString());
        click(login, R.id.rb_language_simplified);
        assertEquals(str(R.string.login), text(login, R.id.tv_login));
    }

    @Test
    public void companyCodeSetsTheIdHint() {
        code.setText("demo");
        // The hint is polled rather than checked at once; String.valueOf turns a null hint into
        // the text null instead of throwing.
        waitFor("employee number hint", new Callable<Boolean>() {
            public Boolean call() {
                return str(R.string.employee_no).equals(String.valueOf(id.getHint()));
            }
        });
        code.setText("auo");
        waitFor("ID card hint", new Callable<Boolean>() {
            public Boolean call() {
                return str(R.string.hint_input_identityCard).equals(String.valueOf(id.getHint()));
            }
        });
        // The message argument shows the actual base URL if it does not use https.
        assertTrue(ConnectionIP.BASE_URL, ConnectionIP.BASE_URL.startsWith("https://"));
    }

    @Test
    public void eachMissingFieldIsRefusedBeforeSending() {
        // Fields are filled one at a time, so each tap shows the refusal for the first missing
        // item, in the order code, id, password and then the unchecked privacy box.
        click(login, R.id.tv_login);
        assertEquals(str(R.string.not_empty_code), toast());
        code.setText("auo");
        click(login, R.id.tv_login);
        assertEquals(str(R.string.not_empty_identityCard), toast());
        id.setText("310101199001011234");
        click(login, R.id.tv_login);
        assertEquals(str(R.string.not_empty_password), toast());
        password.setText("123456");
        click(login, R.id.tv_login);
        assertEquals(str(R.string.privacy), toast());
        // Half a second later neither an activity start nor a stored user may have appeared.
        idleFor(500);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(new UserDao(login).queryUserData());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        code.setText("auo");
        id.setText("310101199001011234");
        password.setText("wrong");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        // With the privacy box checked the request goes out, and the expected toast is the
        // server's own message text.
        click(login, R.id.tv_login);
        waitFor("the refusal", new Callable<Boolean>() {
            public Boolean call() {
                return "账号或密码错误".equals(toast());
            }
        });
        // A refused login must not leave a stored user behind.
        assertNull(new UserDao(login).queryUserData());
    }

    @Test
    public void rightPasswordOpensMainAndStoresTheUser() {
        // demo is the company code whose id field takes an employee number, as
        // companyCodeSetsTheIdHint shows.
        login("demo", "B00001", "654321");
        UserEntity user = new UserDao(RuntimeEnvironment.getApplication()).queryUserData();
        assertEquals("B00001", user.getEmpNo());
        assertEquals("demo", user.getCompanyCode());
        // The password is stored exactly as typed.
        assertEquals("654321", user.getPassword());
        // the main screen's own login goes over https, and neither writes the user's data to the log
        assertTrue(ConnectionIP.BASE_URL, ConnectionIP.BASE_URL.startsWith("https://"));
        // Every captured log line is checked for the stored user's name.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(user.getName()));
        }
    }

    @Test
    public void aReplyCutOffMidwayShowsTheServerException() throws Exception {
        // a server that sends the headers and part of the body, then drops the connection
        final ServerSocket cut = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread serve = new Thread(new Runnable() {
            public void run() {
                // Serves connections until the socket is closed; closing it makes accept throw,
                // and the loop then ends.
                while (!cut.isClosed()) {
                    try (Socket s = cut.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
                        int length = 0;
                        // Reads header lines up to the blank line and keeps the Content-Length
                        // value, so that the request body can be skipped before answering.
                        for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                            if (line.toLowerCase().startsWith("content-length:")) {
                                // substring(15) drops the 15 characters of the content-length:
                                // prefix before the number is parsed.
                                length = Integer.parseInt(line.substring(15).trim());
                            }
                        }
                        in.skip(length);
                        // The response announces 100 body bytes but sends only a few, and
                        // try-with-resources then closes the socket, so the client sees the body
                        // end early.
                        s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"code\"".getBytes("UTF-8"));
                    } catch (IOException e) {
                        // closed
                    }
                }
            }
        });
        // A daemon thread still blocked in accept cannot keep the JVM alive.
        serve.setDaemon(true);
        serve.start();
        // Set before the login tap, so that the login is expected to reach this local server and
        // its cut-off reply.
        System.setProperty("suiyitui.server", "http://127.0.0.1:" + cut.getLocalPort());
        try {
            code.setText("auo");
            id.setText("310101199001011234");
            password.setText("123456");
            ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
            click(login, R.id.tv_login);
            waitFor("the failure", new Callable<Boolean>() {
                public Boolean call() {
                    return str(R.string.server_exception).equals(toast());
                }
            });
        } finally {
            // Closing in finally ends the serving loop even when the wait fails.
            cut.close();
        }
    }

    @Test
    public void privacyLinkOpensThePolicy() {
        click(login, R.id.tv_privacy);
        PrivacyActivity privacy = next(login, PrivacyActivity.class);
        // The policy screen shows the whole privacy text resource.
        assertEquals(str(R.string.privacys_aty), text(privacy, R.id.content));
    }
}
