/*
 * Connects the views of MyIntegrationFragment's inflated layout to its fields for ButterKnife, and
 * routes back-button clicks to its onViewClicked. bind looks up each required id in source, casts
 * it to the field's type and stores it on the target; unbind clears those fields again.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshScrollView;
import cn.pririmex.suiyitui.view.MyListView;

/**
 * Every lookup uses findRequiredView, so a layout without one of these ids makes bind throw with
 * the quoted field or method name.
 */
public class MyIntegrationFragment$$ViewBinder<T extends MyIntegrationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView_integration, "field 'listViewIntegration'");
        target.listViewIntegration = finder.castView(view, R.id.listView_integration, "field 'listViewIntegration'");
        view = finder.findRequiredView(source, R.id.pullScroll, "field 'pullScroll'");
        target.pullScroll = finder.castView(view, R.id.pullScroll, "field 'pullScroll'");
        view = finder.findRequiredView(source, R.id.integration_leftPoints, "field 'integrationLeftPoints'");
        target.integrationLeftPoints = finder.castView(view, R.id.integration_leftPoints, "field 'integrationLeftPoints'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent'");
        target.tvCurrent = finder.castView(view, R.id.tv_current, "field 'tvCurrent'");
        view = finder.findRequiredView(source, R.id.tv_ge, "field 'tvGe'");
        target.tvGe = finder.castView(view, R.id.tv_ge, "field 'tvGe'");
        view = finder.findRequiredView(source, R.id.tv_integral_detail, "field 'tvIntegralDetail'");
        target.tvIntegralDetail = finder.castView(view, R.id.tv_integral_detail, "field 'tvIntegralDetail'");
        view = finder.findRequiredView(source, R.id.iv_integral, "field 'ivIntegral'");
        target.ivIntegral = finder.castView(view, R.id.iv_integral, "field 'ivIntegral'");
        // The back button is only a click source and gets no field.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The fragment's handler takes no view argument, so the clicked view is not passed
                // on.
                target.onViewClicked();
            }
        });
    }

    /**
     * Clears only the fields; the back button's listener stays on its view.
     */
    @Override
    public void unbind(T target) {
        target.listViewIntegration = null;
        target.pullScroll = null;
        target.integrationLeftPoints = null;
        target.tvTitle = null;
        target.tvCurrent = null;
        target.tvGe = null;
        target.tvIntegralDetail = null;
        target.ivIntegral = null;
    }
}
