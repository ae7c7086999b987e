/*
 * Shows a calendar event item. The inherited load fills the title, address, description, time
 * text, join info and a row of guest cards, and loads the event background into the host
 * activity's cover view. Tapping a guest avatar looks the guest up by name and opens that star's
 * page if one is found. A share menu item puts formatted titles and the current cover image into a
 * bundle, then passes them to the share manager along with the event's title, description and a
 * web page address carrying the item id.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velsania.yuwan.bean.StarBean;
import com.velsania.yuwan.bean.content.Calendar;
import com.velsania.yuwan.bean.content.StarItem;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.share.ShareManager;
import com.velsania.yuwan.util.BitmapUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;
import com.velsania.yuwan.util.ViewUtil;

public class DetailCalendarFragment extends DetailContentBaseFragment {

  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.time)
  TextView time;
  @BindView(R.id.location)
  TextView location;
  @BindView(R.id.information)
  TextView information;
  @BindView(R.id.guests)
  LinearLayout guests;
  @BindView(R.id.participate)
  TextView participate;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_detail_calendar;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Sharing needs a loaded bean; before the load finishes, the item goes to the superclass
    // handler.
    if (item.getItemId() == R.id.share && detailBean != null) {
      Bundle bundle = new Bundle();
      // The first format supplies two of the share titles, and the second format supplies the
      // third.
      String qqTitle = getString(R.string.share_calendar_title_format1, detailBean.detail.calendar.title);
      String weiboContent = getString(R.string.share_calendar_title_format2, detailBean.detail.calendar.title);
      bundle.putString("extra_share_qq_title", qqTitle);
      bundle.putString("extra_share_weixin_title", qqTitle);
      bundle.putString("extra_share_weibo_title", weiboContent);
      // The image comes from the cover view's current drawable at tap time, not from the bean.
      bundle.putByteArray("extra_share_bitmap", getCoverBytes());
      ShareManager.getInstance().shareWebUrl(getContext(), detailBean.detail.calendar.title, detailBean.detail.calendar.description,
              "http://www.app-site.example/detail/calendar.html?id=" + detailBean.id, bundle);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Converts the host DetailActivity's cover drawable to bytes with the bitmap helper used for
   * sharing.
   */
  private byte[] getCoverBytes() {
    DetailActivity activity = (DetailActivity) getActivity();
    return BitmapUtil.drawableToByteArrayForWeixin(activity.getCoverView().getDrawable());
  }

  @Override
  protected void bindData(ContentBean contentBean) {
    try {
      Calendar calendar = contentBean.detail.calendar;
      if (calendar.background != null) {
        DetailActivity activity = (DetailActivity) getActivity();
        GlideUtil.loadCover(calendar.background.url, activity.getCoverView());
      }
      if (!TextUtils.isEmpty(calendar.title)) {
        title.setText(calendar.title);
      }
      if (!TextUtils.isEmpty(calendar.address)) {
        location.setText(calendar.address);
      }
      if (!TextUtils.isEmpty(calendar.description)) {
        information.setText(calendar.description);
      }
      // Preformatted text wins: dateStr "D" with timeStr "T" gives "D T", and with timeStr empty
      // the result is just "D".
      if (!TextUtils.isEmpty(calendar.dateStr)) {
        StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(calendar.dateStr);
        if (!TextUtils.isEmpty(calendar.timeStr)) {
          timeBuilder.append(" ").append(calendar.timeStr);
        }
        time.setText(timeBuilder.toString());
      } else {
        // Without dateStr, the raw time is formatted twice, once as a date and once as a time, and
        // the two are joined by a space.
        time.setText(TimeUtil.formatPublishDate(calendar.time) + " " + TimeUtil.formatTime(calendar.time));
      }
      // Cleared before adding so that rebinding does not duplicate the guest cards.
      guests.removeAllViews();
      if (calendar.guests != null) {
        for (final StarItem starItem : calendar.guests) {
          View guestItem = ViewUtil.inflate(getContext(), R.layout.list_item_guest);
          guests.addView(guestItem);
          ImageView guestAvatar = (ImageView) guestItem.findViewById(R.id.avatar);
          TextView guestName = (TextView) guestItem.findViewById(R.id.name);
          // A guest without a cover keeps the layout's default avatar.
          if (starItem.cover != null) {
            GlideUtil.loadCover(starItem.cover.url, guestAvatar);
          }
          if (!TextUtils.isEmpty(starItem.name)) {
            guestName.setText(starItem.name);
          }
          guestAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Each listener captures its own starItem, so every avatar looks up its own guest's
              // name.
              tryNavigateToStar(starItem.name);
            }
          });
        }
      }
      if (!TextUtils.isEmpty(calendar.joinInfo)) {
        participate.setText(calendar.joinInfo);
      }
    } catch (Exception e) {
      // A failure stops binding at that point; it is logged, and fields not yet reached keep their
      // layout values.
      Log.e("DetailCalendarFragment", "Failed to bind calendar detail", e);
    }
  }

  /**
   * Looks up a star by name with a POST and opens its page only on a successful reply with data;
   * errors and misses do nothing visible.
   */
  private void tryNavigateToStar(String starName) {
    RequestBuilder<ContentModel<StarBean>> builder = new RequestBuilder<ContentModel<StarBean>>();
    builder.method(Request.Method.POST).url(YuwanApi.STAR_BY_NAME)
            .type(new TypeToken<ContentModel<StarBean>>() {
            }.getType())
            .param("name", starName)
            .listener(new Response.Listener<ContentModel<StarBean>>() {
              @Override
              public void onResponse(ContentModel<StarBean> response) {
                // isAdded is checked so that a reply arriving after detach does not try to
                // navigate.
                if (isAdded() && response != null && response.getCode() == 0 && response.getData() != null) {
                  NavigateManager.navigateTo(getContext(), "yuwan://star/" + response.getData().star.id);
                }
              }
            }).errorListener(new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
      }
    }).submit();
  }
}
