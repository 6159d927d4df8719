/*
 * Binds the fragment's layout views into its fields and routes clicks on six of them to its single
 * onViewClicked handler; unbind clears those fields again. bind looks each view up by resource id
 * in the given source, casts it to the field's declared type and stores it. For each clickable
 * view it attaches a listener that forwards the clicked view, so onViewClicked tells them apart by
 * id. bind must run before any field is read, and after unbind every field it set is null.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

/**
 * The type bound T lets one binder serve SalarySettingFragment and any subclass, writing directly
 * to the package-private fields that class declares.
 */
public class SalarySettingFragment$$ViewBinder<T extends SalarySettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view in turn and is reassigned before every lookup, so a view's
    // listener has to be attached before the next findRequiredView call replaces it.
    View view;
    // findRequiredView throws, naming the quoted field and method, when the id is absent from
    // source. A layout missing any of these views therefore stops binding at the first gap instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView likewise reports the quoted field when the found view is not of the field's
    // declared type.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's debouncing listener drops a click that comes before the re-enable step, posted
    // by the previous click, has run. A quick double tap on back therefore reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_base_salary_month, "field 'tvBaseSalaryMonth'");
    target.tvBaseSalaryMonth = finder.castView(view, R.id.tv_base_salary_month, "field 'tvBaseSalaryMonth'");
    view = finder.findRequiredView(source, R.id.et_base_salary_month, "field 'etBaseSalaryMonth'");
    target.etBaseSalaryMonth = finder.castView(view, R.id.et_base_salary_month, "field 'etBaseSalaryMonth'");
    view = finder.findRequiredView(source, R.id.rl_base_salary_month, "field 'rlBaseSalaryMonth'");
    target.rlBaseSalaryMonth = finder.castView(view, R.id.rl_base_salary_month, "field 'rlBaseSalaryMonth'");
    view = finder.findRequiredView(source, R.id.tv_salary_hour, "field 'tvSalaryHour'");
    target.tvSalaryHour = finder.castView(view, R.id.tv_salary_hour, "field 'tvSalaryHour'");
    view = finder.findRequiredView(source, R.id.et_salary_hour, "field 'etSalaryHour'");
    target.etSalaryHour = finder.castView(view, R.id.et_salary_hour, "field 'etSalaryHour'");
    view = finder.findRequiredView(source, R.id.rl_salary_hour, "field 'rlSalaryHour'");
    target.rlSalaryHour = finder.castView(view, R.id.rl_salary_hour, "field 'rlSalaryHour'");
    view = finder.findRequiredView(source, R.id.tv_salary_desc, "field 'tvSalaryDesc'");
    target.tvSalaryDesc = finder.castView(view, R.id.tv_salary_desc, "field 'tvSalaryDesc'");
    view = finder.findRequiredView(source, R.id.tv_one_five_times, "field 'tvOneFiveTimes'");
    target.tvOneFiveTimes = finder.castView(view, R.id.tv_one_five_times, "field 'tvOneFiveTimes'");
    view = finder.findRequiredView(source, R.id.tv_salary_per_hour_one, "field 'tvSalaryPerHourOne'");
    target.tvSalaryPerHourOne = finder.castView(view, R.id.tv_salary_per_hour_one, "field 'tvSalaryPerHourOne'");
    view = finder.findRequiredView(source, R.id.tv_overtime_pay, "field 'tvOvertimePay'");
    target.tvOvertimePay = finder.castView(view, R.id.tv_overtime_pay, "field 'tvOvertimePay'");
    // llOne, llTwo and llThree each get their own listener instance, yet all three forward to the
    // same handler, which treats them alike.
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onViewClicked'");
    target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two_times, "field 'tvTwoTimes'");
    target.tvTwoTimes = finder.castView(view, R.id.tv_two_times, "field 'tvTwoTimes'");
    view = finder.findRequiredView(source, R.id.tv_salary_per_hour_two, "field 'tvSalaryPerHourTwo'");
    target.tvSalaryPerHourTwo = finder.castView(view, R.id.tv_salary_per_hour_two, "field 'tvSalaryPerHourTwo'");
    view = finder.findRequiredView(source, R.id.tv_weekend_overtime_pay, "field 'tvWeekendOvertimePay'");
    target.tvWeekendOvertimePay = finder.castView(view, R.id.tv_weekend_overtime_pay, "field 'tvWeekendOvertimePay'");
    view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onViewClicked'");
    target.llTwo = finder.castView(view, R.id.ll_two, "field 'llTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_three_times, "field 'tvThreeTimes'");
    target.tvThreeTimes = finder.castView(view, R.id.tv_three_times, "field 'tvThreeTimes'");
    view = finder.findRequiredView(source, R.id.tv_salary_per_hour_three, "field 'tvSalaryPerHourThree'");
    target.tvSalaryPerHourThree = finder.castView(view, R.id.tv_salary_per_hour_three, "field 'tvSalaryPerHourThree'");
    view = finder.findRequiredView(source, R.id.tv_holiday_overtime_pay, "field 'tvHolidayOvertimePay'");
    target.tvHolidayOvertimePay = finder.castView(view, R.id.tv_holiday_overtime_pay, "field 'tvHolidayOvertimePay'");
    view = finder.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'onViewClicked'");
    target.llThree = finder.castView(view, R.id.ll_three, "field 'llThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_effective_date_key, "field 'tvEffectiveDateKey'");
    target.tvEffectiveDateKey = finder.castView(view, R.id.tv_effective_date_key, "field 'tvEffectiveDateKey'");
    view = finder.findRequiredView(source, R.id.tv_effective_date, "field 'tvEffectiveDate'");
    target.tvEffectiveDate = finder.castView(view, R.id.tv_effective_date, "field 'tvEffectiveDate'");
    // Only the row around the effective date is clickable; tvEffectiveDate itself gets no
    // listener.
    view = finder.findRequiredView(source, R.id.rl_effective_date, "field 'rlEffectiveDate' and method 'onViewClicked'");
    target.rlEffectiveDate = finder.castView(view, R.id.rl_effective_date, "field 'rlEffectiveDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnSave is cast to TextView, matching the field's declared type, so the layout may use any
    // TextView subclass such as a Button.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, in the same order. The fragment's onDestroyView reaches this
   * through ButterKnife.unbind, and view fields must not be read again until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvBaseSalaryMonth = null;
    target.etBaseSalaryMonth = null;
    target.rlBaseSalaryMonth = null;
    target.tvSalaryHour = null;
    target.etSalaryHour = null;
    target.rlSalaryHour = null;
    target.tvSalaryDesc = null;
    target.tvOneFiveTimes = null;
    target.tvSalaryPerHourOne = null;
    target.tvOvertimePay = null;
    target.llOne = null;
    target.tvTwoTimes = null;
    target.tvSalaryPerHourTwo = null;
    target.tvWeekendOvertimePay = null;
    target.llTwo = null;
    target.tvThreeTimes = null;
    target.tvSalaryPerHourThree = null;
    target.tvHolidayOvertimePay = null;
    target.llThree = null;
    target.tvEffectiveDateKey = null;
    target.tvEffectiveDate = null;
    target.rlEffectiveDate = null;
    target.btnSave = null;
  }
}
