/*
 * Connects the fragment's fields and click handling to its inflated layout. bind looks up each id
 * in the source view through the Finder and casts the view to its field's type. It gives eight of
 * those views a click listener that forwards to the fragment's onViewClicked, and the fragment's
 * switch on the view id decides what each click does. bind must run before the fragment touches
 * any of these fields. unbind clears every field again once the view hierarchy goes away.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

/**
 * Binder for any subclass of UpdateSalaryHourFragment, since T is bounded by it.
 * ButterKnife.bind(this, rootView) in the fragment reaches bind, and ButterKnife.unbind(this)
 * reaches unbind.
 */
public class UpdateSalaryHourFragment$$ViewBinder<T extends UpdateSalaryHourFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an IllegalStateException if the id is absent from the layout,
        // and the quoted text names the field and method in that error. A layout without iv_back
        // therefore fails when the view is created, not later at first use.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView casts the found view to the declared field type, here ImageView. If the
        // layout's view is of a different class, it throws with the same kind of message instead
        // of a later ClassCastException.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener drops further clicks until a re-enable it posts to the view
        // has run. This keeps a double tap from calling onViewClicked twice, for example saving
        // and going back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handling are found and cast in one expression, so the shared local
        // view is not reassigned for them.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPeacetimeKey = finder.castView(finder.findRequiredView(source, R.id.tv_peacetime_key, "field 'tvPeacetimeKey'"), R.id.tv_peacetime_key, "field 'tvPeacetimeKey'");
        target.tvWeekendKey = finder.castView(finder.findRequiredView(source, R.id.tv_weekend_key, "field 'tvWeekendKey'"), R.id.tv_weekend_key, "field 'tvWeekendKey'");
        target.tvHolidayKey = finder.castView(finder.findRequiredView(source, R.id.tv_holiday_key, "field 'tvHolidayKey'"), R.id.tv_holiday_key, "field 'tvHolidayKey'");
        target.tvOverTimeMultiple = finder.castView(finder.findRequiredView(source, R.id.tv_over_time_multiple, "field 'tvOverTimeMultiple'"), R.id.tv_over_time_multiple, "field 'tvOverTimeMultiple'");
        // The three multiple fields are declared as EditText in the fragment, so castView checks
        // the layout view against EditText here. A plain TextView in the layout would fail at this
        // point.
        view = finder.findRequiredView(source, R.id.tv_multiple_peacetime, "field 'tvMultiplePeacetime' and method 'onViewClicked'");
        target.tvMultiplePeacetime = finder.castView(view, R.id.tv_multiple_peacetime, "field 'tvMultiplePeacetime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMultiplePeacetimeKey = finder.castView(finder.findRequiredView(source, R.id.tv_multiple_peacetime_key, "field 'tvMultiplePeacetimeKey'"), R.id.tv_multiple_peacetime_key, "field 'tvMultiplePeacetimeKey'");
        view = finder.findRequiredView(source, R.id.tv_multiple_weekend, "field 'tvMultipleWeekend' and method 'onViewClicked'");
        target.tvMultipleWeekend = finder.castView(view, R.id.tv_multiple_weekend, "field 'tvMultipleWeekend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMultipleWeekendKey = finder.castView(finder.findRequiredView(source, R.id.tv_multiple_weekend_key, "field 'tvMultipleWeekendKey'"), R.id.tv_multiple_weekend_key, "field 'tvMultipleWeekendKey'");
        view = finder.findRequiredView(source, R.id.tv_multiple_holiday, "field 'tvMultipleHoliday' and method 'onViewClicked'");
        target.tvMultipleHoliday = finder.castView(view, R.id.tv_multiple_holiday, "field 'tvMultipleHoliday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMultipleHolidayKey = finder.castView(finder.findRequiredView(source, R.id.tv_multiple_holiday_key, "field 'tvMultipleHolidayKey'"), R.id.tv_multiple_holiday_key, "field 'tvMultipleHolidayKey'");
        target.tvMultipleRemark = finder.castView(finder.findRequiredView(source, R.id.tv_multiple_remark, "field 'tvMultipleRemark'"), R.id.tv_multiple_remark, "field 'tvMultipleRemark'");
        target.tvSalaryMultiple = finder.castView(finder.findRequiredView(source, R.id.tv_salary_multiple, "field 'tvSalaryMultiple'"), R.id.tv_salary_multiple, "field 'tvSalaryMultiple'");
        // The hourly fields get click listeners too, but the fragment's switch has no case for
        // their ids, so those clicks do nothing beyond the debounce.
        view = finder.findRequiredView(source, R.id.tv_hour_peacetime, "field 'tvHourPeacetime' and method 'onViewClicked'");
        target.tvHourPeacetime = finder.castView(view, R.id.tv_hour_peacetime, "field 'tvHourPeacetime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHourPeacetimeKey = finder.castView(finder.findRequiredView(source, R.id.tv_hour_peacetime_key, "field 'tvHourPeacetimeKey'"), R.id.tv_hour_peacetime_key, "field 'tvHourPeacetimeKey'");
        view = finder.findRequiredView(source, R.id.tv_hour_weekend, "field 'tvHourWeekend' and method 'onViewClicked'");
        target.tvHourWeekend = finder.castView(view, R.id.tv_hour_weekend, "field 'tvHourWeekend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHourWeekendKey = finder.castView(finder.findRequiredView(source, R.id.tv_hour_weekend_key, "field 'tvHourWeekendKey'"), R.id.tv_hour_weekend_key, "field 'tvHourWeekendKey'");
        view = finder.findRequiredView(source, R.id.tv_hour_holiday, "field 'tvHourHoliday' and method 'onViewClicked'");
        target.tvHourHoliday = finder.castView(view, R.id.tv_hour_holiday, "field 'tvHourHoliday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHourHolidayKey = finder.castView(finder.findRequiredView(source, R.id.tv_hour_holiday_key, "field 'tvHourHolidayKey'"), R.id.tv_hour_holiday_key, "field 'tvHourHolidayKey'");
        target.tvHourRemark = finder.castView(finder.findRequiredView(source, R.id.tv_hour_remark, "field 'tvHourRemark'"), R.id.tv_hour_remark, "field 'tvHourRemark'");
        target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
        target.tvMultipleRemarkTitle = finder.castView(finder.findRequiredView(source, R.id.tv_multiple_remark_title, "field 'tvMultipleRemarkTitle'"), R.id.tv_multiple_remark_title, "field 'tvMultipleRemarkTitle'");
        target.tvHourRemarkTitle = finder.castView(finder.findRequiredView(source, R.id.tv_hour_remark_title, "field 'tvHourRemarkTitle'"), R.id.tv_hour_remark_title, "field 'tvHourRemarkTitle'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners stay on the views, so a late click
        // still calls onViewClicked, which would then see null fields.
        target.ivBack = null;
        target.tvTitle = null;
        target.btnSave = null;
        target.tvPeacetimeKey = null;
        target.tvWeekendKey = null;
        target.tvHolidayKey = null;
        target.tvOverTimeMultiple = null;
        target.tvMultiplePeacetime = null;
        target.tvMultiplePeacetimeKey = null;
        target.tvMultipleWeekend = null;
        target.tvMultipleWeekendKey = null;
        target.tvMultipleHoliday = null;
        target.tvMultipleHolidayKey = null;
        target.tvMultipleRemark = null;
        target.tvSalaryMultiple = null;
        target.tvHourPeacetime = null;
        target.tvHourPeacetimeKey = null;
        target.tvHourWeekend = null;
        target.tvHourWeekendKey = null;
        target.tvHourHoliday = null;
        target.tvHourHolidayKey = null;
        target.tvHourRemark = null;
        target.tvRemark = null;
        target.tvMultipleRemarkTitle = null;
        target.tvHourRemarkTitle = null;
    }
}
