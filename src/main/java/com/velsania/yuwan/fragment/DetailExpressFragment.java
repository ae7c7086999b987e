/*
 * Shows the express layout; its startLoad hook is empty, so nothing is fetched.
 */
package com.velsania.yuwan.fragment;

import com.velsania.yuwan.R;

public class DetailExpressFragment extends AsyncLoadFragment {

    @Override
    protected void startLoad() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_express;
    }
}
