/*
 * Finds each of the fragment's bound views in the given source and casts it into the matching
 * ChatFragment field. The send and back views also get click listeners that forward to the
 * fragment's onViewClicked. unbind later clears those same fields, so it is only meaningful after
 * bind has run.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshListView;

public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not allow a missing id, and the description string names the field,
    // plus the method where there is one, for the error it raises in that case.
    view = finder.findRequiredView(source, R.id.pullScroll, "field 'pullScroll'");
    target.pullScroll = finder.castView(view, R.id.pullScroll, "field 'pullScroll'");
    view = finder.findRequiredView(source, R.id.chat_input, "field 'chatInput'");
    target.chatInput = finder.castView(view, R.id.chat_input, "field 'chatInput'");
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // A debouncing listener drops a rapid repeat tap, so a quick double tap on send does not post
    // the same question twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.pullScroll = null;
    target.chatInput = null;
    target.send = null;
    target.btnBack = null;
    target.tvTitle = null;
  }
}
