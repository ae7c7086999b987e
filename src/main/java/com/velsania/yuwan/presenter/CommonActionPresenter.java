package com.velsania.yuwan.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velsania.yuwan.activity.DetailGoodActivity;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.ContentType;
import com.velsania.yuwan.bean.FavoriteBean;
import com.velsania.yuwan.bean.HomepageBean;
import com.velsania.yuwan.bean.ProductBean;
import com.velsania.yuwan.bean.content.article.ArticleItem;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.live.bean.RoomBean;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.navigate.NavigateManager;

public class CommonActionPresenter extends BasePresenter {
    @Override
    protected void bind(final Model model) {
        if (model.getTemplateType() == TemplateType.STAR_VIDEO || model.getTemplateType() == TemplateType.MAIN_VIDEO) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The web screen gets the video page URL, and the content id goes in the
                    // bundle under "extra_id".
                    bundle.putInt("extra_id", model.getContentBean().id);
                    NavigateManager.navigateToWeb(context(), model.getVideoWebUrl(), bundle);

                }
            });
        } else if (model.getTemplateType() == TemplateType.MAIN_TOPIC) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.navigateTo(context(), "yuwan://detail/article/" + model.getContentBean().id);
                }
            });
        } else if (model.getTemplateType() == TemplateType.MAIN_TRACK || model.getTemplateType() == TemplateType.STAR_CALENDAR) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Track and calendar templates share the calendar detail route.
                    NavigateManager.navigateTo(context(), "yuwan://detail/calendar/" + model.getContentBean().id);
                }
            });
        } else if (model.getTemplateType() == TemplateType.MY_FOLLOW) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follow entries route by the nested star id (star.star.id), not by the
                    // content id.
                    NavigateManager.navigateTo(context(), "yuwan://star/" + model.getContentBean().star.star.id);
                }
            });
        } else if (model.getTemplateType() == TemplateType.STAR_MOVIE_WORK) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Movie works open the movie detail route keyed by content id.
                    NavigateManager.navigateTo(context(), "yuwan://detail/movie/" + model.getContentBean().id);
                }
            });
        } else if (model.getTemplateType() == TemplateType.STAR_TV_WORK) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TV works open the TV detail route keyed by content id.
                    NavigateManager.navigateTo(context(), "yuwan://detail/tv/" + model.getContentBean().id);
                }
            });
        } else if (model.getTemplateType() == TemplateType.STAR_TEXT_WORK) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text works split by content type, and any type other than BOOK or ARTICLE
                    // makes the click do nothing.
                    if (model.getContentBean().type == ContentType.BOOK) {
                        NavigateManager.navigateTo(context(), "yuwan://detail/book/" + model.getContentBean().id);
                    } else if (model.getContentBean().type == ContentType.ARTICLE) {
                        NavigateManager.navigateTo(context(), "yuwan://detail/article/" + model.getContentBean().id);
                    }
                }
            });
        } else if (model.getTemplateType() == TemplateType.STAR_MUSIC_WORK) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens only when music detail exists and has a non-empty URL, otherwise the
                    // click does nothing.
                    if (model.getContentBean().detail.music != null && !TextUtils.isEmpty(model.getContentBean().detail.music.url)) {
                        NavigateManager.navigateToWeb(context(), model.getContentBean().detail.music.url);
                    }
                }
            });
        } else if (model.getTemplateType() == TemplateType.STAR_CARD) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Star cards use the same star-page route as follow entries.
                    NavigateManager.navigateTo(context(), "yuwan://star/" + model.getContentBean().star.star.id);
                }
            });
        } else if (model.getTemplateType() == TemplateType.MAIN_SUBSCRIPTION) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.navigateTo(context(), "yuwan://star/" + model.getContentBean().star.star.id
                            + "/" + getTypeForIntent(model.getContentBean()));
                }
            });
        } else if (model.getTemplateType() == TemplateType.STAR_ALBUM) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The path names the star whose album opens, and the bundle carries the
                    // content id of the clicked image under "extra_image_id".
                    bundle.putInt("extra_image_id", model.getContentBean().id);
                    NavigateManager.navigateTo(context(), "yuwan://detail/album/" + model.getContentBean().star.star.id
                            , bundle);
                }
            });
        }
        //歌手页周边
        else if (model.getTemplateType() == TemplateType.STAR_GOODS) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Star goods open the periphery URL from the content detail in the web screen.
                    NavigateManager.navigateToWeb(context(), model.getContentBean().detail.periphery.url);
                }
            });
        }
        //歌手页新闻
        else if (model.getTemplateType() == TemplateType.STAR_NEWS) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Star news shares the article detail route with topics.
                    NavigateManager.navigateTo(context(), "yuwan://detail/article/" + model.getContentBean().id);
                }
            });
        }
        //直播
        else if (model.getTemplateType() == TemplateType.MAIN_LIVE) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model.getRoomBean();
                }
            });
        }
        //直播 新手推荐
        else if (model.getTemplateType() == TemplateType.NEWBIE_CARD) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole room bean goes in the bundle as a Serializable under "extra_room",
                    // and the newbie route has no id in its path.
                    RoomBean roomBean = model.getRoomBean();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_room", roomBean);
                    NavigateManager.navigateTo(context(), "yuwan://newbie"
                            , bundle);
                }
            });
        }
        //商店
        else if(model.getTemplateType() == TemplateType.STORE_GOODS){
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product id is put in as a String extra, so id 15 becomes "15". The
                    // context comes from the view rather than from context().
                    ProductBean productBean = model.getProductBean();
                    Intent intent = new Intent(view().getContext(), DetailGoodActivity.class);
                    intent.putExtra("extra_id", "" + productBean.id);
                    view().getContext().startActivity(intent);
                }
            });
        }
        //favorite
        else if(model.getTemplateType() == TemplateType.MY_COLLECT){
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FavoriteBean favoriteBean = model.getFavoriteBean();
                    Intent intent = new Intent(view().getContext(), DetailGoodActivity.class);
                    // A favorite with no product still starts DetailGoodActivity, just without an
                    // "extra_id" extra.
                    if(favoriteBean.product != null)
                    intent.putExtra("extra_id", favoriteBean.product.id + "");
                    view().getContext().startActivity(intent);
                }
            });
        }
        else if(model.getTemplateType() == TemplateType.ORDER_PRODUCT){
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent aIntent = new Intent(view().getContext(), DetailGoodActivity.class);
                    // Order products open the product detail, keyed by the id of the ordered
                    // product as a String.
                    aIntent.putExtra("extra_id", model.getProductOrderBean().product.id + "");
                    view().getContext().startActivity(aIntent);
                }
            });
        }
        else if(model.getTemplateType() == TemplateType.ORDER_CROWD){
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The order detail route gets the order type "crowd" and the whole
                    // crowdfunding order bean. The path id comes from crowdfundingOrder, and this
                    // branch navigates with the application context.
                    bundle.putString("extra_order_type", "crowd");
                    bundle.putSerializable("extra_order_bean", model.getCrowdfundingOrderBean());
                    NavigateManager.navigateTo(GlobalConfig.getAppContext(), "yuwan://detail/order/" + model.getCrowdfundingOrderBean().crowdfundingOrder.getId(), bundle);
                }
            });
        }
        else if(model.getTemplateType() == TemplateType.ORDER_AUCTION){
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The auction version of the order route: type "auction", the auction order
                    // bean, and the id from auctionOrder, navigating with context().
                    bundle.putString("extra_order_type", "auction");
                    bundle.putSerializable("extra_order_bean", model.getAuctionOrderBean());
                    NavigateManager.navigateTo(context(), "yuwan://detail/order/" + model.getAuctionOrderBean().auctionOrder.getId(), bundle);
                }
            });
        }
        else if (model.getTemplateType() == TemplateType.TASK) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContentBean movieContentBean = model.getContentBean();
                    // Content with no detail but with a star opens the star page. Content with
                    // detail routes by type. With neither detail nor star, or with a type not
                    // listed below, the click does nothing.
                    if (movieContentBean.detail == null && movieContentBean.star != null) {
                        NavigateManager.navigateTo(context(), "yuwan://star/" + movieContentBean.star.star.id);
                    } else {
                        if (movieContentBean.detail != null) {
                            if (movieContentBean.type == ContentType.MOVIE) {
                                NavigateManager.navigateTo(context(), "yuwan://detail/movie/" + movieContentBean.id);
                            } else if (movieContentBean.type == ContentType.VIDEO) {
                                // Video tasks open the video URL in the web screen instead of a
                                // detail route.
                                NavigateManager.navigateToWeb(context(), movieContentBean.detail.video.url);
                            } else if (movieContentBean.type == ContentType.CALENDAR) {
                                NavigateManager.navigateTo(context(), "yuwan://detail/calendar/" + movieContentBean.id);
                            } else if (movieContentBean.type == ContentType.TV) {
                                NavigateManager.navigateTo(context(), "yuwan://detail/tv/" + movieContentBean.id);
                            } else if (movieContentBean.type == ContentType.ARTICLE ||
                                    movieContentBean.type == ContentType.NEWS ||
                                    movieContentBean.type == ContentType.TOWN ||
                                    movieContentBean.type == ContentType.TOPIC) {
                                // Article, news, town and topic content all share the article
                                // detail route.
                                NavigateManager.navigateTo(context(), "yuwan://detail/article/" + movieContentBean.id);
                            }
                        }
                    }
                }

            });
        } else if (model.getTemplateType() == TemplateType.ARTICLE_MUSIC || model.getTemplateType() == TemplateType.ARTICLE_VIDEO) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the first article item's URL only if the item list is non-empty and
                    // that URL is non-empty.
                    if (model.getContentBean().detail.article.articleItems != null
                            && model.getContentBean().detail.article.articleItems.size() > 0) {
                        ArticleItem articleItem = model.getContentBean().detail.article.articleItems.get(0);
                        if (!TextUtils.isEmpty(articleItem.url)) {
                            NavigateManager.navigateToWeb(context(), articleItem.url);
                        }
                    }
                }
            });
        } else if (model.getTemplateType() == TemplateType.CROWD) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getCrowdfundingBean() != null) {
                        NavigateManager.navigateTo(context(), String.format("yuwan://detail/crowdfunding/%1$d", model.getCrowdfundingBean().id));
                    }
                }
            });
        } else if (model.getTemplateType() == TemplateType.AUCTION) {
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getAuctionBean() != null) {
                        NavigateManager.navigateTo(context(), String.format("yuwan://detail/auction/%1$d", model.getAuctionBean().id));
                    }
                }
            });
        } else if (model.getTemplateType() == TemplateType.HOMEPAGE_FEED_BIG || model.getTemplateType() == TemplateType.HOMEPAGE_FEED_NORMAL) {
            // Read once at bind time and kept in a final local so the anonymous listener can use
            // it.
            final HomepageBean bean = model.getHomepageBean();
            view().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The click goes to login only when both hold: the auth value is empty and the
                    // URL contains the lottery host. Any other URL, or any URL once auth is set,
                    // opens in the web screen.
                    if (TextUtils.isEmpty(GlobalConfig.getAuth()) && !TextUtils.isEmpty(bean.url) && bean.url.contains("http://lottery.example")) {
                        //抽奖大转盘的链接在未登录时先跳转登录
                        NavigateManager.navigateTo(GlobalConfig.getAppContext(), "yuwan://user/login");
                    } else {
                        // Opens the feed URL with the application context rather than context().
                        NavigateManager.navigateToWeb(GlobalConfig.getAppContext(), bean.url);
                    }
                }
            });
        }
    }

    /**
     * Maps a content type to the star-page path segment. Movie, TV, book, music, article and any
     * unlisted type all give "work", so the result is never null. For example, IMAGE gives "album"
     * and PERIPHERY gives "goods".
     */
    private String getTypeForIntent(ContentBean contentBean) {
        String type;
        if (contentBean.type == ContentType.MOVIE
                || contentBean.type == ContentType.TV
                || contentBean.type == ContentType.BOOK
                || contentBean.type == ContentType.MUSIC
                || contentBean.type == ContentType.ARTICLE) {
            type = "work";
        } else if (contentBean.type == ContentType.VIDEO) {
            type = "video";
        } else if (contentBean.type == ContentType.LIVE) {
            type = "live";
        } else if (contentBean.type == ContentType.NEWS) {
            type = "news";
        } else if (contentBean.type == ContentType.PERIPHERY) {
            type = "goods";
        } else if (contentBean.type == ContentType.IMAGE) {
            type = "album";
        } else if (contentBean.type == ContentType.CALENDAR) {
            type = "calendar";
        } else {
            type = "work";
        }
        return type;
    }
}
