/*
 * Connects a MyJobDetailsFragment to its inflated layout through ButterKnife. bind looks up each
 * view id in the source view, casts the view to the field's declared type and stores it on the
 * target. It also wires three clickable views to fragment methods. unbind nulls the same fields.
 * The fragment's ButterKnife.bind call in onCreateView runs bind right after inflation, so every
 * field is filled before the fragment's setup code reads it. Each lookup fails loudly rather than
 * leaving a field null.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.view.MyListView;

/**
 * The type bound T lets one binder serve MyJobDetailsFragment and its subclasses. It only touches
 * package-visible fields and public handler methods declared on that class.
 */
public class MyJobDetailsFragment$$ViewBinder<T extends MyJobDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed from onCreateView, and the finder resolves every id against it.
   * One View local is reused for all lookups, so each cast or listener call must come right after
   * its own lookup, before the next lookup reassigns view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description
    // appears in the message. A layout missing any of these ids therefore fails at bind time
    // instead of later at a null field.
    view = finder.findRequiredView(source, R.id.job_details_jobName, "field 'jobDetailsJobName'");
    // castView checks the found view against the field's declared type, TextView here, and throws
    // on a mismatch naming the same field.
    target.jobDetailsJobName = finder.castView(view, R.id.job_details_jobName, "field 'jobDetailsJobName'");
    view = finder.findRequiredView(source, R.id.job_details_location, "field 'jobDetailsLocation'");
    target.jobDetailsLocation = finder.castView(view, R.id.job_details_location, "field 'jobDetailsLocation'");
    view = finder.findRequiredView(source, R.id.job_details_jobNum, "field 'jobDetailsJobNum'");
    target.jobDetailsJobNum = finder.castView(view, R.id.job_details_jobNum, "field 'jobDetailsJobNum'");
    view = finder.findRequiredView(source, R.id.job_details_date, "field 'jobDetailsDate'");
    target.jobDetailsDate = finder.castView(view, R.id.job_details_date, "field 'jobDetailsDate'");
    view = finder.findRequiredView(source, R.id.job_details_education, "field 'jobDetailsEducation'");
    target.jobDetailsEducation = finder.castView(view, R.id.job_details_education, "field 'jobDetailsEducation'");
    view = finder.findRequiredView(source, R.id.job_details_description, "field 'jobDetailsDescription'");
    target.jobDetailsDescription = finder.castView(view, R.id.job_details_description, "field 'jobDetailsDescription'");
    view = finder.findRequiredView(source, R.id.job_details_requirement, "field 'jobDetailsRequirement'");
    target.jobDetailsRequirement = finder.castView(view, R.id.job_details_requirement, "field 'jobDetailsRequirement'");
    // MyListView is the app's own list class and is found and cast the same way as the framework
    // widgets.
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.recommendPoints, "field 'recommendPoints'");
    target.recommendPoints = finder.castView(view, R.id.recommendPoints, "field 'recommendPoints'");
    view = finder.findRequiredView(source, R.id.interviewPoints, "field 'interviewPoints'");
    target.interviewPoints = finder.castView(view, R.id.interviewPoints, "field 'interviewPoints'");
    view = finder.findRequiredView(source, R.id.employPoints, "field 'employPoints'");
    target.employPoints = finder.castView(view, R.id.employPoints, "field 'employPoints'");
    view = finder.findRequiredView(source, R.id.registerPoints, "field 'registerPoints'");
    target.registerPoints = finder.castView(view, R.id.registerPoints, "field 'registerPoints'");
    view = finder.findRequiredView(source, R.id.sharepoint, "field 'sharepoint'");
    target.sharepoint = finder.castView(view, R.id.sharepoint, "field 'sharepoint'");
    view = finder.findRequiredView(source, R.id.jobRoleName, "field 'jobRoleName'");
    target.jobRoleName = finder.castView(view, R.id.jobRoleName, "field 'jobRoleName'");
    // The description names both a field and a method because this one view serves both roles. It
    // is stored in detailShare and also receives the click listener that calls share.
    view = finder.findRequiredView(source, R.id.detail_share, "field 'detailShare' and method 'share'");
    target.detailShare = finder.castView(view, R.id.detail_share, "field 'detailShare'");
    // The listener goes on the local view just found, before view is reassigned. Moving this call
    // below the next lookup would attach it to a different widget.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.share();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_basic_info, "field 'tvBasicInfo'");
    target.tvBasicInfo = finder.castView(view, R.id.tv_basic_info, "field 'tvBasicInfo'");
    view = finder.findRequiredView(source, R.id.tv_work_area, "field 'tvWorkArea'");
    target.tvWorkArea = finder.castView(view, R.id.tv_work_area, "field 'tvWorkArea'");
    view = finder.findRequiredView(source, R.id.tv_recruits_number, "field 'tvRecruitsNumber'");
    target.tvRecruitsNumber = finder.castView(view, R.id.tv_recruits_number, "field 'tvRecruitsNumber'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tvDeadline'");
    target.tvDeadline = finder.castView(view, R.id.tv_deadline, "field 'tvDeadline'");
    view = finder.findRequiredView(source, R.id.tv_educational_requirements, "field 'tvEducationalRequirements'");
    target.tvEducationalRequirements = finder.castView(view, R.id.tv_educational_requirements, "field 'tvEducationalRequirements'");
    view = finder.findRequiredView(source, R.id.tv_position_intro, "field 'tvPositionIntro'");
    target.tvPositionIntro = finder.castView(view, R.id.tv_position_intro, "field 'tvPositionIntro'");
    view = finder.findRequiredView(source, R.id.tv_basic_requirements, "field 'tvBasicRequirements'");
    target.tvBasicRequirements = finder.castView(view, R.id.tv_basic_requirements, "field 'tvBasicRequirements'");
    view = finder.findRequiredView(source, R.id.tv_reward_contents, "field 'tvRewardContents'");
    target.tvRewardContents = finder.castView(view, R.id.tv_reward_contents, "field 'tvRewardContents'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
    view = finder.findRequiredView(source, R.id.tv_interview, "field 'tvInterview'");
    target.tvInterview = finder.castView(view, R.id.tv_interview, "field 'tvInterview'");
    view = finder.findRequiredView(source, R.id.tv_employment, "field 'tvEmployment'");
    target.tvEmployment = finder.castView(view, R.id.tv_employment, "field 'tvEmployment'");
    view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
    target.tvReport = finder.castView(view, R.id.tv_report, "field 'tvReport'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'tvReward'");
    target.tvReward = finder.castView(view, R.id.tv_reward, "field 'tvReward'");
    // btn_recommend fills btnRecommend and, through the listener below, calls onRecommendClicked,
    // which sends a network request. Debouncing keeps a double tap from sending two.
    view = finder.findRequiredView(source, R.id.btn_recommend, "field 'btnRecommend' and method 'onRecommendClicked'");
    target.btnRecommend = finder.castView(view, R.id.btn_recommend, "field 'btnRecommend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onRecommendClicked();
        }
      });
    // btn_back is stored and wired to onViewClicked, which hands control to the activity's back
    // handling.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.jobRoleNameKey, "field 'jobRoleNameKey'");
    target.jobRoleNameKey = finder.castView(view, R.id.jobRoleNameKey, "field 'jobRoleNameKey'");
    view = finder.findRequiredView(source, R.id.jobRecommendedRoleNameKey, "field 'jobRecommendedRoleNameKey'");
    target.jobRecommendedRoleNameKey = finder.castView(view, R.id.jobRecommendedRoleNameKey, "field 'jobRecommendedRoleNameKey'");
    view = finder.findRequiredView(source, R.id.jobRecommendedRoleName, "field 'jobRecommendedRoleName'");
    target.jobRecommendedRoleName = finder.castView(view, R.id.jobRecommendedRoleName, "field 'jobRecommendedRoleName'");
    view = finder.findRequiredView(source, R.id.myRecommendedListView, "field 'myRecommendedListView'");
    target.myRecommendedListView = finder.castView(view, R.id.myRecommendedListView, "field 'myRecommendedListView'");
    view = finder.findRequiredView(source, R.id.tv_position_env, "field 'tvPositionEnv'");
    target.tvPositionEnv = finder.castView(view, R.id.tv_position_env, "field 'tvPositionEnv'");
    // This group backs the optional picture section and the award image. The fragment shows or
    // hides llPositionEnv at runtime, but every one of these views must still exist in the layout
    // for bind to succeed.
    view = finder.findRequiredView(source, R.id.iv_position_env, "field 'ivPositionEnv'");
    target.ivPositionEnv = finder.castView(view, R.id.iv_position_env, "field 'ivPositionEnv'");
    view = finder.findRequiredView(source, R.id.ll_position_env, "field 'llPositionEnv'");
    target.llPositionEnv = finder.castView(view, R.id.ll_position_env, "field 'llPositionEnv'");
    view = finder.findRequiredView(source, R.id.ll_btn_recommend, "field 'llBtnRecommend'");
    target.llBtnRecommend = finder.castView(view, R.id.ll_btn_recommend, "field 'llBtnRecommend'");
    view = finder.findRequiredView(source, R.id.iv_awards, "field 'ivAwards'");
    target.ivAwards = finder.castView(view, R.id.iv_awards, "field 'ivAwards'");
  }

  /**
   * Clears each field assigned in bind, in the same order, so the fragment no longer references
   * the discarded view tree. Any fragment code that reads these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.jobDetailsJobName = null;
    target.jobDetailsLocation = null;
    target.jobDetailsJobNum = null;
    target.jobDetailsDate = null;
    target.jobDetailsEducation = null;
    target.jobDetailsDescription = null;
    target.jobDetailsRequirement = null;
    target.myListView = null;
    target.recommendPoints = null;
    target.interviewPoints = null;
    target.employPoints = null;
    target.registerPoints = null;
    target.sharepoint = null;
    target.jobRoleName = null;
    target.detailShare = null;
    target.tvTitle = null;
    target.tvBasicInfo = null;
    target.tvWorkArea = null;
    target.tvRecruitsNumber = null;
    target.tvDeadline = null;
    target.tvEducationalRequirements = null;
    target.tvPositionIntro = null;
    target.tvBasicRequirements = null;
    target.tvRewardContents = null;
    target.tvIntegral = null;
    target.tvRecommend = null;
    target.tvInterview = null;
    target.tvEmployment = null;
    target.tvReport = null;
    target.tvShare = null;
    target.tvReward = null;
    target.btnRecommend = null;
    target.btnBack = null;
    target.jobRoleNameKey = null;
    target.jobRecommendedRoleNameKey = null;
    target.jobRecommendedRoleName = null;
    target.myRecommendedListView = null;
    target.tvPositionEnv = null;
    target.ivPositionEnv = null;
    target.llPositionEnv = null;
    target.llBtnRecommend = null;
    target.ivAwards = null;
  }
}
