/*
 * Connects MyRecommendFragment to its layout. bind looks up the fragment's views by id in source
 * and stores fifteen of them in the matching fields. It also sets click listeners on the four tab
 * layouts and the back button, and these listeners call the fragment's handler methods.
 * ButterKnife.bind(this, view) in the fragment's onCreateView runs bind on the inflated view, and
 * ButterKnife.unbind in onDestroyView runs unbind, which clears the fields again.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class MyRecommendFragment$$ViewBinder<T extends cn.pririmex.suiyitui.fragment.MyRecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted text in its message, when source has no view with
    // this id, so a layout missing any of these ids fails at bind time. castView then casts to the
    // field's type and fails the same way on a mismatch.
    view = finder.findRequiredView(source, R.id.listView_recommend, "field 'listViewRecommend'");
    target.listViewRecommend = finder.castView(view, R.id.listView_recommend, "field 'listViewRecommend'");
    view = finder.findRequiredView(source, R.id.pullScroll, "field 'pullScroll'");
    target.pullScroll = finder.castView(view, R.id.pullScroll, "field 'pullScroll'");
    view = finder.findRequiredView(source, R.id.ll_recommend_num, "field 'llRecommendNum'");
    target.llRecommendNum = finder.castView(view, R.id.ll_recommend_num, "field 'llRecommendNum'");
    view = finder.findRequiredView(source, R.id.ll_recommend_content, "field 'llRecommendContent'");
    target.llRecommendContent = finder.castView(view, R.id.ll_recommend_content, "field 'llRecommendContent'");
    // One lookup serves both the llRecommend field and its click handler, which is why the
    // description names both; the same pattern repeats for the other three tabs.
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend' and method 'onLlRecommendClicked'");
    target.llRecommend = finder.castView(view, R.id.ll_recommend, "field 'llRecommend'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap on a tab runs the handler, and with it fetchData, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlRecommendClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_interview_num, "field 'llInterviewNum'");
    target.llInterviewNum = finder.castView(view, R.id.ll_interview_num, "field 'llInterviewNum'");
    view = finder.findRequiredView(source, R.id.ll_interview_content, "field 'llInterviewContent'");
    target.llInterviewContent = finder.castView(view, R.id.ll_interview_content, "field 'llInterviewContent'");
    view = finder.findRequiredView(source, R.id.ll_interview, "field 'llInterview' and method 'onLlInterviewClicked'");
    target.llInterview = finder.castView(view, R.id.ll_interview, "field 'llInterview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlInterviewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_employ_num, "field 'llEmployNum'");
    target.llEmployNum = finder.castView(view, R.id.ll_employ_num, "field 'llEmployNum'");
    view = finder.findRequiredView(source, R.id.ll_employ_content, "field 'llEmployContent'");
    target.llEmployContent = finder.castView(view, R.id.ll_employ_content, "field 'llEmployContent'");
    view = finder.findRequiredView(source, R.id.ll_employ, "field 'llEmploy' and method 'onLlEmployClicked'");
    target.llEmploy = finder.castView(view, R.id.ll_employ, "field 'llEmploy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlEmployClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register_num, "field 'llRegisterNum'");
    target.llRegisterNum = finder.castView(view, R.id.ll_register_num, "field 'llRegisterNum'");
    view = finder.findRequiredView(source, R.id.ll_register_content, "field 'llRegisterContent'");
    target.llRegisterContent = finder.castView(view, R.id.ll_register_content, "field 'llRegisterContent'");
    view = finder.findRequiredView(source, R.id.ll_register, "field 'llRegister' and method 'onLlRegisterClicked'");
    target.llRegister = finder.castView(view, R.id.ll_register, "field 'llRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlRegisterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back button has no field, only a handler, so it is looked up but not stored, and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set so the fragment drops its references to the destroyed view;
    // the click listeners stay on the views themselves.
    target.listViewRecommend = null;
    target.pullScroll = null;
    target.llRecommendNum = null;
    target.llRecommendContent = null;
    target.llRecommend = null;
    target.llInterviewNum = null;
    target.llInterviewContent = null;
    target.llInterview = null;
    target.llEmployNum = null;
    target.llEmployContent = null;
    target.llEmploy = null;
    target.llRegisterNum = null;
    target.llRegisterContent = null;
    target.llRegister = null;
    target.tvTitle = null;
  }
}
