/*
 * Shows a consultation chat. When the view is created, it reads the user's empNo, companyID and
 * name from the local user table and requests the newest question list. Each entry is turned into
 * a Msg and added to msgList, which backs the MsgAdapter on the pull-to-refresh list. Pulling down
 * lowers the shared page counter and prepends that older page, while sending a message appends it
 * locally first and then posts it to the add endpoint. Every user-visible text is chosen by the
 * stored language preference: "1" selects one string set and any other value selects the other.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.MsgAdapter;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.Msg;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshBase;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshListView;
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
import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends MrFragment {
    @Bind(R.id.pullScroll)
    PullToRefreshListView pullScroll;
    @Bind(R.id.chat_input)
    EditText chatInput;
    @Bind(R.id.send)
    ImageView send;
    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * The adapter is created in onCreateView over msgList itself, so each callback changes the
     * list in place and then calls notifyDataSetChanged.
     */
    private MsgAdapter adapter;
    /**
     * The list is kept oldest first: history pages are inserted at index 0, and the newest page
     * and sent messages are appended at the end.
     */
    private List<Msg> msgList = new ArrayList<>();
    private String empNo, companyID, name;
    /**
     * The first response overwrites this with the server's maxPage, and each pull lowers it by one
     * before a request. Example: with maxPage 3, successive pulls request pages 2, 1 and 0; after
     * that, page is 0, so pulls only end the refresh animation.
     */
    private int page = 1;
    private Fragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        ButterKnife.bind(this, view);
        // This must run before onlyFetchData, because the request parameters read empNo and
        // companyID.
        initDaoData();
        initRefreshView();
        // A view built again (after the back stack) reloads the newest page into an empty list.
        msgList.clear();
        adapter = new MsgAdapter(getActivity(), R.layout.item_msg, msgList);
        pullScroll.setAdapter(adapter);
        onlyFetchData();
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getResources().getString(R.string.mine_consultation));
            } else {
            tvTitle.setText(getResources().getString(R.string.mine_consultation_fanti));

        }
        return view;
    }

    /**
     * Loads the entries returned for an empty page parameter, appends them, and sets page from
     * maxPage so that pull-down can walk backwards from it.
     */
    private void onlyFetchData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("empNo", empNo);
        maps.put("companyID", companyID);
        maps.put("page", "");
        maps.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/question/list", maps, new HttpResponseHandler() {
            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(String resultJsonStr) {
                try {
                    String mCode = new JSONObject(resultJsonStr).getString("code");
                    // The result is discarded, but getString still throws if "msg" is absent, and
                    // that exception ends up in the toast below.
                    new JSONObject(resultJsonStr).getString("msg");
                    if ("1".equals(mCode)) {
                        JSONObject object = new JSONObject(resultJsonStr).getJSONObject("entity");
                        JSONArray array = object.getJSONArray("ques");
                        // A maxPage that is not an integer throws NumberFormatException here,
                        // before any entry is added.
                        page = Integer.parseInt(object.getString("maxPage"));
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = (JSONObject) array.get(i);
                                // Status "0" becomes Msg type 1, the same type used for locally
                                // sent text, and status "1" becomes type 0; any other status is
                                // skipped.
                                if ("0".equals(obj.getString("status"))) {
                                    Msg msg = new Msg(obj.getString("question"), 1);
                                    msgList.add(msg);
                                } else if ("1".equals(obj.getString("status"))) {
                                    Msg msg = new Msg(obj.getString("question"), 0);
                                    msgList.add(msg);
                                }

                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // This scrolls to the newest entry; with an empty list, the position
                        // passed is -1.
                        pullScroll.getRefreshableView().setSelection(msgList.size() - 1);
                    }
                } catch (Exception e) {
                    showToast(e.toString());
                }
            }
        });
    }

    private void initRefreshView() {
        // Only the top pull is enabled, so onPullUpToRefresh is never expected to do anything.
        pullScroll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The guard stops the counter at 0, so it never goes negative.
                if (page > 0) {
                    page--;
                    fetchHistoryMsg();
                }
                try {
                    // The indicator is closed after 200 ms whether or not the history request has
                    // returned. The Handler posts to the looper of the thread running this
                    // callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RefreshCompleted();
                        }
                    }, 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    /**
     * Requests the page currently held in page and prepends its entries in server order, with the
     * same status-to-type mapping as onlyFetchData. Unlike onlyFetchData, it does not change page
     * or the scroll position.
     */
    private void fetchHistoryMsg() {
        Map<String, String> maps = new HashMap<>();
        maps.put("empNo", empNo);
        maps.put("companyID", companyID);
        maps.put("page", page + "");
        maps.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/question/list", maps, new HttpResponseHandler() {
            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(String resultJsonStr) {
                try {
                    String mCode = new JSONObject(resultJsonStr).getString("code");
                    new JSONObject(resultJsonStr).getString("msg");
                    if ("1".equals(mCode)) {
                        JSONObject object = new JSONObject(resultJsonStr).getJSONObject("entity");
                        JSONArray array = object.getJSONArray("ques");
                        if (array != null && array.length() > 0) {
                            List<Msg> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = (JSONObject) array.get(i);
                                if ("0".equals(obj.getString("status"))) {
                                    Msg msg = new Msg(obj.getString("question"), 1);
                                    list.add(msg);
                                } else if ("1".equals(obj.getString("status"))) {
                                    Msg msg = new Msg(obj.getString("question"), 0);
                                    list.add(msg);
                                }
                            }
                            // Inserting the whole batch at index 0 keeps older pages above the
                            // entries already shown.
                            msgList.addAll(0, list);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    showToast(e.toString());
                }
            }
        });
    }

    /**
     * This reads the user record three times and keeps the three fields used by both request
     * methods and the send body.
     */
    private void initDaoData() {
        UserDao dao = new UserDao(getActivity());
        empNo = dao.queryUserData().getEmpNo();
        companyID = dao.queryUserData().getCompanyId();
        name = dao.queryUserData().getName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound fields are null. RefreshCompleted checks pullScroll for this
        // reason, because its delayed runnable can run after the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.send, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send:
                // The text is read before the input is cleared below, so the posted question
                // matches the bubble that was added.
                String content = chatInput.getText().toString();
                // Only an exactly empty string is skipped; whitespace-only text is still added and
                // sent.
                if (!"".equals(content)) {
                    // Type 1 marks the user's own message, matching server entries with status
                    // "0".
                    Msg msg = new Msg(content, 1);
                    msgList.add(msg);
                    adapter.notifyDataSetChanged();
                    pullScroll.getRefreshableView().setSelection(msgList.size() - 1);
                    chatInput.setText("");
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("empNo", empNo);
                        obj.put("companyID", companyID);
                        obj.put("name", name);
                        obj.put("question", content);
                        obj.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
                        // The UI has already been updated at this point, so a failed post leaves
                        // the message on screen and only a toast reports the problem.
                        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/question/add", obj.toString(), new HttpResponseHandler() {
                            @Override
                            public void onFailure(Request request, IOException e) {
                                showToast(e.getMessage());
                            }

                            @Override
                            public void onSuccess(String resultJsonStr) {
                                try {
                                    String mCode = new JSONObject(resultJsonStr).getString("code");
                                    String mMsg = new JSONObject(resultJsonStr).getString("msg");
                                    // Only code "1" means the question was stored; otherwise the
                                    // server's msg is shown.
                                    if (!"1".equals(mCode)) {
                                        // Example: the response {"code":"0","msg":"..."} keeps the
                                        // bubble in the list and shows the msg text.
                                        showToast(mMsg);
                                    }
                                } catch (JSONException e) {
                                    showToast(e.getMessage());
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btn_back:
                // Back is handed to the activity, which decides whether the fragment is popped or
                // the activity closes.
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Stops the pull indicator and stamps the header with a localized "updated" prefix followed by
     * the current time string from Utils.
     */
    private void RefreshCompleted() {
        if (null != pullScroll) {
            pullScroll.onRefreshComplete();
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update) + Utils.getCurrentTimeStr(getActivity()));
            }else {
                pullScroll.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.current_update_fanti) + Utils.getCurrentTimeStr(getActivity()));
            }

        }
    }

}
