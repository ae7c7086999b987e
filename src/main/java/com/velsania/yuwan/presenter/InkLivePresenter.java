/*
 * Fills one field of a live room card from the model's RoomBean, choosing the field by the bound
 * view's id: avatar, name, live status, online count, city or cover. Each bind writes at most one
 * view. If the model has no room bean, or the view id matches none of these, nothing changes.
 */
package com.velsania.yuwan.presenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.live.bean.RoomBean;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.GlideUtil;

public class InkLivePresenter extends BasePresenter {
    @Override
    protected void bind(Model model) {
        RoomBean bean = model.getRoomBean();
        if (bean != null) {
            if (view().getId() == R.id.avatar) {
                ImageView avatar = (ImageView)view();
                GlideUtil.loadAvatar(context(), bean.portrait, avatar);
            } else if (view().getId() == R.id.name) {
                TextView name = (TextView)view();
                name.setText(bean.nick);
            } else if (view().getId() == R.id.status) {
                TextView status = (TextView)view();
                // Only a status of 1 counts as live. Every other value, including unexpected ones,
                // shows the not-live text.
                if (bean.status == 1) {
                    status.setText(R.string.room_living);
                } else {
                    status.setText(R.string.room_notliving);
                }
            } else if (view().getId() == R.id.count) {
                TextView count = (TextView)view();
                // The count is turned into a string before display.
                count.setText(String.valueOf(bean.online_users));
            } else if (view().getId() == R.id.location) {
                TextView location = (TextView)view();
                location.setText(bean.city);
            } else if (view().getId() == R.id.cover) {
                ImageView cover = (ImageView)view();
                // The cover image loads the same portrait URL as the avatar, but through the cover
                // loader.
                GlideUtil.loadCover(bean.portrait, cover);
            }
        }
    }
}
