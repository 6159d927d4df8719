/*
 * Finds the five views of the subsidy edit screen in the inflated layout, stores them in the
 * fragment's fields, and makes the back icon and the save button call the fragment's onViewClicked
 * through debouncing listeners. The fragment's onCreateView triggers bind and its onDestroyView
 * triggers unbind, which nulls the same five fields.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class EditSubsidyOtherFragment$$ViewBinder<T extends EditSubsidyOtherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The label and the input are bound without listeners; the fragment reads the input's text
    // only when saving.
    view = finder.findRequiredView(source, R.id.tv_subsidy_other, "field 'tvSubsidyOther'");
    target.tvSubsidyOther = finder.castView(view, R.id.tv_subsidy_other, "field 'tvSubsidyOther'");
    view = finder.findRequiredView(source, R.id.et_subsidy_other, "field 'etSubsidyOther'");
    target.etSubsidyOther = finder.castView(view, R.id.et_subsidy_other, "field 'etSubsidyOther'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.btnSave = null;
    target.tvSubsidyOther = null;
    target.etSubsidyOther = null;
  }
}
