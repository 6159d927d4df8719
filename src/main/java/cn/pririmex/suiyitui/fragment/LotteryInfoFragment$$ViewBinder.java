/*
 * Binds LotteryInfoFragment's view fields and its back button to the views inside a given root,
 * and later releases those fields. ButterKnife.bind(this, rootView) in the fragment leads here, so
 * bind runs once per created view hierarchy and unbind runs from onDestroyView. The fields set
 * here are the same ones the fragment later fills with labels and server data. Every lookup in
 * bind is required, so the layout must contain each id for binding to succeed.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class LotteryInfoFragment$$ViewBinder<T extends LotteryInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the 21 fields follows the same two steps: find the view under source by id, then cast
   * it to the field's type. The back button gets only a click listener, with no field. The
   * description strings appear only in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from source,
    // so a layout without one of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.specialgiftname, "field 'specialgiftname'");
    // castView converts to the field's declared type (TextView or ImageView); a view of another
    // type fails here, again naming the field.
    target.specialgiftname = finder.castView(view, R.id.specialgiftname, "field 'specialgiftname'");
    view = finder.findRequiredView(source, R.id.specialgiftdetail, "field 'specialgiftdetail'");
    target.specialgiftdetail = finder.castView(view, R.id.specialgiftdetail, "field 'specialgiftdetail'");
    view = finder.findRequiredView(source, R.id.specialgiftpictureid, "field 'specialgiftpictureid'");
    target.specialgiftpictureid = finder.castView(view, R.id.specialgiftpictureid, "field 'specialgiftpictureid'");
    view = finder.findRequiredView(source, R.id.firstgiftname, "field 'firstgiftname'");
    target.firstgiftname = finder.castView(view, R.id.firstgiftname, "field 'firstgiftname'");
    view = finder.findRequiredView(source, R.id.firstgiftdetail, "field 'firstgiftdetail'");
    target.firstgiftdetail = finder.castView(view, R.id.firstgiftdetail, "field 'firstgiftdetail'");
    view = finder.findRequiredView(source, R.id.firstgiftpictureid, "field 'firstgiftpictureid'");
    target.firstgiftpictureid = finder.castView(view, R.id.firstgiftpictureid, "field 'firstgiftpictureid'");
    view = finder.findRequiredView(source, R.id.secondgiftname, "field 'secondgiftname'");
    target.secondgiftname = finder.castView(view, R.id.secondgiftname, "field 'secondgiftname'");
    view = finder.findRequiredView(source, R.id.secondgiftdetail, "field 'secondgiftdetail'");
    target.secondgiftdetail = finder.castView(view, R.id.secondgiftdetail, "field 'secondgiftdetail'");
    view = finder.findRequiredView(source, R.id.secondgiftpictureid, "field 'secondgiftpictureid'");
    target.secondgiftpictureid = finder.castView(view, R.id.secondgiftpictureid, "field 'secondgiftpictureid'");
    view = finder.findRequiredView(source, R.id.thirdgiftname, "field 'thirdgiftname'");
    target.thirdgiftname = finder.castView(view, R.id.thirdgiftname, "field 'thirdgiftname'");
    view = finder.findRequiredView(source, R.id.thirdgiftdetail, "field 'thirdgiftdetail'");
    target.thirdgiftdetail = finder.castView(view, R.id.thirdgiftdetail, "field 'thirdgiftdetail'");
    view = finder.findRequiredView(source, R.id.thirdgiftpictureid, "field 'thirdgiftpictureid'");
    target.thirdgiftpictureid = finder.castView(view, R.id.thirdgiftpictureid, "field 'thirdgiftpictureid'");
    view = finder.findRequiredView(source, R.id.fourgiftname, "field 'fourgiftname'");
    target.fourgiftname = finder.castView(view, R.id.fourgiftname, "field 'fourgiftname'");
    view = finder.findRequiredView(source, R.id.fourgiftdetail, "field 'fourgiftdetail'");
    target.fourgiftdetail = finder.castView(view, R.id.fourgiftdetail, "field 'fourgiftdetail'");
    view = finder.findRequiredView(source, R.id.fourgiftpictureid, "field 'fourgiftpictureid'");
    target.fourgiftpictureid = finder.castView(view, R.id.fourgiftpictureid, "field 'fourgiftpictureid'");
    // The next six fields are the title and the prize-tier captions, which the fragment fills from
    // string resources, not from the server.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_special_prize, "field 'tvSpecialPrize'");
    target.tvSpecialPrize = finder.castView(view, R.id.tv_special_prize, "field 'tvSpecialPrize'");
    view = finder.findRequiredView(source, R.id.tv_one_prize, "field 'tvOnePrize'");
    target.tvOnePrize = finder.castView(view, R.id.tv_one_prize, "field 'tvOnePrize'");
    view = finder.findRequiredView(source, R.id.tv_two_prize, "field 'tvTwoPrize'");
    target.tvTwoPrize = finder.castView(view, R.id.tv_two_prize, "field 'tvTwoPrize'");
    view = finder.findRequiredView(source, R.id.tv_three_prize, "field 'tvThreePrize'");
    target.tvThreePrize = finder.castView(view, R.id.tv_three_prize, "field 'tvThreePrize'");
    view = finder.findRequiredView(source, R.id.tv_four_prize, "field 'tvFourPrize'");
    target.tvFourPrize = finder.castView(view, R.id.tv_four_prize, "field 'tvFourPrize'");
    // btn_back is looked up only so a listener can be attached; the fragment keeps no reference to
    // it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the same 21 fields that bind set, so the fragment holds no views once its view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.specialgiftname = null;
    target.specialgiftdetail = null;
    target.specialgiftpictureid = null;
    target.firstgiftname = null;
    target.firstgiftdetail = null;
    target.firstgiftpictureid = null;
    target.secondgiftname = null;
    target.secondgiftdetail = null;
    target.secondgiftpictureid = null;
    target.thirdgiftname = null;
    target.thirdgiftdetail = null;
    target.thirdgiftpictureid = null;
    target.fourgiftname = null;
    target.fourgiftdetail = null;
    target.fourgiftpictureid = null;
    target.tvTitle = null;
    target.tvSpecialPrize = null;
    target.tvOnePrize = null;
    target.tvTwoPrize = null;
    target.tvThreePrize = null;
    target.tvFourPrize = null;
  }
}
