/*
 * Binds the JobTopFragment's list, pull-to-refresh scroll view, back button and title to its
 * fields, and wires the back button's click. bind looks up each view by id with findRequiredView,
 * so a missing id makes binding fail instead of leaving a null field. The back button's view is
 * held in a local so it can be cast into the field and also get a debounced listener that calls
 * onViewClicked.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshScrollView;
import cn.pririmex.suiyitui.view.MyListView;

public class JobTopFragment$$ViewBinder<T extends cn.pririmex.suiyitui.fragment.JobTopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.listViewJob = finder.castView(finder.findRequiredView(source, R.id.listView_job, "field 'listViewJob'"), R.id.listView_job, "field 'listViewJob'");
    target.pullScroll = finder.castView(finder.findRequiredView(source, R.id.pullScroll, "field 'pullScroll'"), R.id.pullScroll, "field 'pullScroll'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same four fields that bind set; the click listener set in bind stays on the view
    // itself.
    target.listViewJob = null;
    target.pullScroll = null;
    target.btnBack = null;
    target.tvTitle = null;
  }
}
