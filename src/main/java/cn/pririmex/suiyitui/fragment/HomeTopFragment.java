/*
 * Builds the home screen fragment: it inflates the layout, binds its views, loads the logged-in
 * user's company id and employee number, and requests the index data from the server. The language
 * preference chooses between two string sets and whether the bonus row and the coloured counters
 * are shown. A saved button list decides which feature tiles are visible. When the response
 * arrives, it fills the banner, the unread message badge, the candidate counters and the job list.
 * It also stores the education and relation lists as JSON in shared preferences. Clicks on tiles,
 * banner items and jobs either open a browser, call into MainActivity, or replace the content of
 * home_frameLayout with another fragment.
 */
package cn.pririmex.suiyitui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.activity.DetailActivity;
import cn.pririmex.suiyitui.activity.MainActivity;
import cn.pririmex.suiyitui.adapter.HomeJobAdapter;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.Edu;
import cn.pririmex.suiyitui.model.HomeJobEntity;
import cn.pririmex.suiyitui.model.Relation;
import cn.pririmex.suiyitui.utils.FragmentUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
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
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeTopFragment extends MrFragment implements View.OnClickListener{
    /**
     * Kept public, unlike the other bound views; the binder fills it and the banner adapter and
     * click delegate are attached in initView.
     */
    @Bind(R.id.banner_main)
    public BGABanner banner;
    @Bind(R.id.home_recommend)
    FrameLayout homeRecommend;
    @Bind(R.id.home_raffle)
    FrameLayout homeRaffle;
    @Bind(R.id.home_exchange)
    FrameLayout homeExchange;
    @Bind(R.id.home_consult)
    FrameLayout homeConsult;
    /**
     * These four counters show the cumulative totals computed in the success callback of
     * initOnlyData.
     */
    @Bind(R.id.home_recommendNum)
    TextView homeRecommendNum;
    @Bind(R.id.home_interviewNum)
    TextView homeInterviewNum;
    @Bind(R.id.home_employNum)
    TextView homeEmployNum;
    @Bind(R.id.home_reportNum)
    TextView homeReportNum;
    @Bind(R.id.lv)
    MyListView lv;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.layout_noty)
    LinearLayout layoutNoty;
    @Bind(R.id.container_function)
    LinearLayout containerFunction;
    @Bind(R.id.splitFirst)
    View splitFirst;
    @Bind(R.id.splitSecond)
    View splitSecond;
    @Bind(R.id.ll_home_chat_title)
    LinearLayout llHomeChatTitle;
    @Bind(R.id.rl_recommend)
    RelativeLayout rlRecommend;
    @Bind(R.id.tv_reward_recommend)
    TextView tvRewardRecommend;
    @Bind(R.id.tv_integral_draw)
    TextView tvIntegralDraw;
    @Bind(R.id.tv_integer_exchange)
    TextView tvIntegerExchange;
    @Bind(R.id.tv_information_solution)
    TextView tvInformationSolution;
    @Bind(R.id.tv_mine_recommend)
    TextView tvMineRecommend;
    @Bind(R.id.tv_recommend)
    TextView tvRecommend;
    @Bind(R.id.tv_interview)
    TextView tvInterview;
    @Bind(R.id.tv_employment)
    TextView tvEmployment;
    @Bind(R.id.tv_report)
    TextView tvReport;
    @Bind(R.id.tv_overtime)
    TextView tvOvertime;
    @Bind(R.id.home_overtime)
    FrameLayout homeOvertime;
    @Bind(R.id.rl_bonus)
    RelativeLayout rlBonus;
    @Bind(R.id.tv_bonus)
    TextView tvBonus;
    @Bind(R.id.tv_remaining)
    TextView tvRemaining;
    @Bind(R.id.tv_detail)
    TextView tvDetail;

    /**
     * imgUrlList, imgLinkList and imgTipsList are parallel lists: index i of each belongs to the
     * same carousel entry, and the banner's adapter and click delegate read them by position.
     */
    private List<String> imgUrlList = new ArrayList<>();
    private List<String> imgLinkList = new ArrayList<>();
    private List<String> imgTipsList = new ArrayList<>();
    /**
     * Filled from the response and then saved as JSON under the eduList and relationList
     * preference files.
     */
    private List<Edu> eduList = new ArrayList<>();
    private List<Relation> relationList = new ArrayList<>();

    private String firstBannerId = "";
    private String secondBannerId = "";
    private String thirdBannerId = "";
    /**
     * Total message count from the server; the badge shows this minus the number of ids saved as
     * read.
     */
    private int msgNum = 0;
    /**
     * Holds the home job entries; it is cleared only in initListView, and the success callback
     * appends to it before handing it to a new adapter.
     */
    private List<HomeJobEntity> jobList = new ArrayList<>();
    private HomeJobAdapter jobAdapter;
    /**
     * companyID and empNo come from the local user record and are sent as request parameters; they
     * must be set before initOnlyData runs.
     */
    private String companyID;
    private String empNo;
    /**
     * Raw per-stage counts from the response; the displayed numbers are running sums of these.
     */
    private int recomCount ;
    private int passCount ;
    private int notPassCount ;
    private int reportCount ;
    private int noReportCount ;
    /**
     * Comma-free or comma-separated button ids read from preferences; each tile is shown when its
     * digit appears anywhere in this string.
     */
    private String btns;
    private Fragment currentFragment, fragment;

    /**
     * Fields must be bound before the init calls, because every one of them touches bound views;
     * the request started here completes asynchronously, usually after initView has attached the
     * banner adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.home, container, false);
        ButterKnife.bind(this,view);
        // Must run before initListView, since the request built there reads empNo and companyID.
        initDaoData();
        initListView();
        initView();
        initCircleTheme();
        return view;
    }

    /**
     * Only the language value "1" gets the circle backgrounds, white text and coloured left icons;
     * any other value keeps whatever the layout defines.
     */
    private void initCircleTheme() {
        String language = PreferencesUtils.getString(getActivity(), "language", "1");
        if (language.equals("1")){
            homeRecommendNum.setBackground(getResources().getDrawable(R.drawable.home_circle4));
            homeRecommendNum.setTextColor(getResources().getColor(R.color.white));
            homeInterviewNum.setBackground(getResources().getDrawable(R.drawable.home_circle3));
            homeInterviewNum.setTextColor(getResources().getColor(R.color.white));
            homeEmployNum.setBackground(getResources().getDrawable(R.drawable.home_circle2));
            homeEmployNum.setTextColor(getResources().getColor(R.color.white));
            homeReportNum.setBackground(getResources().getDrawable(R.drawable.home_circle1));
            homeReportNum.setTextColor(getResources().getColor(R.color.white));
            tvMineRecommend.setBackground(getResources().getDrawable(R.drawable.home_recom_bg));
            tvRecommend.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.home_color4),null,null,null);
            tvInterview.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.home_color3),null,null,null);
            tvEmployment.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.home_color2),null,null,null);
            tvReport.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.home_color1),null,null,null);
        }
    }

    /**
     * Clears jobList before requesting, so the response's jobs are appended to an empty list
     * instead of adding to an earlier load.
     */
    private void initListView() {
        jobList.clear();
        initOnlyData();
    }

    /**
     * Reads the current user twice through UserDao; a missing user record would fail here before
     * any view setup.
     */
    private void initDaoData() {
        UserDao userDao = new UserDao(getActivity());
        companyID = userDao.queryUserData().getCompanyId();
        empNo = userDao.queryUserData().getEmpNo();
    }

    /**
     * Sets texts for the chosen language, applies tile visibility from preferences, and attaches
     * the banner, list and bonus row listeners.
     */
    private void initView() {
        String language = PreferencesUtils.getString(getActivity(), "language", "1");
        // Language "1" uses the plain string resources and shows the bonus row; any other value,
        // including an unexpected one, uses the _fanti resources and hides rlBonus.
        if (StringUtils.equals(language,"1")){
            rlBonus.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.you_push));
            tvRewardRecommend.setText(getResources().getString(R.string.reward_recommend));
            tvIntegralDraw.setText(getResources().getString(R.string.integral_draw));
            tvIntegerExchange.setText(getResources().getString(R.string.integer_exchange));
            tvInformationSolution.setText(getResources().getString(R.string.information_solution));
            tvOvertime.setText(getResources().getString(R.string.information_overtime));
            tvMineRecommend.setText(getResources().getString(R.string.mine_recommend));
            tvRecommend.setText(getResources().getString(R.string.recommend));
            tvInterview.setText(getResources().getString(R.string.interview));
            tvEmployment.setText(getResources().getString(R.string.employment));
            tvReport.setText(getResources().getString(R.string.report));
            tvRemaining.setText(getResources().getString(R.string.remaining));
            tvDetail.setText(getResources().getString(R.string.detail));
        }else {
            rlBonus.setVisibility(View.GONE);
            tvTitle.setText(getResources().getString(R.string.you_push_fanti));
            tvRewardRecommend.setText(getResources().getString(R.string.reward_recommend_fanti));
            tvIntegralDraw.setText(getResources().getString(R.string.integral_draw_fanti));
            tvIntegerExchange.setText(getResources().getString(R.string.integer_exchange_fanti));
            tvInformationSolution.setText(getResources().getString(R.string.information_solution_fanti));
            tvOvertime.setText(getResources().getString(R.string.information_overtime_fanti));
            tvMineRecommend.setText(getResources().getString(R.string.mine_recommend_fanti));
            tvRecommend.setText(getResources().getString(R.string.recommend_fanti));
            tvInterview.setText(getResources().getString(R.string.interview_fanti));
            tvEmployment.setText(getResources().getString(R.string.employment_fanti));
            tvReport.setText(getResources().getString(R.string.report_fanti));
            tvRemaining.setText(getResources().getString(R.string.remaining_fanti));
            tvDetail.setText(getResources().getString(R.string.detail_fanti));
        }

        // An empty or missing btn_ids value hides all five tiles, because indexOf then finds none
        // of the digits.
        SharedPreferences btn_ids = getActivity().getSharedPreferences("btns", Context.MODE_PRIVATE);
        btns = btn_ids.getString("btn_ids", "");

            // The test is a substring match: for example "1,3,5" shows recommend, exchange and
            // overtime and hides raffle and consult, while a value such as "12" would count as
            // both 1 and 2.
            if (btns.indexOf("1") != -1) {
                homeRecommend.setVisibility(View.VISIBLE);
            } else {
                homeRecommend.setVisibility(View.GONE);
            }
            if (btns.indexOf("2") != -1) {
                homeRaffle.setVisibility(View.VISIBLE);
            } else {
                homeRaffle.setVisibility(View.GONE);
            }
            if (btns.indexOf("3") != -1) {
                homeExchange.setVisibility(View.VISIBLE);
            } else {
                homeExchange.setVisibility(View.GONE);
            }
            if (btns.indexOf("4") != -1) {
                homeConsult.setVisibility(View.VISIBLE);
            } else {
                homeConsult.setVisibility(View.GONE);
            }
            if (btns.indexOf("5") != -1) {
                homeOvertime.setVisibility(View.VISIBLE);
            } else {
                homeOvertime.setVisibility(View.GONE);
            }

        // The banner, list and job click wiring all sit inside this null check, while the bonus
        // row listener below does not.
        if (banner != null) {
            banner.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                    if (model != null) {
                        // Items whose URL is an empty string are left without an image; the others
                        // are loaded with Picasso and scaled to fit the item view.
                        if (! "".equals(imgUrlList.get(position))) Picasso.with(getContext()).load(imgUrlList.get(position)).fit().into((ImageView) itemView);
                    }
                }
            });

            banner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                    Log.i("ZJ","111");
                    if (! "".equals(imgLinkList.get(position))) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        String link = imgLinkList.get(position);
                        if (!link.contains("http://") && !link.contains("https://")) link = "http://" + link;
                        Uri content_url = Uri.parse(link);
                        intent.setData(content_url);
                        startActivity(intent);

                    }
                }
            });

            // The tapped row's position indexes jobList, which is the same list the HomeJobAdapter
            // displays.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle data = new Bundle();
                    // The details fragment receives jobId, jobName and from set to "home", and it
                    // replaces the contents of home_frameLayout.
                    data.putString("jobId", jobList.get(position).getJobId());
                    data.putString("jobName", jobList.get(position).getJobName());
                    data.putString("from", "home");
                    currentFragment = FragmentUtils.replaceFragment(getFragmentManager(),R.id.home_frameLayout, MyJobDetailsFragment.class, data, true);
                }
            });
        }

        // Opens DetailActivity; the row itself is hidden unless the language value is "1".
        rlBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DetailActivity.class));
            }
        });
    }

    /**
     * Sends empNo, companyID and the language preference to the getIndexInfo endpoint; every
     * screen update happens in the callback.
     */
    private void initOnlyData() {
        Map<String, String> params = new HashMap<>();
        params.put("empNo", empNo);
        params.put("companyID",companyID);
        String language = PreferencesUtils.getString(getActivity(), "language", "1");
        params.put("language",language);
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/appIndex/getIndexInfo", params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String string) {
                // unbind in onDestroyView nulls the bound fields, so a null tvBonus means the
                // views are gone and the response is dropped.
                if (tvBonus == null) return;
                try {
                    // Only a response whose msg equals "success" updates anything; any other value
                    // is silently ignored.
                    if ("success".equals(new JSONObject(string).getString("msg"))) {
                        JSONObject jsonObject = new JSONObject(string).getJSONObject("entity");
                        // The returned object is not used, but a missing "img" key throws here,
                        // sending control to the outer catch before any view is updated.
                        jsonObject.getJSONObject("img");
                        //初始化红包数
                        int remainBonus = jsonObject.getInt("remainBonus");
                        tvBonus.setText(remainBonus+"");
                        //banner 图片 赋值
                        JSONArray carouselList = jsonObject.getJSONArray("carouselList");
                        imgUrlList.clear();
                        imgLinkList.clear();
                        imgTipsList.clear();
                        for (int j = 0; j < carouselList.length() ; j ++) {
                            String carouselUrl = ((JSONObject) carouselList.get(j)).getString("carouselUrl");
                            String carouselLink = ((JSONObject) carouselList.get(j)).getString("carouselLink");
                            imgUrlList.add(ConnectionIP.PIC_API + carouselUrl);
                            imgLinkList.add(carouselLink);
                            imgTipsList.add("");
                        }
                        // When the carousel list is empty, setData is skipped and the banner keeps
                        // whatever it showed before.
                        if (banner != null && imgUrlList.size() >0 ) banner.setData(imgUrlList, imgTipsList);
                        //初始化候选人学历
                        JSONArray eduListMy = jsonObject.getJSONArray("candidateEduList");
                        eduList.clear();
                        for (int j = 0; j < eduListMy.length() ; j ++) {
                            Edu edu = new Edu();
                            edu.setId(((JSONObject) eduListMy.get(j)).getString("id"));
                            edu.setName(((JSONObject) eduListMy.get(j)).getString("name"));
                            eduList.add(edu);
                        }
                        //初始化候选人关系
                        JSONArray relationListMy = jsonObject.getJSONArray("relationList");
                        relationList.clear();
                        for (int j = 0; j < relationListMy.length() ; j ++) {
                            Relation relation = new Relation();
                            relation.setId(((JSONObject) relationListMy.get(j)).getString("id"));
                            relation.setName(((JSONObject) relationListMy.get(j)).getString("name"));
                            relationList.add(relation);
                        }
                        // Failures from here on, such as a non-numeric count, are only printed;
                        // the banner, bonus and lists set above stay updated.
                        try {
                            msgNum = Integer.parseInt(jsonObject.getString("msgNum"));
                            //显示首页消息数目
                            TextView msgNumView = (TextView) getActivity().findViewById(R.id.msgNum);
                            SharedPreferences readIds = getActivity().getSharedPreferences("readIds", Context.MODE_PRIVATE);
                            String readIds_num = readIds.getString("read_ids", "");
                            // len counts the comma-separated read ids, for example "10,11,12"
                            // gives 3; an empty string counts as 0.
                            int len = 0;
                            if (!"".equals(readIds_num)) {
                                String[] split = readIds_num.split(",");
                                len = split.length;
                            }
                            //显示未读信息数量（减已读信息数量）
                            msgNumView.setText((msgNum-len) + "");
                            if (msgNum-len != 0 ) msgNumView.setVisibility(View.VISIBLE);
                            else msgNumView.setVisibility(View.GONE);
                            //保存学历数据
                            Gson gson = new Gson();
                            SharedPreferences.Editor edit_edu = getActivity().getSharedPreferences("eduList", Context.MODE_PRIVATE).edit();
                            edit_edu.putString("eduJson", gson.toJson(eduList));
                            edit_edu.commit();
                            //保存关系数据
                            SharedPreferences.Editor edit = getActivity().getSharedPreferences("relationList", Context.MODE_PRIVATE).edit();
                            edit.putString("relationJson", gson.toJson(relationList));
                            edit.commit();

                            //复制 推荐,面试,入职,已举报 数目
                            recomCount = Integer.parseInt(jsonObject.getString("recomCount"));
                            passCount = Integer.parseInt(jsonObject.getString("passCount"));
                            notPassCount = Integer.parseInt(jsonObject.getString("notPassCount"));
                            reportCount = Integer.parseInt(jsonObject.getString("reportCount"));
                            noReportCount = Integer.parseInt(jsonObject.getString("noReportCount"));
                            String language = PreferencesUtils.getString(getActivity(), "language", "1");
                            if (StringUtils.equals(language,"1")){
                                // Each stage adds the later stages: with recomCount 3, passCount
                                // 2, notPassCount 1, reportCount 4 and noReportCount 5 the labels
                                // read 15, 12, 11 and 4, each followed by the person string.
                                homeRecommendNum.setText((recomCount + passCount + notPassCount + reportCount + noReportCount) + getString(R.string.person));
                                homeInterviewNum.setText((passCount + notPassCount + reportCount + noReportCount) + getString(R.string.person));
                                homeEmployNum.setText((passCount + reportCount + noReportCount) + getString(R.string.person));
                                homeReportNum.setText(( reportCount) + getString(R.string.person));
                            }else {
                                homeRecommendNum.setText((recomCount + passCount + notPassCount + reportCount + noReportCount) + getString(R.string.person_fanti));
                                homeInterviewNum.setText((passCount + notPassCount + reportCount + noReportCount) + getString(R.string.person_fanti));
                                homeEmployNum.setText((passCount + reportCount + noReportCount) + getString(R.string.person_fanti));
                                homeReportNum.setText(( reportCount) + getString(R.string.person_fanti));
                            }
                            //复制推荐职位
                            JSONArray job = jsonObject.getJSONArray("job");
                            // Each job gets its id, name, head count with the person suffix for
                            // the current language, award amount, close date, area and degree
                            // name.
                            for (int j = 0; j < job.length() ; j ++) {
                                HomeJobEntity bean = new HomeJobEntity();
                                bean.setJobId(((JSONObject) job.get(j)).getString("jobID"));
                                bean.setJobName(((JSONObject) job.get(j)).getString("jobName"));
                                if (StringUtils.equals(language,"1")){
                                    bean.setNum("" + ((JSONObject) job.get(j)).getString("recruitNumber") + getString(R.string.person));
                                }else {
                                    bean.setNum("" + ((JSONObject) job.get(j)).getString("recruitNumber") + getString(R.string.person_fanti));
                                }
                                bean.setScore(((JSONObject) job.get(j)).getString("allAwardsAmount"));
                                bean.setDate(((JSONObject) job.get(j)).getString("closeDateStr"));
                                bean.setLocation(((JSONObject) job.get(j)).getString("jobArea"));
                                bean.setEdu(((JSONObject) job.get(j)).getString("degreeName"));
                                jobList.add(bean);
                            }
                            // A new adapter is created on every successful load and wraps the same
                            // jobList used by the item click listener.
                            jobAdapter = new HomeJobAdapter(getActivity(), jobList);
                            lv.setAdapter(jobAdapter);

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // JSON errors outside the inner block, such as a missing entity or
                    // carouselList key, are shown to the user as a toast.
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Network failures are shown as a toast of the IOException message, and the views
                // keep their previous content.
                showToast(e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    public View getPageView(@DrawableRes int resId) {
        ImageView iv = new ImageView(getActivity());
        iv.setImageResource(resId);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }
    /**
     * Releasing the bound views here is what makes the tvBonus check in the response callback
     * work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Makes the host activity's navigation bar and main_div visible whenever this fragment's
     * activity is created; both ids must exist in the activity layout.
     */
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayout navBar = (LinearLayout) getActivity().findViewById(R.id.ll_navigation);
        View main_div  = getActivity().findViewById(R.id.main_div);
        navBar.setVisibility(View.VISIBLE);
        main_div.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the clicks the binder forwards from the six listed views and dispatches on the view
     * id.
     */
    @OnClick({R.id.home_recommend, R.id.home_raffle, R.id.home_exchange, R.id.home_consult, R.id.home_overtime, R.id.rl_recommend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Delegates to MainActivity.jobClick, so this case requires the host activity to be a
            // MainActivity.
            case R.id.home_recommend:

                ((MainActivity)getActivity()).jobClick();
                break;
            case R.id.home_raffle:
                // The raffle, exchange, consult and overtime tiles each replace home_frameLayout
                // with their own fragment, passing no arguments.
                fragment = FragmentUtils.replaceFragment(getFragmentManager(),R.id.home_frameLayout, LuckyFragment.class, null, true);
                currentFragment = fragment;
                break;
            case R.id.home_exchange:
                fragment = FragmentUtils.replaceFragment(getFragmentManager(),R.id.home_frameLayout, ExchangeFragment.class, null, true);
                currentFragment = fragment;
                break;
            case R.id.home_consult:
                fragment = FragmentUtils.replaceFragment(getFragmentManager(),R.id.home_frameLayout, ChatFragment.class, null, true);
                currentFragment = fragment;
                break;
            case R.id.home_overtime:
                fragment = FragmentUtils.replaceFragment(getFragmentManager(),R.id.home_frameLayout, OverTimeFragment.class, null, true);
                currentFragment = fragment;
                break;
            // Unlike the tiles, this row passes from set to "home" to MyRecommendFragment, the
            // same marker the job list passes to the details fragment.
            case R.id.rl_recommend:
                Bundle bundle = new Bundle();
                bundle.putString("from","home");
                fragment = FragmentUtils.replaceFragment(getFragmentManager(),R.id.home_frameLayout, MyRecommendFragment.class, bundle, true);
                currentFragment = fragment;
                break;
        }
    }
}
