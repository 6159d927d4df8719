/*
 * Screen for editing the overtime pay multiples for weekday, weekend and holiday hours, and for
 * showing the hourly pay that each multiple gives. On creation the layout is inflated and bound,
 * and the initial values are filled in from the "data" and "salaryPerHour" arguments. Text
 * watchers on the three multiple inputs recompute the matching hourly text as the user types. Save
 * reads all six fields into an UpdateSalaryHourEvent, posts it on the default EventBus and goes
 * back. Label texts come from one of two string sets, chosen by the "language" preference.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.event.UpdateSalaryHourEvent;
import cn.pririmex.suiyitui.model.InitPayEntity;
import cn.pririmex.suiyitui.utils.CommonUtils;
import cn.pririmex.suiyitui.utils.LogUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改时薪
 */
public class UpdateSalaryHourFragment extends MrFragment {

    /**
     * Binding must happen before initView, because initView writes to the bound fields right away.
     * The view is created with attachToRoot false, so the fragment system adds it to the container
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_update_salary_hour, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }
    @Override
    public void onDestroyView() {
        // After unbind every bound field is null. Anything that runs after this, such as a late
        // click or text change, must not rely on the fields.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    /**
     * Eight ids are wired to this method, but only back and save have cases. Clicks on the
     * multiple and hourly fields fall through the switch and do nothing.
     */
    @OnClick({R.id.btn_save, R.id.iv_back, R.id.tv_multiple_peacetime, R.id.tv_multiple_weekend, R.id.tv_multiple_holiday,
            R.id.tv_hour_peacetime, R.id.tv_hour_weekend, R.id.tv_hour_holiday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.btn_save:
                // All six values are read from the views here, before onBackPressed. The event
                // therefore carries the current text, trimmed of surrounding spaces. The hourly
                // values are the formatted strings shown on screen, not numbers recomputed at save
                // time.
                UpdateSalaryHourEvent event = new UpdateSalaryHourEvent();
                event.setMultiplePeacetime(tvMultiplePeacetime.getText().toString().trim());
                event.setMultipleWeekend(tvMultipleWeekend.getText().toString().trim());
                event.setMultipleHoliday(tvMultipleHoliday.getText().toString().trim());
                event.setHourPeacetime(tvHourPeacetime.getText().toString().trim());
                event.setHourWeekend(tvHourWeekend.getText().toString().trim());
                event.setHourHoliday(tvHourHoliday.getText().toString().trim());
                EventBus.getDefault().post(event);
                // Back is taken only after the event is posted, so the posting happens while this
                // fragment is still attached.
                getActivity().onBackPressed();
                break;
        }
    }
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_save)
    TextView btnSave;
    @Bind(R.id.tv_peacetime_key)
    TextView tvPeacetimeKey;
    @Bind(R.id.tv_weekend_key)
    TextView tvWeekendKey;
    @Bind(R.id.tv_holiday_key)
    TextView tvHolidayKey;
    @Bind(R.id.tv_over_time_multiple)
    TextView tvOverTimeMultiple;
    /**
     * Editable inputs for the three multiples. Their text feeds the text watchers below and the
     * saved event.
     */
    @Bind(R.id.tv_multiple_peacetime)
    EditText tvMultiplePeacetime;
    @Bind(R.id.tv_multiple_peacetime_key)
    TextView tvMultiplePeacetimeKey;
    @Bind(R.id.tv_multiple_weekend)
    EditText tvMultipleWeekend;
    @Bind(R.id.tv_multiple_weekend_key)
    TextView tvMultipleWeekendKey;
    @Bind(R.id.tv_multiple_holiday)
    EditText tvMultipleHoliday;
    @Bind(R.id.tv_multiple_holiday_key)
    TextView tvMultipleHolidayKey;
    @Bind(R.id.tv_multiple_remark)
    TextView tvMultipleRemark;
    @Bind(R.id.tv_salary_multiple)
    TextView tvSalaryMultiple;
    /**
     * Computed hourly pay for weekday hours, which the peacetime watcher rewrites whenever its
     * multiple changes.
     */
    @Bind(R.id.tv_hour_peacetime)
    TextView tvHourPeacetime;
    @Bind(R.id.tv_hour_peacetime_key)
    TextView tvHourPeacetimeKey;
    @Bind(R.id.tv_hour_weekend)
    TextView tvHourWeekend;
    @Bind(R.id.tv_hour_weekend_key)
    TextView tvHourWeekendKey;
    @Bind(R.id.tv_hour_holiday)
    TextView tvHourHoliday;
    @Bind(R.id.tv_hour_holiday_key)
    TextView tvHourHolidayKey;
    @Bind(R.id.tv_hour_remark)
    TextView tvHourRemark;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.tv_multiple_remark_title)
    TextView tvMultipleRemarkTitle;
    @Bind(R.id.tv_hour_remark_title)
    TextView tvHourRemarkTitle;
    /**
     * Arguments read once in initView. The text watchers read perHour again on every change.
     */
    private InitPayEntity data;
    private String perHour;
    private void initView() {
        // The code needs non-null arguments, a "data" entry whose base list has at least three
        // rows, each with a first element, and numeric strings in those elements and in
        // "salaryPerHour". Any missing or non-numeric value throws here, and nothing in initView
        // catches it.
        data = (InitPayEntity) getArguments().getSerializable("data");
        perHour = getArguments().getString("salaryPerHour");
        // These setText calls run before the text watchers are added further down, so they do not
        // trigger a recalculation. The hourly fields are set directly just below instead.
        tvMultiplePeacetime.setText(data.getEntity().getBase().get(0).get(0));
        tvMultipleWeekend.setText(data.getEntity().getBase().get(1).get(0));
        tvMultipleHoliday.setText(data.getEntity().getBase().get(2).get(0));
        // Hourly pay is the multiple times the hourly base. For example, a base row 0 value of
        // "1.5" and a perHour of "20" give 30.0, which is passed to CommonUtils.formatincometext
        // for display.
        tvHourPeacetime.setText(CommonUtils.formatincometext(Double.parseDouble(data.getEntity().getBase().get(0)
                .get(0)) * Double.parseDouble(perHour)));
        tvHourWeekend.setText(CommonUtils.formatincometext(Double.parseDouble(data.getEntity().getBase().get(1)
                .get(0)) * Double.parseDouble(perHour)));
        tvHourHoliday.setText(CommonUtils.formatincometext(Double.parseDouble(data.getEntity().getBase().get(2)
                .get(0)) * Double.parseDouble(perHour)));
        // A missing "language" preference falls back to "1", which selects the first string set.
        // Any other stored value selects the set of _fanti resources.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                tvTitle.setText(getString(R.string.salary_hour_edit));
                tvPeacetimeKey.setText(getString(R.string.normal));
                tvWeekendKey.setText(getString(R.string.weekend));
                tvHolidayKey.setText(getString(R.string.holiday_key));
                tvRemark.setText(getString(R.string.remark));
                tvOverTimeMultiple.setText(getString(R.string.over_time_multiple));
                tvMultiplePeacetimeKey.setText(getString(R.string.bei));
                tvMultipleWeekendKey.setText(getString(R.string.bei));
                tvMultipleHolidayKey.setText(getString(R.string.bei));
                tvSalaryMultiple.setText(getString(R.string.overtime_salary));
                tvHourPeacetimeKey.setText(getString(R.string.yuan_hour));
                tvHourWeekendKey.setText(getString(R.string.yuan_hour));
                tvHourHolidayKey.setText(getString(R.string.yuan_hour));
                btnSave.setText(getString(R.string.commit));
                tvMultipleRemarkTitle.setText(getString(R.string.multiple_remark_title));
                tvMultipleRemark.setText(getString(R.string.multiple_remark));
                tvHourRemarkTitle.setText(getString(R.string.hour_remark_title));
                tvHourRemark.setText(getString(R.string.hour_remark));
        } else {
                tvTitle.setText(getString(R.string.salary_hour_edit_fanti));
                tvPeacetimeKey.setText(getString(R.string.normal_fanti));
                tvWeekendKey.setText(getString(R.string.weekend_fanti));
                tvHolidayKey.setText(getString(R.string.holiday_key_fanti));
                tvRemark.setText(getString(R.string.remark_fanti));
                tvOverTimeMultiple.setText(getString(R.string.over_time_multiple_fanti));
                tvMultiplePeacetimeKey.setText(getString(R.string.bei_fanti));
                tvMultipleWeekendKey.setText(getString(R.string.bei_fanti));
                tvMultipleHolidayKey.setText(getString(R.string.bei_fanti));
                tvSalaryMultiple.setText(getString(R.string.overtime_salary_fanti));
                tvHourPeacetimeKey.setText(getString(R.string.yuan_hour_fanti));
                tvHourWeekendKey.setText(getString(R.string.yuan_hour_fanti));
                tvHourHolidayKey.setText(getString(R.string.yuan_hour_fanti));
                btnSave.setText(getString(R.string.commit_fanti));
                tvMultipleRemarkTitle.setText(getString(R.string.multiple_remark_title_fanti));
                tvMultipleRemark.setText(getString(R.string.multiple_remark_fanti));
                tvHourRemarkTitle.setText(getString(R.string.hour_remark_title_fanti));
                tvHourRemark.setText(getString(R.string.hour_remark_fanti));
        }
        // Each multiple input swaps its background drawable when it gains or loses focus, so the
        // field being edited stands out. All three inputs use the same pair of drawables.
        tvMultiplePeacetime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    v.setBackgroundResource(R.drawable.shape_salary_hour_blue);
                }else {
                    v.setBackgroundResource(R.drawable.shape_salary_hour_normal);
                }
            }
        });
        tvMultipleWeekend.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    v.setBackgroundResource(R.drawable.shape_salary_hour_blue);
                }else {
                    v.setBackgroundResource(R.drawable.shape_salary_hour_normal);
                }
            }
        });
        tvMultipleHoliday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    v.setBackgroundResource(R.drawable.shape_salary_hour_blue);
                }else {
                    v.setBackgroundResource(R.drawable.shape_salary_hour_normal);
                }
            }
        });
        // The recalculation runs in onTextChanged, after the new text is in place. When the input
        // is cleared the hourly field keeps its last value, because empty text is skipped.
        tvMultiplePeacetime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String salaryText = s.toString();
                LogUtils.e("salaryText=",salaryText.length());
                if (!StringUtils.isEmpty(salaryText)) {
                    // Only text of at most 5 characters is recalculated, for example "1.5" or
                    // "10.25". Longer input leaves the hourly field unchanged, and so does text
                    // that does not parse as a double, such as a lone ".".
                    if(salaryText.length()<=5){
                        try {
                            // For example, typing "2" with a perHour of "20" shows the formatted
                            // value of 40.0. A perHour that does not parse would also raise
                            // NumberFormatException here, and it is swallowed the same way.
                            tvHourPeacetime.setText(CommonUtils.formatincometext(Double.parseDouble(salaryText) * Double.parseDouble(perHour)));
                        } catch (NumberFormatException e) {
                            // 未输完的数字（如"."）不计算，保留上次的值
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvMultipleWeekend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String salaryText = s.toString();
                LogUtils.e("salaryText=",salaryText.length());
                if (!StringUtils.isEmpty(salaryText)) {
                    // Same five-character limit and parse handling as the weekday watcher, applied
                    // to tvHourWeekend.
                    if(salaryText.length()<=5){
                        try {
                            tvHourWeekend.setText(CommonUtils.formatincometext(Double.parseDouble(salaryText) * Double.parseDouble(perHour)));
                        } catch (NumberFormatException e) {
                            // 未输完的数字（如"."）不计算，保留上次的值
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvMultipleHoliday.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String salaryText = s.toString();
                LogUtils.e("salaryText=",salaryText.length());
                if (!StringUtils.isEmpty(salaryText)) {
                    // Same rule again for the holiday multiple, updating tvHourHoliday.
                    if(salaryText.length()<=5){
                        try {
                            tvHourHoliday.setText(CommonUtils.formatincometext(Double.parseDouble(salaryText) * Double.parseDouble(perHour)));
                        } catch (NumberFormatException e) {
                            // 未输完的数字（如"."）不计算，保留上次的值
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
