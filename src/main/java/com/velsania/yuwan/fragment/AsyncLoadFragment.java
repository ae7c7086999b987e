/*
 * Defers a subclass's first startLoad until after the current UI message, and holds it back while
 * loading is disallowed. setAllowLoading releases a held-back load exactly once.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;

public abstract class AsyncLoadFragment extends BaseFragment {
    /**
     * Set when the posted first load found loading disallowed; cleared when setAllowLoading runs
     * it.
     */
    private boolean pendingToLoad = false;
    protected boolean allowLoading = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onPrepareStartLoad();
        // Posting delays the load until after the current message, and the isAdded check skips it
        // when the fragment has detached meanwhile.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    if (allowLoad()) {
                        startLoad();
                    } else {
                        pendingToLoad = true;
                    }
                }
            }
        });
    }

    public final void setAllowLoading(boolean allow) {
        allowLoading = allow;
        // Only a held-back load runs here; enabling loading when nothing is pending does not call
        // startLoad.
        if (allowLoading && pendingToLoad) {
            pendingToLoad = false;
            startLoad();
        }
    }

    protected void onPrepareStartLoad() {

    }

    protected boolean allowLoad() {
        return allowLoading;
    }

    protected abstract void startLoad();
}
