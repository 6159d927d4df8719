/*
 * Shows one month of overtime calendar data for the logged-in user and lets them record overtime
 * for one day or several at once. onCreateView binds the cached layout, reads the user's ids,
 * builds the first grid and requests its month, then prepares the month picker. initData posts the
 * ids and a date; on success it refills dataList, puts a new CalendarAdapter on the current grid
 * and returns the screen to normal mode. Arrow taps, horizontal flings and picker choices each
 * build a fresh grid, request its month and swap it into viewFlipper. Batch mode, toggled by
 * tvBatch, blocks month changes while it is on.
 */
package cn.pririmex.suiyitui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.CalendarAdapter;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.common.dialog.CustomCommonDialog;
import cn.pririmex.suiyitui.common.dialog.CustomOverTimeWriteDialog;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.CalendarEntity;
import cn.pririmex.suiyitui.utils.DateUtils;
import cn.pririmex.suiyitui.utils.FragmentUtils;
import cn.pririmex.suiyitui.utils.GsonUtils;
import cn.pririmex.suiyitui.utils.LogUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;
import cn.pririmex.suiyitui.view.DancingNumberView;
import cn.pririmex.suiyitui.view.MyGestureGridView;
import cn.pririmex.suiyitui.view.datepicker.CustomCalendarDatePicker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handlers, the fling listener, the picker callbacks and the HTTP callback all share the
 * fields below. Each one reads the current searchTitleDate, adapter and gridCalendar at the moment
 * it runs.
 */
