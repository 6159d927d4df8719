/*
 * Connects each view in the inflated recommend_details layout to the matching field of a
 * MyRecommendDetailsFragment, and wires both back controls to its click handlers. bind finds every
 * id in the source, casts it to the field's declared type and writes it straight onto the target.
 * Because of that direct write, those fields cannot be private. unbind clears the same fields. The
 * fragment calls bind in onCreateView before it reads any field and unbind in onDestroyView, so
 * the fields hold views only between those two calls.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

// Generated code from Butter Knife. Do not modify!
public class MyRecommendDetailsFragment$$ViewBinder<T extends cn.pririmex.suiyitui.fragment.MyRecommendDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: findRequiredView throws when the id is not present in source,
   * and the quoted description names the field (and method) in that error. A view of the wrong
   * type fails the cast instead. Assignments run top to bottom, so a failure part way through
   * leaves the earlier fields assigned and the later ones still null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the found view only for the two ids that need both a field and a click listener, so
    // one lookup serves both the assignment and setOnClickListener.
    View view;
    // btn_back is used twice, as a field and as the source of onBtnBackClicked, so the description
    // names both uses and a missing id reports each.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBtnBackClicked'");
    // The fragment declares btnBack as a LinearLayout, so binding succeeds only if btn_back is a
    // LinearLayout in the layout.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself on the main thread, so a fast double tap does not run onBtnBackClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Runs on the main thread with the captured target. The fragment's handler calls
        // getActivity().onBackPressed(), so it needs the fragment to still be attached when the
        // click is delivered.
        target.onBtnBackClicked();
      }
    });
    // tvTitle and the other tv* label views get fixed strings in the fragment's initData, chosen
    // by the stored language preference, so the text in the layout is replaced right after
    // binding.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // toolbar is declared as a FrameLayout in the fragment, so the view with this id must be a
    // FrameLayout in recommend_details.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // recommendDetailName and the other recommendDetail* value views are filled from the server
    // response in the fragment's initHttpData callback. No row container is bound for the name, so
    // getRecommendParam has nothing to hide and the name is shown for every job.
    target.recommendDetailName = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_name, "field 'recommendDetailName'"), R.id.recommend_detail_name, "field 'recommendDetailName'");
    // From here on, most data fields come as a trio: a tv* label, a recommendDetail* value and an
    // ll* row. getRecommendParam only ever toggles the ll* row views.
    target.tvSexSpecial = finder.castView(finder.findRequiredView(source, R.id.tv_sex_special, "field 'tvSexSpecial'"), R.id.tv_sex_special, "field 'tvSexSpecial'");
    target.recommendDetailSex = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_sex, "field 'recommendDetailSex'"), R.id.recommend_detail_sex, "field 'recommendDetailSex'");
    // The sex row is shown by btns code 2 or by the sex_key field key in getRecommendParam, and
    // hidden otherwise.
    target.llRecommendDetailSex = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_sex, "field 'llRecommendDetailSex'"), R.id.ll_recommend_detail_sex, "field 'llRecommendDetailSex'");
    target.tvAge = finder.castView(finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'"), R.id.tv_age, "field 'tvAge'");
    target.recommendDetailAge = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_age, "field 'recommendDetailAge'"), R.id.recommend_detail_age, "field 'recommendDetailAge'");
    // getRecommendParam never changes the visibility of the age row, so it keeps whatever
    // visibility the layout gives it.
    target.llRecommendDetailAge = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_age, "field 'llRecommendDetailAge'"), R.id.ll_recommend_detail_age, "field 'llRecommendDetailAge'");
    target.tvEducationSpecial = finder.castView(finder.findRequiredView(source, R.id.tv_education_special, "field 'tvEducationSpecial'"), R.id.tv_education_special, "field 'tvEducationSpecial'");
    target.recommendDetailEducation = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_education, "field 'recommendDetailEducation'"), R.id.recommend_detail_education, "field 'recommendDetailEducation'");
    // The education row follows btns code 3 or edu_key.
    target.llRecommendDetailEducation = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_education, "field 'llRecommendDetailEducation'"), R.id.ll_recommend_detail_education, "field 'llRecommendDetailEducation'");
    target.tvCertificationSpecial = finder.castView(finder.findRequiredView(source, R.id.tv_certification_special, "field 'tvCertificationSpecial'"), R.id.tv_certification_special, "field 'tvCertificationSpecial'");
    // Ids are matched exactly, including the mixed-case identityCard, so renaming an id in the
    // layout means changing both references to it on this line. The row it belongs to follows btns
    // code 4 or cardId_key.
    target.recommendDetailIdentityCard = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_identityCard, "field 'recommendDetailIdentityCard'"), R.id.recommend_detail_identityCard, "field 'recommendDetailIdentityCard'");
    target.llRecommendDetailIdentityCard = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_identityCard, "field 'llRecommendDetailIdentityCard'"), R.id.ll_recommend_detail_identityCard, "field 'llRecommendDetailIdentityCard'");
    target.tvTelephoneSpecial = finder.castView(finder.findRequiredView(source, R.id.tv_telephone_special, "field 'tvTelephoneSpecial'"), R.id.tv_telephone_special, "field 'tvTelephoneSpecial'");
    target.recommendDetailPhone = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_phone, "field 'recommendDetailPhone'"), R.id.recommend_detail_phone, "field 'recommendDetailPhone'");
    // The phone row follows btns code 5 or phone_key.
    target.llRecommendDetailPhone = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_phone, "field 'llRecommendDetailPhone'"), R.id.ll_recommend_detail_phone, "field 'llRecommendDetailPhone'");
    target.tvRecommendRelationshipSpecial = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_relationship_special, "field 'tvRecommendRelationshipSpecial'"), R.id.tv_recommend_relationship_special, "field 'tvRecommendRelationshipSpecial'");
    target.recommendDetailRelation = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_relation, "field 'recommendDetailRelation'"), R.id.recommend_detail_relation, "field 'recommendDetailRelation'");
    // The relation row follows btns code 6 or relation_key.
    target.llRecommendDetailRelation = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_relation, "field 'llRecommendDetailRelation'"), R.id.ll_recommend_detail_relation, "field 'llRecommendDetailRelation'");
    target.tvIntentionalDepartmentSpecial = finder.castView(finder.findRequiredView(source, R.id.tv_intentional_department_special, "field 'tvIntentionalDepartmentSpecial'"), R.id.tv_intentional_department_special, "field 'tvIntentionalDepartmentSpecial'");
    target.recommendDetailDepartment = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_department, "field 'recommendDetailDepartment'"), R.id.recommend_detail_department, "field 'recommendDetailDepartment'");
    // The department row follows btns code 7 or dept_key.
    target.llRecommendDetailDepartment = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_department, "field 'llRecommendDetailDepartment'"), R.id.ll_recommend_detail_department, "field 'llRecommendDetailDepartment'");
    target.tvRecommendDetailSchool = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_detail_school, "field 'tvRecommendDetailSchool'"), R.id.tv_recommend_detail_school, "field 'tvRecommendDetailSchool'");
    target.recommendDetailSchool = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_school, "field 'recommendDetailSchool'"), R.id.recommend_detail_school, "field 'recommendDetailSchool'");
    // The school row can only become visible through the school_key field key. When the btns list
    // is non-empty, getRecommendParam always hides it.
    target.llRecommendDetailSchool = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_school, "field 'llRecommendDetailSchool'"), R.id.ll_recommend_detail_school, "field 'llRecommendDetailSchool'");
    target.tvRecommendMajorDetail = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_major_detail, "field 'tvRecommendMajorDetail'"), R.id.tv_recommend_major_detail, "field 'tvRecommendMajorDetail'");
    target.recommendDetailMajor = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_major, "field 'recommendDetailMajor'"), R.id.recommend_detail_major, "field 'recommendDetailMajor'");
    // The major row follows professional_key and is always hidden when the btns list is non-empty.
    target.llRecommendDetailMajor = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_major, "field 'llRecommendDetailMajor'"), R.id.ll_recommend_detail_major, "field 'llRecommendDetailMajor'");
    // tvRecommendRecordDetail, tvRecommendRecordDetail1 and tvRecommendRecordDetail2 label the
    // three resume rows. initData gives text to the last two only when the language is not "1".
    target.tvRecommendRecordDetail = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_record_detail, "field 'tvRecommendRecordDetail'"), R.id.tv_recommend_record_detail, "field 'tvRecommendRecordDetail'");
    target.tvRecommendRecordDetail1 = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_record_detail1, "field 'tvRecommendRecordDetail1'"), R.id.tv_recommend_record_detail1, "field 'tvRecommendRecordDetail1'");
    target.tvRecommendRecordDetail2 = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_record_detail2, "field 'tvRecommendRecordDetail2'"), R.id.tv_recommend_record_detail2, "field 'tvRecommendRecordDetail2'");
    // recommendDetailRecord and its numbered siblings each show one of two fixed labels, chosen by
    // how many comma-separated addresses the detail response carries. They also get click
    // listeners that open the matching address as an image.
    target.recommendDetailRecord = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_record, "field 'recommendDetailRecord'"), R.id.recommend_detail_record, "field 'recommendDetailRecord'");
    target.llRecommendDetailRecord = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_record, "field 'llRecommendDetailRecord'"), R.id.ll_recommend_detail_record, "field 'llRecommendDetailRecord'");
    target.recommendDetailRecord1 = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_record1, "field 'recommendDetailRecord1'"), R.id.recommend_detail_record1, "field 'recommendDetailRecord1'");
    // The second and third resume rows are hidden by initData when the language is "1".
    // getRecommendParam shows them only for other languages, and only when record_key is present.
    target.llRecommendDetailRecord1 = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_record1, "field 'llRecommendDetailRecord1'"), R.id.ll_recommend_detail_record1, "field 'llRecommendDetailRecord1'");
    target.recommendDetailRecord2 = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_record2, "field 'recommendDetailRecord2'"), R.id.recommend_detail_record2, "field 'recommendDetailRecord2'");
    target.llRecommendDetailRecord2 = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_record2, "field 'llRecommendDetailRecord2'"), R.id.ll_recommend_detail_record2, "field 'llRecommendDetailRecord2'");
    target.tvRecommendReasonDetail = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_reason_detail, "field 'tvRecommendReasonDetail'"), R.id.tv_recommend_reason_detail, "field 'tvRecommendReasonDetail'");
    target.recommendDetailReason = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_reason, "field 'recommendDetailReason'"), R.id.recommend_detail_reason, "field 'recommendDetailReason'");
    // The reason row follows reason_key and is always hidden when the btns list is non-empty.
    target.llRecommendDetailReason = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_reason, "field 'llRecommendDetailReason'"), R.id.ll_recommend_detail_reason, "field 'llRecommendDetailReason'");
    target.tvRecommendBirthdayDetail = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_birthday_detail, "field 'tvRecommendBirthdayDetail'"), R.id.tv_recommend_birthday_detail, "field 'tvRecommendBirthdayDetail'");
    target.recommendDetailBirthday = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_birthday, "field 'recommendDetailBirthday'"), R.id.recommend_detail_birthday, "field 'recommendDetailBirthday'");
    // The birthday row follows birthday_key and is always hidden when the btns list is non-empty.
    target.llRecommendDetailBirthday = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_birthday, "field 'llRecommendDetailBirthday'"), R.id.ll_recommend_detail_birthday, "field 'llRecommendDetailBirthday'");
    target.tvRecommendEmailDetail = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_email_detail, "field 'tvRecommendEmailDetail'"), R.id.tv_recommend_email_detail, "field 'tvRecommendEmailDetail'");
    target.recommendDetailEmail = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_email, "field 'recommendDetailEmail'"), R.id.recommend_detail_email, "field 'recommendDetailEmail'");
    // The email row follows email_key and is always hidden when the btns list is non-empty.
    target.llRecommendDetailEmail = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_email, "field 'llRecommendDetailEmail'"), R.id.ll_recommend_detail_email, "field 'llRecommendDetailEmail'");
    target.tvEmployeePosition = finder.castView(finder.findRequiredView(source, R.id.tv_employee_position, "field 'tvEmployeePosition'"), R.id.tv_employee_position, "field 'tvEmployeePosition'");
    target.recommendDetailJob = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_job, "field 'recommendDetailJob'"), R.id.recommend_detail_job, "field 'recommendDetailJob'");
    // tvEmployeePosition labels the job row. That row follows position_key and is always hidden
    // when the btns list is non-empty.
    target.llRecommendDetailJob = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_job, "field 'llRecommendDetailJob'"), R.id.ll_recommend_detail_job, "field 'llRecommendDetailJob'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.recommendDetailStatus = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_status, "field 'recommendDetailStatus'"), R.id.recommend_detail_status, "field 'recommendDetailStatus'");
    // getRecommendParam never toggles the status row; its value comes from getStatus in the detail
    // response.
    target.llRecommendDetailStatus = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_status, "field 'llRecommendDetailStatus'"), R.id.ll_recommend_detail_status, "field 'llRecommendDetailStatus'");
    target.tvRecommendSource = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_source, "field 'tvRecommendSource'"), R.id.tv_recommend_source, "field 'tvRecommendSource'");
    target.recommendDetailSource = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_source, "field 'recommendDetailSource'"), R.id.recommend_detail_source, "field 'recommendDetailSource'");
    // getRecommendParam never toggles the source row; its value comes from getChannelStatusName.
    target.llRecommendDetailSource = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_source, "field 'llRecommendDetailSource'"), R.id.ll_recommend_detail_source, "field 'llRecommendDetailSource'");
    target.tvRecommendQuit = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_quit, "field 'tvRecommendQuit'"), R.id.tv_recommend_quit, "field 'tvRecommendQuit'");
    target.recommendDetailQuit = finder.castView(finder.findRequiredView(source, R.id.recommend_detail_quit, "field 'recommendDetailQuit'"), R.id.recommend_detail_quit, "field 'recommendDetailQuit'");
    // The quit row follows btns code 8 or errorquit_key.
    target.llRecommendDetailQuit = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_detail_quit, "field 'llRecommendDetailQuit'"), R.id.ll_recommend_detail_quit, "field 'llRecommendDetailQuit'");
    // tv_back is the second back control and uses the same field-plus-listener pattern as
    // btn_back. This view must be a TextView, because initData sets its text.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onBtnBack2Clicked'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // Debounced the same way as btn_back, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Calls a handler separate from btn_back's, although the fragment gives both the same
        // body.
        target.onBtnBack2Clicked();
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, so the fragment no longer holds views from a
   * destroyed hierarchy. The click listeners stay on those views and still capture target.
   * Afterwards, fragment code that reads a field gets null, which getRecommendParam checks for
   * through llRecommendDetailSex.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.recommendDetailName = null;
    target.tvSexSpecial = null;
    target.recommendDetailSex = null;
    target.llRecommendDetailSex = null;
    target.tvAge = null;
    target.recommendDetailAge = null;
    target.llRecommendDetailAge = null;
    target.tvEducationSpecial = null;
    target.recommendDetailEducation = null;
    target.llRecommendDetailEducation = null;
    target.tvCertificationSpecial = null;
    target.recommendDetailIdentityCard = null;
    target.llRecommendDetailIdentityCard = null;
    target.tvTelephoneSpecial = null;
    target.recommendDetailPhone = null;
    target.llRecommendDetailPhone = null;
    target.tvRecommendRelationshipSpecial = null;
    target.recommendDetailRelation = null;
    target.llRecommendDetailRelation = null;
    target.tvIntentionalDepartmentSpecial = null;
    target.recommendDetailDepartment = null;
    target.llRecommendDetailDepartment = null;
    target.tvRecommendDetailSchool = null;
    target.recommendDetailSchool = null;
    target.llRecommendDetailSchool = null;
    target.tvRecommendMajorDetail = null;
    target.recommendDetailMajor = null;
    target.llRecommendDetailMajor = null;
    // The three resume labels are cleared together with their value and row views, matching the
    // order in which bind set them.
    target.tvRecommendRecordDetail = null;
    target.tvRecommendRecordDetail1 = null;
    target.tvRecommendRecordDetail2 = null;
    target.recommendDetailRecord = null;
    target.llRecommendDetailRecord = null;
    target.recommendDetailRecord1 = null;
    target.llRecommendDetailRecord1 = null;
    target.recommendDetailRecord2 = null;
    target.llRecommendDetailRecord2 = null;
    target.tvRecommendReasonDetail = null;
    target.recommendDetailReason = null;
    target.llRecommendDetailReason = null;
    target.tvRecommendBirthdayDetail = null;
    target.recommendDetailBirthday = null;
    target.llRecommendDetailBirthday = null;
    target.tvRecommendEmailDetail = null;
    target.recommendDetailEmail = null;
    target.llRecommendDetailEmail = null;
    target.tvEmployeePosition = null;
    target.recommendDetailJob = null;
    target.llRecommendDetailJob = null;
    target.tvStatus = null;
    target.recommendDetailStatus = null;
    target.llRecommendDetailStatus = null;
    target.tvRecommendSource = null;
    target.recommendDetailSource = null;
    target.llRecommendDetailSource = null;
    target.tvRecommendQuit = null;
    target.recommendDetailQuit = null;
    target.llRecommendDetailQuit = null;
    // Any field added to bind must also be cleared here, or the fragment keeps a reference into a
    // destroyed view hierarchy.
    target.tvBack = null;
  }
}
