// Stand-in for the pull-to-refresh library's scroll view (comhrsj.xrefreshview.XScrollView), written
// from its one subclass, view.MyXScrollView.
package comhrsj.xrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ScrollView;

/**
 * A ScrollView that tells an enclosing XRefreshView when it has been scrolled to its end, so the
 * refresh view can start load more.
 */
public class XScrollView extends ScrollView {

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ViewParent parent = getParent();
        if (t > oldt && !canScrollVertically(1) && parent instanceof XRefreshView) {
            ((XRefreshView) parent).onContentScrolledToEnd();
        }
    }
}
