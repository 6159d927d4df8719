/*
 * Connects the notice details screen's views to a MyNoticeDetailsFragment and later releases them.
 * bind looks up each required view by resource id in the source, casts it to the field's type and
 * stores it on the target. It also attaches a debouncing listener to the back button that calls
 * the target's onViewClicked. unbind nulls the same twelve fields, so it belongs after bind once
 * the view is torn down; the fragment triggers it through ButterKnife.unbind in onDestroyView.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class MyNoticeDetailsFragment$$ViewBinder<T extends MyNoticeDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the quoted text
    // names the field in that error, so every bound id must exist in notice_details.
    view = finder.findRequiredView(source, R.id.notice_detail_title, "field 'noticeDetailTitle'");
    target.noticeDetailTitle = finder.castView(view, R.id.notice_detail_title, "field 'noticeDetailTitle'");
    view = finder.findRequiredView(source, R.id.notice_detail_img, "field 'noticeDetailImg'");
    target.noticeDetailImg = finder.castView(view, R.id.notice_detail_img, "field 'noticeDetailImg'");
    view = finder.findRequiredView(source, R.id.notice_detail_content, "field 'noticeDetailContent'");
    target.noticeDetailContent = finder.castView(view, R.id.notice_detail_content, "field 'noticeDetailContent'");
    view = finder.findRequiredView(source, R.id.notice_detail_date, "field 'noticeDetailDate'");
    target.noticeDetailDate = finder.castView(view, R.id.notice_detail_date, "field 'noticeDetailDate'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_btn_parent, "field 'll_btn_parent'");
    target.ll_btn_parent = finder.castView(view, R.id.ll_btn_parent, "field 'll_btn_parent'");
    view = finder.findRequiredView(source, R.id.rl_determine, "field 'rl_determine'");
    target.rl_determine = finder.castView(view, R.id.rl_determine, "field 'rl_determine'");
    view = finder.findRequiredView(source, R.id.rl_give_up, "field 'rl_give_up'");
    target.rl_give_up = finder.castView(view, R.id.rl_give_up, "field 'rl_give_up'");
    view = finder.findRequiredView(source, R.id.rl_change_data, "field 'rl_change_data'");
    target.rl_change_data = finder.castView(view, R.id.rl_change_data, "field 'rl_change_data'");
    view = finder.findRequiredView(source, R.id.tv_determine, "field 'tv_determine'");
    target.tv_determine = finder.castView(view, R.id.tv_determine, "field 'tv_determine'");
    view = finder.findRequiredView(source, R.id.tv_give_up, "field 'tv_give_up'");
    target.tv_give_up = finder.castView(view, R.id.tv_give_up, "field 'tv_give_up'");
    view = finder.findRequiredView(source, R.id.tv_change_data, "field 'tv_change_data'");
    target.tv_change_data = finder.castView(view, R.id.tv_change_data, "field 'tv_change_data'");
    // The back button is looked up only to attach a listener; no field keeps it, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the field references are dropped here; the back button's listener stays attached to its
   * view.
   */
  @Override public void unbind(T target) {
    target.noticeDetailTitle = null;
    target.noticeDetailImg = null;
    target.noticeDetailContent = null;
    target.noticeDetailDate = null;
    target.tvTitle = null;
    target.ll_btn_parent = null;
    target.rl_determine = null;
    target.rl_give_up = null;
    target.rl_change_data = null;
    target.tv_determine = null;
    target.tv_give_up = null;
    target.tv_change_data = null;
  }
}
