/*
 * Wires LuckyFragment's layout views to its fields. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the target; unbind sets the same sixteen
 * fields back to null. The back button, awards text and rules text also get a click listener, and
 * all three forward to target.onViewClicked, which tells them apart by view id. ButterKnife's
 * findRequiredView fails when an id is absent from the layout, so every id listed here must exist
 * in the inflated view.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class LuckyFragment$$ViewBinder<T extends LuckyFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Must run after the fragment's view is inflated, because source is the root searched for each
     * id. The quoted description strings only appear in the error raised when a view is missing or
     * has the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.lotteryLeftpoints = finder.castView(finder.findRequiredView(source, R.id.lottery_leftpoints, "field \'lotteryLeftpoints\'"), R.id.lottery_leftpoints, "field \'lotteryLeftpoints\'");
        target.lotteryPoints = finder.castView(finder.findRequiredView(source, R.id.lottery_points, "field \'lotteryPoints\'"), R.id.lottery_points, "field \'lotteryPoints\'");
        // The same View serves both the field and the listener, so the description names the field
        // and the method together.
        View view = finder.findRequiredView(source, R.id.btn_back, "field \'btnBack\' and method \'onViewClicked\'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field \'btnBack\'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        } );
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'"), R.id.tv_title, "field \'tvTitle\'");
        target.btnMenu = finder.castView(finder.findRequiredView(source, R.id.btn_menu, "field \'btnMenu\'"), R.id.btn_menu, "field \'btnMenu\'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'"), R.id.toolbar, "field \'toolbar\'");
        target.tvCurrent = finder.castView(finder.findRequiredView(source, R.id.tv_current, "field \'tvCurrent\'"), R.id.tv_current, "field \'tvCurrent\'");
        target.tvFenOne = finder.castView(finder.findRequiredView(source, R.id.tv_fen_one, "field \'tvFenOne\'"), R.id.tv_fen_one, "field \'tvFenOne\'");
        target.tvConsumptionIntegralLeft = finder.castView(finder.findRequiredView(source, R.id.tv_consumption_integral_left, "field \'tvConsumptionIntegralLeft\'"), R.id.tv_consumption_integral_left, "field \'tvConsumptionIntegralLeft\'");
        target.tvFenTwo = finder.castView(finder.findRequiredView(source, R.id.tv_fen_two, "field \'tvFenTwo\'"), R.id.tv_fen_two, "field \'tvFenTwo\'");
        target.idLuckyPan = finder.castView(finder.findRequiredView(source, R.id.id_luckyPan, "field \'idLuckyPan\'"), R.id.id_luckyPan, "field \'idLuckyPan\'");
        target.idStartBtn = finder.castView(finder.findRequiredView(source, R.id.id_start_btn, "field \'idStartBtn\'"), R.id.id_start_btn, "field \'idStartBtn\'");
        target.luckyPan = finder.castView(finder.findRequiredView(source, R.id.lucky_pan, "field \'luckyPan\'"), R.id.lucky_pan, "field \'luckyPan\'");
        // view is reused for each clickable view. Each listener closes over target, not over view,
        // so reassigning view does not change earlier listeners.
        view = finder.findRequiredView(source, R.id.luck_awards, "field \'luckAwards\' and method \'onViewClicked\'");
        target.luckAwards = finder.castView(view, R.id.luck_awards, "field \'luckAwards\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        } );
        view = finder.findRequiredView(source, R.id.lucky_rules, "field \'luckyRules\' and method \'onViewClicked\'");
        target.luckyRules = finder.castView(view, R.id.lucky_rules, "field \'luckyRules\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        } );
        target.luckyLl = finder.castView(finder.findRequiredView(source, R.id.lucky_ll, "field \'luckyLl\'"), R.id.lucky_ll, "field \'luckyLl\'");
    }

    /**
     * Only the fields are cleared. The click listeners set in bind stay on the views and still
     * reference target.
     */
    @Override
    public void unbind(T target) {
        target.lotteryLeftpoints = null;
        target.lotteryPoints = null;
        target.btnBack = null;
        target.tvTitle = null;
        target.btnMenu = null;
        target.toolbar = null;
        target.tvCurrent = null;
        target.tvFenOne = null;
        target.tvConsumptionIntegralLeft = null;
        target.tvFenTwo = null;
        target.idLuckyPan = null;
        target.idStartBtn = null;
        target.luckyPan = null;
        target.luckAwards = null;
        target.luckyRules = null;
        target.luckyLl = null;
    }
}
