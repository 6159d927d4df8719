/*
 * Connects the fragment's fields to the views of its inflated layout and sends taps on seven of
 * those views to the fragment's single click handler. bind looks up each view by resource id in
 * the source, casts it to the field's declared type and stores it on the target. For each
 * clickable view it also installs a listener that passes the tapped view to onViewClicked, which
 * tells the views apart by id. unbind runs after the view hierarchy is gone and sets every field
 * back to null; the fragment's network callbacks test a field for null to learn that their screen
 * no longer exists.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.pririmex.suiyitui.R;

public class ImmediateRecommendFragment$$ViewBinder<T extends ImmediateRecommendFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The looked-up view is kept in a local so that the field assignment and the listener
        // below both refer to the same widget.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // The debouncing listener ignores a repeated tap that lands before the previous one has
        // been handled and released. A quick double tap on any of these views therefore reaches
        // onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every forwarded tap goes to the same handler, and the passed view's id selects
                // the branch there.
                target.onViewClicked(p0);
            }
        });
        // The recommend button gets the same forwarding listener, so a fast double tap does not
        // submit twice.
        view = finder.findRequiredView(source, R.id.btn_recommend, "field 'btnRecommend' and method 'onViewClicked'");
        target.btnRecommend = finder.castView(view, R.id.btn_recommend, "field 'btnRecommend'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling use the one-line form: look up, cast, assign.
        target.immediateRecommendName = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_name, "field 'immediateRecommendName'"), R.id.immediate_recommend_name, "field 'immediateRecommendName'");
        // Sex, education, relation, department and quit are text views that open a wheel picker
        // through the shared handler instead of taking typed input.
        view = finder.findRequiredView(source, R.id.immediate_recommend_sex, "field 'immediateRecommendSex' and method 'onViewClicked'");
        target.immediateRecommendSex = finder.castView(view, R.id.immediate_recommend_sex, "field 'immediateRecommendSex'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.immediate_recommend_education, "field 'immediateRecommendEducation' and method 'onViewClicked'");
        target.immediateRecommendEducation = finder.castView(view, R.id.immediate_recommend_education, "field 'immediateRecommendEducation'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Card and phone are typed fields; the fragment checks their contents by length before
        // anything is sent.
        target.immediateRecommendIdentityCard = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_identityCard, "field 'immediateRecommendIdentityCard'"), R.id.immediate_recommend_identityCard, "field 'immediateRecommendIdentityCard'");
        target.immediateRecommendPhone = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_phone, "field 'immediateRecommendPhone'"), R.id.immediate_recommend_phone, "field 'immediateRecommendPhone'");
        view = finder.findRequiredView(source, R.id.immediate_recommend_relation, "field 'immediateRecommendRelation' and method 'onViewClicked'");
        target.immediateRecommendRelation = finder.castView(view, R.id.immediate_recommend_relation, "field 'immediateRecommendRelation'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.immediateRecommendJobName = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_jobName, "field 'immediateRecommendJobName'"), R.id.immediate_recommend_jobName, "field 'immediateRecommendJobName'");
        target.immediateRecommendDepartment = finder.castView(finder.findRequiredView(source, R.id.immediate_recommend_department, "field 'immediateRecommendDepartment'"), R.id.immediate_recommend_department, "field 'immediateRecommendDepartment'");
        // This department view is clickable, while the typed department field bound just above has
        // no listener. The fragment shows one or the other depending on the department reply.
        view = finder.findRequiredView(source, R.id.tv_immediate_recommend_dep, "field 'tvDepartment' and method 'onViewClicked'");
        target.tvDepartment = finder.castView(view, R.id.tv_immediate_recommend_dep, "field 'tvDepartment'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The fragment gives the labels bound from here on their text according to the stored
        // language setting.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.imageView2 = finder.castView(finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'"), R.id.imageView2, "field 'imageView2'");
        target.textView2 = finder.castView(finder.findRequiredView(source, R.id.textView2, "field 'textView2'"), R.id.textView2, "field 'textView2'");
        target.textView3 = finder.castView(finder.findRequiredView(source, R.id.textView3, "field 'textView3'"), R.id.textView3, "field 'textView3'");
        target.textView4 = finder.castView(finder.findRequiredView(source, R.id.textView4, "field 'textView4'"), R.id.textView4, "field 'textView4'");
        target.textView5 = finder.castView(finder.findRequiredView(source, R.id.textView5, "field 'textView5'"), R.id.textView5, "field 'textView5'");
        target.textView6 = finder.castView(finder.findRequiredView(source, R.id.textView6, "field 'textView6'"), R.id.textView6, "field 'textView6'");
        target.textView7 = finder.castView(finder.findRequiredView(source, R.id.textView7, "field 'textView7'"), R.id.textView7, "field 'textView7'");
        target.textView8 = finder.castView(finder.findRequiredView(source, R.id.textView8, "field 'textView8'"), R.id.textView8, "field 'textView8'");
        // The fragment sets these row containers visible or gone from the recommend-parameter
        // reply. It then reads that visibility to decide which fields to validate.
        target.llImmediateRecommendName = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_name, "field 'llImmediateRecommendName'"), R.id.ll_immediate_recommend_name, "field 'llImmediateRecommendName'");
        target.llImmediateRecommendSex = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_sex, "field 'llImmediateRecommendSex'"), R.id.ll_immediate_recommend_sex, "field 'llImmediateRecommendSex'");
        target.llImmediateRecommendEducation = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_education, "field 'llImmediateRecommendEducation'"), R.id.ll_immediate_recommend_education, "field 'llImmediateRecommendEducation'");
        target.llImmediateRecommendIdentityCard = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_identityCard, "field 'llImmediateRecommendIdentityCard'"), R.id.ll_immediate_recommend_identityCard, "field 'llImmediateRecommendIdentityCard'");
        target.llImmediateRecommendPhone = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_phone, "field 'llImmediateRecommendPhone'"), R.id.ll_immediate_recommend_phone, "field 'llImmediateRecommendPhone'");
        target.llImmediateRecommendRelation = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_relation, "field 'llImmediateRecommendRelation'"), R.id.ll_immediate_recommend_relation, "field 'llImmediateRecommendRelation'");
        target.llImmediateRecommendDepartment = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_department, "field 'llImmediateRecommendDepartment'"), R.id.ll_immediate_recommend_department, "field 'llImmediateRecommendDepartment'");
        target.textView9 = finder.castView(finder.findRequiredView(source, R.id.textView9, "field 'textView9'"), R.id.textView9, "field 'textView9'");
        view = finder.findRequiredView(source, R.id.immediate_recommend_quit, "field 'immediateRecommendQuit' and method 'onViewClicked'");
        target.immediateRecommendQuit = finder.castView(view, R.id.immediate_recommend_quit, "field 'immediateRecommendQuit'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The quit row container is bound last, after the quit selector it holds.
        target.llImmediateRecommendQuit = finder.castView(finder.findRequiredView(source, R.id.ll_immediate_recommend_quit, "field 'llImmediateRecommendQuit'"), R.id.ll_immediate_recommend_quit, "field 'llImmediateRecommendQuit'");
    }

    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.btnRecommend = null;
        target.immediateRecommendName = null;
        target.immediateRecommendSex = null;
        target.immediateRecommendEducation = null;
        target.immediateRecommendIdentityCard = null;
        target.immediateRecommendPhone = null;
        target.immediateRecommendRelation = null;
        target.immediateRecommendJobName = null;
        target.immediateRecommendDepartment = null;
        target.tvDepartment = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.imageView2 = null;
        target.textView2 = null;
        target.textView3 = null;
        target.textView4 = null;
        target.textView5 = null;
        target.textView6 = null;
        target.textView7 = null;
        target.textView8 = null;
        target.llImmediateRecommendName = null;
        target.llImmediateRecommendSex = null;
        target.llImmediateRecommendEducation = null;
        target.llImmediateRecommendIdentityCard = null;
        target.llImmediateRecommendPhone = null;
        target.llImmediateRecommendRelation = null;
        target.llImmediateRecommendDepartment = null;
        target.textView9 = null;
        target.immediateRecommendQuit = null;
        target.llImmediateRecommendQuit = null;
    }
}
