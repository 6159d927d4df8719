/*
 * Binds LotteryRulesFragment's title and rules TextViews and attaches the back-button click to
 * onViewClicked. unbind clears both fields; both lookups are required, so a missing id or a wrong
 * view type fails binding with the field named.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class LotteryRulesFragment$$ViewBinder<T extends LotteryRulesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lottery_rules, "field 'tvLotteryRules'");
    target.tvLotteryRules = finder.castView(view, R.id.tv_lottery_rules, "field 'tvLotteryRules'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // The debouncing listener drops extra clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the two fields are cleared, since the fragment keeps no reference to btn_back.
   */
  @Override public void unbind(T target) {
    target.tvLotteryRules = null;
    target.tvTitle = null;
  }
}
