/*
 * Supplies only the fragment_expected layout id to its base fragment.
 */
package com.velsania.yuwan.fragment;

import com.velsania.yuwan.R;

public class ExpectedFragment extends BaseFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_expected;
    }
}
