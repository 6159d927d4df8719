/*
 * Connects MineTopFragment's view fields and click handling to an inflated layout. bind looks up
 * each view by resource id in source, casts it to the field's type and stores it on the target.
 * For the nine clickable ids, it installs a listener that forwards to the single
 * target.onViewClicked, which tells the views apart by their id. unbind undoes only the field
 * assignments, clearing the fifteen fields that bind set and leaving the listeners attached to
 * their views.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

/**
 * T is bounded by the fragment type so that the field writes and onViewClicked calls below compile
 * against its package-visible members.
 */
public class MineTopFragment$$ViewBinder<T extends cn.pririmex.suiyitui.fragment.MineTopFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted description when an id is absent from source, so the
     * layout must contain every id listed here. The description strings serve only that error
     * message.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.mineEmpNo = finder.castView(finder.findRequiredView(source, R.id.mine_empNo, "field 'mineEmpNo'"), R.id.mine_empNo, "field 'mineEmpNo'");
        target.versionName = finder.castView(finder.findRequiredView(source, R.id.version_name, "field 'versionName'"), R.id.version_name, "field 'versionName'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvJobNumber = finder.castView(finder.findRequiredView(source, R.id.tv_job_number, "field 'tvJobNumber'"), R.id.tv_job_number, "field 'tvJobNumber'");
        // btn_logout is both stored in a field and clickable, so the found view is kept in a local
        // for both the cast and the listener. mine_rewards below follows the same pattern.
        View view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
        target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the current one, so a fast double tap reaches onViewClicked only once. doClick
        // passes the clicked view so the fragment's switch on its id picks the action.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMyReword = finder.castView(finder.findRequiredView(source, R.id.tv_my_reword, "field 'tvMyReword'"), R.id.tv_my_reword, "field 'tvMyReword'");
        target.tvMyIntegral = finder.castView(finder.findRequiredView(source, R.id.tv_my_integral, "field 'tvMyIntegral'"), R.id.tv_my_integral, "field 'tvMyIntegral'");
        target.tvMyRewords = finder.castView(finder.findRequiredView(source, R.id.tv_my_rewords, "field 'tvMyRewords'"), R.id.tv_my_rewords, "field 'tvMyRewords'");
        target.tvMyAdvice = finder.castView(finder.findRequiredView(source, R.id.tv_my_advice, "field 'tvMyAdvice'"), R.id.tv_my_advice, "field 'tvMyAdvice'");
        target.tvMyRecommend = finder.castView(finder.findRequiredView(source, R.id.tv_my_recommend, "field 'tvMyRecommend'"), R.id.tv_my_recommend, "field 'tvMyRecommend'");
        target.tvPushRecord = finder.castView(finder.findRequiredView(source, R.id.tv_push_record, "field 'tvPushRecord'"), R.id.tv_push_record, "field 'tvPushRecord'");
        target.tvUpdatePwd = finder.castView(finder.findRequiredView(source, R.id.tv_update_pwd, "field 'tvUpdatePwd'"), R.id.tv_update_pwd, "field 'tvUpdatePwd'");
        target.tvDetectionUpdate = finder.castView(finder.findRequiredView(source, R.id.tv_detection_update, "field 'tvDetectionUpdate'"), R.id.tv_detection_update, "field 'tvDetectionUpdate'");
        View view1 = finder.findRequiredView(source, R.id.mine_rewards, "field 'mineRewards' and method 'onViewClicked'");
        target.mineRewards = finder.castView(view1, R.id.mine_rewards, "field 'mineRewards'");
        view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.mine_integration, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.mine_prize, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.mine_consult, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.mine_recommend, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.mine_push, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.mine_modifyPsw, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.mine_update, "method 'onViewClicked'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls the fields so the fragment stops referencing the destroyed view hierarchy. Code that
     * reads these fields after this call sees null.
     */
    public void unbind(T target) {
        target.name = null;
        target.mineEmpNo = null;
        target.versionName = null;
        target.tvTitle = null;
        target.tvJobNumber = null;
        target.btnLogout = null;
        target.tvMyReword = null;
        target.tvMyIntegral = null;
        target.tvMyRewords = null;
        target.tvMyAdvice = null;
        target.tvMyRecommend = null;
        target.tvPushRecord = null;
        target.tvUpdatePwd = null;
        target.tvDetectionUpdate = null;
        target.mineRewards = null;
    }
}
