/*
 * Binds the prize content fragment's back button, list view and title from its layout, and nulls
 * those fields on unbind. The back button is the only view that also gets a click listener, which
 * forwards to onViewClicked.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class PrizeContentFragment$$ViewBinder<T extends PrizeContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // ButterKnife's debouncing listener drops clicks that arrive right after another handled
    // click, so a quick double tap navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked();
      }
    });
    // The list and title are looked up without click handling, so each is found and cast in the
    // same way.
    view = finder.findRequiredView(source, R.id.prize_content_listView, "field 'prizeContentListView'");
    target.prizeContentListView = finder.castView(view, R.id.prize_content_listView, "field 'prizeContentListView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears the three fields set in bind once the view is gone.
    target.btnBack = null;
    target.prizeContentListView = null;
    target.tvTitle = null;
  }
}
