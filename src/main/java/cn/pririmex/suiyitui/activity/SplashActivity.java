/*
 * Splash screen that waits one second and then signs a saved user in automatically, or sends the
 * user to the login screen after picking a display language. A user row stored locally through
 * UserDao decides the path. With a row, reqLogin points the shared ConnectionIP.BASE_URL at a
 * server chosen by company code and posts the saved credentials. Success opens MainActivity; a
 * refusal or network failure returns to login. The language setting is kept in preferences under
 * "language", as "1" or "2", and is read again by later requests and toasts.
 */
package cn.pririmex.suiyitui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.common.AppManager;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.db.entity.UserEntity;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.ui.UIHelper;
import cn.pririmex.suiyitui.utils.LogUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
    private UserDao userDao;
    private UserEntity userEntity = null;

    private String companyCode;
    private String identityCard;  //身份证号
    private String password ;
    private String userToken;
    private JSONObject json;
    private Locale locale;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.context =this;
        userDao = new UserDao(this);   //实例化数据库
        // The one-second delay keeps the splash layout visible before routing. A non-null result
        // from queryUserData means credentials were saved earlier, so the app logs in without
        // showing the login form.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (userDao.queryUserData() != null) {
                    reqLogin();
                } else {
                    // A language already stored is kept as is; only on the first run, with nothing
                    // stored, is one derived from the system locale.
                    if (!StringUtils.isEmpty(PreferencesUtils.getString(SplashActivity.this, "language"))) {
                        PreferencesUtils.putString(SplashActivity.this, "language", PreferencesUtils.getString(SplashActivity.this, "language"));
                    } else {
                        String systemLang;
                        // From Android 7.0 a configuration can hold several locales, and the first
                        // is the user's preferred one; older versions expose a single locale
                        // field.
                        if (android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){   //判断版本号
                            locale = getResources().getConfiguration().getLocales().get(0);   //7.0及以上系统获取系统使用语言
                        }else{
                            locale = getResources().getConfiguration().locale; //7.0以下系统获取系统使用语言
                        }
                        // For example, language "zh" and country "TW" give "zh-TW", which maps to
                        // "2". A locale with no country yields something like "zh-", which matches
                        // nothing and falls through to "1".
                        systemLang = locale.getLanguage() + "-" + locale.getCountry();

                        LogUtils.i("systemLang=",systemLang);
                        if (StringUtils.equals(systemLang, "zh-CN")) {
                            PreferencesUtils.putString(SplashActivity.this, "language", "1");   //简体中文简体版1
                        } else if (StringUtils.equals(systemLang, "zh-HK")) {
                            PreferencesUtils.putString(SplashActivity.this, "language", "2");   //香港繁体版2
                        } else if (StringUtils.equals(systemLang, "zh-MO")) {
                            PreferencesUtils.putString(SplashActivity.this, "language", "2");   //澳门繁体版2
                        } else if (StringUtils.equals(systemLang, "zh-TW")) {
                            PreferencesUtils.putString(SplashActivity.this, "language", "2");   //台湾繁体版2
                        } else {
                            PreferencesUtils.putString(SplashActivity.this, "language", "1");   //其他语言默认简体1
                        }
                    }
                    UIHelper.showLogin(SplashActivity.this);
                    SplashActivity.this.finish();

                }
            }
        }, 1000);

    }
    /**
     * The base URL is a static field shared by the whole app, so the choice made here also decides
     * where WithdrawActivity and other screens send requests. The stored company code is compared
     * in lower case, so any capitalisation of that code selects the first server.
     */
    private void reqLogin() {
        if(userDao.queryUserData().getCompanyCode().toLowerCase().equals("auo") ){

            ConnectionIP.BASE_URL = "https://tenant-a.service.example/";
            ConnectionIP.PIC_API = ConnectionIP.BASE_URL;
        }else{

            ConnectionIP.BASE_URL = "https://www.service.example/";
            ConnectionIP.PIC_API = ConnectionIP.BASE_URL;
        }
        try {
            companyCode = userDao.queryUserData().getCompanyCode();
            identityCard = userDao.queryUserData().getIdentityCard();
            password = userDao.queryUserData().getPassword();
            // 参数
            json = new JSONObject();
            json.put("companyCode", companyCode);
            json.put("userName", identityCard);
            json.put("password", password);
            // Falls back to "1" when no language is stored, matching the default used by the
            // toasts below.
            json.put("language", PreferencesUtils.getString(this,"language","1"));
            // The body is the JSON text of companyCode, userName (the saved identity card number)
            // and password.
            HttpClient.post(this, true, ConnectionIP.BASE_URL + "yt_api/login/doLogin", json.toString(), new HttpResponseHandler() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // Only "1" selects the simplified message; any other stored value gets the
                    // traditional one.
                    if (StringUtils.equals(PreferencesUtils.getString(SplashActivity.this, "language", "1"), "1")) {
                        UIHelper.ToastMessage(SplashActivity.this, getString(R.string.server_error));
                    }else{
                        UIHelper.ToastMessage(SplashActivity.this, getString(R.string.server_error_fanti));
                    }
                    UIHelper.showLogin(SplashActivity.this);
                    SplashActivity.this.finish();
                }

                @Override
                public void onSuccess(String responseText) {
                    try {

                        JSONObject response = new JSONObject(responseText);

                        // This endpoint reports success as code "0"; the withdraw endpoint in
                        // WithdrawActivity uses 1 instead.
                        if ("0".equals(response.get("code").toString())) {
                            String userToken = response.get("entity").toString();
                            updateUserToken(userToken);
                            // The withDraw value is stored only when the entity carries it, so a
                            // previously stored value survives a login whose response omits it.
                            if(((JSONObject) response.get("entity")).has("withDraw")) {
                                PreferencesUtils.putInt(SplashActivity.this, "withDraw", (((JSONObject) response.get("entity")).getInt("withDraw")));
                            }

                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            SplashActivity.this.finish();
                        }else{
                            // On a refusal the server's msg is shown, every activity tracked by
                            // AppManager is closed, and the login screen is opened so the user can
                            // enter credentials again.
                            String errMsg = response.get("msg").toString();
                            UIHelper.ToastMessage(SplashActivity.this, errMsg);
                            AppManager.getAppManager().finishAllActivity();
                            UIHelper.showLogin(SplashActivity.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public void updateUserToken(String userToken) {
        try {
            new JSONObject(userToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
