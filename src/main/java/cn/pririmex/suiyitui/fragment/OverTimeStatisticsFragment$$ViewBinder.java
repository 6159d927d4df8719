/*
 * Fills the overtime statistics fragment's view fields from its inflated layout, and clears them
 * again when the fragment lets go of its views. bind runs when the fragment calls ButterKnife.bind
 * in onCreateView, and unbind runs when it calls ButterKnife.unbind in onDestroyView. For each
 * field, findRequiredView looks the id up in source and fails with the quoted field name if the
 * layout lacks it. castView then converts the found view to the field's declared type. Every id
 * here must therefore exist in the layout the fragment inflates.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.pririmex.suiyitui.R;

public class OverTimeStatisticsFragment$$ViewBinder<T extends OverTimeStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its target field right
    // after it is found.
    View view;
    view = finder.findRequiredView(source, R.id.tv_min_income, "field 'tvMinIncome'");
    target.tvMinIncome = finder.castView(view, R.id.tv_min_income, "field 'tvMinIncome'");
    view = finder.findRequiredView(source, R.id.tv_max_income, "field 'tvMaxIncome'");
    target.tvMaxIncome = finder.castView(view, R.id.tv_max_income, "field 'tvMaxIncome'");
    view = finder.findRequiredView(source, R.id.tv_overtime_one, "field 'tvOvertimeOne'");
    target.tvOvertimeOne = finder.castView(view, R.id.tv_overtime_one, "field 'tvOvertimeOne'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_overtime_day, "field 'tvOvertimeDay'");
    target.tvOvertimeDay = finder.castView(view, R.id.tv_overtime_day, "field 'tvOvertimeDay'");
    view = finder.findRequiredView(source, R.id.tv_overtime_two, "field 'tvOvertimeTwo'");
    target.tvOvertimeTwo = finder.castView(view, R.id.tv_overtime_two, "field 'tvOvertimeTwo'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tv_overtime_hour, "field 'tvOvertimeHour'");
    target.tvOvertimeHour = finder.castView(view, R.id.tv_overtime_hour, "field 'tvOvertimeHour'");
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus'");
    target.tvFocus = finder.castView(view, R.id.tv_focus, "field 'tvFocus'");
    view = finder.findRequiredView(source, R.id.tv_bottom_diver, "field 'tvBottomDiver'");
    target.tvBottomDiver = finder.castView(view, R.id.tv_bottom_diver, "field 'tvBottomDiver'");
    // The same find and cast steps apply to the custom progress ring as to the TextViews, so a
    // view of the wrong type under this id fails at the cast.
    view = finder.findRequiredView(source, R.id.circle_over_time_progress, "field 'circleOverTimeProgress'");
    target.circleOverTimeProgress = finder.castView(view, R.id.circle_over_time_progress, "field 'circleOverTimeProgress'");
    // The list view is bound last, so a missing earlier id stops bind before this field is set.
    view = finder.findRequiredView(source, R.id.list_over_time, "field 'listOverTime'");
    target.listOverTime = finder.castView(view, R.id.list_over_time, "field 'listOverTime'");
  }

  @Override
  public void unbind(T target) {
    // All twelve fields set in bind are nulled here, so the fragment keeps no references to the
    // destroyed view hierarchy; a field added to bind needs a matching line here.
    target.tvMinIncome = null;
    target.tvMaxIncome = null;
    target.tvOvertimeOne = null;
    target.tvDay = null;
    target.tvOvertimeDay = null;
    target.tvOvertimeTwo = null;
    target.tvHour = null;
    target.tvOvertimeHour = null;
    target.tvFocus = null;
    target.tvBottomDiver = null;
    target.circleOverTimeProgress = null;
    target.listOverTime = null;
  }
}
