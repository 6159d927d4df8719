/*
 * Connects EditOffFragment to the views of its inflated layout. bind looks up each view by id and
 * casts it into the matching field of the target. On the back icon, the save button and the
 * deductible-type row it also installs a click listener that forwards to target.onViewClicked.
 * unbind nulls every field bind set, so afterwards the fragment holds no references to the old
 * view tree. EditOffFragment calls bind through ButterKnife.bind in onCreateView and unbind
 * through ButterKnife.unbind in onDestroyView, so each view rebuild is followed by a fresh bind.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

/**
 * T is bounded by EditOffFragment so its fields and onViewClicked can be assigned and called
 * directly. Those fields are package-private in the fragment, which is why this class sits in the
 * same package.
 */
public class EditOffFragment$$ViewBinder<T extends EditOffFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each view that needs both a field and a listener, so the listener is
    // attached to the same instance that is stored in the field.
    View view;
    // findRequiredView throws an exception naming this description when the id is absent from
    // source. castView does the same when the view's type does not fit the field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOffHourAuto = finder.castView(finder.findRequiredView(source, R.id.tv_off_hour_auto, "field 'tvOffHourAuto'"), R.id.tv_off_hour_auto, "field 'tvOffHourAuto'");
    target.cbOffHourAuto = finder.castView(finder.findRequiredView(source, R.id.cb_off_hour_auto, "field 'cbOffHourAuto'"), R.id.cb_off_hour_auto, "field 'cbOffHourAuto'");
    target.tvOffHourCurrentMonth = finder.castView(finder.findRequiredView(source, R.id.tv_off_hour_current_month, "field 'tvOffHourCurrentMonth'"), R.id.tv_off_hour_current_month, "field 'tvOffHourCurrentMonth'");
    target.etOffHourCurrentMonth = finder.castView(finder.findRequiredView(source, R.id.et_off_hour_current_month, "field 'etOffHourCurrentMonth'"), R.id.et_off_hour_current_month, "field 'etOffHourCurrentMonth'");
    target.rlOffHourCurrentMonth = finder.castView(finder.findRequiredView(source, R.id.rl_off_hour_current_month, "field 'rlOffHourCurrentMonth'"), R.id.rl_off_hour_current_month, "field 'rlOffHourCurrentMonth'");
    target.tvDeductibleTypeKey = finder.castView(finder.findRequiredView(source, R.id.tv_deductible_type_key, "field 'tvDeductibleTypeKey'"), R.id.tv_deductible_type_key, "field 'tvDeductibleTypeKey'");
    target.tvDeductibleType = finder.castView(finder.findRequiredView(source, R.id.tv_deductible_type, "field 'tvDeductibleType'"), R.id.tv_deductible_type, "field 'tvDeductibleType'");
    view = finder.findRequiredView(source, R.id.rl_deductible_type, "field 'rlDeductibleType' and method 'onViewClicked'");
    target.rlDeductibleType = finder.castView(view, R.id.rl_deductible_type, "field 'rlDeductibleType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
    target.tvListTitle = finder.castView(finder.findRequiredView(source, R.id.tv_list_title, "field 'tvListTitle'"), R.id.tv_list_title, "field 'tvListTitle'");
    target.listDeductibleType = finder.castView(finder.findRequiredView(source, R.id.list_deductible_type, "field 'listDeductibleType'"), R.id.list_deductible_type, "field 'listDeductibleType'");
    target.llDeductibleType = finder.castView(finder.findRequiredView(source, R.id.ll_deductible_type, "field 'llDeductibleType'"), R.id.ll_deductible_type, "field 'llDeductibleType'");
  }

  /**
   * Clears the same sixteen fields that bind assigned. The listeners stay on the old views, but
   * those views are no longer reachable through the fragment.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.btnSave = null;
    target.tvOffHourAuto = null;
    target.cbOffHourAuto = null;
    target.tvOffHourCurrentMonth = null;
    target.etOffHourCurrentMonth = null;
    target.rlOffHourCurrentMonth = null;
    target.tvDeductibleTypeKey = null;
    target.tvDeductibleType = null;
    target.rlDeductibleType = null;
    target.tvRemark = null;
    target.llTop = null;
    target.tvListTitle = null;
    target.listDeductibleType = null;
    target.llDeductibleType = null;
  }
}
