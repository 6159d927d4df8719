/*
 * Lists candidates loaded from the yt_api/candidate endpoint under four tabs, each showing a
 * count, with pull-down to reload and pull-up to load the next page. onCreateView binds the views,
 * reads companyID and empNo from UserDao, creates the adapter over recommendList and requests page
 * 1, then restyles the tab held in type. The tab handlers and the refresh listener change page,
 * and the tab handlers also change type, before calling fetchData. fetchData's success callback
 * appends rows to recommendList, notifies the adapter and rewrites the four counts. Tapping a row
 * replaces the hosting container with MyRecommendDetailsFragment, passing that row's cddId and
 * jobId.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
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

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.RecommendAdapter;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.RecommendEntity;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshBase;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshScrollView;
import cn.pririmex.suiyitui.utils.FragmentUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.Utils;
import cn.pririmex.suiyitui.view.MyListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRecommendFragment extends MrFragment {
    /**
     * Set in onCreateView and nulled again in onDestroyView, so these fields are only usable
     * between those two calls. Each tab pairs a LinearLayout (click target and background) with a
     * *Num TextView for its count and a *Content TextView for its label.
     */
    @Bind(R.id.listView_recommend) MyListView listViewRecommend;
    @Bind(R.id.pullScroll) PullToRefreshScrollView pullScroll;
    @Bind(R.id.ll_recommend_num) TextView llRecommendNum;
    @Bind(R.id.ll_recommend_content) TextView llRecommendContent;
    @Bind(R.id.ll_recommend) LinearLayout llRecommend;
    @Bind(R.id.ll_interview_num) TextView llInterviewNum;
    @Bind(R.id.ll_interview_content) TextView llInterviewContent;
    @Bind(R.id.ll_interview) LinearLayout llInterview;
    @Bind(R.id.ll_employ_num) TextView llEmployNum;
    @Bind(R.id.ll_employ_content) TextView llEmployContent;
    @Bind(R.id.ll_employ) LinearLayout llEmploy;
    @Bind(R.id.ll_register_num) TextView llRegisterNum;
    @Bind(R.id.ll_register_content) TextView llRegisterContent;
    @Bind(R.id.ll_register) LinearLayout llRegister;
    @Bind(R.id.tv_title) TextView tvTitle;

    /**
     * The same list object is handed to RecommendAdapter in initData and is only cleared or
     * appended to, never replaced, so notifyDataSetChanged is enough for the list view to pick up
     * its changes.
     */
    private List<RecommendEntity> recommendList = new ArrayList<>();
    private RecommendAdapter recommendAdapter;
    /**
     * Page number sent to the server; it is set to 1 by onCreateView, any tab switch or a
     * pull-down, and incremented by a pull-up.
     */
    private int page = 1;
    private String from = "";
    /**
     * Selected tab, sent as the type parameter; the tab handlers set it to "1" through "4", and
     * initSelected reads it to restore the highlighting.
     */
    private String type = "1";//1推荐2面试3录用4入职
    /**
     * Raw counts from the last successful response; the numbers shown on the tabs are sums of
     * them, worked out in onSuccess.
     */
    private int recomCount = 0, passCount = 0, notPassCount = 0, reportCount = 0, noReportCount = 0;
    private Fragment currentFragment;
    private String companyID, empNo,jobId;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.mine_recommend, container, false);
        // Must run before the init calls below, since each of them uses the bound views.
        ButterKnife.bind(this, view);
        // Only page is reset here. type keeps its last value, so when this same instance builds
        // its view again, the previously chosen tab is fetched and highlighted.
        page = 1;
        initRefreshView();
        // initDaoData has to come before initData, because initData ends with fetchData, which
        // sends companyID and empNo.
        initDaoData();
        initData();
        initSelected();
        return view;
    }

    private void initSelected() {
        // Texts follow the "language" preference: "1", which is also the default when the
        // preference is unset, picks the plain strings, and any other value picks the _fanti ones.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getString(R.string.my_recommend));
            llRecommendContent.setText(getString(R.string.recommend));
            llInterviewContent.setText(getString(R.string.interview));
            llEmployContent.setText(getString(R.string.employment));
            llRegisterContent.setText(getString(R.string.report));
        } else {
            tvTitle.setText(getString(R.string.my_recommend_fanti));
            llRecommendContent.setText(getString(R.string.recommend_fanti));
            llInterviewContent.setText(getString(R.string.interview_fanti));
            llEmployContent.setText(getString(R.string.employment_fanti));
            llRegisterContent.setText(getString(R.string.report_fanti));
        }
        // Type "1" has no branch, so on a first view the recommend tab keeps the colours from the
        // inflated layout; types "2" to "4" repeat the colours that the matching click handler
        // applies.
        if ("2".equals(type)) {
            llRecommend.setBackground(getResources().getDrawable(R.color.color_white));
            llRecommendNum.setTextColor(getResources().getColor(R.color.app_bg));
            llRecommendContent.setTextColor(getResources().getColor(R.color.color_sub_text));

            llInterview.setBackground(getResources().getDrawable(R.color.app_bg));
            llInterviewNum.setTextColor(getResources().getColor(R.color.color_white));
            llInterviewContent.setTextColor(getResources().getColor(R.color.color_white));

            llEmploy.setBackground(getResources().getDrawable(R.color.color_white));
            llEmployNum.setTextColor(getResources().getColor(R.color.app_bg));
            llEmployContent.setTextColor(getResources().getColor(R.color.color_sub_text));

            llRegister.setBackground(getResources().getDrawable(R.color.color_white));
            llRegisterNum.setTextColor(getResources().getColor(R.color.app_bg));
            llRegisterContent.setTextColor(getResources().getColor(R.color.color_sub_text));
        } else if ("3".equals(type)) {
            llRecommend.setBackground(getResources().getDrawable(R.color.color_white));
            llRecommendNum.setTextColor(getResources().getColor(R.color.app_bg));
            llRecommendContent.setTextColor(getResources().getColor(R.color.color_sub_text));
            llInterview.setBackground(getResources().getDrawable(R.color.color_white));
            llInterviewNum.setTextColor(getResources().getColor(R.color.app_bg));
            llInterviewContent.setTextColor(getResources().getColor(R.color.color_sub_text));

            llEmploy.setBackground(getResources().getDrawable(R.color.app_bg));
            llEmployNum.setTextColor(getResources().getColor(R.color.color_white));
            llEmployContent.setTextColor(getResources().getColor(R.color.color_white));

            llRegister.setBackground(getResources().getDrawable(R.color.color_white));
            llRegisterNum.setTextColor(getResources().getColor(R.color.app_bg));
            llRegisterContent.setTextColor(getResources().getColor(R.color.color_sub_text));
        } else if ("4".equals(type)) {
            llRecommend.setBackground(getResources().getDrawable(R.color.color_white));
            llRecommendNum.setTextColor(getResources().getColor(R.color.app_bg));
            llRecommendContent.setTextColor(getResources().getColor(R.color.color_sub_text));
            llInterview.setBackground(getResources().getDrawable(R.color.color_white));
            llInterviewNum.setTextColor(getResources().getColor(R.color.app_bg));
            llInterviewContent.setTextColor(getResources().getColor(R.color.color_sub_text));

            llEmploy.setBackground(getResources().getDrawable(R.color.color_white));
            llEmployNum.setTextColor(getResources().getColor(R.color.app_bg));
            llEmployContent.setTextColor(getResources().getColor(R.color.color_sub_text));

            llRegister.setBackground(getResources().getDrawable(R.color.app_bg));
            llRegisterNum.setTextColor(getResources().getColor(R.color.color_white));
            llRegisterContent.setTextColor(getResources().getColor(R.color.color_white));
        }
    }

    private void initDaoData() {
        UserDao userDao = new UserDao(getActivity());
        // Both values are read once per view creation and then sent with every fetchData call.
        companyID = userDao.queryUserData().getCompanyId();
        empNo = userDao.queryUserData().getEmpNo();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets every bound field back to null, so the view fields stay null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        getActivity().onBackPressed();
    }

    private void initRefreshView() {
        // BOTH turns on pull-down, handled as a reload of page 1, and pull-up, handled as loading
        // the next page.
        pullScroll.setMode(PullToRefreshBase.Mode.BOTH);
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            // getLoadingLayoutProxy(false, true) addresses only the bottom (pull-up) loading
            // layout, so only its pull label is chosen by language here.
            pullScroll.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_pull_up_label));
        } else {
            pullScroll.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_pull_up_label_fanti));
        }

        pullScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Reset before fetching so the response fills an emptied list from page 1.
                // notifyDataSetChanged right after clear stops the adapter from showing rows that
                // are no longer in the list.
                page = 1;
                recommendList.clear();
                recommendAdapter.notifyDataSetChanged();
                fetchData();
                RefreshCompleted();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page has no upper bound. Past the last page, nothing is added if the server
                // returns an empty candidateInfo. A failed request takes page back.
                page++;
                fetchData();
                RefreshCompleted();
            }
        });
    }

    private void fetchData() {
        // The progress indicator is dismissed in both onFailure and onSuccess.
        HttpClient.showProgress(getActivity());
        Map<String, String> map = new HashMap<>();
        // Query parameters: the current tab as type, the page as a decimal string, and the stored
        // user and language values.
        map.put("type", type);
        map.put("companyID", companyID);
        map.put("page", page + "");
        map.put("empNo", empNo);
        map.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));

        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/candidate", map, new HttpResponseHandler() {
            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                HttpClient.dismissProgress();
                page--;
            }

            @Override
            public void onSuccess(String responseData) {
                HttpClient.dismissProgress();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(responseData);
                    // Any msg other than "success" leaves recommendList and the counts as they
                    // were, and nothing is shown to the user.
                    if ("success".equals(jsonObject.getString("msg"))) {
                        JSONObject entity = new JSONObject(responseData).getJSONObject("entity");
                        // Counts arrive as strings; a non-numeric value makes parseInt throw, and
                        // the outer catch shows the exception as a toast before any row is added.
                        recomCount = Integer.parseInt(entity.getString("recomCount"));
                        passCount = Integer.parseInt(entity.getString("passCount"));
                        notPassCount = Integer.parseInt(entity.getString("notPassCount"));
                        reportCount = Integer.parseInt(entity.getString("reportCount"));
                        noReportCount = Integer.parseInt(entity.getString("noReportCount"));
                        // Errors while setting the counts are swallowed, so the list below is
                        // still filled.
                        try {
                            // The tab numbers are sums. Recommend adds all five counts, interview
                            // all but recomCount, employ adds passCount, reportCount and
                            // noReportCount, and register shows reportCount alone. With 5, 3, 2, 1
                            // and 4 in field order, the tabs read 15, 10, 8 and 1. The ints are
                            // added before + "" turns the result into text, because the string
                            // comes last.
                            llRecommendNum.setText(recomCount + passCount + notPassCount + reportCount + noReportCount + "");
                            llInterviewNum.setText(passCount + notPassCount + reportCount + noReportCount + "");

                            llEmployNum.setText(passCount + reportCount + noReportCount + "");
                            llRegisterNum.setText(reportCount + "");
                        } catch (Exception e) {
                        }

                        // getJSONArray throws when candidateInfo is missing, which ends in the
                        // toast; an empty array adds nothing.
                        JSONArray candidateInfo = entity.getJSONArray("candidateInfo");
                        if (candidateInfo != null && candidateInfo.length() > 0) {
                            for (int i = 0; i < candidateInfo.length(); i++) {
                                JSONObject data = (JSONObject) candidateInfo.get(i);
                                RecommendEntity recommendEntity = new RecommendEntity();
                                // getString throws for any missing key, which jumps to the toast
                                // and skips the rest of this page.
                                recommendEntity.setCddId(data.getString("candidateID"));
                                recommendEntity.setName(data.getString("candidateName"));
                                recommendEntity.setStatus(data.getString("status"));
                                recommendEntity.setDate(data.getString("recommendTimeStr"));
                                recommendEntity.setJob(data.getString("jobName"));
                                recommendEntity.setJobId(data.getString("jobID"));
                                // Rows are appended, so each pull-up page adds below those already
                                // loaded.
                                recommendList.add(recommendEntity);
                            }
                        }
                        recommendAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Parse and field errors surface as a toast with the exception text.
                    showToast(e.toString());
                }
            }
        });
    }

    private void initData() {
        recommendList.clear();
        // A new adapter is built on every onCreateView, wrapping the same recommendList.
        recommendAdapter = new RecommendAdapter(getActivity(), recommendList);
        listViewRecommend.setAdapter(recommendAdapter);
        // One Bundle is shared by every row click; each click overwrites cddId and jobId before
        // the details fragment is opened with it.
        final Bundle bundle = new Bundle();
        // The "from" argument chooses the container: "home" replaces R.id.home_frameLayout, and
        // anything else, including no arguments, replaces R.id.mine_frameLayout.
        if (getArguments() != null && "home".equals(getArguments().getString("from"))) {
            listViewRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    bundle.putString("cddId", recommendList.get(position).getCddId());
                    bundle.putString("jobId", recommendList.get(position).getJobId());
                    currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, MyRecommendDetailsFragment.class, bundle, true);
                }
            });
        } else {
            listViewRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    bundle.putString("cddId", recommendList.get(position).getCddId());
                    bundle.putString("jobId", recommendList.get(position).getJobId());
                    currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.mine_frameLayout, MyRecommendDetailsFragment.class, bundle, true);
                }
            });
        }

        // Loads the first page for the current type once the adapter exists, since onSuccess
        // notifies it.
        fetchData();
    }

    private void RefreshCompleted() {
        // Ends the refresh animation and stamps the last-updated label with the current time,
        // prefixed by the language-specific text.
        pullScroll.onRefreshComplete();
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update) +Utils.getCurrentTimeStr(getActivity()));
        } else {
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update_fanti) + Utils.getCurrentTimeStr(getActivity()));

        }
    }

    /**
     * Each of the four tab handlers follows the same steps. It highlights its own tab with an
     * app_bg background and white texts, and resets the other three to a white background with
     * app_bg counts and color_sub_text labels. It then empties the list, goes back to page 1, sets
     * type and fetches. This one selects type "1".
     */
    @OnClick(R.id.ll_recommend)
    public void onLlRecommendClicked() {
        llRecommend.setBackground(getResources().getDrawable(R.color.app_bg));
        llRecommendNum.setTextColor(getResources().getColor(R.color.color_white));
        llRecommendContent.setTextColor(getResources().getColor(R.color.color_white));

        llInterview.setBackground(getResources().getDrawable(R.color.color_white));
        llInterviewNum.setTextColor(getResources().getColor(R.color.app_bg));
        llInterviewContent.setTextColor(getResources().getColor(R.color.color_sub_text));

        llEmploy.setBackground(getResources().getDrawable(R.color.color_white));
        llEmployNum.setTextColor(getResources().getColor(R.color.app_bg));
        llEmployContent.setTextColor(getResources().getColor(R.color.color_sub_text));

        llRegister.setBackground(getResources().getDrawable(R.color.color_white));
        llRegisterNum.setTextColor(getResources().getColor(R.color.app_bg));
        llRegisterContent.setTextColor(getResources().getColor(R.color.color_sub_text));
        // Clearing and notifying before fetchData keeps rows of the previous tab from mixing with
        // the appended rows of the new one.
        recommendList.clear();
        recommendAdapter.notifyDataSetChanged();
        page=1;
        type = "1";
        fetchData();
    }

    /**
     * Selects type "2", highlighting the interview tab.
     */
    @OnClick(R.id.ll_interview)
    public void onLlInterviewClicked() {
        llRecommend.setBackground(getResources().getDrawable(R.color.color_white));
        llRecommendNum.setTextColor(getResources().getColor(R.color.app_bg));
        llRecommendContent.setTextColor(getResources().getColor(R.color.color_sub_text));

        llInterview.setBackground(getResources().getDrawable(R.color.app_bg));
        llInterviewNum.setTextColor(getResources().getColor(R.color.color_white));
        llInterviewContent.setTextColor(getResources().getColor(R.color.color_white));

        llEmploy.setBackground(getResources().getDrawable(R.color.color_white));
        llEmployNum.setTextColor(getResources().getColor(R.color.app_bg));
        llEmployContent.setTextColor(getResources().getColor(R.color.color_sub_text));

        llRegister.setBackground(getResources().getDrawable(R.color.color_white));
        llRegisterNum.setTextColor(getResources().getColor(R.color.app_bg));
        llRegisterContent.setTextColor(getResources().getColor(R.color.color_sub_text));
        recommendList.clear();
        recommendAdapter.notifyDataSetChanged();
        page=1;
        type = "2";
        fetchData();

    }

    /**
     * Selects type "3", highlighting the employ tab.
     */
    @OnClick(R.id.ll_employ)
    public void onLlEmployClicked() {
        llRecommend.setBackground(getResources().getDrawable(R.color.color_white));
        llRecommendNum.setTextColor(getResources().getColor(R.color.app_bg));
        llRecommendContent.setTextColor(getResources().getColor(R.color.color_sub_text));
        llInterview.setBackground(getResources().getDrawable(R.color.color_white));
        llInterviewNum.setTextColor(getResources().getColor(R.color.app_bg));
        llInterviewContent.setTextColor(getResources().getColor(R.color.color_sub_text));
        llEmploy.setBackground(getResources().getDrawable(R.color.app_bg));
        llEmployNum.setTextColor(getResources().getColor(R.color.color_white));
        llEmployContent.setTextColor(getResources().getColor(R.color.color_white));
        llRegister.setBackground(getResources().getDrawable(R.color.color_white));
        llRegisterNum.setTextColor(getResources().getColor(R.color.app_bg));
        llRegisterContent.setTextColor(getResources().getColor(R.color.color_sub_text));
        recommendList.clear();
        recommendAdapter.notifyDataSetChanged();
        page=1;
        type = "3";
        fetchData();

    }

    /**
     * Selects type "4", highlighting the register tab.
     */
    @OnClick(R.id.ll_register)
    public void onLlRegisterClicked() {
        llRecommend.setBackground(getResources().getDrawable(R.color.color_white));
        llRecommendNum.setTextColor(getResources().getColor(R.color.app_bg));
        llRecommendContent.setTextColor(getResources().getColor(R.color.color_sub_text));
        llInterview.setBackground(getResources().getDrawable(R.color.color_white));
        llInterviewNum.setTextColor(getResources().getColor(R.color.app_bg));
        llInterviewContent.setTextColor(getResources().getColor(R.color.color_sub_text));
        llEmploy.setBackground(getResources().getDrawable(R.color.color_white));
        llEmployNum.setTextColor(getResources().getColor(R.color.app_bg));
        llEmployContent.setTextColor(getResources().getColor(R.color.color_sub_text));
        llRegister.setBackground(getResources().getDrawable(R.color.app_bg));
        llRegisterNum.setTextColor(getResources().getColor(R.color.color_white));
        llRegisterContent.setTextColor(getResources().getColor(R.color.color_white));
        recommendList.clear();
        recommendAdapter.notifyDataSetChanged();
        page=1;
        type = "4";
        fetchData();

    }

}
