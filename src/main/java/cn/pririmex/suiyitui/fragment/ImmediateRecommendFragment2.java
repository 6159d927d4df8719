/*
 * Shows a form for recommending a candidate for one job and posts it to the server. onCreateView
 * binds the views, loads the signed-in user's record and the picker lists, sets labels for the
 * stored language, and starts two requests: one decides whether the department is free text or
 * picked from a list, the other decides which form rows are shown. Pickers keep server codes in
 * sexType, eduType, relationType and quitType, and image uploads keep server ids for up to three
 * resume slots. On submit, checked() copies the visible inputs into fields and validates them,
 * then submitRecommend builds the JSON from those fields and tells MainActivity on success.
 */
package cn.pririmex.suiyitui.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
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
import cn.pririmex.suiyitui.utils.FileUtils;
import cn.pririmex.suiyitui.utils.GsonUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.view.GlideImageLoader;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImmediateRecommendFragment2 extends MrFragment {
    /**
     * Bound views mostly come in pairs, the input or selector itself and the ll row around it.
     * getRecommendParam toggles only the rows' visibility, and checked() demands a value only for
     * a row that is currently visible.
     */
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    FrameLayout toolbar;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.immediate_recommend_jobName)
    TextView immediateRecommendJobName;
    @Bind(R.id.immediate_recommend_name)
    EditText immediateRecommendName;
    @Bind(R.id.ll_immediate_recommend_name)
    LinearLayout llImmediateRecommendName;
    @Bind(R.id.immediate_recommend_sex)
    TextView immediateRecommendSex;
    @Bind(R.id.ll_immediate_recommend_sex)
    LinearLayout llImmediateRecommendSex;
    @Bind(R.id.immediate_recommend_education)
    TextView immediateRecommendEducation;
    @Bind(R.id.ll_immediate_recommend_education)
    LinearLayout llImmediateRecommendEducation;
    @Bind(R.id.immediate_recommend_identityCard)
    EditText immediateRecommendIdentityCard;
    @Bind(R.id.ll_immediate_recommend_identityCard)
    LinearLayout llImmediateRecommendIdentityCard;
    @Bind(R.id.immediate_recommend_phone)
    EditText immediateRecommendPhone;
    @Bind(R.id.ll_immediate_recommend_phone)
    LinearLayout llImmediateRecommendPhone;
    @Bind(R.id.immediate_recommend_relation)
    TextView immediateRecommendRelation;
    @Bind(R.id.ll_immediate_recommend_relation)
    LinearLayout llImmediateRecommendRelation;
    /**
     * Department has two inputs, this free-text EditText and the picker TextView tvDepartment
     * below; the uFlag from the department request decides which one is shown and which one the
     * submit branch reads.
     */
    @Bind(R.id.immediate_recommend_department)
    EditText immediateRecommendDepartment;
    @Bind(R.id.tv_immediate_recommend_dep)
    TextView tvDepartment;
    @Bind(R.id.ll_immediate_recommend_department)
    LinearLayout llImmediateRecommendDepartment;
    @Bind(R.id.immediate_recommend_quit)
    TextView immediateRecommendQuit;
    @Bind(R.id.ll_immediate_recommend_quit)
    LinearLayout llImmediateRecommendQuit;
    @Bind(R.id.immediate_recommend_school)
    EditText immediateRecommendSchool;
    @Bind(R.id.ll_immediate_recommend_school)
    LinearLayout llImmediateRecommendSchool;
    @Bind(R.id.immediate_recommend_major)
    EditText immediateRecommendMajor;
    @Bind(R.id.ll_immediate_recommend_major)
    LinearLayout llImmediateRecommendMajor;
    /**
     * Three resume slots whose labels stay empty until an upload succeeds; that empty or filled
     * text decides whether the next tap picks a new image or previews the picked one.
     */
    @Bind(R.id.immediate_recommend_upload)
    TextView immediateRecommendUpload;
    @Bind(R.id.ll_immediate_recommend_upload)
    LinearLayout llImmediateRecommendUpload;
    @Bind(R.id.immediate_recommend_upload1)
    TextView immediateRecommendUpload1;

    @Bind(R.id.immediate_recommend_upload2)
    TextView immediateRecommendUpload2;

    @Bind(R.id.ll_immediate_recommend_upload1)
    LinearLayout llImmediateRecommendUpload1;
    @Bind(R.id.textView31)
    TextView textView31;

    @Bind(R.id.ll_immediate_recommend_upload2)
    LinearLayout llImmediateRecommendUpload2;
    @Bind(R.id.textView32)
    TextView textView32;
    @Bind(R.id.immediate_recommend_reason)
    EditText immediateRecommendReason;
    @Bind(R.id.ll_immediate_recommend_reason)
    LinearLayout llImmediateRecommendReason;
    @Bind(R.id.immediate_recommend_birthday)
    TextView immediateRecommendBirthday;
    @Bind(R.id.ll_immediate_recommend_birthday)
    LinearLayout llImmediateRecommendBirthday;
    @Bind(R.id.immediate_recommend_email)
    EditText immediateRecommendEmail;
    @Bind(R.id.ll_immediate_recommend_email)
    LinearLayout llImmediateRecommendEmail;
    @Bind(R.id.immediate_recommend_postion)
    EditText immediateRecommendPostion;
    @Bind(R.id.ll_immediate_recommend_postion)
    LinearLayout llImmediateRecommendPostion;
    @Bind(R.id.btn_recommend)
    TextView btnRecommend;
    /**
     * Codes sent to the server in place of the visible labels: sexType and quitType become "1" or
     * "0", eduType and relationType become ids taken from eduList and relList. Each stays null
     * until its picker is confirmed.
     */
    private String sexType;
    private String eduType;
    private String relationType;
    private String quitType;
    /**
     * Plain label lists fed to the wheel pickers. initData clears them and initPickerData refills
     * them, and both run on every onCreateView, so the lists do not grow when this same instance
     * gets a new view.
     */
    private List<String> sexList = new ArrayList<>();
    private List<String> educationList = new ArrayList<>();
    private List<String> departmentList = new ArrayList<>();
    private List<String> relationList = new ArrayList<>();
    private List<String> quitList = new ArrayList<>();

    /**
     * Submission state. The recommender values come from the local user record in initDaoData,
     * jobName and jobId from the arguments, and the candidate values are copied from the form by
     * checked() just before submitRecommend reads them.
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
    private String candidateRelation = "";
    private String candidateDept = "";
    private String recommendPoints = "";
    private String candidateSchool = "";
    private String candidatePostion = "";
    private String candidateMajor = "";
    /**
     * Server id for the first resume slot; while it is empty, taps on the second slot are ignored
     * and candidateRecord is sent empty.
     */
    private String candidateResume = "";
    private String candidateReason = "";
    private String candidateBirthday = "";
    private String candidateEmail = "";

    /**
     * 1 when the department reply carries a fixed list, so tvDepartment is shown; 0 means free
     * text. The submit branch reads it again to pick which department view supplies candidateDept.
     */
    private int uFlag = 0;

    /**
     * Parsed from the arguments; positions match educationList and relationList one to one, which
     * the picker confirm handlers rely on to turn a chosen label into its id.
     */
    private List<Edu> eduList = new ArrayList<>();
    private List<Relation> relList = new ArrayList<>();
    /**
     * Preset department name from the arguments, written into both department views before the
     * server reply decides which is shown.
     */
    private String candidateDeptName = "";
    /**
     * Server ids for the second and third slots; candidateResume1 must be non-empty before the
     * third slot accepts a tap, and both are appended to candidateRecord in slot order.
     */
    private String candidateResume2="";
    private String candidateResume1="";

    /**
     * Loads the user values and the picker source lists. It runs first in onCreateView because the
     * department request and getRecommendParam send companyCode and companyID set here.
     * getArguments() is used without a null check, so this fragment needs an arguments Bundle.
     */
    private void initDaoData() {
        UserDao dao = new UserDao(getActivity());
        // queryUserData is called anew for each of the five values rather than once.
        companyID = dao.queryUserData().getCompanyId();
        recommendEmpNo = dao.queryUserData().getEmpNo();
        recommendName = dao.queryUserData().getName();
        userid = dao.queryUserData().getUserId();
        companyCode = dao.queryUserData().getCompanyCode();
        // The two argument keys differ in case, newEduJson and NewRelationJson; a missing key
        // keeps the empty list, which leaves that picker with no entries.
        String newEduJson = getArguments().getString("newEduJson");
        if (newEduJson != null) {
            eduList = new Gson().fromJson(newEduJson, new TypeToken<List<Edu>>() {
            }.getType());
        }

        String newRelationJson = getArguments().getString("NewRelationJson");
        if (newRelationJson != null) {
            relList = new Gson().fromJson(newRelationJson, new TypeToken<List<Relation>>() {
            }.getType());
        }
    }

    /**
     * Applies labels and hints for the stored language, loads the job and department presets from
     * the arguments, and asks the server whether the company has a fixed department list. The
     * reply arrives after onCreateView has returned, so the department views may switch while the
     * form is already on screen.
     */
    private void initData() {
        String language = PreferencesUtils.getString(getActivity(), "language", "1");
        // The stored value "1", also the default, selects the plain string resources; any other
        // value selects the _fanti resources. The same test is repeated wherever this class
        // chooses text.
        if (StringUtils.equals(language, "1")) {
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
            immediateRecommendSchool.setHint(R.string.please_input_school_hint);
            textView10.setText(R.string.school);
            immediateRecommendMajor.setHint(R.string.please_input_major_hint);
            textView11.setText(R.string.major);
            immediateRecommendUpload.setHint(R.string.please_upload_resume_hint);
            textView12.setText(R.string.resume);
            immediateRecommendReason.setHint(R.string.please_input_recommend_reason_hint);
            textView13.setText(R.string.recommend_reason);
            immediateRecommendBirthday.setHint(R.string.please_input_birthday_hint);
            textView14.setText(R.string.birthday);
            immediateRecommendEmail.setHint(R.string.please_input_email_hint);
            textView15.setText(R.string.email);
            immediateRecommendPostion.setHint(R.string.please_input_postion_hint);
            textView16.setText(R.string.position);
            //添加简历 隐藏
            llImmediateRecommendUpload1.setVisibility(View.GONE);
            llImmediateRecommendUpload2.setVisibility(View.GONE);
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
            immediateRecommendSchool.setHint(R.string.please_input_school_hint_fanti);
            textView10.setText(R.string.school_fanti);
            immediateRecommendMajor.setHint(R.string.please_input_major_hint_fanti);
            textView11.setText(R.string.major_fanti);
            immediateRecommendUpload.setHint(R.string.please_upload_resume_hint_fanti);
            textView12.setText(R.string.resume_fanti);
            // Only this branch labels the second and third resume slots, because only for a
            // language other than "1" does getRecommendParam make those rows visible.
            immediateRecommendUpload1.setHint(R.string.please_upload_resume_hint_fanti);
            textView31.setText(R.string.resume_fanti);
            immediateRecommendUpload2.setHint(R.string.please_upload_resume_hint_fanti);
            textView32.setText(R.string.resume_fanti);
            immediateRecommendReason.setHint(R.string.please_input_recommend_reason_hint_fanti);
            textView13.setText(R.string.recommend_reason_fanti);
            immediateRecommendBirthday.setHint(R.string.please_input_birthday_hint_fanti);
            textView14.setText(R.string.birthday_fanti);
            immediateRecommendEmail.setHint(R.string.please_input_email_hint_fanti);
            textView15.setText(R.string.email_fanti);
            immediateRecommendPostion.setHint(R.string.please_input_postion_hint_fanti);
            textView16.setText(R.string.postion_fanti);
        }


        // Clearing here removes entries left from an earlier view of this same instance;
        // initPickerData adds the fixed entries again afterwards, and the department callback
        // refills departmentList.
        sexList.clear();
        educationList.clear();
        relationList.clear();
        departmentList.clear();
        quitList.clear();
        // Only an argument equal to the empty string keeps the default. jobId set here is sent by
        // getRecommendParam, which is why initData must run before it.
        if (getArguments() != null && !("").equals(getArguments().getString("jobName"))) {
            jobName = getArguments().getString("jobName");
        }
        if (getArguments() != null && !("").equals(getArguments().getString("jobId"))) {
            jobId = getArguments().getString("jobId");
        }
        immediateRecommendJobName.setText(jobName);
        if (getArguments() != null && !StringUtils.isEmpty(getArguments().getString("candidateDeptName"))) {
            candidateDeptName = getArguments().getString("candidateDeptName");
        }
        // The preset goes into both department views, so whichever one the server reply leaves
        // visible already shows it.
        tvDepartment.setText(candidateDeptName);
        immediateRecommendDepartment.setText(candidateDeptName);

        // The request carries companyCode from initDaoData and the current language value.
        Map<String, String> map = new HashMap<>();
        map.put("companyCode", companyCode);
        map.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/job/candidateDept", map, new HttpResponseHandler() {

            @Override
            public void onFailure(Request request, IOException e) {
                // A failed request leaves uFlag at 0 and the free-text department field in use.
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(String response) {
                // ButterKnife.unbind nulls the bound fields when the view is destroyed, so a reply
                // that comes back later is dropped instead of touching released views.
                if (tvDepartment == null) return;
                // If parsing fails, uFlag goes back to 0 and the free-text department field stays
                // in use.
                try {
                    uFlag = new JSONObject(response).getInt("uFlag");
                    // 部门
                    if (uFlag == 1) {
                        // Each deptList item is an object whose dept string becomes one picker
                        // entry; for example a reply with uFlag 1 and two items fills
                        // departmentList with two names, shows tvDepartment and hides the
                        // EditText.
                        JSONArray deptList = new JSONObject(response).getJSONArray("deptList");
                        for (int i = 0; i < deptList.length(); i++) {
                            JSONObject dept = (JSONObject) deptList.get(i);
                            String dep = dept.getString("dept");
                            departmentList.add(dep);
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
     * Fills the shi/fou and man/woman label lists from string resources and copies the names out
     * of eduList and relList in order. That order is what lets one picker position index both a
     * label list and its source list. The confirm handlers later compare the chosen label with
     * R.string.shi and R.string.man to derive quitType and sexType.
     */
    private void initPickerData() {
        quitList.add(getString(R.string.shi));
        quitList.add(getString(R.string.fou));

        sexList.add(getString(R.string.man));
        sexList.add(getString(R.string.woman));

        for (int i = 0; i < eduList.size(); i++) {
            educationList.add(eduList.get(i).getName());
        }

        for (int i = 0; i < relList.size(); i++) {
            relationList.add(relList.get(i).getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound before initData touches them; initDaoData must
        // precede initData and getRecommendParam for companyCode, companyID and the lists;
        // initData must precede getRecommendParam, which sends jobId, and initPickerData, whose
        // lists it clears.
        View rootView = inflater.inflate(R.layout.immediate_recommend2, container, false);
        ButterKnife.bind(this, rootView);
        initDaoData();
        initData();
        getRecommendParam();
        initPickerData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views; each network callback tests one of those fields for
        // null before touching the UI.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_recommend, R.id.immediate_recommend_sex, R.id.immediate_recommend_education,
            R.id.immediate_recommend_upload, R.id.tv_immediate_recommend_dep, R.id.immediate_recommend_relation,
            R.id.immediate_recommend_quit, R.id.immediate_recommend_upload1, R.id.immediate_recommend_upload2,
            R.id.immediate_recommend_birthday})
    public void onViewClicked(View view) {
        // A dialog is created on every click, though only the picker cases configure and show it;
        // each picker case sets the same layout and binds its own list in bindView.
        final BottomDialog bottomDialog = BottomDialog.create(getFragmentManager());

        switch (view.getId()) {
            case R.id.btn_back:
                getActivity().onBackPressed();
                break;
            case R.id.btn_recommend:
                // checked() also copies the form into the candidate fields, so it must run before
                // submitRecommend. The department comes from whichever view uFlag made visible.
                if (checked()) {
                    // 部门
                    if (uFlag == 1) {
                        candidateDept = tvDepartment.getText().toString().trim();
                    } else {
                        candidateDept = immediateRecommendDepartment.getText().toString().trim();
                    }
                    submitRecommend();
                }
                break;
            case R.id.immediate_recommend_birthday:
                // A fresh Calendar each time, so the dialog opens on today's date rather than on
                // the date already shown in the field.
                final Calendar calendar = Calendar.getInstance();
                showDatePickerDialog(getActivity(), immediateRecommendBirthday, calendar);
                break;
            case R.id.immediate_recommend_education:
                // Opens a bottom-sheet wheel preselected on the entry equal to the current text,
                // or on the first entry when nothing matches, as with an empty field.
                bottomDialog.setLayoutRes(R.layout.layout_user_pick);

                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(final View v) {
                        final WheelPicker picker = ((WheelPicker) v.findViewById(R.id.picker));
                        picker.setSelectedItemTextColor(getResources().getColor(R.color.color_sub_text));
                        picker.setData(educationList);
                        String s = immediateRecommendEducation.getText().toString().trim();
                        int pos = 0;
                        for (int i = 0; i < educationList.size(); i++) {
                            if (s.equals(educationList.get(i))) {
                                pos = i;
                                break;
                            }
                        }
                        picker.setSelectedItemPosition(pos);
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
                                int currentItemPosition = picker.getCurrentItemPosition();
                                immediateRecommendEducation.setText(educationList.get(currentItemPosition));
                                // educationList and eduList share positions, so position 2 shows
                                // the third label and stores the third Edu's id as eduType.
                                eduType = eduList.get(currentItemPosition).getId();
                            }
                        });
                    }
                });
                bottomDialog.show();
                break;
            case R.id.immediate_recommend_relation:
                // Same wheel flow as education, over relationList; the confirm handler stores the
                // matching Relation id.
                bottomDialog.setLayoutRes(R.layout.layout_user_pick);

                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(final View v) {
                        final WheelPicker picker = ((WheelPicker) v.findViewById(R.id.picker));
                        picker.setSelectedItemTextColor(getResources().getColor(R.color.color_sub_text));
                        picker.setData(relationList);
                        String s = immediateRecommendRelation.getText().toString().trim();
                        int pos = 0;
                        for (int i = 0; i < relationList.size(); i++) {
                            if (s.equals(relationList.get(i))) {
                                pos = i;
                                break;
                            }
                        }
                        picker.setSelectedItemPosition(pos);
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
                                int currentItemPosition = picker.getCurrentItemPosition();
                                immediateRecommendRelation.setText(relationList.get(currentItemPosition));
                                // relationList was built from relList in order, as for education.
                                relationType = relList.get(currentItemPosition).getId();
                            }
                        });
                    }
                });
                bottomDialog.show();
                break;
            case R.id.immediate_recommend_quit:
                // Same wheel flow over quitList; the confirm handler stores a code as well as the
                // label.
                bottomDialog.setLayoutRes(R.layout.layout_user_pick);

                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(final View v) {
                        final WheelPicker picker = ((WheelPicker) v.findViewById(R.id.picker));
                        picker.setSelectedItemTextColor(getResources().getColor(R.color.color_sub_text));
                        picker.setData(quitList);
                        String s = immediateRecommendQuit.getText().toString().trim();
                        int pos = 0;
                        for (int i = 0; i < quitList.size(); i++) {
                            if (s.equals(quitList.get(i))) {
                                pos = i;
                                break;
                            }
                        }
                        picker.setSelectedItemPosition(pos);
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
                                int currentItemPosition = picker.getCurrentItemPosition();
                                immediateRecommendQuit.setText(quitList.get(currentItemPosition));
                                // quitType is "1" when the chosen label equals R.string.shi and
                                // "0" otherwise; submitRecommend sends it as errorquit.
                                quitType = getString(R.string.shi).equals(immediateRecommendQuit.getText().toString().trim()) ? "1" : "0";

                            }
                        });
                    }
                });
                bottomDialog.show();
                break;
            case R.id.immediate_recommend_sex:
                bottomDialog.setLayoutRes(R.layout.layout_user_pick);

                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(final View v) {
                        final WheelPicker picker = ((WheelPicker) v.findViewById(R.id.picker));
                        picker.setSelectedItemTextColor(getResources().getColor(R.color.color_sub_text));
                        picker.setData(sexList);
                        String s = immediateRecommendSex.getText().toString().trim();
                        int pos = 0;
                        for (int i = 0; i < sexList.size(); i++) {
                            if (s.equals(sexList.get(i))) {
                                pos = i;
                                break;
                            }
                        }
                        picker.setSelectedItemPosition(pos);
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
                                int currentItemPosition = picker.getCurrentItemPosition();
                                immediateRecommendSex.setText(sexList.get(currentItemPosition));
                                // sexType is "1" for the R.string.man label and "0" for anything
                                // else; submitRecommend sends this code as candidateSex, not the
                                // label.
                                sexType = getString(R.string.man).equals(immediateRecommendSex.getText().toString()) ? "1" : "0";
                            }
                        });
                    }
                });
                bottomDialog.show();
                break;
            case R.id.immediate_recommend_upload:
                // Empty text means this slot has no resume yet, so a single image is picked; a
                // rejected upload empties it again. Any other text routes the tap to the preview
                // instead.
                if (TextUtils.isEmpty(immediateRecommendUpload.getText())) {
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader());
                    // Multi-select mode with a limit of one, no camera and no crop. ImagePicker is
                    // a shared instance, so these settings are applied again on each tap rather
                    // than relied on from earlier.
                    imagePicker.setMultiMode(true);
                    imagePicker.setSelectLimit(1);
                    imagePicker.setStyle(CropImageView.Style.RECTANGLE);
                    imagePicker.setShowCamera(false);
                    imagePicker.setCrop(false);
                    Intent intent = new Intent(getContext(), ImageGridActivity.class);
                    // The pick returns to onActivityResult under IMAGE_PICKER, which routes it to
                    // slot 0.
                    startActivityForResult(intent, IMAGE_PICKER);
                } else {
                    Intent intentPreview = new Intent(getContext(), ImagePreviewDelActivity.class);
                    // The preview shows the list kept from the last pick for this slot and returns
                    // under ImagePicker.REQUEST_CODE_PREVIEW, a code onActivityResult does not
                    // test for.
                    intentPreview.putExtra("extra_image_items", imageList);
                    intentPreview.putExtra("extra_from_items", true);
                    startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                }
                break;
            case R.id.immediate_recommend_upload1:
                // the second resume can only be added after the first one
                if (candidateResume.equals("")) return;
                if (TextUtils.isEmpty(immediateRecommendUpload1.getText())) {
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader());
                    imagePicker.setMultiMode(true);
                    imagePicker.setSelectLimit(1);
                    imagePicker.setStyle(CropImageView.Style.RECTANGLE);
                    imagePicker.setShowCamera(false);
                    imagePicker.setCrop(false);
                    Intent intent = new Intent(getContext(), ImageGridActivity.class);
                    // IMAGE_PICKER1 routes the returned pick to slot 1.
                    startActivityForResult(intent, IMAGE_PICKER1);
                } else {
                    Intent intentPreview = new Intent(getContext(), ImagePreviewDelActivity.class);
                    intentPreview.putExtra("extra_image_items", imageList1);
                    intentPreview.putExtra("extra_from_items", true);
                    startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                }
                break;
            case R.id.immediate_recommend_upload2:
                // the third resume can only be added after the second one
                if (candidateResume1.equals("")) return;
                if (TextUtils.isEmpty(immediateRecommendUpload2.getText())) {
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader());
                    imagePicker.setMultiMode(true);
                    imagePicker.setSelectLimit(1);
                    imagePicker.setStyle(CropImageView.Style.RECTANGLE);
                    imagePicker.setShowCamera(false);
                    imagePicker.setCrop(false);
                    Intent intent = new Intent(getContext(), ImageGridActivity.class);
                    // IMAGE_PICKER2 routes the returned pick to slot 2.
                    startActivityForResult(intent, IMAGE_PICKER2);
                } else {
                    Intent intentPreview = new Intent(getContext(), ImagePreviewDelActivity.class);
                    intentPreview.putExtra("extra_image_items", imageList2);
                    intentPreview.putExtra("extra_from_items", true);
                    startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                }
                break;
            case R.id.tv_immediate_recommend_dep:
                // Department wheel over the list filled by the department reply; confirming only
                // sets the text, which the submit branch reads when uFlag is 1.
                bottomDialog.setLayoutRes(R.layout.layout_user_pick);
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(final View v) {
                        final WheelPicker picker = ((WheelPicker) v.findViewById(R.id.picker));
                        picker.setSelectedItemTextColor(getResources().getColor(R.color.color_sub_text));
                        picker.setData(departmentList);
                        String s = tvDepartment.getText().toString().trim();
                        int pos = 0;
                        for (int i = 0; i < departmentList.size(); i++) {
                            if (s.equals(departmentList.get(i))) {
                                pos = i;
                                break;
                            }
                        }
                        picker.setSelectedItemPosition(pos);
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
                                int currentItemPosition = picker.getCurrentItemPosition();
                                tvDepartment.setText(departmentList.get(currentItemPosition));
                            }
                        });
                    }
                });
                bottomDialog.show();
                break;
        }
    }

    /**
     * Request codes for the three resume picks; onActivityResult compares requestCode with them to
     * choose slot 0, 1 or 2. Comparing an int with these Integer values unboxes them, so the test
     * compares numbers.
     */
    static final Integer IMAGE_PICKER = 100;
    static final Integer IMAGE_PICKER1 = 200;
    static final Integer IMAGE_PICKER2 = 300;

    /**
     * Last picked item list and file for each slot; a new pick replaces them, and the lists are
     * what the preview screen is given.
     */
    ArrayList<ImageItem> imageList;
    ArrayList<ImageItem> imageList1;
    ArrayList<ImageItem> imageList2;
    File imageFile;
    File imageFile1;
    File imageFile2;
    static final Integer IMAGE_PREVIEW = 111;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results coming back with ImagePicker.RESULT_CODE_ITEMS are handled. For example
        // requestCode 200 stores imageList1 and uploads its first item as slot 1; with a select
        // limit of one, that first item is the only one.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                imageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imageFile = new File(imageList.get(0).path);
                uploadImage(imageList.get(0), 0);
            }
            if (data != null && requestCode == IMAGE_PICKER1) {
                imageList1 = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imageFile1 = new File(imageList1.get(0).path);
                uploadImage(imageList1.get(0), 1);
            }
            if (data != null && requestCode == IMAGE_PICKER2) {
                imageList2 = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imageFile2 = new File(imageList2.get(0).path);
                uploadImage(imageList2.get(0), 2);
            }

        }
    }

    /**
     * Shrinks the picked image, sends it Base64-encoded as {"file": ...}, and stores the returned
     * "entity" in the slot chosen by num (0, 1 or 2). The slot's label then shows
     * success, or is emptied again on failure.
     */
    private void uploadImage(final ImageItem imageItem, final int num) {
        String picPath = imageItem.path;
        Bitmap bitmap = FileUtils.chopImage(picPath);
        // The whole Base64 text travels in one JSON field of the POST body, so the request size
        // grows with the image left after chopImage.
        String s = FileUtils.bitmaptoBase64(bitmap);
        try {
            JSONObject json = new JSONObject();
            json.put("file", s);
            HttpClient.post(getContext(), true, ConnectionIP.BASE_URL + "yt_api/candidate/imageUpload", json.toString(), new HttpResponseHandler() {
                @Override
                public void onFailure(Request request, IOException exception) {
                    // A failed upload changes nothing here: the slot's label and its stored id
                    // keep their earlier values.
                    super.onFailure(request, exception);
                }

                @Override
                public void onSuccess(String json) {
                    // Dropped if the view was destroyed before the reply came back.
                    if (immediateRecommendUpload == null) return;
                    try {
                        String code = new JSONObject(json).getString("code");
                        String msg = new JSONObject(json).getString("msg");
                        if (num == 0) {
                            // The reply's entity is stored for slot 0 whatever code says; a
                            // non-empty value unlocks slot 1 and goes into candidateRecord.
                            candidateResume = new JSONObject(json).getString("entity");
                            // code "1" marks success: the label gets fixed text, which both shows
                            // the state and makes the next tap open the preview. Any other code
                            // shows msg and empties the label so the next tap picks again.
                            if ("1".equals(code)) {
                                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                                    immediateRecommendUpload.setText("已上传");
                                    immediateRecommendUpload.setTextColor(getResources().getColor(R.color.app_bg));
                                    showToast(getString(R.string.upload_success));
                                } else {
                                    immediateRecommendUpload.setText("已上傳");
                                    immediateRecommendUpload.setTextColor(getResources().getColor(R.color.app_bg));
                                    showToast(getString(R.string.upload_success_fanti));
                                }
                            } else {
                                showToast(msg);
                                immediateRecommendUpload.setText("");
                                immediateRecommendUpload.setTextColor(getResources().getColor(R.color.app_bg));
                            }
                        }
                        if (num == 1) {
                            // Slot 1 repeats the same steps with candidateResume1, whose value
                            // decides whether slot 2 accepts taps.
                            candidateResume1 = new JSONObject(json).getString("entity");
                            if ("1".equals(code)) {
                                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                                    immediateRecommendUpload1.setText("已上传");
                                    immediateRecommendUpload1.setTextColor(getResources().getColor(R.color.app_bg));
                                    showToast(getString(R.string.upload_success));
                                } else {
                                    immediateRecommendUpload1.setText("已上傳");
                                    immediateRecommendUpload1.setTextColor(getResources().getColor(R.color.app_bg));
                                    showToast(getString(R.string.upload_success_fanti));
                                }
                            } else {
                                showToast(msg);
                                immediateRecommendUpload1.setText("");
                                immediateRecommendUpload1.setTextColor(getResources().getColor(R.color.app_bg));
                            }
                        }
                        if (num == 2) {
                            // Slot 2 ends the chain; candidateResume2 only adds a third id to
                            // candidateRecord.
                            candidateResume2 = new JSONObject(json).getString("entity");
                            if ("1".equals(code)) {
                                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                                    immediateRecommendUpload2.setText("已上传");
                                    immediateRecommendUpload2.setTextColor(getResources().getColor(R.color.app_bg));
                                    showToast(getString(R.string.upload_success));
                                } else {
                                    immediateRecommendUpload2.setText("已上傳");
                                    immediateRecommendUpload2.setTextColor(getResources().getColor(R.color.app_bg));
                                    showToast(getString(R.string.upload_success_fanti));
                                }
                            } else {
                                showToast(msg);
                                immediateRecommendUpload2.setText("");
                                immediateRecommendUpload2.setTextColor(getResources().getColor(R.color.app_bg));
                            }
                        }
                    } catch (JSONException e) {
                        // A reply lacking code, msg or entity lands here and the parser's message
                        // is shown; for slot 0 a missing entity also leaves candidateResume as it
                        // was, since the assignment never completes.
                        showToast(e.getMessage());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the candidate JSON from the fields checked() just filled plus the user and job
     * values, posts it, and on success hands control back to MainActivity. Selector fields send
     * the codes kept by the pickers, not the labels shown.
     */
    private void submitRecommend() {
        try {
            JSONObject json = new JSONObject();
            // channelStatus is sent as "1" on every submission from this form.
            json.put("channelStatus", "1");
            json.put("companyID", companyID);
            json.put("jobId", jobId);
            json.put("recommendEmpNo", recommendEmpNo);
            json.put("recommendName", recommendName);
            json.put("userid", userid);
            json.put("candidateID", candidateID);
            json.put("candidateName", candidateName);
            json.put("candidateSex", sexType);
            json.put("candidateEdu", eduType);
            json.put("candidateCardID", candidateCardID);
            json.put("candidatePhone", candidatePhone);
            json.put("relation", relationType);
            json.put("candidateDept", candidateDept);
            json.put("recommendPoints", recommendPoints);
            json.put("errorquit", quitType);
            json.put("candidateSchool", candidateSchool);
            json.put("candidatePosition", candidatePostion);
            json.put("candidateProfessional", candidateMajor);
            // candidateRecord joins the resume ids with commas in slot order: ids a and b with
            // slot 2 empty give "a,b"; all three give "a,b,c"; none gives an empty string.
            String zong = "";
            if (!candidateResume.equals("")) {
                zong = candidateResume;
            }
            if (!candidateResume1.equals("")) {
                zong = candidateResume + "," + candidateResume1;
            }
            if (!candidateResume2.equals("")) {
                zong = candidateResume + "," + candidateResume1 + "," + candidateResume2;
            }
            json.put("candidateRecord", zong);
            json.put("candidateReason", candidateReason);
            json.put("candidateBirthDay", candidateBirthday);
            json.put("candidateEmail", candidateEmail);
            json.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
            HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/candidate/add", json.toString(), new HttpResponseHandler() {
                @Override
                public void onFailure(Request request, IOException exception) {
                    // Network failures show the exception message; the form keeps everything
                    // entered.
                    showToast(exception.getMessage());
                }

                @Override
                public void onSuccess(String json) {
                    try {
                        String code = new JSONObject(json).getString("code");
                        String msg = new JSONObject(json).getString("msg");
                        // Tested after parsing, so a reply that arrives after the fragment
                        // detached shows nothing and does not reach MainActivity.
                        if (getActivity() == null) return;
                        // On code "1" the success toast for the stored language is shown and the
                        // host, which must be MainActivity for the cast to hold, is told through
                        // recommendClick; other codes show the server's msg.
                        if ("1".equals(code)) {
                            String language = PreferencesUtils.getString(getActivity(), "language", "1");
                            if (StringUtils.equals(language, "1")) {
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
            e.printStackTrace();
        }
    }

    /**
     * Row label TextViews, bound like the fields above; initData sets their text for the stored
     * language.
     */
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
    @Bind(R.id.textView9)
    TextView textView9;
    @Bind(R.id.textView10)
    TextView textView10;
    @Bind(R.id.textView11)
    TextView textView11;
    @Bind(R.id.textView12)
    TextView textView12;
    @Bind(R.id.textView13)
    TextView textView13;
    @Bind(R.id.textView14)
    TextView textView14;
    @Bind(R.id.textView15)
    TextView textView15;
    @Bind(R.id.textView16)
    TextView textView16;


    /**
     * Static and given its target view, so it holds no fragment state. The chosen date is written
     * into tv as year-month-day without zero padding; month index 2 and day 5 give a text ending
     * in -3-5.
     */
    public static void showDatePickerDialog(Activity activity, final TextView tv, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // month is zero-based
                tv.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Copies the form into the candidate fields and returns false at the first problem, after
     * showing a toast for it. A row is checked only while visible, so fields that
     * getRecommendParam hid are never required. Checks run as: resume, position, email, birthday,
     * reason, major, school, name, sex, education, card, phone, relation, then card and phone
     * formats, then the quit choice.
     */
    private boolean checked() {
        candidateName = immediateRecommendName.getText().toString().trim();
        candidateSex = immediateRecommendSex.getText().toString().trim();
        candidateEdu = immediateRecommendEducation.getText().toString().trim();
        // The card id is upper-cased here, and that form is what both the length check and
        // submission see.
        candidateCardID = immediateRecommendIdentityCard.getText().toString().trim().toUpperCase();
        candidatePhone = immediateRecommendPhone.getText().toString().trim();
        candidateRelation = immediateRecommendRelation.getText().toString().trim();
        candidateSchool = immediateRecommendSchool.getText().toString().trim();
        candidateMajor = immediateRecommendMajor.getText().toString().trim();
        candidateReason = immediateRecommendReason.getText().toString().trim();
        candidateBirthday = immediateRecommendBirthday.getText().toString().trim();
        candidateEmail = immediateRecommendEmail.getText().toString().trim();
        candidatePostion = immediateRecommendPostion.getText().toString().trim();
        // The resume requirement applies only when the language value is "1"; in the other
        // language the uploads are optional for this check.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            if (llImmediateRecommendUpload.getVisibility() == View.VISIBLE && "".equals(candidateResume)) {
                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                    showToast(getString(R.string.please_upload_resume));
                } else {
                    showToast(getString(R.string.please_upload_resume_fanti));
                }
                return false;
            }
        }
        if (llImmediateRecommendPostion.getVisibility() == View.VISIBLE && "".equals(candidatePostion)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_input_postion));
            } else {
                showToast(getString(R.string.please_input_postion_fanti));
            }
            return false;
        }
        if (llImmediateRecommendEmail.getVisibility() == View.VISIBLE && "".equals(candidateEmail)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_input_email));
            } else {
                showToast(getString(R.string.please_input_email_fanti));
            }
            return false;
        }
        if (llImmediateRecommendBirthday.getVisibility() == View.VISIBLE && "".equals(candidateBirthday)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_input_birthday));
            } else {
                showToast(getString(R.string.please_input_birthday_fanti));
            }
            return false;
        }
        if (llImmediateRecommendReason.getVisibility() == View.VISIBLE && "".equals(candidateReason)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_input_recommend_reason));
            } else {
                showToast(getString(R.string.please_input_recommend_reason_fanti));
            }
            return false;
        }
        if (llImmediateRecommendMajor.getVisibility() == View.VISIBLE && "".equals(candidateMajor)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_input_major));
            } else {
                showToast(getString(R.string.please_input_major_fanti));
            }
            return false;
        }
        if (llImmediateRecommendSchool.getVisibility() == View.VISIBLE && "".equals(candidateSchool)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_input_school));
            } else {
                showToast(getString(R.string.please_input_school_fanti));
            }
            return false;
        }
        if (llImmediateRecommendName.getVisibility() == View.VISIBLE && "".equals(candidateName)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_input_user_name));
            } else {
                showToast(getString(R.string.please_input_user_name_fanti));
            }
            return false;
        }
        if (llImmediateRecommendSex.getVisibility() == View.VISIBLE && "".equals(candidateSex)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_input_sex));
            } else {
                showToast(getString(R.string.please_input_sex_fanti));
            }
            return false;
        }
        if (llImmediateRecommendEducation.getVisibility() == View.VISIBLE && "".equals(candidateEdu)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_input_education));
            } else {
                showToast(getString(R.string.please_input_education_fanti));
            }
            return false;
        }
        if (llImmediateRecommendIdentityCard.getVisibility() == View.VISIBLE && "".equals(candidateCardID)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_input_certificate));
            } else {
                showToast(getString(R.string.please_input_certificate_fanti));
            }
            return false;
        }
        if (llImmediateRecommendPhone.getVisibility() == View.VISIBLE && "".equals(candidatePhone)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_input_telephone));
            } else {
                showToast(getString(R.string.please_input_telephone_fanti));
            }
            return false;
        }
        if (llImmediateRecommendRelation.getVisibility() == View.VISIBLE && "".equals(candidateRelation)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_input_recommend_relationship));
            } else {
                showToast(getString(R.string.please_input_recommend_relationship_fanti));
            }
            return false;
        }
        // Format checks run after all emptiness checks, so an empty card is reported as missing
        // rather than malformed.
        if (llImmediateRecommendIdentityCard.getVisibility() == View.VISIBLE && !isIc(candidateCardID)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_input_correct_certificate));
            } else {
                showToast(getString(R.string.please_input_correct_certificate_fanti));
            }
            return false;
        }
        if (llImmediateRecommendPhone.getVisibility() == View.VISIBLE && !isMobile(candidatePhone)) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_input_correct_telephone));
            } else {
                showToast(getString(R.string.please_input_correct_telephone_fanti));
            }
            return false;
        }
        // Quit is checked on the label text; quitType is set together with that text by the
        // picker's confirm handler.
        if (llImmediateRecommendQuit.getVisibility() == View.VISIBLE && StringUtils.isEmpty(immediateRecommendQuit.getText().toString().trim())) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                showToast(getString(R.string.please_select_quit));
            } else {
                showToast(getString(R.string.please_select_quit_fanti));
            }
            return false;
        }
        return true;
    }


    /**
     * Accepts any value whose trimmed length is 18 or 10 characters, with no check on which
     * characters they are; a 10-letter value passes, a 9-character one does not.
     */
    public static boolean isIc(String cardId) {
        String value = cardId.trim();
        if (value.length() == 18 || value.length() == 10) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts a non-empty value of 10 or 11 characters with no trimming or digit check; checked()
     * passes a value it has already trimmed.
     */
    public static boolean isMobile(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            if (phone.length() == 11 || phone.length() == 10) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Asks the server which form fields this company's job uses and shows only those rows. It runs
     * after initData so jobId is set; until the reply arrives, rows keep the visibility they had.
     */
    private void getRecommendParam() {
        Map<String, String> map = new HashMap<>();
        map.put("companyID", companyID);
        map.put("jobId", jobId);
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/index/getRecommendParam", map, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Null once the view is destroyed; the reply is then ignored.
                if (llImmediateRecommendName == null) return;
                RecommendParamEntity recommendParamEntity = GsonUtils.GsonToBean(response, RecommendParamEntity.class);
                // Code 1 means the field list is usable; any other code shows msg and leaves row
                // visibility unchanged.
                if (recommendParamEntity != null && recommendParamEntity.getCode() == 1) {
                    List<RecommendParamEntity.EntityBean.CompanyJobFieldListBean> companyJobFieldList = recommendParamEntity.getEntity().getCompanyJobFieldList();
                    // Collects the fieldKey strings so each row becomes a contains test; a list
                    // holding only name_key and phone_key shows those two rows and hides every
                    // other one, including upload and department.
                    List<String> fieldKeyList = new ArrayList<>();
                    for (int i = 0; i < companyJobFieldList.size(); i++) {
                        String fieldKey = companyJobFieldList.get(i).getFieldKey();
                        fieldKeyList.add(fieldKey);
                    }
                    if (fieldKeyList.contains("name_key")) {
                        llImmediateRecommendName.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendName.setVisibility(View.GONE);
                    }
                    if (fieldKeyList.contains("sex_key")) {
                        llImmediateRecommendSex.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendSex.setVisibility(View.GONE);
                    }
                    if (fieldKeyList.contains("edu_key")) {
                        llImmediateRecommendEducation.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendEducation.setVisibility(View.GONE);
                    }
                    if (fieldKeyList.contains("cardId_key")) {
                        llImmediateRecommendIdentityCard.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendIdentityCard.setVisibility(View.GONE);
                    }
                    if (fieldKeyList.contains("phone_key")) {
                        llImmediateRecommendPhone.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendPhone.setVisibility(View.GONE);
                    }
                    if (fieldKeyList.contains("relation_key")) {
                        llImmediateRecommendRelation.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendRelation.setVisibility(View.GONE);
                    }
                    if (fieldKeyList.contains("dept_key")) {
                        llImmediateRecommendDepartment.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendDepartment.setVisibility(View.GONE);
                    }
                    if (fieldKeyList.contains("errorquit_key")) {
                        llImmediateRecommendQuit.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendQuit.setVisibility(View.GONE);
                    }
                    if (fieldKeyList.contains("school_key")) {
                        llImmediateRecommendSchool.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendSchool.setVisibility(View.GONE);
                    }
                    if (fieldKeyList.contains("professional_key")) {
                        llImmediateRecommendMajor.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendMajor.setVisibility(View.GONE);
                    }
                    if (fieldKeyList.contains("record_key")) {
                        // record_key shows the first resume slot; the second and third are shown
                        // only when the language is not "1", matching initData, which hides them
                        // for "1".
                        llImmediateRecommendUpload.setVisibility(View.VISIBLE);
                        String language = PreferencesUtils.getString(getActivity(), "language", "1");
                        if (!StringUtils.equals(language, "1")) {
                            llImmediateRecommendUpload1.setVisibility(View.VISIBLE);
                            llImmediateRecommendUpload2.setVisibility(View.VISIBLE);
                        }

                    } else {
                        llImmediateRecommendUpload.setVisibility(View.GONE);
                        llImmediateRecommendUpload1.setVisibility(View.GONE);
                        llImmediateRecommendUpload2.setVisibility(View.GONE);
                    }
                    if (fieldKeyList.contains("reason_key")) {
                        llImmediateRecommendReason.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendReason.setVisibility(View.GONE);
                    }
                    if (fieldKeyList.contains("birthday_key")) {
                        llImmediateRecommendBirthday.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendBirthday.setVisibility(View.GONE);
                    }
                    if (fieldKeyList.contains("email_key")) {
                        llImmediateRecommendEmail.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendEmail.setVisibility(View.GONE);
                    }
                    if (fieldKeyList.contains("position_key")) {
                        llImmediateRecommendPostion.setVisibility(View.VISIBLE);
                    } else {
                        llImmediateRecommendPostion.setVisibility(View.GONE);
                    }
                } else if (recommendParamEntity != null) {
                    showToast(recommendParamEntity.getMsg());
                }
            }

            @Override
            public void onFailure(Request request, IOException exception) {
                // A failed request shows the message and leaves every row as it was.
                showToast(exception.getMessage());
            }
        });
    }
}
