/*
 * Pull-to-refresh around a plain ListView. The base class calls the two readiness checks during a
 * drag to decide whether a pull from the top or the bottom may begin, and the adapter and click
 * setters forward to the inner list.
 */
package cn.pririmex.suiyitui.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // With no items, or before any rows are laid out, the list counts as being at both ends,
        // so a pull is allowed.
        if (listView.getCount() == 0 || listView.getChildCount() == 0) {
            return true;
        }
        if (listView.getFirstVisiblePosition() > 0) {
            return false;
        }
        // True only when the first row is not scrolled up under the top padding; for example, a
        // top of -5 with padding 0 returns false.
        return listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        if (listView.getCount() == 0 || listView.getChildCount() == 0) {
            return true;
        }
        // The last item must be on screen before its position can be checked.
        if (listView.getLastVisiblePosition() < listView.getCount() - 1) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // For example, with height 800 and bottom padding 0, a last row ending at 820 is still
        // partly below the edge, so this returns false.
        return last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
