/*
 * Runs the app's main screen: a bottom bar of four tabs above one fragment container. Each tab
 * handler gives its own tab the checked icon and the app_bg label colour and gives the other three
 * the unchecked icon and gray. It then empties the fragment back stack and puts that tab's
 * fragment into the container. onCreate opens the home tab, picks the label texts from the
 * "language" preference and asks the server about app updates. onResume runs the update check
 * again and resends the stored credentials, first pointing the shared ConnectionIP addresses at a
 * host chosen from the company code. Back pops the fragment stack, or closes the activity only on
 * a second press within 2000 ms.
 */
package cn.pririmex.suiyitui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.common.AppManager;
import cn.pririmex.suiyitui.common.BaseFragmentActivity;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.fragment.HomeFragment;
import cn.pririmex.suiyitui.fragment.JobFragment;
import cn.pririmex.suiyitui.fragment.MineFragment;
import cn.pririmex.suiyitui.fragment.NoticeFragment;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.ui.UIHelper;
import cn.pririmex.suiyitui.utils.FragmentUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Holds whatever FragmentUtils.replaceFragment returned for the most recent tab switch or for
     * the initial home tab.
     */
    private Fragment currentFragment;

    /**
     * The bound fields are package-visible because the generated MainActivity$$ViewBinder assigns
     * them directly. They stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.home_img_homepage)
    ImageView home_img_homepage;
    @Bind(R.id.home_img_notice)
    ImageView home_img_notice;
    @Bind(R.id.home_img_mine)
    ImageView home_img_mine;
    @Bind(R.id.home_img_job)
    ImageView home_img_job;
    @Bind(R.id.home_tv_homepage)
    TextView home_tv_homepage;
    @Bind(R.id.home_tv_notice)
    TextView home_tv_notice;
    @Bind(R.id.home_tv_mine)
    TextView home_tv_mine;
    @Bind(R.id.home_tv_job)
    TextView home_tv_job;

    /**
     * Shows the home tab as the only checked one, then swaps in HomeFragment. The three handlers
     * that follow differ only in which icon gets the checked drawable, which label gets app_bg and
     * which fragment class is loaded.
     */
    @OnClick(R.id.home_homepage)
    public void homepageClick() {
        home_img_homepage.setImageDrawable(getResources().getDrawable(R.drawable.home_homepage_checked));
        home_img_notice.setImageDrawable(getResources().getDrawable(R.drawable.home_notice_unchecked));
        home_img_job.setImageDrawable(getResources().getDrawable(R.drawable.home_job_unchecked));
        home_img_mine.setImageDrawable(getResources().getDrawable(R.drawable.home_mine_unchecked));

        home_tv_homepage.setTextColor(getResources().getColor(R.color.app_bg));
        home_tv_notice.setTextColor(getResources().getColor(R.color.gray));
        home_tv_job.setTextColor(getResources().getColor(R.color.gray));
        home_tv_mine.setTextColor(getResources().getColor(R.color.gray));

        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, and does so at
        // once rather than later. The new tab therefore starts from an empty stack, and
        // onBackPressed sees a count of 0 and goes to its exit branch.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        currentFragment = FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.home_fragment_container, HomeFragment.class, null);
    }

    /**
     * Notice tab: checks the notice icon and label and loads NoticeFragment.
     */
    @OnClick(R.id.home_notice)
    public void noticeClick() {
        home_img_homepage.setImageDrawable(getResources().getDrawable(R.drawable.home_homepage_unchecked));
        home_img_notice.setImageDrawable(getResources().getDrawable(R.drawable.home_notice_checked));
        home_img_job.setImageDrawable(getResources().getDrawable(R.drawable.home_job_unchecked));
        home_img_mine.setImageDrawable(getResources().getDrawable(R.drawable.home_mine_unchecked));

        home_tv_homepage.setTextColor(getResources().getColor(R.color.gray));
        home_tv_notice.setTextColor(getResources().getColor(R.color.app_bg));
        home_tv_job.setTextColor(getResources().getColor(R.color.gray));
        home_tv_mine.setTextColor(getResources().getColor(R.color.gray));

        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        currentFragment = FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.home_fragment_container, NoticeFragment.class, null);
    }

    /**
     * Job tab: checks the job icon and label and loads JobFragment.
     */
    @OnClick(R.id.home_job)
    public void jobClick() {
        home_img_homepage.setImageDrawable(getResources().getDrawable(R.drawable.home_homepage_unchecked));
        home_img_notice.setImageDrawable(getResources().getDrawable(R.drawable.home_notice_unchecked));
        home_img_job.setImageDrawable(getResources().getDrawable(R.drawable.home_job_checked));
        home_img_mine.setImageDrawable(getResources().getDrawable(R.drawable.home_mine_unchecked));

        home_tv_homepage.setTextColor(getResources().getColor(R.color.gray));
        home_tv_notice.setTextColor(getResources().getColor(R.color.gray));
        home_tv_job.setTextColor(getResources().getColor(R.color.app_bg));
        home_tv_mine.setTextColor(getResources().getColor(R.color.gray));

        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        currentFragment = FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.home_fragment_container, JobFragment.class, null);
    }

    /**
     * Mine tab: checks the mine icon and label and loads MineFragment with no arguments.
     * recommendClick below loads the same fragment with a "from" argument.
     */
    @OnClick(R.id.home_mine)
    public void mineClick() {
        home_img_homepage.setImageDrawable(getResources().getDrawable(R.drawable.home_homepage_unchecked));
        home_img_notice.setImageDrawable(getResources().getDrawable(R.drawable.home_notice_unchecked));
        home_img_job.setImageDrawable(getResources().getDrawable(R.drawable.home_job_unchecked));
        home_img_mine.setImageDrawable(getResources().getDrawable(R.drawable.home_mine_checked));

        home_tv_homepage.setTextColor(getResources().getColor(R.color.gray));
        home_tv_notice.setTextColor(getResources().getColor(R.color.gray));
        home_tv_job.setTextColor(getResources().getColor(R.color.gray));
        home_tv_mine.setTextColor(getResources().getColor(R.color.app_bg));

        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        currentFragment = FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.home_fragment_container, MineFragment.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind, because bind looks up the views in
        // that content. Every field use below depends on bind having run.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        //将状态栏和导航栏设为透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // The first fragment is placed without popping the back stack, because nothing has been
        // added to it yet.
        currentFragment = FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.home_fragment_container, HomeFragment.class, null);
        try {
            SharedPreferences news_read = getSharedPreferences("readIds", Context.MODE_PRIVATE);
        } catch (NullPointerException e) {
            SharedPreferences news_read = getSharedPreferences("readIds", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = news_read.edit();
            editor.putString("read_ids", "");
            editor.commit();
        }

        // A missing "language" preference falls back to "1" and gets the plain strings. Any other
        // stored value, for example "2", gets the _fanti variants. The same test appears in
        // onBackPressed, reqLogin and PrivacyActivity.
        if (StringUtils.equals(PreferencesUtils.getString(this, "language", "1"), "1")) {
            home_tv_homepage.setText(getString(R.string.home));
            home_tv_notice.setText(getString(R.string.message));
            home_tv_job.setText(getString(R.string.position));
            home_tv_mine.setText(getString(R.string.my));

        } else {
            home_tv_homepage.setText(getString(R.string.home_fanti));
            home_tv_notice.setText(getString(R.string.message_fanti));
            home_tv_job.setText(getString(R.string.position_fanti));
            home_tv_mine.setText(getString(R.string.my_fanti));
        }

        // The update check also runs in onResume, which follows onCreate, so it is sent on both
        // calls.
        checkUpdate();

        // Only the home tab's icon and label are set here, to match the HomeFragment placed above;
        // the other tabs keep whatever their layout gives them.
        bindView();

    }

    /**
     * 更新app版本提示
     */
    private void checkUpdate() {
        // Sends the installed versionName and the language preference to the version endpoint. On
        // a response with code "1" and an entity flag of true, it shows an update dialog that
        // cannot be dismissed. A code other than "1" shows the server's msg as a toast. A flag of
        // false does nothing.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            //get appVersion
            String appVersion = pInfo.versionName;

            Map<String, String> params = new HashMap<>();
            params.put("appType", "0");
            params.put("currentVersion", appVersion);
            params.put("language", PreferencesUtils.getString(this, "language", "1"));

            // The URL is built from ConnectionIP.BASE_URL at call time. In onResume this call
            // comes before reqLogin, so it uses the host chosen by the previous reqLogin, or
            // whatever value ConnectionIP starts with.
            HttpClient.get(this, ConnectionIP.BASE_URL + "yt_api/version/getVersionInfo", params, new HttpResponseHandler() {
                @Override
                public void onFailure(Request request, IOException e) {
                    super.onFailure(request, e);
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        // msg is read before the code check so that it is ready for the toast in
                        // the failure branch. A missing key makes getString throw, and the catch
                        // below turns that into a toast.
                        String msg = new JSONObject(response).getString("msg");
                        if ("1".equals(new JSONObject(response).getString("code"))) {
                            JSONObject entity = new JSONObject(response).getJSONObject("entity");
                            final String currentUrl = entity.getString("currentUrl");
                            final String content = entity.getString("content");
                            String title = entity.getString("title");
                            final Boolean flag = entity.getBoolean("flag");

                            if (flag) {
                                // With cancelable(false) and canceledOnTouchOutside(false),
                                // neither the back key nor an outside tap closes the dialog. The
                                // only way out is the btn_update handler, which opens currentUrl
                                // in a viewing app and then dismisses the dialog.
                                final MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.this)
                                        .customView(R.layout.dlg_update_force, false)
                                        .canceledOnTouchOutside(false)
                                        .cancelable(false)
                                        .build();
                                // If the custom view is null, the dialog is still shown, but
                                // without the title, the hint or the button handler.
                                if (dialog.getCustomView() != null) {
                                    View mMenuView = dialog.getCustomView();
                                    TextView mTvTitle = (TextView) mMenuView.findViewById(R.id.tv_title);
                                    TextView mTvHint = (TextView) mMenuView.findViewById(R.id.tv_hint);
                                    mTvTitle.setText(title);
                                    mTvHint.setText(content);
                                    mMenuView.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri content_url = Uri.parse(currentUrl);
                                            intent.setData(content_url);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });

                                }
                                dialog.show();
                            }

                        } else {
                            showToast(msg);
                        }
                    } catch (Exception e) {

                        // Any failure while parsing the JSON, such as a missing field or a wrong
                        // type, is shown to the user as the exception's text.
                        showToast(e.toString());
                    }
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void bindView() {
        home_img_homepage.setImageDrawable(getResources().getDrawable(R.drawable.home_homepage_checked));
        home_tv_homepage.setTextColor(getResources().getColor(R.color.app_bg));
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press on
     * an empty stack always shows the hint rather than finishing.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // Example with an empty stack: a press at t=10000 gives 10000-0 > 2000, so the hint is
        // shown and exitTime becomes 10000. A press at 11500 is only 1500 later and finishes the
        // activity. A press at 12500 instead would be 2500 later and show the hint again.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            getSupportFragmentManager().popBackStack();

        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                if (StringUtils.equals(PreferencesUtils.getString(this, "language", "1"), "1")) {
                    showToast(getString(R.string.enter_again_exit));
                } else {
                    showToast(getString(R.string.enter_again_exit_fanti));
                }
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        // Both calls also run when the activity first starts, since onResume follows onCreate, and
        // again each time it returns to the foreground.
        super.onResume();
        checkUpdate();

        reqLogin();
    }

    /**
     * Picks the server host from the stored company code, with "auo" matched in any case such as
     * "AUO", then posts the stored credentials to the login endpoint. BASE_URL and PIC_API are
     * static fields of ConnectionIP, so every later request in the app goes to the host chosen
     * here. Note that this endpoint treats code "0" as success, while the version endpoint uses
     * "1".
     */
    public void reqLogin() {
        UserDao userDao = new UserDao(this);
        if (userDao.queryUserData().getCompanyCode().toLowerCase().equals("auo")) {
            ConnectionIP.BASE_URL = "https://tenant-a.service.example/";
            ConnectionIP.PIC_API = ConnectionIP.BASE_URL;
        } else {
            ConnectionIP.BASE_URL = "https://www.service.example/";
            ConnectionIP.PIC_API = ConnectionIP.BASE_URL;
        }


        //提交userinfo到服务器重新登录校验
        try {
            // queryUserData is called again for each field, so each value comes from a separate
            // query. The identity card number is sent as the userName.
            String companyCode = userDao.queryUserData().getCompanyCode();
            String userName = userDao.queryUserData().getIdentityCard();
            String password = userDao.queryUserData().getPassword();

            JSONObject param = new JSONObject();
            param.put("companyCode", companyCode);
            param.put("userName", userName);
            param.put("password", password);
            param.put("language", PreferencesUtils.getString(this, "language", "1"));

            HttpClient.post(this, true, ConnectionIP.BASE_URL
                    + "yt_api/login/doLogin", param.toString(), new HttpResponseHandler() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A network failure only shows a server-error toast, in the current language;
                    // the user stays logged in on this screen.
                    if (StringUtils.equals(PreferencesUtils.getString(MainActivity.this, "language", "1"), "1")) {
                        UIHelper.ToastMessage(MainActivity.this, getString(R.string.server_error));
                    } else {
                        UIHelper.ToastMessage(MainActivity.this, getString(R.string.server_error_fanti));
                    }
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.get("code").toString();
                        Object entity = jsonObject.opt("entity");
                        // entity may be absent or not an object. In that case an empty JSONObject
                        // is used, so has() returns false instead of the code throwing.
                        JSONObject object = entity instanceof JSONObject ? (JSONObject) entity : new JSONObject();
                        if (object.has("withDraw")) {
                            // withDraw is saved before the code is checked, so it is stored even
                            // from a response that rejects the login.
                            PreferencesUtils.putInt(MainActivity.this, "withDraw", object.getInt("withDraw"));
                        }
                        if (!"0".equals(code)) {
                            Object msg = jsonObject.get("msg");
                            showToast(msg.toString());

                            // A rejected login closes every activity that AppManager tracks and
                            // opens the login screen. The server's msg has been toasted just
                            // before.
                            AppManager.getAppManager().finishAllActivity();
                            UIHelper.showLogin(MainActivity.this);
                        }

                    } catch (JSONException e) {
                        // A response that is not valid JSON, or has no "code" or "msg", is only
                        // logged; no message is shown and the session stays as it is.
                        e.printStackTrace();
                    }
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Gives the same tab visuals as mineClick and also clears the back stack. It then loads
     * MineFragment with a "from" argument set to "recommend", which mineClick does not pass.
     */
    public void recommendClick() {
        home_img_homepage.setImageDrawable(getResources().getDrawable(R.drawable.home_homepage_unchecked));
        home_img_notice.setImageDrawable(getResources().getDrawable(R.drawable.home_notice_unchecked));
        home_img_job.setImageDrawable(getResources().getDrawable(R.drawable.home_job_unchecked));
        home_img_mine.setImageDrawable(getResources().getDrawable(R.drawable.home_mine_checked));

        home_tv_homepage.setTextColor(getResources().getColor(R.color.gray));
        home_tv_notice.setTextColor(getResources().getColor(R.color.gray));
        home_tv_job.setTextColor(getResources().getColor(R.color.gray));
        home_tv_mine.setTextColor(getResources().getColor(R.color.app_bg));

        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        Bundle bundle = new Bundle();
        bundle.putString("from", "recommend");
        currentFragment = FragmentUtils.replaceFragment(getSupportFragmentManager(),
                R.id.home_fragment_container, MineFragment.class, bundle);
    }



}
