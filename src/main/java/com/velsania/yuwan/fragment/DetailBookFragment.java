/*
 * Shows a book content item. The inherited load fills title, author, publisher, price, year,
 * description and outline, and loads the book background into the host activity's cover view.
 * After that load starts, a second request fetches the stars linked to the content id and builds
 * one card per star. Each card has an avatar that opens the star page and a follow toggle that
 * posts the new state; the card changes only when the server confirms. A shop menu item opens the
 * book's purchase url when one is present.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.DetailActivity;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.ContentType;
import com.velsania.yuwan.bean.StarBean;
import com.velsania.yuwan.bean.content.Book;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.PriceUtil;
import com.velsania.yuwan.util.TimeUtil;
import com.velsania.yuwan.util.ViewUtil;

public class DetailBookFragment extends DetailContentBaseFragment {

  @BindView(R.id.scroll)
  ScrollView scrollView;
  @BindView(R.id.header)
  RelativeLayout header;
  @BindView(R.id.thumbnail)
  ImageView thumbnail;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.author)
  TextView author;
  @BindView(R.id.publisher)
  TextView publisher;
  @BindView(R.id.price)
  TextView price;
  @BindView(R.id.publish_year)
  TextView publishYear;
  @BindView(R.id.content)
  LinearLayout content;
  @BindView(R.id.description)
  TextView description;
  @BindView(R.id.outline)
  TextView outline;

  /**
   * Made visible only when the star request returns at least one star.
   */
  @BindView(R.id.star_panel)
  RelativeLayout starPanel;
  @BindView(R.id.star_container)
  LinearLayout starContainer;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_detail_book;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding happens right after the base class inflates the layout, so the bound fields are null
    // until onCreateView has returned.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handled only when the loaded bean is a book with a non-empty url; otherwise the item goes to
    // the superclass handler.
    if (item.getItemId() == R.id.shop && detailBean != null && detailBean.type == ContentType.BOOK && !TextUtils.isEmpty(detailBean.detail.book.url)) {
      // 跳转图书购买
      NavigateManager.navigateToWeb(getContext(), detailBean.detail.book.url);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void bindData(ContentBean contentBean) {
    try {
      // A missing detail or book throws here, and the catch below ends binding quietly at that
      // point.
      Book book = contentBean.detail.book;
      // The thumbnail is preferred and the cover is used only when there is no thumbnail; with
      // neither, the image view keeps what it already showed.
      if (book.thumbnail != null) {
        GlideUtil.loadCover(book.thumbnail.url, thumbnail);
      } else {
        if (book.cover != null) {
          GlideUtil.loadCover(book.cover.url, thumbnail);
        }
      }
      if (book.background != null) {
        // The cast requires the host activity to be a DetailActivity.
        DetailActivity activity = (DetailActivity) getActivity();
        GlideUtil.loadBookCover(getContext(), book.background.url, activity.getCoverView());
      }
      // Empty values are skipped so the layout's default text stays in place.
      if (!TextUtils.isEmpty(book.name)) {
        title.setText(book.name);
      }
      if (!TextUtils.isEmpty(book.author)) {
        author.setText(book.author);
      }
      if (!TextUtils.isEmpty(book.publisher)) {
        publisher.setText(book.publisher);
      }
      if (book.price != null) {
        price.setText(PriceUtil.formatPrice(book.price));
      }
      // A publish time of 0 is treated as unknown and leaves the year text unchanged.
      if (book.publishTime != 0) {
        publishYear.setText(TimeUtil.formatPublishDate(book.publishTime));
      }
      if (!TextUtils.isEmpty(book.description)) {
        description.setText(book.description);
      }
      if (book.outline != null) {
        // Each outline entry is followed by a newline, so ["A", "B"] becomes "A\nB\n", including a
        // trailing newline.
        StringBuilder outlineBuilder = new StringBuilder();
        for (String line : book.outline) {
          outlineBuilder.append(line).append("\n");
        }
        outline.setText(outlineBuilder.toString());
      }
    } catch (Exception e) {
    }
  }

  @Override
  protected void startLoad() {
    // The detail request starts first; the star request below does not depend on it, and the two
    // may finish in either order.
    super.startLoad();
    // An id of 0 skips the star request; parseInt throws on a null or non-numeric id, so detailId
    // must hold a decimal integer here.
    if (Integer.parseInt(detailId) != 0) {
      // 获取明星列表
      RequestBuilder<ListModel<StarBean>> builder = new RequestBuilder<ListModel<StarBean>>();
      builder.method(Request.Method.GET)
              .url(YuwanApi.STARS_BY_CONTENTID)
              .param("contentId", String.valueOf(Integer.parseInt(detailId)))
              .type(new TypeToken<ListModel<StarBean>>() {
              }.getType())
              .listener(new Response.Listener<ListModel<StarBean>>() {
                @Override
                public void onResponse(ListModel<StarBean> response) {
                  if (isAdded()) {
                    // Only a successful, non-empty list shows the panel; an empty or failed reply
                    // leaves the panel as laid out.
                    if (response != null && response.getCode() == 0 && response.getData() != null && response.getData().size() > 0) {
                      starPanel.setVisibility(View.VISIBLE);
                      // Cleared first so a repeated load replaces the cards instead of adding
                      // more.
                      starContainer.removeAllViews();
                      for (final StarBean starBean : response.getData()) {
                        View starItemView = ViewUtil.inflate(getContext(), R.layout.card_item_video_star);
                        final ImageView avatar = (ImageView) starItemView.findViewById(R.id.avatar);
                        final TextView followButton = (TextView) starItemView.findViewById(R.id.follow_button);
                        GlideUtil.loadAvatar(getContext(), starBean.star.avatar, avatar);
                        // The selected state mirrors the subscription flag, so the button's style
                        // matches its text.
                        followButton.setSelected(starBean.isSubscribe);
                        followButton.setText(starBean.isSubscribe ? R.string.followed : R.string.video_follow);
                        starContainer.addView(starItemView);
                        avatar.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {
                            // The star page is opened through the app's own scheme, using the star
                            // id.
                            NavigateManager.navigateTo(getContext(), "yuwan://star/" + starBean.star.id);
                          }
                        });
                        followButton.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {
                            // An empty auth value means the user is not logged in, so the login
                            // page opens and no request is sent.
                            if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
                              // 未登录，跳转到登录界面
                              NavigateManager.navigateTo(getContext(), "yuwan://user/login");
                            } else {
                              // 已登录
                              RequestBuilder<ContentModel<Boolean>> followRequest = new RequestBuilder<ContentModel<Boolean>>();
                              followRequest.method(Request.Method.POST).type(new TypeToken<ContentModel<Boolean>>() {
                              }.getType())
                                      .url(YuwanApi.SUBSCRIBE_SUBSCRIBE)
                                      .param("starId", String.valueOf(starBean.star.id))
                                      .param("isSubscribe", String.valueOf(!starBean.isSubscribe))
                                      .listener(new Response.Listener<ContentModel<Boolean>>() {
                                        @Override
                                        public void onResponse(ContentModel<Boolean> response) {
                                          if (isAdded()) {
                                            // Success requires code 0 and a data value of true; a
                                            // false data value gets the same failure toast as a
                                            // network error.
                                            if (response == null || response.getCode() != 0 || response.getData() == null || !response.getData()) {
                                              toast(R.string.star_toast_follow_failed, true);
                                            } else {
                                              // 成功
                                              starBean.isSubscribe = !starBean.isSubscribe;
                                              followButton.setSelected(starBean.isSubscribe);
                                              followButton.setText(starBean.isSubscribe ? R.string.followed : R.string.follow);
                                            }
                                          }
                                        }
                                      }).errorListener(new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                  if (isAdded()) {
                                    toast(R.string.star_toast_follow_failed, true);
                                  }
                                }
                              }).submit();
                            }
                          }
                        });
                      }
                    }
                  }
                }
              }).errorListener(new Response.ErrorListener() {
        // Star list failures are ignored, and the book details still show.
        @Override
        public void onErrorResponse(VolleyError error) {
          // 忽略明星列表获取失败
        }
      }).submit();
    }
  }
}
