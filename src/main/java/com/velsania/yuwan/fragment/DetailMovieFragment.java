/*
 * Shows a movie's detail screen. bindData copies a ContentBean's movie into the bound views,
 * builds actor rows and a two-column photo album by inflating item layouts, and loads a header
 * image into the hosting DetailActivity. The view fields are filled by ButterKnife.bind in
 * onCreateView, so they can only be used after that call. A tap on the cover area opens the movie
 * url through NavigateManager. The share menu item hands the title, description, cover bitmap and
 * a page link to ShareManager. The expand label lifts the description's line limit once the
 * description turns out to be cut off.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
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

import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.DetailActivity;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.content.Image;
import com.velsania.yuwan.bean.content.Movie;
import com.velsania.yuwan.bean.content.StarItem;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.share.ShareManager;
import com.velsania.yuwan.util.BitmapUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;
import com.velsania.yuwan.util.ViewUtil;

import java.util.ArrayList;

/**
 * detailBean and detailId are not declared in this class, which only reads them and never assigns
 * them.
 */
public class DetailMovieFragment extends DetailContentBaseFragment {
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

    @BindView(R.id.release_date)
    TextView releaseDate;

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.actors)
    LinearLayout actors;

    @BindView(R.id.album_left)
    LinearLayout albumLeft;

    @BindView(R.id.album_right)
    LinearLayout albumRight;

    /**
     * Hidden until the posted check in bindData finds the last description line ellipsized;
     * expandDescription hides it again.
     */
    @BindView(R.id.expand)
    TextView expand;

    /**
     * Shown only when the movie has a url, the same condition playMovie checks before it
     * navigates.
     */
    @BindView(R.id.play_button)
    ImageView playButton;

    @OnClick(R.id.cover_area)
    void playMovie() {
        // Every link of the chain is checked because a tap can arrive before bindData has received
        // content; without a url the tap does nothing. detailId must parse as an int, or parseInt
        // throws.
        if (detailBean != null && detailBean.detail != null
                && detailBean.detail.movie != null && !TextUtils.isEmpty(detailBean.detail.movie.url)) {
            Bundle extras = new Bundle();
            extras.putInt("extra_id", Integer.parseInt(detailId));
            // The movie url is placed, as it is, into the url parameter of the route through the
            // %1$s slot.
            NavigateManager.navigateTo(getContext(), String.format("yuwan://web?url=%1$s", detailBean.detail.movie.url), extras);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_detail_movie;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class has inflated getLayoutResId, because ButterKnife
        // looks the ids up inside the returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Starts as true so a handled share reports the item as consumed; every other item takes
        // the result of super.
        boolean consumed = true;

        if (item.getItemId() == R.id.share && detailBean != null) {
            Bundle extras = new Bundle();
            // With a star named "A" the suffix is "-A", so the shared title becomes the movie name
            // followed by "-A". Without a star, both the title and the weibo text start with the
            // bare movie name.
            String starSuffix = detailBean.star != null && detailBean.star.star != null ? "-" + detailBean.star.star.name : "";
            extras.putString("extra_share_weibo_title", detailBean.detail.movie.name + starSuffix + " " + detailBean.detail.movie.description);
            // The thumbnail comes from whatever drawable the cover view holds at click time, so it
            // reflects the image loaded by then.
            extras.putByteArray("extra_share_bitmap", BitmapUtil.drawableToByteArrayForWeixin(cover.getDrawable()));
            ShareManager.getInstance().shareWebUrl(getContext(),
                    detailBean.detail.movie.name + starSuffix,
                    detailBean.detail.movie.description,
                    "http://www.movie-share.example/detail/movie.html?id=" + detailBean.id,
                    extras);
        } else {
            consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    @Override
    protected void bindData(final ContentBean content) {

        try {
            // An exception thrown anywhere below ends binding at that point and is swallowed by
            // the empty catch, so views after the failing step keep their previous content.
            final Movie movie = content.detail.movie;
            if (movie.cover != null) {
                GlideUtil.loadCover(movie.cover.url, cover);
            }

            // The activity's header image prefers the background and falls back to the cover; the
            // cast assumes the host is a DetailActivity.
            if (movie.background != null) {
                DetailActivity activity = (DetailActivity) getActivity();
                GlideUtil.loadCover(movie.background.url, activity.getCoverView());
            } else if (movie.cover != null) {
                DetailActivity activity = (DetailActivity) getActivity();
                GlideUtil.loadCover(movie.cover.url, activity.getCoverView());
            }

            // Empty fields are skipped, which leaves whatever text the layout or an earlier bind
            // put there.
            if (!TextUtils.isEmpty(movie.name)) {
                title.setText(movie.name);
            }

            if (!TextUtils.isEmpty(movie.directors)) {
                director.setText(movie.directors);
            }

            if (!TextUtils.isEmpty(movie.majorStar)) {
                mainActor.setText(movie.majorStar);
            }

            if (!TextUtils.isEmpty(movie.type)) {
                type.setText(movie.type);
            }

            // A ready-made date string wins; otherwise a non-zero timestamp is formatted, and a
            // zero timestamp leaves the view untouched.
            if (!TextUtils.isEmpty(movie.publishTimeStr)) {
                releaseDate.setText(movie.publishTimeStr);
            } else if (movie.publishTime != 0) {
                releaseDate.setText(TimeUtil.formatPublishDate(movie.publishTime));
            }

            if (!TextUtils.isEmpty(movie.description)) {
                description.setText(movie.description);
                // The text layout and its ellipsis counts only exist after the view has been laid
                // out. The check is therefore posted to run after the current layout pass instead
                // of right after setText.
                description.post(new Runnable() {
                    @Override
                    public void run() {
                        Layout layout = description.getLayout();
                        if (layout != null) {
                            int lines = layout.getLineCount();
                            if (lines > 0) {
                                // Only the last visible line can carry the ellipsis, so its count
                                // tells whether any text was cut.
                                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                                if (ellipsisCount > 0) {
                                    expand.setVisibility(View.VISIBLE);// 有文字被吃掉，就显示展开
                                }
                            }
                        }
                    }
                });
            }

            // play button
            if (!TextUtils.isEmpty(movie.url)) {
                playButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                playButton.setVisibility(View.INVISIBLE);
            }

            // Cleared first so that a second bindData replaces the rows instead of appending to
            // them.
            actors.removeAllViews();
            if (movie.starItems != null) {
                for (int i = 0; i < movie.starItems.size(); ++i) {
                    final StarItem star = movie.starItems.get(i);
                    View actorView = ViewUtil.inflate(getContext(), R.layout.list_subitem_actor);
                    actors.addView(actorView);
                    // This local cover shadows the fragment's cover field and refers to the row's
                    // own image view.
                    ImageView cover = (ImageView) actorView.findViewById(R.id.cover);
                    TextView actor = (TextView) actorView.findViewById(R.id.actor);
                    TextView role = (TextView) actorView.findViewById(R.id.role);

                    if (star.cover != null) {
                        GlideUtil.loadCover(star.cover.url, cover);
                    }

                    actor.setText(star.name);

                    // The director label is shown as it is; any other role is passed through
                    // role_format.
                    if (TextUtils.equals(star.role, getString(R.string.role_director))) {
                        role.setText(star.role);
                    } else {
                        role.setText(getString(R.string.role_format, star.role));
                    }
                    // Spacers go only between rows: three stars give star, blank, star, blank,
                    // star, which is five children.
                    if (i != movie.starItems.size() - 1) {
                        View blankView = ViewUtil.inflate(getContext(), R.layout.list_subitem_blank);
                        actors.addView(blankView);
                    }
                }
            }

            albumLeft.removeAllViews();
            albumRight.removeAllViews();
            if (movie.photos != null) {
                // The photos are copied into an ArrayList so the whole set can be put into the
                // Bundle as a Serializable for the album screen.
                final ArrayList<Image> photos = new ArrayList<>();
                photos.addAll(movie.photos);

                for (int i = 0; i < movie.photos.size(); ++i) {
                    final Image photo = movie.photos.get(i);
                    ImageView imageView = (ImageView) ViewUtil.inflate(getContext(), R.layout.list_subitem_image);

                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Even indexes go to the left column and odd indexes to the right, so photos
                    // 0, 2 and 4 stack left and photos 1 and 3 stack right.
                    if (i % 2 == 0) {
                        // A spacer goes before every image except the first one in its column.
                        if (albumLeft.getChildCount() > 0) {
                            View blankView = ViewUtil.inflate(getContext(), R.layout.list_subitem_blank);
                            albumLeft.addView(blankView);
                        }
                        if (photo.width > 0 && photo.height > 0) {
                            // The height scales by the column's current width, multiplying before
                            // dividing to keep integer precision. For example, an 800 by 600 photo
                            // in a 400 pixel column gets 600 * 400 / 800 = 300. Without positive
                            // dimensions the height stays WRAP_CONTENT.
                            layoutParams.height = photo.height * albumLeft.getWidth() / photo.width;
                        }
                        imageView.setLayoutParams(layoutParams);
                        albumLeft.addView(imageView);
                    } else {
                        if (albumRight.getChildCount() > 0) {
                            View blankView = ViewUtil.inflate(getContext(), R.layout.list_subitem_blank);
                            albumRight.addView(blankView);
                        }
                        if (photo.width > 0 && photo.height > 0) {
                            layoutParams.height = photo.height * albumRight.getWidth() / photo.width;
                        }
                        imageView.setLayoutParams(layoutParams);
                        albumRight.addView(imageView);
                    }
                    GlideUtil.loadCover(photo.url, imageView);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle extra = new Bundle();
                            // The album screen receives the full photo list plus the clicked url,
                            // which each listener captures through its own final photo.
                            extra.putSerializable("extra_images", photos);
                            extra.putString("extra_image_url", photo.url);
                            NavigateManager.navigateTo(getContext(), "yuwan://detail/album/", extra);
                        }
                    });
                }
            }

        } catch (Exception e) {
        }
    }

    @OnClick(R.id.expand)
    void expandDescription() {
        // Integer.MAX_VALUE removes the line limit so the whole description shows.
        description.setMaxLines(Integer.MAX_VALUE);
        expand.setVisibility(View.GONE);
    }
}
