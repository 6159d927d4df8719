/*
 * Shows the settings menu. onCreateView inflates the layout, binds views and sets each label's
 * text. The text comes from either the plain or the "_fanti" string resources, chosen by the
 * stored "language" preference. Clicking one of the three menu entries replaces the contents of
 * home_frameLayout with the matching settings screen. The back arrow hands off to the activity's
 * back handling. The bound view fields are valid only between onCreateView and onDestroyView.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.utils.FragmentUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

public class SettingFragment extends MrFragment {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_salary_setting)
    TextView tvSalarySetting;
    @Bind(R.id.tv_attendance_cycle)
    TextView tvAttendanceCycle;
    @Bind(R.id.tv_working_day_setting)
    TextView tvWorkingDaySetting;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.tv_function_standard_working_hour)
    TextView tvFunctionStandardWorkingHour;

    /**
     * Holds the fragment most recently returned by FragmentUtils.replaceFragment after a menu
     * click.
     */
    private Fragment currentFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must happen before initView, because initView writes to the bound TextViews,
        // which would still be null.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
    private void initView() {
        // With no stored preference, the language is "1" and the plain strings are used. Any other
        // value, for example "2", selects the "_fanti" set.
        String language = PreferencesUtils.getString(getActivity(), "language", "1");

        if(StringUtils.equals(language, "1")) {
            tvSetting.setText(getString(R.string.setting));
            tvFunctionStandardWorkingHour.setText(getString(R.string.function_standard_working_hour));
            tvSalarySetting.setText(getString(R.string.salary_setting));
            tvAttendanceCycle.setText(getString(R.string.attendance_cycle));
            tvWorkingDaySetting.setText(getString(R.string.work_day_setting));
        } else {
            tvSetting.setText(getString(R.string.setting_fanti));
            tvFunctionStandardWorkingHour.setText(getString(R.string.function_standard_working_hour_fanti));
            tvSalarySetting.setText(getString(R.string.salary_setting_fanti));
            tvAttendanceCycle.setText(getString(R.string.attendance_cycle_fanti));
            tvWorkingDaySetting.setText(getString(R.string.work_day_setting_fanti));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView, so this fragment keeps no references to views that
        // have been torn down.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_salary_setting, R.id.tv_attendance_cycle, R.id.tv_working_day_setting})
    public void onViewClicked(View view) {
        // The ids here are the four listed in @OnClick. Any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.tv_salary_setting://薪水计算
                // getFragmentManager is the manager that holds this fragment, not its child
                // manager. So the new screen takes the place of content in home_frameLayout at the
                // same level as this one.
                currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout,
                        SalarySettingFragment.class, null, true);
                break;
            case R.id.tv_attendance_cycle://考勤周期
                currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout,
                        AttendanceCycleFragment.class, null, true);
                break;
            case R.id.tv_working_day_setting://工作日设置
                currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout,
                        WorkingDaySettingFragment.class, null, true);

                break;
        }
    }
}
