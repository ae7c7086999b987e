/*
 * Wraps one list item for display: a TemplateType, the beans supplied through ModelBuilder, a
 * timeline time and a SparseArray of extras. Callers build it with ModelBuilder, may then attach
 * extras by key, and read either a stored bean or a value derived from contentBean. Most derived
 * getters switch on contentBean.type and pick the matching detail sub-object. Some catch
 * exceptions and return a default; the rest dereference contentBean directly, so they need it set
 * and filled for the type they read.
 */
package com.velsania.yuwan.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.velsania.yuwan.bean.AuctionBean;
import com.velsania.yuwan.bean.AuctionOrderBean;
import com.velsania.yuwan.bean.CommentBean;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.ContentType;
import com.velsania.yuwan.bean.FavoriteBean;
import com.velsania.yuwan.bean.HomepageBean;
import com.velsania.yuwan.bean.OrderBean;
import com.velsania.yuwan.bean.ProductBean;
import com.velsania.yuwan.bean.ProductOrderBean;
import com.velsania.yuwan.bean.SystemMsg;
import com.velsania.yuwan.bean.TaskBean;
import com.velsania.yuwan.bean.UserPocketDetailBean;
import com.velsania.yuwan.bean.content.Image;
import com.velsania.yuwan.bean.crowdfunding.CrowdfundingBean;
import com.velsania.yuwan.bean.crowdfunding.CrowdfundingOrderBean;
import com.velsania.yuwan.bean.pojos.ChargeOrder;
import com.velsania.yuwan.live.bean.RoomBean;
import com.velsania.yuwan.util.PriceUtil;
import com.velsania.yuwan.util.TimeUtil;

/**
 * Extends the response BaseModel, so it inherits code, message and count, though getCount is
 * overridden below.
 */
public class Model extends BaseModel {
  /**
   * Keys for the extras array, from 1 to 10; inside this class only MODEL_EXTRA_IS_FIRST is read,
   * through isFirstInList.
   */
  public static final int MODEL_EXTRA_IS_FIRST = 1;
  public static final int MODEL_EXTRA_IS_LAST = 2;
  public static final int MODEL_EXTRA_ICON = 3;
  public static final int MODEL_EXTRA_TITLE = 4;
  public static final int MODEL_EXTRA_ITEMS = 5;
  public static final int MODEL_EXTRA_API = 6;
  public static final int MODEL_EXTRA_MORE_INTENT = 7;
  public static final int MODEL_EXTRA_IN_MANAGE = 8;
  public static final int MODEL_EXTRA_SELECTED = 9;
  public static final int MODEL_EXTRA_SHOW_DATE = 10;

  private TemplateType templateType;
  private ContentBean contentBean;
  private RoomBean roomBean;
  /**
   * Raw SparseArray, so getExtra returns Object and the caller must cast; it starts empty for
   * every Model because the builder carries no extras.
   */
  private final SparseArray extras = new SparseArray();
  /**
   * Set only through the builder; getTime below does not read it and derives its time from
   * contentBean instead.
   */
  private long timelineTime;

  private TaskBean taskBean;
  private ProductBean productBean;
  private CommentBean commentBean;
  private OrderBean orderBean;
  private CrowdfundingBean crowdfundingBean;
  private AuctionBean auctionBean;
  private FavoriteBean favoriteBean;
  private ProductOrderBean productOrderBean;
  private CrowdfundingOrderBean crowdfundingOrderBean;
  private AuctionOrderBean auctionOrderBean;
  private ChargeOrder chargeOrder;
  private UserPocketDetailBean userPocketDetailBean;
  private HomepageBean homepageBean;
  private SystemMsg systemMsg;

  /**
   * Private, so a Model is made only by ModelBuilder.build; each field is copied by reference, and
   * any bean not set on the builder stays null.
   */
  private Model(ModelBuilder modelBuilder) {
    this.contentBean = modelBuilder.contentBean;
    this.roomBean = modelBuilder.roomBean;
    this.templateType = modelBuilder.templateType;
    this.timelineTime = modelBuilder.timelineTime;
    this.taskBean = modelBuilder.taskBean;
    this.productBean = modelBuilder.productBean;
    this.commentBean = modelBuilder.commentBean;
    this.orderBean = modelBuilder.orderBean;
    this.crowdfundingBean = modelBuilder.crowdfundingBean;
    this.auctionBean = modelBuilder.auctionBean;
    this.favoriteBean = modelBuilder.favoriteBean;
    this.productOrderBean = modelBuilder.productOrderBean;
    this.crowdfundingOrderBean = modelBuilder.crowdfundingOrderBean;
    this.auctionOrderBean = modelBuilder.auctionOrderBean;
    this.chargeOrder = modelBuilder.chargeOrder;
    this.userPocketDetailBean = modelBuilder.userPocketDetailBean;
    this.homepageBean = modelBuilder.homepageBean;
    this.systemMsg = modelBuilder.systemMsg;
  }

