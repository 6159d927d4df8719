/*
 * Fills the view fields of a HomeTopFragment from an inflated layout and clears them again, using
 * ButterKnife's Finder and ViewBinder contract. bind() looks up each id and casts it to the
 * field's type. Six of the views also get a click listener that forwards to the fragment's single
 * onViewClicked(View) handler. unbind() nulls the same fields so the fragment keeps no views after
 * teardown. HomeTopFragment calls the bind step in onCreateView and the unbind step in
 * onDestroyView, and its network callback checks a bound field for null to notice that teardown
 * has already happened.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

/**
 * The type parameter lets the one binder serve HomeTopFragment and any subclass, since every field
 * it writes is declared on HomeTopFragment.
 */
public class HomeTopFragment$$ViewBinder<T extends HomeTopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout behind source must contain all of these ids or binding
   * stops at the first one missing.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error that findRequiredView raises when the id is
    // missing; castView then casts to the field's declared type, here the banner widget.
    view = finder.findRequiredView(source, R.id.banner_main, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner_main, "field 'banner'");
    // For views that carry both a field and a click method, the field is filled first, and the
    // same local view then gets its listener before the variable is reused for the next id.
    view = finder.findRequiredView(source, R.id.home_recommend, "field 'homeRecommend' and method 'onViewClicked'");
    target.homeRecommend = finder.castView(view, R.id.home_recommend, "field 'homeRecommend'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so a double
    // tap does not trigger two fragment replacements.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six click targets share this one handler, and onViewClicked tells them apart by the
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.home_raffle, "field 'homeRaffle' and method 'onViewClicked'");
    target.homeRaffle = finder.castView(view, R.id.home_raffle, "field 'homeRaffle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.home_exchange, "field 'homeExchange' and method 'onViewClicked'");
    target.homeExchange = finder.castView(view, R.id.home_exchange, "field 'homeExchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.home_consult, "field 'homeConsult' and method 'onViewClicked'");
    target.homeConsult = finder.castView(view, R.id.home_consult, "field 'homeConsult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four counter labels get no listener; the fragment's network callback writes their
    // text.
    view = finder.findRequiredView(source, R.id.home_recommendNum, "field 'homeRecommendNum'");
    target.homeRecommendNum = finder.castView(view, R.id.home_recommendNum, "field 'homeRecommendNum'");
    view = finder.findRequiredView(source, R.id.home_interviewNum, "field 'homeInterviewNum'");
    target.homeInterviewNum = finder.castView(view, R.id.home_interviewNum, "field 'homeInterviewNum'");
    view = finder.findRequiredView(source, R.id.home_employNum, "field 'homeEmployNum'");
    target.homeEmployNum = finder.castView(view, R.id.home_employNum, "field 'homeEmployNum'");
    view = finder.findRequiredView(source, R.id.home_reportNum, "field 'homeReportNum'");
    target.homeReportNum = finder.castView(view, R.id.home_reportNum, "field 'homeReportNum'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.layout_noty, "field 'layoutNoty'");
    target.layoutNoty = finder.castView(view, R.id.layout_noty, "field 'layoutNoty'");
    view = finder.findRequiredView(source, R.id.container_function, "field 'containerFunction'");
    target.containerFunction = finder.castView(view, R.id.container_function, "field 'containerFunction'");
    // splitFirst and splitSecond are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.splitFirst, "field 'splitFirst'");
    target.splitFirst = view;
    view = finder.findRequiredView(source, R.id.splitSecond, "field 'splitSecond'");
    target.splitSecond = view;
    view = finder.findRequiredView(source, R.id.ll_home_chat_title, "field 'llHomeChatTitle'");
    target.llHomeChatTitle = finder.castView(view, R.id.ll_home_chat_title, "field 'llHomeChatTitle'");
    // rlRecommend is the only RelativeLayout in this set that forwards clicks to onViewClicked;
    // rlBonus, bound further down, gets its own listener inside the fragment.
    view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommend' and method 'onViewClicked'");
    target.rlRecommend = finder.castView(view, R.id.rl_recommend, "field 'rlRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reward_recommend, "field 'tvRewardRecommend'");
    target.tvRewardRecommend = finder.castView(view, R.id.tv_reward_recommend, "field 'tvRewardRecommend'");
    view = finder.findRequiredView(source, R.id.tv_integral_draw, "field 'tvIntegralDraw'");
    target.tvIntegralDraw = finder.castView(view, R.id.tv_integral_draw, "field 'tvIntegralDraw'");
    view = finder.findRequiredView(source, R.id.tv_integer_exchange, "field 'tvIntegerExchange'");
    target.tvIntegerExchange = finder.castView(view, R.id.tv_integer_exchange, "field 'tvIntegerExchange'");
    view = finder.findRequiredView(source, R.id.tv_information_solution, "field 'tvInformationSolution'");
    target.tvInformationSolution = finder.castView(view, R.id.tv_information_solution, "field 'tvInformationSolution'");
    view = finder.findRequiredView(source, R.id.tv_mine_recommend, "field 'tvMineRecommend'");
    target.tvMineRecommend = finder.castView(view, R.id.tv_mine_recommend, "field 'tvMineRecommend'");
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
    view = finder.findRequiredView(source, R.id.tv_interview, "field 'tvInterview'");
    target.tvInterview = finder.castView(view, R.id.tv_interview, "field 'tvInterview'");
    view = finder.findRequiredView(source, R.id.tv_employment, "field 'tvEmployment'");
    target.tvEmployment = finder.castView(view, R.id.tv_employment, "field 'tvEmployment'");
    view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
    target.tvReport = finder.castView(view, R.id.tv_report, "field 'tvReport'");
    view = finder.findRequiredView(source, R.id.tv_overtime, "field 'tvOvertime'");
    target.tvOvertime = finder.castView(view, R.id.tv_overtime, "field 'tvOvertime'");
    // homeOvertime is the sixth view routed to onViewClicked, matching the ids listed in the
    // fragment's @OnClick annotation.
    view = finder.findRequiredView(source, R.id.home_overtime, "field 'homeOvertime' and method 'onViewClicked'");
    target.homeOvertime = finder.castView(view, R.id.home_overtime, "field 'homeOvertime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bonus, "field 'rlBonus'");
    target.rlBonus = finder.castView(view, R.id.rl_bonus, "field 'rlBonus'");
    view = finder.findRequiredView(source, R.id.tv_bonus, "field 'tvBonus'");
    target.tvBonus = finder.castView(view, R.id.tv_bonus, "field 'tvBonus'");
    view = finder.findRequiredView(source, R.id.tv_remaining, "field 'tvRemaining'");
    target.tvRemaining = finder.castView(view, R.id.tv_remaining, "field 'tvRemaining'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    // tvDetail is the last required lookup, so a layout missing only this id still fails after
    // every earlier field has been set.
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
  }

  /**
   * Clears every field set by bind, including the two split views stored without a cast.
   */
  @Override
  public void unbind(T target) {
    // After these assignments, any fragment code that runs later, such as a network callback
    // arriving after onDestroyView, sees null in place of a view.
    target.banner = null;
    target.homeRecommend = null;
    target.homeRaffle = null;
    target.homeExchange = null;
    target.homeConsult = null;
    target.homeRecommendNum = null;
    target.homeInterviewNum = null;
    target.homeEmployNum = null;
    target.homeReportNum = null;
    target.lv = null;
    target.tvTitle = null;
    target.layoutNoty = null;
    target.containerFunction = null;
    target.splitFirst = null;
    target.splitSecond = null;
    target.llHomeChatTitle = null;
    target.rlRecommend = null;
    target.tvRewardRecommend = null;
    target.tvIntegralDraw = null;
    target.tvIntegerExchange = null;
    target.tvInformationSolution = null;
    target.tvMineRecommend = null;
    target.tvRecommend = null;
    target.tvInterview = null;
    target.tvEmployment = null;
    target.tvReport = null;
    target.tvOvertime = null;
    target.homeOvertime = null;
    target.rlBonus = null;
    target.tvBonus = null;
    target.tvRemaining = null;
    target.tvDetail = null;
  }
}
