/*
 * Shows one period of overtime statistics for the logged-in user: total paid overtime on a
 * progress ring, overtime days and hours, and a detail list. onCreateView binds the views and
 * registers a broadcast receiver. It then reads the company and user ids from the local user store
 * and sets up the views, which sends the first request. A successful reply fills the views, keeps
 * the period's start date in startDate and posts a StatisticsDateEvent on EventBus. Later
 * broadcasts move to the previous or next month from that start date, or jump to a given date, and
 * reload.
 */
package cn.pririmex.suiyitui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.OverTimeStatisticsAdapter;
import cn.pririmex.suiyitui.common.AppContext;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.event.StatisticsDateEvent;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.OverTimeStaticsEntity;
import cn.pririmex.suiyitui.utils.DateUtils;
import cn.pririmex.suiyitui.utils.GsonUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;
import cn.pririmex.suiyitui.view.MyListView;
import cn.pririmex.suiyitui.view.circleprogress.CircleOverTimeProgress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 加班统计
 */

public class OverTimeStatisticsFragment extends MrFragment {
    @Bind(R.id.tv_min_income)
    TextView tvMinIncome;

    @Bind(R.id.tv_max_income)
    TextView tvMaxIncome;
    @Bind(R.id.tv_overtime_one)
    TextView tvOvertimeOne;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.tv_overtime_day)
    TextView tvOvertimeDay;
    @Bind(R.id.tv_overtime_two)
    TextView tvOvertimeTwo;

    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_overtime_hour)
    TextView tvOvertimeHour;
    @Bind(R.id.tv_focus)
    TextView tvFocus;
    @Bind(R.id.tv_bottom_diver)
    TextView tvBottomDiver;
    @Bind(R.id.circle_over_time_progress)
    CircleOverTimeProgress circleOverTimeProgress;
    @Bind(R.id.list_over_time)
    MyListView listOverTime;
    private View view;
    private String companyID;
    private String userid;
    private OverTimeStatisticsAdapter adapter;
    /**
     * Shared with the adapter, and cleared and refilled in place so that notifyDataSetChanged
     * shows the new rows.
     */
    private List<OverTimeStaticsEntity.EntityBean.OvertimeDetailRespBean> list=new ArrayList<OverTimeStaticsEntity.EntityBean.OvertimeDetailRespBean>();
    /**
     * The first request sends this empty value; after that it holds the date of the last requested
     * period.
     */
    private String searchdate = "";
    private MyReceiver myReceiver=new MyReceiver();
    /**
     * Start of the last loaded period, written on each successful reply and parsed as yyyy-MM-dd
     * by the receiver's previous and next branches.
     */
    private String startDate="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls. If it is still attached to an old
        // parent it is detached first, because Android refuses to add a view that already has a
        // parent.
        if (view == null)
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_over_time_statistics, container, false);
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        // Binding must come before any use of the bound fields below.
        ButterKnife.bind(this, view);
        // These calls move the initial focus onto tvFocus.
        tvFocus.setFocusable(true);
        tvFocus.setFocusableInTouchMode(true);
        tvFocus.requestFocus();
        registerReceiver();
        // Must run before initView, because initView sends the request that reads companyID and
        // userid.
        initDaoData();
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initView() {
        // The ring's maximum of 5000 matches the "0" and "5000" labels set when data arrives.
        circleOverTimeProgress.setMaxValue(5000f);
        circleOverTimeProgress.setPrecision(2);
        // A language preference of "1", which is also the default, selects one string set; any
        // other value selects the _fanti strings.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            circleOverTimeProgress.setUnit(getString(R.string.already_paid_overtime));
            tvOvertimeOne.setText(getString(R.string.already_paid_overtime_left));
            tvOvertimeDay.setText(getString(R.string.tian));
            tvOvertimeTwo.setText(getString(R.string.already_paid_overtime_left));
            tvOvertimeHour.setText(getString(R.string.xiaoshi));
        }else {
            circleOverTimeProgress.setUnit(getString(R.string.already_paid_overtime_fanti));
            tvOvertimeOne.setText(getString(R.string.already_paid_overtime_left_fanti));
            tvOvertimeDay.setText(getString(R.string.tian_fanti));
            tvOvertimeTwo.setText(getString(R.string.already_paid_overtime_left_fanti));
            tvOvertimeHour.setText(getString(R.string.xiaoshi_fanti));
        }
        // The adapter gets the same list instance that the success handler clears and refills.
        adapter=new OverTimeStatisticsAdapter(getActivity(),list);
        listOverTime.setAdapter(adapter);
        initServerData(searchdate);
    }

    /**
     * Builds a JSON body with companyID, empID, searchdate and language. A JSONException is only
     * printed, so the request still goes out with whatever fields were put.
     */
    private void initServerData( String searchdate) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyID", companyID);
            jsonObject.put("empID", userid);
            jsonObject.put("searchdate",searchdate);
            jsonObject.put("language", PreferencesUtils.getString(AppContext.getInstance(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/jjbreport/overtimeData", jsonObject.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String info) {
                try {
                    // Any exception thrown while handling the reply, such as a Totalpay that is
                    // not a number, is caught below and only printed. The views then keep their
                    // old values.
                    OverTimeStaticsEntity overTimeStaticsEntity= GsonUtils.GsonToBean(info,OverTimeStaticsEntity.class);
                    // A code of 1 means success; any other code shows the server's msg as a toast.
                    if (overTimeStaticsEntity.getCode()==1){
                        // The ring is reset before the new value is set. For example, a Totalpay
                        // of "1234.56" becomes 1234.56f, shown with two decimals against the 5000
                        // maximum.
                        circleOverTimeProgress.reset();
                        circleOverTimeProgress.setValue(Float.parseFloat(overTimeStaticsEntity.getEntity().getTotalpay()));
                        tvMinIncome.setText("0");
                        tvMaxIncome.setText("5000");
                        tvDay.setText(overTimeStaticsEntity.getEntity().getOvertimeDay());
                        tvHour.setText(overTimeStaticsEntity.getEntity().getOvertimeTime());
                        list.clear();
                        // A missing or empty detail list leaves list empty and hides the bottom
                        // divider; otherwise the rows are copied in and the divider is shown.
                        if (overTimeStaticsEntity.getEntity()!=null&&overTimeStaticsEntity.getEntity().getOvertimeDetailResp()!=null&&overTimeStaticsEntity.getEntity().getOvertimeDetailResp().size()>0){
                            list.addAll(overTimeStaticsEntity.getEntity().getOvertimeDetailResp());
                            tvBottomDiver.setVisibility(View.VISIBLE);
                        }else {
                            tvBottomDiver.setVisibility(View.GONE);
                        }
                        // Stored so that later previous or next broadcasts can step from this
                        // period's start.
                        startDate = overTimeStaticsEntity.getEntity().getStartDateFormat();
                        adapter.notifyDataSetChanged();
                        StatisticsDateEvent statisticsDateEvent=new StatisticsDateEvent();
                        // The title is the start and end dates joined by "-". It is posted
                        // together with the formatted start date for whoever subscribes to
                        // StatisticsDateEvent.
                        statisticsDateEvent.setTitleDate(overTimeStaticsEntity.getEntity().getStartDate()+"-"+overTimeStaticsEntity.getEntity().getEndDate());
                        statisticsDateEvent.setStartDateFormat(startDate);
                        EventBus.getDefault().post(statisticsDateEvent);
                    }else {
                        ToastUtils.showToast(getActivity(), overTimeStaticsEntity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure only shows the exception message as a toast and leaves the
                // views unchanged.
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });
    }

    private void initDaoData() {
        // Both ids come from the locally stored user record and are sent in every request.
        UserDao userDao = new UserDao(getActivity());
        companyID = userDao.queryUserData().getCompanyId();
        userid = userDao.queryUserData().getUserId();
    }


    /**
     * 注册广播
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with exactly this action reach MyReceiver.
        intentFilter.addAction("com.update.overtime.statistics");
        getActivity().registerReceiver(myReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册广播
        if (myReceiver != null) {
            // Pairs with the registration in onCreateView on the same activity.
            getActivity().unregisterReceiver(myReceiver);
        }
    }

    /**
     * Turns navigation broadcasts into new requests, and each request updates searchdate before it
     * is sent.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equals(intent.getAction(), "com.update.overtime.statistics")) {
                if (intent != null) {
                    // "previous" and "next" shift startDate by one month in either direction. Both
                    // parse startDate as yyyy-MM-dd, so they rely on an earlier successful load
                    // having set it.
                    if (StringUtils.equals(intent.getStringExtra("type"), "previous")) {
                        searchdate =DateUtils.getBeforeMonth(DateUtils.stringToDate(startDate,"yyyy-MM-dd"),"yyyy-MM-dd");
                        initServerData(searchdate);
                    } else if (StringUtils.equals(intent.getStringExtra("type"), "next")) {
                        searchdate = DateUtils.getAfterMonth(DateUtils.stringToDate(startDate,"yyyy-MM-dd"),"yyyy-MM-dd");
                        initServerData(searchdate);
                    } else {
                        // Any other or missing type uses the intent's startDate extra directly as
                        // the date to request.
                        searchdate = intent.getStringExtra("startDate");
                        initServerData(searchdate);
                    }
                }
            }
        }
    }
}