  /**
   * Fluent builder: each setter stores its argument and returns this, so calls chain and a later
   * call for the same field overwrites an earlier one. Calling build twice gives two Models
   * sharing the same bean objects.
   */
  public static class ModelBuilder {
    private ContentBean contentBean;
    private RoomBean roomBean;
    private TemplateType templateType;
    private long timelineTime;
    private TaskBean taskBean;
    private ProductBean productBean;
    private CommentBean commentBean;
    private OrderBean orderBean;
    private CrowdfundingBean crowdfundingBean;
    private AuctionBean auctionBean;
    private FavoriteBean favoriteBean;
    private ProductOrderBean productOrderBean;
    private CrowdfundingOrderBean crowdfundingOrderBean;
    private AuctionOrderBean auctionOrderBean;
    private ChargeOrder chargeOrder;
    private UserPocketDetailBean userPocketDetailBean;
    private HomepageBean homepageBean;
    private SystemMsg systemMsg;

    public ModelBuilder contentBean(ContentBean contentBean) {
      this.contentBean = contentBean;
      return this;
    }

    public ModelBuilder templateType(TemplateType type) {
      this.templateType = type;
      return this;
    }

    public ModelBuilder timelineTime(long time) {
      timelineTime = time;
      return this;
    }

    public ModelBuilder roomBean(RoomBean bean) {
      this.roomBean = bean;
      return this;
    }

    public ModelBuilder taskBean(TaskBean taskBean) {
      this.taskBean = taskBean;
      return this;
    }

    public ModelBuilder productBean(ProductBean productBean) {
      this.productBean = productBean;
      return this;
    }

    public ModelBuilder commentBean(CommentBean commentBean) {
      this.commentBean = commentBean;
      return this;
    }

    public ModelBuilder orderBean(OrderBean orderBean) {
      this.orderBean = orderBean;
      return this;
    }

    public ModelBuilder crowdfundingBean(CrowdfundingBean crowdfundingBean) {
      this.crowdfundingBean = crowdfundingBean;
      return this;
    }

    public ModelBuilder auctionBean(AuctionBean auctionBean) {
      this.auctionBean = auctionBean;
      return this;
    }

    public ModelBuilder favoriteBean(FavoriteBean favoriteBean) {
      this.favoriteBean = favoriteBean;
      return this;
    }

    public ModelBuilder productOrderBean(ProductOrderBean productOrderBean) {
      this.productOrderBean = productOrderBean;
      return this;
    }

    public ModelBuilder crowdfundingOrderBean(CrowdfundingOrderBean crowdfundingOrderBean) {
      this.crowdfundingOrderBean = crowdfundingOrderBean;
      return this;
    }

    public ModelBuilder auctionOrderBean(AuctionOrderBean auctionOrderBean) {
      this.auctionOrderBean = auctionOrderBean;
      return this;
    }

    public ModelBuilder chargeOrder(ChargeOrder chargeOrder) {
      this.chargeOrder = chargeOrder;
      return this;
    }

    public ModelBuilder userPocketDetailBean(UserPocketDetailBean userPocketDetailBean) {
      this.userPocketDetailBean = userPocketDetailBean;
      return this;
    }

    public ModelBuilder homepageBean(HomepageBean homepageBean) {
      this.homepageBean = homepageBean;
      return this;
    }

    /**
     * Named systemBean but fills systemMsg, which getSystemMsg returns.
     */
    public ModelBuilder systemBean(SystemMsg systemMsg) {
      this.systemMsg = systemMsg;
      return this;
    }

    public Model build() {
      return new Model(this);
    }
  }

  public TemplateType getTemplateType() {
    return templateType;
  }

  /**
   * Returns null for a key never put or already removed.
   */
  public Object getExtra(int key) {
    return extras.get(key);
  }

  /**
   * SparseArray.append is fastest when the key exceeds all present keys; for an existing key it
   * replaces the value, so each key holds at most one extra.
   */
  public void putExtra(int key, Object extra) {
    extras.append(key, extra);
  }

  /**
   * Treats a missing MODEL_EXTRA_IS_FIRST as false; a value under that key that is not a Boolean
   * makes the cast throw ClassCastException.
   */
  public boolean isFirstInList() {
    return getExtra(MODEL_EXTRA_IS_FIRST) != null
        ? (boolean) getExtra(MODEL_EXTRA_IS_FIRST)
        : false;
  }

