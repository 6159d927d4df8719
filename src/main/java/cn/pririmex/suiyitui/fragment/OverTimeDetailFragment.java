/*
 * Shows one month's overtime records for the logged-in user and lets the user step to the previous
 * or next month. onCreateView reuses a view inflated once and kept in a field, detaching it from
 * any earlier parent, then binds views, loads the company and user ids and requests the month
 * named by the searchDate argument. getDetail posts a JSON body to the getDetail endpoint; a
 * successful reply replaces datalist, which the adapter shows, and stores the server's startDate,
 * from which the previous and next buttons compute the month to request. The back button leaves
 * the screen and posts the original searchDate on the EventBus.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.OverTimeDetailAdapter;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.OverTimeDetailEntity;
import cn.pririmex.suiyitui.utils.DateUtils;
import cn.pririmex.suiyitui.utils.GsonUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OverTimeDetailFragment extends MrFragment {

    private String userid;
    private String companyID;
    private OverTimeDetailAdapter adapter;
    /**
     * Cleared and refilled in place by each successful reply; every adapter created in initData is
     * built over this same list.
     */
    private List<OverTimeDetailEntity.EntityBean.OvertimeRespBean> datalist = new ArrayList<>();

    private View view;
    /**
     * The yyyy-MM-dd start date from the last successful reply with an entity; the previous and
     * next buttons step one month from it.
     */
    private String startDate;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_previous)
    ImageView ivPrevious;
    @Bind(R.id.tv_current_date)
    TextView tvCurrentDate;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.tv_over_time_title)
    TextView tvOverTimeTitle;
    @Bind(R.id.list_over_time_record)
    ListView listOverTimeRecord;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_over_time_detail, container, false);
        }
        // A view kept from an earlier onCreateView may still be attached to its old container, and
        // Android rejects adding a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding is repeated on every call because onDestroyView unbinds and leaves the fields
        // null.
        ButterKnife.bind(this, view);
        // Must come before initData, because initData calls getDetail, which sends companyID and
        // userid.
        initDaoData();
        initData();
        return view;
    }

    private void initData() {
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvOverTimeTitle.setText(getString(R.string.over_time));
        } else {
            tvOverTimeTitle.setText(getString(R.string.over_time_fanti));
        }
        adapter = new OverTimeDetailAdapter(getActivity(), datalist);
        listOverTimeRecord.setAdapter(adapter);
        // The argument is passed unchanged to the server as searchdate, so its format is whatever
        // the server accepts.
        String searchDate = getArguments().getString("searchDate");
        getDetail(searchDate);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_previous, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                // Posts the searchDate the screen was opened with, not the month currently shown.
                EventBus.getDefault().post(getArguments().getString("searchDate"));
                break;
            case R.id.iv_previous:
                // The month before startDate is computed as a yyyy-MM-dd string; the reply sets a
                // new startDate, so each later tap steps back from the month last loaded.
                String beforeMonth = DateUtils.getBeforeMonth(DateUtils.stringToDate(startDate, "yyyy" +
                        "-MM-dd"), "yyyy-MM-dd");
                getDetail(beforeMonth);
                break;
            case R.id.iv_next:
                String afterMonth = DateUtils.getAfterMonth(DateUtils.stringToDate(startDate,
                        "yyyy-MM-dd"), "yyyy-MM-dd");
                getDetail(afterMonth);
                break;
        }
    }

    private void getDetail(String searchDate) {
        // A JSONException from put is only printed, and the body is still sent with the fields put
        // before it.
        JSONObject object = new JSONObject();
        try {
            object.put("companyID", companyID);
            object.put("empID", userid);
            object.put("searchdate", searchDate);
            object.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(getActivity(), ConnectionIP.BASE_URL + "yt_api/jjbcalendar/getDetail", object.toString(),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        // The screen was left before the reply: its views are unbound.
                        if (tvCurrentDate == null) {
                            return;
                        }
                        OverTimeDetailEntity overTimeDetailEntity = GsonUtils.GsonToBean(response,
                                OverTimeDetailEntity.class);
                        // A code of 1 marks success; any other code shows the server's msg and
                        // leaves the list as it was, though the adapter is still notified.
                        if (overTimeDetailEntity.getCode() == 1) {
                            if (overTimeDetailEntity.getEntity() != null) {
                                startDate = overTimeDetailEntity.getEntity().getStartDate();
                                tvCurrentDate.setText(overTimeDetailEntity.getEntity().getShowDate());
                            }
                            // Clearing before the optional addAll makes a month with no records
                            // show an empty list instead of the previous month's rows.
                            datalist.clear();
                            if (overTimeDetailEntity.getEntity() != null && overTimeDetailEntity.getEntity()
                                    .getOvertimeResp()
                                    != null
                                    && overTimeDetailEntity.getEntity().getOvertimeResp().size() > 0) {
                                datalist.addAll(overTimeDetailEntity.getEntity().getOvertimeResp());
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), overTimeDetailEntity.getMsg());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        // A failed request only shows the error text; the list, date label and
                        // startDate keep their previous values.
                        ToastUtils.showToast(getActivity(), e.getMessage());
                    }
                });
    }

    /**
     * Fills companyID and userid, which every getDetail request sends.
     */
    private void initDaoData() {
        UserDao userDao = new UserDao(getActivity());
        companyID = userDao.queryUserData().getCompanyId();
        userid = userDao.queryUserData().getUserId();
    }
}
