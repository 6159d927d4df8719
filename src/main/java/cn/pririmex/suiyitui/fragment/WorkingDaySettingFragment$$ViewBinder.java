/*
 * Binds the views of the work-day settings screen to the fragment's fields, and routes clicks on
 * the back icon and the save button to the fragment's single onViewClicked handler. bind runs
 * while the view is being created and unbind runs when it is destroyed. Between the two calls the
 * eleven fields hold live views, and after unbind they are null again.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class WorkingDaySettingFragment$$ViewBinder<T extends WorkingDaySettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the layout lacks the id, and the description string names
    // the field in that failure. castView then converts the found view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled. This keeps a fast double tap from firing the back action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_current_work_day, "field 'tvCurrentWorkDay'");
    target.tvCurrentWorkDay = finder.castView(view, R.id.tv_current_work_day, "field 'tvCurrentWorkDay'");
    view = finder.findRequiredView(source, R.id.cb_work_day_one, "field 'cbWorkDayOne'");
    target.cbWorkDayOne = finder.castView(view, R.id.cb_work_day_one, "field 'cbWorkDayOne'");
    view = finder.findRequiredView(source, R.id.cb_work_day_two, "field 'cbWorkDayTwo'");
    target.cbWorkDayTwo = finder.castView(view, R.id.cb_work_day_two, "field 'cbWorkDayTwo'");
    view = finder.findRequiredView(source, R.id.cb_work_day_three, "field 'cbWorkDayThree'");
    target.cbWorkDayThree = finder.castView(view, R.id.cb_work_day_three, "field 'cbWorkDayThree'");
    view = finder.findRequiredView(source, R.id.cb_work_day_four, "field 'cbWorkDayFour'");
    target.cbWorkDayFour = finder.castView(view, R.id.cb_work_day_four, "field 'cbWorkDayFour'");
    view = finder.findRequiredView(source, R.id.cb_work_day_five, "field 'cbWorkDayFive'");
    target.cbWorkDayFive = finder.castView(view, R.id.cb_work_day_five, "field 'cbWorkDayFive'");
    view = finder.findRequiredView(source, R.id.cb_work_day_six, "field 'cbWorkDaySix'");
    target.cbWorkDaySix = finder.castView(view, R.id.cb_work_day_six, "field 'cbWorkDaySix'");
    view = finder.findRequiredView(source, R.id.cb_work_day_seven, "field 'cbWorkDaySeven'");
    target.cbWorkDaySeven = finder.castView(view, R.id.cb_work_day_seven, "field 'cbWorkDaySeven'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    // The save button shares the back icon's handler, and onViewClicked tells the two apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here. Click listeners set in bind stay on the views
    // themselves.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCurrentWorkDay = null;
    target.cbWorkDayOne = null;
    target.cbWorkDayTwo = null;
    target.cbWorkDayThree = null;
    target.cbWorkDayFour = null;
    target.cbWorkDayFive = null;
    target.cbWorkDaySix = null;
    target.cbWorkDaySeven = null;
    target.btnSave = null;
  }
}
