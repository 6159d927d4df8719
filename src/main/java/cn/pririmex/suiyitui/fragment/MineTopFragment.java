/*
 * Shows the signed-in user's profile page: name, employee number, app version, and menu labels
 * picked from one of two string sets by the saved language preference. Views are bound in
 * onCreateView and released in onDestroyView, so they are usable only between those calls. Every
 * menu tap reaches onViewClicked. It either swaps a child fragment into mine_frameLayout, logs out
 * (saving two identity values, deleting the stored user and restarting at the login screen), or
 * runs checkUpdate. checkUpdate queries the version service and shows a non-cancelable dialog
 * built from its answer.
 */
package cn.pririmex.suiyitui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.activity.LoginActivity;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.utils.FragmentUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import org.json.JSONObject;

public class MineTopFragment extends MrFragment {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.mine_empNo)
    TextView mineEmpNo;
    private Fragment fragment;
    private Fragment currentFragment;
    private MyRewardsFragment myRewardsFragment;
    @Bind(R.id.version_name)
    TextView versionName;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_job_number)
    TextView tvJobNumber;
    @Bind(R.id.btn_logout)
    Button btnLogout;
    @Bind(R.id.tv_my_reword)
    TextView tvMyReword;
    @Bind(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @Bind(R.id.tv_my_rewords)
    TextView tvMyRewords;
    @Bind(R.id.tv_my_advice)
    TextView tvMyAdvice;
    @Bind(R.id.tv_my_recommend)
    TextView tvMyRecommend;
    @Bind(R.id.tv_push_record)
    TextView tvPushRecord;
    @Bind(R.id.tv_update_pwd)
    TextView tvUpdatePwd;
    @Bind(R.id.tv_detection_update)
    TextView tvDetectionUpdate;
    @Bind(R.id.mine_rewards)
    LinearLayout mineRewards;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.mine, container, false);
        // Binding must come before initDaoData and the setText calls below, since all of them
        // write to bound fields.
        ButterKnife.bind(this, view);
        //数据库获取用户信息
        initDaoData();
        //获取版本名
        try {
            // Flag 0 asks for no extra package data, since only versionName is read. If the lookup
            // throws, the empty catch leaves the version label with its layout text.
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0);
            String ver = info.versionName;
            versionName.setText(ver);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A missing preference reads as "1", so the first string set is the default, and any other
        // stored value selects the _fanti strings. The same check recurs in checkUpdate for the
        // dialog button.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(this.getString(R.string.my));
            tvJobNumber.setText(getString(R.string.job_number));
            btnLogout.setText(getString(R.string.exit_login));
            tvMyReword.setText(getString(R.string.my_reward));
            tvMyIntegral.setText(getString(R.string.my_integral));
            tvMyRewords.setText(getString(R.string.my_rewards));
            tvMyAdvice.setText(getString(R.string.my_advice));
            tvMyRecommend.setText(getString(R.string.my_recommend));
            tvPushRecord.setText(getString(R.string.push_record));
            tvUpdatePwd.setText(getString(R.string.update_pwd));
            tvDetectionUpdate.setText(getString(R.string.detection_update));
        } else {
            tvTitle.setText(this.getString(R.string.my_fanti));
            tvJobNumber.setText(getString(R.string.job_number_fanti));
            btnLogout.setText(getString(R.string.exit_login_fanti));
            tvMyReword.setText(getString(R.string.my_reward_fanti));
            tvMyIntegral.setText(getString(R.string.my_integral_fanti));
            tvMyRewords.setText(getString(R.string.my_rewards_fanti));
            tvMyAdvice.setText(getString(R.string.my_advice_fanti));
            tvMyRecommend.setText(getString(R.string.my_recommend_fanti));
            tvPushRecord.setText(getString(R.string.push_record_fanti));
            tvUpdatePwd.setText(getString(R.string.update_pwd_fanti));
            tvDetectionUpdate.setText(getString(R.string.detection_update_fanti));
        }
        return view;
    }

    /**
     * Reads the stored user through UserDao and fills the name and employee number views. It must
     * run after ButterKnife.bind because it writes bound views.
     */
    private void initDaoData() {
        UserDao dao = new UserDao(getActivity());
        name.setText(dao.queryUserData().getName());
        mineEmpNo.setText(dao.queryUserData().getEmpNo());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so the fields are cleared once the view is gone. From here on,
        // handlers must not touch bound views.
        ButterKnife.unbind(this);
    }

    /**
     * The id list must match the binder's listeners. Each id here needs a case below, and an id
     * with no case falls through to default and does nothing.
     */
    @OnClick({R.id.mine_consult, R.id.mine_rewards, R.id.mine_integration, R.id.mine_recommend, R.id.mine_modifyPsw,
            R.id.mine_prize, R.id.mine_push, R.id.btn_logout, R.id.mine_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_consult:
                // Each menu case loads the named fragment class into mine_frameLayout with null
                // arguments and the same true flag, then records the result. Adding an entry means
                // adding a new id to the annotation and a case like this one.
                fragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.mine_frameLayout, ChatFragment.class, null, true);
                currentFragment = fragment;
                break;
            case R.id.mine_rewards:
                fragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.mine_frameLayout, MyRewardsFragment.class, null, true);
                currentFragment = fragment;
                break;
            case R.id.mine_integration:
                fragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.mine_frameLayout, MyIntegrationFragment.class, null, true);
                currentFragment = fragment;
                break;
            case R.id.mine_prize:
                fragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.mine_frameLayout, MyPrizeFragment.class, null, true);
                currentFragment = fragment;
                break;
            case R.id.mine_recommend:
                fragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.mine_frameLayout, MyRecommendFragment.class, null, true);
                currentFragment = fragment;
                break;
            case R.id.mine_push:
                fragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.mine_frameLayout, MyPushFragment.class, null, true);
                currentFragment = fragment;
                break;
            case R.id.mine_modifyPsw:
                fragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.mine_frameLayout, ModifyPasswordFragment.class, null, true);
                currentFragment = fragment;
                break;
            case R.id.btn_logout:
                // Save company code and ID card before the user is deleted
                UserDao dao = new UserDao(getActivity());
                String companyCode = dao.queryUserData().getCompanyCode();
                String identityCard = dao.queryUserData().getIdentityCard();
                // MODE_PRIVATE limits the "userLogin" file to this app. The values stored under
                // the keys "code" and "ic" live in SharedPreferences rather than UserDao's store,
                // so they outlive deleteUser.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                        "userLogin",
                        getActivity().MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("code", companyCode);
                editor.putString("ic", identityCard);
                // Commit Data
                editor.commit();

                // commit writes synchronously and has returned before this line runs, so the saved
                // values are already on disk when the user record is removed.
                dao.deleteUser();
                Set<String> nullSet = new HashSet<>();
                // Sends JPush an empty alias, an empty tag set and no callback, after the user
                // record is deleted.
                JPushInterface.setAliasAndTags(getActivity(), "", nullSet, null);
                showToast(getString(R.string.relogin));

                Intent intent = new Intent(getContext(), LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK finishes every activity in the current task,
                // so Back from the login screen cannot return to this page for the deleted user.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.mine_update:
                checkUpdate();
                break;
            default:
                break;
        }

    }

    /**
     * Sends the installed versionName, appType "0" and the language preference as GET parameters
     * to the version endpoint. The handler then turns the JSON reply into either a dialog or a
     * toast.
     */
    private void checkUpdate() {

        try {
            // 获取apk版本
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0);
            String ver = info.versionName;
            Map<String, String> params = new HashMap<>();
            params.put("appType", "0");
            params.put("currentVersion", ver);
            params.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
            HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/version/getVersionInfo", params, new HttpResponseHandler() {
                @Override
                public void onFailure(Request request, IOException e) {
                    super.onFailure(request, e);
                }

                @Override
                public void onSuccess(String str) {
                    try {
                        // The reply must hold msg and code. Code "1" means an entity object with
                        // currentUrl, content, title and flag follows; any other code, as in
                        // {"code":"0","msg":"x"}, only shows a toast with "x". A missing key or
                        // bad JSON throws, and the catch below shows that as a toast.
                        String msg = new JSONObject(str).getString("msg");
                        String code = new JSONObject(str).getString("code");
                        if ("1".equals(code)) {
                            JSONObject jsonObject = new JSONObject(str).getJSONObject("entity");
                            final String currentUrl = jsonObject.getString("currentUrl");
                            String content = jsonObject.getString("content");
                            String title = jsonObject.getString("title");
                            // flag decides what the button does. When true, the button opens
                            // currentUrl before closing the dialog. When false, the button is
                            // relabelled with the localized sure text and only closes the dialog.
                            final Boolean flag = jsonObject.getBoolean("flag");
                            // Neither a touch outside nor Back closes this dialog, so btn_update
                            // is the only way out.
                            final MaterialDialog updateDialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dlg_update_force, false)
                                    .canceledOnTouchOutside(false)
                                    .cancelable(false)
                                    .build();
                            // If the custom view is null, the dialog is still shown, just without
                            // title, text or button wiring.
                            if (updateDialog.getCustomView() != null) {
                                View updateForce = updateDialog.getCustomView();
                                TextView tv_one = (TextView) updateForce.findViewById(R.id.tv_title);
                                tv_one.setText(title);
                                TextView tv_two = (TextView) updateForce.findViewById(R.id.tv_hint);
                                tv_two.setText(content);
                                if (!flag) {
                                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                                        TextView btn = (TextView) updateForce.findViewById(R.id.btn_update);
                                        btn.setText(getString(R.string.sure));
                                    } else {
                                        TextView btn = (TextView) updateForce.findViewById(R.id.btn_update);
                                        btn.setText(getString(R.string.sure_fanti));
                                    }
                                }
                                updateForce.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (flag) {
                                            // ACTION_VIEW with the parsed URL lets the system
                                            // choose an app to open it. The dismiss below runs
                                            // whether or not this branch is taken.
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri content_url = Uri.parse(currentUrl);
                                            intent.setData(content_url);
                                            startActivity(intent);
                                        }
                                        updateDialog.dismiss();
                                    }
                                });
                            }
                            updateDialog.show();
                        } else {
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        // e.toString() carries the exception class and message, for example a
                        // JSONException naming the missing key.
                        showToast(e.toString());
                    }
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            // Without a version name no request is sent, and the failure is only printed to the
            // log.
            e.printStackTrace();
        }
    }
}
