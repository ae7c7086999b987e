/*
 * Shows or hides one segment of a track line using flags in the model's extras. A presenter built
 * for the upper segment reads extra 1 and hides it for the first item, and one built for the lower
 * segment reads extra 2 and hides it for the last item.
 */
package com.velsania.yuwan.presenter;

import android.view.View;

import com.velsania.yuwan.model.Model;

public class TrackLinePresenter extends BasePresenter {
    private boolean upOrdown; //false 下，true 上

    public TrackLinePresenter(boolean upOrdown) {
        this.upOrdown = upOrdown;
    }

    @Override
    protected void bind(final Model model) {
        boolean isFirst;
        boolean isLast;

        if (upOrdown) {
            Object isFirstObj = model.getExtra(1);
            // With no flag in the extra, visibility stays as it was. A non-Boolean value would
            // fail the cast. INVISIBLE keeps the segment's space so items stay aligned.
            if (isFirstObj != null) {
                isFirst = (Boolean) isFirstObj;
                if (!isFirst) {
                    view().setVisibility(View.VISIBLE);
                } else {
                    view().setVisibility(View.INVISIBLE);
                }
            }
        } else {
            Object isLastObj = model.getExtra(2);
            if (isLastObj != null) {
                isLast = (Boolean) isLastObj;
                if (!isLast) {
                    view().setVisibility(View.VISIBLE);
                } else {
                    view().setVisibility(View.INVISIBLE);
                }
            }
        }

    }
}
