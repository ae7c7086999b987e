/*
 * Builds, for each kind of list card, a CardPresenter over the given container and registers child
 * presenters on it through chained add calls. Each call pairs a view id from R.id with a
 * presenter, or registers a presenter with no id. Every factory call creates new presenter
 * instances, so cards built by separate calls share no presenter objects. Most cards end with a
 * CommonActionPresenter; the article title, follow, text, image and HTML5 cards, and the task,
 * comment, order, order detail, auction bid and recharge cards do not. The star and newbie cards
 * also add an anonymous presenter that limits the name width once layout has run.
 */
package com.velsania.yuwan.factory;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.presenter.ArticleContentPresenter;
import com.velsania.yuwan.presenter.AuctionBidPresenter;
import com.velsania.yuwan.presenter.AuctionPresenter;
import com.velsania.yuwan.presenter.BasePresenter;
import com.velsania.yuwan.presenter.CalendarPresenter;
import com.velsania.yuwan.presenter.CardPresenter;
import com.velsania.yuwan.presenter.ChooseItemPresenter;
import com.velsania.yuwan.presenter.CollectPresenter;
import com.velsania.yuwan.presenter.CommentPresenter;
import com.velsania.yuwan.presenter.CommonActionPresenter;
import com.velsania.yuwan.presenter.CommonPresenter;
import com.velsania.yuwan.presenter.CrowdPresenter;
import com.velsania.yuwan.presenter.FeedPresenter;
import com.velsania.yuwan.presenter.FollowButtonPresenter;
import com.velsania.yuwan.presenter.GenderPresenter;
import com.velsania.yuwan.presenter.InkLivePresenter;
import com.velsania.yuwan.presenter.NewbieCardPresenter;
import com.velsania.yuwan.presenter.OrderAuctionPresenter;
import com.velsania.yuwan.presenter.OrderCrowdPresenter;
import com.velsania.yuwan.presenter.OrderDetailPresenter;
import com.velsania.yuwan.presenter.OrderPresenter;
import com.velsania.yuwan.presenter.OrderProductPresenter;
import com.velsania.yuwan.presenter.RechargePresenter;
import com.velsania.yuwan.presenter.StarWorkPresenter;
import com.velsania.yuwan.presenter.StoreGoodsPresenter;
import com.velsania.yuwan.presenter.TaskPresenter;
import com.velsania.yuwan.presenter.TextWorkPresenter;
import com.velsania.yuwan.presenter.TimelinePresenter;
import com.velsania.yuwan.presenter.TrackLinePresenter;
import com.velsania.yuwan.util.DensityUtil;

/**
 * Holds only static factories. Each takes the card's ViewGroup and returns a newly built
 * CardPresenter; the class keeps no state between calls.
 */
public class PresenterFactory {

    // cards factory -------------------------------------------------------------------------------------

