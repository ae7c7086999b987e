/*
 * Binds the first article item of a content model to the view this presenter is attached to,
 * chosen by view id: plain text, a cover image, or text parsed as HTML. Images given as Image
 * objects with known dimensions have their view height resized to keep the aspect ratio before
 * loading.
 */
package com.velsania.yuwan.presenter;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.content.Image;
import com.velsania.yuwan.bean.content.article.ArticleItem;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.view.AutoFitImageView;

public class ArticleContentPresenter extends BasePresenter {

    @Override
    protected void bind(final Model model) {
        // A missing or empty item list means nothing is bound. Only item 0 is ever shown.
        if (model.getContentBean().detail.article.articleItems == null
                || model.getContentBean().detail.article.articleItems.size() <= 0) {
            return;
        }
        ArticleItem articleItem = model.getContentBean().detail.article.articleItems.get(0);
        if (view().getId() == R.id.text) {
            TextView textView = (TextView) view();
            textView.setText(articleItem.text);
        } else if (view().getId() == R.id.cover) {
            ImageView imageView = (ImageView) view();
            bindImage(imageView, articleItem.image);
        } else if (view().getId() == R.id.html) {
            TextView textView = (TextView) view();
            textView.setText(Html.fromHtml(articleItem.text));
        }
    }

    protected void bindImage(final ImageView imageView, Object coverObj) {
        // A string cover is loaded at once with no resizing. Any type other than String or Image
        // is ignored.
        if (coverObj instanceof String) {
            String cover = (String) coverObj;
            GlideUtil.loadCover(cover, imageView);
        } else if (coverObj instanceof Image) {
            final Image image = (Image) coverObj;
            // Images without a positive width and height, or target views that are not
            // AutoFitImageView, are not loaded at all.
            if (image.height > 0 && image.width > 0 && imageView instanceof AutoFitImageView) {
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        final int width = imageView.getWidth();
                        // Not laid out yet, try again on the next frame
                        if (width == 0) {
                            imageView.post(this);
                        } else {
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // Height scales the laid-out width by the image ratio using integer
                            // math. For example, a 600x400 image in a 300 px wide view gives
                            // 400*300/600 = 200 px.
                            params.height = image.height * width / image.width;
                            imageView.setLayoutParams(params);

                            // Loading is moved to a separate posted task, so it runs after this
                            // task has set the new height.
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    GlideUtil.loadCover(image.url, imageView);
                                }
                            });
                        }
                    }
                });
            }
        }
    }
}
