/*
 * Wires CommodityDetailFragment's annotated view fields and click handlers to its inflated layout.
 * bind looks up each id in the given source, casts the view to the field's type, stores it on the
 * target, and attaches debounced click listeners that call the fragment's handlers. unbind clears
 * the same view fields so the fragment stops holding on to its views. The fragment has to call
 * bind after inflating and unbind when its view is destroyed.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

/**
 * The type bound lets one binder serve the fragment and any subclass of it. The fields are
 * assigned directly through T, which works because they are package-private and this class sits in
 * the same package.
 */
public class CommodityDetailFragment$$ViewBinder<T extends CommodityDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which fails with an error naming the quoted
   * field if the id is missing from source. A layout without any one of these ids therefore stops
   * binding at that point, and the quoted descriptions only feed that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commodity_detail_img, "field 'commodityDetailImg'");
    // castView checks the found view against the field's declared type, for example ImageView here
    // and FrameLayout for toolbar.
    target.commodityDetailImg = finder.castView(view, R.id.commodity_detail_img, "field 'commodityDetailImg'");
    view = finder.findRequiredView(source, R.id.commodity_detail_title, "field 'commodityDetailTitle'");
    target.commodityDetailTitle = finder.castView(view, R.id.commodity_detail_title, "field 'commodityDetailTitle'");
    view = finder.findRequiredView(source, R.id.commodity_detail_description, "field 'commodityDetailDescription'");
    target.commodityDetailDescription = finder.castView(view, R.id.commodity_detail_description, "field 'commodityDetailDescription'");
    view = finder.findRequiredView(source, R.id.commodity_detail_quantity, "field 'commodityDetailQuantity'");
    target.commodityDetailQuantity = finder.castView(view, R.id.commodity_detail_quantity, "field 'commodityDetailQuantity'");
    view = finder.findRequiredView(source, R.id.commodity_detail_score, "field 'commodityDetailScore'");
    target.commodityDetailScore = finder.castView(view, R.id.commodity_detail_score, "field 'commodityDetailScore'");
    view = finder.findRequiredView(source, R.id.exchangedate, "field 'exchangedateTv'");
    target.exchangedateTv = finder.castView(view, R.id.exchangedate, "field 'exchangedateTv'");
    view = finder.findRequiredView(source, R.id.deadlinedate, "field 'deadlinedateTv'");
    target.deadlinedateTv = finder.castView(view, R.id.deadlinedate, "field 'deadlinedateTv'");
    view = finder.findRequiredView(source, R.id.ll_commodity_detail_exchange, "field 'llCommodityDetailExchange'");
    target.llCommodityDetailExchange = finder.castView(view, R.id.ll_commodity_detail_exchange, "field 'llCommodityDetailExchange'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_reword_count, "field 'tvRewordCount'");
    target.tvRewordCount = finder.castView(view, R.id.tv_reword_count, "field 'tvRewordCount'");
    view = finder.findRequiredView(source, R.id.tv_consumption_integral, "field 'tvConsumptionIntegral'");
    target.tvConsumptionIntegral = finder.castView(view, R.id.tv_consumption_integral, "field 'tvConsumptionIntegral'");
    view = finder.findRequiredView(source, R.id.tv_reword_issuance_date, "field 'tvRewordIssuanceDate'");
    target.tvRewordIssuanceDate = finder.castView(view, R.id.tv_reword_issuance_date, "field 'tvRewordIssuanceDate'");
    view = finder.findRequiredView(source, R.id.tv_reword_exchange_end_date, "field 'tvRewordExchangeEndDate'");
    target.tvRewordExchangeEndDate = finder.castView(view, R.id.tv_reword_exchange_end_date, "field 'tvRewordExchangeEndDate'");
    // This id backs both a field and a click method, so the description names both, and the same
    // found view gets the listener below.
    view = finder.findRequiredView(source, R.id.commodity_detail_exchange, "field 'commodityDetailExchange' and method 'onExchangeClicked'");
    target.commodityDetailExchange = finder.castView(view, R.id.commodity_detail_exchange, "field 'commodityDetailExchange'");
    // DebouncingOnClickListener ignores further clicks until the main thread has posted again, so
    // two taps in quick succession collapse into one onExchangeClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExchangeClicked();
      }
    });
    // The back button has only a method binding, so no field is set for it and unbind has nothing
    // to clear.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears exactly the fifteen fields set in bind; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.commodityDetailImg = null;
    target.commodityDetailTitle = null;
    target.commodityDetailDescription = null;
    target.commodityDetailQuantity = null;
    target.commodityDetailScore = null;
    target.exchangedateTv = null;
    target.deadlinedateTv = null;
    target.llCommodityDetailExchange = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvRewordCount = null;
    target.tvConsumptionIntegral = null;
    target.tvRewordIssuanceDate = null;
    target.tvRewordExchangeEndDate = null;
    target.commodityDetailExchange = null;
  }
}
