/*
 * Connects the main screen's tab bar views to the activity. bind looks up each of the eight icon
 * and label views by id in the source, casts it and stores it in the matching field of the target.
 * It then puts click listeners on four other ids, the tab containers, and each listener calls one
 * of the activity's four tab methods. unbind nulls those eight fields again and does not remove
 * the click listeners from the views.
 */
package cn.pririmex.suiyitui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is missing from the layout, and the quoted
    // description names the field or method in that error; castView converts the found View to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.home_img_homepage, "field 'home_img_homepage'");
    target.home_img_homepage = finder.castView(view, R.id.home_img_homepage, "field 'home_img_homepage'");
    view = finder.findRequiredView(source, R.id.home_img_notice, "field 'home_img_notice'");
    target.home_img_notice = finder.castView(view, R.id.home_img_notice, "field 'home_img_notice'");
    view = finder.findRequiredView(source, R.id.home_img_mine, "field 'home_img_mine'");
    target.home_img_mine = finder.castView(view, R.id.home_img_mine, "field 'home_img_mine'");
    view = finder.findRequiredView(source, R.id.home_img_job, "field 'home_img_job'");
    target.home_img_job = finder.castView(view, R.id.home_img_job, "field 'home_img_job'");
    view = finder.findRequiredView(source, R.id.home_tv_homepage, "field 'home_tv_homepage'");
    target.home_tv_homepage = finder.castView(view, R.id.home_tv_homepage, "field 'home_tv_homepage'");
    view = finder.findRequiredView(source, R.id.home_tv_notice, "field 'home_tv_notice'");
    target.home_tv_notice = finder.castView(view, R.id.home_tv_notice, "field 'home_tv_notice'");
    view = finder.findRequiredView(source, R.id.home_tv_mine, "field 'home_tv_mine'");
    target.home_tv_mine = finder.castView(view, R.id.home_tv_mine, "field 'home_tv_mine'");
    view = finder.findRequiredView(source, R.id.home_tv_job, "field 'home_tv_job'");
    target.home_tv_job = finder.castView(view, R.id.home_tv_job, "field 'home_tv_job'");
    // Clicks go to the container ids (home_homepage and so on) rather than to the icon or label
    // ids, so a tap anywhere in a tab's area runs its handler.
    view = finder.findRequiredView(source, R.id.home_homepage, "method 'homepageClick'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a fast double
    // tap does not switch the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.homepageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.home_notice, "method 'noticeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.noticeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.home_job, "method 'jobClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jobClick();
      }
    });
    view = finder.findRequiredView(source, R.id.home_mine, "method 'mineClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mineClick();
      }
    });
  }

  /**
   * Only the view fields are cleared, so the target holds no references to the old views after
   * unbinding; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.home_img_homepage = null;
    target.home_img_notice = null;
    target.home_img_mine = null;
    target.home_img_job = null;
    target.home_tv_homepage = null;
    target.home_tv_notice = null;
    target.home_tv_mine = null;
    target.home_tv_job = null;
  }
}
