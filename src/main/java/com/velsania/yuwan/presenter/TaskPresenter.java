/*
 * Binds one view of a task card to a Model, choosing what to do from the view's id. The
 * share-earning title, coin icon and amount show whether the task has been shared. Title and cover
 * come from the content's star or its detail, and the share button, cover area and share area get
 * click handlers. bind registers the presenter with the default EventBus and unbind unregisters
 * it, so a second bind without unbind would make EventBus reject the registration. A
 * ShareSuccessEvent whose token matches shareToken updates the share button's sibling views on the
 * main thread.
 */
package com.velsania.yuwan.presenter;

import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.ContentType;
import com.velsania.yuwan.bean.content.Image;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.event.CrossShareEvent;
import com.velsania.yuwan.event.ShareSuccessEvent;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.util.BitmapUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.ShareUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskPresenter extends BasePresenter {
    /**
     * Matched against the token of each incoming ShareSuccessEvent; while it is null or empty,
     * share events change nothing.
     */
    private String shareToken;

    /**
     * Callback that receives a CrossShareEvent.
     */
    public interface CrossShareParams {
        void cross(CrossShareEvent event);
    }

    @Override
    protected void bind(final Model model) {
        // Registration happens on every bind, so each bind must be paired with unbind before the
        // presenter is bound again.
        EventBus.getDefault().register(this);
        if (view().getId() == R.id.share_earning_title) {
            // A shared task shows the "get" string, parsed as HTML, and an unshared one shows the
            // plain string.
            if (model.getTaskBean().share) {
                ((TextView) view()).setText(Html.fromHtml(context().getString(R.string.share_earning_get)));
            } else {
                ((TextView) view()).setText(R.string.share_earning);
            }
        }
        else if(view().getId() == R.id.coin){
            if(model.getTaskBean().share){
                // INVISIBLE rather than GONE keeps the icon's space, so neighbouring views do not
                // shift once the task is shared.
                view().setVisibility(View.INVISIBLE);
            }else {
                view().setVisibility(View.VISIBLE);
            }
        }
        else if (view().getId() == R.id.share_earning) {
            if (model.getTaskBean().share) {
                view().setVisibility(View.INVISIBLE);
            } else {
                TextView tv = (TextView) view();
                tv.setVisibility(View.VISIBLE);
                // The amount comes from task.share through the money_format_number format string.
                tv.setText(context().getString(R.string.money_format_number, model.getTaskBean().task.share));
            }
        }
        else if(view().getId() == R.id.title){
            TextView tv = (TextView) view();
            // Content with no detail but with a star is a star entry, so the title is built from
            // the star's name instead of the model title.
            if(model.getContentBean().detail == null && model.getContentBean().star != null){
                tv.setText(context().getString(R.string.task_title_star, model.getContentBean().star.star.name));
            }else {
                tv.setText(model.getTitle());
            }
        }
        else if (view().getId() == R.id.cover) {
            ImageView iv = (ImageView) view();
            if(model.getContentBean().detail == null && model.getContentBean().star != null){
                // For a star entry the star's avatar is used as the cover image.
                GlideUtil.loadCover(model.getContentBean().star.star.avatar, iv);
            }else {
                Image image;
                // Article-like types show their thumbnail and all other types their cover. When
                // the image is null the view is cleared.
                if (model.getContentBean().type == ContentType.ARTICLE || model.getContentBean().type == ContentType.TOWN || model.getContentBean().type == ContentType.NEWS || model.getContentBean().type == ContentType.TOPIC) {
                    image = model.getThumbnail();
                } else {
                    image = model.getCover();
                }
                if (image != null) {
                    GlideUtil.loadCover(image.url, iv);
                } else {
                    iv.setImageDrawable(null);
                }
            }
        }
        else if(view().getId() == R.id.share_button) {
            // A new listener is set on each bind and replaces the previous one, so the click
            // always acts on the current model.
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareTask();
                }
            });
        }
        else if (view().getId() == R.id.play_button) {
            // Only video content that has a detail shows the play button; every other case keeps
            // its space but hides it.
            if(model.getContentBean().detail != null && model.getContentBean().type == ContentType.VIDEO){
                view().setVisibility(View.VISIBLE);
            }else {
                view().setVisibility(View.INVISIBLE);
            }
        }
        else if (view().getId() == R.id.cover_area || view().getId() == R.id.share_area) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ContentBean contentBean = model.getContentBean();
                    model.getTaskBean();
                    if(contentBean.detail == null && contentBean.star != null){
                        NavigateManager.navigateTo(context(), "yuwan://star/" + contentBean.star.star.id);
                    }else if(contentBean.detail != null){
                        if (contentBean.type == ContentType.MOVIE) {
                            NavigateManager.navigateTo(context(), "yuwan://detail/movie/" + contentBean.id);
                        }else if (contentBean.type == ContentType.VIDEO) {
                            NavigateManager.navigateToWeb(context(), contentBean.detail.video.url);
                        }else if (contentBean.type == ContentType.CALENDAR) {
                            NavigateManager.navigateTo(context(), "yuwan://detail/calendar/" + contentBean.id);
                        }else if (contentBean.type == ContentType.TV) {
                            NavigateManager.navigateTo(context(), "yuwan://detail/tv/" + contentBean.id);
                        }else if(contentBean.type == ContentType.ARTICLE
                                || contentBean.type == ContentType.NEWS
                                || contentBean.type == ContentType.TOWN
                                || contentBean.type == ContentType.TOPIC){
                            NavigateManager.navigateTo(context(), "yuwan://detail/article/" + contentBean.id);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareSuccessEvent event) {
        // An empty token never matches, so only the event carrying this presenter's own token
        // updates the views.
        if (!TextUtils.isEmpty(shareToken) && TextUtils.equals(shareToken, event.getToken())) {
            if(view().getId() == R.id.share_button){
                // The earning views are looked up in the share button's direct parent; when the
                // button is detached, the parent is null and nothing changes.
                ViewGroup parent = (ViewGroup) view().getParent();
                if (parent != null) {
                    ((TextView)parent.findViewById(R.id.share_earning_title)).setText(Html.fromHtml(context().getString(R.string.share_earning_get)));
                    parent.findViewById(R.id.coin).setVisibility(View.INVISIBLE);
                    parent.findViewById(R.id.share_earning).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Walks up the ancestors to the first CardView and takes its cover ImageView. With no CardView
     * above the view, the result is null. Otherwise it is the cover drawable converted by
     * BitmapUtil.
     */
    private byte[] getShareBitmapBytes(){
        ImageView imageView = null;
        ViewParent parent = view().getParent();
        while (parent != null){
            if(parent instanceof CardView){
                imageView = (ImageView)((CardView) parent).findViewById(R.id.cover);
                break;
            }
            parent = parent.getParent();
        }
        byte[] bytes = null;
        if(imageView != null){
            bytes = BitmapUtil.drawableToByteArrayForWeixin(imageView.getDrawable());
        }
        return bytes;
    }

    /**
     * Shares the current content with an empty text argument and the cover bytes, then stores that
     * content in ShareUtil.contentBean.
     */
    private void shareTask() {
        if(TextUtils.isEmpty(GlobalConfig.getAuth())){
            ShareUtil.shareContent(context(), model().getContentBean(), "",getShareBitmapBytes());
            ShareUtil.contentBean = model().getContentBean();
        }else {
            ShareUtil.shareContent(context(), model().getContentBean(), "",getShareBitmapBytes());
            ShareUtil.contentBean = model().getContentBean();
        }
    }
}
