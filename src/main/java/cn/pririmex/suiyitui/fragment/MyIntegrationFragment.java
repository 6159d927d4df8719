/*
 * Shows the user's remaining points and a paged list of point records from the point/mine
 * endpoint, with pull-down to reload and pull-up to load the next page. page and pullDowns are
 * shared between the refresh listener and the response callbacks: pull-down resets page to 1,
 * empties the list and bumps pullDowns, while pull-up bumps page. Each fetchData tags its request
 * with the pullDowns value at send time, and responses from an older value are dropped.
 * onCreateView sets up the refresh view first, then loads user data, then labels and the first
 * page.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.IntegrationAdapter;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.IntegrationEntity;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshBase;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshScrollView;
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

/**
 * 积分管理
 */

public class MyIntegrationFragment extends MrFragment {
    @Bind(R.id.listView_integration)
    MyListView listViewIntegration;
    @Bind(R.id.pullScroll)
    PullToRefreshScrollView pullScroll;
    @Bind(R.id.integration_leftPoints)
    TextView integrationLeftPoints;//剩余的积分
    @Bind(R.id.tv_title)
    TextView tvTitle;//标题
    @Bind(R.id.tv_current)
    TextView tvCurrent;//当前
    @Bind(R.id.tv_ge)
    TextView tvGe;//个
    @Bind(R.id.tv_integral_detail)
    TextView tvIntegralDetail;//积分明细
    @Bind(R.id.iv_integral)
    ImageView ivIntegral;//Background with number
    private Fragment currentFragment;
    private IntegrationAdapter integrationAdapter;
    /**
     * Owned by this fragment and shared with integrationAdapter, so every change to it must be
     * followed by notifyDataSetChanged.
     */
    private List<IntegrationEntity> integrationList = new ArrayList<IntegrationEntity>();
    /**
     * The page number the next fetchData requests; it starts at 1, goes up on pull-up, back to 1
     * on pull-down, and down by one after a failure of a current request.
     */
    private int page = 1;
    private int pullDowns = 0;//下拉次数：下拉前发出的请求，其回复不再加入列表
    /**
     * empNo, companyID and userid are read once from the local user record and sent as query
     * parameters on every page request.
     */
    private String empNo;
    private String companyID;
    private String userid;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_integration, container, false);
        ButterKnife.bind(this, view);
        initRefreshView();
        // The progress shown here is dismissed in both response callbacks of the first fetch.
        HttpClient.showProgress(getActivity());
        initDaoData();
        initData();
        return view;
    }

    private void initDaoData() {
        UserDao userDao = new UserDao(getActivity());
        empNo = userDao.queryUserData().getEmpNo();
        companyID = userDao.queryUserData().getCompanyId();
        userid = userDao.queryUserData().getUserId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        getActivity().onBackPressed();
    }

    private void initRefreshView() {
        // Mode BOTH enables pulling from either end, and only the bottom loading label gets the
        // localized pull text here.
        pullScroll.setMode(PullToRefreshBase.Mode.BOTH);
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            pullScroll.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_pull_up_label));
        } else {
            pullScroll.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_pull_up_label_fanti));
        }
        pullScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Reloading starts over: page 1, an empty list, and a new pullDowns value so
                // replies to requests sent before this pull are ignored.
                page = 1;
                pullDowns++;
                integrationList.clear();
                // The list is emptied and the adapter told right away, so the old rows disappear
                // before the first page comes back.
                integrationAdapter.notifyDataSetChanged();
                fetchData();
                // RefreshCompleted runs right after sending the request, not when the reply
                // arrives, so the pull indicator closes while the data may still be loading.
                RefreshCompleted();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is raised before sending; if this request fails while still current,
                // onFailure lowers it again.
                page++;
                fetchData();
                RefreshCompleted();
            }
        });
    }

    private void initData() {
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getResources().getString(R.string.my_integral));
            tvCurrent.setText(getResources().getString(R.string.current));
            tvGe.setText(getResources().getString(R.string.ge));
            tvIntegralDetail.setText(getResources().getString(R.string.integral_detail));
            ivIntegral.setImageResource(R.drawable.integration_img);
        } else {
            tvTitle.setText(getResources().getString(R.string.my_integral_fanti));
            tvCurrent.setText(getResources().getString(R.string.current_fanti));
            tvGe.setText(getResources().getString(R.string.ge_fanti));
            tvIntegralDetail.setText(getResources().getString(R.string.integral_detail_fanti));
            ivIntegral.setImageResource(R.drawable.integration_img_fanti);
        }
        // The adapter is created here, after initRefreshView set the listener, so a pull before
        // this point would find integrationAdapter still null.
        integrationAdapter = new IntegrationAdapter(getActivity(), integrationList);
        listViewIntegration.setAdapter(integrationAdapter);
        integrationList.clear();
        fetchData();
    }

    private void fetchData() {
        Map<String, String> params = new HashMap<>();
        params.put("empNo", empNo);
        params.put("companyID", companyID);
        params.put("userid", userid);
        params.put("page", page + "");
        params.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        // Captures the reload count at send time. Example: a pull-up sends page 2 with pullDowns
        // 0, then a pull-down makes pullDowns 1 and page 1; when the page-2 reply arrives, 0 is
        // not 1, so it is dropped, and on failure page is left at 1.
        final int requestPullDowns = pullDowns;
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/point/mine", params, new HttpResponseHandler() {
            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                // The progress is dismissed on every failure, even for a request that is no longer
                // current.
                HttpClient.dismissProgress();
                // 请求失败：页数退回，下次上拉再取这一页
                if (requestPullDowns == pullDowns) page--;
            }

            @Override
            public void onSuccess(String result) {
                HttpClient.dismissProgress();
                // The progress is dismissed before this check, so a dropped reply still closes it.
                if (requestPullDowns != pullDowns) return;
                try {
                    String msg = new JSONObject(result).getString("msg");
                    // Only a "msg" of "success" changes anything; any other value leaves the list
                    // and the points text as they were.
                    if ("success".equals(msg)) {
                        JSONObject entity = new JSONObject(result).getJSONObject("entity");
                        // The points text is read in its own try, so a missing or bad "leftPoints"
                        // is logged and the records below are still added.
                        try {
                            String leftPoints = entity.get("leftPoints").toString();
                            integrationLeftPoints.setText(leftPoints);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        JSONArray pdList = entity.getJSONArray("pdList");
                        // Rows are appended to the end, so each page lands after the earlier ones.
                        // An empty pdList adds nothing, but the adapter is notified either way.
                        if (pdList != null && pdList.length() > 0) {
                            for (int i = 0; i < pdList.length(); i++) {
                                JSONObject json = (JSONObject) pdList.get(i);
                                IntegrationEntity integrationEntity = new IntegrationEntity();
                                integrationEntity.setTitle(json.getString("detail"));
                                integrationEntity.setDate(json.getString("occurrenceTimeStr"));
                                integrationEntity.setType(json.getString("type"));
                                integrationEntity.setScore(json.getString("points"));
                                integrationList.add(integrationEntity);
                            }
                            integrationAdapter.notifyDataSetChanged();
                        } else {
                            integrationAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Any missing key or wrong type in the reply ends here; rows added before the
                    // error stay in the list.
                    showToast(e.toString());
                }
            }
        });
    }

    // 刷新完成
    private void RefreshCompleted() {
        // Closes the pull indicator and sets the last-updated label to the localized prefix
        // followed by the current time from Utils.
        pullScroll.onRefreshComplete();
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update) + Utils.getCurrentTimeStr(getActivity()));
        } else {
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update_fanti) + Utils.getCurrentTimeStr(getActivity()));
        }
    }
}
