/*
 * Maps each list item's template type to a view type and back, so one RecyclerView list can mix
 * many card layouts. getDataItemViewType encodes a model's TemplateType as its enum ordinal. The
 * base adapter later hands that number to onCreateDataViewPresenter, which decodes it with
 * TemplateType.values() and passes the enum to createDataViewPresenter. That switch inflates the
 * layout for the template and wraps it in a presenter, mostly built by PresenterFactory. Encoding
 * and decoding always agree because both read the same enum's order at runtime.
 */
package com.velsania.yuwan.adapter;

import android.view.ViewGroup;

import com.velsania.yuwan.R;
import com.velsania.yuwan.factory.PresenterFactory;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.presenter.CardPresenter;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.recycler.HeaderFooterAdapter;

/**
 * Overrides only the data-row hooks of HeaderFooterAdapter; every data row's type comes from its
 * Model's template.
 */
public class GlobalListAdapter extends HeaderFooterAdapter<Model> {

    @Override
    protected CardPresenter onCreateDataViewPresenter(ViewGroup parent, int viewType) {
        // Decodes the ordinal from getDataItemViewType: a template that is the enum's fourth
        // constant yields 3 there and values()[3] here. A number outside 0 to values().length - 1
        // throws ArrayIndexOutOfBoundsException. values() builds a new array on each call.
        TemplateType template = TemplateType.values()[viewType];
        return createDataViewPresenter(parent, template);
    }

    @Override
    protected int getDataItemViewType(int position) {
        // The position goes straight to getDataItem, so it is whatever index that method expects.
        Model model = getDataItem(position);
        // The ordinal is used instead of a lookup table, so adding or reordering TemplateType
        // constants needs no change here. A model whose getTemplateType() returns null throws
        // NullPointerException on ordinal().
        return model.getTemplateType().ordinal();
    }

