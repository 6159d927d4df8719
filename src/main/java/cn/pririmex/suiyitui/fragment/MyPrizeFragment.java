package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.PrizeAdapter;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.PrizeEntity;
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
 * Lists the user's rewards page by page with pull-to-refresh in both directions. onCreateView
 * binds the views, sets up the refresh listener, reads empNo, companyID and userID from the stored
 * user, then initData creates the adapter and fetches page 1. A pull-down resets to page 1, clears
 * prizeList and fetches again; a pull-up requests the next page. Each successful reply appends its
 * items to prizeList and notifies the adapter. pullDowns is snapshotted per request, so a reply to
 * a request sent before the latest pull-down is dropped.
 */
public class MyPrizeFragment extends MrFragment {


    private Fragment currentFragment;
    @Bind(R.id.listView_prize)
    MyListView listViewPrize;
    @Bind(R.id.pullScroll)
    PullToRefreshScrollView pullScroll;
    /**
     * Created in initData, after the refresh listener is set; the listener uses it only on a pull,
     * which can happen only after onCreateView returns.
     */
    private PrizeAdapter prizeAdapter;
    private String empNo;
    private String companyID;
    private String userID;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Handed to the adapter in initData; fetchData appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<PrizeEntity> prizeList = new ArrayList<PrizeEntity>();
    /**
     * Number of the last page requested, starting at 1; sent as the "page" parameter.
     */
    private int page = 1;
    private int pullDowns = 0;//下拉次数：下拉前发出的请求，其回复不再加入列表

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_prize, container, false);
        ButterKnife.bind(this, view);

        // Sets the title and pull labels and installs the listener before the first fetch.
        initRefreshView();

        initDaoData();
        initData();
        return view;
    }

    private void initDaoData() {
        UserDao userDao = new UserDao(getActivity());
        // Each field comes from a separate queryUserData call, so a user record must be stored.
        companyID = userDao.queryUserData().getCompanyId();
        empNo = userDao.queryUserData().getEmpNo();
        userID = userDao.queryUserData().getUserId();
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
        //设置上下拉
        pullScroll.setMode(PullToRefreshBase.Mode.BOTH);

        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getString(R.string.my_rewards));
            // The (false, true) proxy addresses only the pull-up end, so only that label is
            // changed here.
            pullScroll.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_pull_up_label));
        } else {
            tvTitle.setText(getString(R.string.my_rewards_fanti));
            pullScroll.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_pull_up_label_fanti));
        }

        pullScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting page, bumping pullDowns and clearing the list before fetching means
                // the reply rebuilds the list from page 1, and any reply still in flight is
                // ignored.
                page = 1;
                pullDowns++;
                prizeList.clear();
                prizeAdapter.notifyDataSetChanged();
                fetchData();
                // Called right after the request is sent, not when it answers, so the spinner
                // stops before the new items appear.
                RefreshCompleted();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // page moves forward before the request; onFailure moves it back. Example: page 2,
                // pull up, page 3 is requested and fails, page returns to 2, and the next pull-up
                // asks for 3 again.
                page++;
                fetchData();
                RefreshCompleted();

            }
        });
    }

    private void fetchData() {
        //获取奖品列表
        Map<String, String> param = new HashMap<String, String>();
        param.put("empNo", empNo);// 员工编号
        param.put("companyID", companyID);// 公司ID
        param.put("userID", userID);// 用户ID
        param.put("page", page + "");// 页数 默认1
        param.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));// 0表示繁体字，1表示简单字
        // Example: a request goes out with pullDowns 0, then the user pulls down (pullDowns
        // becomes 1) before it answers. Its onSuccess returns without adding items, and its
        // onFailure leaves page alone, which the pull-down already set to 1.
        final int requestPullDowns = pullDowns;

        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/gift/reward", param, new HttpResponseHandler() {
            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                // 请求失败：页数退回，下次上拉再取这一页
                if (requestPullDowns == pullDowns) page--;
            }

            @Override
            public void onSuccess(String result) {
                if (requestPullDowns != pullDowns) return;
                try {

                    JSONObject object = new JSONObject(result);
                    String msg = object.getString("msg");
                    // Any other message is dropped silently; the list stays as it was.
                    if ("success".equals(msg)) {
                        JSONObject entity = new JSONObject(result).getJSONObject("entity");
                        JSONArray pdList = entity.getJSONArray("pdList");
                        if (pdList != null) {
                            // An empty page still notifies the adapter, so a list cleared by a
                            // pull-down is redrawn empty.
                            if (pdList.length() > 0) {
                                for (int i = 0; i < pdList.length(); i++) {

                                    JSONObject obj = (JSONObject) pdList.get(i);

                                    PrizeEntity prizeEntity = new PrizeEntity();

                                    prizeEntity.setPrizeId(obj.getString("id"));
                                    prizeEntity.setTitle(obj.getString("giftName"));
                                    prizeEntity.setScore(obj.getString("usePoints"));
                                    prizeEntity.setDate(obj.getString("getTimeStr"));
                                    prizeEntity.setIsGet(obj.getString("isGet"));
                                    // Image URL is ConnectionIP.PIC_API followed by the gift's
                                    // picture id.
                                    prizeEntity.setUrl(ConnectionIP.PIC_API + obj.getString("giftPictureID"));
                                    prizeList.add(prizeEntity);
                                }
                                prizeAdapter.notifyDataSetChanged();
                            } else {
                                prizeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    // A missing key or a bad JSON reply shows a toast with the exception text;
                    // items added before the failure stay in the list.
                    showToast(e.toString());
                }
            }
        });
    }

    private void initData() {

        // Empties the list before the adapter first sees it, so the first fetch starts from
        // nothing.
        prizeList.clear();

        prizeAdapter = new PrizeAdapter(getActivity(), prizeList);
        listViewPrize.setAdapter(prizeAdapter);

        fetchData();

    }

    /**
     * Ends the pull animation and stamps the last-updated label with the current time, using the
     * string set chosen by the language preference.
     */
    private void RefreshCompleted() {

        pullScroll.onRefreshComplete();
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update) + Utils
                    .getCurrentTimeStr(getActivity()));
        } else {
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update_fanti) + Utils
                    .getCurrentTimeStr(getActivity()));
        }
    }

}
