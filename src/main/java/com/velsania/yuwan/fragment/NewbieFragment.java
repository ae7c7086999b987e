/*
 * Shows one live room as a profile card. After the layout is inflated and its views are bound, the
 * RoomBean passed under "extra_room" fills in the avatar, nickname, gender icon, online count,
 * city, live status and cover. If the arguments or the room are absent, nothing is filled and the
 * views keep what the layout gives them.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsania.yuwan.R;
import com.velsania.yuwan.live.bean.RoomBean;
import com.velsania.yuwan.util.GlideUtil;

public class NewbieFragment extends BaseFragment {
    /**
     * Read from the arguments in onCreateView; stays null when none was passed.
     */
    private RoomBean roomBean;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.fans_count)
    TextView fansCount;
    @BindView(R.id.gender)
    ImageView gender;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.live_name)
    TextView liveName;
    @BindView(R.id.live_avatar)
    ImageView liveAvatar;
    @BindView(R.id.live_card)
    CardView liveCard;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_newbie;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen before any of the view fields below are touched.
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomBean = (RoomBean) bundle.getSerializable("extra_room");
            if (roomBean != null) {
                // The same portrait URL feeds both avatars here and the cover further down.
                GlideUtil.loadAvatar(getContext(), roomBean.portrait, avatar);
                name.setText(roomBean.nick);
                // online_users fills both fansCount and count.
                fansCount.setText(String.valueOf(roomBean.online_users));
                // 0 shows the girl icon and 1 the boy icon. Any other value leaves the gender
                // image as the layout sets it.
                if (roomBean.gender == 0)
                    gender.setImageResource(R.drawable.card_icon_girl);
                else if (roomBean.gender == 1)
                    gender.setImageResource(R.drawable.card_icon_boy);
                GlideUtil.loadAvatar(getContext(), roomBean.portrait, liveAvatar);
                liveName.setText(roomBean.nick);
                // Only status 1 counts as live; every other value shows the not-live text.
                if (roomBean.status == 1)
                    status.setText(R.string.room_living);
                else
                    status.setText(R.string.room_notliving);
                count.setText(String.valueOf(roomBean.online_users));
                location.setText(roomBean.city);
                // Uses loadCover rather than loadAvatar, so the same portrait is loaded through
                // the cover path.
                GlideUtil.loadCover(roomBean.portrait, cover);
                liveCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        }
        return view;
    }
}
