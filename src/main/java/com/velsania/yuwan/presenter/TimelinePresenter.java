/*
 * Fills one view of a timeline entry, chosen by view id, from the content's star and type: the
 * avatar, the star's name, an action phrase, a goal phrase and the formatted timeline date. Views
 * with other ids are left untouched. Any exception while binding, such as a missing star, clears
 * the image or text instead of failing.
 */
package com.velsania.yuwan.presenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.ContentType;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;

public class TimelinePresenter extends BasePresenter {
    @Override
    protected void bind(Model model) {
        // The id is read once and compared against each view id in turn.
        int id = view().getId();
        // Any exception while binding, such as a content without a star, is caught, and that view
        // is cleared.
        try{
            if (id == R.id.avatar) {
                ImageView iv = (ImageView) view();
                GlideUtil.loadAvatar(iv.getContext(), model.getContentBean().star.star.avatar, iv);
            } else if (id == R.id.name) {
                ((TextView) view()).setText(model.getContentBean().star.star.name);
            } else if (id == R.id.action) {
                ((TextView) view()).setText(getActionResId(model.getContentBean().type));
            } else if (id == R.id.goal) {
                ((TextView) view()).setText(getGoalResId(model.getContentBean().type));
            } else if (id == R.id.date) {
                ((TextView) view()).setText(TimeUtil.formatSimpleDate(model.getTimelineTime()));
            }
        }catch (Exception e){
            if (view() instanceof ImageView) {
                ((ImageView) view()).setImageDrawable(null);
            } else if (view() instanceof TextView) {
                ((TextView) view()).setText(null);
            }
        }
    }

    /**
     * LIVE maps to the "doing" phrase and VIDEO and NEWS to "update". Every other type, including
     * null, gets "publish".
     */
    private int getActionResId(ContentType type){
        if(type == ContentType.LIVE){
            return R.string.timeline_action_doing;
        }
        if(type == ContentType.VIDEO || type == ContentType.NEWS){
            return R.string.timeline_action_update;
        }
        return R.string.timeline_action_publish;
    }

    /**
     * Starts from the text goal, which unlisted types and null keep. BOOK and ARTICLE map to it
     * explicitly too. For example, MUSIC gives timeline_goal_music and PERIPHERY gives
     * timeline_goal_periphery.
     */
    private int getGoalResId(ContentType type){
        int resId = R.string.timeline_goal_text;
        if(type == ContentType.MOVIE){
            resId = R.string.timeline_goal_movie;
        }else if(type == ContentType.IMAGE){
            resId = R.string.timeline_goal_image;
        }else if(type == ContentType.VIDEO){
            resId = R.string.timeline_goal_video;
        }else if(type == ContentType.MUSIC){
            resId = R.string.timeline_goal_music;
        }else if(type == ContentType.CALENDAR){
            resId = R.string.timeline_goal_calendar;
        }else if(type == ContentType.BOOK){
            resId = R.string.timeline_goal_text;
        }else if(type == ContentType.TV){
            resId = R.string.timeline_goal_tv;
        }else if(type == ContentType.ARTICLE){
            resId = R.string.timeline_goal_text;
        }else if(type == ContentType.NEWS){
            resId = R.string.timeline_goal_news;
        }else if(type == ContentType.PERIPHERY){
            resId = R.string.timeline_goal_periphery;
        }else if(type == ContentType.LIVE){
            resId = R.string.timeline_goal_live;
        }
        return resId;
    }

}
