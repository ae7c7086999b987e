/*
 * Shows a selection checkbox for a list item while manage mode is on. A click toggles the checked
 * flag stored in the model extras and posts a CheckItemEvent to EventBus subscribers.
 */
package com.velsania.yuwan.presenter;

import android.view.View;
import android.widget.CheckBox;

import com.velsania.yuwan.R;
import com.velsania.yuwan.event.CheckItemEvent;
import com.velsania.yuwan.model.Model;

import org.greenrobot.eventbus.EventBus;

/**
 * 复选选择绑定
 */
public class ChooseItemPresenter extends BasePresenter {

    @Override
    protected void bind(final Model model) {
        // extra 8: manage mode flag, extra 9: checked flag
        if (model.getExtra(8) != null) {
            boolean inManageMode = (boolean) model.getExtra(8);
            view().setVisibility(inManageMode ? View.VISIBLE : View.GONE);

            // The checkbox is looked up inside this presenter's view, which is the container that
            // receives the click.
            final CheckBox checkBox = (CheckBox) view().findViewById(R.id.choose);
            if (model.getExtra(9) != null) {
                checkBox.setChecked((boolean) model.getExtra(9));
            } else {
                checkBox.setChecked(false);
            }

            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isChecked;
                    // The new state is read from the model extra rather than the checkbox. A
                    // missing flag counts as unchecked, so the first click sets it to true.
                    if (model.getExtra(9) != null) {
                        isChecked = !(boolean) model.getExtra(9);
                    } else {
                        isChecked = true;
                    }
                    model.putExtra(9, isChecked);
                    checkBox.setChecked(isChecked);

                    EventBus.getDefault().post(new CheckItemEvent());
                }
            });
        } else {
            // Without the manage flag, the container is hidden and no click listener is set in
            // this bind.
            view().setVisibility(View.GONE);
        }
    }
}