  public void removeExtra(int key) {
    extras.remove(key);
  }

  public long getTimelineTime() {
    return timelineTime;
  }

  public ContentBean getContentBean() {
    return contentBean;
  }

  public TaskBean getTaskBean() {
    return taskBean;
  }

  public ProductBean getProductBean() {
    return productBean;
  }

  public RoomBean getRoomBean() {
    return roomBean;
  }

  public CommentBean getCommentBean() {
    return commentBean;
  }

  public OrderBean getOrderBean() {
    return orderBean;
  }

  public CrowdfundingBean getCrowdfundingBean() {
    return crowdfundingBean;
  }

  public FavoriteBean getFavoriteBean() {
    return favoriteBean;
  }

  public AuctionBean getAuctionBean() {
    return auctionBean;
  }

  public ProductOrderBean getProductOrderBean() {
    return productOrderBean;
  }

  public CrowdfundingOrderBean getCrowdfundingOrderBean() {
    return crowdfundingOrderBean;
  }

  public AuctionOrderBean getAuctionOrderBean() {
    return auctionOrderBean;
  }

  public ChargeOrder getChargeOrder() {
    return chargeOrder;
  }

  public SystemMsg getSystemMsg() {
    return systemMsg;
  }

  public UserPocketDetailBean getUserPocketDetailBean() {
    return userPocketDetailBean;
  }

  public HomepageBean getHomepageBean() {
    return homepageBean;
  }