    /**
     * Each case inflates one layout under parent and builds a presenter around its root. The root
     * is cast to ViewGroup, so a layout whose root view is not a ViewGroup throws
     * ClassCastException here. Several templates share a layout or a factory method; those cases
     * note it.
     */
    private CardPresenter createDataViewPresenter(ViewGroup parent, TemplateType templateType) {

        // Stays null when templateType matches no case below, and the method then returns that
        // null.
        CardPresenter presenter = null;

        switch (templateType) {

            // The main and star video templates share one layout and one presenter. They still
            // count as separate view types, so RecyclerView recycles their views in separate
            // pools.
            case MAIN_VIDEO:
            case STAR_VIDEO: {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_video);
                presenter = PresenterFactory.createVideoPresenter(view);
                break;
            }
            // The live templates are grouped the same way as the video ones: one layout and one
            // presenter for both.
            case MAIN_LIVE:
            case STAR_LIVE: {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_live);
                presenter = PresenterFactory.createLivePresenter(view);
                break;
            }
            case MAIN_TOPIC: {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_topic);
                presenter = PresenterFactory.createTopicPresenter(view);
                break;
            }
            case MAIN_TRACK: {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_track);
                presenter = PresenterFactory.createTrackPresenter(view);
                break;
            }
            case MAIN_SUBSCRIPTION: {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_subscription);
                presenter = PresenterFactory.createSubscriptionPresenter(view);
                break;
            }
            // The two feed templates differ only in layout. createFeedPresenter builds the
            // presenter for both, so the same presenter code is bound to either layout.
            case HOMEPAGE_FEED_BIG: {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_feed_big);
                presenter = PresenterFactory.createFeedPresenter(view);
                break;
            }
            case HOMEPAGE_FEED_NORMAL: {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_feed_normal);
                presenter = PresenterFactory.createFeedPresenter(view);
                break;
            }
            case STAR_CARD:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_star);
                presenter = PresenterFactory.createStarCardPresenter(view);
                break;
            }
            // Reuses the star card layout, but the presenter comes from a separate factory method.
            case NEWBIE_CARD:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_star);
                presenter = PresenterFactory.createNewBiePresenter(view);
                break;
            }
            case STAR_WORK:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_work);
                presenter = PresenterFactory.createStarWorkPresenter(view);
                break;
            }
            case STAR_MOVIE_WORK:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_movie);
                presenter = PresenterFactory.createStarMovieWorkPresenter(view);
                break;
            }
            case STAR_TV_WORK:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_tv);
                presenter = PresenterFactory.createStarTVWorkPresenter(view);
                break;
            }
            case STAR_TEXT_WORK:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_text);
                presenter = PresenterFactory.createStarTextWorkPresenter(view);
                break;
            }
            case STAR_MUSIC_WORK:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_music);
                presenter = PresenterFactory.createStarMusicWorkPresenter(view);
                break;
            }

            case STAR_NEWS:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_news);
                presenter = PresenterFactory.createStarNewsPresenter(view);
                break;
            }
            case STAR_GOODS:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_goods);
                presenter = PresenterFactory.createStarGoodsPresenter(view);
                break;
            }
            case STORE_GOODS:
            {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_store_goods);
                presenter = PresenterFactory.createStoreGoodsPresenter(view);
                break;
            }
            case STAR_ALBUM:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_album);
                presenter = PresenterFactory.createStarAlbumPresenter(view);
                break;
            }
            case STAR_CALENDAR:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_calendar);
                presenter = PresenterFactory.createStarCalendarPresenter(view);
                break;
            }
            // No factory method is used here: a bare CardPresenter wraps the inflated view.
            case STAR_HISTORY_CALENDAR:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_history_calendar);
                presenter = new CardPresenter(view);
                break;
            }
            case ARTICLE_TITLE:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_article_title);
                presenter = PresenterFactory.createArticleTitlePresenter(view);
                break;
            }
            case ARTICLE_FOLLOW:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_article_follow);
                presenter = PresenterFactory.createArticleFollowPresenter(view);
                break;
            }
            case ARTICLE_TEXT:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_article_text);
                presenter = PresenterFactory.createArticleTextPresenter(view);
                break;
            }
            case ARTICLE_IMAGE:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_article_image);
                presenter = PresenterFactory.createArticleImagePresenter(view);
                break;
            }
            case ARTICLE_HTML5:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_article_html5);
                presenter = PresenterFactory.createArticleHTML5Presenter(view);
                break;
            }
            case ARTICLE_VIDEO:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_article_video);
                presenter = PresenterFactory.createArticleVideoPresenter(view);
                break;
            }
            case ARTICLE_MUSIC:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_article_music);
                presenter = PresenterFactory.createArticleMusicPresenter(view);
                break;
            }
            case MY_FOLLOW:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_myfollow);
                presenter = PresenterFactory.createMyFollowPresenter(view);
                break;
            }
            case TASK:{
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_task);
                presenter = PresenterFactory.createTaskPresenter(view);
                break;
            }
            // Shares list_item_order with ORDER below, but gets a bare CardPresenter instead of
            // the order presenter.
            case ACCOUNT_DETAIL_ITEM:
            {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_order);
                presenter = new CardPresenter(view);
                break;
            }
            case COMMENT_ITEM:
            {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_comment);
                presenter = PresenterFactory.createCommentPresenter(view);
                break;
            }
            case ORDER:
            {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_order);
                presenter = PresenterFactory.createOrderPresenter(view);
                break;
            }
            case ORDER_DETAILS:
            {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_details);
                presenter = PresenterFactory.createOrderDetailPresenter(view);
                break;
            }
            case MY_COLLECT:
            {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_collect);
                presenter = PresenterFactory.createCollectPresenter(view);
                break;
            }
            // ORDER_PRODUCT, ORDER_CROWD and ORDER_AUCTION all inflate list_item_order_product.
            // They differ only in the factory method that builds their presenter.
            case ORDER_PRODUCT:
            {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_order_product);
                presenter = PresenterFactory.createOrderProductPresenter(view);
                break;
            }
            case ORDER_CROWD:
            {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_order_product);
                presenter = PresenterFactory.createOrderCrowdPresenter(view);
                break;
            }
            case ORDER_AUCTION:
            {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_order_product);
                presenter = PresenterFactory.createOrderAuctionPresenter(view);
                break;
            }
            case CROWD:
            {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_crowd);
                presenter = PresenterFactory.createCrowdPresenter(view);
                break;
            }
            case AUCTION:
            {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_auction);
                presenter = PresenterFactory.createAuctionPresenter(view);
                break;
            }
            case AUCTION_BID:
            {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_auction_bid);
                presenter = PresenterFactory.createAuctionBidPresenter(view);
                break;
            }
            case RECHARGE: {
                ViewGroup view = (ViewGroup) ViewUtil.inflate(parent, R.layout.list_item_recharge_log);
                presenter = PresenterFactory.createRechargePresenter(view);
                break;
            }

        }
        // Non-null for each template with a case in the switch; for any other template the caller
        // receives null.
        return presenter;
    }

}
