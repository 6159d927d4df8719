/*
 * Shows the gift exchange screen: it reads the user's ids from UserDao, fetches pages of gifts
 * from the yt_api/gift endpoint, and fills a two-column grid and the remaining-points label. One
 * list instance is shared with ExchangeAdapter, so each response is appended to it and the grid is
 * redrawn through notifyDataSetChanged. Pull-down resets to page 1 and clears the list, while
 * pull-up asks for the next page. Tapping a gift or the my-prize image replaces home_frameLayout
 * with a detail or prize fragment. The stored language value picks between the simplified and the
 * _fanti strings and is also sent to the server.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.ExchangeAdapter;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.PrizeEntity;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshBase;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshScrollView;
import cn.pririmex.suiyitui.utils.FragmentUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExchangeFragment extends MrFragment {
    private ExchangeAdapter adapter;
    private Fragment currentFragment;


    /**
     * Filled by initDaoData before the first fetch and sent as empNo, companyID and userID on
     * every request.
     */
    private String companyID, empNo,userid;

    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.pullScroll)
    PullToRefreshScrollView pullScroll;
    @Bind(R.id.exchange_gridView)
    GridView exchangeGridView;
    @Bind(R.id.exchange_leftpoints)
    TextView exchangeLeftpoints;
    @Bind(R.id.to_mine_prize)
    ImageView toMinePrize;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_current)
    TextView tvCurrent;
    @Bind(R.id.tv_ge)
    TextView tvGe;
    @Bind(R.id.iv_integral)
    ImageView ivIntegral;
    /**
     * The same instance is handed to ExchangeAdapter, so it must be changed in place with clear
     * and add, not reassigned, or the grid would stop seeing the data; item clicks also index into
     * it by grid position.
     */
    private List<PrizeEntity> list = new ArrayList<>();
    /**
     * One-based page number sent with each request; after two pull-ups the request carries page 3,
     * and its gifts are appended after those of pages 1 and 2.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange, container, false);
        // Binding must come before the init calls below, because each of them touches the bound
        // views.
        ButterKnife.bind(this, view);
        // Reset because the fragment instance can outlive its view, so a recreated view starts
        // again from the first page.
        page = 1;
        initRefreshView();
        // Loads the ids before initData, whose fetchData call puts them into the request
        // parameters.
        initDaoData();
        initData();
        return view;
    }

    @OnClick(R.id.to_mine_prize)
    public void minePrize() {
        currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, MyPrizeFragment.class, null, true);

    }

    private void initRefreshView() {
        // BOTH enables the pull-down and pull-up gestures that the listener below handles.
        pullScroll.setMode(PullToRefreshBase.Mode.BOTH);
        // A stored language of "1", which is also the default when none is saved, selects the
        // simplified label; any other value, say "2", selects the _fanti one. Only the pull-up
        // end's loading layout gets this label.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language","1"),"1")){
            pullScroll.getLoadingLayoutProxy(false,true).setPullLabel(getString(R.string.pull_to_pull_up_label));
        }else {
            pullScroll.getLoadingLayoutProxy(false,true).setPullLabel(getString(R.string.pull_to_pull_up_label_fanti));
        }
        pullScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                // Clearing and notifying before the request leaves the grid empty until page 1
                // arrives, rather than appending page 1 after the old items.
                list.clear();
                adapter.notifyDataSetChanged();
                fetchData();
                // Runs right after the request is issued, not when its response arrives.
                RefreshCompleted();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // No upper bound is checked here; only pull-down sets the page back.
                page += 1;
                fetchData();
                RefreshCompleted();
            }
        });
    }

    private void initDaoData() {
        UserDao dao = new UserDao(getActivity());
        // Each id is read from a separate queryUserData call.
        companyID = dao.queryUserData().getCompanyId();
        empNo = dao.queryUserData().getEmpNo();
        userid = dao.queryUserData().getUserId();
    }

    private void initData() {
        //默认是简体中文
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getResources().getString(R.string.exchange));
            tvCurrent.setText(getResources().getString(R.string.current));
            tvGe.setText(getResources().getString(R.string.ge));
            ivIntegral.setImageResource(R.drawable.integration_img);
        } else {
            tvTitle.setText(getResources().getString(R.string.exchange_fanti));
            tvCurrent.setText(getResources().getString(R.string.current_fanti));
            tvGe.setText(getResources().getString(R.string.ge_fanti));
            ivIntegral.setImageResource(R.drawable.integration_img_fanti);
        }

        // Emptied before the adapter is built, so a recreated view does not show items from an
        // earlier one.
        list.clear();
        adapter = new ExchangeAdapter(getActivity(), list);
        exchangeGridView.setAdapter(adapter);
        exchangeGridView.setNumColumns(2);
        //gridview点击事件
        exchangeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                Bundle bundle = new Bundle();
                // position maps straight to list because the adapter renders this same list; the
                // gift id reaches CommodityDetailFragment under the key giftId.
                bundle.putString("giftId",list.get(position).getPrizeId());
                Fragment fragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, CommodityDetailFragment.class, bundle, true);
                currentFragment = fragment;
            }
        });
        fetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, pairing with the bind in onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        // Only btn_back is routed here; any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.btn_back:
                getActivity().onBackPressed();
                break;
        }
    }
    //查询礼品数据
    private void fetchData() {
        Map<String, String> params = new HashMap<>();
        params.put("empNo", empNo);
        params.put("companyID", companyID);
        params.put("userID", userid);
        // Page and language go as strings, so page 2 is sent as "2".
        params.put("page", page + "");
        params.put("language",PreferencesUtils.getString(getActivity(), "language", "1"));
        String url = ConnectionIP.BASE_URL + "yt_api/gift";
        HttpClient.get(getActivity(), url, params, new HttpResponseHandler() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Failure is left to the base handler; the list and the labels keep their previous
                // contents.
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(String body) {
                try {
                    //返回msg=success表示正常
                    JSONObject responseObject = new JSONObject(body);
                    // Any other msg value leaves the list and the points label untouched, and
                    // nothing is shown to the user.
                    if ("success".equals(responseObject.getString("msg"))) {
                        JSONObject entity = new JSONObject(body).getJSONObject("entity");
                        exchangeLeftpoints.setText(entity.getString("leftPoint")); //当前剩余积分
                        JSONArray jsonArray = entity.getJSONArray("giftListResp");
                        if (null != jsonArray && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                PrizeEntity prize = new PrizeEntity();
                                prize.setPrizeId(object.getString("giftID"));
                                prize.setTitle(object.getString("giftName"));
                                prize.setScore(object.getString("giftPoints"));
                                // The image URL is PIC_API with the picture id appended directly.
                                prize.setUrl(ConnectionIP.PIC_API+ object.getString("giftPictureID"));
                                list.add(prize);
                            }
                            // Items were appended, so on pull-up the grid grows by this page's
                            // gifts.
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty array still notifies, which matters after pull-down, where
                            // the list was cleared before the request.
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Any parsing error, such as a missing key, is shown as a toast with the
                    // exception text; items added before the error stay in the list without a
                    // notify.
                    showToast(e.toString());
                }
            }
        });
    }

    /**
     * Ends the refresh animation and stamps the loading layouts with the current time, labelled in
     * the language chosen the same way as in initRefreshView.
     */
    private void RefreshCompleted() {
        pullScroll.onRefreshComplete();
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language","1"),"1")){
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update) + Utils.getCurrentTimeStr(getActivity()));
        }else {
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update_fanti) + Utils.getCurrentTimeStr(getActivity()));
        }
    }

}
