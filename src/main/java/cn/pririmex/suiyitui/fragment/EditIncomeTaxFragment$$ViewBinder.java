/*
 * Connects EditIncomeTaxFragment's eight annotated fields to the views of its layout. Clicks on
 * the back icon and on the save button are sent to onViewClicked, which tells them apart by id.
 * bind runs each time the fragment binds its view, and unbind nulls the same eight fields, so both
 * lists must match the fragment's @Bind fields.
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

public class EditIncomeTaxFragment$$ViewBinder<T extends EditIncomeTaxFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws at bind time, naming the quoted field and method in the message, rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores further clicks until the main thread's next pass after one
    // is handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_income_tax_auto, "field 'tvIncomeTaxAuto'");
    target.tvIncomeTaxAuto = finder.castView(view, R.id.tv_income_tax_auto, "field 'tvIncomeTaxAuto'");
    // castView casts to the field's type, so the view with this id must be a CheckBox or binding
    // fails here.
    view = finder.findRequiredView(source, R.id.cb_income_tax_auto, "field 'cbIncomeTaxAuto'");
    target.cbIncomeTaxAuto = finder.castView(view, R.id.cb_income_tax_auto, "field 'cbIncomeTaxAuto'");
    view = finder.findRequiredView(source, R.id.tv_income_tax, "field 'tvIncomeTax'");
    target.tvIncomeTax = finder.castView(view, R.id.tv_income_tax, "field 'tvIncomeTax'");
    view = finder.findRequiredView(source, R.id.et_income_tax, "field 'etIncomeTax'");
    target.etIncomeTax = finder.castView(view, R.id.et_income_tax, "field 'etIncomeTax'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay set on the views, which the fragment
    // keeps cached.
    target.ivBack = null;
    target.tvTitle = null;
    target.btnSave = null;
    target.tvIncomeTaxAuto = null;
    target.cbIncomeTaxAuto = null;
    target.tvIncomeTax = null;
    target.etIncomeTax = null;
    target.tvRemark = null;
  }
}