public class CalendarFragment extends MrFragment {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_current_date)
    TextView tvCurrentDate;
    @Bind(R.id.tv_batch)
    TextView tvBatch;
    @Bind(R.id.tv_attendance_cycle)
    TextView tvAttendanceCycle;
    @Bind(R.id.tv_overtime_income_left)
    TextView tvOvertimeIncomeLeft;
    @Bind(R.id.tv_overtime_income)
    DancingNumberView tvOvertimeIncome;
    @Bind(R.id.tv_overtime_income_right)
    TextView tvOvertimeIncomeRight;
    @Bind(R.id.tv_overtime_hour_left)
    TextView tvOvertimeHourLeft;
    @Bind(R.id.tv_overtime_hour)
    DancingNumberView tvOvertimeHour;
    @Bind(R.id.tv_overtime_hour_right)
    TextView tvOvertimeHourRight;
    @Bind(R.id.tv_show_detail)
    TextView tvShowDetail;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @Bind(R.id.iv_previous)
    ImageView ivPrevious;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.ll_normal_title)
    LinearLayout llNormalTitle;
    @Bind(R.id.tv_batch_title)
    TextView tvBatchTitle;
    @Bind(R.id.tv_monday)
    TextView tvMonday;
    @Bind(R.id.tv_tuesday)
    TextView tvTuesday;
    @Bind(R.id.tv_wednesday)
    TextView tvWednesday;
    @Bind(R.id.tv_thursday)
    TextView tvThursday;
    @Bind(R.id.tv_friday)
    TextView tvFriday;
    @Bind(R.id.tv_saturday)
    TextView tvSaturday;
    @Bind(R.id.tv_sunday)
    TextView tvSunday;
    @Bind(R.id.tv_today)
    TextView tvToday;
    @Bind(R.id.tv_work_day)
    TextView tvWorkDay;
    @Bind(R.id.tv_weekend)
    TextView tvWeekend;
    @Bind(R.id.tv_holiday)
    TextView tvHoliday;
    /**
     * Not bound from the layout. addGridView replaces it with a new grid on every month change.
     * initData's response attaches its adapter to whatever grid this field holds when the response
     * arrives, so addGridView must run before initData.
     */
    MyGestureGridView gridCalendar;
    private CustomCalendarDatePicker effectiveDatePicker;
    private CalendarEntity calendarEntity;
    /**
     * Kept as a single list instance. initData clears it, refills it and hands it to each new
     * CalendarAdapter, and entering batch mode resets the checked flag of every day in it.
     */
    private List<CalendarEntity.EntityBean.DatesRespBean> dataList = new ArrayList<>();
    private CalendarAdapter adapter;
    private String companyID, userid, empNo;
    /**
     * Date in yyyy-MM-dd form, sent as searchdate. It moves through DateUtils on navigation, is
     * overwritten by picker choices and by backSearchData, and is passed to OverTimeDetailFragment
     * as searchDate.
     */
    private String searchTitleDate;
    /**
     * Date part of the picker's last selection, handed back to effectiveDatePicker.show as the
     * preset. searchAppearDate holds the same year and month as a yyyy年MM月 label.
     */
    private String searchEffectiveDate;
    private String searchAppearDate;
    /**
     * Root view kept across onCreateView calls, so a re-shown fragment reuses the same layout
     * instead of inflating it again.
     */
    private View view;
    private GestureDetector mGestureDetector;
    /**
     * Minimum horizontal travel, in the pixel units MotionEvent.getX reports, for a fling to
     * change the month.
     */
    private int minFlingDistance = 80;
    private Fragment currentFragment;

    /**
     * Order matters here. Binding must come before initView and initEffectiveDatePicker, which use
     * the bound views. initDaoData must come before initView, because initView's first request
     * sends companyID and userid.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_calendar, container, false);
        }
        // A cached view may still be attached to a container from an earlier showing. A View can
        // have only one parent, so returning it for attachment again without this removal would
        // throw.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        ButterKnife.bind(this, view);
        // EventBus rejects registering the same subscriber twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// 在当前类中注册EventBus
        }
        initDaoData();
        initView();
        initEffectiveDatePicker();
        return view;
    }

    private void initView() {
        // The language preference defaults to 1. Value 1 selects one set of string resources, and
        // any other value selects the _fanti set; the same test appears throughout this class.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvBatchTitle.setText(getString(R.string.please_select_batch_date));
            tvBatch.setText(getString(R.string.batch));
            tvOvertimeIncomeLeft.setText(getString(R.string.overtime_income));
            tvOvertimeIncomeRight.setText(getString(R.string.yuan));
            tvOvertimeHourLeft.setText(getString(R.string.over_time));
            tvOvertimeHourRight.setText(getString(R.string.xiaoshi));
            tvMonday.setText(getString(R.string.monday));
            tvTuesday.setText(getString(R.string.tuesday));
            tvWednesday.setText(getString(R.string.wednesday));
            tvThursday.setText(getString(R.string.thursday));
            tvFriday.setText(getString(R.string.friday));
            tvSaturday.setText(getString(R.string.saturday));
            tvSunday.setText(getString(R.string.sunday));
            tvToday.setText(getString(R.string.today));
            tvWorkDay.setText(getString(R.string.working_day));
            tvWeekend.setText(getString(R.string.rest_day));
            tvHoliday.setText(getString(R.string.holiday));
            tvShowDetail.setText(getString(R.string.show_detail));
        } else {
            tvBatchTitle.setText(getString(R.string.please_select_batch_date_fanti));
            tvBatch.setText(getString(R.string.batch_fanti));
            tvOvertimeIncomeLeft.setText(getString(R.string.overtime_income_fanti));
            tvOvertimeIncomeRight.setText(getString(R.string.yuan_fanti));
            tvOvertimeHourLeft.setText(getString(R.string.over_time_fanti));
            tvOvertimeHourRight.setText(getString(R.string.xiaoshi_fanti));
            tvMonday.setText(getString(R.string.monday_fanti));
            tvTuesday.setText(getString(R.string.tuesday_fanti));
            tvWednesday.setText(getString(R.string.wednesday_fanti));
            tvThursday.setText(getString(R.string.thursday_fanti));
            tvFriday.setText(getString(R.string.friday_fanti));
            tvSaturday.setText(getString(R.string.saturday_fanti));
            tvSunday.setText(getString(R.string.sunday_fanti));
            tvToday.setText(getString(R.string.today_fanti));
            tvWorkDay.setText(getString(R.string.working_day_fanti));
            tvWeekend.setText(getString(R.string.rest_day_fanti));
            tvHoliday.setText(getString(R.string.holiday_fanti));
            tvShowDetail.setText(getString(R.string.show_detail_fanti));
        }
        // Created before addGridView, because every new grid is given this detector and forwards
        // its touches to it.
        mGestureDetector = new GestureDetector(getActivity(), new MyGestureListener());
        // Defaults to today only when empty, so a date posted to backSearchData, or one left from
        // an earlier showing, survives a rebuild of the view.
        if (StringUtils.isEmpty(searchTitleDate)) {
            searchTitleDate = DateUtils.getCurDateStr("yyyy-MM-dd");
        }
        addGridView();
        // 获取日历数据
        initData(searchTitleDate);
        // Clears any grid left in the flipper from an earlier showing of the cached view, then
        // makes the new grid the only child at index 0. That is the position the month-change code
        // expects the current grid to have.
        viewFlipper.removeAllViews();
        viewFlipper.addView(gridCalendar, 0);
        viewFlipper.setDisplayedChild(0);
    }

    /**
     * Requests the month containing searchDate and rebuilds the grid from the reply. The body
     * carries companyID, empID taken from userid, searchdate and language. A JSONException while
     * building the body is only printed, and whatever was filled in is posted.
     */
    private void initData(String searchDate) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyID", companyID);
            jsonObject.put("empID", userid);
            jsonObject.put("searchdate", searchDate);
            jsonObject.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/jjbcalendar/getdata",
                jsonObject.toString(), new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            calendarEntity = GsonUtils.GsonToBean(result, CalendarEntity.class);
                            // A code other than 1 shows the server's msg in a toast. Code 1 with a
                            // missing or empty date list changes no label and sets no adapter on
                            // the grid.
                            if (calendarEntity.getCode() == 1) {
                                if (calendarEntity.getEntity() != null && calendarEntity.getEntity().getDatesResp() != null &&
                                        calendarEntity.getEntity().getDatesResp().size() > 0) {
                                    // The list is refilled in place rather than replaced. A new
                                    // adapter is then created, which also drops any batch state
                                    // the old adapter held.
                                    dataList.clear();
                                    dataList.addAll(calendarEntity.getEntity().getDatesResp());
                                    adapter = new CalendarAdapter(getActivity(), dataList);
                                    gridCalendar.setAdapter(adapter);
                                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                                        // The cycle label shows the server's start and end dates,
                                        // joined by a dash inside parentheses, after the localized
                                        // title.
                                        tvAttendanceCycle.setText(getString(R.string.attendance_cycle) + "(" +
                                                calendarEntity.getEntity().getStartDate() + "-" +
                                                calendarEntity.getEntity().getEndDate() + ")");
                                    } else {
                                        tvAttendanceCycle.setText(getString(R.string.attendance_cycle_fanti) + "(" +
                                                calendarEntity.getEntity().getStartDate() + "-" +
                                                calendarEntity.getEntity().getEndDate() + ")");
                                    }
                                    tvCurrentDate.setText(calendarEntity.getEntity().getShowDate());
                                    // Each total is set as text before setDuration, setFormat and
                                    // dance, so the view already holds its target value and the
                                    // %.2f format when dance starts.
                                    tvOvertimeIncome.setText(String.valueOf(calendarEntity.getEntity().getOvertimepay()));
                                    tvOvertimeIncome.setDuration(1000);
                                    tvOvertimeIncome.setFormat("%.2f");
                                    tvOvertimeIncome.dance();
                                    tvOvertimeHour.setText(String.valueOf(calendarEntity.getEntity().getOvertimes()));
                                    tvOvertimeHour.setDuration(1000);
                                    tvOvertimeHour.setFormat("%.2f");
                                    tvOvertimeHour.dance();
                                    // Every successful load returns to normal mode: title row
                                    // shown, batch title hidden, adapter out of batch, button
                                    // labels reset. This holds even if batch mode was on when the
                                    // request was sent.
                                    llNormalTitle.setVisibility(View.VISIBLE);
                                    tvBatchTitle.setVisibility(View.GONE);
                                    adapter.setIsBatch(false);
                                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                                        tvShowDetail.setText(getString(R.string.show_detail));
                                        tvBatch.setText(getString(R.string.batch));
                                    } else {
                                        tvShowDetail.setText(getString(R.string.show_detail_fanti));
                                        tvBatch.setText(getString(R.string.batch_fanti));

                                    }
                                    // One listener serves both modes. It reads adapter.isBatch at
                                    // click time, so it follows mode switches that tvBatch makes
                                    // later.
                                    adapter.setOnItemClickListenr(new CalendarAdapter.OnItemClickListenr() {
                                        @Override
                                        public void onItemClick(int position) {
                                            final List<String> checkedList = new ArrayList<>();
                                            // In batch mode the clicked position is not used. The
                                            // listener rescans the whole list, so checkedList
                                            // holds every day flagged as checked at the time of
                                            // the call, in list order.
                                            if (adapter.isBatch()) {
                                                for (CalendarEntity.EntityBean.DatesRespBean day : adapter.getList()) {
                                                    if (day.isChecked()) {
                                                        checkedList.add(day.getDate());
                                                    }
                                                }
                                                // With at least one date checked, the detail button
                                                // becomes the batch confirm button. Its click
                                                // listener is replaced, which bypasses onViewClicked
                                                // until onConfirmClick or cancelling batch mode
                                                // sets navigation back. With
                                                // nothing checked, the button is greyed out and
                                                // unclickable.
                                                if (checkedList.size() > 0) {
                                                    tvShowDetail.setClickable(true);
                                                    tvShowDetail.setBackgroundResource(R.drawable.button_shape);
                                                    tvShowDetail.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Joins the dates with semicolons and nothing after
                                                            // the last, so dates A, B and C become A;B;C, the
                                                            // single string handed to the dialog. checkedList
                                                            // was captured by the click that installed this
                                                            // listener, so a later tap installs a new listener
                                                            // with its own list.
                                                            StringBuilder sb = new StringBuilder();
                                                            for (int i = 0; i < checkedList.size(); i++) {
                                                                if (i == checkedList.size() - 1) {
                                                                    sb.append(checkedList.get(i));
                                                                } else {
                                                                    sb.append(checkedList.get(i) + ";");
                                                                }
                                                            }
                                                            CustomOverTimeWriteDialog overTimeDialog = new CustomOverTimeWriteDialog(getActivity(),
                                                                    sb.toString(), companyID, userid);
                                                            overTimeDialog.showDialog();
                                                            overTimeDialog.setConfirmClickListener(new CustomOverTimeWriteDialog.ConfirmClickListener() {
                                                                @Override
                                                                public void onConfirmClick() {
                                                                    // After a batch save the month reloads, which also
                                                                    // leaves batch mode. The detail button then gets
                                                                    // back a listener that opens OverTimeDetailFragment
                                                                    // for searchTitleDate.
                                                                    adapter.setIsBatch(false);
                                                                    initData(searchTitleDate);
                                                                    tvShowDetail.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putString("searchDate", searchTitleDate);
                                                                            currentFragment = FragmentUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.home_frameLayout,
                                                                                    OverTimeDetailFragment.class, bundle, true);
                                                                        }
                                                                    });
                                                                }
                                                            });
                                                        }
                                                    });
                                                } else {
                                                    // With no day checked, the confirm button is greyed
                                                    // out and made unclickable until a later tap finds a
                                                    // checked day.
                                                    tvShowDetail.setClickable(false);
                                                    tvShowDetail.setBackgroundResource(R.drawable.button_shape_gray);
                                                }
                                            } else {
                                                // In normal mode the tapped day alone goes to the
                                                // dialog, and a confirmed save reloads the current
                                                // month.
                                                checkedList.add(adapter.getList().get(position).getDate());
                                                CustomOverTimeWriteDialog overTimeDialog = new CustomOverTimeWriteDialog(getActivity(),
                                                        checkedList.get(0), companyID, userid);
                                                overTimeDialog.showDialog();
                                                overTimeDialog.setConfirmClickListener(new CustomOverTimeWriteDialog.ConfirmClickListener() {
                                                    @Override
                                                    public void onConfirmClick() {
                                                        adapter.setIsBatch(false);
                                                        initData(searchTitleDate);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            } else {
                                ToastUtils.showToast(getActivity(), calendarEntity.getMsg());
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or from updating views is only printed,
                            // and the screen keeps whatever state the failing step had reached.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        // A network failure shows the exception message as a toast and leaves the
                        // current grid as it is.
                        ToastUtils.showToast(getActivity(), e.getMessage());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The cached root in view is kept and bound again on the
        // next onCreateView.
        ButterKnife.unbind(this);
        // Registered again in onCreateView; a calendar left or destroyed must not get later posts.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Also reached directly from the listener that tv_batch installs on tvShowDetail when leaving
     * batch mode. That listener passes the clicked view, so the id switch still selects
     * tv_show_detail.
     */
    @OnClick({R.id.iv_back, R.id.tv_current_date, R.id.tv_batch, R.id.tv_show_detail, R.id.iv_previous, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.tv_current_date:
                // Opens the picker preset to the last chosen date. Its callbacks in
                // initEffectiveDatePicker decide whether the month changes.
                effectiveDatePicker.show(searchEffectiveDate);
                break;
            case R.id.tv_batch:
                // No month has loaded yet, so there are no days to tick.
                if (adapter == null) {
                    break;
                }
                // tvBatch toggles. While batch mode is on it cancels it; otherwise it asks for
                // confirmation before turning batch mode on.
                if (adapter.isBatch()) {
                    adapter.setIsBatch(false);
                    // Unchecks every day in the adapter's list, then redraws so no selection
                    // carries over into normal mode.
                    for (CalendarEntity.EntityBean.DatesRespBean day : adapter.getList()) {
                        day.setChecked(false);
                        day.setTimes(day.getTimes());
                        day.setDate(day.getDate());
                        day.setDateTime(day.getDateTime());
                        day.setHolidayName(day.getHolidayName());
                        day.setIsHoliday(day.getIsHoliday());
                        day.setIsOvertime(day.getIsOvertime());
                        day.setIsResttime(day.getIsResttime());
                    }
                    adapter.notifyDataSetChanged();
                    tvShowDetail.setBackgroundResource(R.drawable.button_shape);
                    tvShowDetail.setClickable(true);
                    // A checked day replaced the detail listener with the batch confirm one.
                    tvShowDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClicked(v);
                        }
                    });

                    llNormalTitle.setVisibility(View.VISIBLE);
                    tvBatchTitle.setVisibility(View.GONE);
                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                        tvShowDetail.setText(getString(R.string.show_detail));
                        tvBatch.setText(getString(R.string.batch));
                    } else {
                        tvShowDetail.setText(getString(R.string.show_detail_fanti));
                        tvBatch.setText(getString(R.string.batch_fanti));
                    }
                } else {
                    String batchContent;
                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                        batchContent = getString(R.string.dialog_calendar_content);
                    } else {
                        batchContent = getString(R.string.dialog_calendar_content_fanti);
                    }
                    // Batch mode starts only from this dialog's confirm callback.
                    CustomCommonDialog commonDialog = new CustomCommonDialog(getActivity(), batchContent, R.color.black);
                    commonDialog.showDialog();
                    commonDialog.setConfirmClickListener(new CustomCommonDialog.ConfirmClickListener() {
                        @Override
                        public void confirmClick() {
                            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                                ToastUtils.showToast(getActivity(), getString(R.string.dialog_calendar_tips));
                                tvShowDetail.setText(getString(R.string.sure));
                                tvBatch.setText(getString(R.string.cancel));
                            } else {
                                ToastUtils.showToast(getActivity(), getString(R.string.dialog_calendar_tips_fanti));
                                tvShowDetail.setText(getString(R.string.sure_fanti));
                                tvBatch.setText(getString(R.string.cancel_fanti));
                            }
                            // Clears leftover checks on dataList before the adapter enters batch
                            // mode, so the selection starts empty. The confirm button then stays
                            // grey until onItemClick finds a checked day.
                            for (CalendarEntity.EntityBean.DatesRespBean day : dataList) {
                                day.setChecked(false);
                                day.setTimes(day.getTimes());
                                day.setDate(day.getDate());
                                day.setDateTime(day.getDateTime());
                                day.setHolidayName(day.getHolidayName());
                                day.setIsHoliday(day.getIsHoliday());
                                day.setIsOvertime(day.getIsOvertime());
                                day.setIsResttime(day.getIsResttime());
                            }
                            adapter.setIsBatch(true);
                            adapter.notifyDataSetChanged();
                            tvShowDetail.setBackgroundResource(R.drawable.button_shape_gray);
                            tvShowDetail.setClickable(false);
                            llNormalTitle.setVisibility(View.GONE);
                            tvBatchTitle.setVisibility(View.VISIBLE);
                        }
                    });
                }

                break;
            case R.id.tv_show_detail:
                // Opens OverTimeDetailFragment in home_frameLayout, passing the month being shown
                // under the key searchDate.
                Bundle bundle = new Bundle();
                bundle.putString("searchDate", searchTitleDate);
                currentFragment = FragmentUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.home_frameLayout,
                        OverTimeDetailFragment.class, bundle, true);
                break;
            case R.id.iv_previous:
                // Month changes are ignored while batch mode is on, because a reload would replace
                // the adapter and leave batch mode, losing the selection. Before the first load
                // adapter is null, and navigation is allowed.
                if (adapter == null || !adapter.isBatch()) {
                    addGridView();
                    // Moves searchTitleDate with DateUtils.getBeforeMonth, then requests that
                    // month for the grid just built.
                    searchTitleDate = DateUtils.getBeforeMonth(DateUtils.stringToDate(searchTitleDate, "yyyy-MM-dd"), "yyyy-MM-dd");
                    // 获取日历数据
                    initData(searchTitleDate);
                    // The new grid goes in at index 1, beside the current one. showPrevious from
                    // index 0 wraps to index 1, so the new grid slides in. Removing index 0 then
                    // leaves it as the only child, at index 0, ready for the next change.
                    viewFlipper.addView(gridCalendar, 1);
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out));
                    viewFlipper.showPrevious();
                    viewFlipper.removeViewAt(0);
                }
                break;
            case R.id.iv_next:
                // Mirrors iv_previous, using getAfterMonth and showNext, which moves from index 0
                // to the new grid at index 1 with the left-push animations.
                if (adapter == null || !adapter.isBatch()) {
                    addGridView();
                    searchTitleDate = DateUtils.getAfterMonth(DateUtils.stringToDate(searchTitleDate, "yyyy-MM-dd"), "yyyy-MM-dd");
                    // 获取日历数据
                    initData(searchTitleDate);
                    viewFlipper.addView(gridCalendar, 1);
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out));
                    viewFlipper.showNext();
                    viewFlipper.removeViewAt(0);
                }
                break;
        }
    }

    /**
     * Builds a seven-column grid that is not yet in any parent and stores it in gridCalendar.
     * Callers then request data and add the grid to viewFlipper.
     */
    private void addGridView() {
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        gridCalendar = new MyGestureGridView(getActivity());
        gridCalendar.setNumColumns(7);
        gridCalendar.setVerticalScrollBarEnabled(false);
        gridCalendar.setGravity(Gravity.CENTER_VERTICAL);
        // 去除点击时的选中背景
        gridCalendar.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridCalendar.setLayoutParams(gridParams);
        gridCalendar.setGestureDetector(mGestureDetector);
        // Every touch goes to the fling detector. Returning its result lets events it does not
        // consume, such as the down event, reach the grid's own handling, so day taps still work.
        gridCalendar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Turns a horizontal fling on the grid into a month change, using the same batch guard and
     * flipper steps as the arrow buttons; other gestures are left to the grid.
     */
    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        //滑动
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtils.e("onFling=", e1 + " " + e2);
            // A fling with either event null is not handled. Otherwise, a finger moving left by
            // more than minFlingDistance shows the next month: a start x of 300 and an end x of
            // 150 give 150 > 80. A move right past the threshold shows the previous month. Smaller
            // moves, and blocked moves in batch mode, still return true.
            if (e1 == null || e2 == null) {
                return false;
            } else if (e1.getX() - e2.getX() > minFlingDistance) {
                if (adapter == null || !adapter.isBatch()) {
                    addGridView();
                    searchTitleDate = DateUtils.getAfterMonth(DateUtils.stringToDate(searchTitleDate, "yyyy-MM-dd"), "yyyy-MM-dd");
                    // 获取日历数据
                    initData(searchTitleDate);
                    viewFlipper.addView(gridCalendar, 1);
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out));
                    viewFlipper.showNext();
                    viewFlipper.removeViewAt(0);
                }
                return true;
            } else if (e2.getX() - e1.getX() > minFlingDistance) {
                if (adapter == null || !adapter.isBatch()) {
                    addGridView();
                    searchTitleDate = DateUtils.getBeforeMonth(DateUtils.stringToDate(searchTitleDate, "yyyy-MM-dd"), "yyyy-MM-dd");
                    // 获取日历数据
                    initData(searchTitleDate);
                    viewFlipper.addView(gridCalendar, 1);
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out));
                    viewFlipper.showPrevious();
                    viewFlipper.removeViewAt(0);
                }
                return true;
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returns the default result, false, so the touch listener does not consume the down
            // event.
            return super.onDown(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Scrolls and single taps return false, so the grid can still scroll and receive item
            // clicks.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

    }

    private void initEffectiveDatePicker() {
        // Presets the picker to today in yyyy-MM-dd form by cutting the formatted date-time at its
        // space, and sets the header to year and month. initData's reply later replaces this
        // header with the server's showDate.
        searchEffectiveDate = (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)).format(new Date()).split(" ")[0];
        searchAppearDate = (new SimpleDateFormat("yyyy年MM月", Locale.CHINA)).format(new Date());
        tvCurrentDate.setText(searchAppearDate);
        // Both callbacks run the same steps. The date part of the chosen time becomes the new
        // search date, its year and month form the label, and that label is compared with the
        // header's current text to choose the animation direction.
        effectiveDatePicker = new CustomCalendarDatePicker(getActivity(),
                getResources().getString(R.string.calendar_date_title),
                new CustomCalendarDatePicker.TodayResultHandler() {
                    @Override
                    public void todayHandle(String time) {
                        searchEffectiveDate = time.split(" ")[0];
                        searchAppearDate = searchEffectiveDate.split("-")[0] + "年" +
                                searchEffectiveDate.split("-")[1] + "月";
                        searchTitleDate = searchEffectiveDate;
                        Date date = DateUtils.stringToDate(searchAppearDate, "yyyy年MM月");
                        Date before = DateUtils.stringToDate(tvCurrentDate.getText().toString().trim(), "yyyy年MM月");
                        // A later month slides in with the next-style animation and an earlier
                        // month with the previous-style one. The same month sends no request,
                        // though searchTitleDate now holds the chosen day for the next reload.
                        if (date.after(before)) {
                            addGridView();
                            // 获取日历数据
                            initData(searchTitleDate);
                            viewFlipper.addView(gridCalendar, 1);
                            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in));
                            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out));
                            viewFlipper.showNext();
                            viewFlipper.removeViewAt(0);
                        } else if (date.before(before)) {
                            addGridView();
                            // 获取日历数据
                            initData(searchTitleDate);
                            viewFlipper.addView(gridCalendar, 1);
                            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in));
                            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out));
                            viewFlipper.showPrevious();
                            viewFlipper.removeViewAt(0);
                        } else if (date.equals(before)) {

                        }
                        // The header is updated only after the comparison, because the comparison
                        // reads its old text.
                        tvCurrentDate.setText(searchAppearDate);
                    }
                }, new CustomCalendarDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                searchEffectiveDate = time.split(" ")[0];
                searchAppearDate = searchEffectiveDate.split("-")[0] + "年" +
                        searchEffectiveDate.split("-")[1] + "月";
                searchTitleDate = searchEffectiveDate;
                Date date = DateUtils.stringToDate(searchAppearDate, "yyyy年MM月");
                // As in todayHandle, the header is read here and rewritten only at the end.
                Date before = DateUtils.stringToDate(tvCurrentDate.getText().toString().trim(), "yyyy年MM月");
                if (date.after(before)) {
                    addGridView();
                    // 获取日历数据
                    initData(searchTitleDate);
                    viewFlipper.addView(gridCalendar, 1);
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out));
                    viewFlipper.showNext();
                    viewFlipper.removeViewAt(0);
                } else if (date.before(before)) {
                    addGridView();
                    // 获取日历数据
                    initData(searchTitleDate);
                    viewFlipper.addView(gridCalendar, 1);
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out));
                    viewFlipper.showPrevious();
                    viewFlipper.removeViewAt(0);
                } else if (date.equals(before)) {

                }
                tvCurrentDate.setText(searchAppearDate);
            }
        }, "2007-01-01 00:00",
                "2027-12-31 23:59");
        effectiveDatePicker.showSpecificTime(false);
        effectiveDatePicker.showSpecificDay(false);
        effectiveDatePicker.setIsLoop(false);
        effectiveDatePicker.setMonIsLoop(true);
    }

    /**
     * Reads the stored user once for each field. companyID and userid go into every initData
     * request and into the overtime dialogs.
     */
    private void initDaoData() {
        UserDao userDao = new UserDao(getActivity());
        companyID = userDao.queryUserData().getCompanyId();
        userid = userDao.queryUserData().getUserId();
        empNo = userDao.queryUserData().getEmpNo();
    }

    //注册事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backSearchData(String searchDate) {
        // Receives any String posted on the default EventBus while the fragment is registered,
        // delivered on the main thread, and only stores it. That date is requested the next time
        // initView runs or the month changes from it.
        this.searchTitleDate = searchDate;
    }
}
