/*
 * Binds the push screen's list, pull-to-refresh scroll view and title to MyPushFragment's fields,
 * and routes back-button clicks to its onViewClicked. unbind sets the three fields back to null.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class MyPushFragment$$ViewBinder<T extends cn.pririmex.suiyitui.fragment.MyPushFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // each bound id must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.listView_push, "field 'listViewPush'");
    target.listViewPush = finder.castView(view, R.id.listView_push, "field 'listViewPush'");
    view = finder.findRequiredView(source, R.id.pullScroll, "field 'pullScroll'");
    target.pullScroll = finder.castView(view, R.id.pullScroll, "field 'pullScroll'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // Debounced, so a rapid double tap triggers a single back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listViewPush = null;
    target.pullScroll = null;
    target.tvTitle = null;
  }
}
