/*
 * Fills one field of a newcomer card from the model's RoomBean, choosing it by the bound view's
 * id: avatar, nickname or gender icon. Nothing changes when the model has no room bean or the id
 * matches none of these.
 */
package com.velsania.yuwan.presenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.live.bean.RoomBean;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.GlideUtil;

public class NewbieCardPresenter extends BasePresenter {
    @Override
    protected void bind(Model model) {
        RoomBean bean = model.getRoomBean();
        if (bean != null) {
            if (view().getId() == R.id.avatar) {
                ImageView avatar = (ImageView)view();
                // The avatar slot loads its image through the cover loader, not the avatar loader.
                GlideUtil.loadCover(bean.portrait, avatar);
            } else if (view().getId() == R.id.name) {
                TextView name = (TextView)view();
                name.setText(bean.nick);
            } else if (view().getId() == R.id.gender) {
                ImageView gender = (ImageView)view();
                // Here 0 maps to the girl icon and 1 to the boy icon, the reverse of
                // GenderPresenter. Other values leave the image unchanged.
                if (bean.gender == 0) {
                    gender.setImageResource(R.drawable.card_icon_girl);
                } else if (bean.gender == 1) {
                    gender.setImageResource(R.drawable.card_icon_boy);
                }
            }
        }
    }
}
