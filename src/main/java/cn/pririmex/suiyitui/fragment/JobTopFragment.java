/*
 * Shows a paged, pull-to-refresh list of jobs from the yt_api/job endpoint and lets each row start
 * a recommendation or a share. onCreateView binds the views, sets up the refresh listener, reads
 * the company and user ids from the stored user record, then builds the adapter and asks for page
 * 1. fetchData appends each page it receives to jobList, while a pull-down empties the list and
 * starts again at page 1. The page and pullDowns counters are shared by the refresh listener and
 * the response callbacks, so stale replies are dropped and a failed page can be asked for again.
 * Row buttons come back through the adapter's click callback, and each screen opened from here
 * goes into a container chosen by whether the arguments say the fragment came from home.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.JobAdapter;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.JobEntity;
import cn.pririmex.suiyitui.model.RecommendParamEntity;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshBase;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshScrollView;
import cn.pririmex.suiyitui.utils.FragmentUtils;
import cn.pririmex.suiyitui.utils.GsonUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.Utils;
import cn.pririmex.suiyitui.view.MyListView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobTopFragment extends MrFragment  implements View.OnClickListener,JobAdapter.Callback{
    @Bind(R.id.listView_job)
    MyListView listViewJob;
    @Bind(R.id.pullScroll)
    PullToRefreshScrollView pullScroll;
    private JobAdapter jobAdapter;
    /**
     * Holds the rows for the adapter: fetchData appends to it and a pull-down empties it, so list
     * positions and button tags index straight into it.
     */
    private List<JobEntity> jobList = new ArrayList<>();
    /**
     * The 1-based page number sent as the page parameter, reset to 1 on view creation and on each
     * pull-down.
     */
    private int page=1;
    private int pullDowns = 0;//下拉次数：下拉前发出的请求，其回复不再加入列表
    private Fragment currentFragment;
    private String companyID;
    private String userid;
    private String empNo;
    private  Integer recommendNo = 0;//推荐码
    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Shared across recommend clicks: each click writes its keys into this same Bundle and passes
     * it on, so keys from an earlier click, such as newEduJson, stay unless overwritten.
     */
    Bundle bundle=new Bundle();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.job, container, false);
        ButterKnife.bind(this,v);
        // page is a field, so without this reset a recreated view would carry on from the last
        // page it asked for.
        page=1;
        // The back button shows only when the arguments carry from equal to "home"; a missing
        // bundle or missing key hides it.
        if (getArguments() != null && getArguments().getString("from") != null && getArguments().getString("from").equals("home")) {
            btnBack.setVisibility(View.VISIBLE);

        } else {
            btnBack.setVisibility(View.GONE);
        }
        // Order matters: the ids must be read before initData, whose fetchData sends userid and
        // companyID. initRefreshView can run first because its listener only touches jobAdapter
        // when a pull happens, and initData has created the adapter by then.
        initRefreshView();
        initDaoData();
        initData();
        return v;
    }

    //读取db中的数据
    private void initDaoData(){
        // Reads the company, user and employee ids from the stored user record; later requests
        // send all three.
        UserDao dao = new UserDao(getActivity());
        companyID = dao.queryUserData().getCompanyId();
        userid = dao.queryUserData().getUserId();
        empNo = dao.queryUserData().getEmpNo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        getActivity().onBackPressed();
    }

    private void initRefreshView() {
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which asks for the next
        // page.
        pullScroll.setMode(PullToRefreshBase.Mode.BOTH);
        // The language preference defaults to "1"; any other stored value picks the alternate
        // string set used throughout this class.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")) {
            pullScroll.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_pull_up_label));
        }else {
            pullScroll.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_pull_up_label_fanti));
        }
        pullScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down restarts paging with page 1 and an empty list, and bumps pullDowns
                // so replies to requests sent before this pull are ignored.
                page = 1;
                pullDowns++;
                jobList.clear();
                jobAdapter.notifyDataSetChanged();
                fetchData();
                // Called right after fetchData returns rather than from the response handlers, so
                // the indicator is closed however the request ends.
                RefreshCompleted();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page grows with each pull-up and goes back when the request fails. After an empty
                // page, further pulls keep asking for higher page numbers.
                page++;
                fetchData();
                RefreshCompleted();
            }
        });
    }
    private void fetchData(){
        // Query parameters for one page; page is sent as its decimal string.
        Map<String,String> request = new HashMap<String, String>();
        request.put("userid", userid);
        request.put("companyID", companyID);
        request.put("page",page+"");
        request.put("language",PreferencesUtils.getString(getActivity(),"language","1"));
        // Snapshot of pullDowns when the request is made, which the callbacks compare with the
        // current value. Example: page 3 is showing and a pull-up sends page 4 with snapshot 0; a
        // pull-down then sets pullDowns to 1 and page to 1. When the page-4 reply arrives it is
        // dropped, and if it fails, page stays at 1 instead of dropping to 0.
        final int requestPullDowns = pullDowns;
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/job", request, new HttpResponseHandler() {
            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                // Example: a request for page 4 fails, page drops back to 3, and the next pull-up
                // asks for 4 again. A failed first load leaves page at 0, so the next pull-up asks
                // for page 1.
                if (requestPullDowns == pullDowns) page--;
            }
            @Override
            public void onSuccess(String json) {
                if (requestPullDowns != pullDowns) return;
                try {
                    // org.json throws if jobList is missing or is not an array, which lands in the
                    // catch below.
                    JSONArray jobListObject = new JSONObject(json).getJSONArray("jobList");
                    if (jobListObject != null && jobListObject.length() > 0) {
                        // Each field is read with getString, which throws on a missing key; rows
                        // added before the failing entry stay in the list.
                        for (int i = 0; i < jobListObject.length(); i++) {
                            JSONObject jobEachData = (JSONObject) jobListObject.get(i);
                            JobEntity jobEntity = new JobEntity();
                            jobEntity.setJobId(jobEachData.getString("jobID"));
                            jobEntity.setJob(jobEachData.getString("jobName"));
                            jobEntity.setLocation(jobEachData.getString("jobArea"));
                            jobEntity.setCandidateDeptName(jobEachData.getString("candidateDeptName"));
                            if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")) {
                                // Count and amount are stored as display text with a unit suffix
                                // chosen by the language preference, not as numbers.
                                jobEntity.setNum(jobEachData.getString("recruitNumber")+getString(R.string.person));//recruitNumber
                                jobEntity.setMoney(jobEachData.getString("allMoney")+getString(R.string.yuan));//allMoney
                            }else{
                                jobEntity.setNum(jobEachData.getString("recruitNumber")+getString(R.string.person_fanti));//recruitNumber
                                jobEntity.setMoney(jobEachData.getString("allMoney")+getString(R.string.yuan_fanti));//allMoney
                            }
                            jobEntity.setDate(jobEachData.getString("closeDate"));
                            jobEntity.setEducation(jobEachData.getString("degree"));
                            jobList.add(jobEntity);
                        }
                        // Both branches refresh the adapter; an empty page adds nothing and leaves
                        // page at its raised value.
                        jobAdapter.notifyDataSetChanged();
                    } else {
                        jobAdapter.notifyDataSetChanged();
                    }
    
                } catch (Exception e) {
                    // A parse error still refreshes the list with whatever rows were added before
                    // it, and shows the exception text.
                    jobAdapter.notifyDataSetChanged();
                    showToast(e.toString());
                }
            }
        });
    }
    private void initData() {
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")) {
            tvTitle.setText(getString(R.string.position));
        }else {
            tvTitle.setText(getString(R.string.position_fanti));
        }
        jobList.clear();
        // The adapter gets this fragment as its Callback, which routes row button presses to
        // click().
        jobAdapter = new JobAdapter(getActivity(), jobList, this);
        listViewJob.setAdapter(jobAdapter);
        listViewJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A fresh Bundle for each tap, unlike the shared field that click() uses.
                Bundle bundle = new Bundle();
                bundle.putString("jobId", jobList.get(position).getJobId());
                bundle.putString("jobName", jobList.get(position).getJob());
                //从首页+号点击进入
                if (getArguments() != null && getArguments().getString("from") != null && getArguments().getString("from").equals("home")) {
                    bundle.putString("from", "home");
                    currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, MyJobDetailsFragment.class, bundle, true);
                } else {//从职位点击进入
                    bundle.putString("from", "job");
                    currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.job_frameLayout, MyJobDetailsFragment.class, bundle, true);
                }
            }
        });
        jobList.clear();
        // This first load's reply is kept unless a pull-down happens before it arrives.
        fetchData();
    }

    /**
     * Ends the refresh animation and stamps the last-updated label with the current time, worded
     * for the chosen language.
     */
    private void RefreshCompleted() {
        pullScroll.onRefreshComplete();
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")) {
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update) + Utils.getCurrentTimeStr(getActivity()));
        }else {
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update_fanti) + Utils.getCurrentTimeStr(getActivity()));
        }
    }

    /**
     * Required by View.OnClickListener; row buttons are handled in click() and the back button
     * through its bound listener.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void click(View v) {
        // Adapter callback for row buttons: the view's tag holds the row index as text, which is
        // parsed to pick the job from jobList.
        switch(v.getId()) {
            case R.id.job_recommend://推荐
                final String position = v.getTag().toString();
                String titile = jobList.get(Integer.parseInt(position)).getJob();
                String jobId = jobList.get(Integer.parseInt(position)).getJobId();
                String candidateDeptName =  jobList.get(Integer.parseInt(position)).getCandidateDeptName();
                bundle.putString("jobName", titile);
                bundle.putString("jobId", jobId);
                bundle.putString("candidateDeptName",candidateDeptName);
                //查询该公司所有的推荐相关的参数，作为条件传到推荐页面，用于遍历
                Map<String,String> request = new HashMap<String, String>();
                request.put("companyID",companyID);
                request.put("jobId",jobId);
                request.put("language",PreferencesUtils.getString(getActivity(),"language","1"));
                // The reply decides which recommendation screen opens, if any.
                HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/index/getRecommendParam", request, new HttpResponseHandler() {
                    @Override
                    public void onFailure(Request requ, IOException e) {
                        showToast(e.getMessage());
                    }
                    @Override
                    public void onSuccess(int statusCode, String json) {
                        RecommendParamEntity recommendParamEntity = GsonUtils.GsonToBean(json, RecommendParamEntity.class);
                        // A reply that does not parse ends the click without a message.
                        if (recommendParamEntity == null) return;
                        // Branch order matters: with code 1, an empty btns list picks
                        // ImmediateRecommendFragment2 even if companyJobFieldList is also empty.
                        // Otherwise an empty companyJobFieldList picks ImmediateRecommendFragment,
                        // and any other reply, including code 1 with both lists non-empty, shows
                        // the server msg. Example: code 1, btns [a] and an empty field list opens
                        // ImmediateRecommendFragment.
                        if (recommendParamEntity.getCode() == 1 && recommendParamEntity.getEntity().getBtns().isEmpty()) {//新版的推荐
                            Gson gson = new Gson();
                            // The edu and relation lists are passed as JSON strings so they fit in
                            // the Bundle.
                            String newEduJson = gson.toJson(recommendParamEntity.getEntity().getEduList());
                            bundle.putString("newEduJson", newEduJson);
                            String NewRelationJson = gson.toJson(recommendParamEntity.getEntity().getRecomRelastionList());
                            bundle.putString("NewRelationJson", NewRelationJson);
                            // Uses the same home-versus-job container rule as the item click.
                            if (getArguments() != null && getArguments().getString("from") != null && getArguments().getString("from").equals("home")) {//从+进入显示返回按钮
                                bundle.putString("from", "home");
                                currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, ImmediateRecommendFragment2.class, bundle, true);
                            } else {
                                bundle.putString("from", "job");
                                currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.job_frameLayout, ImmediateRecommendFragment2.class, bundle, true);
                            }
                        } else if (recommendParamEntity.getCode() == 1 && recommendParamEntity.getEntity().getCompanyJobFieldList().isEmpty()) {//老版本的推荐
                            if (getArguments() != null && getArguments().getString("from") != null && getArguments().getString("from").equals("home")) {//从+进入显示返回按钮
                                bundle.putString("from", "home");
                                currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, ImmediateRecommendFragment.class, bundle, true);
                            } else {
                                bundle.putString("from", "job");
                                currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.job_frameLayout, ImmediateRecommendFragment.class, bundle, true);
                            }
                        }else {
                            showToast(recommendParamEntity.getMsg());
                        }
                    }
                });
                break;
            case R.id.job_share://分享
                // Uses the same tag-to-index lookup as the recommend case.
                final String sharePosition = v.getTag().toString();
                String title = jobList.get(Integer.parseInt(sharePosition)).getJob();
                final String jobIdStr = jobList.get(Integer.parseInt(sharePosition)).getJobId();
                UserDao userDao = new UserDao(getActivity());
                final String companyName =userDao.queryUserData().getCompanyName();
                // The share link carries job, company, user and language as query parameters, and
                // is used as both the title link and the page link.
                final String shortUrl = ConnectionIP.BASE_URL+"yt_server/login/jobShare?jobId="+jobIdStr+"&companyId="+companyID+"&userid="+userid+"&language="+PreferencesUtils.getString(getActivity(),"language","1");
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();

                oks.setTitleUrl(shortUrl);
                // text是分享文本，所有平台都需要这个字段
                oks.setText(companyName+getString(R.string.recruit));
                // url仅在微信（包括好友和朋友圈）中使用
                oks.setUrl(shortUrl);
                // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
                oks.setTitleUrl(shortUrl);
                oks.setTitle(title);
                oks.setImageUrl(ConnectionIP.PIC_API+ "upload/images/icon.png");
                oks.setSite(title);
                oks.setSiteUrl(shortUrl);
                // Which platforms are hidden from the share sheet depends on the language
                // preference.
                if (PreferencesUtils.getString(getActivity(),"language","1").equals("1")) {
                    oks.addHiddenPlatform("Facebook");
                    oks.addHiddenPlatform("Line");
                }else {
                    oks.addHiddenPlatform("Wechat");
                    oks.addHiddenPlatform("WechatMoments");
                    oks.addHiddenPlatform("Facebook");
                }
                oks.setCallback(new PlatformActionListener() {
                    // Errors and cancels show the same share_cancel message.
                    public void onError(Platform platform, int action, Throwable throwable) {
                        if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")) {
                            showToast(getString(R.string.share_cancel));
                        }else {
                            showToast(getString(R.string.share_cancel_fanti));
                        }
                    }
                    public void onCancel(Platform platform, int action) {
                        if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")) {
                            showToast(getString(R.string.share_cancel));
                        }else {
                            showToast(getString(R.string.share_cancel_fanti));
                        }
                    }
                    // On success, reports the share to addSharePoint with the platform's id as
                    // shareType; network failures and unreadable replies are ignored.
                    public void onComplete(Platform platform, int action,
                                           HashMap<String, Object> hashMap) {
                        //分享成功
                        try {
                            Map<String,String> request = new HashMap<String, String>();
                            request.put("jobId",jobIdStr);
                            request.put("companyID",companyID);
                            request.put("empNo",empNo);
                            request.put("shareType",platform.getId()+"");
                            request.put("language",PreferencesUtils.getString(getActivity(),"language","1"));
                            HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/login/addSharePoint", request, new HttpResponseHandler() {
                                @Override
                                public void onFailure(Request request, IOException e) {
                                }
                                @Override
                                public void onSuccess(String response) {
                                    try {
                                        // The reply is parsed once for each field, and only code
                                        // "1" shows the server message.
                                        String code = new JSONObject(response).getString("code");
                                        final String msg = new JSONObject(response).getString("msg");
                                        if (code.equals("1")) {
                                            // the toast is shown on the main thread
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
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
                            // Exceptions while building or sending the report show the generic
                            // exception text.
                            if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")) {
                                showToast(getString(R.string.exception));
                            }else {
                                showToast(getString(R.string.exception_fanti));
                            }
                        }
                    }
                });
                // 启动分享GUI
                oks.show(getActivity());
                break;
        }
    }
}
