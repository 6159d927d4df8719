/*
 * Shows a paged list of push messages for the current user, loaded from yt_api/push inside a
 * pull-to-refresh scroll view. onCreateView binds the views and sets the refresh label and title
 * from the "language" preference. It then reads the employee and company ids from UserDao,
 * attaches the adapter over pushList and requests page 1. Pull-down empties the list and restarts
 * at page 1, while pull-up asks for the next page; each reply appends to pushList and notifies the
 * adapter. page and pullDowns are shared by the refresh listener and the HTTP callbacks, and each
 * request captures pullDowns so that replies made stale by a later pull-down are dropped.
 */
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
import cn.pririmex.suiyitui.adapter.PushAdapter;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.PushEntity;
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

public class MyPushFragment extends MrFragment {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.listView_push)
    MyListView listViewPush;
    @Bind(R.id.pullScroll)
    PullToRefreshScrollView pullScroll;
    /**
     * Handed to PushAdapter in initData; fetchData appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<PushEntity> pushList = new ArrayList<>();
    private PushAdapter pushAdapter;
    private Fragment currentFragment;
    /**
     * This is the 1-based page sent to yt_api/push. Pull-down resets it to 1, each pull-up adds
     * one and a failed request takes one off.
     */
    private int page = 1;
    private int pullDowns = 0;//下拉次数：下拉前发出的请求，其回复不再加入列表
    /**
     * Read once from the stored user record in initDaoData and sent with every request, so it must
     * be set before the first fetchData.
     */
    private String companyID;
    private String empNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.push, container, false);
        ButterKnife.bind(this, view);
        // Order matters: views are bound first because initRefreshView writes the title, and
        // initDaoData must fill empNo and companyID before initData starts the first request.
        initRefreshView();
        initDaoData();
        initData();
        return view;
    }

    private void initDaoData() {
        UserDao userDao = new UserDao(getActivity());
        companyID = userDao.queryUserData().getCompanyId();
        empNo = userDao.queryUserData().getEmpNo();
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

    /**
     * 刷新控件
     */
    private void initRefreshView() {
        pullScroll.setMode(PullToRefreshBase.Mode.BOTH);
        // Language "1", which is also the default when the preference is unset, selects the first
        // string set; any other value uses the _fanti strings.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")){
            //上拉刷新样式
            pullScroll.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_pull_up_label));
            tvTitle.setText(getString(R.string.push));//推送
        }else {
            pullScroll.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_pull_up_label_fanti));
            tvTitle.setText(getString(R.string.push_fanti));//推送
        }
        //滑动监听
        pullScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //下拉自动刷新
                page = 1;
                // Besides dropping their rows, this stops failures of earlier requests from
                // decrementing the page that was just reset to 1.
                pullDowns++;
                // The list is emptied before the request, so the screen stays blank until page 1
                // arrives.
                pushList.clear();
                pushAdapter.notifyDataSetChanged();
                fetchData();
                // fetchData only starts the request, so the indicator closes before the response
                // arrives. The rows come later, in onSuccess.
                RefreshCompleted();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //上拉自动刷新
                page++;
                // Example: after page 1 loads, a pull-up asks for page 2. If that request fails
                // with no pull-down in between, onFailure sets page back to 1, and the next
                // pull-up asks for page 2 again.
                fetchData();
                RefreshCompleted();
            }
        });

    }

    /**
     * 获得数据
     */
    private void fetchData() {
        Map<String, String> params = new HashMap<>();
        params.put("empNo",empNo);
        params.put("companyID",companyID);
        params.put("page",""+page);
        params.put("language", PreferencesUtils.getString(getActivity(),"language","1"));
        // Snapshot of pullDowns at send time; both callbacks compare it with the current value to
        // tell whether a pull-down happened meanwhile.
        final int requestPullDowns = pullDowns;
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/push", params, new HttpResponseHandler() {
            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                if (requestPullDowns == pullDowns) page--;
            }

            @Override
            public void onSuccess(String result) {
                // Example: a page-2 request sent with pullDowns 0 returns after a pull-down raised
                // it to 1. Its rows are skipped so they do not mix into the fresh page-1 list.
                if (requestPullDowns != pullDowns) return;
                try {
                    // Only a reply whose msg is "success" is read; any other msg leaves the list
                    // unchanged. The body is parsed twice, once for msg and once for entity.
                    if ("success".equals(new JSONObject(result).getString("msg"))) {
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("entity");
                        JSONArray jsonArray = jsonObject.getJSONArray("prList");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Each item needs title, operateTimeStr, pushname and content.
                            // getString throws on a missing key, the catch below shows it as a
                            // toast, and items added before the bad one stay in the list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject itemObject = (JSONObject) jsonArray.get(i);
                                PushEntity pushEntity = new PushEntity();
                                pushEntity.setTitle(itemObject.getString("title"));
                                pushEntity.setDate(itemObject.getString("operateTimeStr"));
                                pushEntity.setPushName(itemObject.getString("pushname"));
                                pushEntity.setContent(itemObject.getString("content"));
                                pushList.add(pushEntity);
                            }
                            pushAdapter.notifyDataSetChanged();
                        } else {
                            pushAdapter.notifyDataSetChanged();
                        }

                    }
                } catch (Exception e) {
                    showToast(e.toString());
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Clearing first keeps the list empty when the view is recreated on the same fragment
        // instance, which still holds its old pushList.
        pushList.clear();
        pushAdapter = new PushAdapter(getActivity(), pushList);
        listViewPush.setAdapter(pushAdapter);
        //刷新数据
        fetchData();
    }

    /**
     * 刷新完成
     */
    private void RefreshCompleted() {
        // Runs right after fetchData starts a request, so the last-updated label records when the
        // pull happened, not when the data arrived.
        pullScroll.onRefreshComplete();
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")){
            //上次更新时间的字符串
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update) + Utils.getCurrentTimeStr(getActivity()));
        }else {
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update_fanti) + Utils.getCurrentTimeStr(getActivity()));
        }
    }
}
