/*
 * Copies the views of the accumulation fund edit layout into the fields of an
 * EditAccumulationFundFragment, and clears them again. bind finds each of the seventeen views by
 * resource id, casts it to its field's type and stores it on the target. The back icon, the save
 * button and the method row also get click listeners, which all forward to the target's one
 * onViewClicked method; that method tells them apart by view id. unbind sets the same seventeen
 * fields to null, so the fields hold views only between a bind and the next unbind.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class EditAccumulationFundFragment$$ViewBinder<T extends EditAccumulationFundFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind. findRequiredView fails with the quoted
   * field description if an id is absent from that view, so every id here must exist in the
   * inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in the local for the three clickable ids, because the listener is set
    // on it after it has been cast and stored.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops further clicks on any debounced view until the re-enable
    // task it posts has run on the main thread. A quick double tap on save therefore posts the
    // data once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler is found and cast in one expression. The id and description are
    // repeated so that a failed cast names the field.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSocialSecurityMethodKey = finder.castView(finder.findRequiredView(source, R.id.tv_social_security_method_key, "field 'tvSocialSecurityMethodKey'"), R.id.tv_social_security_method_key, "field 'tvSocialSecurityMethodKey'");
    target.tvSocialSecurityMethod = finder.castView(finder.findRequiredView(source, R.id.tv_social_security_method, "field 'tvSocialSecurityMethod'"), R.id.tv_social_security_method, "field 'tvSocialSecurityMethod'");
    view = finder.findRequiredView(source, R.id.rl_social_security_method, "field 'rlSocialSecurityMethod' and method 'onViewClicked'");
    target.rlSocialSecurityMethod = finder.castView(view, R.id.rl_social_security_method, "field 'rlSocialSecurityMethod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalMoney = finder.castView(finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'"), R.id.tv_total_money, "field 'tvTotalMoney'");
    target.etTvTotalMoney = finder.castView(finder.findRequiredView(source, R.id.et_tv_total_money, "field 'etTvTotalMoney'"), R.id.et_tv_total_money, "field 'etTvTotalMoney'");
    target.llTotalMoney = finder.castView(finder.findRequiredView(source, R.id.ll_total_money, "field 'llTotalMoney'"), R.id.ll_total_money, "field 'llTotalMoney'");
    target.tvTotalPer = finder.castView(finder.findRequiredView(source, R.id.tv_total_per, "field 'tvTotalPer'"), R.id.tv_total_per, "field 'tvTotalPer'");
    target.etTotalPer = finder.castView(finder.findRequiredView(source, R.id.et_total_per, "field 'etTotalPer'"), R.id.et_total_per, "field 'etTotalPer'");
    target.tvTotalPerRight = finder.castView(finder.findRequiredView(source, R.id.tv_total_per_right, "field 'tvTotalPerRight'"), R.id.tv_total_per_right, "field 'tvTotalPerRight'");
    target.llTotalPer = finder.castView(finder.findRequiredView(source, R.id.ll_total_per, "field 'llTotalPer'"), R.id.ll_total_per, "field 'llTotalPer'");
    target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
    target.tvListTitle = finder.castView(finder.findRequiredView(source, R.id.tv_list_title, "field 'tvListTitle'"), R.id.tv_list_title, "field 'tvListTitle'");
    target.listSecurityMethod = finder.castView(finder.findRequiredView(source, R.id.list_security_method, "field 'listSecurityMethod'"), R.id.list_security_method, "field 'listSecurityMethod'");
    target.llSecurityMethod = finder.castView(finder.findRequiredView(source, R.id.ll_security_method, "field 'llSecurityMethod'"), R.id.ll_security_method, "field 'llSecurityMethod'");
  }

  /**
   * Reached from ButterKnife.unbind in onDestroyView. Until the next bind, any use of these fields
   * throws NullPointerException, while the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.btnSave = null;
    target.tvSocialSecurityMethodKey = null;
    target.tvSocialSecurityMethod = null;
    target.rlSocialSecurityMethod = null;
    target.tvTotalMoney = null;
    target.etTvTotalMoney = null;
    target.llTotalMoney = null;
    target.tvTotalPer = null;
    target.etTotalPer = null;
    target.tvTotalPerRight = null;
    target.llTotalPer = null;
    target.llTop = null;
    target.tvListTitle = null;
    target.listSecurityMethod = null;
    target.llSecurityMethod = null;
  }
}
