/*
 * Builds the header or footer that the pull-to-refresh container shows: a vertical column with a
 * status label and a subtitle that stays hidden when empty. The container drives it through reset,
 * pull and refreshing. Each sets the height and visibility and records which of the three status
 * texts is shown. The interface setters replace one text and redraw the recorded one, so a change
 * shows at once, even mid-pull. The start flag and the language preference choose the initial
 * texts.
 */
package cn.pririmex.suiyitui.ui.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

/**
 * 刷新头（start）或刷新尾（end）：一行状态文字和一行最后更新时间。Hidden (GONE) while idle; while
 * pulling its height follows the pull, while refreshing it wraps its content.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final TextView label;
    private final TextView subLabel;
    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;
    /** The label currently shown: 0 pull, 1 release, 2 refreshing. */
    private int shown;

    /**
     * start true builds the header with the pull-down texts; false builds the footer with the
     * pull-up and loading texts.
     */
    LoadingLayout(Context context, boolean start) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 8 dp converted to pixels; for example, at density 2.0 this gives 16 px on every side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        label = new TextView(context);
        label.setTextColor(context.getResources().getColor(R.color.color_sub_text));
        label.setTextSize(14);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        subLabel = new TextView(context);
        subLabel.setTextColor(context.getResources().getColor(R.color.gray));
        subLabel.setTextSize(12);
        subLabel.setGravity(Gravity.CENTER);
        subLabel.setVisibility(GONE);
        addView(subLabel, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A language preference of "1", or no stored value (the default is "1"), selects the plain
        // strings; any other value selects the _fanti strings.
        boolean simplified = StringUtils.equals(PreferencesUtils.getString(context, "language", "1"), "1");
        if (start) {
            pullLabel = context.getString(simplified ? R.string.ptr_pull_down_label : R.string.ptr_pull_down_label_fanti);
            releaseLabel = context.getString(simplified ? R.string.ptr_release_down_label : R.string.ptr_release_down_label_fanti);
            refreshingLabel = context.getString(simplified ? R.string.ptr_refreshing_label : R.string.ptr_refreshing_label_fanti);
        } else {
            pullLabel = context.getString(simplified ? R.string.ptr_pull_up_label : R.string.ptr_pull_up_label_fanti);
            releaseLabel = context.getString(simplified ? R.string.ptr_release_up_label : R.string.ptr_release_up_label_fanti);
            refreshingLabel = context.getString(simplified ? R.string.ptr_loading_label : R.string.ptr_loading_label_fanti);
        }
        label.setText(pullLabel);
        // Starts hidden so nothing shows until the container calls pull or refreshing.
        setVisibility(GONE);
    }

    /** 隐藏并回到初始文字 */
    void reset() {
        // Goes back to wrap content so a later refreshing call is not stuck at the last pulled
        // height.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setVisibility(GONE);
        show(0);
    }

    /** 拉动中：高度随拉动距离变化 */
    void pull(int height, boolean releaseToRefresh) {
        // The height is the pulled distance in pixels from the container. Here 0 collapses the
        // layout, and growing values reveal more of it.
        setHeight(height);
        setVisibility(VISIBLE);
        show(releaseToRefresh ? 1 : 0);
    }

    /** 刷新中 */
    void refreshing() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setVisibility(VISIBLE);
        show(2);
    }

    /** The status text currently shown, for checks. */
    CharSequence getLabel() {
        return label.getText();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Does nothing until the view has layout params from its parent, and skips setLayoutParams
        // when the height is unchanged, so repeated move events do not trigger a new layout.
        if (params != null && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * Any value other than 1 or 2 shows the pull text, so 0 is the default state.
     */
    private void show(int which) {
        shown = which;
        label.setText(which == 2 ? refreshingLabel : which == 1 ? releaseLabel : pullLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence lastUpdated) {
        subLabel.setText(lastUpdated);
        // An empty or null subtitle hides the second line, so the layout collapses to the status
        // label alone.
        subLabel.setVisibility(TextUtils.isEmpty(lastUpdated) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        // Redraws the recorded state, so the new text shows only if that state is currently pull.
        show(shown);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        show(shown);
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
        show(shown);
    }
}
