package cn.pririmex.suiyitui.ui.pulltorefresh;

/**
 * 刷新头/尾的文字设置（getLoadingLayoutProxy 返回）
 */
public interface ILoadingLayout {

    /** 最后更新时间等副标题；null 或空串时隐藏 */
    void setLastUpdatedLabel(CharSequence label);

    /** 拉动中（未到松手刷新的距离）显示的文字 */
    void setPullLabel(CharSequence pullLabel);

    /** 刷新中显示的文字 */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** 拉够距离、松手即刷新时显示的文字 */
    void setReleaseLabel(CharSequence releaseLabel);
}
