/*
 * Pull-to-refresh around a ScrollView. The base class calls the readiness checks during a drag,
 * and they compare the scroll offset with the ends of the single content child.
 */
package cn.pririmex.suiyitui.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可下拉刷新的 ScrollView；XML 中写在标签里的子 View（一个）放进 ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The tag's own attributes (its id among them) stay on this container.
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the start is only allowed when the view is scrolled fully to the top.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // No child means nothing to scroll, so this returns true. For example, a child 1500 high
        // in a 600-high view needs scrollY of at least 900; a child shorter than the view gives a
        // negative limit, so this is always true.
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
