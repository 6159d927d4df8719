/*
 * Lets the signed-in user change their password. It shows the user's name and employee number from
 * the local user database and checks the three entered passwords. It then posts them, with the
 * stored card and company ids, to the updatePwd endpoint, and on a success code saves the new
 * password locally and goes back. onCreateView binds the views, loads the user data and picks one
 * of two string sets by the "language" preference; onViewClicked runs checked() and only then
 * builds the request.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改密码
 */

public class ModifyPasswordFragment extends MrFragment {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.update_psd_empNo)
    TextView updatePsdEmpNo;
    @Bind(R.id.et_origin)
    EditText etOrigin;
    @Bind(R.id.et_newPassword)
    EditText etNewPassword;
    @Bind(R.id.et_confirmPassword)
    EditText etConfirmPassword;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_job_number)
    TextView tvJobNumber;
    @Bind(R.id.tv_old_password)
    TextView tvOldPassword;
    @Bind(R.id.tv_reset_password)
    TextView tvResetPassword;
    @Bind(R.id.tv_confirm_password)
    TextView tvConfirmPassword;
    @Bind(R.id.btn_update)
    TextView btnUpdate;
    private Fragment currentFragment;
    /**
     * Rebuilt on every valid update click; it holds only the latest request body.
     */
    private JSONObject json;
    /**
     * Trimmed contents of the three password boxes, written by checked() and again by the click
     * handler just before the request is built.
     */
    private String origin, npassword, cPassword;
    /**
     * Loaded once from the local user record in initDaoData and sent with every update request,
     * together with companyID.
     */
    private String cardID;
    private String companyID;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must come before initDaoData, because initDaoData writes into the bound
        // name and employee-number views.
        View view = inflater.inflate(R.layout.modify_password, container, false);
        ButterKnife.bind(this, view);
        initDaoData();
        // The "language" preference defaults to "1"; that value selects the plain string
        // resources, and any other value selects the matching _fanti resources for every label and
        // hint.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"), "1")){
            tvTitle.setText(getString(R.string.update_pwd));
            tvJobNumber.setText(getString(R.string.job_number));
            tvOldPassword.setText(getString(R.string.old_password));
            etOrigin.setHint(getString(R.string.please_input_old_pwd_hint));
            tvResetPassword.setText(getString(R.string.reset_password));
            etNewPassword.setHint(getString(R.string.please_input_new_pwd_hint));
            tvConfirmPassword.setText(getString(R.string.confirm_password));
            etConfirmPassword.setHint(getString(R.string.please_confirm_new_pwd_hint));
            btnUpdate.setText(getString(R.string.update_pwd_confirm));
        }else {
            tvTitle.setText(getString(R.string.update_pwd_fanti));
            tvJobNumber.setText(getString(R.string.job_number_fanti));
            tvOldPassword.setText(getString(R.string.old_password_fanti));
            etOrigin.setHint(getString(R.string.please_input_old_pwd_hint_fanti));
            tvResetPassword.setText(getString(R.string.reset_password_fanti));
            etNewPassword.setHint(getString(R.string.please_input_new_pwd_hint_fanti));
            tvConfirmPassword.setText(getString(R.string.confirm_password_fanti));
            etConfirmPassword.setHint(getString(R.string.please_confirm_new_pwd_hint_fanti));
            btnUpdate.setText(getString(R.string.update_pwd_confirm_fanti));
        }

        return view;
    }

    /**
     * Reads the single user record four times through queryUserData, taking the card id and
     * company id for the request and filling the name and employee-number views.
     */
    private void initDaoData() {
        //提取用户信息
        UserDao userDao = new UserDao(getActivity());
        cardID = userDao.queryUserData().getIdentityCard();
        companyID = userDao.queryUserData().getCompanyId();
        name.setText(userDao.queryUserData().getName());
        updatePsdEmpNo.setText(userDao.queryUserData().getEmpNo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * After unbind the bound fields are null, so nothing may touch them once the view is
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Receives clicks from both buttons and branches on the view id.
     */
    @OnClick({R.id.btn_back, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back://后退
                getActivity().onBackPressed();
                break;
            case R.id.btn_update://更改
                // The request is only built when checked() returns true; otherwise checked() has
                // already shown the reason as a toast.
                if (checked()) {
                    try {
                        origin = etOrigin.getText().toString().trim();
                        npassword = etNewPassword.getText().toString().trim();
                        cPassword = etConfirmPassword.getText().toString().trim();

                        json = new JSONObject();
                        json.put("cardID",cardID);
                        json.put("companyID",companyID);
                        json.put("oldPassword", origin);
                        json.put("newPassword", npassword);
                        json.put("newPassword2", cPassword);
                        // The language preference is sent along as well, so the server gets the
                        // same value that chose the UI strings.
                        json.put("language", PreferencesUtils.getString(getActivity(), "language","1"));
                        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/login/updatePwd", json.toString(), new HttpResponseHandler() {
                            @Override
                            public void onFailure(Request request, IOException e) {
                                // A network failure only shows the exception message; the fields
                                // keep what the user typed so they can try again.
                                showToast(e.getMessage());
                            }

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    // The response is parsed as JSON and its "code" decides the
                                    // outcome; "1" is treated as success and any other code shows
                                    // the server's "msg".
                                    String code = new JSONObject(response).getString("code");
                                    if ("1".equals(code)) {
                                        // The clicked view keeps its context after the user has
                                        // left, so the new password is stored even then.
                                        UserDao userDao = new UserDao(view.getContext());
                                        // cPassword is stored, which checked() has already
                                        // required to equal the new password.
                                        userDao.updatePwd(cPassword);
                                        // The local update above runs even when the fragment is no
                                        // longer attached; only the toast and the back navigation
                                        // need the activity.
                                        if (getActivity() == null) return;
                                        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language","1"),"1")){
                                            showToast(getString(R.string.updatePasswordSuccess));
                                        }else {
                                            showToast(getString(R.string.updatePasswordSuccess_fanti));
                                        }
                                        getActivity().onBackPressed();
                                    } else {
                                        String msg = new JSONObject(response).getString("msg");
                                        showToast(msg);
                                    }
                                } catch (JSONException e) {
                                    // A response without the expected "code" or "msg" keys, or
                                    // that is not JSON, ends up here and only shows the parser
                                    // message.
                                    showToast(e.getMessage());
                                }
                            }
                        });
                    } catch (JSONException e) {
                        // JSONObject.put can throw JSONException, so building the body sits inside
                        // this try.
                        showToast(e.getMessage());
                    }

                }
                break;
        }
    }

    /**
     * Checks the inputs in a fixed order, old, new, confirm, then whether new and confirm match.
     * It stops at the first failure with a localized toast. Values are trimmed first, so a box
     * holding only spaces counts as empty. Example: old "abc", new "123", confirm "124" passes the
     * three empty checks and fails the match check.
     */
    private boolean checked() {
        origin = etOrigin.getText().toString().trim();
        npassword = etNewPassword.getText().toString().trim();
        cPassword = etConfirmPassword.getText().toString().trim();
        if ("".equals(origin)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language","1"),"1")){
                showToast(getString(R.string.please_input_old_pwd));
            }else {
                showToast(getString(R.string.please_input_old_pwd_fanti));
            }
            return false;
        }
        if ("".equals(npassword)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language","1"),"1")){
                showToast(getString(R.string.please_input_new_pwd));
            }else {
                showToast(getString(R.string.please_input_new_pwd_fanti));
            }
            return false;
        }
        if ("".equals(cPassword)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language","1"),"1")){
                showToast(getString(R.string.please_confirm_new_pwd));
            }else {
                showToast(getString(R.string.please_confirm_new_pwd_fanti));
            }
            return false;
        }
        // The comparison is on trimmed text, so "pw " and "pw" count as the same password and only
        // the trimmed value is sent.
        if (!npassword.equals(cPassword)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language","1"),"1")){
                showToast(getString(R.string.pwd_not_same));
            }else {
                showToast(getString(R.string.pwd_not_same_fanti));
            }
            return false;
        }
        return true;
    }

}
