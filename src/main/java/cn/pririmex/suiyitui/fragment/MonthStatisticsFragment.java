/*
 * Shows one month's pay summary for the stored user: a ring with the total and rows for basic
 * salary, overtime, subsidy, debit, other, sst, fund and income tax, all filled from a server
 * reply. onCreateView binds the views, reads companyID and userid from the local user table,
 * registers a broadcast receiver and then requests the month held in searchdate. The receiver
 * later requests the previous month, the next month or a given month. Each reply with code 1
 * replaces the shown figures, startDate and currentDate and posts the date range on EventBus. Row
 * taps open editor fragments with a shared bundle, toggle collapsible groups, or import last
 * month's figures and save them back before the date events are posted.
 */
package cn.pririmex.suiyitui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.common.AppContext;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.common.dialog.CustomImportLastMonthDialog;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.event.StatisticsDateEvent;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.MonthStatisticsEntity;
import cn.pririmex.suiyitui.utils.CommonUtils;
import cn.pririmex.suiyitui.utils.DateUtils;
import cn.pririmex.suiyitui.utils.FragmentUtils;
import cn.pririmex.suiyitui.utils.GsonUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;
import cn.pririmex.suiyitui.view.circleprogress.CircleMonthProgress;

import java.io.IOException;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目名称：suiyitui
 * 类的介绍：月度统计数据页面
 */
