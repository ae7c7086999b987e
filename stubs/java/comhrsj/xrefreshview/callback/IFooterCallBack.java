// Stand-in for the pull-to-refresh library's footer callback (comhrsj.xrefreshview.callback.IFooterCallBack),
// written from the app's footer (view.refresh.XRefreshFooter) and from what XRefreshView tells its footer.
package comhrsj.xrefreshview.callback;

import comhrsj.xrefreshview.XRefreshView;

/**
 * What XRefreshView tells a custom footer view. A footer set with setCustomFooterView gets these
 * calls when it implements this interface.
 */
public interface IFooterCallBack {

    /**
     * Called when load more is not started by reaching the end; the footer may offer its own way
     * to start it, for example a click that calls {@link XRefreshView#notifyLoadMore()}.
     */
    void callWhenNotAutoLoadMore(XRefreshView xRefreshView);

    /** Load more is possible and waits for the user. */
    void onStateReady();

    /** Load more is running. */
    void onStateRefreshing();

    /** The pull-up has gone far enough that releasing it starts load more. */
    void onReleaseToLoadMore();

    /** Load more has ended; hideFooter is the value given to stopLoadMore. */
    void onStateFinish(boolean hideFooter);

    /** Everything is loaded (setLoadComplete(true)). */
    void onStateComplete();

    void show(boolean show);

    boolean isShowing();

    int getFooterHeight();
}
