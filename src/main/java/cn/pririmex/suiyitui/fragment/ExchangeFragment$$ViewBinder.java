/*
 * Connects an ExchangeFragment to the views of its inflated layout. bind looks up each id in the
 * source, casts the view to the target field's type and stores it there, and wires click handlers
 * for the back button and the my-prize image. unbind clears the same nine fields, so the fragment
 * holds no views once its layout is gone, and it pairs with a bind that ran after inflation.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshScrollView;

public class ExchangeFragment$$ViewBinder<T extends cn.pririmex.suiyitui.fragment.ExchangeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for the two ids that need both a field and a click listener, so each
        // listener goes on the same instance that is stored in the field.
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so a layout
        // without btn_back stops binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // DebouncingOnClickListener routes taps through doClick and drops taps that arrive while
        // an earlier one is still pending, so a quick burst reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pullScroll = finder.castView(finder.findRequiredView(source, R.id.pullScroll, "field 'pullScroll'"), R.id.pullScroll, "field 'pullScroll'");
        target.exchangeLeftpoints = finder.castView(finder.findRequiredView(source, R.id.exchange_leftpoints, "field 'exchangeLeftpoints'"), R.id.exchange_leftpoints, "field 'exchangeLeftpoints'");
        target.exchangeGridView = finder.castView(finder.findRequiredView(source, R.id.exchange_gridView, "field 'exchangeGridView'"), R.id.exchange_gridView, "field 'exchangeGridView'");
        view = finder.findRequiredView(source, R.id.to_mine_prize, "field 'toMinePrize' and method 'minePrize'");
        target.toMinePrize = finder.castView(view, R.id.to_mine_prize, "field 'toMinePrize'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // minePrize takes no argument, unlike onViewClicked, so the tapped view is not
                // passed on.
                target.minePrize();
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvCurrent = finder.castView(finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent'"), R.id.tv_current, "field 'tvCurrent'");
        target.tvGe = finder.castView(finder.findRequiredView(source, R.id.tv_ge, "field 'tvGe'"), R.id.tv_ge, "field 'tvGe'");
        target.ivIntegral = finder.castView(finder.findRequiredView(source, R.id.iv_integral, "field 'ivIntegral'"), R.id.iv_integral, "field 'ivIntegral'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind; the click listeners stay attached to the views
        // themselves.
        target.btnBack = null;
        target.pullScroll = null;
        target.exchangeLeftpoints = null;
        target.exchangeGridView = null;
        target.toMinePrize = null;
        target.tvTitle = null;
        target.tvCurrent = null;
        target.tvGe = null;
        target.ivIntegral = null;
    }
}
