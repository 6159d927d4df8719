/*
 * Connects CalendarFragment's view fields and click handling to an inflated layout, and later
 * removes them. bind looks up each required id in source, casts the found view to the field's
 * declared type and stores it on the target. For six of those views it also installs a click
 * listener that forwards to target.onViewClicked. unbind clears every field bind assigned.
 * CalendarFragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView,
 * so bind runs on each showing of the view and unbind when that view is destroyed.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class CalendarFragment$$ViewBinder<T extends cn.pririmex.suiyitui.fragment.CalendarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Performs every lookup before returning, so an id missing from source makes findRequiredView
   * throw with the quoted field description, and fields bound before that point stay set. The
   * local view is reused for views that also get a listener, because the listener must go on the
   * same object that was cast into the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler, so a missing iv_back reports that both
    // depend on it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener suppresses a rapid repeat click before calling doClick, so one tap
    // cannot reach onViewClicked twice. The same wrapper is used for tv_current_date, tv_batch,
    // tv_show_detail, iv_previous and iv_next, and each passes the clicked view so onViewClicked
    // can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_current_date, "field 'tvCurrentDate' and method 'onViewClicked'");
    target.tvCurrentDate = finder.castView(view, R.id.tv_current_date, "field 'tvCurrentDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_batch, "field 'tvBatch' and method 'onViewClicked'");
    target.tvBatch = finder.castView(view, R.id.tv_batch, "field 'tvBatch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Display-only views are bound in a single expression with no listener. castView checks the
    // found view against the field type, so a layout that puts a different widget under this id
    // fails here instead of at first use.
    target.tvAttendanceCycle = finder.castView(finder.findRequiredView(source, R.id.tv_attendance_cycle, "field 'tvAttendanceCycle'"), R.id.tv_attendance_cycle, "field 'tvAttendanceCycle'");
    target.tvOvertimeIncomeLeft = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_income_left, "field 'tvOvertimeIncomeLeft'"), R.id.tv_overtime_income_left, "field 'tvOvertimeIncomeLeft'");
    target.tvOvertimeIncome = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_income, "field 'tvOvertimeIncome'"), R.id.tv_overtime_income, "field 'tvOvertimeIncome'");
    target.tvOvertimeIncomeRight = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_income_right, "field 'tvOvertimeIncomeRight'"), R.id.tv_overtime_income_right, "field 'tvOvertimeIncomeRight'");
    target.tvOvertimeHourLeft = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_hour_left, "field 'tvOvertimeHourLeft'"), R.id.tv_overtime_hour_left, "field 'tvOvertimeHourLeft'");
    target.tvOvertimeHour = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_hour, "field 'tvOvertimeHour'"), R.id.tv_overtime_hour, "field 'tvOvertimeHour'");
    target.tvOvertimeHourRight = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_hour_right, "field 'tvOvertimeHourRight'"), R.id.tv_overtime_hour_right, "field 'tvOvertimeHourRight'");
    // In batch mode CalendarFragment calls setOnClickListener on tvShowDetail directly, which
    // replaces this debounced listener, and the listeners it installs do not pass through this
    // wrapper.
    view = finder.findRequiredView(source, R.id.tv_show_detail, "field 'tvShowDetail' and method 'onViewClicked'");
    target.tvShowDetail = finder.castView(view, R.id.tv_show_detail, "field 'tvShowDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    // viewFlipper gets no listener here; CalendarFragment clears it and swaps calendar grids in
    // and out of it at run time.
    target.viewFlipper = finder.castView(finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'"), R.id.viewFlipper, "field 'viewFlipper'");
    view = finder.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = finder.castView(view, R.id.iv_previous, "field 'ivPrevious'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.llNormalTitle = finder.castView(finder.findRequiredView(source, R.id.ll_normal_title, "field 'llNormalTitle'"), R.id.ll_normal_title, "field 'llNormalTitle'");
    target.tvBatchTitle = finder.castView(finder.findRequiredView(source, R.id.tv_batch_title, "field 'tvBatchTitle'"), R.id.tv_batch_title, "field 'tvBatchTitle'");
    // The seven weekday header labels, and the legend labels from tvToday to tvHoliday, are only
    // bound here; CalendarFragment.initView sets their text according to the language preference.
    target.tvMonday = finder.castView(finder.findRequiredView(source, R.id.tv_monday, "field 'tvMonday'"), R.id.tv_monday, "field 'tvMonday'");
    target.tvTuesday = finder.castView(finder.findRequiredView(source, R.id.tv_tuesday, "field 'tvTuesday'"), R.id.tv_tuesday, "field 'tvTuesday'");
    target.tvWednesday = finder.castView(finder.findRequiredView(source, R.id.tv_wednesday, "field 'tvWednesday'"), R.id.tv_wednesday, "field 'tvWednesday'");
    target.tvThursday = finder.castView(finder.findRequiredView(source, R.id.tv_thursday, "field 'tvThursday'"), R.id.tv_thursday, "field 'tvThursday'");
    target.tvFriday = finder.castView(finder.findRequiredView(source, R.id.tv_friday, "field 'tvFriday'"), R.id.tv_friday, "field 'tvFriday'");
    target.tvSaturday = finder.castView(finder.findRequiredView(source, R.id.tv_saturday, "field 'tvSaturday'"), R.id.tv_saturday, "field 'tvSaturday'");
    target.tvSunday = finder.castView(finder.findRequiredView(source, R.id.tv_sunday, "field 'tvSunday'"), R.id.tv_sunday, "field 'tvSunday'");
    target.tvToday = finder.castView(finder.findRequiredView(source, R.id.tv_today, "field 'tvToday'"), R.id.tv_today, "field 'tvToday'");
    target.tvWorkDay = finder.castView(finder.findRequiredView(source, R.id.tv_work_day, "field 'tvWorkDay'"), R.id.tv_work_day, "field 'tvWorkDay'");
    target.tvWeekend = finder.castView(finder.findRequiredView(source, R.id.tv_weekend, "field 'tvWeekend'"), R.id.tv_weekend, "field 'tvWeekend'");
    target.tvHoliday = finder.castView(finder.findRequiredView(source, R.id.tv_holiday, "field 'tvHoliday'"), R.id.tv_holiday, "field 'tvHoliday'");
  }

  /**
   * Nulls exactly the fields bind assigned, in the same order, so none of them keeps a view of the
   * destroyed layout. The click listeners attached in bind stay on those views.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvCurrentDate = null;
    target.tvBatch = null;
    target.tvAttendanceCycle = null;
    target.tvOvertimeIncomeLeft = null;
    target.tvOvertimeIncome = null;
    target.tvOvertimeIncomeRight = null;
    target.tvOvertimeHourLeft = null;
    target.tvOvertimeHour = null;
    target.tvOvertimeHourRight = null;
    target.tvShowDetail = null;
    target.llBottom = null;
    target.viewFlipper = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.llNormalTitle = null;
    target.tvBatchTitle = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.tvSunday = null;
    target.tvToday = null;
    target.tvWorkDay = null;
    target.tvWeekend = null;
    target.tvHoliday = null;
  }
}
