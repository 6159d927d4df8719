/*
 * Shows and edits an employee's monthly base pay, hourly pay, three overtime multipliers with
 * their hourly rates, and an effective date, then posts them to the server. onCreateView binds the
 * views, sets today as the effective date and reads the company and user ids from the local
 * database. It then fills the form from the last UpdateSalaryHourEvent this instance received, or,
 * when none has arrived, from a payget request whose success handler also attaches watchers that
 * recompute the hourly figures as the user types. Tapping an overtime row opens
 * UpdateSalaryHourFragment with the fetched entity and the typed hourly pay, and the save button
 * posts the form to payset.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.event.UpdateSalaryHourEvent;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.InitPayEntity;
import cn.pririmex.suiyitui.utils.CommonUtils;
import cn.pririmex.suiyitui.utils.DateUtils;
import cn.pririmex.suiyitui.utils.FragmentUtils;
import cn.pririmex.suiyitui.utils.GsonUtils;
import cn.pririmex.suiyitui.utils.LogUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;
import cn.pririmex.suiyitui.view.datepicker.CustomDatePicker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 薪資設定
 */

public class SalarySettingFragment extends MrFragment {

    /**
     * Fields are package-private because the generated SalarySettingFragment$$ViewBinder in the
     * same package assigns them directly; each is null before onCreateView binds and after
     * onDestroyView unbinds.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_base_salary_month)
    TextView tvBaseSalaryMonth;
    @Bind(R.id.et_base_salary_month)
    EditText etBaseSalaryMonth;
    @Bind(R.id.rl_base_salary_month)
    RelativeLayout rlBaseSalaryMonth;
    @Bind(R.id.tv_salary_hour)
    TextView tvSalaryHour;
    @Bind(R.id.et_salary_hour)
    EditText etSalaryHour;
    @Bind(R.id.rl_salary_hour)
    RelativeLayout rlSalaryHour;
    @Bind(R.id.tv_salary_desc)
    TextView tvSalaryDesc;
    @Bind(R.id.tv_one_five_times)
    TextView tvOneFiveTimes;
    @Bind(R.id.tv_salary_per_hour_one)
    TextView tvSalaryPerHourOne;
    @Bind(R.id.tv_overtime_pay)
    TextView tvOvertimePay;
    @Bind(R.id.ll_one)
    LinearLayout llOne;
    @Bind(R.id.tv_two_times)
    TextView tvTwoTimes;
    @Bind(R.id.tv_salary_per_hour_two)
    TextView tvSalaryPerHourTwo;
    @Bind(R.id.tv_weekend_overtime_pay)
    TextView tvWeekendOvertimePay;
    @Bind(R.id.ll_two)
    LinearLayout llTwo;
    @Bind(R.id.tv_three_times)
    TextView tvThreeTimes;
    @Bind(R.id.tv_salary_per_hour_three)
    TextView tvSalaryPerHourThree;
    @Bind(R.id.tv_holiday_overtime_pay)
    TextView tvHolidayOvertimePay;
    @Bind(R.id.ll_three)
    LinearLayout llThree;
    @Bind(R.id.tv_effective_date_key)
    TextView tvEffectiveDateKey;
    @Bind(R.id.tv_effective_date)
    TextView tvEffectiveDate;
    @Bind(R.id.rl_effective_date)
    RelativeLayout rlEffectiveDate;
    @Bind(R.id.btn_save)
    TextView btnSave;
    /**
     * Built on each view creation by initEffectiveDatePicker; its result handler writes back into
     * tvEffectiveDate and effectiveDate.
     */
    private CustomDatePicker effectiveDatePicker;

    /**
     * Last event received by the subscriber below. It is null until one arrives and is never
     * cleared in this class, so once it is set every later initView uses its values instead of
     * calling payGet.
     */
    private UpdateSalaryHourEvent updateSalaryHourEvent;

    /**
     * Both ids come from the local user record in initDaoData and go into every payget and payset
     * body as companyID and empID.
     */
    private String companyID;
    private String userid;

