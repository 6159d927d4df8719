/*
 * Attaches the rewards screen's list, pull-to-refresh scroll view and title to a MyPrizeFragment
 * by resource id, and routes back-button clicks through a debouncing listener to onViewClicked.
 * unbind nulls those three fields again; the fragment calls it from onDestroyView.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class MyPrizeFragment$$ViewBinder<T extends MyPrizeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_prize, "field 'listViewPrize'");
    target.listViewPrize = finder.castView(view, R.id.listView_prize, "field 'listViewPrize'");
    view = finder.findRequiredView(source, R.id.pullScroll, "field 'pullScroll'");
    target.pullScroll = finder.castView(view, R.id.pullScroll, "field 'pullScroll'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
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
   * The back button's listener is left on its view; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.listViewPrize = null;
    target.pullScroll = null;
    target.tvTitle = null;
  }
}
