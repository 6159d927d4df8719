/*
 * Looks up each view the social-security edit screen needs in the inflated layout, stores it in
 * the fragment's matching field, and attaches click handlers to the back icon, the save button and
 * the method row. ButterKnife.bind in the fragment's onCreateView runs bind, and
 * ButterKnife.unbind in onDestroyView runs unbind, so the fields hold views only between those two
 * calls. All three click listeners forward to the fragment's single onViewClicked, which tells the
 * views apart by id.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

/**
 * Generic over T so the same binder serves the fragment and any subclass; it assigns the fields
 * directly, which works because the fragment declares them without an access modifier.
 */
public class EditSocialSecurityFragment$$ViewBinder<T extends EditSocialSecurityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is not
    // in the source view, so every id looked up here must exist in the layout the fragment
    // inflates.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the main thread
    // re-enables it, so only near-simultaneous taps are filtered out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_social_security_method_key, "field 'tvSocialSecurityMethodKey'");
    target.tvSocialSecurityMethodKey = finder.castView(view, R.id.tv_social_security_method_key, "field 'tvSocialSecurityMethodKey'");
    view = finder.findRequiredView(source, R.id.tv_social_security_method, "field 'tvSocialSecurityMethod'");
    target.tvSocialSecurityMethod = finder.castView(view, R.id.tv_social_security_method, "field 'tvSocialSecurityMethod'");
    // The whole row carries the click, not just its text, so a tap anywhere on it toggles the
    // method list in onViewClicked.
    view = finder.findRequiredView(source, R.id.rl_social_security_method, "field 'rlSocialSecurityMethod' and method 'onViewClicked'");
    target.rlSocialSecurityMethod = finder.castView(view, R.id.rl_social_security_method, "field 'rlSocialSecurityMethod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.et_tv_total_money, "field 'etTvTotalMoney'");
    target.etTvTotalMoney = finder.castView(view, R.id.et_tv_total_money, "field 'etTvTotalMoney'");
    view = finder.findRequiredView(source, R.id.ll_total_money, "field 'llTotalMoney'");
    target.llTotalMoney = finder.castView(view, R.id.ll_total_money, "field 'llTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_total_per, "field 'tvTotalPer'");
    target.tvTotalPer = finder.castView(view, R.id.tv_total_per, "field 'tvTotalPer'");
    view = finder.findRequiredView(source, R.id.et_total_per, "field 'etTotalPer'");
    target.etTotalPer = finder.castView(view, R.id.et_total_per, "field 'etTotalPer'");
    view = finder.findRequiredView(source, R.id.tv_total_per_right, "field 'tvTotalPerRight'");
    target.tvTotalPerRight = finder.castView(view, R.id.tv_total_per_right, "field 'tvTotalPerRight'");
    view = finder.findRequiredView(source, R.id.ll_total_per, "field 'llTotalPer'");
    target.llTotalPer = finder.castView(view, R.id.ll_total_per, "field 'llTotalPer'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tv_list_title, "field 'tvListTitle'");
    target.tvListTitle = finder.castView(view, R.id.tv_list_title, "field 'tvListTitle'");
    // The list gets no listener here; the fragment's initView attaches its item-click handler
    // after binding.
    view = finder.findRequiredView(source, R.id.list_security_method, "field 'listSecurityMethod'");
    target.listSecurityMethod = finder.castView(view, R.id.list_security_method, "field 'listSecurityMethod'");
    view = finder.findRequiredView(source, R.id.ll_security_method, "field 'llSecurityMethod'");
    target.llSecurityMethod = finder.castView(view, R.id.ll_security_method, "field 'llSecurityMethod'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every bound field is null, so fragment code that touches these fields must run
    // between a bind and the next unbind.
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
