/*
 * Shows one job's details for the signed-in user. It reads company, user and employee ids from the
 * local user store and the job id from the fragment arguments. It then requests the job content
 * and fills labels, two award lists and an optional picture from the JSON reply. A stored language
 * preference picks one of two string sets for every label and is also sent with each request. The
 * recommend button fetches form parameters and replaces this screen with one of two recommend
 * fragments, in the container chosen by the "from" argument. The share button opens a one-key
 * share sheet and, once a share completes, reports it to the server for points.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.JobDetailAdapter;
import cn.pririmex.suiyitui.adapter.JobRecommendDetailAdapter;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.JobDetailEntity;
import cn.pririmex.suiyitui.model.JobRecommendedDetailEntity;
import cn.pririmex.suiyitui.model.RecommendParamEntity;
import cn.pririmex.suiyitui.utils.FragmentUtils;
import cn.pririmex.suiyitui.utils.GsonUtils;
import cn.pririmex.suiyitui.utils.LogUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.ScreenUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.view.MyListView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife writes these annotated fields directly through the companion binder, so they must
 * stay non-private.
 */
public class MyJobDetailsFragment extends MrFragment {
    @Bind(R.id.job_details_jobName)
    TextView jobDetailsJobName;
    @Bind(R.id.job_details_location)
    TextView jobDetailsLocation;
    @Bind(R.id.job_details_jobNum)
    TextView jobDetailsJobNum;
    @Bind(R.id.job_details_date)
    TextView jobDetailsDate;
    @Bind(R.id.job_details_education)
    TextView jobDetailsEducation;
    @Bind(R.id.job_details_description)
    TextView jobDetailsDescription;
    @Bind(R.id.job_details_requirement)
    TextView jobDetailsRequirement;
    /**
     * Shows the rows of list: the job's own award row followed by one row per jaer element.
     */
    @Bind(R.id.myListView)
    MyListView myListView;
    @Bind(R.id.recommendPoints)
    TextView recommendPoints;
    @Bind(R.id.interviewPoints)
    TextView interviewPoints;
    @Bind(R.id.employPoints)
    TextView employPoints;
    @Bind(R.id.registerPoints)
    TextView registerPoints;
    @Bind(R.id.sharepoint)
    TextView sharepoint;
    @Bind(R.id.jobRoleName)
    TextView jobRoleName;

