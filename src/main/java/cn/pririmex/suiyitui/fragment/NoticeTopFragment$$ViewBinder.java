/*
 * Looks up the view with id tv_title in the given source and stores it, cast, in the fragment's
 * tvTitle field; unbind sets that field back to null so the fragment no longer holds the view.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pririmex.suiyitui.R;

public class NoticeTopFragment$$ViewBinder<T extends NoticeTopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
