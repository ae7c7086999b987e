/*
 * Fills a detail screen for a TV item. bindData copies a ContentBean's tv record into the bound
 * header views, builds one row per cast member, splits the photos across two columns, and shows or
 * hides the play button and the description expander. Views are bound with ButterKnife in
 * onCreateView and released in onDestroyView, so bindData and the click handlers need a live view.
 * The cover tap, the share menu item and each photo tap pass a Bundle to NavigateManager or
 * ShareManager. These handlers read detailBean and detailId, which this class uses but does not
 * declare.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.text.Layout;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.DetailActivity;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.content.Image;
import com.velsania.yuwan.bean.content.StarItem;
import com.velsania.yuwan.bean.content.TV;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.share.ShareManager;
import com.velsania.yuwan.util.BitmapUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;
import com.velsania.yuwan.util.ViewUtil;

import java.util.ArrayList;

public class DetailTvFragment extends DetailContentBaseFragment {
    @BindView(R.id.cover)
    ImageView cover;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.director)
    TextView director;

    @BindView(R.id.main_actor)
    TextView mainActor;

    @BindView(R.id.type)
    TextView type;

    @BindView(R.id.first_show_date)
    TextView firstShowDate;

    @BindView(R.id.description)
    TextView description;

    /**
     * Holds the cast rows; it is cleared and refilled on every bindData call.
     */
    @BindView(R.id.actors)
    LinearLayout actors;

    /**
     * Even-indexed photos go here and odd-indexed ones go into albumRight, so the two columns
     * interleave.
     */
    @BindView(R.id.album_left)
    LinearLayout albumLeft;

    @BindView(R.id.album_right)
    LinearLayout albumRight;

    /**
     * Stays hidden until the posted layout check in bindData finds that the description's last
     * line is ellipsized; tapping it calls expandDescription.
     */
    @BindView(R.id.expand)
    TextView expand;

    @BindView(R.id.play_button)
    ImageView playButton;

    /**
     * Set by ButterKnife.bind in onCreateView and nulled in onDestroyView.
     */
    private Unbinder unbinder;

    @OnClick(R.id.cover_area)
    void playTv() {
        // Acts only when the tv record has a non-empty url; otherwise the tap is ignored.
        if (detailBean != null && detailBean.detail != null &&
                detailBean.detail.tv != null && !TextUtils.isEmpty(detailBean.detail.tv.url)) {

            Bundle bundle = new Bundle();
            // detailId is parsed to an int for the extra_id entry; a non-numeric detailId makes
            // parseInt throw NumberFormatException.
            bundle.putInt("extra_id", Integer.parseInt(detailId));
            NavigateManager.navigateTo(getContext(),
                    String.format("yuwan://web?url=%1$s", detailBean.detail.tv.url), bundle);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_detail_tv;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and click handlers to the view the base class returns, and
        // keeps the Unbinder so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset below stop a second onDestroyView from calling unbind
        // again, which ButterKnife rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Sharing needs both the tv record and the star name; if any link in that chain is null,
        // the item falls through to the base class.
        if (item.getItemId() == R.id.share && detailBean != null && detailBean.detail != null
                && detailBean.detail.tv != null && detailBean.star != null
                && detailBean.star.star != null) {
            Bundle extras = new Bundle();
            // The title is name-starName description, so name A, star B and description C give
            // "A-B C".
            extras.putString("extra_share_weibo_title", detailBean.detail.tv.name + "-"
                    + detailBean.star.star.name + " " + detailBean.detail.tv.description);
            // The cover drawable currently on screen is turned into bytes for the share thumbnail.
            extras.putByteArray("extra_share_bitmap",
                    BitmapUtil.drawableToByteArrayForWeixin(cover.getDrawable()));

            // Shares a detail-page address built from detailBean.id, with name-starName as the
            // title and the description as the text.
            ShareManager.getInstance().shareWebUrl(getContext(), detailBean.detail.tv.name + "-"
                            + detailBean.star.star.name, detailBean.detail.tv.description,
                    "http://www.app-site.example/detail/tv.html?id=" + detailBean.id, extras);
            
            // Returning true marks the menu event as consumed.
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void bindData(ContentBean content) {
        // Any exception below, such as content.detail or its tv being null or the host not being a
        // DetailActivity, is logged and ends binding early; views already set keep their values.
        try {
            TV tv = content.detail.tv;
            if (tv.cover != null) {
                GlideUtil.loadCover(tv.cover.url, cover);
            }

            if (tv.background != null) {
                // The background is loaded into the host activity's cover view, so this cast needs
                // the fragment to sit inside DetailActivity.
                DetailActivity detailActivity = (DetailActivity) getActivity();
                GlideUtil.loadCover(tv.background.url, detailActivity.getCoverView());
            }

            // Each text field is set only when its value is non-empty, so a missing value leaves
            // the layout's existing text.
            if (!TextUtils.isEmpty(tv.name)) {
                title.setText(tv.name);
            }

            if (!TextUtils.isEmpty(tv.directors)) {
                director.setText(tv.directors);
            }

            if (!TextUtils.isEmpty(tv.majorStar)) {
                mainActor.setText(tv.majorStar);
            }

            if (!TextUtils.isEmpty(tv.type)) {
                type.setText(tv.type);
            }

            // A preformatted date string comes first; otherwise a non-zero publishTime is
            // formatted with TimeUtil, and when both are absent the field is left untouched.
            if (!TextUtils.isEmpty(tv.publishTimeStr)) {
                firstShowDate.setText(tv.publishTimeStr);
            } else if (tv.publishTime != 0) {
                firstShowDate.setText(TimeUtil.formatPublishDate(tv.publishTime));
            }

            if (!TextUtils.isEmpty(tv.description)) {
                description.setText(tv.description);
                // Posting defers the check until the TextView has laid out the new text, when
                // getLayout can return a layout.
                description.post(new Runnable() {
                    @Override
                    public void run() {
                        Layout layout = description.getLayout();
                        if (layout != null) {
                            int lines = layout.getLineCount();
                            if(lines > 0) {
                                // A positive ellipsis count on the last line means the line limit
                                // cut the text, so the expander is offered.
                                if (layout.getEllipsisCount(lines - 1) > 0) {
                                    expand.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
            }

            // INVISIBLE rather than GONE keeps the button's space in the layout when there is
            // nothing to play.
            if (!TextUtils.isEmpty(tv.url)) {
                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.INVISIBLE);
            }

            // Clearing first lets bindData run again without duplicating rows.
            actors.removeAllViews();
            if (tv.starItems != null) {
                for (int i = 0; i < tv.starItems.size(); i++) {
                    StarItem starItem = tv.starItems.get(i);
                    View itemView = ViewUtil.inflate(getContext(), R.layout.list_subitem_actor);
                    actors.addView(itemView);

                    // This local cover shadows the fragment's cover field and refers to the actor
                    // row's image.
                    ImageView cover = (ImageView) itemView.findViewById(R.id.cover);
                    TextView actor = (TextView) itemView.findViewById(R.id.actor);
                    TextView role = (TextView) itemView.findViewById(R.id.role);
                    if (starItem.cover != null) {
                        GlideUtil.loadCover(starItem.cover.url, cover);
                    }

                    actor.setText(starItem.name);
                    // A role equal to the director label is shown as-is; any other role is wrapped
                    // by the role_format string.
                    if (TextUtils.equals(starItem.role, getString(R.string.role_director))) {
                        role.setText(starItem.role);
                    } else {
                        role.setText(getString(R.string.role_format, starItem.role));
                    }

                    // Spacers go only between rows, so three cast members give five children: row,
                    // blank, row, blank, row.
                    if (i != tv.starItems.size() - 1) {
                        View blankView = ViewUtil.inflate(getContext(), R.layout.list_subitem_blank);
                        actors.addView(blankView);
                    }
                }
            }

            albumLeft.removeAllViews();
            albumRight.removeAllViews();
            if (tv.photos != null) {
                // Every click listener shares one copy of all the photos, so the album always gets
                // the full set.
                final ArrayList<Image> photos = new ArrayList<>();
                photos.addAll(tv.photos);

                for (int i = 0; i < tv.photos.size(); i++) {
                    final Image photo = tv.photos.get(i);
                    ImageView itemView = (ImageView) ViewUtil.inflate(getContext(), R.layout.list_subitem_image);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Even indexes fill the left column and odd ones the right, so photos 0, 2 and
                    // 4 go left and 1 and 3 go right.
                    if (i % 2 == 0) {
                        // A spacer comes before every photo except the first one in its column.
                        if (albumLeft.getChildCount() > 0) {
                            View blankView = ViewUtil.inflate(getContext(), R.layout.list_subitem_blank);
                            albumLeft.addView(blankView);
                        }

                        // Scales the height to the column width and keeps the aspect ratio,
                        // multiplying before dividing for integer math: a 600x400 photo in a
                        // 300-pixel column gets 400*300/600 = 200. Without both dimensions the
                        // height stays WRAP_CONTENT.
                        if (photo.width > 0 && photo.height > 0) {
                            layoutParams.height = photo.height * albumLeft.getWidth() / photo.width;
                        }

                        itemView.setLayoutParams(layoutParams);
                        albumLeft.addView(itemView);
                    } else {
                        if (albumRight.getChildCount() > 0) {
                            View blankView = ViewUtil.inflate(getContext(), R.layout.list_subitem_blank);
                            albumRight.addView(blankView);
                        }

                        if (photo.width > 0 && photo.height > 0) {
                            layoutParams.height = photo.height * albumRight.getWidth() / photo.width;
                        }

                        itemView.setLayoutParams(layoutParams);
                        albumRight.addView(itemView);
                    }

                    GlideUtil.loadCover(photo.url, itemView);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle extra = new Bundle();
                            extra.putSerializable("extra_images", photos);
                            extra.putString("extra_image_url", photo.url);
                            // Opens the album route with the full photo list and the tapped
                            // photo's url.
                            NavigateManager.navigateTo(getContext(), "yuwan://detail/album/", extra);
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.e("DetailTvFragment", "bindData failed", e);
        }
    }

    @OnClick(R.id.expand)
    void expandDescription() {
        // Lifting the line limit shows the whole description; the expander is then set to GONE so
        // it frees its space.
        description.setMaxLines(Integer.MAX_VALUE);
        expand.setVisibility(View.GONE);
    }
}