public class MonthStatisticsFragment extends MrFragment {
    /**
     * Each bound field is filled during ButterKnife.bind in onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView, so it is usable only between those two calls.
     */
    @Bind(R.id.circle_month_progress)
    CircleMonthProgress circleMonthProgress;
    @Bind(R.id.tv_month_basic_key)
    TextView tvMonthBasicKey;
    @Bind(R.id.tv_month_basic)
    TextView tvMonthBasic;
    @Bind(R.id.rl_month_basic)
    RelativeLayout rlMonthBasic;
    @Bind(R.id.tv_month_basic_salary_key)
    TextView tvMonthBasicSalaryKey;
    @Bind(R.id.tv_month_basic_salary)
    TextView tvMonthBasicSalary;
    @Bind(R.id.rl_month_basic_salary)
    RelativeLayout rlMonthBasicSalary;
    @Bind(R.id.tv_basic_over_time_salary_key)
    TextView tvBasicOverTimeSalaryKey;
    @Bind(R.id.tv_basic_over_time_salary)
    TextView tvBasicOverTimeSalary;
    @Bind(R.id.rl_basic_over_time_salary)
    RelativeLayout rlBasicOverTimeSalary;
    @Bind(R.id.ll_month_basic)
    LinearLayout llMonthBasic;
    @Bind(R.id.tv_subsidy_project_key)
    TextView tvSubsidyProjectKey;
    @Bind(R.id.tv_subsidy_project)
    TextView tvSubsidyProject;
    @Bind(R.id.rl_subsidy_project)
    RelativeLayout rlSubsidyProject;
    @Bind(R.id.tv_subsidy_other_key)
    TextView tvSubsidyOtherKey;
    @Bind(R.id.tv_subsidy_other)
    TextView tvSubsidyOther;
    @Bind(R.id.rl_subsidy_other)
    RelativeLayout rlSubsidyOther;
    @Bind(R.id.ll_subsidy_project)
    LinearLayout llSubsidyProject;
    @Bind(R.id.tv_debit_project_key)
    TextView tvDebitProjectKey;
    @Bind(R.id.tv_debit_project)
    TextView tvDebitProject;
    @Bind(R.id.rl_debit_project)
    RelativeLayout rlDebitProject;
    @Bind(R.id.tv_debit_other_key)
    TextView tvDebitOtherKey;
    @Bind(R.id.tv_debit_other)
    TextView tvDebitOther;
    @Bind(R.id.rl_debit_other)
    RelativeLayout rlDebitOther;
    @Bind(R.id.ll_debit_other)
    LinearLayout llDebitOther;
    @Bind(R.id.tv_other_project_key)
    TextView tvOtherProjectKey;
    @Bind(R.id.tv_other_project)
    TextView tvOtherProject;
    @Bind(R.id.rl_other_project)
    RelativeLayout rlOtherProject;
    @Bind(R.id.tv_social_security_key)
    TextView tvSocialSecurityKey;
    @Bind(R.id.tv_social_security)
    TextView tvSocialSecurity;
    @Bind(R.id.rl_social_security)
    RelativeLayout rlSocialSecurity;
    @Bind(R.id.tv_accumulation_fund_key)
    TextView tvAccumulationFundKey;
    @Bind(R.id.tv_accumulation_fund)
    TextView tvAccumulationFund;
    @Bind(R.id.rl_accumulation_fund)
    RelativeLayout rlAccumulationFund;
    @Bind(R.id.tv_income_tax_key)
    TextView tvIncomeTaxKey;
    @Bind(R.id.tv_income_tax)
    TextView tvIncomeTax;
    @Bind(R.id.rl_income_tax)
    RelativeLayout rlIncomeTax;
    @Bind(R.id.ll_other_project)
    LinearLayout llOtherProject;
    @Bind(R.id.tv_import_last_month)
    TextView tvImportLastMonth;
    @Bind(R.id.ll_root_view)
    LinearLayout llRootView;
    /**
     * Root view kept across view recreations. It is inflated once and reused, so shown figures and
     * the expanded or collapsed groups survive a return from an editor.
     */
    private View view;
    //请求后台的接口参数
    private String companyID;
    private String userid;
    /**
     * Month sent to the server. It starts empty, so the first request sends an empty searchdate;
     * the receiver overwrites it before each later request.
     */
    private String searchdate = "";
    /**
     * Last parsed reply from monthData or monthBeforeData. It is replaced even when the code is
     * not 1, and it is null until the first reply parses.
     */
    private MonthStatisticsEntity monthStatisticsEntity;
    /**
     * startDateFormat of the last reply with code 1. The receiver parses it as yyyy-MM-dd to step
     * one month back or forward.
     */
    private String startDate = "";
    /**
     * Start and end date of the last reply with code 1, joined by a hyphen: start S and end E give
     * S-E. It is passed to editors and posted on EventBus.
     */
    private String currentDate = "";
    private MyReceiver myReceiver = new MyReceiver();
    private Fragment currentFragment;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation happens only on the first call; later calls reuse the cached view.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_month_statistics, container, false);
        }
        // A reused view may still be attached to the container from an earlier pass. A View can
        // have only one parent, so it is detached before being returned for reattachment.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding must come before the focus calls and initView, because both read bound fields.
        ButterKnife.bind(this, view);
        // Making the root focusable in touch mode and focusing it puts the starting focus on the
        // container rather than on one of its children.
        llRootView.setFocusable(true);
        llRootView.setFocusableInTouchMode(true);
        llRootView.requestFocus();
        registerReceiver();
        // initDaoData has to run before initView, which ends with a server request whose
        // parameters include companyID and userid.
        initDaoData();
        initView();
        return view;
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The ring's maximum is fixed at 8000.00 whatever the reply holds; setValue later supplies
        // totalpay against that scale.
        circleMonthProgress.setMaxValue(8000.00f);
        circleMonthProgress.setPrecision(2);
        //根据用户切换的简繁体设置文字
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            // A missing language preference defaults to "1", so this branch applies; any other
            // stored value selects the _fanti strings below.
            circleMonthProgress.setUnit(getString(R.string.this_month_income));
            tvMonthBasicKey.setText(getString(R.string.basic_project));
            tvMonthBasicSalaryKey.setText(getString(R.string.basic_salary_key));
            tvBasicOverTimeSalaryKey.setText(getString(R.string.overtime_salary_key));
            tvSubsidyProjectKey.setText(getString(R.string.subsidy_project_total));
            tvSubsidyOtherKey.setText(getString(R.string.subsidy_other_key));
            tvDebitProjectKey.setText(getString(R.string.debit_project));
            tvDebitOtherKey.setText(getString(R.string.debit_other_key));
            tvOtherProjectKey.setText(getString(R.string.other_project));
            tvSocialSecurityKey.setText(getString(R.string.social_security));
            tvAccumulationFundKey.setText(getString(R.string.accumulation_fund));
            tvIncomeTaxKey.setText(getString(R.string.income_tax));
            tvImportLastMonth.setText(getString(R.string.import_last_month));
        } else {
            // Sets the same labels in the same order from the _fanti resources, so a label added
            // to one branch must also be added to the other.
            circleMonthProgress.setUnit(getString(R.string.this_month_income_fanti));
            tvMonthBasicKey.setText(getString(R.string.basic_project_fanti));
            tvMonthBasicSalaryKey.setText(getString(R.string.basic_salary_key_fanti));
            tvBasicOverTimeSalaryKey.setText(getString(R.string.overtime_salary_key_fanti));
            tvSubsidyProjectKey.setText(getString(R.string.subsidy_project_total_fanti));
            tvSubsidyOtherKey.setText(getString(R.string.subsidy_other_key_fanti));
            tvDebitProjectKey.setText(getString(R.string.debit_project_fanti));
            tvDebitOtherKey.setText(getString(R.string.debit_other_key_fanti));
            tvOtherProjectKey.setText(getString(R.string.other_project_fanti));
            tvSocialSecurityKey.setText(getString(R.string.social_security_fanti));
            tvAccumulationFundKey.setText(getString(R.string.accumulation_fund_fanti));
            tvIncomeTaxKey.setText(getString(R.string.income_tax_fanti));
            tvImportLastMonth.setText(getString(R.string.import_last_month_fanti));
        }
        // Data is requested after the labels are set. On first creation searchdate is empty; on a
        // later recreation it is the month last chosen through the receiver.
        initServerData(searchdate);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls every bound field while the cached view itself is kept for the next onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * The view binder attaches a debounced listener to each of these twelve ids and routes all of
     * them here.
     */
    @OnClick({R.id.tv_import_last_month, R.id.rl_other_project, R.id.rl_debit_other,
            R.id.rl_debit_project, R.id.rl_income_tax, R.id.rl_accumulation_fund,
            R.id.rl_social_security, R.id.rl_subsidy_project, R.id.rl_month_basic,
            R.id.rl_month_basic_salary, R.id.rl_basic_over_time_salary, R.id.rl_subsidy_other})
    public void onViewClicked(View view) {
        // One bundle is shared by every edit screen. basepay, overtime, subsidy, debit, sst, fund
        // and incometax are the trimmed texts on screen, and each editor sends back unchanged the
        // ones it does not edit. getbase, basepaydb, getovertime and overtimedb come from the last
        // response. Before the first reply, or after a reply without figures, taps do nothing.
        if (monthStatisticsEntity == null || monthStatisticsEntity.getEntity() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("currentDate", currentDate);
        bundle.putString("startDateFormat", startDate);
        bundle.putString("getbase", monthStatisticsEntity.getEntity().getGetbase());
        bundle.putString("basepay", tvMonthBasicSalary.getText().toString().trim());
        bundle.putString("basepaydb", monthStatisticsEntity.getEntity().getBasepaydb());
        bundle.putString("getovertime", monthStatisticsEntity.getEntity().getGetovertime());
        bundle.putString("overtime", tvBasicOverTimeSalary.getText().toString().trim());
        bundle.putString("overtimedb", monthStatisticsEntity.getEntity().getOvertimedb());
        bundle.putString("subsidy", tvSubsidyProject.getText().toString().trim());
        bundle.putString("debit", tvDebitProject.getText().toString().trim());
        bundle.putString("sst", tvSocialSecurity.getText().toString().trim());
        bundle.putString("fund", tvAccumulationFund.getText().toString().trim());
        bundle.putString("incometax", tvIncomeTax.getText().toString().trim());
        // Row taps fall into three kinds: toggling a group, opening an editor, or importing last
        // month.
        switch (view.getId()) {
            case R.id.rl_month_basic:
                // A GONE group is shown and its value gets arrow_bottom; a visible group is hidden
                // and gets arrow_top. The result of the first tap therefore depends on the
                // visibility set in the layout.
                if (llMonthBasic.getVisibility() == View.GONE) {
                    llMonthBasic.setVisibility(View.VISIBLE);
                    CommonUtils.setDrawable(getActivity(), tvMonthBasic, R.drawable.arrow_bottom, CommonUtils.RIGHT);
                } else {
                    llMonthBasic.setVisibility(View.GONE);
                    CommonUtils.setDrawable(getActivity(), tvMonthBasic, R.drawable.arrow_top, CommonUtils.RIGHT);
                }
                break;
            case R.id.rl_month_basic_salary:
                // Each editor replaces the content of home_frameLayout in the host activity and
                // gets the same bundle; the returned fragment is stored in currentFragment.
                currentFragment = FragmentUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.home_frameLayout, EditBasicSalaryFragment.class, bundle, true);
                break;
            case R.id.rl_basic_over_time_salary:
                currentFragment = FragmentUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.home_frameLayout, EditOverTimeSalaryFragment.class, bundle, true);
                break;
            case R.id.rl_subsidy_project:
                // The subsidy row opens EditSubsidyOtherFragment and the debit row opens
                // EditDebitOtherFragment. rl_subsidy_other and rl_debit_other have no case, so a
                // tap on them only builds the bundle.
                currentFragment = FragmentUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.home_frameLayout, EditSubsidyOtherFragment.class, bundle, true);
                break;
            case R.id.rl_debit_project:
                currentFragment = FragmentUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.home_frameLayout, EditDebitOtherFragment.class, bundle, true);
                break;
            case R.id.rl_other_project:
                if (llOtherProject.getVisibility() == View.GONE) {
                    llOtherProject.setVisibility(View.VISIBLE);
                    CommonUtils.setDrawable(getActivity(), tvOtherProject, R.drawable.arrow_bottom, CommonUtils.RIGHT);
                } else {
                    llOtherProject.setVisibility(View.GONE);
                    CommonUtils.setDrawable(getActivity(), tvOtherProject, R.drawable.arrow_top, CommonUtils.RIGHT);
                }
                break;
            case R.id.rl_social_security:
                currentFragment = FragmentUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.home_frameLayout, EditSocialSecurityFragment.class, bundle, true);
                break;
            case R.id.rl_accumulation_fund:
                currentFragment = FragmentUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.home_frameLayout, EditAccumulationFundFragment.class, bundle, true);
                break;
            case R.id.rl_income_tax:
                currentFragment = FragmentUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.home_frameLayout, EditIncomeTaxFragment.class, bundle, true);
                break;
            case R.id.tv_import_last_month:
                String str;
                // The dialog message follows the same language rule as the labels, with "1" as the
                // default.
                if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                    str = getString(R.string.import_last_month_msg);
                } else {
                    str = getString(R.string.import_last_month_msg_fanti);
                }
                CustomImportLastMonthDialog dialog = new CustomImportLastMonthDialog(getActivity(), str, R.color.black);
                dialog.showDialog();
                // confirmClick reads searchdate only when the user confirms. If the receiver
                // changes the month while the dialog is open, the newly chosen month is the one
                // imported.
                dialog.setConfirmClickListener(new CustomImportLastMonthDialog.ConfirmClickListener() {
                    @Override
                    public void confirmClick() {
                        importLastMonthData(searchdate);
                    }
                });
                break;
        }
    }

    /**
     * 月度收益，请求后台数据
     */
    private void initServerData(String searchDate) {
        // A null companyID or userid leaves that key out of the body, because Android's
        // JSONObject.put with a null value removes the mapping. With string values the catch is
        // not reached.
        JSONObject params = new JSONObject();
        try {
            params.put("companyID", companyID);
            params.put("empID", userid);
            params.put("searchdate", searchDate);
            // Reads the same preference as initView, with the same "1" default, so the server
            // reply's language matches the labels.
            params.put("language", PreferencesUtils.getString(AppContext.getInstance(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the JSON text to monthData; both callbacks below update the screen from the reply.
        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/jjbreport/monthData", params.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseInfo) {
                try {
                    // The entity is replaced before the code check, so a reply with any other code
                    // is also kept and is what onViewClicked reads next.
                    monthStatisticsEntity = GsonUtils.GsonToBean(responseInfo, MonthStatisticsEntity.class);
                    if (monthStatisticsEntity.getCode() == 1) {
                        // reset clears the ring before setValue. If totalpay is null or not a
                        // number, parseFloat throws and the catch logs it; none of the rows, dates
                        // or events below are then updated for this reply.
                        circleMonthProgress.reset();
                        circleMonthProgress.setValue(Float.parseFloat(monthStatisticsEntity.getEntity().getTotalpay()));
                        tvMonthBasic.setText(monthStatisticsEntity.getEntity().getBasetotalpay());
                        tvMonthBasicSalary.setText(monthStatisticsEntity.getEntity().getBasepay());
                        tvBasicOverTimeSalary.setText(monthStatisticsEntity.getEntity().getOvertime());
                        tvSubsidyProject.setText(monthStatisticsEntity.getEntity().getSubsidy());
                        tvDebitProject.setText(monthStatisticsEntity.getEntity().getDebit());
                        tvOtherProject.setText(monthStatisticsEntity.getEntity().getOther());
                        tvSocialSecurity.setText(monthStatisticsEntity.getEntity().getSst());
                        tvAccumulationFund.setText(monthStatisticsEntity.getEntity().getFund());
                        tvIncomeTax.setText(monthStatisticsEntity.getEntity().getIncometax());
                        // startDate and currentDate change only on code 1, so previous and next
                        // keep stepping from the last successful month.
                        startDate = monthStatisticsEntity.getEntity().getStartDateFormat();
                        currentDate = monthStatisticsEntity.getEntity().getStartDate() + "-" + monthStatisticsEntity.getEntity().getEndDate();
                        StatisticsDateEvent statisticsDateEvent = new StatisticsDateEvent();
                        statisticsDateEvent.setTitleDate(monthStatisticsEntity.getEntity().getStartDate() + "-" + monthStatisticsEntity.getEntity().getEndDate());
                        statisticsDateEvent.setStartDateFormat(startDate);
                        // Two posts go out. Subscribers to StatisticsDateEvent get the title and
                        // startDateFormat; subscribers to String get currentDate. Both carry the
                        // same S-E range text.
                        EventBus.getDefault().post(statisticsDateEvent);
                        EventBus.getDefault().post(currentDate);
                    } else {
                        // Any code other than 1 shows the server's msg and leaves the shown
                        // figures as they were.
                        ToastUtils.showToast(getActivity(), monthStatisticsEntity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure shows the exception message and changes no state.
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * 初始化数据库数据
     */
    private void initDaoData() {
        // queryUserData is called once for each id. Both values are read on every onCreateView and
        // reused by each request until the next one.
        UserDao dao = new UserDao(getActivity());
        companyID = dao.queryUserData().getCompanyId();
        userid = dao.queryUserData().getUserId();
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.update.month.statistics");
        // The receiver is registered on the activity, so it keeps getting this action from
        // onCreateView until onDestroy, not only while the view is shown.
        getActivity().registerReceiver(myReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myReceiver != null) {
            // Unregisters from the same activity it was registered on in registerReceiver.
            getActivity().unregisterReceiver(myReceiver);
        }
    }

    /**
     * 广播接收者
     */
    private class MyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // A type of "previous" or "next" steps one month from startDate. Any other type,
            // including none, takes the startDate extra as given.
            if (StringUtils.equals(intent.getAction(), "com.update.month.statistics")) {
                if (intent != null) {
                    if (StringUtils.equals(intent.getStringExtra("type"), "previous")) {
                        // startDate is parsed and the result is formatted with the same yyyy-MM-dd
                        // pattern, so searchdate keeps the form the server sent in
                        // startDateFormat.
                        searchdate = DateUtils.getBeforeMonth(DateUtils.stringToDate(startDate, "yyyy-MM-dd"), "yyyy-MM-dd");
                        initServerData(searchdate);
                    } else if (StringUtils.equals(intent.getStringExtra("type"), "next")) {
                        searchdate = DateUtils.getAfterMonth(DateUtils.stringToDate(startDate, "yyyy-MM-dd"), "yyyy-MM-dd");
                        initServerData(searchdate);
                    }else{
                        // A missing startDate extra gives null here; put then leaves searchdate
                        // out of the request body.
                        searchdate = intent.getStringExtra("startDate");
                        initServerData(searchdate);
                    }
                }
            }
        }
    }

    /**
     * 导入上月数据，请求后台
     */
    private void importLastMonthData(String searchDate) {
        // Builds the same body as initServerData but sends it to monthBeforeData, using the month
        // currently held in searchdate.
        JSONObject params = new JSONObject();
        try {
            params.put("companyID", companyID);
            params.put("empID", userid);
            params.put("searchdate", searchDate);
            params.put("language", PreferencesUtils.getString(AppContext.getInstance(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/jjbreport/monthBeforeData", params.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseInfo) {
                try {
                    // The reply is handled as in initServerData, except that the date events wait
                    // for the save below.
                    monthStatisticsEntity = GsonUtils.GsonToBean(responseInfo, MonthStatisticsEntity.class);
                    if (monthStatisticsEntity.getCode() == 1) {
                        circleMonthProgress.reset();
                        circleMonthProgress.setValue(Float.parseFloat(monthStatisticsEntity.getEntity().getTotalpay()));
                        tvMonthBasic.setText(monthStatisticsEntity.getEntity().getBasetotalpay());
                        tvMonthBasicSalary.setText(monthStatisticsEntity.getEntity().getBasepay());
                        tvBasicOverTimeSalary.setText(monthStatisticsEntity.getEntity().getOvertime());
                        tvSubsidyProject.setText(monthStatisticsEntity.getEntity().getSubsidy());
                        tvDebitProject.setText(monthStatisticsEntity.getEntity().getDebit());
                        tvOtherProject.setText(monthStatisticsEntity.getEntity().getOther());
                        tvSocialSecurity.setText(monthStatisticsEntity.getEntity().getSst());
                        tvAccumulationFund.setText(monthStatisticsEntity.getEntity().getFund());
                        tvIncomeTax.setText(monthStatisticsEntity.getEntity().getIncometax());
                        startDate = monthStatisticsEntity.getEntity().getStartDateFormat();
                        currentDate = monthStatisticsEntity.getEntity().getStartDate() + "-" + monthStatisticsEntity.getEntity().getEndDate();
                        // Shown figures are saved through monthDataSet before any date event is
                        // posted. monthDataSet reads monthStatisticsEntity, so it must run after
                        // the assignments above.
                        monthDataSet();
                    } else {
                        ToastUtils.showToast(getActivity(), monthStatisticsEntity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * 导入上月数据后，重新保存到后台
     */
    private void monthDataSet() {
        // Sends every figure from the imported reply, including other, which the edit bundle does
        // not carry. searchdate comes from the reply's startDateFormat rather than the searchdate
        // field, so the save targets the period that reply covers.
        JSONObject params = new JSONObject();
        try {
            params.put("companyID", companyID);
            params.put("empID", userid);
            params.put("searchdate", monthStatisticsEntity.getEntity().getStartDateFormat());
            params.put("getbase", monthStatisticsEntity.getEntity().getGetbase());
            params.put("basepay", monthStatisticsEntity.getEntity().getBasepay());
            params.put("getovertime", monthStatisticsEntity.getEntity().getGetovertime());
            params.put("overtime", monthStatisticsEntity.getEntity().getOvertime());
            params.put("subsidy", monthStatisticsEntity.getEntity().getSubsidy());
            params.put("debit", monthStatisticsEntity.getEntity().getDebit());
            params.put("other", monthStatisticsEntity.getEntity().getOther());
            params.put("sst", monthStatisticsEntity.getEntity().getSst());
            params.put("fund", monthStatisticsEntity.getEntity().getFund());
            params.put("incometax", monthStatisticsEntity.getEntity().getIncometax());
            params.put("language", PreferencesUtils.getString(AppContext.getInstance(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The save reply's body is not parsed, so any reply that reaches onSuccess posts the date
        // events.
        HttpClient.post(getActivity(), false, ConnectionIP.BASE_URL + "yt_api/jjbreport/monthDataSet", params.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseInfo) {
                try {
                    StatisticsDateEvent statisticsDateEvent = new StatisticsDateEvent();
                    // Reads monthStatisticsEntity as it is when this reply arrives. If another
                    // reply has replaced it in the meantime, that reply's dates are the ones
                    // posted.
                    statisticsDateEvent.setTitleDate(monthStatisticsEntity.getEntity().getStartDate() + "-" + monthStatisticsEntity.getEntity().getEndDate());
                    statisticsDateEvent.setStartDateFormat(startDate);
                    EventBus.getDefault().post(statisticsDateEvent);
                    EventBus.getDefault().post(currentDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A failed save shows the error, and no date events are posted for the import.
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });
    }
}
