/*
 * Connects a SettingFragment to its inflated views. Each of six required views is looked up in the
 * source, cast and stored on the matching field of the target. Four of them also get a click
 * listener that passes the clicked view to the target's onViewClicked. bind must run before those
 * fields are used, and unbind sets all six back to null.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the handler. ButterKnife puts it in the
    // exception it throws when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops extra clicks that come before the earlier one is handled, so a
    // quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_salary_setting, "field 'tvSalarySetting' and method 'onViewClicked'");
    target.tvSalarySetting = finder.castView(view, R.id.tv_salary_setting, "field 'tvSalarySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attendance_cycle, "field 'tvAttendanceCycle' and method 'onViewClicked'");
    target.tvAttendanceCycle = finder.castView(view, R.id.tv_attendance_cycle, "field 'tvAttendanceCycle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_working_day_setting, "field 'tvWorkingDaySetting' and method 'onViewClicked'");
    target.tvWorkingDaySetting = finder.castView(view, R.id.tv_working_day_setting, "field 'tvWorkingDaySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two labels only get text and have no click handling, which matches the id list in the
    // fragment's @OnClick.
    target.tvSetting = finder.castView(finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'"), R.id.tv_setting, "field 'tvSetting'");
    target.tvFunctionStandardWorkingHour = finder.castView(finder.findRequiredView(source, R.id.tv_function_standard_working_hour, "field 'tvFunctionStandardWorkingHour'"), R.id.tv_function_standard_working_hour, "field 'tvFunctionStandardWorkingHour'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the fragment drop its references to a destroyed view tree.
    target.ivBack = null;
    target.tvSalarySetting = null;
    target.tvAttendanceCycle = null;
    target.tvWorkingDaySetting = null;
    target.tvSetting = null;
    target.tvFunctionStandardWorkingHour = null;
  }
}