    public static CardPresenter createVideoPresenter(ViewGroup container) {
        // Cover, title, date and source each get their own CommonPresenter, and a
        // CommonActionPresenter is then added without a view id.
        return new CardPresenter(container)
                .add(R.id.cover, new CommonPresenter())
                .add(R.id.title, new CommonPresenter())
                .add(R.id.date, new CommonPresenter())
                .add(R.id.source, new CommonPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createLivePresenter(ViewGroup container) {
        // All six ids go to separate InkLivePresenter instances rather than CommonPresenter, so
        // every field of this card uses the live-specific presenter.
        return new CardPresenter(container)
                .add(R.id.avatar, new InkLivePresenter())
                .add(R.id.name, new InkLivePresenter())
                .add(R.id.status, new InkLivePresenter())
                .add(R.id.count, new InkLivePresenter())
                .add(R.id.location, new InkLivePresenter())
                .add(R.id.cover, new InkLivePresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createTopicPresenter(ViewGroup container) {
        // Only the cover is registered, so any other views in a topic layout get no presenter from
        // this factory.
        return new CardPresenter(container)
                .add(R.id.cover, new CommonPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createTrackPresenter(ViewGroup container) {
        // Presenters are mixed here. CalendarPresenter is used for both date and time, and two
        // TrackLinePresenters get a boolean: true for up_line and false for down_line.
        return new CardPresenter(container)
                .add(R.id.cover, new CommonPresenter())
                .add(R.id.title, new CommonPresenter())
                .add(R.id.location, new CommonPresenter())
                .add(R.id.date, new CalendarPresenter())
                .add(R.id.time, new CalendarPresenter())
                .add(R.id.up_line, new TrackLinePresenter(true))
                .add(R.id.down_line, new TrackLinePresenter(false))
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createSubscriptionPresenter(ViewGroup container) {
        // TimelinePresenter serves five fields. Only up_line is registered, with true; the track
        // card also registers down_line.
        return new CardPresenter(container)
                .add(R.id.avatar, new TimelinePresenter())
                .add(R.id.name, new TimelinePresenter())
                .add(R.id.action, new TimelinePresenter())
                .add(R.id.goal, new TimelinePresenter())
                .add(R.id.date, new TimelinePresenter())
                .add(R.id.up_line, new TrackLinePresenter(true))
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createFeedPresenter(ViewGroup container) {
        // FeedPresenter serves cover, play_button, title, source and date, each with its own
        // instance.
        return new CardPresenter(container)
                .add(R.id.cover, new FeedPresenter())
                .add(R.id.play_button, new FeedPresenter())
                .add(R.id.title, new FeedPresenter())
                .add(R.id.source, new FeedPresenter())
                .add(R.id.date, new FeedPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createStarCardPresenter(ViewGroup container) {
        // Avatar and name use CommonPresenter and gender uses GenderPresenter. name_panel gets an
        // anonymous presenter that sizes the name after layout instead of showing model data.
        return new CardPresenter(container)
                .add(R.id.avatar, new CommonPresenter())
                .add(R.id.name, new CommonPresenter())
                .add(R.id.gender, new GenderPresenter())
                .add(R.id.name_panel, new BasePresenter() {
                    // The model argument is ignored. Each bind only schedules the sizing runnable,
                    // so a view rebound several times queues one runnable per bind.
                    @Override
                    protected void bind(Model model) {
                        // wait until laid out, then cap the name width so the gender icon stays visible
                        view().post(new Runnable() {
                            // Runs from the view's message queue after the current pass. Widths
                            // read here are still zero if the views have not yet been measured.
                            @Override
                            public void run() {
                                // Both gender and name are looked up inside view(), so layouts for
                                // this card must nest them under name_panel. A null gender would
                                // throw a NullPointerException on the width read below.
                                ImageView gender = (ImageView) view().findViewById(R.id.gender);
                                // A zero width on the panel or the icon means layout has not
                                // finished. The runnable re-posts itself (this is the Runnable,
                                // not the presenter) and returns, retrying on later passes until
                                // both widths are nonzero.
                                if (view().getWidth() == 0 || gender.getWidth() == 0) {
                                    view().post(this);
                                    return;
                                }
                                TextView name = (TextView) view().findViewById(R.id.name);
                                // The name may use the panel width minus the icon width minus a
                                // 20dp margin in pixels. For example, a 600px panel with a 48px
                                // icon and a dip2px(20) of 40 gives 600 - 48 - 40 = 512px.
                                name.setMaxWidth(view().getWidth() - gender.getWidth() - DensityUtil.dip2px(20));
                            }
                        });
                    }
                })
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createNewBiePresenter(ViewGroup container) {
        // Same structure as the star card, but avatar, name and gender all use NewbieCardPresenter
        // instead of CommonPresenter and GenderPresenter.
        return new CardPresenter(container)
                .add(R.id.avatar, new NewbieCardPresenter())
                .add(R.id.name, new NewbieCardPresenter())
                .add(R.id.gender, new NewbieCardPresenter())
                .add(R.id.name_panel, new BasePresenter() {
                    // This is a separate copy of the star card's deferred sizing presenter, so
                    // editing one does not change the other.
                    @Override
                    protected void bind(Model model) {
                        // wait until laid out, then cap the name width so the gender icon stays visible
                        view().post(new Runnable() {
                            @Override
                            public void run() {
                                ImageView gender = (ImageView) view().findViewById(R.id.gender);
                                if (view().getWidth() == 0 || gender.getWidth() == 0) {
                                    view().post(this);
                                    return;
                                }
                                TextView name = (TextView) view().findViewById(R.id.name);
                                // With a 300px panel, a 30px icon and a dip2px(20) of 60, the name
                                // is capped at 300 - 30 - 60 = 210px.
                                name.setMaxWidth(view().getWidth() - gender.getWidth() - DensityUtil.dip2px(20));
                            }
                        });
                    }
                })
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createStarWorkPresenter(ViewGroup container) {
        // StarWorkPresenter serves icon, title and R.id.container. That id names a view inside the
        // card; it is not the container parameter.
        return new CardPresenter(container)
                .add(R.id.icon, new StarWorkPresenter())
                .add(R.id.title, new StarWorkPresenter())
                .add(R.id.container, new StarWorkPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createStarMovieWorkPresenter(ViewGroup container) {
        // Five CommonPresenters are registered. The field here is release_date; the TV card uses
        // first_show_date instead.
        return new CardPresenter(container)
                .add(R.id.cover, new CommonPresenter())
                .add(R.id.title, new CommonPresenter())
                .add(R.id.director, new CommonPresenter())
                .add(R.id.release_date, new CommonPresenter())
                .add(R.id.main_actor, new CommonPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createStarTVWorkPresenter(ViewGroup container) {
        // Identical to the movie card except that first_show_date replaces release_date.
        return new CardPresenter(container)
                .add(R.id.cover, new CommonPresenter())
                .add(R.id.title, new CommonPresenter())
                .add(R.id.director, new CommonPresenter())
                .add(R.id.first_show_date, new CommonPresenter())
                .add(R.id.main_actor, new CommonPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createStarTextWorkPresenter(ViewGroup container) {
        // Only type uses TextWorkPresenter; cover and title stay on CommonPresenter.
        return new CardPresenter(container)
                .add(R.id.cover, new CommonPresenter())
                .add(R.id.type, new TextWorkPresenter())
                .add(R.id.title, new CommonPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createStarMusicWorkPresenter(ViewGroup container) {
        // Music work uses singer and publish_time where the film cards list director, date and
        // main_actor.
        return new CardPresenter(container)
                .add(R.id.cover, new CommonPresenter())
                .add(R.id.title, new CommonPresenter())
                .add(R.id.singer, new CommonPresenter())
                .add(R.id.publish_time, new CommonPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createStarNewsPresenter(ViewGroup container) {
        // News uses thumbnail rather than cover for its image, with source, date and title as
        // plain CommonPresenters.
        return new CardPresenter(container)
                .add(R.id.thumbnail, new CommonPresenter())
                .add(R.id.source, new CommonPresenter())
                .add(R.id.date, new CommonPresenter())
                .add(R.id.title, new CommonPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createStarGoodsPresenter(ViewGroup container) {
        // Star goods binds cover, title and price with CommonPresenter; the store card below adds
        // coin and switches every field to StoreGoodsPresenter.
        return new CardPresenter(container)
                .add(R.id.cover, new CommonPresenter())
                .add(R.id.title, new CommonPresenter())
                .add(R.id.price, new CommonPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createStoreGoodsPresenter(ViewGroup container) {
        // Four StoreGoodsPresenter instances serve cover, title, price and coin.
        return new CardPresenter(container)
                .add(R.id.cover, new StoreGoodsPresenter())
                .add(R.id.title, new StoreGoodsPresenter())
                .add(R.id.price, new StoreGoodsPresenter())
                .add(R.id.coin, new StoreGoodsPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createStarAlbumPresenter(ViewGroup container) {
        // Album registers only the cover plus the action presenter, like the topic card.
        return new CardPresenter(container)
                .add(R.id.cover, new CommonPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createStarCalendarPresenter(ViewGroup container) {
        // CalendarPresenter serves only date here; this card registers no time view, unlike the
        // track card.
        return new CardPresenter(container)
                .add(R.id.cover, new CommonPresenter())
                .add(R.id.title, new CommonPresenter())
                .add(R.id.date, new CalendarPresenter())
                .add(R.id.location, new CommonPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createArticleTitlePresenter(ViewGroup container) {
        // Title, avatar, author and date use CommonPresenter, and no action presenter is added, so
        // this card registers no id-less presenter.
        return new CardPresenter(container)
                .add(R.id.title, new CommonPresenter())
                .add(R.id.avatar, new CommonPresenter())
                .add(R.id.author, new CommonPresenter())
                .add(R.id.date, new CommonPresenter());
    }

    public static CardPresenter createArticleFollowPresenter(ViewGroup container) {
        // Same fields as the my-follow card minus choose_area and the action presenter.
        // FollowButtonPresenter drives follow_button.
        return new CardPresenter(container)
                .add(R.id.avatar, new CommonPresenter())
                .add(R.id.name, new CommonPresenter())
                .add(R.id.gender, new GenderPresenter())
                .add(R.id.description, new CommonPresenter())
                .add(R.id.follow_button, new FollowButtonPresenter());
    }

    public static CardPresenter createArticleTextPresenter(ViewGroup container) {
        // Text, image and HTML5 article cards each register a single ArticleContentPresenter on
        // their one content id.
        return new CardPresenter(container)
                .add(R.id.text, new ArticleContentPresenter());
    }

    public static CardPresenter createArticleImagePresenter(ViewGroup container) {
        // The image content is bound through the cover id.
        return new CardPresenter(container)
                .add(R.id.cover, new ArticleContentPresenter());
    }

    public static CardPresenter createArticleHTML5Presenter(ViewGroup container) {
        // The HTML content is bound through the html id.
        return new CardPresenter(container)
                .add(R.id.html, new ArticleContentPresenter());
    }

    public static CardPresenter createArticleVideoPresenter(ViewGroup container) {
        // The video and music article cards register the same pair, cover plus action, so they
        // differ only in the container passed in.
        return new CardPresenter(container)
                .add(R.id.cover, new ArticleContentPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createArticleMusicPresenter(ViewGroup container) {
        // Identical registrations to the article video card.
        return new CardPresenter(container)
                .add(R.id.cover, new ArticleContentPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createMyFollowPresenter(ViewGroup container) {
        // Extends the follow card with ChooseItemPresenter on choose_area and an id-less
        // CommonActionPresenter.
        return new CardPresenter(container)
                .add(R.id.avatar, new CommonPresenter())
                .add(R.id.name, new CommonPresenter())
                .add(R.id.gender, new GenderPresenter())
                .add(R.id.description, new CommonPresenter())
                .add(R.id.follow_button, new FollowButtonPresenter())
                .add(R.id.choose_area, new ChooseItemPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createTaskPresenter(ViewGroup container) {
        // Nine ids, all with separate TaskPresenter instances, covering earnings, cover, play and
        // share areas. No action presenter is added.
        return new CardPresenter(container)
                .add(R.id.share_earning_title, new TaskPresenter())
                .add(R.id.coin, new TaskPresenter())
                .add(R.id.share_earning, new TaskPresenter())
                .add(R.id.title, new TaskPresenter())
                .add(R.id.cover, new TaskPresenter())
                .add(R.id.play_button, new TaskPresenter())
                .add(R.id.cover_area, new TaskPresenter())
                .add(R.id.share_area, new TaskPresenter())
                .add(R.id.share_button, new TaskPresenter());
    }

    public static CardPresenter createCommentPresenter(ViewGroup container) {
        // CommentPresenter serves avatar, name, time and content. No action presenter is added.
        return new CardPresenter(container)
                .add(R.id.avatar, new CommentPresenter())
                .add(R.id.name, new CommentPresenter())
                .add(R.id.time, new CommentPresenter())
                .add(R.id.content, new CommentPresenter());
    }

    public static CardPresenter createOrderPresenter(ViewGroup container) {
        // OrderPresenter serves title, price, date and time. The detail card below drops time and
        // uses OrderDetailPresenter.
        return new CardPresenter(container)
                .add(R.id.title, new OrderPresenter())
                .add(R.id.price, new OrderPresenter())
                .add(R.id.date, new OrderPresenter())
                .add(R.id.time, new OrderPresenter());
    }

    public static CardPresenter createOrderDetailPresenter(ViewGroup container) {
        // Three OrderDetailPresenter instances serve title, price and date.
        return new CardPresenter(container)
                .add(R.id.title, new OrderDetailPresenter())
                .add(R.id.price, new OrderDetailPresenter())
                .add(R.id.date, new OrderDetailPresenter());
    }

    public static CardPresenter createCollectPresenter(ViewGroup container) {
        // CollectPresenter serves cover, title and price; ChooseItemPresenter handles choose_area
        // as on the my-follow card.
        return new CardPresenter(container)
                .add(R.id.cover, new CollectPresenter())
                .add(R.id.title, new CollectPresenter())
                .add(R.id.price, new CollectPresenter())
                .add(R.id.choose_area, new ChooseItemPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createOrderProductPresenter(ViewGroup container) {
        // The product, crowd and auction order cards register the same five ids plus an action
        // presenter and differ only in the presenter class.
        return new CardPresenter(container)
                .add(R.id.cover, new OrderProductPresenter())
                .add(R.id.title, new OrderProductPresenter())
                .add(R.id.price, new OrderProductPresenter())
                .add(R.id.time, new OrderProductPresenter())
                .add(R.id.status, new OrderProductPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createOrderCrowdPresenter(ViewGroup container) {
        // Same ids as the product order card, with OrderCrowdPresenter.
        return new CardPresenter(container)
                .add(R.id.cover, new OrderCrowdPresenter())
                .add(R.id.title, new OrderCrowdPresenter())
                .add(R.id.price, new OrderCrowdPresenter())
                .add(R.id.time, new OrderCrowdPresenter())
                .add(R.id.status, new OrderCrowdPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createOrderAuctionPresenter(ViewGroup container) {
        // Same ids as the product order card, with OrderAuctionPresenter.
        return new CardPresenter(container)
                .add(R.id.cover, new OrderAuctionPresenter())
                .add(R.id.title, new OrderAuctionPresenter())
                .add(R.id.price, new OrderAuctionPresenter())
                .add(R.id.time, new OrderAuctionPresenter())
                .add(R.id.status, new OrderAuctionPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createCrowdPresenter(ViewGroup container) {
        // CrowdPresenter serves nine ids, from thumbnail to total_price, plus ChooseItemPresenter
        // on choose_area and the action presenter: eleven registrations in all.
        return new CardPresenter(container)
                .add(R.id.thumbnail, new CrowdPresenter())
                .add(R.id.title, new CrowdPresenter())
                .add(R.id.price, new CrowdPresenter())
                .add(R.id.percent, new CrowdPresenter())
                .add(R.id.progress, new CrowdPresenter())
                .add(R.id.status, new CrowdPresenter())
                .add(R.id.people_count, new CrowdPresenter())
                .add(R.id.time_left, new CrowdPresenter())
                .add(R.id.total_price, new CrowdPresenter())
                .add(R.id.choose_area, new ChooseItemPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createAuctionPresenter(ViewGroup container) {
        // AuctionPresenter serves thumbnail, title, price, status and count_down, plus a selection
        // area and the action presenter.
        return new CardPresenter(container)
                .add(R.id.thumbnail, new AuctionPresenter())
                .add(R.id.title, new AuctionPresenter())
                .add(R.id.price, new AuctionPresenter())
                .add(R.id.status, new AuctionPresenter())
                .add(R.id.count_down, new AuctionPresenter())
                .add(R.id.choose_area, new ChooseItemPresenter())
                .add(new CommonActionPresenter());
    }

    public static CardPresenter createAuctionBidPresenter(ViewGroup container) {
        // AuctionBidPresenter serves name, status, date, time and bid. No action presenter is
        // added.
        return new CardPresenter(container)
                .add(R.id.name, new AuctionBidPresenter())
                .add(R.id.status, new AuctionBidPresenter())
                .add(R.id.date, new AuctionBidPresenter())
                .add(R.id.time, new AuctionBidPresenter())
                .add(R.id.bid, new AuctionBidPresenter());
    }

    public static CardPresenter createRechargePresenter(ViewGroup container) {
        // RechargePresenter serves time, count and status. Like the other record-style cards, no
        // action presenter is added.
        return new CardPresenter(container)
                .add(R.id.time, new RechargePresenter())
                .add(R.id.count, new RechargePresenter())
                .add(R.id.status, new RechargePresenter());
    }
}
