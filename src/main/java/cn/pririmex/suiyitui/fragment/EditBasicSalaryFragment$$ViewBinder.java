/*
 * Copies the eight views of the basic salary edit layout into an EditBasicSalaryFragment's fields,
 * and clears them again. bind finds each view by resource id, casts it to its field's type and
 * stores it on the target. The back icon and the save button also get debounced click listeners
 * that forward to the target's onViewClicked, which tells them apart by id. unbind, reached
 * through ButterKnife.unbind in onDestroyView, sets the same eight fields to null.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class EditBasicSalaryFragment$$ViewBinder<T extends EditBasicSalaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is reused for the two clickable ids, so the listener can be set after the
    // cast.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvBasicSalaryAuto = finder.castView(finder.findRequiredView(source, R.id.tv_basic_salary_auto, "field 'tvBasicSalaryAuto'"), R.id.tv_basic_salary_auto, "field 'tvBasicSalaryAuto'");
    // The checkbox is only bound here; its change listener is set by the fragment's initView.
    target.cbBasicSalaryAuto = finder.castView(finder.findRequiredView(source, R.id.cb_basic_salary_auto, "field 'cbBasicSalaryAuto'"), R.id.cb_basic_salary_auto, "field 'cbBasicSalaryAuto'");
    target.tvBasicSalary = finder.castView(finder.findRequiredView(source, R.id.tv_basic_salary, "field 'tvBasicSalary'"), R.id.tv_basic_salary, "field 'tvBasicSalary'");
    target.etBasicSalary = finder.castView(finder.findRequiredView(source, R.id.et_basic_salary, "field 'etBasicSalary'"), R.id.et_basic_salary, "field 'etBasicSalary'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
  }

  /**
   * The listeners set in bind stay on the views after the fields are cleared.
   */
  @Override public void unbind(T target) {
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
