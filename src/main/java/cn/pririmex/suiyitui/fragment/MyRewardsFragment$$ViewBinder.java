/*
 * Binds the rewards screen's ten views (list, pull-to-refresh scroll view, labels, menu icon,
 * toolbar, balance and withdraw text) to MyRewardsFragment's fields and sends back-button clicks
 * to onViewClicked. unbind sets each of those ten fields back to null.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class MyRewardsFragment$$ViewBinder<T extends cn.pririmex.suiyitui.fragment.MyRewardsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its quoted description if the id is not in the inflated
    // layout, and castView fails the same way if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.listView_rewards, "field 'listViewRewards'");
    target.listViewRewards = finder.castView(view, R.id.listView_rewards, "field 'listViewRewards'");
    view = finder.findRequiredView(source, R.id.pullScroll, "field 'pullScroll'");
    target.pullScroll = finder.castView(view, R.id.pullScroll, "field 'pullScroll'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
    target.tvYuan = finder.castView(view, R.id.tv_yuan, "field 'tvYuan'");
    view = finder.findRequiredView(source, R.id.tv_reward_detail, "field 'tvRewardDetail'");
    target.tvRewardDetail = finder.castView(view, R.id.tv_reward_detail, "field 'tvRewardDetail'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.my_rewards_awardsCount, "field 'myRewardAwardsCount'");
    target.myRewardAwardsCount = finder.castView(view, R.id.my_rewards_awardsCount, "field 'myRewardAwardsCount'");
    // Only the field is bound for tv_withdraw; its click handler is installed by the fragment
    // itself in onCreateView.
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWthdraw'");
    target.tvWthdraw = finder.castView(view, R.id.tv_withdraw, "field 'tvWthdraw'");
    // btn_back is bound only for its click and no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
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
    target.listViewRewards = null;
    target.pullScroll = null;
    target.tvTotal = null;
    target.tvYuan = null;
    target.tvRewardDetail = null;
    target.tvTitle = null;
    target.btnMenu = null;
    target.toolbar = null;
    target.myRewardAwardsCount = null;
    target.tvWthdraw = null;
  }
}
