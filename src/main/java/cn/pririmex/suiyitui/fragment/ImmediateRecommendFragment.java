/*
 * Shows a form for recommending a candidate for a job, labels it in the stored language and posts
 * the entered data to the server. onCreateView binds the views, loads the user record and the
 * cached education and relation lists, labels the form, starts the department request, asks the
 * server which rows to show, and fills the picker lists; each step reads fields set by the ones
 * before it. Selector rows open a bottom wheel picker over one of the lists. The recommend button
 * validates only visible rows, maps picked texts back to codes and ids, and posts a JSON body.
 * Network callbacks return early once unbind has nulled the views.
 */
package cn.pririmex.suiyitui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.activity.MainActivity;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.Edu;
import cn.pririmex.suiyitui.model.RecommendParamEntity;
import cn.pririmex.suiyitui.model.Relation;
import cn.pririmex.suiyitui.utils.GsonUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImmediateRecommendFragment extends MrFragment {
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.btn_recommend)
    TextView btnRecommend;
    @Bind(R.id.immediate_recommend_name)
    EditText immediateRecommendName;
    @Bind(R.id.immediate_recommend_sex)
    TextView immediateRecommendSex;
    @Bind(R.id.immediate_recommend_education)
    TextView immediateRecommendEducation;
    @Bind(R.id.immediate_recommend_identityCard)
    EditText immediateRecommendIdentityCard;
    @Bind(R.id.immediate_recommend_phone)
    EditText immediateRecommendPhone;
    @Bind(R.id.immediate_recommend_relation)
    TextView immediateRecommendRelation;
    @Bind(R.id.immediate_recommend_jobName)
    TextView immediateRecommendJobName;
    @Bind(R.id.immediate_recommend_department)
    EditText immediateRecommendDepartment;
    @Bind(R.id.tv_immediate_recommend_dep)
    TextView tvDepartment;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    FrameLayout toolbar;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.textView6)
    TextView textView6;
    @Bind(R.id.textView7)
    TextView textView7;
    @Bind(R.id.textView8)
    TextView textView8;
    @Bind(R.id.ll_immediate_recommend_name)
    LinearLayout llImmediateRecommendName;
    @Bind(R.id.ll_immediate_recommend_sex)
    LinearLayout llImmediateRecommendSex;
    @Bind(R.id.ll_immediate_recommend_education)
    LinearLayout llImmediateRecommendEducation;
    @Bind(R.id.ll_immediate_recommend_identityCard)
    LinearLayout llImmediateRecommendIdentityCard;
    @Bind(R.id.ll_immediate_recommend_phone)
    LinearLayout llImmediateRecommendPhone;
    @Bind(R.id.ll_immediate_recommend_relation)
    LinearLayout llImmediateRecommendRelation;
    @Bind(R.id.ll_immediate_recommend_department)
    LinearLayout llImmediateRecommendDepartment;
    @Bind(R.id.textView9)
    TextView textView9;
    @Bind(R.id.immediate_recommend_quit)
    TextView immediateRecommendQuit;
    @Bind(R.id.ll_immediate_recommend_quit)
    LinearLayout llImmediateRecommendQuit;

    /**
     * These are the picker contents. initData clears them and initPickerData refills them;
     * departmentList is filled by the department reply instead. Clearing first means a re-created
     * view on the same instance does not append a second copy.
     */
    private List<String> sexList = new ArrayList<>();
    private List<String> educationList = new ArrayList<>();
    private List<String> departmentList = new ArrayList<>();
    private List<String> relationList = new ArrayList<>();
    private List<String> quitList = new ArrayList<>();
    /**
     * These are request values. User fields come from the local user record and job fields from
     * the arguments. Candidate fields are read from the form when recommend is tapped. candidateID
     * and recommendPoints are sent as they are held here.
     */
    private String jobName = "";
    private String companyID = "";
    private String jobId = "";
    private String recommendEmpNo = "";
    private String recommendName = "";
    private String userid = "";
    private String companyCode = "";
    private String candidateID = "";
    private String candidateName = "";
    private String candidateSex = "";
    private String candidateEdu = "";
    private String candidateCardID = "";
    private String candidatePhone = "";
    private String relation = "";
    private String candidateDept = "";
    private String recommendPoints = "";
    /**
     * The department mode taken from the candidateDept reply. A value of 1 means the reply carried
     * a department list and the picker view replaced the typed field; submission reads whichever
     * of the two views this value selects.
     */
    private int uFlag = 0;
    /**
     * Education and relation entries restored from shared preferences. Each entry pairs a display
     * name, which feeds the pickers, with the id that submission sends.
     */
    private List<Edu> eduList = new ArrayList<>();
    private List<Relation> relList = new ArrayList<>();
    /**
     * The education code to send. initPickerData first sets it to the position plus one of the
     * entry matching the shown text, giving "1" for the first entry when names are distinct.
     * Submission then replaces it with the id of the entry whose name matches the chosen text.
     */
    private String eduId = "";
    /**
     * The department preset from the arguments, written into both department views.
     */
    private String candidateDeptName = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.immediate_recommendation, container, false);
        ButterKnife.bind(this, view);
        // initDaoData runs first because initData sends companyCode and getRecommendParam sends
        // companyID. initData must come before getRecommendParam because it reads jobId from the
        // arguments. It must also come before initPickerData because it clears the lists that
        // initPickerData fills.
        initDaoData();
        initData();
        getRecommendParam();
        initPickerData();
        return view;
    }

    private void initDaoData() {
        // Queries the user record once for each field it copies. All five values come from that
        // record as it stands when the view is created.
        UserDao userDao = new UserDao(getActivity());
        companyID = userDao.queryUserData().getCompanyId();
        recommendEmpNo = userDao.queryUserData().getEmpNo();
        recommendName = userDao.queryUserData().getName();
        userid = userDao.queryUserData().getUserId();
        companyCode = userDao.queryUserData().getCompanyCode();


        // The cached lists live in two separate preference files. A missing key returns null and
        // leaves the list as it was.
        SharedPreferences eduPre = getActivity().getSharedPreferences("eduList", Context.MODE_PRIVATE);
        String eduJson = eduPre.getString("eduJson", null);
        if (eduJson != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the element type, so Gson builds a list of
            // Edu objects rather than generic maps.
            eduList = gson.fromJson(eduJson, new TypeToken<List<Edu>>() {
            }.getType());
        }

        SharedPreferences relPre = getActivity().getSharedPreferences("relationList", Context.MODE_PRIVATE);
        String relJson = relPre.getString("relationJson", null);
        if (relJson != null) {
            Gson gson = new Gson();
            relList = gson.fromJson(relJson, new TypeToken<List<Relation>>() {
            }.getType());
        }

    }

    private void initData() {

        // The language preference picks the resource set. "1", which is also the default when the
        // preference is unset, selects the plain strings; any other value selects the _fanti ones.
        // The same test recurs throughout the class.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getString(R.string.recommend_now));
            immediateRecommendJobName.setText(getString(R.string.hr_specialist));
            textView2.setText(getString(R.string.user_name));
            immediateRecommendName.setHint(getString(R.string.please_input_user_name_hint));
            textView3.setText(getString(R.string.sex));
            immediateRecommendSex.setHint(getString(R.string.please_select_sex));
            textView4.setText(getString(R.string.education));
            immediateRecommendEducation.setHint(getString(R.string.please_select_education));
            textView5.setText(getString(R.string.certificate));
            immediateRecommendIdentityCard.setHint(getString(R.string.please_input_certificate_hint));
            textView6.setText(getString(R.string.telephone));
            immediateRecommendPhone.setHint(getString(R.string.please_input_telephone_hint));
            textView7.setText(getString(R.string.recommend_relationship));
            immediateRecommendRelation.setHint(getString(R.string.please_select_recommend_relationship));
            textView8.setText(getString(R.string.intentional_department));
            immediateRecommendDepartment.setHint(getString(R.string.please_input_intentional_department));
            tvDepartment.setHint(getString(R.string.please_select_intentional_department));
            btnRecommend.setText(getString(R.string.recommend_now));
            immediateRecommendQuit.setHint(getString(R.string.please_select_quit));
            textView9.setText(getString(R.string.quit_error));
        } else {
            tvTitle.setText(getString(R.string.recommend_now_fanti));
            immediateRecommendJobName.setText(getString(R.string.hr_specialist_fanti));
            textView2.setText(getString(R.string.user_name_fanti));
            immediateRecommendName.setHint(getString(R.string.please_input_user_name_hint_fanti));
            textView3.setText(getString(R.string.sex_fanti));
            immediateRecommendSex.setHint(getString(R.string.please_select_sex_fanti));
            textView4.setText(getString(R.string.education_fanti));
            immediateRecommendEducation.setHint(getString(R.string.please_select_education_fanti));
            textView5.setText(getString(R.string.certificate_fanti));
            immediateRecommendIdentityCard.setHint(getString(R.string.please_input_certificate_hint_fanti));
            textView6.setText(getString(R.string.telephone_fanti));
            immediateRecommendPhone.setHint(getString(R.string.please_input_telephone_hint_fanti));
            textView7.setText(getString(R.string.recommend_relationship_fanti));
            immediateRecommendRelation.setHint(getString(R.string.please_select_recommend_relationship_fanti));
            textView8.setText(getString(R.string.intentional_department_fanti));
            immediateRecommendDepartment.setHint(getString(R.string.please_input_intentional_department_fanti));
            tvDepartment.setHint(getString(R.string.please_select_intentional_department_fanti));
            btnRecommend.setText(getString(R.string.recommend_now_fanti));
            immediateRecommendQuit.setHint(getString(R.string.please_select_quit_fanti));
            textView9.setText(getString(R.string.quit_error_fanti));

        }


        // The lists are emptied here so that initPickerData, which runs after this, starts from
        // nothing each time the view is created.
        sexList.clear();
        educationList.clear();
        relationList.clear();
        departmentList.clear();
        quitList.clear();
        // An argument equal to "" leaves jobName at its current value, and any other value
        // replaces it; jobId follows the same rule.
        if (getArguments() != null && !"".equals(getArguments().getString("jobName"))) {
            jobName = getArguments().getString("jobName");
        }
        if (getArguments() != null && !"".equals(getArguments().getString("jobId"))) {
            jobId = getArguments().getString("jobId");
        }
        // Overwrites the job placeholder text that the language block above set.
        immediateRecommendJobName.setText(jobName);

        // An empty department argument keeps the preset. The value is copied into both views
        // because only one of them stays visible.
        if (getArguments() != null && !StringUtils.isEmpty(getArguments().getString("candidateDeptName"))) {
            candidateDeptName = getArguments().getString("candidateDeptName");
        }
        tvDepartment.setText(candidateDeptName);
        immediateRecommendDepartment.setText(candidateDeptName);

        // Asks for the company's department list in the current language. The reply sets uFlag and
        // fills departmentList.
        Map map = new HashMap();
        map.put("companyCode", companyCode);
        map.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/job/candidateDept", map, new HttpResponseHandler() {
            @Override
            public void onFailure(Request request, IOException exception) {
                // A failed request only goes to the base handler. uFlag keeps its value, so the
                // typed department field stays in use unless an earlier reply switched modes.
                super.onFailure(request, exception);
            }

            @Override
            public void onSuccess(String response) {
                // The reply can arrive after onDestroyView. unbind has nulled the views by then,
                // and this check returns before touching them.
                if (tvDepartment == null) return;
                // A malformed reply is swallowed, which leaves the typed department field in use:
                // uFlag goes back to 0, also when uFlag 1 comes without a deptList.
                try {
                    uFlag = new JSONObject(response).getInt("uFlag");
                    if (uFlag == 1) {
                        JSONArray jsonArray = new JSONObject(response).getJSONArray("deptList");
                        // Each element's dept string is appended in reply order, and that order
                        // becomes the picker order.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = ((JSONObject) jsonArray.get(i));
                            departmentList.add(obj.getString("dept"));
                        }
                        tvDepartment.setVisibility(View.VISIBLE);
                        immediateRecommendDepartment.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    uFlag = 0;
                }

            }


        });

    }

    /**
     * Fills the quit, sex, education and relation lists. Quit and sex come from string resources
     * in the active language, and their first entry is the one submission maps to "1". Education
     * and relation copy the cached entries' names in cache order.
     */
    private void initPickerData() {

        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            quitList.add(getString(R.string.shi));
            quitList.add(getString(R.string.fou));
        } else {
            quitList.add(getString(R.string.shi_fanti));
            quitList.add(getString(R.string.fou_fanti));
        }

        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            sexList.add(getString(R.string.man));
            sexList.add(getString(R.string.woman));
        } else {
            sexList.add(getString(R.string.man_fanti));
            sexList.add(getString(R.string.woman_fanti));
        }

        for (int i = 0; i < eduList.size(); i++) {
            educationList.add(eduList.get(i).getName());
        }

        for (int i = 0; i < relList.size(); i++) {
            relationList.add(relList.get(i).getName());

        }
        // Shows the first education name by default, so the education field starts filled.
        immediateRecommendEducation.setText(educationList.get(0));

        // Derives eduId from the shown text by position: a match at index 0 gives "1". Submission
        // later replaces this with the matched entry's id.
        for (int i = 0; i < eduList.size(); i++) {
            if (immediateRecommendEducation.getText().toString().trim().equals(eduList.get(i).getName())) {
                eduId = i + 1 + "";
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field; the pending callbacks check one of these fields to return
        // early.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_recommend, R.id.immediate_recommend_sex, R.id.immediate_recommend_education, R.id.immediate_recommend_relation, R.id.tv_immediate_recommend_dep, R.id.immediate_recommend_quit})
    public void onViewClicked(View view) {
        // A bottom dialog is created on every tap, but only the picker branches configure and show
        // it. It is final so the picker's buttons can dismiss it.
        final BottomDialog bottomDialog = BottomDialog.create(getFragmentManager());
        switch (view.getId()) {
            case R.id.btn_back:
                getActivity().onBackPressed();
                break;
            case R.id.btn_recommend:
                // When validation fails, a toast is shown and nothing is sent. When it passes,
                // every value is read from the views at this moment.
                if (checked()) {
                    candidateName = immediateRecommendName.getText().toString().trim();
                    candidateSex = immediateRecommendSex.getText().toString().trim();
                    candidateEdu = immediateRecommendEducation.getText().toString().trim();
                    // Uppercased so that a lower-case letter in the card number is sent in
                    // capitals; for example, a trailing x becomes X.
                    candidateCardID = immediateRecommendIdentityCard.getText().toString().trim().toUpperCase();
                    candidatePhone = immediateRecommendPhone.getText().toString().trim();
                    relation = immediateRecommendRelation.getText().toString().trim();
                    // Reads the department from whichever view the department reply left in use.
                    if (uFlag == 1) {
                        candidateDept = tvDepartment.getText().toString().trim();
                    } else {
                        candidateDept = immediateRecommendDepartment.getText().toString().trim();
                    }

                    String sexCode;
                    // Sex becomes "1" only when the text equals the first sex string of the active
                    // language. Any other text, including an empty one from a hidden sex row,
                    // becomes "0".
                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                        if (getString(R.string.man).equals(candidateSex))
                            sexCode = "1";
                        else
                            sexCode = "0";
                    } else {
                        if (getString(R.string.man_fanti).equals(candidateSex))
                            sexCode = "1";
                        else
                            sexCode = "0";
                    }

                    String errorQuit;
                    // The quit choice is mapped the same way: the first quit string gives "1", and
                    // anything else, blank included, gives "0".
                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                        if (getString(R.string.shi).equals(immediateRecommendQuit.getText().toString().trim())) {
                            errorQuit = "1";
                        } else {
                            errorQuit = "0";
                        }
                    } else {
                        if (getString(R.string.shi_fanti).equals(immediateRecommendQuit.getText().toString().trim())) {
                            errorQuit = "1";
                        } else {
                            errorQuit = "0";
                        }
                    }


                    // Names are mapped back to ids by linear search, and when several entries
                    // share a name the last match wins. An unmatched relation is sent as "", while
                    // an unmatched education keeps the eduId already held.
                    String relationID = "";
                    for (int i = 0; i < eduList.size(); i++) {
                        if (candidateEdu.equals(eduList.get(i).getName())) {
                            eduId = eduList.get(i).getId();
                        }
                    }

                    for (int i = 0; i < relList.size(); i++) {
                        if (relation.equals(relList.get(i).getName())) {
                            relationID = relList.get(i).getId();
                        }
                    }

                    try {
                        // The body carries a fixed channelStatus of "1", then the user, job and
                        // candidate values, the two mapped codes and the language preference.
                        JSONObject json = new JSONObject();
                        json.put("channelStatus", "1");
                        json.put("companyID", companyID);
                        json.put("jobId", jobId);
                        json.put("recommendEmpNo", recommendEmpNo);
                        json.put("recommendName", recommendName);
                        json.put("userid", userid);
                        json.put("candidateID", candidateID);
                        json.put("candidateName", candidateName);
                        json.put("candidateSex", sexCode);
                        json.put("candidateEdu", eduId);
                        json.put("candidateCardID", candidateCardID);
                        json.put("candidatePhone", candidatePhone);
                        json.put("relation", relationID);
                        json.put("candidateDept", candidateDept);
                        json.put("recommendPoints", recommendPoints);
                        json.put("errorquit", errorQuit);
                        json.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
                        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/candidate/add", json.toString(), new HttpResponseHandler() {
                            @Override
                            public void onFailure(Request request, IOException exception) {
                                // A transport failure is shown as a toast with the exception's
                                // message.
                                showToast(exception.getMessage());
                            }

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    // code and msg are both read before the activity check. A
                                    // reply missing either one lands in the catch, which shows the
                                    // parse error instead.
                                    String code = new JSONObject(response).getString("code");
                                    String msg = new JSONObject(response).getString("msg");
                                    // Returns when the fragment is no longer attached, because
                                    // getString and the cast below need an activity.
                                    if (getActivity() == null) return;
                                    // Only code "1" counts as success: it shows a success toast
                                    // and then calls recommendClick. The cast requires the host
                                    // activity to be a MainActivity. Any other code shows the
                                    // server's msg as it is.
                                    if ("1".equals(code)) {
                                        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                                            showToast(getString(R.string.recommend_success));
                                        } else {
                                            showToast(getString(R.string.recommend_success_fanti));

                                        }
                                        ((MainActivity) getActivity()).recommendClick();
                                    } else {
                                        showToast(msg);
                                    }
                                } catch (JSONException e) {
                                    showToast(e.getMessage());
                                }

                            }


                        });
                    } catch (JSONException e) {
                        // A failure to build the JSON is only logged; no request goes out and no
                        // toast appears.
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.immediate_recommend_sex:
                // Each picker branch has the same shape. It puts the pick layout in the bottom
                // dialog and loads a list into the wheel. The wheel starts on the item matching
                // the current text, or on item 0. Confirming writes the chosen item back to the
                // field.
                bottomDialog.setLayoutRes(R.layout.layout_user_pick);
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final WheelPicker picker = (WheelPicker) v.findViewById(R.id.picker);
                        picker.setSelectedItemTextColor(getResources().getColor(R.color.color_sub_text));
                        picker.setData(sexList);
                        String sexText = immediateRecommendSex.getText().toString().trim();
                        // An unmatched text, such as a blank field, leaves the wheel at index 0.
                        int curIndex = 0;
                        if (sexText != null) {
                            for (int i = 0; i < sexList.size(); i++) {
                                if (sexText.equals(sexList.get(i))) {
                                    curIndex = i;
                                    break;
                                }
                            }
                        }
                        picker.setSelectedItemPosition(curIndex);
                        // Cancel only dismisses, so the field keeps its previous text.
                        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                            }
                        });
                        v.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                                // Reads the position after dismissing; the picker object is still
                                // held here, so the read works. For example, position 1 in sexList
                                // writes the second sex string.
                                int index = picker.getCurrentItemPosition();
                                immediateRecommendSex.setText(sexList.get(index));
                            }
                        });
                    }
                });
                bottomDialog.show();
                break;
            case R.id.immediate_recommend_education:
                bottomDialog.setLayoutRes(R.layout.layout_user_pick);
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final WheelPicker picker = (WheelPicker) v.findViewById(R.id.picker);
                        picker.setSelectedItemTextColor(getResources().getColor(R.color.color_sub_text));
                        picker.setData(educationList);
                        String educationText = immediateRecommendEducation.getText().toString().trim();
                        int curIndex = 0;
                        if (educationText != null) {
                            for (int i = 0; i < educationList.size(); i++) {
                                if (educationText.equals(educationList.get(i))) {
                                    curIndex = i;
                                    break;
                                }
                            }
                        }
                        picker.setSelectedItemPosition(curIndex);
                        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                            }
                        });
                        v.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                                int index = picker.getCurrentItemPosition();
                                immediateRecommendEducation.setText(educationList.get(index));
                            }
                        });
                    }
                });
                bottomDialog.show();
                break;
            case R.id.immediate_recommend_relation:
                bottomDialog.setLayoutRes(R.layout.layout_user_pick);
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final WheelPicker picker = (WheelPicker) v.findViewById(R.id.picker);
                        picker.setSelectedItemTextColor(getResources().getColor(R.color.color_sub_text));
                        picker.setData(relationList);
                        String relationText = immediateRecommendRelation.getText().toString().trim();
                        int curIndex = 0;
                        if (relationText != null) {
                            for (int i = 0; i < relationList.size(); i++) {
                                if (relationText.equals(relationList.get(i))) {
                                    curIndex = i;
                                    break;
                                }
                            }
                        }
                        picker.setSelectedItemPosition(curIndex);
                        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                            }
                        });
                        v.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                                int index = picker.getCurrentItemPosition();
                                immediateRecommendRelation.setText(relationList.get(index));
                            }
                        });
                    }
                });
                bottomDialog.show();
                break;

            case R.id.tv_immediate_recommend_dep:
                // Picks from the departmentList filled by the candidateDept reply. The choice goes
                // to tvDepartment, which submission reads when uFlag is 1.
                bottomDialog.setLayoutRes(R.layout.layout_user_pick);
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final WheelPicker picker = (WheelPicker) v.findViewById(R.id.picker);
                        picker.setSelectedItemTextColor(getResources().getColor(R.color.color_sub_text));
                        picker.setData(departmentList);
                        String departmentText = tvDepartment.getText().toString().trim();
                        int curIndex = 0;
                        if (departmentText != null) {
                            for (int i = 0; i < departmentList.size(); i++) {
                                if (departmentText.equals(departmentList.get(i))) {
                                    curIndex = i;
                                    break;
                                }
                            }
                        }
                        picker.setSelectedItemPosition(curIndex);
                        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                            }
                        });
                        v.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                                int index = picker.getCurrentItemPosition();
                                tvDepartment.setText(departmentList.get(index));
                            }
                        });
                    }
                });
                bottomDialog.show();
                break;
            case R.id.immediate_recommend_quit:
                // A picker over the two-entry quitList. The text written here is what submission
                // maps to errorquit.
                bottomDialog.setLayoutRes(R.layout.layout_user_pick);
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final WheelPicker picker = (WheelPicker) v.findViewById(R.id.picker);
                        picker.setSelectedItemTextColor(getResources().getColor(R.color.color_sub_text));
                        picker.setData(quitList);
                        String quitText = immediateRecommendQuit.getText().toString().trim();
                        int curIndex = 0;
                        if (quitText != null) {
                            for (int i = 0; i < quitList.size(); i++) {
                                if (quitText.equals(quitList.get(i))) {
                                    curIndex = i;
                                    break;
                                }
                            }
                        }
                        picker.setSelectedItemPosition(curIndex);
                        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                            }
                        });
                        v.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                                int index = picker.getCurrentItemPosition();
                                immediateRecommendQuit.setText(quitList.get(index));
                            }
                        });
                    }
                });
                bottomDialog.show();
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first problem with a toast in the active
     * language. It first checks name, sex, education, card, phone and relation for emptiness, then
     * the card and phone formats, then quit. Rows that the recommend-parameter reply hid are
     * skipped, so a field counts only when its row is visible. The department row has no check
     * here.
     */
    private boolean checked() {
        String name = immediateRecommendName.getText().toString().trim();
        String sex = immediateRecommendSex.getText().toString().trim();
        String education = immediateRecommendEducation.getText().toString().trim();
        String identityCard = immediateRecommendIdentityCard.getText().toString().trim();
        String phone = immediateRecommendPhone.getText().toString().trim();
        String relation = immediateRecommendRelation.getText().toString().trim();
        // The row container's visibility, not the field's own visibility, decides whether the
        // field is required.
        if (llImmediateRecommendName.getVisibility() == View.VISIBLE) {
            if ("".equals(name)) {
                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                    showToast(getString(R.string.please_input_user_name));
                } else {
                    showToast(getString(R.string.please_input_user_name_fanti));

                }
                return false;
            }
        }


        if (llImmediateRecommendSex.getVisibility() == View.VISIBLE) {
            if ("".equals(sex)) {
                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                    showToast(getString(R.string.please_input_sex));
                } else {
                    showToast(getString(R.string.please_input_sex_fanti));

                }
                return false;
            }
        }

        if (llImmediateRecommendEducation.getVisibility() == View.VISIBLE) {
            if ("".equals(education)) {
                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                    showToast(getString(R.string.please_input_education));
                } else {
                    showToast(getString(R.string.please_input_education_fanti));

                }
                return false;
            }
        }

        if (llImmediateRecommendIdentityCard.getVisibility() == View.VISIBLE) {
            if ("".equals(identityCard)) {
                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                    showToast(getString(R.string.please_input_certificate));
                } else {
                    showToast(getString(R.string.please_input_certificate_fanti));

                }
                return false;
            }

        }

        if (llImmediateRecommendPhone.getVisibility() == View.VISIBLE) {
            if ("".equals(phone)) {
                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                    showToast(getString(R.string.please_input_telephone));
                } else {
                    showToast(getString(R.string.please_input_telephone_fanti));

                }
                return false;
            }
        }

        if (llImmediateRecommendRelation.getVisibility() == View.VISIBLE) {
            if ("".equals(relation)) {
                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                    showToast(getString(R.string.please_input_recommend_relationship));
                } else {
                    showToast(getString(R.string.please_input_recommend_relationship_fanti));

                }
                return false;
            }
        }
        // The format checks run after all emptiness checks, so a blank card is reported as missing
        // rather than malformed.
        if (llImmediateRecommendIdentityCard.getVisibility() == View.VISIBLE) {
            if (!isIc(identityCard)) {
                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                    showToast(getString(R.string.please_input_correct_certificate));
                } else {
                    showToast(getString(R.string.please_input_correct_certificate_fanti));

                }
                return false;
            }
        }

        if (llImmediateRecommendPhone.getVisibility() == View.VISIBLE) {
            if (!isMobile(phone)) {
                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                    showToast(getString(R.string.please_input_correct_telephone));
                } else {
                    showToast(getString(R.string.please_input_correct_telephone_fanti));

                }
                return false;
            }
        }

        // Quit is checked last, so a missing quit choice is reported only once every other visible
        // field passes.
        if (llImmediateRecommendQuit.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(immediateRecommendQuit.getText().toString().trim())) {
                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                    showToast(getString(R.string.please_select_quit));
                } else {
                    showToast(getString(R.string.please_select_quit_fanti));

                }
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts any text whose trimmed length is 18 or 10, without checking the characters:
     * "1234567890" passes, and a 17-character value fails.
     */
    public static boolean isIc(String ic) {
        ic = ic.trim();
        if (ic.length() == 18 || ic.length() == 10) {
            return true;
        }
        return false;
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobile(String phoneNumber) {
        // Empty text fails first. After that only the untrimmed length is tested, and 11 or 10
        // characters pass, for example "0123456789"; surrounding spaces count toward the length.
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        } else {
            if (phoneNumber.length() == 11 || phoneNumber.length() == 10) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * Asks which form rows this company and job use. The reply's btns list holds row codes 1 to 8,
     * mapped in order to name, sex, education, card, phone, relation, department and quit. A
     * listed code shows its row and any unlisted row is hidden. For example, btns [1, 5] leaves
     * only name and phone visible, and checked then validates just those two.
     */
    private void getRecommendParam() {
        Map map = new HashMap<>();
        map.put("companyID", companyID);
        map.put("jobId", jobId);
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/index/getRecommendParam", map, new HttpResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                // The same stale-view guard as in the department callback, this time on a row
                // container.
                if (llImmediateRecommendName == null) return;
                RecommendParamEntity recommendParamEntity = GsonUtils.GsonToBean(response, RecommendParamEntity.class);
                // A reply with a code other than 1 shows its msg. A null result from parsing
                // changes nothing and shows nothing, leaving the rows as the layout set them.
                if (recommendParamEntity != null && recommendParamEntity.getCode() == 1) {
                    List<Integer> btns = recommendParamEntity.getEntity().getBtns();
                    if (btns.contains(1)) {
                        llImmediateRecommendName.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendName.setVisibility(View.GONE);
                    }
                    if (btns.contains(2)) {
                        llImmediateRecommendSex.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendSex.setVisibility(View.GONE);
                    }
                    if (btns.contains(3)) {
                        llImmediateRecommendEducation.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendEducation.setVisibility(View.GONE);
                    }
                    if (btns.contains(4)) {
                        llImmediateRecommendIdentityCard.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendIdentityCard.setVisibility(View.GONE);
                    }
                    if (btns.contains(5)) {
                        llImmediateRecommendPhone.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendPhone.setVisibility(View.GONE);
                    }
                    if (btns.contains(6)) {
                        llImmediateRecommendRelation.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendRelation.setVisibility(View.GONE);
                    }
                    if (btns.contains(7)) {
                        llImmediateRecommendDepartment.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendDepartment.setVisibility(View.GONE);
                    }
                    if (btns.contains(8)) {
                        llImmediateRecommendQuit.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendQuit.setVisibility(View.GONE);
                    }

                } else if (recommendParamEntity != null) {
                    showToast(recommendParamEntity.getMsg());
                }
            }

            @Override
            public void onFailure(Request request, IOException exception) {
                // A transport failure is shown as a toast with the exception's message, and row
                // visibility stays as it was.
                showToast(exception.getMessage());
            }
        });
    }
}
