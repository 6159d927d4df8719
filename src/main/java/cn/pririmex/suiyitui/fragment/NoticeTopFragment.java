/*
 * Shows the user's messages in a pull-to-refresh scroll view and opens a detail or chat screen for
 * a tapped message. onCreateView inflates the layout, reads the company id and employee number
 * from the local user store, then sets the title, attaches NoticeAdapter over the shared
 * noticeList and loads page 1 through fetchData. Pulling down clears noticeList and restarts at
 * page 1, pulling up asks for the next page, and each accepted reply appends its messages to that
 * same list. Each request captures the pullDowns counter, so replies to requests sent before a
 * later pull-down are dropped. Tapping an item records it as read in the readIds preferences and
 * updates the unread badge in the hosting activity.
 */
package cn.pririmex.suiyitui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.NoticeAdapter;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.NoticeEntity;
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

public class NoticeTopFragment extends MrFragment implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private MyListView listView_notice;
    private PullToRefreshScrollView pullScroll;
    private NoticeAdapter noticeAdapter;
    /**
     * Only ever cleared and filled in place, never reassigned, and each change is followed by
     * notifyDataSetChanged on the adapter built over it in initData.
     */
    private List<NoticeEntity> noticeList = new ArrayList<>();
    private Fragment currentFragment;
    private String companyID;
    private String empNo;
    /**
     * One-based page number sent to the server. It is reset to 1 each time a view is built and on
     * every pull-down, and goes back by one when a request fails.
     */
    private int page = 1;
    private int pullDowns = 0;//下拉次数：下拉前发出的请求，其回复不再加入列表
    private int readNum = 0;//已读数
    /**
     * Overwritten by every accepted reply's entity.msgNum, so the badge shows the total from the
     * latest page fetched minus readNum.
     */
    private int msgNum = 0;//消息总数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notice, container, false);
        ButterKnife.bind(this, view);
        // The field keeps its value while the fragment instance outlives an earlier view, so it is
        // reset here before initData sends the first request.
        page = 1;
        listView_notice = (MyListView) view.findViewById(R.id.listView_notice);
        pullScroll = (PullToRefreshScrollView) view.findViewById(R.id.pullScroll);

        initRefreshView();
        // Must run before initData, because initData ends in fetchData, which sends empNo and
        // companyID.
        initDaoData();
        initData();
        return view;
    }


    @Override
    public void onClick(View view) {
    }

    private void initDaoData() {
        UserDao userDao = new UserDao(getActivity());
        companyID = userDao.queryUserData().getCompanyId();
        empNo = userDao.queryUserData().getEmpNo();
    }

    /**
     * 下拉栏设置
     */
    private void initRefreshView() {
        // 设置模式为上拉或者下拉刷新
        pullScroll.setMode(PullToRefreshBase.Mode.BOTH);
        // A stored language of "1", which is also the default when nothing is stored, selects the
        // first set of strings; any other value selects the _fanti strings. The same test picks
        // the title in initData and the last-updated label in RefreshCompleted.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            // The arguments (false, true) select only the bottom, pull-up loading layout, so only
            // the pull-up label is changed here.
            pullScroll.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_pull_up_label));
        } else {
            pullScroll.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_pull_up_label_fanti));
        }

        pullScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            /**
             * 从顶部下拉执行刷新操作
             * */
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //清空数据重新访问网络
                page=1;
                // Incrementing before fetchData makes every request still in flight stale.
                // Example: page 3 is loading with pullDowns at 0; a pull-down sets pullDowns to 1,
                // so that reply, carrying requestPullDowns 0, is ignored in onSuccess and a
                // failure of it no longer moves page back.
                pullDowns++;
                // Emptying the list and notifying before the request makes the old items vanish at
                // once; the reply later fills the list anew.
                noticeList.clear();
                noticeAdapter.notifyDataSetChanged();
                fetchData();
                // Ends the refresh indicator as soon as the request is sent; the reply arrives
                // later through the callbacks and updates the list by itself.
                RefreshCompleted();
            }

            /**
             * 从底部上拉执行加载更多操作
             * */
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is advanced before sending. Example: page 2 becomes 3 and the request
                // fails with no pull-down since, so onFailure sets page back to 2 and the next
                // pull-up asks for page 3 again.
                page+=1;
                fetchData();
                //刷新完成
                RefreshCompleted();
            }


        });
    }

    /**
     * 访问请求
     * */
    private void fetchData() {
        // The list is fetched by GET, with employee number, company id, one-based page and the
        // stored language as query parameters.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("empNo", empNo);
        paramMap.put("companyID", companyID);
        paramMap.put("page", page+"");
        paramMap.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        // Captured at send time so each callback can tell whether a pull-down has happened since
        // this request left.
        final int requestPullDowns = pullDowns;
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/message/list", paramMap, new HttpResponseHandler() {

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                // 请求失败：页数退回，下次上拉再取这一页
                if (requestPullDowns == pullDowns) page--;
            }
            @Override
            public void onSuccess(String response) {
                // A reply to a request sent before the latest pull-down is discarded, so an old
                // page is not appended to the freshly cleared list.
                if (requestPullDowns != pullDowns) return;
                try {
                    // The reply must carry entity.msg as an array and entity.msgNum as a string
                    // that parses to an int; a missing key or a non-numeric count throws and ends
                    // in the toast in the catch below.
                    JSONObject obj = new JSONObject(response);
                    JSONObject entityObj = obj.getJSONObject("entity");
                    JSONArray msgArray = entityObj.getJSONArray("msg");
                    msgNum=Integer.parseInt(entityObj.getString("msgNum"));
                    if (msgArray != null && msgArray.length() > 0) {
                        for (int i = 0; i < msgArray.length(); i++) {
                            JSONObject msgObject = (JSONObject) msgArray.get(i);
                            Log.e("objobj",msgObject.toString());
                            NoticeEntity noticeEntity = new NoticeEntity();
                            noticeEntity.setNoticeId(msgObject.getString("messageID"));
                            noticeEntity.setTitle(msgObject.getString("messageTitle"));
                            noticeEntity.setDate(msgObject.getString("operateTimeStr"));
                            noticeEntity.setType(msgObject.getString("messageType"));
                            // Only type "2" messages carry content and personName; other types
                            // leave them unset, and only the type "2" branch of the item click
                            // reads them.
                            if("2".equals(msgObject.getString("messageType"))){
                                noticeEntity.setContent(msgObject.getString("content"));
                                noticeEntity.setPersonName(msgObject.getString("personName"));
                            }
                            noticeList.add(noticeEntity);
                        }
                        noticeAdapter.notifyDataSetChanged();
                    } else {//没有数据的情况，就是上拉加载更多时，Page+1后没有更多的数据
                        noticeAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    showToast(e.toString());
                }
            }
        });
    }

    private void initData() {
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getString(R.string.message));
        } else {
            tvTitle.setText(getString(R.string.message_fanti));
        }
        // The list field survives when the view is rebuilt, so it is emptied before a new adapter
        // is attached and the first page is loaded into it.
        noticeList.clear();
        noticeAdapter = new NoticeAdapter(getActivity(), noticeList);
        listView_notice.setAdapter(noticeAdapter);
        listView_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                String type = noticeList.get(position).getType();

                // The read_ids entry is a comma-terminated list of "type_id" entries, for example
                // "1_4,3_7,", starting as an empty string.
                SharedPreferences sp = getActivity().getSharedPreferences("readIds", Context.MODE_PRIVATE);
                String readIdsStr = sp.getString("read_ids", "");//返回指定key的值，第二个参数是默认值
                // Whole entries are compared, so "1_4" is not taken as read when "1_42" is.
                if (!("," + readIdsStr).contains("," + noticeList.get(position).getType() + "_" + noticeList.get(position).getNoticeId() + ",")) {
                    // The new entry is appended with a trailing comma, which keeps the whole-entry
                    // match above working for the next lookup.
                    String readIdsStrNew = readIdsStr + noticeList.get(position).getType() + "_" + noticeList.get
                    (position).getNoticeId() + ",";
                    sp.edit().putString("read_ids", readIdsStrNew).commit();
                    // split drops the trailing empty string, so "1_4,3_7," counts 2 and a first
                    // tap turning "" into "1_4," counts 1.
                    readNum = readIdsStrNew.split(",").length;
                    //计算未读数
                    try {
                        // The badge lives in the hosting activity's layout under the id msgNum.
                        // Example: msgNum 5 and readNum 2 show "3" and keep it visible; when the
                        // difference reaches 0 the badge is hidden. If the activity has no such
                        // view, the exception is caught and shown as a toast.
                        TextView tvMsgNum = (TextView) getActivity().findViewById(R.id.msgNum);
                        tvMsgNum.setText(""+(msgNum-readNum));
                        if(msgNum-readNum==0){
                            tvMsgNum.setVisibility(View.GONE);
                        }else{
                            tvMsgNum.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        showToast(e.getMessage());
                    }
                }
                // Type "1" passes only the message id under annId, type "2" passes the fields
                // already held in the list item, and type "3" opens ChatFragment with an empty
                // bundle; any other type is only marked read.
                if ("1".equals(type)) {//详情
                    bundle.putString("annId", noticeList.get(position).getNoticeId());
                    currentFragment = FragmentUtils.replaceFragment
                            (getFragmentManager(), R.id.notice_frameLayout, MyNoticeDetailsFragment.class,
                            bundle, true);
                } else if ("2".equals(type)) {//审核
                    bundle.putString("title", noticeList.get(position).getTitle());
                    bundle.putString("date", noticeList.get(position).getDate());
                    bundle.putString("content", noticeList.get(position).getContent());
                    bundle.putString("personName", noticeList.get(position).getPersonName());
                    currentFragment = FragmentUtils.replaceFragment
                            (getFragmentManager(), R.id.notice_frameLayout, MyNoticeDetailsFragment.class,
                            bundle, true);
                } else if ("3".equals(type)) {//留言
                    currentFragment = FragmentUtils.replaceFragment
                            (getFragmentManager(), R.id.notice_frameLayout, ChatFragment.class, bundle, true);
                }
            }
        });
        // Loads page 1 once the adapter and click handling are in place, so the reply has an
        // adapter to notify.
        fetchData();
    }

    /**
     * Stops the refresh animation and sets the last-updated label to the current time, using the
     * same language test as the title.
     */
    private void RefreshCompleted() {
        pullScroll.onRefreshComplete();
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string
                    .current_update) + Utils.getCurrentTimeStr(getActivity()));
        } else {
            pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string
                    .current_update_fanti) + Utils.getCurrentTimeStr(getActivity()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets tvTitle to null, so the fragment does not hold its destroyed view.
        ButterKnife.unbind(this);
    }
}