    /**
     * Date part, in yyyy-MM-dd form, of the chosen effective date; it starts as today and is what
     * paySet sends as effectdate.
     */
    private String effectiveDate;

    /**
     * The three multipliers are kept as strings: the watchers parse them with Double.parseDouble
     * and paySet sends them unchanged.
     */
    private String perOne;// 平时加班倍数
    private String perTwo;// 周末加班倍数
    private String perThree;// 节假日加班倍数

    /**
     * Response last parsed by payGet, kept even when its code is not 1. It is handed to
     * UpdateSalaryHourFragment under the key data and is null while no payget response has been
     * parsed.
     */
    private InitPayEntity initPayEntity;

    private Fragment currentFragment;

    /**
     * Order matters here. bind must come before initEffectiveDatePicker, which writes today's date
     * into tvEffectiveDate. initDaoData must come before initView, which may call payGet and send
     * companyID and userid.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_salary_setting, container, false);
        ButterKnife.bind(this, view);
        initEffectiveDatePicker();
        initDaoData();
        initView();
        // Registration belongs to the fragment, not its view: it is undone only in onDestroy, so
        // an event posted while the view is gone is still stored and used by the next
        // onCreateView. The isRegistered check matters because onCreateView can run again on the
        // same instance, and EventBus rejects a second registration of one subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Fills labels and hints, then the overtime section. The stored language is read with "1" as
     * the fallback argument; "1" selects the plain resources and any other value selects the
     * _fanti ones.
     */
    private void initView() {
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getString(R.string.salary_setting));
            tvBaseSalaryMonth.setText(getString(R.string.basic_salary_month));
            etBaseSalaryMonth.setHint(getString(R.string.please_input_basic_salary_month));
            tvSalaryHour.setText(getString(R.string.salary_hour));
            etSalaryHour.setHint(getString(R.string.please_input_salary_hour));
            tvSalaryDesc.setText(getString(R.string.salary_hour_remark));
            tvOvertimePay.setText(getString(R.string.overtime_pay_normal));
            tvWeekendOvertimePay.setText(getString(R.string.overtime_pay_weekend));
            tvHolidayOvertimePay.setText(getString(R.string.overtime_pay_holiday));
            tvEffectiveDateKey.setText(getString(R.string.effective_date));
            tvEffectiveDate.setHint(getString(R.string.please_select_effective_date));
            btnSave.setText(getString(R.string.commit));
        } else {
            tvTitle.setText(getString(R.string.salary_setting_fanti));
            tvBaseSalaryMonth.setText(getString(R.string.basic_salary_month_fanti));
            etBaseSalaryMonth.setHint(getString(R.string.please_input_basic_salary_month_fanti));
            tvSalaryHour.setText(getString(R.string.salary_hour_fanti));
            etSalaryHour.setHint(getString(R.string.please_input_salary_hour_fanti));
            tvSalaryDesc.setText(getString(R.string.salary_hour_remark_fanti));
            tvOvertimePay.setText(getString(R.string.overtime_pay_normal_fanti));
            tvWeekendOvertimePay.setText(getString(R.string.overtime_pay_weekend_fanti));
            tvHolidayOvertimePay.setText(getString(R.string.overtime_pay_holiday_fanti));
            tvEffectiveDateKey.setText(getString(R.string.effective_date_fanti));
            tvEffectiveDate.setHint(getString(R.string.please_select_effective_date_fanti));
            btnSave.setText(getString(R.string.commit_fanti));
        }
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {// 简体中文
            // With an event, the multipliers and rates come from it, and the two input fields are
            // not filled. Neither this branch nor the traditional one below attaches the text
            // watchers; only payGet's success path adds them.
            if (updateSalaryHourEvent != null) {
                perOne = updateSalaryHourEvent.getMultiplePeacetime();
                perTwo = updateSalaryHourEvent.getMultipleWeekend();
                perThree = updateSalaryHourEvent.getMultipleHoliday();
                // Each label is the multiplier text followed by the bei string, e.g. multiplier
                // "2" shows 2 then bei. Each rate line is the number, a line break, then the
                // yuan_hour unit.
                tvOneFiveTimes.setText(perOne + getString(R.string.bei));
                tvTwoTimes.setText(perTwo + getString(R.string.bei));
                tvThreeTimes.setText(perThree + getString(R.string.bei));
                tvSalaryPerHourOne.setText(updateSalaryHourEvent.getHourPeacetime() + "\n" + getString(R.string.yuan_hour));
                tvSalaryPerHourTwo.setText(updateSalaryHourEvent.getHourWeekend() + "\n" + getString(R.string.yuan_hour));
                tvSalaryPerHourThree.setText(updateSalaryHourEvent.getHourHoliday() + "\n" + getString(R.string.yuan_hour));
            } else {
                // No event yet, so the form is fetched from the server and filled asynchronously.
                payGet();
            }
        } else {// 繁體中文
            if (updateSalaryHourEvent != null) {
                perOne = updateSalaryHourEvent.getMultiplePeacetime();
                perTwo = updateSalaryHourEvent.getMultipleWeekend();
                perThree = updateSalaryHourEvent.getMultipleHoliday();
                tvOneFiveTimes.setText(perOne + getString(R.string.bei_fanti));
                tvTwoTimes.setText(perTwo + getString(R.string.bei_fanti));
                tvThreeTimes.setText(perThree + getString(R.string.bei_fanti));
                tvSalaryPerHourOne.setText(updateSalaryHourEvent.getHourPeacetime() + "\n" + getString(R.string.yuan_hour_fanti));
                tvSalaryPerHourTwo.setText(updateSalaryHourEvent.getHourWeekend() + "\n" + getString(R.string.yuan_hour_fanti));
                tvSalaryPerHourThree.setText(updateSalaryHourEvent.getHourHoliday() + "\n" + getString(R.string.yuan_hour_fanti));
            } else {
                payGet();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, while the fragment instance, with its stored event, entity
        // and EventBus registration, lives on until onDestroy.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_effective_date, R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.btn_save, R.id.iv_back})
    public void onViewClicked(View view) {
        // All six bound click listeners land here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaves through the activity's back handling rather than removing a fragment
                // directly.
                getActivity().onBackPressed();
                break;
            case R.id.btn_save:// 确定
                // paySet sends the trimmed field text without any local check.
                paySet();
                break;
            case R.id.ll_one:// 平时加班
            case R.id.ll_two:// 周末加班
            case R.id.ll_three:// 节假日加班
                // All three rows open the same screen with the same arguments, so the row that was
                // tapped is not passed on. The hourly text is passed as typed; that screen computes
                // from it, so text that is not a number, such as an emptied field, is refused here.
                try {
                    // The parsed value is discarded, so "12.5" passes while "" or "." throws and
                    // the hint is shown as a toast.
                    Double.parseDouble(etSalaryHour.getText().toString().trim());
                } catch (NumberFormatException e) {
                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {// 简体中文
                        ToastUtils.showToast(getActivity(), getString(R.string.please_input_salary_hour));
                    } else {// 繁体中文
                        ToastUtils.showToast(getActivity(), getString(R.string.please_input_salary_hour_fanti));
                    }
                    // Leaves the switch without opening the screen.
                    break;
                }
                Bundle bundle = new Bundle();
                // putSerializable accepts null, so the receiver gets null under data if no payget
                // response has been parsed.
                bundle.putSerializable("data", initPayEntity);
                bundle.putString("salaryPerHour", etSalaryHour.getText().toString().trim());
                currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, UpdateSalaryHourFragment.class, bundle, true);
                break;
            case R.id.rl_effective_date:// 生效时间
                // Passes the current yyyy-MM-dd value to the picker; the chosen result goes to the
                // handler built in initEffectiveDatePicker.
                effectiveDatePicker.show(effectiveDate);
                break;
        }
    }

    /**
     * 时间选择器
     */
    private void initEffectiveDatePicker() {
        // The picker's bounds use its yyyy-MM-dd HH:mm form even though only the date part is
        // kept.
        String beginTimestamp = "2007-01-01 00:00";
        String endTimestamp = "2027-12-31 23:59";

        String title;
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {// 简体中文
            title = getResources().getString(R.string.title);
        } else {// 繁体中文
            title = getResources().getString(R.string.title_fanti);
        }
        // Formatting with a time part and splitting on the space keeps only the yyyy-MM-dd date,
        // and Locale.CHINA makes the output independent of the device locale. This runs on every
        // view creation, so a date picked earlier is reset to today.
        effectiveDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()).split(" ")[0];//获取当前日期
        tvEffectiveDate.setText(effectiveDate);

        CustomDatePicker.ResultHandler handler = new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Rejects a pick later than the date currently shown and accepts an equal or
                // earlier one. The shown date starts at today and each accepted pick can only
                // lower it, so it moves back but never forward until the view is recreated.
                if (DateUtils.stringToDate(time.split(" ")[0], "yyyy-MM-dd").after(DateUtils.stringToDate(tvEffectiveDate.getText().toString().trim(), "yyyy-MM-dd"))) {
                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {// 简体中文
                        ToastUtils.showToast(getActivity(), getString(R.string.start_date_error));
                    } else {// 繁体中文
                        ToastUtils.showToast(getActivity(), getString(R.string.start_date_error_fanti));
                    }
                } else {
                    tvEffectiveDate.setText(time.split(" ")[0]);
                    // effectiveDate is read back from the text view so the two stay identical for
                    // the next comparison and for paySet.
                    effectiveDate = tvEffectiveDate.getText().toString().trim();
                }
            }
        };
        effectiveDatePicker = new CustomDatePicker(getActivity(), title, handler, beginTimestamp, endTimestamp);
        effectiveDatePicker.showSpecificTime(false); // 不显示时和分
        effectiveDatePicker.setIsLoop(false); // 不允许循环滚动
        effectiveDatePicker.setDayIsLoop(true);//天数循环
        effectiveDatePicker.setMonIsLoop(true);//月份循环
    }

    /**
     * 薪资查询
     */
    private void payGet() {

        // org.json drops a key whose value is null, so a null companyID or userid is left out of
        // the body rather than sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyID", companyID);
            jsonObject.put("empID", userid);
            jsonObject.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is asynchronous: initView returns before the form is filled, and the
        // callback reads the view fields only when it runs.
        HttpClient.post(getActivity(), ConnectionIP.BASE_URL + "yt_api/jjbget/payget", jsonObject.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Anything thrown, such as from a malformed body or from a base list with
                    // fewer than three rows or a row shorter than two items, is printed and stops
                    // the handler there. In that case the base and hourly fields may already be
                    // set while the watchers are not attached.
                    initPayEntity = GsonUtils.GsonToBean(response, InitPayEntity.class);
                    // Only code 1 fills the form; any other code leaves it as it is, though
                    // initPayEntity still holds the parsed response.
                    if (initPayEntity.getCode() == 1) {
                        etBaseSalaryMonth.setText(initPayEntity.getEntity().getBasePay());
                        etSalaryHour.setText(initPayEntity.getEntity().getHourPay());
                        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {// 简体中文
                            // Rows 0, 1 and 2 of base hold normal, weekend and holiday overtime;
                            // item 0 of a row is the multiplier and item 1 its hourly rate. For
                            // example, a row of "1.5" and "30" shows 1.5 plus bei, and 30, a line
                            // break, then yuan_hour.
                            perOne = initPayEntity.getEntity().getBase().get(0).get(0);
                            perTwo = initPayEntity.getEntity().getBase().get(1).get(0);
                            perThree = initPayEntity.getEntity().getBase().get(2).get(0);
                            tvOneFiveTimes.setText(perOne + getString(R.string.bei));
                            tvTwoTimes.setText(perTwo + getString(R.string.bei));
                            tvThreeTimes.setText(perThree + getString(R.string.bei));
                            tvSalaryPerHourOne.setText(initPayEntity.getEntity().getBase().get(0).get(1) + "\n" + getString(R.string.yuan_hour));
                            tvSalaryPerHourTwo.setText(initPayEntity.getEntity().getBase().get(1).get(1) + "\n" + getString(R.string.yuan_hour));
                            tvSalaryPerHourThree.setText(initPayEntity.getEntity().getBase().get(2).get(1) + "\n" + getString(R.string.yuan_hour));
                        } else {// 繁体中文
                            perOne = initPayEntity.getEntity().getBase().get(0).get(0);
                            perTwo = initPayEntity.getEntity().getBase().get(1).get(0);
                            perThree = initPayEntity.getEntity().getBase().get(2).get(0);
                            tvOneFiveTimes.setText(perOne + getString(R.string.bei_fanti));
                            tvTwoTimes.setText(perTwo + getString(R.string.bei_fanti));
                            tvThreeTimes.setText(perThree + getString(R.string.bei_fanti));
                            tvSalaryPerHourOne.setText(initPayEntity.getEntity().getBase().get(0).get(1) + "\n" + getString(R.string.yuan_hour_fanti));
                            tvSalaryPerHourTwo.setText(initPayEntity.getEntity().getBase().get(1).get(1) + "\n" + getString(R.string.yuan_hour_fanti));
                            tvSalaryPerHourThree.setText(initPayEntity.getEntity().getBase().get(2).get(1) + "\n" + getString(R.string.yuan_hour_fanti));
                        }
                        // Watchers are attached only after a successful load, so the multipliers
                        // they parse are already set. They go on the EditText instances that are
                        // bound when the response arrives.
                        etBaseSalaryMonth.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                String salaryText = s.toString();
                                LogUtils.e("salaryText=", salaryText.length());
                                // Empty text, or text over eight characters, is ignored and leaves
                                // every figure unchanged.
                                if (!StringUtils.isEmpty(salaryText) && salaryText.length() <= 8) {// 最大8位
                                    try {
                                        // Hourly pay is the monthly pay divided by 21.75 and then
                                        // by 8: 8700 gives 400, then 50, formatted by
                                        // formatincometext. Setting etSalaryHour also fires that
                                        // field's watcher, which recomputes the three rates when
                                        // the new text is at most six characters.
                                        etSalaryHour.setText(CommonUtils.formatincometext(Double.parseDouble(salaryText) / 21.75 / 8));
                                    } catch (NumberFormatException e) {
                                        return;// 未输完的数字（如"."）不计算，保留原值
                                    }
                                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {// 简体中文
                                        // The rates read etSalaryHour back instead of reusing the
                                        // computed double, so they use the formatted value. With
                                        // hourly 50 and multiplier 1.5, the normal line shows 75
                                        // as formatted, a line break and yuan_hour.
                                        tvSalaryPerHourOne.setText(CommonUtils.formatincometext(Double.parseDouble(etSalaryHour.getText().toString().trim()) * Double.parseDouble(perOne)) + "\n" + getString(R.string.yuan_hour));
                                        tvSalaryPerHourTwo.setText(CommonUtils.formatincometext(Double.parseDouble(etSalaryHour.getText().toString().trim()) * Double.parseDouble(perTwo)) + "\n" + getString(R.string.yuan_hour));
                                        tvSalaryPerHourThree.setText(CommonUtils.formatincometext(Double.parseDouble(etSalaryHour.getText().toString().trim()) * Double.parseDouble(perThree)) + "\n" + getString(R.string.yuan_hour));
                                    } else {// 繁体中文
                                        tvSalaryPerHourOne.setText(CommonUtils.formatincometext(Double.parseDouble(etSalaryHour.getText().toString().trim()) * Double.parseDouble(perOne)) + "\n" + getString(R.string.yuan_hour_fanti));
                                        tvSalaryPerHourTwo.setText(CommonUtils.formatincometext(Double.parseDouble(etSalaryHour.getText().toString().trim()) * Double.parseDouble(perTwo)) + "\n" + getString(R.string.yuan_hour_fanti));
                                        tvSalaryPerHourThree.setText(CommonUtils.formatincometext(Double.parseDouble(etSalaryHour.getText().toString().trim()) * Double.parseDouble(perThree)) + "\n" + getString(R.string.yuan_hour_fanti));
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        etSalaryHour.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                String hourText = s.toString();
                                LogUtils.e("hourText=", hourText.length());
                                // At most six characters; empty or longer text leaves the rates
                                // unchanged.
                                if (!StringUtils.isEmpty(hourText) && hourText.length() <= 6) {// 最大6位
                                    try {
                                        // Parsed only as a test; the lines below parse the trimmed
                                        // field text, e.g. "40" with multiplier 2 gives 80.
                                        Double.parseDouble(hourText);
                                    } catch (NumberFormatException e) {
                                        return;// 未输完的数字（如"."）不计算，保留原值
                                    }
                                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {// 简体中文
                                        tvSalaryPerHourOne.setText(CommonUtils.formatincometext(Double.parseDouble(etSalaryHour.getText().toString().trim()) * Double.parseDouble(perOne)) + "\n" + getString(R.string.yuan_hour));
                                        tvSalaryPerHourTwo.setText(CommonUtils.formatincometext(Double.parseDouble(etSalaryHour.getText().toString().trim()) * Double.parseDouble(perTwo)) + "\n" + getString(R.string.yuan_hour));
                                        tvSalaryPerHourThree.setText(CommonUtils.formatincometext(Double.parseDouble(etSalaryHour.getText().toString().trim()) * Double.parseDouble(perThree)) + "\n" + getString(R.string.yuan_hour));
                                    } else {// 繁体中文
                                        tvSalaryPerHourOne.setText(CommonUtils.formatincometext(Double.parseDouble(etSalaryHour.getText().toString().trim()) * Double.parseDouble(perOne)) + "\n" + getString(R.string.yuan_hour_fanti));
                                        tvSalaryPerHourTwo.setText(CommonUtils.formatincometext(Double.parseDouble(etSalaryHour.getText().toString().trim()) * Double.parseDouble(perTwo)) + "\n" + getString(R.string.yuan_hour_fanti));
                                        tvSalaryPerHourThree.setText(CommonUtils.formatincometext(Double.parseDouble(etSalaryHour.getText().toString().trim()) * Double.parseDouble(perThree)) + "\n" + getString(R.string.yuan_hour_fanti));
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure only shows the exception message; the form stays as it is and
                // this handler does not retry.
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * 薪资设置
     */
    private void paySet() {

        // Null multipliers, as before any successful load or event, are omitted by org.json rather
        // than sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyID", companyID);
            jsonObject.put("empID", userid);
            // Both pay fields are sent as trimmed text, even when empty or not a number.
            jsonObject.put("basepay", etBaseSalaryMonth.getText().toString().trim());
            jsonObject.put("hourpay", etSalaryHour.getText().toString().trim());
            jsonObject.put("usualtimes", perOne);
            jsonObject.put("weekendtimes", perTwo);
            jsonObject.put("holidaytimes", perThree);
            jsonObject.put("effectdate", effectiveDate);
            jsonObject.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.post(getActivity(), ConnectionIP.BASE_URL + "yt_api/jjbset/payset", jsonObject.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code 1 and any other code are handled alike: both show the server's msg as a
                    // toast, and nothing on the screen changes.
                    if (StringUtils.josnIntExist(jsonObject, "code") == 1) {
                        ToastUtils.showToast(getActivity(), StringUtils.josnExist(jsonObject, "msg"));
                    } else {
                        ToastUtils.showToast(getActivity(), StringUtils.josnExist(jsonObject, "msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object is printed, and no toast appears.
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
     * Must run before initView because payGet sends both ids; queryUserData is called once for
     * each id.
     */
    private void initDaoData() {
        UserDao userDao = new UserDao(getActivity());
        companyID = userDao.queryUserData().getCompanyId();
        userid = userDao.queryUserData().getUserId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onCreateView; up to here, events are still
        // stored.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and only stores the event. The form shows it the next time initView
     * runs, on the next onCreateView, not at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSalaryHourEvent(UpdateSalaryHourEvent updateSalaryHourEvent) {
        this.updateSalaryHourEvent = updateSalaryHourEvent;
    }

}
