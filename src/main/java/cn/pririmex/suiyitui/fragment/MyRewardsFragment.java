/*
 * Shows the current user's reward balance and a paged list of reward entries from
 * yt_api/amount/mine inside a pull-to-refresh scroll view, and opens WithdrawActivity once the
 * balance reaches the server's minimum. onCreateView binds the views, configures the refresh
 * control, loads the employee, company and user ids from UserDao, localizes the labels and
 * attaches the adapter. It then makes the first request and registers for withdraw-success events.
 * Pull-down and a withdraw-success event both reset to page 1 and empty rewardsList, while pull-up
 * asks for the next page. Each successful reply replaces awardsCount and minAmount, appends its
 * entries and notifies the adapter, and pullDowns lets stale replies be discarded.
 */
package cn.pririmex.suiyitui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.activity.WithdrawActivity;
import cn.pririmex.suiyitui.adapter.RewardsAdapter;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.event.WithdrawSuccessEvent;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.RewardsEntity;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshBase;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshScrollView;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;
import cn.pririmex.suiyitui.utils.Utils;
import cn.pririmex.suiyitui.view.MyListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 我的奖励
 * <p>
 */
public class MyRewardsFragment extends MrFragment {

    @Bind(R.id.listView_rewards)
    MyListView listViewRewards;
    @Bind(R.id.pullScroll)
    PullToRefreshScrollView pullScroll;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_yuan)
    TextView tvYuan;
    @Bind(R.id.tv_reward_detail)
    TextView tvRewardDetail;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_menu)
    ImageView btnMenu;
    @Bind(R.id.toolbar)
    FrameLayout toolbar;
    @Bind(R.id.my_rewards_awardsCount)
    TextView myRewardAwardsCount;
    @Bind(R.id.tv_withdraw)
    TextView tvWthdraw;
    private RewardsAdapter rewardsAdapter;
    private List<RewardsEntity> rewardsList = new ArrayList<>();
    /**
     * 1-based page sent as "page": reset to 1 by a pull-down or a withdraw-success event, raised
     * by pull-up, and lowered again when a request fails.
     */
    private int pageNo = 1;
    private int pullDowns = 0;//下拉次数：下拉前发出的请求，其回复不再加入列表
    private String empNo;
    private String companyID;
    private String userid;
    private Fragment currentFragment;
    /**
     * Balance string from the latest successful reply. It stays null until one arrives, which
     * makes the withdraw click do nothing.
     */
    private String awardsCount;
    /**
     * Smallest withdrawable amount from the latest reply; 0 until then.
     */
    private int minAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_rewards, container, false);
        ButterKnife.bind(this, view);
        initRefreshView();
        initDaoData();
        initData();
        // fetchData runs here rather than in initData, after initDaoData so the ids are set.
        // initData must come first because onSuccess calls rewardsAdapter.
        fetchData();

        //提现
        tvWthdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no reply yet there is no balance to check, so the tap is ignored.
                if (StringUtils.isEmpty(awardsCount)) return;
                // Example: with minAmount 50, a balance of "30" shows the too-small toast and
                // returns, while "80" opens WithdrawActivity with both values as extras.
                if (Integer.parseInt(awardsCount) < minAmount) {
                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")){
                        ToastUtils.showToast(getActivity(), "提现金额不能小于" + minAmount + "元");
                    }else {
                        ToastUtils.showToast(getActivity(), "提現金額不能小於" + minAmount + "元");
                    }

                    return;
                }
                startActivity(new Intent(getActivity(), WithdrawActivity.class)
                        .putExtra("awardsCount", awardsCount)
                        .putExtra("minAmount", minAmount));
            }
        });
        // Registered last and unregistered in onDestroyView, so events arrive only while the views
        // are bound.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 获得数据
     */
    private void fetchData() {
        // The outer catch only covers building and sending the request; errors while parsing the
        // reply are handled inside onSuccess.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("empNo", empNo);
            params.put("companyID", companyID);
            params.put("userid", userid);
            params.put("page", pageNo + "");
            params.put("language",PreferencesUtils.getString(getActivity(),"language","1"));
            final int requestPullDowns = pullDowns;
            HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/amount/mine", params, new HttpResponseHandler() {
                @Override
                public void onSuccess(String result) {
                    // The user may have left before the reply: the views are unbound then.
                    if (getActivity() == null || myRewardAwardsCount == null) return;
                    // A reply sent before the latest reset, whether a pull-down or a withdraw, is
                    // ignored entirely, including its balance.
                    if (requestPullDowns != pullDowns) return;
                    try {
                        if (new JSONObject(result).getString("msg").equals("success")) {
                            JSONObject jsonObject = new JSONObject(result).getJSONObject("entity");
                            // minAmount and awardsCount are replaced on every successful page, not
                            // only page 1, so the balance shown follows the newest reply.
                            minAmount = jsonObject.getInt("minAmount");
                            awardsCount = jsonObject.getString("awardsCount");
                            myRewardAwardsCount.setText(awardsCount);
                            // getJSONArray throws if amountDetailResp is missing; no row is added
                            // then, but the balance above has already been updated, and the catch
                            // shows the message as a toast.
                            JSONArray scoreDetailRespList = jsonObject.getJSONArray("amountDetailResp");
                            if (scoreDetailRespList != null && scoreDetailRespList.length() > 0) {
                                for (int i = 0; i < scoreDetailRespList.length(); i++) {
                                    RewardsEntity rewardEntity = new RewardsEntity();
                                    // The title is a localized prefix followed by candidateName;
                                    // the language preference is read again for every entry.
                                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")){
                                        rewardEntity.setTitle(getString(R.string.recommend)
                                                + (((JSONObject) scoreDetailRespList.get(i)).getString("candidateName")));
                                    }else {
                                        rewardEntity.setTitle(getString(R.string.recommend_fanti)
                                                + (((JSONObject) scoreDetailRespList.get(i)).getString("candidateName")));
                                    }
                                    rewardEntity.setDate((((JSONObject) scoreDetailRespList.get(i)).getString("occurrenceTime")));
                                    rewardEntity.setScore((((JSONObject) scoreDetailRespList.get(i)).getString("awardsAmount")));
                                    // The amount is stored as a string through setScore, while
                                    // type is read as an int.
                                    rewardEntity.setType((((JSONObject) scoreDetailRespList.get(i)).getInt("type")));
                                    rewardsList.add(rewardEntity);
                                }
                            }
                            // The adapter is notified even when the page brought no entries, for
                            // example a pull-up past the last page, which leaves the rows as they
                            // were.
                            rewardsAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        showToast(e.getMessage());
                    }
                }

                // Network failures leave the balance, the limit and the list as they were; the page
                // goes back, so the next pull-up asks for it again.
                @Override
                public void onFailure(Request request, IOException e) {
                    if (requestPullDowns == pullDowns) pageNo--;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDaoData() {
        UserDao userDao = new UserDao(getActivity());
        // All three ids come from the stored user record and go into every request, so initDaoData
        // must run before fetchData.
        empNo = userDao.queryUserData().getEmpNo();
        companyID = userDao.queryUserData().getCompanyId();
        userid = userDao.queryUserData().getUserId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the register at the end of onCreateView; a later onCreateView registers
        // again.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        getActivity().onBackPressed();
    }

    /**
     * 刷新view
     */
    private void initRefreshView() {
        pullScroll.setMode(PullToRefreshBase.Mode.BOTH);
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")){
            //上拉刷新样式
            pullScroll.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_pull_up_label));
        }else {
            //上拉刷新样式
            pullScroll.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_pull_up_label_fanti));
        }

        //滑动监听
        pullScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //下拉自动刷新
                pageNo = 1;
                pullDowns++;
                rewardsList.clear();
                rewardsAdapter.notifyDataSetChanged();
                fetchData();
                // Closes the indicator while the request is still running; the rows and balance
                // arrive later in onSuccess.
                RefreshCompleted();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //上拉自动刷新
                pageNo = pageNo + 1;
                // Nothing checks for a last page: pull-ups keep raising pageNo, and an empty reply
                // adds nothing.
                fetchData();
                RefreshCompleted();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Language "1", also the default, picks the first set of strings; any other value picks
        // the _fanti ones.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")){
            tvTitle.setText(getString(R.string.mine_awards));//我的奖励
            tvTotal.setText(getString(R.string.total));//奖励总额
            tvYuan.setText(getString(R.string.yuan));//元
            tvRewardDetail.setText(getString(R.string.reward_detail));//奖励详情
            tvWthdraw.setText(getString(R.string.wthd));
        }else {
            tvTitle.setText(getString(R.string.mine_awards_fanti));//我的奖励
            tvTotal.setText(getString(R.string.total_fanti));//奖励总额
            tvYuan.setText(getString(R.string.yuan_fanti));//元
            tvRewardDetail.setText(getString(R.string.reward_detail_fanti));//奖励详情
            tvWthdraw.setText(getString(R.string.wthdraw_fanti));
        }

        // The withdraw action shows only when the stored "withDraw" flag is exactly 0; the default
        // -1 and any other value hide it.
        if (PreferencesUtils.getInt(getActivity(), "withDraw", -1) == 0) {
            tvWthdraw.setVisibility(View.VISIBLE);
        } else {
            tvWthdraw.setVisibility(View.GONE);
        }

        rewardsList.clear();
        rewardsAdapter = new RewardsAdapter(getActivity(), rewardsList);
        listViewRewards.setAdapter(rewardsAdapter);
        // Notified right away so the list shows empty until the first reply arrives.
        rewardsAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新完成
     */
    private void RefreshCompleted() {
        // The last-updated label records when the pull happened, not when the data arrived.
        pullScroll.onRefreshComplete();
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")){
            //上次更新时间的字符串
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update) + Utils.getCurrentTimeStr(getActivity()));
        }else {
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update_fanti) + Utils.getCurrentTimeStr(getActivity()));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawSuccessEvent(WithdrawSuccessEvent event) {
        // A completed withdrawal changes the balance, so the screen reloads from page 1 like a
        // pull-down, but without touching the refresh indicator.
        pageNo = 1;
        pullDowns++;
        rewardsList.clear();
        rewardsAdapter.notifyDataSetChanged();
        fetchData();
    }

}
