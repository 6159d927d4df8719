/*
 * Connects an inflated OverTimeFragment layout to the fragment's view fields and click handler.
 * bind looks up each of 24 views by resource id, casts it to the field's declared type and stores
 * it on the target. Seven of those views also get a listener that forwards every click to the
 * target's single onViewClicked method, which then switches on the view id. bind must run after
 * the layout is inflated and before any field is read, and unbind reverses it when the view is
 * torn down.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class OverTimeFragment$$ViewBinder<T extends OverTimeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment inflated. findRequiredView fails with an error instead of
   * returning null when an id is missing from that layout, and the quoted text names the field or
   * method in that error. So a layout edit that drops one of these ids fails here at bind time,
   * not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the found view only for the clickable ids, because each of those views is needed
    // twice: once to cast into the field and once to attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing base class drops a repeat click that arrives before the main thread has
    // finished with the previous one. A quick double tap therefore opens one dialog or pushes one
    // screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onViewClicked tells the seven click sources apart only by its
        // id, so every listener here can forward the same call.
        target.onViewClicked(p0);
      }
    });
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOvertimeIncome = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_income, "field 'tvOvertimeIncome'"), R.id.tv_overtime_income, "field 'tvOvertimeIncome'");
    target.tvMonthIncome = finder.castView(finder.findRequiredView(source, R.id.tv_month_income, "field 'tvMonthIncome'"), R.id.tv_month_income, "field 'tvMonthIncome'");
    target.tvOvertime = finder.castView(finder.findRequiredView(source, R.id.tv_overtime, "field 'tvOvertime'"), R.id.tv_overtime, "field 'tvOvertime'");
    // cbPrevious and cbNext get no listener. The fragment sets their checked state itself when the
    // date row, llDateExchange, is tapped.
    target.cbPrevious = finder.castView(finder.findRequiredView(source, R.id.cb_previous, "field 'cbPrevious'"), R.id.cb_previous, "field 'cbPrevious'");
    target.tvCurrentDate = finder.castView(finder.findRequiredView(source, R.id.tv_current_date, "field 'tvCurrentDate'"), R.id.tv_current_date, "field 'tvCurrentDate'");
    target.cbNext = finder.castView(finder.findRequiredView(source, R.id.cb_next, "field 'cbNext'"), R.id.cb_next, "field 'cbNext'");
    view = finder.findRequiredView(source, R.id.btn_overtime_click, "field 'btnOvertimeClick' and method 'onViewClicked'");
    target.btnOvertimeClick = finder.castView(view, R.id.btn_overtime_click, "field 'btnOvertimeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_overtime_history, "field 'rlOvertimeHistory' and method 'onViewClicked'");
    target.rlOvertimeHistory = finder.castView(view, R.id.rl_overtime_history, "field 'rlOvertimeHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_statistics, "field 'tvStatistics' and method 'onViewClicked'");
    target.tvStatistics = finder.castView(view, R.id.tv_statistics, "field 'tvStatistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOvertimeIncomeKey = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_income_key, "field 'tvOvertimeIncomeKey'"), R.id.tv_overtime_income_key, "field 'tvOvertimeIncomeKey'");
    target.tvMonthIncomeKey = finder.castView(finder.findRequiredView(source, R.id.tv_month_income_key, "field 'tvMonthIncomeKey'"), R.id.tv_month_income_key, "field 'tvMonthIncomeKey'");
    target.tvOvertimeLengthKey = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_length_key, "field 'tvOvertimeLengthKey'"), R.id.tv_overtime_length_key, "field 'tvOvertimeLengthKey'");
    target.tvCaladarLeft = finder.castView(finder.findRequiredView(source, R.id.tv_caladar_left, "field 'tvCaladarLeft'"), R.id.tv_caladar_left, "field 'tvCaladarLeft'");
    target.tvCaladarRight = finder.castView(finder.findRequiredView(source, R.id.tv_caladar_right, "field 'tvCaladarRight'"), R.id.tv_caladar_right, "field 'tvCaladarRight'");
    target.tvOverTimeDisable = finder.castView(finder.findRequiredView(source, R.id.tv_over_time_disable, "field 'tvOverTimeDisable'"), R.id.tv_over_time_disable, "field 'tvOverTimeDisable'");
    target.tvOverTimeDisableLine = finder.castView(finder.findRequiredView(source, R.id.tv_over_time_disable_line, "field 'tvOverTimeDisableLine'"), R.id.tv_over_time_disable_line, "field 'tvOverTimeDisableLine'");
    target.tvOverTimeCount = finder.castView(finder.findRequiredView(source, R.id.tv_over_time_count, "field 'tvOverTimeCount'"), R.id.tv_over_time_count, "field 'tvOverTimeCount'");
    target.tvOverTimeMoney = finder.castView(finder.findRequiredView(source, R.id.tv_over_time_money, "field 'tvOverTimeMoney'"), R.id.tv_over_time_money, "field 'tvOverTimeMoney'");
    target.tvOverTimeHour = finder.castView(finder.findRequiredView(source, R.id.tv_over_time_hour, "field 'tvOverTimeHour'"), R.id.tv_over_time_hour, "field 'tvOverTimeHour'");
    view = finder.findRequiredView(source, R.id.rl_over_time_disable, "field 'rlOverTimeDisable' and method 'onViewClicked'");
    target.rlOverTimeDisable = finder.castView(view, R.id.rl_over_time_disable, "field 'rlOverTimeDisable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_date_exchange, "field 'llDateExchange' and method 'onViewClicked'");
    target.llDateExchange = finder.castView(view, R.id.ll_date_exchange, "field 'llDateExchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the fragment no longer points at its old views.
   * Fragment code must not read these fields again until the next bind, or it gets null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvDate = null;
    target.ivSetting = null;
    target.tvOvertimeIncome = null;
    target.tvMonthIncome = null;
    target.tvOvertime = null;
    target.cbPrevious = null;
    target.tvCurrentDate = null;
    target.cbNext = null;
    target.btnOvertimeClick = null;
    target.rlOvertimeHistory = null;
    target.tvStatistics = null;
    target.tvOvertimeIncomeKey = null;
    target.tvMonthIncomeKey = null;
    target.tvOvertimeLengthKey = null;
    target.tvCaladarLeft = null;
    target.tvCaladarRight = null;
    target.tvOverTimeDisable = null;
    target.tvOverTimeDisableLine = null;
    target.tvOverTimeCount = null;
    target.tvOverTimeMoney = null;
    target.tvOverTimeHour = null;
    target.rlOverTimeDisable = null;
    target.llDateExchange = null;
  }
}
