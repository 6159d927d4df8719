/*
 * Signs a user in with a company code, an identity-card or employee number, and a password, then
 * hands off to the main screen. A company lookup runs on every edit of the code field: it picks
 * the server base address and sets the second field's hint. The password field and that second
 * field stay unfocusable while the code is blank. The login button validates the input and posts
 * it; a success stores the returned user row, the button-permission list and an optional withdraw
 * flag, then registers a push alias and tag. The "language" preference ("1" simplified, "2"
 * traditional, default "1") chooses every string shown and is sent with both requests.
 */
package cn.pririmex.suiyitui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.common.AppManager;
import cn.pririmex.suiyitui.common.BaseFragmentActivity;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseFragmentActivity {

    @Bind(R.id.rb_language_simplified)
    RadioButton rbLanguageSimplified;
    @Bind(R.id.rb_language_complete)
    RadioButton rbLanguageComplete;
    @Bind(R.id.rg_language)
    RadioGroup rgLanguage;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_ic)
    EditText etIc;
    @Bind(R.id.et_psw)
    EditText etPsw;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_privacy)
    TextView tv_privacy;
    @Bind(R.id.cb_privacy)
    CheckBox cb_privacy;
    /**
     * Created in initView; UserDataBase uses it to replace the single stored user row.
     */
    private UserDao userDao;
    /**
     * Request body of the latest login attempt, rebuilt on each click.
     */
    private JSONObject json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Fields must be bound before initView reads them.
        ButterKnife.bind(this);
        initView();
        // Prefill runs after initView has attached CodeChangeListener, so a restored non-empty
        // code makes the other fields focusable and triggers the company lookup. Missing keys
        // default to "", which leaves the fields empty and locked.
        try {
            String code = getSharedPreferences("userLogin", MODE_PRIVATE).getString("code", "");
            String ic = getSharedPreferences("userLogin", MODE_PRIVATE).getString("ic", "");
            etCode.setText(code);
            etIc.setText(ic);
        }catch (Exception e){

        }
        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, PrivacyActivity.class));
            }

        });
        // setFlags replaces every paint flag, so anti-aliasing has to be switched back on in the
        // next line.
        tv_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_privacy.getPaint().setAntiAlias(true);//抗锯齿
    }

    private void initView() {
        userDao = new UserDao(this);
        // The returned record is not used here.
        userDao.queryUserData();  //查询该用户的身份信息
        // A missing preference reads as "1", so a first launch shows simplified text.
        if (StringUtils.equals(PreferencesUtils.getString(this, "language", "1"), "1")) {//简体
            etCode.setHint(getString(R.string.hint_input_username));
            etIc.setHint(getString(R.string.hint_input_identityCard));
            etPsw.setHint(getString(R.string.hint_input_password));
            tvLogin.setText(getString(R.string.login));
            tv_privacy.setText(getString(R.string.privacys));
            rbLanguageSimplified.setChecked(true);
            rbLanguageComplete.setChecked(false);
        } else {
            etCode.setHint(getString(R.string.hint_input_username_fanti));
            etIc.setHint(getString(R.string.hint_input_workID_fanti));
            etPsw.setHint(getString(R.string.hint_input_password_fanti));
            tvLogin.setText(getString(R.string.login_fanti));
            tv_privacy.setText(getString(R.string.privacys_fanti));
            rbLanguageSimplified.setChecked(false);
            rbLanguageComplete.setChecked(true);
        }
        // The watcher is attached before onCreate's prefill so that the setText there fires it.
        etCode.addTextChangedListener(new CodeChangeListener());
        // On creation etCode is still empty here because prefill happens later in onCreate, so the
        // two fields start locked until the watcher unlocks them.
        if ("".equals(etCode.getText().toString().trim())) {
            etIc.setFocusable(false);
            etIc.setFocusableInTouchMode(false);
            etPsw.setFocusable(false);
            etPsw.setFocusableInTouchMode(false);
        }
        // Picking a language saves it at once and rewrites the visible texts. The second field's
        // hint goes back to identity-card wording, replacing any employee-number hint set by the
        // company lookup.
        rgLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_language_simplified:
                        PreferencesUtils.putString(getApplicationContext(), "language", "1");
                        etCode.setHint(getString(R.string.hint_input_username));
                        etIc.setHint(getString(R.string.hint_input_identityCard));
                        etPsw.setHint(getString(R.string.hint_input_password));
                        tvLogin.setText(getString(R.string.login));
                        tv_privacy.setText(getString(R.string.privacys));
                        break;
                    case R.id.rb_language_complete:
                        PreferencesUtils.putString(getApplicationContext(), "language", "2");
                        etCode.setHint(getString(R.string.hint_input_username_fanti));
                        etIc.setHint(getString(R.string.hint_input_identityCard_fanti));
                        etPsw.setHint(getString(R.string.hint_input_password_fanti));
                        tvLogin.setText(getString(R.string.login_fanti));
                        tv_privacy.setText(getString(R.string.privacys_fanti));
                        break;
                }
            }
        });

    }

    /**
     * Sends a login request only after judgeCommit passes. The URL uses whatever base address
     * CodeChangeListener last selected.
     */
    @OnClick(R.id.tv_login)
    public void onViewClicked() {//登录
        if (judgeCommit()) {
            String code = etCode.getText().toString();
            String ic = etIc.getText().toString();
            String password = etPsw.getText().toString();
            try {
                json = new JSONObject();
                json.put("companyCode", code); //公司编码
                json.put("userName", ic); //身份证号码
                json.put("password", password); //密码
                json.put("language", PreferencesUtils.getString(this, "language", "1"));
                HttpClient.post(this, true, ConnectionIP.BASE_URL + "yt_api/login/doLogin", json.toString(), new HttpResponseHandler() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        showToast(getString(R.string.server_exception));
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject entityObject = new JSONObject(response);//获取最外层的Json对象
                            Log.e("entityObject",entityObject.optString("code"));
                            // A code of "0" means success; any other code shows the server's "msg"
                            // text as a toast.
                            if ("0".equals(entityObject.get("code").toString())) {//登录成功
                                // The permission ids are joined with a trailing comma, e.g. [3, 7]
                                // gives "3,7,"; an empty array gives "".
                                JSONArray jsonArray=((JSONObject)entityObject.get("entity")).getJSONArray("btns");
                                String btn_id="";
                                for (int i=0;i<jsonArray.length();i++) {
                                    btn_id=btn_id+jsonArray.get(i)+",";
                                }

                                // withDraw is written only when present, so an older stored value
                                // survives a response without it.
                                if(((JSONObject)entityObject.get("entity")).has("withDraw")){
                                    PreferencesUtils.putInt(LoginActivity.this,"withDraw",((JSONObject)entityObject.get("entity")).getInt("withDraw"));
                                }
                                getSharedPreferences("btns",MODE_PRIVATE).edit().putString("btn_ids",btn_id).commit();
                                // The user row must be stored before the DAO query below reads
                                // companyId and empNo from it.
                                UserDataBase(entityObject.get("entity").toString());

                                UserDao dao=new UserDao(LoginActivity.this);
                                Set<String> set=new HashSet<>();
                                // The tag is "tag" plus the company id, and the alias adds "_" and
                                // the employee number. For example, companyId 12 and empNo 345
                                // give tag "tag12" and alias "tag12_345".
                                set.add("tag"+dao.queryUserData().getCompanyId());
                                JPushInterface.setAliasAndTags(LoginActivity.this, "tag"+ dao.queryUserData().getCompanyId()+"_"+  dao.queryUserData().getEmpNo(),set,null);
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                AppManager.getAppManager().finishAllActivity();//结束所有activity

                                // Saves the language from the radio button that is checked at the
                                // moment the response arrives.
                                if (rbLanguageSimplified.isChecked()) {
                                    PreferencesUtils.putString(LoginActivity.this, "language", "1");
                                } else {
                                    PreferencesUtils.putString(LoginActivity.this, "language", "2");
                                }
                            } else {
                                String msg = entityObject.get("msg").toString();
                                showToast(msg);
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
    }

    /**
     * Checks the code, then the second field, then the password, then the privacy box. The first
     * failure shows a toast in the current language and returns false. The text is not trimmed, so
     * a code of spaces passes here even though the watcher treats it as empty.
     */
    private boolean judgeCommit() {
        String code = etCode.getText().toString();
        String ic = etIc.getText().toString();
        String password = etPsw.getText().toString();
        if (TextUtils.isEmpty(code) || "".equals(code)) {
            if (StringUtils.equals(PreferencesUtils.getString(this, "language", "1"), "1")) {//简体
                showToast(getString(R.string.not_empty_code));
            } else {
                showToast(getString(R.string.not_empty_code_fanti));
            }
            return false;
        }
        if (TextUtils.isEmpty(ic)) {
            if (StringUtils.equals(PreferencesUtils.getString(this, "language", "1"), "1")) {//简体
                showToast(getString(R.string.not_empty_identityCard));
            } else {
                showToast(getString(R.string.not_empty_identityCard_fanti));
            }
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            if (StringUtils.equals(PreferencesUtils.getString(this, "language", "1"), "1")) {//简体
                showToast(getString(R.string.not_empty_password));
            } else {
                showToast(getString(R.string.not_empty_password_fanti));
            }
            return false;
        }

        // Login is refused until the privacy checkbox is ticked.
        if (!cb_privacy.isChecked()) {
            if (StringUtils.equals(PreferencesUtils.getString(this, "language", "1"), "1")) {//简体
                showToast(getString(R.string.privacy));
            } else {
                showToast(getString(R.string.privacy_fanti));
            }
            return false;
        }
        return true;
    }

    /**
     * Replaces the stored user with the login response's entity. companyCode and password come
     * from the input fields, not the response, and identityCard comes from "cardID". All reads of
     * the response keys come before the delete, so a missing key throws and leaves the old row
     * untouched.
     */
    public void UserDataBase(String entityJson) {
        try {
            JSONObject object = new JSONObject(entityJson);
            String userId = object.get("id").toString();
            String companyId = object.get("companyID").toString();
            String empNo = object.get("empNo").toString();
            String name = object.get("name").toString();
            String companyName = object.get("companyName").toString();
            String code = etCode.getText().toString();
            String cardId = object.get("cardID").toString();
            String password = etPsw.getText().toString();
            // The existing row is deleted only when the query returns a cursor; the cursor is
            // closed after the delete.
            Cursor cursor = userDao.queryUser();
            if (cursor != null) {
                userDao.deleteUser();
                cursor.close();
            }
            ContentValues values = new ContentValues();
            values.put("userId", userId);
            values.put("companyId", companyId);
            values.put("empNo", empNo);
            values.put("companyName", companyName);
            values.put("name", name);
            values.put("companyCode", code);
            values.put("identityCard", cardId);
            values.put("password", password);
            userDao.insertUser(values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant that stores only the typed code, identity number and password, with no server data.
     */
    public void UserDataBase() {
        String code = etCode.getText().toString();
        String ic = etIc.getText().toString();
        String password = etPsw.getText().toString();
        Cursor cursor = userDao.queryUser();
        if (cursor != null) {
            userDao.deleteUser();
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("companyCode", code);
        values.put("identityCard", ic);
        values.put("password", password);
        userDao.insertUser(values);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Reacts to edits of the company code: onTextChanged locks or unlocks the other fields, and
     * afterTextChanged picks the server and asks for company info.
     */
    class CodeChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // 公司编码为空时禁止输入其余字段
            if (charSequence.toString().trim().isEmpty()) {
                etIc.setFocusable(false);
                etIc.setFocusableInTouchMode(false);
                etPsw.setFocusable(false);
                etPsw.setFocusableInTouchMode(false);
            } else {
                etIc.setFocusable(true);
                etIc.setFocusableInTouchMode(true);
                etPsw.setFocusable(true);
                etPsw.setFocusableInTouchMode(true);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A trimmed, case-insensitive match on this one company code selects a separate base
            // address. Any other value, including empty, selects the default. The picture address
            // always follows the base.
            if (etCode.getText().toString().trim().toLowerCase().equals("auo")) {
                ConnectionIP.BASE_URL = "https://tenant-a.app.example/";
                ConnectionIP.PIC_API = ConnectionIP.BASE_URL;
            } else {
                ConnectionIP.BASE_URL =  "https://www.app.example/";
                ConnectionIP.PIC_API = ConnectionIP.BASE_URL;
            }
            // A lookup is sent on every edit, including when the code is empty.
            Map<String, String> parmap = new HashMap<>();
            parmap.put("companyCode", etCode.getText().toString().trim());
            parmap.put("language", PreferencesUtils.getString(LoginActivity.this, "language", "1"));
            HttpClient.get(LoginActivity.this, ConnectionIP.BASE_URL + "yt_api/login/findComInfo", parmap, new HttpResponseHandler() {
                @Override
                public void onFailure(Request request, IOException e) {
                    super.onFailure(request, e);
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        String msg = obj.getString("msg");
                        // On "success", entity.parameter2 of "0" selects the identity-card hint;
                        // any other value selects the employee-number hint. Other messages are
                        // shown as a toast.
                        if ("success".equals(msg)) {
                            JSONObject object = new JSONObject(response);
                            JSONObject resultobj = object.getJSONObject("entity");
                            String parameter2 = resultobj.getString("parameter2");
                            if ("0".equals(parameter2)) {
                                if (StringUtils.equals(PreferencesUtils.getString(LoginActivity.this, "language", "1"), "1")) {//简体
                                    etIc.setHint(getString(R.string.hint_input_identityCard));
                                } else {
                                    etIc.setHint(getString(R.string.hint_input_identityCard_fanti));
                                }
                            } else {
                                if (StringUtils.equals(PreferencesUtils.getString(LoginActivity.this, "language", "1"), "1")) {//简体
                                    etIc.setHint(getString(R.string.employee_no));
                                } else {
                                    etIc.setHint(getString(R.string.employee_no_fanti));
                                }
                            }
                        } else {
                            showToast(msg);
                        }

                    } catch (JSONException e) {
                        // A response missing entity or parameter2 locks the fields again, after
                        // onTextChanged has already unlocked them. They stay locked until the next
                        // edit of the code.
                        etIc.setFocusable(false);
                        etIc.setFocusableInTouchMode(false);
                        etPsw.setFocusable(false);
                        etPsw.setFocusableInTouchMode(false);
                    }
                }
            });
        }
    }

}
