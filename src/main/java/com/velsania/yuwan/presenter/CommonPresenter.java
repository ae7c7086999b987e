/*
 * Binds one view from a Model in a generic way: getValueByViewId picks a model value by the view's
 * id, and bind dispatches on the value's type and the view's class. Strings go to TextViews
 * through bindText, Strings and Image objects go to ImageViews through bindImage, and a null value
 * clears the view through bindNull. Every text id passes through getNotNullString, so only cover,
 * thumbnail and unmatched ids can give null. These steps are protected, so a subclass can replace
 * one of them while bind keeps the dispatch.
 */
package com.velsania.yuwan.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.content.Image;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;
import com.velsania.yuwan.view.AutoFitImageView;
import com.velsania.yuwan.view.CircleImageView;

public class CommonPresenter extends BasePresenter {

    @Override
    protected void bind(Model model) {
        // A TextView with a non-String value, or a non-null value for a view that is neither a
        // TextView nor an ImageView, is left unchanged.
        Object value = getValueByViewId(view().getId(), model);
        if (value == null) {
            bindNull(view());
        } else if (value instanceof String && view() instanceof TextView) {
            bindText((TextView) view(), (CharSequence) value);
        } else if (view() instanceof ImageView) {
            bindImage((ImageView) view(), value);
        }
    }

    protected Object getValueByViewId(int viewId, Model model) {
        if (viewId == R.id.cover) {
            return model.getCover();
        } else if (viewId == R.id.thumbnail) {
            return model.getThumbnail();
        } else if (viewId == R.id.title) {
            // getNotNullString turns a null title into "", so the view is cleared instead of being
            // handed null.
            return getNotNullString(model.getTitle());
        } else if (viewId == R.id.date) {
            // The date, time and publish_time ids read the same model time but format it with
            // three different TimeUtil methods.
            return getNotNullString(TimeUtil.formatSimpleDate(model.getTime()));
        } else if (viewId == R.id.source) {
            return getNotNullString(model.getSource());
        } else if (viewId == R.id.avatar) {
            return getNotNullString(model.getAvatar());
        } else if (viewId == R.id.name) {
            return getNotNullString(model.getName());
        } else if (viewId == R.id.status) {
            return getNotNullString(model.getStatus());
        } else if (viewId == R.id.count) {
            // String.valueOf never gives null, so a count of 0 shows "0".
            return getNotNullString(String.valueOf(model.getCount()));
        } else if (viewId == R.id.location) {
            return getNotNullString(model.getLocation());
        } else if (viewId == R.id.time) {
            return getNotNullString(TimeUtil.formatTime(model.getTime()));
        } else if (viewId == R.id.action) {
            return getNotNullString(model.getAction());
        } else if (viewId == R.id.goal) {
            return getNotNullString(model.getGoal());
        } else if (viewId == R.id.director) {
            return getNotNullString(model.getDirector());
        } else if (viewId == R.id.release_date) {
            return getNotNullString(model.getReleaseDate());
        } else if (viewId == R.id.main_actor) {
            return getNotNullString(model.getMainActor());
        } else if (viewId == R.id.first_show_date) {
            return getNotNullString(model.getFirstShowDate());
        } else if (viewId == R.id.type) {
            return getNotNullString(model.getType());
        } else if (viewId == R.id.price) {
            return getNotNullString(model.getPrice());
        } else if (viewId == R.id.author) {
            return getNotNullString(model.getAuthor());
        } else if (viewId == R.id.description) {
            return getNotNullString(model.getDescription());
        } else if (viewId == R.id.text) {
            return getNotNullString(model.getText());
        } else if (viewId == R.id.publish_time) {
            return getNotNullString(TimeUtil.formatPublishDate(model.getTime()));
        } else if (viewId == R.id.singer) {
            // The singer id reuses the model's name.
            return getNotNullString(model.getName());
        } else {
            // Unknown ids give null, which makes bind clear the view through bindNull.
            return null;
        }
    }

    /**
     * Resource 0 removes the current image and TextViews get "". Any other view type is left as it
     * is.
     */
    protected void bindNull(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(0);
        } else if (view instanceof TextView) {
            bindText((TextView) view, "");
        }
    }

    protected void bindText(TextView textView, CharSequence value) {
        textView.setText(value);
    }

    /**
     * Takes either a URL String or an Image. CircleImageView targets use the avatar loader and all
     * other image views use the cover loader. Any other value type binds nothing.
     */
    protected void bindImage(final ImageView imageView, Object value) {
        if (value instanceof String) {
            String url = (String) value;
            if (imageView instanceof CircleImageView) {
                GlideUtil.loadAvatar(imageView.getContext(), url, imageView);
            } else {
                GlideUtil.loadCover(url, imageView);
            }
        } else if (value instanceof Image) {
            final Image image = (Image) value;
            // Aspect sizing needs both dimensions to be positive, which also keeps the width used
            // as a divisor below from being zero.
            if (image.height > 0 && image.width > 0 && imageView instanceof AutoFitImageView) {
                // Wait until the view is laid out, then size it to the image's aspect ratio before loading
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = imageView.getWidth();
                        // A width of 0 means the view is not laid out yet, so this runnable
                        // re-posts itself until a width is known.
                        if (width == 0) {
                            imageView.post(this);
                        } else {
                            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                            // Multiplies before dividing to keep integer precision: a 1080-wide
                            // view showing an 800x600 image gets 1080*600/800 = 810.
                            lp.height = width * image.height / image.width;
                            imageView.setLayoutParams(lp);
                            // The load is posted again, so it runs after the new layout params
                            // have been set.
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    GlideUtil.loadCover(image.url, imageView);
                                }
                            });
                        }
                    }
                });
            } else if (imageView instanceof CircleImageView) {
                GlideUtil.loadAvatar(imageView.getContext(), image.url, imageView);
            } else {
                GlideUtil.loadCover(image.url, imageView);
            }
        }
    }

    /**
     * Maps null to "" and returns any other string unchanged.
     */
    private static String getNotNullString(String text) {
        if (text == null) {
            text = "";
        }
        return text;
    }
}
