/*
 * Shows one employee's overtime summary and lets them record overtime for today or yesterday. When
 * the view is created it binds the views, reads the company and user ids from the local user
 * store, and posts them to the index endpoint. The reply fills the period text, three animated
 * totals and overtimeRespList, whose entries 0 and 1 drive the day panel. currentSelectPosition
 * and selectDate are the shared selection: the date row flips them, the record dialog opens with
 * selectDate, and a confirmed record reloads everything through initData. The remaining clicks go
 * back or swap the host container to a settings, calendar or statistics screen.
 */
package cn.pririmex.suiyitui.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.common.dialog.CustomOverTimeWriteDialog;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.JJBIndexEntity;
import cn.pririmex.suiyitui.utils.DateUtils;
import cn.pririmex.suiyitui.utils.FragmentUtils;
import cn.pririmex.suiyitui.utils.GsonUtils;
import cn.pririmex.suiyitui.utils.LogUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;
import cn.pririmex.suiyitui.view.DancingNumberView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class OverTimeFragment extends MrFragment {



    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.iv_setting)
    ImageView ivSetting;
    @Bind(R.id.tv_overtime_income)
    DancingNumberView tvOvertimeIncome;
    @Bind(R.id.tv_month_income)
    DancingNumberView tvMonthIncome;
    @Bind(R.id.tv_overtime)
    DancingNumberView tvOvertime;
    @Bind(R.id.cb_previous)
    CheckBox cbPrevious;
    @Bind(R.id.tv_current_date)
    TextView tvCurrentDate;
    @Bind(R.id.cb_next)
    CheckBox cbNext;
    @Bind(R.id.btn_overtime_click)
    Button btnOvertimeClick;
    @Bind(R.id.rl_overtime_history)
    RelativeLayout rlOvertimeHistory;
    @Bind(R.id.tv_statistics)
    TextView tvStatistics;
    @Bind(R.id.tv_overtime_income_key)
    TextView tvOvertimeIncomeKey;
    @Bind(R.id.tv_month_income_key)
    TextView tvMonthIncomeKey;
    @Bind(R.id.tv_overtime_length_key)
    TextView tvOvertimeLengthKey;
    @Bind(R.id.tv_caladar_left)
    TextView tvCaladarLeft;
    @Bind(R.id.tv_caladar_right)
    TextView tvCaladarRight;
    @Bind(R.id.tv_over_time_disable)
    TextView tvOverTimeDisable;
    @Bind(R.id.tv_over_time_disable_line)
    TextView tvOverTimeDisableLine;
    @Bind(R.id.tv_over_time_count)
    TextView tvOverTimeCount;
    @Bind(R.id.tv_over_time_money)
    TextView tvOverTimeMoney;
    @Bind(R.id.tv_over_time_hour)
    TextView tvOverTimeHour;
    @Bind(R.id.rl_over_time_disable)
    RelativeLayout rlOverTimeDisable;
    @Bind(R.id.ll_date_exchange)
    LinearLayout llDateExchange;

    /**
     * Filled by initDaoData before the first request. userid is sent to the server as empID and is
     * also handed to the record dialog.
     */
    private String userid;

    private String companyID;
    private String empNo;
    private Fragment currentFragment;
    // 0 = today, 1 = yesterday
    private int currentSelectPosition = 0;

    /**
     * A new dialog is built on every record click, and only the latest one is kept here.
     */
    private CustomOverTimeWriteDialog overTimeDialog;
    /**
     * Filled from the index reply and read by position, so index 0 is treated as today and 1 as
     * yesterday. It is only replaced when a reply carries at least one entry, so an empty list in
     * a reply keeps the previous days.
     */
    private List<JJBIndexEntity.EntityBean.OvertimeRespBean> overtimeRespList = new ArrayList<>();
    /**
     * Passed to the record dialog. Today's value uses the pattern yyyy-MM-dd, and yesterday's
     * comes from DateUtils.dateToString.
     */
    private String selectDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_over_time, container, false);
        // Binding has to come first, because initData writes to the label views straight away.
        ButterKnife.bind(this, view);
        // initDaoData must run before initData, because the request body and later the dialog both
        // use companyID and userid.
        initDaoData();
        initData();
        return view;
    }

    /**
     * Sets the label texts for the stored language and sets selectDate to the selected day. It then
     * reloads the index data from the server and redraws the totals and the selected day.
     */
    private void initData() {
        // The language preference defaults to "1" when unset. "1" picks the first string set and
        // any other value picks the alternate set, the same split used in changeBtnType.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvOvertimeIncomeKey.setText(getString(R.string.overtime_income));
            tvMonthIncomeKey.setText(getString(R.string.month_income));
            tvOvertimeLengthKey.setText(getString(R.string.overtime_length));
            btnOvertimeClick.setText(getString(R.string.btn_overtime_click));
            tvCaladarLeft.setText(getString(R.string.caladar));
            tvCaladarRight.setText(getString(R.string.overtime_history));
            tvStatistics.setText(getString(R.string.overtime_statistics));
        } else {
            tvOvertimeIncomeKey.setText(getString(R.string.overtime_income_fanti));
            tvMonthIncomeKey.setText(getString(R.string.month_income_fanti));
            tvOvertimeLengthKey.setText(getString(R.string.overtime_length_fanti));
            btnOvertimeClick.setText(getString(R.string.btn_overtime_click_fanti));
            tvCaladarLeft.setText(getString(R.string.caladar_fanti));
            tvCaladarRight.setText(getString(R.string.overtime_history_fanti));
            tvStatistics.setText(getString(R.string.overtime_statistics_fanti));
        }
        // The date follows currentSelectPosition, which keeps its value across reloads.
        selectDate = currentSelectPosition == 0 ? DateUtils.getCurDateStr("yyyy-MM-dd") : DateUtils.dateToString(DateUtils.getbeforeDay(new Date()));
        // With Android's org.json, putting a null companyID or userid removes that key instead of
        // throwing, so the body can go out without it.
        JSONObject object = new JSONObject();
        try {
            object.put("companyID", companyID);
            object.put("empID", userid);
            object.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is handled asynchronously and writes to the bound views. If the view was
        // destroyed first, those fields are null, and the resulting exception is caught and
        // printed in onSuccess.
        HttpClient.post(getActivity(),
                ConnectionIP.BASE_URL + "yt_api/jjbIndex/index", object.toString(),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.e("result=", response);
                        try {
                            JJBIndexEntity entity = GsonUtils.GsonToBean(response, JJBIndexEntity.class);
                            // A code of 1 is treated as success. Any other code shows the server's
                            // msg as a toast and leaves the screen as it was.
                            if (entity.getCode() == 1) {
                                tvDate.setText(entity.getEntity().getStartDate() + "-" + entity.getEntity().getEndDate());
                                tvOvertimeIncome.setText(entity.getEntity().getOvertimepay());
                                // Each of the three totals gets its text, a duration of 1000 and
                                // the format %.2f before dance() starts its animation.
                                tvOvertimeIncome.setDuration(1000);
                                tvOvertimeIncome.setFormat("%.2f");
                                tvOvertimeIncome.dance();
                                tvMonthIncome.setText(entity.getEntity().getThismonthpay());
                                tvMonthIncome.setDuration(1000);
                                tvMonthIncome.setFormat("%.2f");
                                tvMonthIncome.dance();
                                tvOvertime.setText(entity.getEntity().getOvertimes());
                                tvOvertime.setDuration(1000);
                                tvOvertime.setFormat("%.2f");
                                tvOvertime.dance();

                                if (entity.getEntity().getOvertimeResp() != null && entity.getEntity().getOvertimeResp().size() > 0) {
                                    overtimeRespList.clear();
                                    overtimeRespList.addAll(entity.getEntity().getOvertimeResp());
                                }
                                // changeBtnType and get(currentSelectPosition) need the list to
                                // hold that index. If no reply has supplied entries yet, get
                                // throws, the catch prints the error, and the checkboxes and date
                                // line keep their old state.
                                changeBtnType(currentSelectPosition);
                                // Position 1 (yesterday) checks cbPrevious and position 0 checks
                                // cbNext, the same pairing the date row uses in onViewClicked.
                                cbPrevious.setChecked(currentSelectPosition == 1);
                                cbNext.setChecked(currentSelectPosition == 0);
                                tvCurrentDate.setText(overtimeRespList.get(currentSelectPosition).getShowDate() + "." + overtimeRespList.get(currentSelectPosition).getWeek());
                            } else {
                                ToastUtils.showToast(getActivity(), entity.getMsg());
                            }
                        } catch (Exception e) {
                            // Any failure in parsing or in updating views ends here. The screen
                            // keeps whatever was drawn before the failing step.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        // A network failure only shows the exception message. No retry is made,
                        // and the totals keep their previous values.
                        ToastUtils.showToast(getActivity(), e.getMessage());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which a reply still in flight will run into (see
        // onSuccess).
        ButterKnife.unbind(this);
    }


    /**
     * One handler serves all seven clickable views. The generated binder gives each view a
     * debounced listener that calls here with the clicked view.
     */
    @OnClick({R.id.iv_back, R.id.iv_setting, R.id.btn_overtime_click, R.id.rl_overtime_history, R.id.tv_statistics, R.id.ll_date_exchange, R.id.rl_over_time_disable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Hands off to the host activity's back handling instead of popping a fragment
                // here.
                getActivity().onBackPressed();
                break;
            case R.id.iv_setting:
                // Each of the three screen switches replaces the host's home_frameLayout with a
                // new instance of the named fragment, with no argument bundle and true as the last
                // argument.
                currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, SettingFragment.class, null, true);
                break;
            case R.id.btn_overtime_click:
                // The dialog gets the current selectDate and both ids, so it records for whichever
                // day the date row last selected.
                overTimeDialog = new CustomOverTimeWriteDialog(getActivity(), selectDate, companyID, userid);
                overTimeDialog.showDialog();
                overTimeDialog.setConfirmClickListener(new CustomOverTimeWriteDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // On confirm it plays the record sound, switches to the recorded panel at
                        // once, and then reloads. The reply's call to changeBtnType then sets the
                        // panel again from the server's workstatus for the selected day.
                        MediaPlayer.create(getActivity(), R.raw.record_ring).start();
                        btnOvertimeClick.setVisibility(View.GONE);
                        rlOverTimeDisable.setVisibility(View.VISIBLE);
                        initData();

                    }
                });
                break;
            case R.id.rl_overtime_history:
                currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, CalendarFragment.class, null, true);
                break;
            case R.id.tv_statistics:
                currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, StatisticsFragment.class, null, true);
                break;
            case R.id.ll_date_exchange:
                // Until the index reply has listed today and yesterday there is nothing to show.
                if (overtimeRespList.size() < 2) {
                    break;
                }
                // Toggles between today (0) and yesterday (1), checking cbPrevious for yesterday
                // and cbNext for today. Only local state and views change, and nothing is fetched
                // from the server.
                if (currentSelectPosition == 0) {
                    currentSelectPosition = 1;
                    changeBtnType(currentSelectPosition);
                    cbPrevious.setChecked(true);
                    cbNext.setChecked(false);
                    selectDate = DateUtils.dateToString(DateUtils.getbeforeDay(new Date()));
                } else {
                    currentSelectPosition = 0;
                    changeBtnType(currentSelectPosition);
                    cbPrevious.setChecked(false);
                    cbNext.setChecked(true);
                    selectDate = DateUtils.getCurDateStr("yyyy-MM-dd");
                }
                // Builds the date line the same way the index reply does, as showDate, a dot and
                // week, read from the newly selected entry.
                tvCurrentDate.setText(overtimeRespList.get(currentSelectPosition).getShowDate() + "." + overtimeRespList.get(currentSelectPosition).getWeek());
                break;
            case R.id.rl_over_time_disable:

                // The recorded panel opens the same dialog as the record button, with the same
                // date and ids and the same confirm steps.
                overTimeDialog = new CustomOverTimeWriteDialog(getActivity(), selectDate, companyID, userid);
                overTimeDialog.showDialog();
                overTimeDialog.setConfirmClickListener(new CustomOverTimeWriteDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        MediaPlayer.create(getActivity(), R.raw.record_ring).start();
                        btnOvertimeClick.setVisibility(View.GONE);
                        rlOverTimeDisable.setVisibility(View.VISIBLE);
                        initData();

                    }
                });
                break;

        }
    }


    private void initDaoData() {
        // Each of the three values comes from its own queryUserData call on a fresh UserDao.
        UserDao dao = new UserDao(getActivity());
        companyID = dao.queryUserData().getCompanyId();
        userid = dao.queryUserData().getUserId();
        empNo = dao.queryUserData().getEmpNo();
    }

    /**
     * If the entry at position has workstatus "1", the recorded panel is shown with the entry's
     * overtimes, amounts and times, each followed by a unit string from the active language set.
     * For example, times "2" is shown as "2" followed by the xiaoshi string. Any other workstatus
     * hides the panel and shows the record button, labelled for today at position 0 and for
     * yesterday at any other position. position must be a valid index into overtimeRespList, or
     * get throws.
     */
    private void changeBtnType(int position) {
        if (StringUtils.equals(overtimeRespList.get(position).getWorkstatus(), "1")) {
            rlOverTimeDisable.setVisibility(View.VISIBLE);
            btnOvertimeClick.setVisibility(View.GONE);
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                tvOverTimeCount.setText(overtimeRespList.get(position).getOvertimes() + getString(R.string.bei));
                tvOverTimeMoney.setText(overtimeRespList.get(position).getAmounts() + getString(R.string.yuan));
                tvOverTimeHour.setText(overtimeRespList.get(position).getTimes() + getString(R.string.xiaoshi));
            } else {
                tvOverTimeCount.setText(overtimeRespList.get(position).getOvertimes() + getString(R.string.bei_fanti));
                tvOverTimeMoney.setText(overtimeRespList.get(position).getAmounts() + getString(R.string.yuan_fanti));
                tvOverTimeHour.setText(overtimeRespList.get(position).getTimes() + getString(R.string.xiaoshi_fanti));
            }
        } else {
            rlOverTimeDisable.setVisibility(View.GONE);
            btnOvertimeClick.setVisibility(View.VISIBLE);
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                if (position == 0) {
                    btnOvertimeClick.setText(getString(R.string.btn_overtime_click));
                } else {
                    btnOvertimeClick.setText(getString(R.string.btn_overtime_click_yesterday));
                }
            } else {
                if (position == 0) {
                    btnOvertimeClick.setText(getString(R.string.btn_overtime_click_fanti));
                } else {
                    btnOvertimeClick.setText(getString(R.string.btn_overtime_click_yesterday_fanti));
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the host activity's ll_navigation bar and main_div view while this screen is
        // shown. It looks them up through the activity's view tree, which is why this runs in
        // onActivityCreated and not earlier. Nothing in this class shows them again.
        LinearLayout ll_navigation = (LinearLayout) getActivity().findViewById(R.id.ll_navigation);
        View view = getActivity().findViewById(R.id.main_div);
        ll_navigation.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }
}
