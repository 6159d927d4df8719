/*
 * ButterKnife binder that fills AttendanceCycleFragment's view fields from its inflated layout and
 * attaches click handling. bind looks each view up by id, casts it to the field's type and stores
 * it. The back and confirm views also get a debounced listener that calls onViewClicked. unbind
 * nulls every field that bind set, and the fragment calls it when its view is destroyed.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.view.NumberPickerView;

public class AttendanceCycleFragment$$ViewBinder<T extends AttendanceCycleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout and puts the description
        // string in the message. The view it finds is both stored in the field and given the
        // listener.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
        // handled the previous one. The clicked view is passed on so onViewClicked can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvMonthAttendanceCycle = finder.castView(finder.findRequiredView(source, R.id.tv_month_attendance_cycle, "field 'tvMonthAttendanceCycle'"), R.id.tv_month_attendance_cycle, "field 'tvMonthAttendanceCycle'");
        target.tvMonthAttendanceCycleContent = finder.castView(finder.findRequiredView(source, R.id.tv_month_attendance_cycle_content, "field 'tvMonthAttendanceCycleContent'"), R.id.tv_month_attendance_cycle_content, "field 'tvMonthAttendanceCycleContent'");
        target.picker = finder.castView(finder.findRequiredView(source, R.id.picker, "field 'picker'"), R.id.picker, "field 'picker'");
        target.tvScrollPosition = finder.castView(finder.findRequiredView(source, R.id.tv_scroll_position, "field 'tvScrollPosition'"), R.id.tv_scroll_position, "field 'tvScrollPosition'");
        target.tvDesc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvMonthAttendanceCycle = null;
        target.tvMonthAttendanceCycleContent = null;
        target.picker = null;
        target.tvScrollPosition = null;
        target.tvDesc = null;
        target.btnConfirm = null;
    }
}
