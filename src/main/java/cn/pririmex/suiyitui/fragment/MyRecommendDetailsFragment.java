/*
 * Shows the details of one recommended candidate, with row visibility set by what the company's
 * job asks for. onCreateView binds the views and reads the company id from the local user record
 * and cddId/jobId from the arguments. It then sets the label texts for the stored language and
 * starts two independent GET requests. The detail request fills the value views. The parameter
 * request decides which ll* rows are visible: from a list of integer codes if one is given,
 * otherwise from a list of field keys. Both callbacks write into bound view fields, which
 * ButterKnife.unbind sets to null in onDestroyView.
 */
package cn.pririmex.suiyitui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import cn.pririmex.suiyitui.model.RecommendDetailBean;
import cn.pririmex.suiyitui.model.RecommendParamEntity;
import cn.pririmex.suiyitui.utils.GsonUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 员工推荐
 */
public class MyRecommendDetailsFragment extends MrFragment {
    /**
     * These fields are assigned by the ViewBinder during ButterKnife.bind in onCreateView and set
     * back to null in onDestroyView. They are package-visible because the binder writes them
     * directly.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recommend_detail_name)
    TextView recommendDetailName;
    @Bind(R.id.recommend_detail_sex)
    TextView recommendDetailSex;
    @Bind(R.id.tv_sex_special)
    TextView tvSexSpecial;
    /**
     * The ll* containers are the unit of visibility: getRecommendParam shows and hides these,
     * never the label or value views inside them.
     */
    @Bind(R.id.ll_recommend_detail_sex)
    LinearLayout llRecommendDetailSex;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.recommend_detail_age)
    TextView recommendDetailAge;
    @Bind(R.id.ll_recommend_detail_age)
    LinearLayout llRecommendDetailAge;
    @Bind(R.id.tv_education_special)
    TextView tvEducationSpecial;
    @Bind(R.id.recommend_detail_education)
    TextView recommendDetailEducation;
    @Bind(R.id.ll_recommend_detail_education)
    LinearLayout llRecommendDetailEducation;
    @Bind(R.id.tv_certification_special)
    TextView tvCertificationSpecial;
    @Bind(R.id.recommend_detail_identityCard)
    TextView recommendDetailIdentityCard;
    @Bind(R.id.ll_recommend_detail_identityCard)
    LinearLayout llRecommendDetailIdentityCard;
    @Bind(R.id.tv_telephone_special)
    TextView tvTelephoneSpecial;
    @Bind(R.id.recommend_detail_phone)
    TextView recommendDetailPhone;
    @Bind(R.id.ll_recommend_detail_phone)
    LinearLayout llRecommendDetailPhone;
    @Bind(R.id.tv_recommend_relationship_special)
    TextView tvRecommendRelationshipSpecial;
    @Bind(R.id.recommend_detail_relation)
    TextView recommendDetailRelation;
    @Bind(R.id.ll_recommend_detail_relation)
    LinearLayout llRecommendDetailRelation;
    @Bind(R.id.tv_intentional_department_special)
    TextView tvIntentionalDepartmentSpecial;
    @Bind(R.id.recommend_detail_department)
    TextView recommendDetailDepartment;
    @Bind(R.id.ll_recommend_detail_department)
    LinearLayout llRecommendDetailDepartment;
    @Bind(R.id.tv_recommend_detail_school)
    TextView tvRecommendDetailSchool;
    @Bind(R.id.recommend_detail_school)
    TextView recommendDetailSchool;
    @Bind(R.id.ll_recommend_detail_school)
    LinearLayout llRecommendDetailSchool;
    @Bind(R.id.tv_recommend_major_detail)
    TextView tvRecommendMajorDetail;
    @Bind(R.id.recommend_detail_major)
    TextView recommendDetailMajor;
    @Bind(R.id.ll_recommend_detail_major)
    LinearLayout llRecommendDetailMajor;
    /**
     * The three resume labels. The numbered ones get text only in initData's branch for languages
     * other than "1".
     */
    @Bind(R.id.tv_recommend_record_detail)
    TextView tvRecommendRecordDetail;
    @Bind(R.id.tv_recommend_record_detail1)
    TextView tvRecommendRecordDetail1;
    @Bind(R.id.tv_recommend_record_detail2)
    TextView tvRecommendRecordDetail2;
    @Bind(R.id.recommend_detail_record)
    TextView recommendDetailRecord;
    @Bind(R.id.ll_recommend_detail_record)
    LinearLayout llRecommendDetailRecord;
    @Bind(R.id.recommend_detail_record1)
    TextView recommendDetailRecord1;
    @Bind(R.id.ll_recommend_detail_record1)
    LinearLayout llRecommendDetailRecord1;
    @Bind(R.id.recommend_detail_record2)
    TextView recommendDetailRecord2;
    @Bind(R.id.ll_recommend_detail_record2)
    LinearLayout llRecommendDetailRecord2;
    @Bind(R.id.tv_recommend_reason_detail)
    TextView tvRecommendReasonDetail;
    @Bind(R.id.recommend_detail_reason)
    TextView recommendDetailReason;
    @Bind(R.id.ll_recommend_detail_reason)
    LinearLayout llRecommendDetailReason;
    @Bind(R.id.tv_recommend_birthday_detail)
    TextView tvRecommendBirthdayDetail;
    @Bind(R.id.recommend_detail_birthday)
    TextView recommendDetailBirthday;
    @Bind(R.id.ll_recommend_detail_birthday)
    LinearLayout llRecommendDetailBirthday;
    @Bind(R.id.tv_recommend_email_detail)
    TextView tvRecommendEmailDetail;
    @Bind(R.id.recommend_detail_email)
    TextView recommendDetailEmail;
    @Bind(R.id.ll_recommend_detail_email)
    LinearLayout llRecommendDetailEmail;
    @Bind(R.id.tv_employee_position)
    TextView tvEmployeePosition;
    @Bind(R.id.recommend_detail_job)
    TextView recommendDetailJob;
    @Bind(R.id.ll_recommend_detail_job)
    LinearLayout llRecommendDetailJob;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.recommend_detail_status)
    TextView recommendDetailStatus;
    @Bind(R.id.ll_recommend_detail_status)
    LinearLayout llRecommendDetailStatus;
    @Bind(R.id.tv_recommend_source)
    TextView tvRecommendSource;
    @Bind(R.id.recommend_detail_source)
    TextView recommendDetailSource;
    @Bind(R.id.ll_recommend_detail_source)
    LinearLayout llRecommendDetailSource;
    @Bind(R.id.tv_recommend_quit)
    TextView tvRecommendQuit;
    @Bind(R.id.recommend_detail_quit)
    TextView recommendDetailQuit;
    @Bind(R.id.ll_recommend_detail_quit)
    LinearLayout llRecommendDetailQuit;
    @Bind(R.id.tv_back)
    TextView tvBack;
    /**
     * Filled by initDaoData from the stored user. Both requests send it as companyID, so
     * initDaoData must run before either request is made.
     */
    private String companyID;

    /**
     * Stays null unless the arguments pass the check in initDaoData. It is the candidate key sent
     * to the detail request.
     */
    private String cddId;
    /**
     * Keeps this initial value whenever initDaoData skips its argument branch. It is the only
     * value besides companyID that getRecommendParam sends.
     */
    private String jobId = "";
    static final Integer IMAGE_PREVEIW = 500;
    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    @Bind(R.id.toolbar)
    FrameLayout toolbar;

    /**
     * Each step depends on the one before it: views must be bound before initData writes labels,
     * and initDaoData must fill the ids before either request reads them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.recommend_details, container, false);
        ButterKnife.bind(this, view);
        // Must run before initData, because initData ends by calling initHttpData, which sends
        // companyID and cddId.
        initDaoData();
        initData();
        /*获取推荐职位参数，判断显示哪些字段*/
        getRecommendParam();
        // Returns at once; both requests complete later through their callbacks, which then update
        // the views returned here.
        return view;
    }

    private void initDaoData() {
        UserDao userDao = new UserDao(getActivity());
        companyID = userDao.queryUserData().getCompanyId();
        // With no arguments, or a cddId of "", cddId stays null and jobId keeps its initial value.
        // If the cddId key is missing, getString returns null, "".equals(null) is false, and the
        // branch still runs: cddId becomes null and jobId is overwritten. For cddId "42", both
        // fields are taken from the arguments, and jobId is null if that key is missing.
        if (getArguments() != null && !"".equals(getArguments().getString("cddId"))) {
            cddId = getArguments().getString("cddId");
            jobId = getArguments().getString("jobId");
        }
    }

    private void initData() {
        // A missing language preference counts as "1". A stored "2" takes the else branch and the
        // _fanti string resources.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getString(R.string.recommend_detail));
            tvSexSpecial.setText(getString(R.string.sex_special));
            tvAge.setText(getString(R.string.age));
            tvEducationSpecial.setText(getString(R.string.education_special));
            tvCertificationSpecial.setText(getString(R.string.certification_special));
            tvTelephoneSpecial.setText(getString(R.string.telephone_special));
            tvRecommendRelationshipSpecial.setText(getString(R.string.recommend_relationship_special));
            tvEmployeePosition.setText(getString(R.string.employee_position));
            tvStatus.setText(getString(R.string.status));
            tvRecommendSource.setText(getString(R.string.recommend_source));
            tvIntentionalDepartmentSpecial.setText(getString(R.string.intentional_department_special));
            tvRecommendQuit.setText(getString(R.string.quit_error));
            tvBack.setText(getString(R.string.back));
            tvRecommendDetailSchool.setText(R.string.school);
            tvRecommendMajorDetail.setText(R.string.major);
            tvRecommendRecordDetail.setText(R.string.resume);
            tvRecommendReasonDetail.setText(R.string.recommend_reason);
            tvRecommendBirthdayDetail.setText(R.string.birthday);
            tvRecommendEmailDetail.setText(R.string.email);
            // In language "1" only the first resume row is meant to show. getRecommendParam
            // re-shows the other two only for other languages, so this hiding is never undone
            // here.
            llRecommendDetailRecord1.setVisibility(View.GONE);
            llRecommendDetailRecord2.setVisibility(View.GONE);

        } else {
            tvTitle.setText(getString(R.string.recommend_detail_fanti));
            tvSexSpecial.setText(getString(R.string.sex_special_fanti));
            tvAge.setText(getString(R.string.age_fanti));
            tvEducationSpecial.setText(getString(R.string.education_special_fanti));
            tvCertificationSpecial.setText(getString(R.string.certification_special_fanti));
            tvTelephoneSpecial.setText(getString(R.string.telephone_special_fanti));
            tvRecommendRelationshipSpecial.setText(getString(R.string.recommend_relationship_special_fanti));
            tvEmployeePosition.setText(getString(R.string.employee_position_fanti));
            tvStatus.setText(getString(R.string.status_fanti));
            tvRecommendSource.setText(getString(R.string.recommend_source_fanti));
            tvIntentionalDepartmentSpecial.setText(getString(R.string.intentional_department_special_fanti));
            tvRecommendQuit.setText(getString(R.string.quit_error_fanti));
            tvBack.setText(getString(R.string.back_fanti));
            tvRecommendDetailSchool.setText(R.string.school_fanti);
            tvRecommendMajorDetail.setText(R.string.major_fanti);
            tvRecommendRecordDetail.setText(R.string.resume_fanti);
            tvRecommendRecordDetail1.setText(R.string.resume_fanti);
            tvRecommendRecordDetail2.setText(R.string.resume_fanti);
            tvRecommendReasonDetail.setText(R.string.recommend_reason_fanti);
            tvRecommendBirthdayDetail.setText(R.string.birthday_fanti);
            tvRecommendEmailDetail.setText(R.string.email_fanti);

        }
        // Called only from here, after the labels are set, so companyID and cddId are already
        // filled by initDaoData.
        initHttpData();
    }

    private void initHttpData() {
        Map<String, String> params = new HashMap<>();
        params.put("companyID", companyID);
        params.put("cddId", cddId);
        // Sent with the same "1" default as initData, so the server's language always matches the
        // labels chosen there.
        params.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/candidate/detail", params,
                new HttpResponseHandler() {
                    // Leaves failures to the base handler; nothing here touches the views, so they
                    // keep their layout text.
                    @Override
                    public void onFailure(Request request, IOException e) {
                        super.onFailure(request, e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Both "msg" and "entity" must be present. getString throws
                            // JSONException on a missing key; the outer catch shows it as a toast
                            // and every view stays as it was.
                            String msg = new JSONObject(response).getString("msg");
                            String entity = new JSONObject(response).getString("entity");
                            // Only the exact msg "success" fills the views; any other msg is shown
                            // as a toast and the views are left unchanged.
                            if ("success".equals(msg)) {
                                // entity is itself a JSON string, extracted above and parsed again
                                // here into the bean.
                                RecommendDetailBean recommendDetailBean = GsonUtils.GsonToBean(entity, RecommendDetailBean.class);
                                recommendDetailName.setText(recommendDetailBean.getCandidateName());
                                recommendDetailSex.setText(recommendDetailBean.getCandidateSex());
                                // A Java null and the literal text "null" from the server are both
                                // shown as "0". For example, age "27" shows 27, and "null" shows
                                // 0.
                                if (recommendDetailBean.getCandidateAge()!=null&&!"null".equals(recommendDetailBean.getCandidateAge())) {
                                    recommendDetailAge.setText(recommendDetailBean.getCandidateAge());
                                }else {
                                    recommendDetailAge.setText("0");
                                }
                                recommendDetailEducation.setText(recommendDetailBean.getCandidateEdu());
                                recommendDetailIdentityCard.setText(recommendDetailBean.getCandidateCardID());
                                recommendDetailPhone.setText(recommendDetailBean.getCandidatePhone());
                                recommendDetailRelation.setText(recommendDetailBean.getRelation());
                                recommendDetailJob.setText(recommendDetailBean.getCandidatePosition());
                                recommendDetailStatus.setText(recommendDetailBean.getStatus());
                                recommendDetailDepartment.setText(recommendDetailBean.getCandidateDept());
                                recommendDetailSchool.setText(recommendDetailBean.getCandidateSchool());
                                recommendDetailMajor.setText(recommendDetailBean.getCandidateProfessional());
                                recommendDetailReason.setText(recommendDetailBean.getCandidateReason());
                                // The resume value view is coloured and bolded before its label is
                                // chosen, so it has this style whether or not any address exists.
                                recommendDetailRecord.setTextColor(getResources().getColor(R.color.app_bg));
                                recommendDetailRecord.setTypeface(Typeface.DEFAULT_BOLD);
                                recommendDetailBirthday.setText(recommendDetailBean.getCandidateBirthDay());
                                recommendDetailEmail.setText(recommendDetailBean.getCandidateEmail());
                                // An errorquit value of 0 selects R.string.fou; any other value,
                                // such as 1 or 2, selects R.string.shi.
                                recommendDetailQuit.setText(recommendDetailBean.getErrorquit()==0?getString(R.string.fou):getString(R.string.shi));//0是否1是
                                recommendDetailSource.setText(recommendDetailBean.getChannelStatusName());
                                // A null or empty record gives no addresses; otherwise it is split
                                // on commas. "a.jpg,b.jpg" gives two entries, and "a.jpg,," gives
                                // one, because String.split drops trailing empty strings.
                                final String [] urls=recommendDetailBean.getCandidateRecord()==null||recommendDetailBean.getCandidateRecord().length()<=0
                                        ?new String[0]:recommendDetailBean.getCandidateRecord().split(",");

                                try {
                                    // With one or more addresses the first label is shown,
                                    // otherwise the second. The listener is attached only after
                                    // the label has been set this way.
                                    recommendDetailRecord.setText((urls.length>0)?"查看":"未上传");
                                    if ( recommendDetailRecord.getText()=="查看"){
                                        recommendDetailRecord.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // An empty first entry opens nothing. For example,
                                                // the record ",b.jpg" splits to "" and "b.jpg", so
                                                // tapping the first row does nothing.
                                                if (TextUtils.isEmpty(urls[0])) {
                                                    return;
                                                }
                                                Uri uri = Uri.parse(urls[0]);
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_VIEW);
                                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                intent.setDataAndType(uri, "image/*");
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }catch (ArrayIndexOutOfBoundsException e){
                                    e.printStackTrace();
                                }
                                try {
                                    // The second row counts as present when there are at least two
                                    // addresses. For example, "a.jpg" gives the first label to the
                                    // first row and the second label here.
                                    recommendDetailRecord1.setText((urls.length>1)?"查看":"未上传");
                                    recommendDetailRecord1.setTextColor(getResources().getColor(R.color.app_bg));
                                    recommendDetailRecord1.setTypeface(Typeface.DEFAULT_BOLD);
                                    if ( recommendDetailRecord1.getText()=="查看") {
                                        recommendDetailRecord1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Re-applies the label on each click, before the
                                                // empty check that decides whether anything opens.
                                                recommendDetailRecord1.setText((urls[1] != null) ? "查看" : "未上传");

                                                if (TextUtils.isEmpty(urls[1])) {
                                                    return;
                                                }
                                                Uri uri = Uri.parse(urls[1]);
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_VIEW);
                                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                intent.setDataAndType(uri, "image/*");
                                                startActivity(intent);

                                            }
                                        });
                                    }
                                }catch (ArrayIndexOutOfBoundsException e){
                                    e.printStackTrace();
                                }
                                try {
                                    // The third row needs at least three addresses; "a,b,c" fills
                                    // all three rows.
                                    recommendDetailRecord2.setText((urls.length>2)?"查看":"未上传");
                                    recommendDetailRecord2.setTextColor(getResources().getColor(R.color.app_bg));
                                    recommendDetailRecord2.setTypeface(Typeface.DEFAULT_BOLD);
                                    if ( recommendDetailRecord2.getText()=="查看"){
                                        recommendDetailRecord2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                recommendDetailRecord2.setText((urls[2] != null) ? "查看" : "未上传");

                                                if (TextUtils.isEmpty(urls[2])) {
                                                    return;
                                                }
                                                Uri uri = Uri.parse(urls[2]);
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_VIEW);
                                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                intent.setDataAndType(uri, "image/*");
                                                startActivity(intent);

                                            }
                                        });
                                    }
                                }catch (ArrayIndexOutOfBoundsException e){
                                    e.printStackTrace();
                                }


                            } else {
                                // The server's msg is shown unchanged as the toast text.
                                showToast(msg);
                            }
                        } catch (Exception ex) {
                            // A JSON, Gson or view error lands here and is shown as its toString.
                            // Views filled before the error keep their new text.
                            showToast(ex.toString());
                        }
                    }
                });


    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Unbinding after super sets every bound field to null, so a callback that arrives later sees
     * null fields. getRecommendParam tests llRecommendDetailSex for exactly this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_back)
    public void onBtnBackClicked() {
        // Takes the host activity's normal back path, so leaving this screen works the same as
        // pressing the system back key.
        getActivity().onBackPressed();
    }


    @OnClick(R.id.tv_back)
    public void onBtnBack2Clicked() {
        // Same action as onBtnBackClicked, for the tv_back text control.
        getActivity().onBackPressed();
    }

    /* 获取推荐职位需要的请求字段 */
    private void getRecommendParam() {
        // Sends only companyID and jobId. jobId can be null, or keep its initial value, depending
        // on initDaoData.
        Map<String, String> common_params = new HashMap<>();
        common_params.put("companyID", companyID);
        common_params.put("jobId", jobId);

        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/index/getRecommendParam", common_params, new HttpResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                RecommendParamEntity recommendParamEntity = GsonUtils.GsonToBean(response, RecommendParamEntity.class);
                // A null llRecommendDetailSex means onDestroyView has already unbound the views,
                // so the response is dropped rather than written into cleared fields.
                if (recommendParamEntity == null || llRecommendDetailSex == null) return;
                // Code 1 means success; any other code shows the entity's msg as a toast.
                if (recommendParamEntity.getCode() == 1) {
                    // A non-empty btns list overrides the field-key list completely; the field
                    // keys are read only when btns is empty.
                    if (!recommendParamEntity.getEntity().getBtns().isEmpty()){
                        List<Integer> btnList = recommendParamEntity.getEntity().getBtns();
                        // Each code from 2 to 8 controls one row. For example, btns [2,5] shows
                        // sex and phone, hides education, identity card, relation, department and
                        // quit, and then hides the six rows below.
                        if (btnList.contains(2)){
                            llRecommendDetailSex.setVisibility(View.VISIBLE);
                        }else {
                            llRecommendDetailSex.setVisibility(View.GONE);
                        }
                        if (btnList.contains(3)){
                            llRecommendDetailEducation.setVisibility(View.VISIBLE);
                        }else {
                            llRecommendDetailEducation.setVisibility(View.GONE);
                        }
                        if (btnList.contains(4)){
                            llRecommendDetailIdentityCard.setVisibility(View.VISIBLE);
                        }else {
                            llRecommendDetailIdentityCard.setVisibility(View.GONE);
                        }
                        if (btnList.contains(5)){
                            llRecommendDetailPhone.setVisibility(View.VISIBLE);
                        }else {
                            llRecommendDetailPhone.setVisibility(View.GONE);
                        }
                        if (btnList.contains(6)){
                            llRecommendDetailRelation.setVisibility(View.VISIBLE);
                        }else {
                            llRecommendDetailRelation.setVisibility(View.GONE);
                        }
                        if (btnList.contains(7)){
                            llRecommendDetailDepartment.setVisibility(View.VISIBLE);
                        }else {
                            llRecommendDetailDepartment.setVisibility(View.GONE);
                        }
                        if (btnList.contains(8)){
                            llRecommendDetailQuit.setVisibility(View.VISIBLE);
                        }else {
                            llRecommendDetailQuit.setVisibility(View.GONE);
                        }
                        // These rows have no code, so the btns path always hides them. The resume
                        // and age rows are left as they are.
                        llRecommendDetailSchool.setVisibility(View.GONE);
                        llRecommendDetailMajor.setVisibility(View.GONE);
                        llRecommendDetailReason.setVisibility(View.GONE);
                        llRecommendDetailBirthday.setVisibility(View.GONE);
                        llRecommendDetailEmail.setVisibility(View.GONE);
                        llRecommendDetailJob.setVisibility(View.GONE);
                    }else {
                        // Collects every field key from the company job field list. Duplicates
                        // make no difference, because only contains is used.
                        List<RecommendParamEntity.EntityBean.CompanyJobFieldListBean> companyJobFieldList = recommendParamEntity.getEntity().getCompanyJobFieldList();
                        List<String> fileds = new ArrayList<>();
                        for (int i = 0; i < companyJobFieldList.size(); i++) {
                            fileds.add(companyJobFieldList.get(i).getFieldKey());
                        }
                        // Each key shows its row when present and hides it otherwise. For example,
                        // keys sex_key and email_key show only those two rows among the ones
                        // toggled here.
                        if (fileds.contains("sex_key")) {
                            llRecommendDetailSex.setVisibility(View.VISIBLE);
                        } else {

                            llRecommendDetailSex.setVisibility(View.GONE);
                        }
                        if (fileds.contains("edu_key")) {
                            llRecommendDetailEducation.setVisibility(View.VISIBLE);
                        } else {
                            llRecommendDetailEducation.setVisibility(View.GONE);
                        }
                        if (fileds.contains("cardId_key")) {
                            llRecommendDetailIdentityCard.setVisibility(View.VISIBLE);
                        } else {
                            llRecommendDetailIdentityCard.setVisibility(View.GONE);
                        }
                        if (fileds.contains("phone_key")) {
                            llRecommendDetailPhone.setVisibility(View.VISIBLE);
                        } else {
                            llRecommendDetailPhone.setVisibility(View.GONE);
                        }
                        if (fileds.contains("relation_key")) {
                            llRecommendDetailRelation.setVisibility(View.VISIBLE);
                        } else {
                            llRecommendDetailRelation.setVisibility(View.GONE);
                        }
                        if (fileds.contains("dept_key")) {
                            llRecommendDetailDepartment.setVisibility(View.VISIBLE);
                        } else {
                            llRecommendDetailDepartment.setVisibility(View.GONE);
                        }
                        if (fileds.contains("errorquit_key")) {
                            llRecommendDetailQuit.setVisibility(View.VISIBLE);
                        } else {
                            llRecommendDetailQuit.setVisibility(View.GONE);
                        }
                        if (fileds.contains("school_key")) {
                            llRecommendDetailSchool.setVisibility(View.VISIBLE);
                        } else {
                            llRecommendDetailSchool.setVisibility(View.GONE);
                        }
                        if (fileds.contains("professional_key")) {
                            llRecommendDetailMajor.setVisibility(View.VISIBLE);
                        } else {
                            llRecommendDetailMajor.setVisibility(View.GONE);
                        }
                        // record_key always controls the first resume row. It also shows the
                        // second and third rows, but only when the language is not "1", matching
                        // the labels set in initData.
                        if (fileds.contains("record_key")) {
                            llRecommendDetailRecord.setVisibility(View.VISIBLE);
                            if (!StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                                llRecommendDetailRecord1.setVisibility(View.VISIBLE);
                                llRecommendDetailRecord2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Without record_key, all three resume rows are hidden, whatever the
                            // language.
                            llRecommendDetailRecord.setVisibility(View.GONE);
                            llRecommendDetailRecord1.setVisibility(View.GONE);
                            llRecommendDetailRecord2.setVisibility(View.GONE);
                        }
                        if (fileds.contains("reason_key")) {
                            llRecommendDetailReason.setVisibility(View.VISIBLE);
                        } else {
                            llRecommendDetailReason.setVisibility(View.GONE);
                        }
                        if (fileds.contains("birthday_key")) {
                            llRecommendDetailBirthday.setVisibility(View.VISIBLE);
                        } else {
                            llRecommendDetailBirthday.setVisibility(View.GONE);
                        }
                        if (fileds.contains("email_key")) {
                            llRecommendDetailEmail.setVisibility(View.VISIBLE);
                        } else {
                            llRecommendDetailEmail.setVisibility(View.GONE);
                        }
                        // position_key controls the job row; the age, status and source rows are
                        // never changed on this path.
                        if (fileds.contains("position_key")) {
                            llRecommendDetailJob.setVisibility(View.VISIBLE);
                        } else {
                            llRecommendDetailJob.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The server's message is shown unchanged, and row visibility stays as the
                    // layout and initData left it.
                    showToast(recommendParamEntity.getMsg());
                }

            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Network errors are shown as the exception's message, and the rows keep their
                // current visibility.
                showToast(e.getMessage());
            }
        });
    }
}
