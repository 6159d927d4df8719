package cn.pririmex.suiyitui.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新 / 上拉加载容器：a vertical LinearLayout holding a loading layout at the start, the
 * refreshable view, and a loading layout at the end.
 * <p>
 * A touch drag down while the refreshable view is at its top (or up while it is at its bottom)
 * pulls out the loading layout; releasing it after a pull of at least {@link #REFRESH_THRESHOLD_DP}
 * dp (the finger moves twice that, see {@link #FRICTION}) starts a refresh and calls the listener
 * at once: onPullDownToRefresh from the start, onPullUpToRefresh from the end, as the mode allows.
 * {@link #setRefreshing(boolean)} starts the same refresh without a gesture. The refresh lasts
 * until {@link #onRefreshComplete()}; pulls are ignored meanwhile.
 * <p>
 * Views declared inside the XML tag are added to the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** 拉动距离 = 手指移动距离 / FRICTION */
    public static final float FRICTION = 2.0f;
    /** 松手即刷新的拉动距离（dp） */
    public static final int REFRESH_THRESHOLD_DP = 60;

    /** 刷新方向 */
    public enum Mode {
        /** 不能刷新 */
        DISABLED,
        /** 只能下拉刷新（从顶部） */
        PULL_FROM_START,
        /** 只能上拉刷新（从底部） */
        PULL_FROM_END,
        /** 上下都可以 */
        BOTH,
        /** 不能拉动，只能用 setRefreshing 刷新 */
        MANUAL_REFRESH_ONLY;

        /** Whether a touch pull can start a refresh. */
        public boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        /** Whether a refresh can start from the start (top). */
        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        /** Whether a refresh can start from the end (bottom). */
        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    /** 单一回调 */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** 分开下拉和上拉的回调 */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int STATE_RESET = 0;
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private int state = STATE_RESET;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private int touchSlop;
    private int refreshThreshold;
    private float initialY;
    private boolean isBeingDragged;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshThreshold = (int) (REFRESH_THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        refreshableView = createRefreshableView(context, attrs);
        // super's three-argument addView, so these do not go into the refreshable view.
        super.addView(headerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 创建被刷新的 View */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 被刷新的 View 是否在顶部（可以下拉） */
    protected abstract boolean isReadyForPullStart();

    /** 被刷新的 View 是否在底部（可以上拉） */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Children declared inside the XML tag go into the refreshable view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView == null) {
            super.addView(child, index, params);
        } else if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        if (mode != null && mode != this.mode) {
            this.mode = mode;
            if (!isRefreshing()) {
                resetLayouts();
            }
        }
    }

    /** 当前（或最近一次）刷新的方向：PULL_FROM_START 或 PULL_FROM_END */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final boolean isPullToRefreshEnabled() {
        return mode.permitsPullToRefresh();
    }

    public final boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** 头和尾两个刷新布局 */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** includeStart：头（下拉）；includeEnd：尾（上拉） */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        List<ILoadingLayout> layouts = new ArrayList<ILoadingLayout>();
        if (includeStart) {
            layouts.add(headerLayout);
        }
        if (includeEnd) {
            layouts.add(footerLayout);
        }
        return new LoadingLayoutProxy(layouts);
    }

    /** 设置头和尾的最后更新时间 */
    public void setLastUpdatedLabel(CharSequence label) {
        getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

    /**
     * 从顶部（允许时）或底部开始刷新，as a completed pull would.
     */
    public final void setRefreshing() {
        setRefreshing(mode.showHeaderLoadingLayout());
    }

    /**
     * Starts the refresh a completed pull from the start (fromStart true: onPullDownToRefresh) or
     * from the end (false: onPullUpToRefresh) would start, calling the listener before it returns.
     * Ignored when the mode does not allow that direction or a refresh is already running.
     */
    public final void setRefreshing(boolean fromStart) {
        if (isRefreshing()) {
            return;
        }
        if (fromStart ? mode.showHeaderLoadingLayout() : mode.showFooterLoadingLayout()) {
            startRefreshing(fromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END);
        }
    }

    /** 刷新完成：收起刷新布局 */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            state = STATE_RESET;
            resetLayouts();
        }
    }

    private void resetLayouts() {
        headerLayout.reset();
        footerLayout.reset();
    }

    private void startRefreshing(Mode from) {
        currentMode = from;
        state = STATE_REFRESHING;
        if (from == Mode.PULL_FROM_START) {
            footerLayout.reset();
            headerLayout.refreshing();
        } else {
            headerLayout.reset();
            footerLayout.refreshing();
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (from == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            initialY = event.getY();
            isBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !isBeingDragged) {
            startDragIfPulled(event.getY());
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, e.g. on an empty area.
                initialY = event.getY();
                isBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    startDragIfPulled(event.getY());
                }
                if (isBeingDragged) {
                    pullTo(event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == STATE_RELEASE_TO_REFRESH
                            && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefreshing(currentMode);
                    } else {
                        state = STATE_RESET;
                        resetLayouts();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Starts a drag once the finger has moved past the touch slop in an allowed direction. */
    private void startDragIfPulled(float y) {
        if (isRefreshing()) {
            return;
        }
        float diff = y - initialY;
        if (Math.abs(diff) <= touchSlop) {
            return;
        }
        if (diff > 0 && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
        } else if (diff < 0 && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
        } else {
            return;
        }
        initialY = y;
        isBeingDragged = true;
        state = STATE_PULL_TO_REFRESH;
    }

    private void pullTo(float y) {
        float distance = (y - initialY) / FRICTION;
        int pulled = Math.round(currentMode == Mode.PULL_FROM_START ? distance : -distance);
        if (pulled < 0) {
            pulled = 0;
        }
        boolean release = pulled >= refreshThreshold;
        state = release ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH;
        (currentMode == Mode.PULL_FROM_START ? headerLayout : footerLayout).pull(pulled, release);
    }

    /** Sets a label on several loading layouts at once. */
    private static class LoadingLayoutProxy implements ILoadingLayout {
        private final List<ILoadingLayout> layouts;

        LoadingLayoutProxy(List<ILoadingLayout> layouts) {
            this.layouts = layouts;
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            for (ILoadingLayout layout : layouts) {
                layout.setLastUpdatedLabel(label);
            }
        }

        @Override
        public void setPullLabel(CharSequence label) {
            for (ILoadingLayout layout : layouts) {
                layout.setPullLabel(label);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            for (ILoadingLayout layout : layouts) {
                layout.setRefreshingLabel(label);
            }
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            for (ILoadingLayout layout : layouts) {
                layout.setReleaseLabel(label);
            }
        }
    }
}