    @Bind(R.id.detail_share)
    ImageView detailShare;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_basic_info)
    TextView tvBasicInfo;
    @Bind(R.id.tv_work_area)
    TextView tvWorkArea;
    @Bind(R.id.tv_recruits_number)
    TextView tvRecruitsNumber;
    @Bind(R.id.tv_deadline)
    TextView tvDeadline;
    @Bind(R.id.tv_educational_requirements)
    TextView tvEducationalRequirements;
    @Bind(R.id.tv_position_intro)
    TextView tvPositionIntro;
    @Bind(R.id.tv_basic_requirements)
    TextView tvBasicRequirements;
    @Bind(R.id.tv_reward_contents)
    TextView tvRewardContents;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.tv_recommend)
    TextView tvRecommend;
    @Bind(R.id.tv_interview)
    TextView tvInterview;
    @Bind(R.id.tv_employment)
    TextView tvEmployment;
    @Bind(R.id.tv_report)
    TextView tvReport;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_reward)
    TextView tvReward;
    @Bind(R.id.btn_recommend)
    TextView btnRecommend;
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.jobRoleNameKey)
    TextView jobRoleNameKey;
    @Bind(R.id.jobRecommendedRoleNameKey)
    TextView jobRecommendedRoleNameKey;
    @Bind(R.id.jobRecommendedRoleName)
    TextView jobRecommendedRoleName;
    /**
     * Shows the rows of recommendList, which holds a row only when the reply marks the job as
     * recommended.
     */
    @Bind(R.id.myRecommendedListView)
    MyListView myRecommendedListView;
    @Bind(R.id.tv_position_env)
    TextView tvPositionEnv;
    @Bind(R.id.iv_position_env)
    ImageView ivPositionEnv;
    @Bind(R.id.ll_position_env)
    LinearLayout llPositionEnv;
    @Bind(R.id.ll_btn_recommend)
    LinearLayout llBtnRecommend;
    @Bind(R.id.iv_awards)
    ImageView ivAwards;
    /**
     * Both lists are given to their adapters once, in initView, and are then changed in place. The
     * adapters show the changes only after notifyDataSetChanged.
     */
    private List<JobDetailEntity> list = new ArrayList<>();
    private List<JobRecommendedDetailEntity> recommendList = new ArrayList<>();
    private JobDetailAdapter adapter;
    private JobRecommendDetailAdapter recommendAdapter;
    /**
     * initDaoData fills these before initData runs. Any of them is null if the store or the
     * arguments lack it, and is then passed into request maps and the share URL as it is.
     */
    private String userid, jobId, empNo;
    /**
     * candidateDeptName is set only from a successful detail reply and is later forwarded to the
     * recommend screen.
     */
    private String companyID, candidateDeptName;
    /**
     * Holds the fragment returned by the last navigation in onRecommendClicked.
     */
    private Fragment currentFragment ;

    /**
     * One Bundle shared by every recommend click. Keys put on an earlier click stay in it, so a
     * later navigation can still carry values such as newEduJson from before.
     */
    Bundle bundle = new Bundle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.job_details, container, false);
        // The order matters. Views must be bound before initView sets their text and adapters.
        // initDaoData must fill the ids before initData puts them into the request.
        ButterKnife.bind(this, view);
        initView();
        initDaoData();
        initData();

        return view;
    }

    /**
     * Picks every static label from one of two string sets. When no language was saved, the
     * default "1" applies. The awards image is replaced only in the second branch, so the first
     * branch keeps the image the layout declares.
     */
    private void initView() {
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getString(R.string.position_detail));
            tvBasicInfo.setText(getString(R.string.basic_info));
            tvWorkArea.setText(getString(R.string.work_area));
            tvRecruitsNumber.setText(getString(R.string.recruits_number));
            tvDeadline.setText(getString(R.string.deadline));
            tvEducationalRequirements.setText(getString(R.string.educational_requirements));
            tvPositionIntro.setText(getString(R.string.position_intro));
            tvBasicRequirements.setText(getString(R.string.basic_requirements));
            tvRewardContents.setText(getString(R.string.reward_contents));
            tvIntegral.setText(getString(R.string.integral));
            tvRecommend.setText(getString(R.string.recommend));
            tvInterview.setText(getString(R.string.interview));
            tvEmployment.setText(getString(R.string.employment));
            tvReport.setText(getString(R.string.report));
            tvShare.setText(getString(R.string.share));
            tvReward.setText(getString(R.string.reward));
            btnRecommend.setText(getString(R.string.recommend_now));
            jobRoleNameKey.setText(getString(R.string.role_name_key));
            jobRecommendedRoleNameKey.setText(getString(R.string.recommended_role_name_key));
            tvPositionEnv.setText(getString(R.string.position_env));
        } else {
            tvTitle.setText(getString(R.string.position_detail_fanti));
            tvBasicInfo.setText(getString(R.string.basic_info_fanti));
            tvWorkArea.setText(getString(R.string.work_area_fanti));
            tvRecruitsNumber.setText(getString(R.string.recruits_number_fanti));
            tvDeadline.setText(getString(R.string.deadline_fanti));
            tvEducationalRequirements.setText(getString(R.string.educational_requirements_fanti));
            tvPositionIntro.setText(getString(R.string.position_intro_fanti));
            tvBasicRequirements.setText(getString(R.string.basic_requirements_fanti));
            tvRewardContents.setText(getString(R.string.reward_contents_fanti));
            tvIntegral.setText(getString(R.string.integral_fanti));
            tvRecommend.setText(getString(R.string.recommend_fanti));
            tvInterview.setText(getString(R.string.interview_fanti));
            tvEmployment.setText(getString(R.string.employment_fanti));
            tvReport.setText(getString(R.string.report_fanti));
            tvShare.setText(getString(R.string.share_fanti));
            tvReward.setText(getString(R.string.reward_fanti));
            btnRecommend.setText(getString(R.string.recommend_now_fanti));
            jobRoleNameKey.setText(getString(R.string.role_name_key_fanti));
            jobRecommendedRoleNameKey.setText(getString(R.string.recommended_role_name_key_fanti));
            tvPositionEnv.setText(getString(R.string.position_env_fanti));
            ivAwards.setImageResource(R.drawable.pos_detail);
        }
        // The adapters wrap the same list objects that initData fills later, which is how the
        // reply reaches the rows.
        adapter = new JobDetailAdapter(getActivity(), list);
        myListView.setAdapter(adapter);
        recommendAdapter = new JobRecommendDetailAdapter(getActivity(), recommendList);
        myRecommendedListView.setAdapter(recommendAdapter);
    }

    /**
     * Requests the job content for jobId. When msg is "success", it writes every field, rebuilds
     * both lists and refreshes their adapters. A missing key or wrong type in the reply throws
     * JSONException; the catch at the end turns it into a toast, leaving the views already filled
     * as they are.
     */
    private void initData() {
        // list is emptied before the request is sent, but recommendList is emptied only inside the
        // success branch.
        list.clear();
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("companyID", companyID);
        map.put("id", jobId);
        map.put("language",PreferencesUtils.getString(getActivity(), "language","1"));
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/job/content", map, new HttpResponseHandler() {
            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.e("content=", response);
                try {
                    // The reply is parsed twice, once for msg and once for entity. Any msg other
                    // than "success" is shown to the user as it is.
                    String msg = new JSONObject(response).getString("msg");
                    if ("success".equals(msg)) {
                        JobDetailEntity jobDetailEntity = new JobDetailEntity();
                        final JSONObject jsonObject = new JSONObject(response).getJSONObject("entity");
                        jobDetailsJobName.setText(jsonObject.getString("jobName"));
                        jobDetailsLocation.setText(jsonObject.getString("jobArea"));
                        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                            // recruitNumber is shown as the server's string followed by a unit
                            // label from the active string set.
                            jobDetailsJobNum.setText(jsonObject.getString("recruitNumber") + getString(R.string.person));
                        } else {
                            jobDetailsJobNum.setText(jsonObject.getString("recruitNumber") + getString(R.string.person_fanti));
                        }

                        jobDetailsDate.setText(jsonObject.getString("closeDate"));
                        jobDetailsEducation.setText(jsonObject.getString("degree"));
                        jobDetailsDescription.setText(jsonObject.getString("jobDescription"));
                        jobDetailsRequirement.setText(jsonObject.getString("basicRequirement"));
                        // Integer fields are read with getInt and turned into text by appending an
                        // empty string. getInt also accepts numeric strings, but it throws on any
                        // other text.
                        recommendPoints.setText(jsonObject.getInt("recommendPoints") + "");
                        interviewPoints.setText(jsonObject.getInt("interviewPoints") + "");
                        employPoints.setText(jsonObject.getInt("employPoints") + "");
                        registerPoints.setText(jsonObject.getInt("registerPoints") + "");
                        sharepoint.setText(jsonObject.getInt("sharepoint") + "");
                        jobRoleName.setText(jsonObject.getString("jobRoleName"));
                        // The same jobRoleName value feeds both the job role label and the
                        // recommended role label.
                        jobRecommendedRoleName.setText(jsonObject.getString("jobRoleName"));
                        candidateDeptName = jsonObject.getString("candidateDeptName");
                        int awardsType = jsonObject.getInt("awardsType");
                        recommendList.clear();

                        // recommended defaults to 0 when the key is absent, so only an explicit 1
                        // adds the recommended row.
                        int recommended ;
                        if (jsonObject.has("recommended")){
                            recommended = jsonObject.getInt("recommended");
                        }else{
                            recommended = 0;
                        }
                        // jaer is read before the branches, so a reply without it fails here even
                        // when the award type adds no job row.
                        JSONArray jsonArray = jsonObject.getJSONArray("jaer");
                        // awardsType picks the shape of the job's own row: 1 gives one month and
                        // one amount, 2 gives six months and six amounts. Any other value adds
                        // neither a job row nor a recommended row, leaving list with only the jaer
                        // rows.
                        if (awardsType==1) {
                            if (recommended==1){
                                JobRecommendedDetailEntity jobRecommendedDetailEntity = new JobRecommendedDetailEntity();
                                // Job-level rows always get an empty start date; only jaer rows
                                // carry one from the reply.
                                jobRecommendedDetailEntity.setStartDate("");
                                jobRecommendedDetailEntity.setEndDate(jsonObject.getString("endDateStrRecommended"));
                                jobRecommendedDetailEntity.setFirstMonth(jsonObject.getString("firstAwardsMonthRecommended"));
                                jobRecommendedDetailEntity.setFirstAmount(jsonObject.getInt("firstAwardsAmountRecommended") + "");
                                jobRecommendedDetailEntity.setType("1");
                                recommendList.add(jobRecommendedDetailEntity);
                            }

                            jobDetailEntity.setStartDate("");
                            jobDetailEntity.setEndDate(jsonObject.getString("closeDateStr"));
                            jobDetailEntity.setFirstMonth(jsonObject.getString("firstAwardsMonth"));
                            jobDetailEntity.setFirstAmount(jsonObject.getInt("firstAwardsAmount") + "");
                            jobDetailEntity.setType("1");
                            list.add(jobDetailEntity);
                        } else if (awardsType==2) {
                            // Example: awardsType 2, recommended 1 and a jaer array of two items.
                            // recommendList ends with one type "2" row. list ends with three rows:
                            // this job row first, then the two jaer rows in array order.
                            if (recommended==1){
                                JobRecommendedDetailEntity jobRecommendedDetailEntity = new JobRecommendedDetailEntity();
                                jobRecommendedDetailEntity.setStartDate("");
                                jobRecommendedDetailEntity.setEndDate(jsonObject.getString("endDateStrRecommended"));
                                jobRecommendedDetailEntity.setFirstMonth(jsonObject.getString("firstAwardsMonthRecommended"));
                                jobRecommendedDetailEntity.setSecondMonth(jsonObject.getString("secondAwardsMonthRecommended"));
                                jobRecommendedDetailEntity.setThirdMonth(jsonObject.getString("thirdAwardsMonthRecommended"));
                                jobRecommendedDetailEntity.setFourthMonth(jsonObject.getString("fourAwardsMonthRecommended"));
                                jobRecommendedDetailEntity.setFifthMonth(jsonObject.getString("fiveAwardsMonthRecommended"));
                                jobRecommendedDetailEntity.setSixthMonth(jsonObject.getString("sixAwardsMonthRecommended"));
                                jobRecommendedDetailEntity.setFirstAmount(jsonObject.getInt("firstAwardsAmountRecommended") + "");
                                jobRecommendedDetailEntity.setSecondAmount(jsonObject.getInt("secondAwardsAmountRecommended") + "");
                                jobRecommendedDetailEntity.setThirdAmount(jsonObject.getInt("thirdAwardsAmountRecommended") + "");
                                jobRecommendedDetailEntity.setFourthAmount(jsonObject.getInt("fourAwardsAmountRecommended") + "");
                                jobRecommendedDetailEntity.setFifthAmount(jsonObject.getInt("fiveAwardsAmountRecommended") + "");
                                jobRecommendedDetailEntity.setSixthAmount(jsonObject.getInt("sixAwardsAmountRecommended") + "");
                                jobRecommendedDetailEntity.setType("2");
                                recommendList.add(jobRecommendedDetailEntity);
                            }

                            jobDetailEntity.setStartDate("");
                            jobDetailEntity.setEndDate(jsonObject.getString("closeDateStr"));
                            jobDetailEntity.setFirstMonth(jsonObject.getString("firstAwardsMonth"));
                            jobDetailEntity.setSecondMonth(jsonObject.getString("secondAwardsMonth"));
                            jobDetailEntity.setThirdMonth(jsonObject.getString("thirdAwardsMonth"));
                            jobDetailEntity.setFourthMonth(jsonObject.getString("fourAwardsMonth"));
                            jobDetailEntity.setFifthMonth(jsonObject.getString("fiveAwardsMonth"));
                            jobDetailEntity.setSixthMonth(jsonObject.getString("sixAwardsMonth"));
                            jobDetailEntity.setFirstAmount(jsonObject.getInt("firstAwardsAmount") + "");
                            jobDetailEntity.setSecondAmount(jsonObject.getInt("secondAwardsAmount") + "");
                            jobDetailEntity.setThirdAmount(jsonObject.getInt("thirdAwardsAmount") + "");
                            jobDetailEntity.setFourthAmount(jsonObject.getInt("fourAwardsAmount") + "");
                            jobDetailEntity.setFifthAmount(jsonObject.getInt("fiveAwardsAmount") + "");
                            jobDetailEntity.setSixthAmount(jsonObject.getInt("sixAwardsAmount") + "");
                            jobDetailEntity.setType("2");
                            list.add(jobDetailEntity);
                        }


                        // Each jaer element adds one more row after the job row. Month labels are
                        // the fixed strings "1" to "6", not values from the reply. Amounts are
                        // read as strings for the six-stage shape, but as an int for type 1.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JobDetailEntity jaerEntity = new JobDetailEntity();
                            jaerEntity.setStartDate(((JSONObject) jsonArray.get(i)).getString("startDateStr"));
                            jaerEntity.setEndDate(((JSONObject) jsonArray.get(i)).getString("endDateStr"));
                            int jaerAwardsType = ((JSONObject) jsonArray.get(i)).getInt("awardsType");
                            // Any jaer awardsType other than 1, not just 2, takes the six-stage
                            // shape.
                            if (jaerAwardsType != 1) {
                                jaerEntity.setFirstMonth("1");
                                jaerEntity.setSecondMonth("2");
                                jaerEntity.setThirdMonth("3");
                                jaerEntity.setFourthMonth("4");
                                jaerEntity.setFifthMonth("5");
                                jaerEntity.setSixthMonth("6");
                                jaerEntity.setFirstAmount(((JSONObject) jsonArray.get(i)).getString("firstAwardsAmount"));
                                jaerEntity.setSecondAmount(((JSONObject) jsonArray.get(i)).getString("secondAwardsAmount"));
                                jaerEntity.setThirdAmount(((JSONObject) jsonArray.get(i)).getString("thirdAwardsAmount"));
                                jaerEntity.setFourthAmount(((JSONObject) jsonArray.get(i)).getString("fourAwardsAmount"));
                                jaerEntity.setFifthAmount(((JSONObject) jsonArray.get(i)).getString("fiveAwardsAmount"));
                                jaerEntity.setSixthAmount(((JSONObject) jsonArray.get(i)).getString("sixAwardsAmount"));
                                jaerEntity.setType("2");
                            } else {
                                jaerEntity.setFirstMonth("1");
                                jaerEntity.setFirstAmount(((JSONObject) jsonArray.get(i)).getInt("awardsAmount") + "");
                                jaerEntity.setType("1");
                            }
                            list.add(jaerEntity);
                        }
                        // The adapter is refreshed once, after all rows have been added.
                        adapter.notifyDataSetChanged();

                        // With no recommended row, the heading, its value and the list are all
                        // hidden. Otherwise only the list is made visible, so the two labels keep
                        // whatever visibility they already have.
                        if (recommendList==null || recommendList.size()<=0){
                            jobRecommendedRoleNameKey.setVisibility(View.GONE);
                            jobRecommendedRoleName.setVisibility(View.GONE);
                            myRecommendedListView.setVisibility(View.GONE);
                        }else{
                            myRecommendedListView.setVisibility(View.VISIBLE);
                            recommendAdapter.notifyDataSetChanged();
                        }

                        // The picture block is shown only when the key exists and its value is
                        // non-empty; both other cases hide it.
                        if (jsonObject.has("picture")){
                            if (!StringUtils.isEmpty(jsonObject.getString("picture"))){
                                // The section becomes visible before the image arrives. Picasso
                                // below fetches the URL asynchronously and tags the request with
                                // the activity, so requests can be paused or cancelled together by
                                // that tag.
                                llPositionEnv.setVisibility(View.VISIBLE);

                                 /* 设置图片的宽和高 */
                                int width = ScreenUtils.getScreenWidth(getActivity());
                                // The image is sized to the full screen width, with wrap-content
                                // height and 30 px of padding on each side. Its max height is five
                                // widths: a 1080 px wide screen allows at most 5400 px.
                                ViewGroup.LayoutParams params = ivPositionEnv.getLayoutParams();
                                params.width = width;
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                ivPositionEnv.setPadding(30,30,30,30);
                                ivPositionEnv.setLayoutParams(params);
                                ivPositionEnv.setMaxWidth(width);
                                ivPositionEnv.setMaxHeight( width*5 );

                                /* 用Picasso显示图片 */
                                Picasso.with(getActivity())
                                        .load(jsonObject.getString("picture"))
                                        .tag(getActivity())
                                        .into(ivPositionEnv);

                            }else{
                                llPositionEnv.setVisibility(View.GONE);
                            }


                        }else{
                            llPositionEnv.setVisibility(View.GONE);
                        }


                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    // This catch handles JSON errors and any runtime error from the view updates
                    // alike, showing the exception's text in a toast.
                    showToast(e.toString());

                }
            }
        });
    }

    /**
     * Queries the stored user three times, once per id. jobId is taken from the arguments unless
     * it equals the empty string. A missing key yields null, the same result as having no
     * arguments at all.
     */
    private void initDaoData() {
        UserDao userDao = new UserDao(getActivity());
        companyID = userDao.queryUserData().getCompanyId();
        userid = userDao.queryUserData().getUserId();
        empNo = userDao.queryUserData().getEmpNo();
        if (getArguments() != null && !"".equals(getArguments().getString("jobId"))) {
            jobId = getArguments().getString("jobId");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Unbinding here nulls the view fields as soon as the view tree is torn down, even though the
     * fragment instance may stay alive.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Bound both by this annotation and by the binder's listener. Leaving this screen is left to
     * the activity's back handling.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_recommend)
    public void onRecommendClicked() {
        bundle.putString("jobId", jobId);
        // The job name is read from the screen, so before the detail reply arrives it is whatever
        // text the layout holds.
        String jobName = jobDetailsJobName.getText().toString().trim();
        bundle.putString("jobName", jobName);
        bundle.putString("candidateDeptName", candidateDeptName);



        Map<String, String> map = new HashMap<>();
        map.put("companyID",companyID);
        map.put("jobId",jobId);
        map.put("language",PreferencesUtils.getString(getActivity(), "language","1"));
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/index/getRecommendParam", map, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // A reply that Gson cannot parse gives null and is ignored. A reply arriving after
                // the fragment is no longer added is also ignored.
                RecommendParamEntity recommendParamEntity = GsonUtils.GsonToBean(response, RecommendParamEntity.class);
                if (recommendParamEntity == null || !isAdded()) return;
                // The branch order decides the target. An empty btns list wins and opens
                // ImmediateRecommendFragment2 with the two serialized lists.
                // ImmediateRecommendFragment opens only when btns has items and
                // companyJobFieldList is empty. A code other than 1, or both lists non-empty,
                // shows the server's msg instead.
                if (recommendParamEntity.getCode() == 1&& recommendParamEntity.getEntity().getBtns().isEmpty()) {

                    Gson gson = new Gson();
                    String newEduJson = gson.toJson(recommendParamEntity.getEntity().getEduList());
                    bundle.putString("newEduJson",newEduJson);

                    String newRelationJson = gson.toJson(recommendParamEntity.getEntity().getRecomRelastionList());
                    // This key is spelled "NewRelationJson" with a capital N, unlike "newEduJson".
                    // The receiving screen must read exactly these keys.
                    bundle.putString("NewRelationJson",newRelationJson);

                    // A "from" of "home" targets home_frameLayout. Any other or missing value
                    // targets job_frameLayout and is passed on as "job".
                    if(getArguments() != null && getArguments().getString("from") != null && getArguments().getString("from").equals("home")) {
                        bundle.putString("from", "home");
                        currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, ImmediateRecommendFragment2.class , bundle, true);
                    }else {
                        bundle.putString("from", "job");
                        currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.job_frameLayout, ImmediateRecommendFragment2.class , bundle, true);
                    }
                }else if(recommendParamEntity.getCode() == 1&& recommendParamEntity.getEntity().getCompanyJobFieldList().isEmpty()) {

                    if(getArguments() != null && getArguments().getString("from") != null && getArguments().getString("from").equals("home")) {
                        bundle.putString("from", "home");
                        currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, ImmediateRecommendFragment.class , bundle, true);
                    } else {
                        bundle.putString("from", "job");
                        currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.job_frameLayout, ImmediateRecommendFragment.class, bundle, true);
                    }

                } else {
                    showToast(recommendParamEntity.getMsg());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure shows the exception's message in a toast.
                showToast(e.getMessage());
            }
        });

    }

    @OnClick(R.id.detail_share)
    public void share() {
        final String jobName = jobDetailsJobName.getText().toString().trim();
        // The company name is read fresh from the user store each time, for the share text.
        String companyname = new UserDao(getActivity()).queryUserData().getCompanyName();
        String url = ConnectionIP.BASE_URL + "yt_server/login/jobShare" + "?jobId=" + jobId + "&companyId=" + companyID + "&userid=" + userid + "&language=" + PreferencesUtils.getString(getActivity(),"language","1");
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            oks.setText(companyname + getString(R.string.recruit));
        } else {
            oks.setText(companyname + getString(R.string.recruit_fanti));
        }
        oks.setUrl(url);
        oks.setTitleUrl(url);
        oks.setTitle(jobName);
        // Every share uses the same fixed icon, taken from the picture server.
        oks.setImageUrl(ConnectionIP.PIC_API + "upload/images/icon.png");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(jobName);
        oks.setSiteUrl(url);
        // The hidden platforms depend on the language preference: the default value hides two
        // platforms, any other value hides four.
        if (PreferencesUtils.getString(getActivity(), "language", "1").equals("1")) {
            oks.addHiddenPlatform("Facebook");
            oks.addHiddenPlatform("Line");
        } else {
            oks.addHiddenPlatform("Wechat");
            oks.addHiddenPlatform("WechatMoments");
            oks.addHiddenPlatform("QQ");
            oks.addHiddenPlatform("Facebook");
        }

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("jobId", jobId);
                    map.put("companyID", companyID);
                    map.put("empNo", empNo);
                    map.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
                    HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/login/addSharePoint", map, new HttpResponseHandler() {
                        @Override
                        public void onFailure(Request request, IOException e) {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                // code is read as a string and compared with "1", so a numeric 1
                                // in the reply also matches.
                                String code = new JSONObject(response).getString("code");
                                final String msg = new JSONObject(response).getString("msg");
                                if (code.equals("1")) {
                                    // the toast is shown on the main thread
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(msg);
                                        }
                                    });
                                }

                            } catch (JSONException e) {

                            }
                        }
                    });
                } catch (Exception e) {
                    // Reached only for errors raised while building or sending the report request;
                    // a generic exception message is shown.
                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                        showToast(getString(R.string.exception));
                    } else {
                        showToast(getString(R.string.exception_fanti));
                    }
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                    showToast(getString(R.string.share_cancel));
                } else {
                    showToast(getString(R.string.share_cancel_fanti));
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                    showToast(getString(R.string.share_cancel));
                } else {
                    showToast(getString(R.string.share_cancel_fanti));
                }
            }
        });
        // 启动分享界面
        oks.show(getActivity());
    }

}
