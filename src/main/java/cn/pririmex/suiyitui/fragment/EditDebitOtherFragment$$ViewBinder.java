/*
 * Connects EditDebitOtherFragment's annotated fields to the views of its inflated layout. Clicks
 * on the back icon and on the save button both go to onViewClicked, which tells them apart by id.
 * unbind nulls the same five fields that bind fills, so both lists must match the fragment's @Bind
 * fields.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class EditDebitOtherFragment$$ViewBinder<T extends EditDebitOtherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when this id is absent from the layout and names the quoted field
    // and method in the message. A renamed or removed id therefore fails at bind time instead of
    // leaving the field null.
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
    view = finder.findRequiredView(source, R.id.tv_debit_other, "field 'tvDebitOther'");
    target.tvDebitOther = finder.castView(view, R.id.tv_debit_other, "field 'tvDebitOther'");
    view = finder.findRequiredView(source, R.id.et_debit_other, "field 'etDebitOther'");
    target.etDebitOther = finder.castView(view, R.id.et_debit_other, "field 'etDebitOther'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.btnSave = null;
    target.tvDebitOther = null;
    target.etDebitOther = null;
  }
}
