/*
 * Connects the fragment's annotated view fields and its click handler to an inflated layout. bind
 * looks up each view by resource id, casts it to the type of the field it fills and stores it on
 * the target. For the tappable ids it also installs a listener that forwards to the target's
 * onViewClicked, which then branches on the clicked view's id. unbind sets the same fields back to
 * null, and the fragment's network callbacks test one of those fields for null to tell that the
 * view has gone. bind must run after the layout is inflated and before any bound field is read.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

/**
 * Generic over the fragment type, so the same lookups serve ImmediateRecommendFragment2 and any
 * subclass of it. Fields and onViewClicked are reached directly as target members, so the fragment
 * must keep them non-private and visible to this package.
 */
public class ImmediateRecommendFragment2$$ViewBinder<T extends cn.pririmex.suiyitui.fragment.ImmediateRecommendFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view. Each findRequiredView call fails at runtime, quoting its
   * description, when the id is absent from that layout, so a layout edit that drops or renames
   * one of these ids breaks bind when the screen opens, not when the project builds.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the view just found for the ids that both fill a field and take a click, so that the
    // exact instance stored on the target is the one that gets the listener.
    View view;
    // The description names both the field and onViewClicked because this one lookup serves the
    // field binding and the click binding, and any failure message should point at both.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // castView checks the found view against the declared field type, TextView here, and fails
    // with the quoted description on a mismatch, so changing the view type in the layout needs the
    // field type changed too.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // on back or on submit is handled once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in bind calls this same onViewClicked with the clicked view; the
        // fragment's switch on its id decides what the tap means, so a new clickable id needs a
        // case there as well.
        target.onViewClicked(p0);
      }
    });
    // Views that only fill a field are found and cast in one expression and get no listener; these
    // are the titles, row labels, text inputs and the ll row containers.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.imageView2 = finder.castView(finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'"), R.id.imageView2, "field 'imageView2'");
    target.immediateRecommendJobName = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_jobName, "field 'immediateRecommendJobName'"), R.id.immediate_recommend_jobName, "field 'immediateRecommendJobName'");
    target.textView2 = finder.castView(finder.findRequiredView(source, R.id.textView2, "field 'textView2'"), R.id.textView2, "field 'textView2'");
    target.immediateRecommendName = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_name, "field 'immediateRecommendName'"), R.id.immediate_recommend_name, "field 'immediateRecommendName'");
    target.llImmediateRecommendName = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_name, "field 'llImmediateRecommendName'"), R.id.ll_immediate_recommend_name, "field 'llImmediateRecommendName'");
    target.textView3 = finder.castView(finder.findRequiredView(source, R.id.textView3, "field 'textView3'"), R.id.textView3, "field 'textView3'");
    // Sex selector; a tap opens the fragment's bottom-sheet wheel picker over its sex label list.
    view = finder.findRequiredView(source, R.id.immediate_recommend_sex, "field 'immediateRecommendSex' and method 'onViewClicked'");
    target.immediateRecommendSex = finder.castView(view, R.id.immediate_recommend_sex, "field 'immediateRecommendSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llImmediateRecommendSex = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_sex, "field 'llImmediateRecommendSex'"), R.id.ll_immediate_recommend_sex, "field 'llImmediateRecommendSex'");
    target.textView4 = finder.castView(finder.findRequiredView(source, R.id.textView4, "field 'textView4'"), R.id.textView4, "field 'textView4'");
    // Education selector; its picker turns the chosen label into an id from the fragment's Edu
    // list.
    view = finder.findRequiredView(source, R.id.immediate_recommend_education, "field 'immediateRecommendEducation' and method 'onViewClicked'");
    target.immediateRecommendEducation = finder.castView(view, R.id.immediate_recommend_education, "field 'immediateRecommendEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llImmediateRecommendEducation = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_education, "field 'llImmediateRecommendEducation'"), R.id.ll_immediate_recommend_education, "field 'llImmediateRecommendEducation'");
    target.textView5 = finder.castView(finder.findRequiredView(source, R.id.textView5, "field 'textView5'"), R.id.textView5, "field 'textView5'");
    target.immediateRecommendIdentityCard = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_identityCard, "field 'immediateRecommendIdentityCard'"), R.id.immediate_recommend_identityCard, "field 'immediateRecommendIdentityCard'");
    target.llImmediateRecommendIdentityCard = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_identityCard, "field 'llImmediateRecommendIdentityCard'"), R.id.ll_immediate_recommend_identityCard, "field 'llImmediateRecommendIdentityCard'");
    target.textView6 = finder.castView(finder.findRequiredView(source, R.id.textView6, "field 'textView6'"), R.id.textView6, "field 'textView6'");
    target.immediateRecommendPhone = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_phone, "field 'immediateRecommendPhone'"), R.id.immediate_recommend_phone, "field 'immediateRecommendPhone'");
    target.llImmediateRecommendPhone = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_phone, "field 'llImmediateRecommendPhone'"), R.id.ll_immediate_recommend_phone, "field 'llImmediateRecommendPhone'");
    target.textView7 = finder.castView(finder.findRequiredView(source, R.id.textView7, "field 'textView7'"), R.id.textView7, "field 'textView7'");
    // Relation selector; like education, it maps the chosen label to an id from the Relation list.
    view = finder.findRequiredView(source, R.id.immediate_recommend_relation, "field 'immediateRecommendRelation' and method 'onViewClicked'");
    target.immediateRecommendRelation = finder.castView(view, R.id.immediate_recommend_relation, "field 'immediateRecommendRelation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llImmediateRecommendRelation = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_relation, "field 'llImmediateRecommendRelation'"), R.id.ll_immediate_recommend_relation, "field 'llImmediateRecommendRelation'");
    target.textView8 = finder.castView(finder.findRequiredView(source, R.id.textView8, "field 'textView8'"), R.id.textView8, "field 'textView8'");
    target.immediateRecommendDepartment = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_department, "field 'immediateRecommendDepartment'"), R.id.immediate_recommend_department, "field 'immediateRecommendDepartment'");
    // The tappable department view is the separate TextView tv_immediate_recommend_dep, not the
    // EditText bound just above; the fragment shows one or the other depending on the uFlag in the
    // server's department reply.
    view = finder.findRequiredView(source, R.id.tv_immediate_recommend_dep, "field 'tvDepartment' and method 'onViewClicked'");
    target.tvDepartment = finder.castView(view, R.id.tv_immediate_recommend_dep, "field 'tvDepartment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llImmediateRecommendDepartment = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_department, "field 'llImmediateRecommendDepartment'"), R.id.ll_immediate_recommend_department, "field 'llImmediateRecommendDepartment'");
    target.textView9 = finder.castView(finder.findRequiredView(source, R.id.textView9, "field 'textView9'"), R.id.textView9, "field 'textView9'");
    // Quit selector; its picker stores a one or zero code alongside the visible label.
    view = finder.findRequiredView(source, R.id.immediate_recommend_quit, "field 'immediateRecommendQuit' and method 'onViewClicked'");
    target.immediateRecommendQuit = finder.castView(view, R.id.immediate_recommend_quit, "field 'immediateRecommendQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llImmediateRecommendQuit = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_quit, "field 'llImmediateRecommendQuit'"), R.id.ll_immediate_recommend_quit, "field 'llImmediateRecommendQuit'");
    target.textView10 = finder.castView(finder.findRequiredView(source, R.id.textView10, "field 'textView10'"), R.id.textView10, "field 'textView10'");
    target.immediateRecommendSchool = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_school, "field 'immediateRecommendSchool'"), R.id.immediate_recommend_school, "field 'immediateRecommendSchool'");
    target.llImmediateRecommendSchool = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_school, "field 'llImmediateRecommendSchool'"), R.id.ll_immediate_recommend_school, "field 'llImmediateRecommendSchool'");
    target.textView11 = finder.castView(finder.findRequiredView(source, R.id.textView11, "field 'textView11'"), R.id.textView11, "field 'textView11'");
    target.immediateRecommendMajor = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_major, "field 'immediateRecommendMajor'"), R.id.immediate_recommend_major, "field 'immediateRecommendMajor'");
    target.llImmediateRecommendMajor = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_major, "field 'llImmediateRecommendMajor'"), R.id.ll_immediate_recommend_major, "field 'llImmediateRecommendMajor'");
    target.textView12 = finder.castView(finder.findRequiredView(source, R.id.textView12, "field 'textView12'"), R.id.textView12, "field 'textView12'");
    // Each of the three resume slots, upload, upload1 and upload2, gets its own listener; the
    // fragment decides from the slot's text whether a tap picks a new image or previews the one
    // already picked.
    view = finder.findRequiredView(source, R.id.immediate_recommend_upload, "field 'immediateRecommendUpload' and method 'onViewClicked'");
    target.immediateRecommendUpload = finder.castView(view, R.id.immediate_recommend_upload, "field 'immediateRecommendUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llImmediateRecommendUpload = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_upload, "field 'llImmediateRecommendUpload'"), R.id.ll_immediate_recommend_upload, "field 'llImmediateRecommendUpload'");
    target.textView13 = finder.castView(finder.findRequiredView(source, R.id.textView13, "field 'textView13'"), R.id.textView13, "field 'textView13'");
    // Second resume slot; the fragment ignores taps on it until the first slot holds a server id.
    view = finder.findRequiredView(source, R.id.immediate_recommend_upload1, "field 'immediateRecommendUpload1' and method 'onViewClicked'");
    target.immediateRecommendUpload1 = finder.castView(view, R.id.immediate_recommend_upload1, "field 'immediateRecommendUpload1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llImmediateRecommendUpload1 = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_upload1, "field 'llImmediateRecommendUpload1'"), R.id.ll_immediate_recommend_upload1, "field 'llImmediateRecommendUpload1'");
    target.textView31 = finder.castView(finder.findRequiredView(source, R.id.textView31, "field 'textView31'"), R.id.textView31, "field 'textView31'");
    // Third resume slot; taps are ignored until the second slot holds a server id.
    view = finder.findRequiredView(source, R.id.immediate_recommend_upload2, "field 'immediateRecommendUpload2' and method 'onViewClicked'");
    target.immediateRecommendUpload2 = finder.castView(view, R.id.immediate_recommend_upload2, "field 'immediateRecommendUpload2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llImmediateRecommendUpload2 = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_upload2, "field 'llImmediateRecommendUpload2'"), R.id.ll_immediate_recommend_upload2, "field 'llImmediateRecommendUpload2'");
    target.textView32 = finder.castView(finder.findRequiredView(source, R.id.textView32, "field 'textView32'"), R.id.textView32, "field 'textView32'");
    target.immediateRecommendReason = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_reason, "field 'immediateRecommendReason'"), R.id.immediate_recommend_reason, "field 'immediateRecommendReason'");
    target.llImmediateRecommendReason = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_reason, "field 'llImmediateRecommendReason'"), R.id.ll_immediate_recommend_reason, "field 'llImmediateRecommendReason'");
    target.textView14 = finder.castView(finder.findRequiredView(source, R.id.textView14, "field 'textView14'"), R.id.textView14, "field 'textView14'");
    // Birthday field; a tap opens a date dialog that writes the chosen date straight into this
    // TextView.
    view = finder.findRequiredView(source, R.id.immediate_recommend_birthday, "field 'immediateRecommendBirthday' and method 'onViewClicked'");
    target.immediateRecommendBirthday = finder.castView(view, R.id.immediate_recommend_birthday, "field 'immediateRecommendBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llImmediateRecommendBirthday = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_birthday, "field 'llImmediateRecommendBirthday'"), R.id.ll_immediate_recommend_birthday, "field 'llImmediateRecommendBirthday'");
    target.textView15 = finder.castView(finder.findRequiredView(source, R.id.textView15, "field 'textView15'"), R.id.textView15, "field 'textView15'");
    target.immediateRecommendEmail = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_email, "field 'immediateRecommendEmail'"), R.id.immediate_recommend_email, "field 'immediateRecommendEmail'");
    target.llImmediateRecommendEmail = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_email, "field 'llImmediateRecommendEmail'"), R.id.ll_immediate_recommend_email, "field 'llImmediateRecommendEmail'");
    target.textView16 = finder.castView(finder.findRequiredView(source, R.id.textView16, "field 'textView16'"), R.id.textView16, "field 'textView16'");
    target.immediateRecommendPostion = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_postion, "field 'immediateRecommendPostion'"), R.id.immediate_recommend_postion, "field 'immediateRecommendPostion'");
    target.llImmediateRecommendPostion = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_postion, "field 'llImmediateRecommendPostion'"), R.id.ll_immediate_recommend_postion, "field 'llImmediateRecommendPostion'");
    // Submit button, bound last; its click runs validation in the fragment and, only if that
    // passes, the network submission.
    view = finder.findRequiredView(source, R.id.btn_recommend, "field 'btnRecommend' and method 'onViewClicked'");
    target.btnRecommend = finder.castView(view, R.id.btn_recommend, "field 'btnRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind from the fragment's onDestroyView. It only drops the
   * references; the listeners set in bind stay on the old views, which the fragment no longer
   * holds after this.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the order bind assigned them. A field added to bind needs a matching
    // line here, or the fragment keeps the old view after its view is destroyed and its null
    // checks in callbacks stop working.
    target.btnBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.imageView2 = null;
    target.immediateRecommendJobName = null;
    target.textView2 = null;
    target.immediateRecommendName = null;
    target.llImmediateRecommendName = null;
    target.textView3 = null;
    target.immediateRecommendSex = null;
    target.llImmediateRecommendSex = null;
    target.textView4 = null;
    target.immediateRecommendEducation = null;
    target.llImmediateRecommendEducation = null;
    target.textView5 = null;
    target.immediateRecommendIdentityCard = null;
    target.llImmediateRecommendIdentityCard = null;
    target.textView6 = null;
    target.immediateRecommendPhone = null;
    target.llImmediateRecommendPhone = null;
    target.textView7 = null;
    target.immediateRecommendRelation = null;
    target.llImmediateRecommendRelation = null;
    target.textView8 = null;
    target.immediateRecommendDepartment = null;
    target.tvDepartment = null;
    target.llImmediateRecommendDepartment = null;
    target.textView9 = null;
    target.immediateRecommendQuit = null;
    target.llImmediateRecommendQuit = null;
    target.textView10 = null;
    target.immediateRecommendSchool = null;
    target.llImmediateRecommendSchool = null;
    target.textView11 = null;
    target.immediateRecommendMajor = null;
    target.llImmediateRecommendMajor = null;
    target.textView12 = null;
    target.immediateRecommendUpload = null;
    target.llImmediateRecommendUpload = null;
    target.textView13 = null;
    target.immediateRecommendUpload1 = null;
    target.llImmediateRecommendUpload1 = null;
    target.textView31 = null;
    target.immediateRecommendUpload2 = null;
    target.llImmediateRecommendUpload2 = null;
    target.textView32 = null;
    target.immediateRecommendReason = null;
    target.llImmediateRecommendReason = null;
    target.textView14 = null;
    target.immediateRecommendBirthday = null;
    target.llImmediateRecommendBirthday = null;
    target.textView15 = null;
    target.immediateRecommendEmail = null;
    target.llImmediateRecommendEmail = null;
    target.textView16 = null;
    target.immediateRecommendPostion = null;
    target.llImmediateRecommendPostion = null;
    target.btnRecommend = null;
  }
}
