/*
 * Connects EditOverTimeSalaryFragment to its inflated layout. bind looks up each of eight views
 * and casts it into the fragment's fields. It gives the back icon and the save button debounced
 * listeners that call onViewClicked, which then branches on the clicked view's id. unbind nulls
 * the same eight fields so the fragment drops its references to the old view tree.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class EditOverTimeSalaryFragment$$ViewBinder<T extends EditOverTimeSalaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the two views that need both a field and a click listener. The checkbox and
    // amount field get no listener here; the fragment adds the checkbox's own listener in
    // initView.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A missing id, or a view of the wrong type, makes these calls throw with the quoted field
    // description.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvBasicSalaryAuto = finder.castView(finder.findRequiredView(source, R.id.tv_basic_salary_auto, "field 'tvBasicSalaryAuto'"), R.id.tv_basic_salary_auto, "field 'tvBasicSalaryAuto'");
    target.cbBasicSalaryAuto = finder.castView(finder.findRequiredView(source, R.id.cb_basic_salary_auto, "field 'cbBasicSalaryAuto'"), R.id.cb_basic_salary_auto, "field 'cbBasicSalaryAuto'");
    target.tvBasicSalary = finder.castView(finder.findRequiredView(source, R.id.tv_basic_salary, "field 'tvBasicSalary'"), R.id.tv_basic_salary, "field 'tvBasicSalary'");
    target.etBasicSalary = finder.castView(finder.findRequiredView(source, R.id.et_basic_salary, "field 'etBasicSalary'"), R.id.et_basic_salary, "field 'etBasicSalary'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvBasicSalaryAuto = null;
    target.cbBasicSalaryAuto = null;
    target.tvBasicSalary = null;
    target.etBasicSalary = null;
    target.btnSave = null;
    target.tvRemark = null;
  }
}