  /**
   * ARTICLE, NEWS, TOWN and TOPIC all share detail.article.cover, IMAGE returns detail.image
   * itself, and LIVE or any unlisted type yields null. A null contentBean or missing detail
   * sub-object is caught inside the try, its stack trace printed, and null returned.
   */
  public Image getCover() {
    Image object = null;
    try {
      if (contentBean.type == ContentType.MOVIE) {
        object = contentBean.detail.movie.cover;
      } else if (contentBean.type == ContentType.IMAGE) {
        object = contentBean.detail.image;
      } else if (contentBean.type == ContentType.VIDEO) {
        object = contentBean.detail.video.cover;
      } else if (contentBean.type == ContentType.MUSIC) {
        object = contentBean.detail.music.cover;
      } else if (contentBean.type == ContentType.CALENDAR) {
        object = contentBean.detail.calendar.thumbnail;
      } else if (contentBean.type == ContentType.BOOK) {
        object = contentBean.detail.book.cover;
      } else if (contentBean.type == ContentType.TV) {
        object = contentBean.detail.tv.cover;
      } else if (contentBean.type == ContentType.ARTICLE) {
        object = contentBean.detail.article.cover;
      } else if (contentBean.type == ContentType.NEWS) {
        object = contentBean.detail.article.cover;
      } else if (contentBean.type == ContentType.PERIPHERY) {
        object = contentBean.detail.periphery.cover;
      } else if (contentBean.type == ContentType.TOWN) {
        object = contentBean.detail.article.cover;
      } else if (contentBean.type == ContentType.TOPIC) {
        object = contentBean.detail.article.cover;
      } else if (contentBean.type == ContentType.LIVE) {

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return object;
  }

  /**
   * Only the four article-like types have a thumbnail; every other type, and any exception such as
   * a null detail.article, gives null.
   */
  public Image getThumbnail() {
    Image object = null;
    try {
      if (contentBean.type == ContentType.NEWS
          || contentBean.type == ContentType.TOWN
          || contentBean.type == ContentType.ARTICLE
          || contentBean.type == ContentType.TOPIC) {
        object = contentBean.detail.article.thumbnail;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return object;
  }

  /**
   * Unlike getCover there is no try, so a null contentBean or a VIDEO without detail.video throws
   * NullPointerException. Other types give an empty string; a null url comes back as null.
   */
  public String getVideoWebUrl() {
    String object = "";
    if (contentBean.type == ContentType.VIDEO) {
      object = contentBean.detail.video.url;
    }
    return object;
  }

  /**
   * IMAGE, LIVE, unlisted types and any exception give an empty string; a matched field that is
   * itself null is returned as null, not empty.
   */
  public String getTitle() {
    String object = "";
    try {
      if (contentBean.type == ContentType.MOVIE) {
        object = contentBean.detail.movie.name;
      } else if (contentBean.type == ContentType.IMAGE) {
        object = "";
      } else if (contentBean.type == ContentType.VIDEO) {
        object = contentBean.detail.video.title;
      } else if (contentBean.type == ContentType.MUSIC) {
        object = contentBean.detail.music.name;
      } else if (contentBean.type == ContentType.CALENDAR) {
        object = contentBean.detail.calendar.title;
      } else if (contentBean.type == ContentType.BOOK) {
        object = contentBean.detail.book.name;
      } else if (contentBean.type == ContentType.TV) {
        object = contentBean.detail.tv.name;
      } else if (contentBean.type == ContentType.ARTICLE) {
        object = contentBean.detail.article.title;
      } else if (contentBean.type == ContentType.NEWS) {
        object = contentBean.detail.article.title;
      } else if (contentBean.type == ContentType.PERIPHERY) {
        object = contentBean.detail.periphery.name;
      } else if (contentBean.type == ContentType.TOWN) {
        object = contentBean.detail.article.title;
      } else if (contentBean.type == ContentType.TOPIC) {
        object = contentBean.detail.article.title;
      } else if (contentBean.type == ContentType.LIVE) {
        object = "";
      }
    } catch (Exception e) {
      object = "";
    }
    return object;
  }

  /**
   * Unlisted types and any exception give 0. For VIDEO a zero video.time falls back to createTime:
   * time 0 with createTime 1500 returns 1500, while time 0 with createTime 0 returns 0.
   */
  public long getTime() {
    long object = 0;
    try {
      if (contentBean.type == ContentType.VIDEO) {
        object = contentBean.detail.video.time;
        if (contentBean.detail.video.time == 0 && contentBean.createTime != 0) {
          object = contentBean.createTime;
        }
      } else if (contentBean.type == ContentType.CALENDAR) {
        object = contentBean.detail.calendar.time;
      } else if (contentBean.type == ContentType.NEWS
          || contentBean.type == ContentType.ARTICLE
          || contentBean.type == ContentType.TOWN
          || contentBean.type == ContentType.TOPIC) {
        object = contentBean.detail.article.time;
      } else if (contentBean.type == ContentType.MUSIC) {
        object = contentBean.detail.music.time;
      }
    } catch (Exception e) {
      object = 0;
    }
    return object;
  }

  /**
   * Only VIDEO and NEWS yield a source; ARTICLE, TOWN and TOPIC give an empty string here though
   * getAuthor reads the same article.from for them. There is no guard, so contentBean must be set.
   */
  public String getSource() {
    String object = "";
    if (contentBean.type == ContentType.VIDEO) {
      object = contentBean.detail.video.from;
    } else if (contentBean.type == ContentType.NEWS) {
      object = contentBean.detail.article.from;
    }
    return object;
  }

  /**
   * LIVE reads star.star.avatar without a null check, so a LIVE item needs its star filled.
   * Article-like types prefer a non-empty fromImage.url and fall back to the star avatar; other
   * types use the star avatar when present, else an empty string.
   */
  public String getAvatar() {
    String object = "";
    if (contentBean.type == ContentType.LIVE) {
      object = contentBean.star.star.avatar;
    } else if (contentBean.type == ContentType.ARTICLE
        || contentBean.type == ContentType.NEWS
        || contentBean.type == ContentType.TOWN
        || contentBean.type == ContentType.TOPIC) {
      if (contentBean.detail != null
          && contentBean.detail.article != null
          && contentBean.detail.article.fromImage != null
          && !TextUtils.isEmpty(contentBean.detail.article.fromImage.url)) {
        object = contentBean.detail.article.fromImage.url;
      } else if (contentBean.star != null && contentBean.star.star != null) {
        object = contentBean.star.star.avatar;
      }
    } else if (contentBean.star != null && contentBean.star.star != null) {
      object = contentBean.star.star.avatar;
    }
    return object;
  }

  /**
   * Same split as getAvatar: LIVE is unguarded, while other types return an empty string when star
   * or star.star is null.
   */
  public String getName() {
    String object = "";
    if (contentBean.type == ContentType.LIVE) {
      object = contentBean.star.star.name;
    } else if (contentBean.star != null && contentBean.star.star != null) {
      object = contentBean.star.star.name;
    }
    return object;
  }

  /**
   * Fixed text for LIVE and empty otherwise; only contentBean.type is read.
   */
  public String getStatus() {
    String object = "";
    if (contentBean.type == ContentType.LIVE) {
      object = "LIVING";
    }
    return object;
  }

  /**
   * Overrides BaseModel.getCount, so the inherited count field is never returned through a Model:
   * LIVE items report 5800 and all others 0.
   */
  @Override
  public int getCount() {
    int object = 0;
    if (contentBean.type == ContentType.LIVE) {
      object = 5800;
    }
    return object;
  }

  /**
   * LIVE reports fixed text; CALENDAR reads its address, and an exception such as a null calendar
   * becomes an empty string.
   */
  public String getLocation() {
    String object = "";
    try {
      if (contentBean.type == ContentType.LIVE) {
        object = "BEIJING";
      } else if (contentBean.type == ContentType.CALENDAR) {
        object = contentBean.detail.calendar.address;
      }
    } catch (Exception e) {
      object = "";
    }
    return object;
  }

  /**
   * Always returns an empty string, as getGoal, getText and getHtml do.
   */
  public String getAction() {
    String object = "";
    return object;
  }

  public String getGoal() {
    String object = "";
    return object;
  }

  /**
   * MALE maps to 0 and FEMALE to 1; a missing star, an empty gender or any other text also gives
   * 0, which cannot be told apart from MALE.
   */
  public int getGender() {
    int object = 0;
    if (contentBean.star != null
        && contentBean.star.star != null
        && !TextUtils.isEmpty(contentBean.star.star.gender)) {
      if (TextUtils.equals(contentBean.star.star.gender, "MALE")) {
        object = 0;
      } else if (TextUtils.equals(contentBean.star.star.gender, "FEMALE")) {
        object = 1;
      }
    }
    return object;
  }

  /**
   * MOVIE and TV only; for those types detail.movie or detail.tv must be non-null or this throws.
   */
  public String getDirector() {
    String object = "";
    if (contentBean.type == ContentType.MOVIE) {
      object = contentBean.detail.movie.directors;
    } else if (contentBean.type == ContentType.TV) {
      object = contentBean.detail.tv.directors;
    }
    return object;
  }

  /**
   * Prefers the ready-made publishTimeStr; only when it is null or empty is the publishTime number
   * formatted through TimeUtil. Other types give an empty string.
   */
  public String getReleaseDate() {
    String object = "";
    if (contentBean.type == ContentType.MOVIE) {
      if (!TextUtils.isEmpty(contentBean.detail.movie.publishTimeStr)) {
        object = contentBean.detail.movie.publishTimeStr;
      } else {
        object = TimeUtil.formatPublishDate(contentBean.detail.movie.publishTime);
      }
    }
    return object;
  }

  public String getMainActor() {
    String object = "";
    if (contentBean.type == ContentType.MOVIE) {
      object = contentBean.detail.movie.majorStar;
    } else if (contentBean.type == ContentType.TV) {
      object = contentBean.detail.tv.majorStar;
    }
    return object;
  }

  /**
   * Same rule as getReleaseDate, applied to TV and its detail.tv fields.
   */
  public String getFirstShowDate() {
    String object = "";
    if (contentBean.type == ContentType.TV) {
      if (!TextUtils.isEmpty(contentBean.detail.tv.publishTimeStr)) {
        object = contentBean.detail.tv.publishTimeStr;
      } else {
        object = TimeUtil.formatPublishDate(contentBean.detail.tv.publishTime);
      }
    }
    return object;
  }

  /**
   * Returns the type text stored in the movie or tv detail, not contentBean.type itself.
   */
  public String getType() {
    String object = "";
    if (contentBean.type == ContentType.MOVIE) {
      object = contentBean.detail.movie.type;
    } else if (contentBean.type == ContentType.TV) {
      object = contentBean.detail.tv.type;
    }
    return object;
  }

  /**
   * Only PERIPHERY has a price, formatted by PriceUtil from detail.periphery.price.
   */
  public String getPrice() {
    String object = "";
    if (contentBean.type == ContentType.PERIPHERY) {
      object = PriceUtil.formatPrice(contentBean.detail.periphery.price);
    }
    return object;
  }

  /**
   * BOOK gives its author; the four article-like types reuse article.from, the field getSource
   * shows only for NEWS.
   */
  public String getAuthor() {
    String object = "";
    if (contentBean.type == ContentType.BOOK) {
      object = contentBean.detail.book.author;
    } else if (contentBean.type == ContentType.NEWS
        || contentBean.type == ContentType.ARTICLE
        || contentBean.type == ContentType.TOWN
        || contentBean.type == ContentType.TOPIC) {
      object = contentBean.detail.article.from;
    }
    return object;
  }

  public String getText() {
    String object = "";
    return object;
  }

  public String getCompany() {
    String object = "";
    if (contentBean.type == ContentType.MUSIC) {
      object = contentBean.detail.music.company;
    }
    return object;
  }

  /**
   * Reads the star's description for every type, empty when star or star.star is null.
   */
  public String getDescription() {
    String object = "";
    if (contentBean.star != null && contentBean.star.star != null) {
      object = contentBean.star.star.description;
    }
    return object;
  }

  public String getHtml() {
    String object = "";
    return object;
  }
}
