/*
 * Fills one part of a star's works section, chosen by the bound view's id: an icon resource, a
 * title, or the container of work entries. Its inputs come from the model's positional extras: 3
 * is the icon, 4 the title, 5 the item list, 7 the more-intent and 10 the wines flag. For the
 * container, bindItems rebuilds the children as one row per ContentBean from buildItemView, whose
 * layout, texts and click target depend on the content type. An optional browse-more row from
 * buildMoreView follows the items and opens the more-intent. getRole finds the star's role by
 * matching the star's name against the work's credited names.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.ContentType;
import com.velsania.yuwan.bean.Star;
import com.velsania.yuwan.bean.content.StarItem;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;
import com.velsania.yuwan.util.ViewUtil;

import java.util.List;

public class StarWorkPresenter extends BasePresenter {

    @Override
    protected void bind(final Model model) {
        if (view().getId() == R.id.icon) {
            // Extra 3 is cast to int, so when present it must be an Integer resource id. A null
            // extra leaves the image unchanged.
            Object iconObj = model.getExtra(3);
            if (iconObj != null) {
                int resId = (int) iconObj;
                ((ImageView) view()).setImageResource(resId);
            }
        } else if (view().getId() == R.id.title) {
            // A null or empty title leaves any earlier text in place.
            String title = (String) model.getExtra(4);
            if (!TextUtils.isEmpty(title)) {
                ((TextView) view()).setText(title);
            }
        } else if (view().getId() == R.id.container) {
            List<ContentBean> items = (List<ContentBean>) model.getExtra(5);
            String intent = (String) model.getExtra(7);
            // A missing flag counts as false, so role areas are shown by default.
            Boolean wines = (Boolean) model.getExtra(10);
            if (items != null) {
                bindItems(items, intent, wines != null ? wines : false);
            }
        }
    }

    private void bindItems(List<ContentBean> items, String moreIntent, boolean wines) {
        LinearLayout container = ((LinearLayout) view());
        // Removing the children first makes a rebind replace the rows instead of appending to
        // them. An empty list leaves the container empty and adds no browse-more row.
        container.removeAllViews();
        if (items.size() > 0) {
            for (ContentBean item : items) {
                View itemView = buildItemView(item, container, wines);
                container.addView(itemView);
            }
            // 添加浏览更多
            if (!TextUtils.isEmpty(moreIntent)) {
                // The browse-more row takes its layout from the first item's type, so a list that
                // starts with a movie gets a movie-shaped extra row. The row is added only when
                // moreIntent has text.
                container.addView(buildMoreView(items.get(0), container, moreIntent));
            }
        }
    }

    /**
     * 获取明星在作品里扮演的角色，如果角色信息为空，则返回空字符串。
     */
    private String getRole(Star star, List<StarItem> items) {
        // Returns the role of the first credited entry whose name equals the star's name.
        // TextUtils.equals also treats two null names as equal. With no match, or with a null star
        // or list, the result is the empty string.
        if (items != null && star != null) {
            for (StarItem item : items) {
                if (TextUtils.equals(item.name, star.name)) {
                    return item.role;
                }
            }
        }
        return "";
    }

    private View buildItemView(final ContentBean contentBean, final ViewGroup parent, boolean wines) {
        View view = null;
        if (contentBean.type == ContentType.MOVIE) {
            view = ViewUtil.inflate(parent, R.layout.list_subitem_movie);
            ImageView cover = (ImageView) view.findViewById(R.id.cover);
            TextView name = (TextView) view.findViewById(R.id.name);
            LinearLayout roleArea = (LinearLayout) view.findViewById(R.id.role_area);
            TextView role = (TextView) view.findViewById(R.id.role);

            // Each branch reads detail.<type>.cover without null checks, so a bean's detail must
            // be filled for the bean's own type.
            GlideUtil.loadCover(contentBean.detail.movie.cover.url, cover);
            name.setText(contentBean.detail.movie.name);
            role.setText(getRole(contentBean.star.star, contentBean.detail.movie.starItems));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.navigateTo(context(), "yuwan://detail/movie/" + contentBean.id);
                }
            });
            // When wines is true the role area is hidden with GONE and takes no space; when false
            // it is shown.
            roleArea.setVisibility(wines ? View.GONE : View.VISIBLE);
        } else if (contentBean.type == ContentType.TV) {
            view = ViewUtil.inflate(parent, R.layout.list_subitem_tv);
            ImageView cover = (ImageView) view.findViewById(R.id.cover);
            TextView name = (TextView) view.findViewById(R.id.name);
            LinearLayout roleArea = (LinearLayout) view.findViewById(R.id.role_area);
            TextView role = (TextView) view.findViewById(R.id.role);

            GlideUtil.loadCover(contentBean.detail.tv.cover.url, cover);
            name.setText(contentBean.detail.tv.name);
            role.setText(getRole(contentBean.star.star, contentBean.detail.tv.starItems));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.navigateTo(context(), "yuwan://detail/tv/" + contentBean.id);
                }
            });
            roleArea.setVisibility(wines ? View.GONE : View.VISIBLE);
        } else if (contentBean.type == ContentType.MUSIC) {
            view = ViewUtil.inflate(parent, R.layout.list_subitem_music);
            ImageView cover = (ImageView) view.findViewById(R.id.cover);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView year = (TextView) view.findViewById(R.id.year);

            GlideUtil.loadCover(contentBean.detail.music.cover.url, cover);
            title.setText(contentBean.detail.music.name);
            year.setText(TimeUtil.formatYear(contentBean.detail.music.time));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Music rows open the track URL as a web page instead of a detail route, and a
                    // click does nothing when that URL is empty.
                    if (!TextUtils.isEmpty(contentBean.detail.music.url)) {
                        NavigateManager.navigateToWeb(context(), contentBean.detail.music.url);
                    }
                }
            });
        } else if (contentBean.type == ContentType.ARTICLE) {
            view = ViewUtil.inflate(parent, R.layout.list_subitem_text);
            ImageView cover = (ImageView) view.findViewById(R.id.cover);
            TextView type = (TextView) view.findViewById(R.id.type);
            TextView title = (TextView) view.findViewById(R.id.title);

            GlideUtil.loadCover(contentBean.detail.article.cover.url, cover);
            // Articles and books share the text layout, and this type label is what tells them
            // apart.
            type.setText(R.string.text_type_article);
            title.setText(contentBean.detail.article.title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.navigateTo(context(), "yuwan://detail/article/" + contentBean.id);
                }
            });
        } else if (contentBean.type == ContentType.BOOK) {
            view = ViewUtil.inflate(parent, R.layout.list_subitem_text);
            ImageView cover = (ImageView) view.findViewById(R.id.cover);
            TextView type = (TextView) view.findViewById(R.id.type);
            TextView title = (TextView) view.findViewById(R.id.title);

            GlideUtil.loadCover(contentBean.detail.book.cover.url, cover);
            type.setText(R.string.text_type_book);
            title.setText(contentBean.detail.book.name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.navigateTo(context(), "yuwan://detail/book/" + contentBean.id);
                }
            });
        }
        return view;
    }

    private View buildMoreView(final ContentBean contentBean, final ViewGroup parent, final String intent) {
        View view = null;
        // contentBean only selects the layout here; no cover or text from it is bound into the
        // browse-more row.
        if (contentBean.type == ContentType.MOVIE) {
            view = ViewUtil.inflate(parent, R.layout.list_subitem_movie);
            // 如果是电影，则不显示角色栏
            view.findViewById(R.id.role_area).setVisibility(View.INVISIBLE);
        } else if (contentBean.type == ContentType.TV) {
            view = ViewUtil.inflate(parent, R.layout.list_subitem_tv);
            // 如果是电视剧，则不显示角色栏
            view.findViewById(R.id.role_area).setVisibility(View.INVISIBLE);
        } else if (contentBean.type == ContentType.MUSIC) {
            view = ViewUtil.inflate(parent, R.layout.list_subitem_music);
        } else if (contentBean.type == ContentType.ARTICLE) {
            view = ViewUtil.inflate(parent, R.layout.list_subitem_text);
        } else if (contentBean.type == ContentType.BOOK) {
            view = ViewUtil.inflate(parent, R.layout.list_subitem_text);
        }

        // Every layout chosen above must contain a view with id more; making it visible marks the
        // row as the browse-more entry.
        view.findViewById(R.id.more).setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the parent's context and passes the caller-given intent string to the
                // navigator as it is.
                NavigateManager.navigateTo(parent.getContext(), intent);
            }
        });
        return view;
    }
}
