/*
 * Binds the login screen's views to the matching LoginActivity fields and sends taps on the login
 * button to onViewClicked. bind looks up each view by resource id in the source, casts it to the
 * field's declared type and stores it on the target. unbind clears the same nine fields so the
 * activity no longer holds its views. bind must run before any of these fields is read.
 */
package cn.pririmex.suiyitui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class LoginActivity$$ViewBinder<T extends cn.pririmex.suiyitui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in the description string, when the id is not in
    // the layout, so every one of these nine ids must exist in activity_login.
    view = finder.findRequiredView(source, R.id.rb_language_simplified, "field 'rbLanguageSimplified'");
    target.rbLanguageSimplified = finder.castView(view, R.id.rb_language_simplified, "field 'rbLanguageSimplified'");
    view = finder.findRequiredView(source, R.id.rb_language_complete, "field 'rbLanguageComplete'");
    target.rbLanguageComplete = finder.castView(view, R.id.rb_language_complete, "field 'rbLanguageComplete'");
    view = finder.findRequiredView(source, R.id.rg_language, "field 'rgLanguage'");
    target.rgLanguage = finder.castView(view, R.id.rg_language, "field 'rgLanguage'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_ic, "field 'etIc'");
    target.etIc = finder.castView(view, R.id.et_ic, "field 'etIc'");
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = finder.castView(view, R.id.et_psw, "field 'etPsw'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_privacy, "field 'cb_privacy'");
    target.cb_privacy = finder.castView(view, R.id.cb_privacy, "field 'cb_privacy'");
    view = finder.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy'");
    target.tv_privacy = finder.castView(view, R.id.tv_privacy, "field 'tv_privacy'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.rbLanguageSimplified = null;
    target.rbLanguageComplete = null;
    target.rgLanguage = null;
    target.etCode = null;
    target.etIc = null;
    target.etPsw = null;
    target.tvLogin = null;
    target.cb_privacy = null;
    target.tv_privacy = null;
  }
}
