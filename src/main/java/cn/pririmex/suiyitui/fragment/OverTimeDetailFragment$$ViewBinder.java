/*
 * Finds six required views by id in the given source and stores each, cast to its field's type, on
 * the target fragment. The back, previous and next icons also get a click listener that passes the
 * clicked view to target.onViewClicked, which tells them apart by id. unbind sets all six fields
 * back to null.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class OverTimeDetailFragment$$ViewBinder<T extends OverTimeDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener hands each click to doClick, which forwards the view to the
    // fragment; the same wiring is repeated below for iv_previous and iv_next.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = finder.castView(view, R.id.iv_previous, "field 'ivPrevious'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date label and the record list only get their fields set; clicks on them are not wired.
    view = finder.findRequiredView(source, R.id.tv_current_date, "field 'tvCurrentDate'");
    target.tvCurrentDate = finder.castView(view, R.id.tv_current_date, "field 'tvCurrentDate'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_over_time_title, "field 'tvOverTimeTitle'");
    target.tvOverTimeTitle = finder.castView(view, R.id.tv_over_time_title, "field 'tvOverTimeTitle'");
    view = finder.findRequiredView(source, R.id.list_over_time_record, "field 'listOverTimeRecord'");
    target.listOverTimeRecord = finder.castView(view, R.id.list_over_time_record, "field 'listOverTimeRecord'");
  }

  /**
   * Clearing every bound field lets the fragment drop its view tree; the fragment's reply handler
   * checks tvCurrentDate for null to detect this state.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivPrevious = null;
    target.tvCurrentDate = null;
    target.ivNext = null;
    target.tvOverTimeTitle = null;
    target.listOverTimeRecord = null;
  }
}
