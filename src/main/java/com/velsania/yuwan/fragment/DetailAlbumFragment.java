/*
 * Shows a swipeable gallery of images with a position indicator and lets the user save the image
 * on screen to the phone's gallery. startLoad fills AlbumPagerAdapter from an image list passed in
 * the arguments, or else from a network request for a star's album, and then jumps to the
 * requested image. The adapter records each page's root view by position, so saveImage can find
 * the ImageView of the current page. Saving can start from the download button or the long-press
 * context menu. A background AsyncTask turns the drawable into a bitmap and writes it, then a
 * toast reports the outcome.
 */
package com.velsania.yuwan.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.content.Image;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.util.BitmapUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.ViewUtil;
import com.itheima.library.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailAlbumFragment extends AsyncLoadFragment {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.download_button)
    ImageView downloadButton;

    @OnClick(R.id.download_button)
    void downloadPhoto() {
        saveImage();
    }

    /**
     * Created in onCreateView before the page-change listener is attached. updatePageIndicator and
     * saveImage read it, so both depend on the view having been created.
     */
    private AlbumPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_detail_album;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The superclass inflates the layout from getLayoutResId. The views must be bound before
        // viewPager can be given the adapter.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        pagerAdapter = new AlbumPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator text in step on every swipe, and on every setCurrentItem
                // jump that changes the page.
                updatePageIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return v;
    }

    /**
     * Position is zero-based, so page 0 of 5 passes 1 and 5 to the indicator_album format string.
     */
    private void updatePageIndicator(int position) {
        indicator.setText(getString(R.string.indicator_album, position + 1,
                pagerAdapter.getCount()));
    }

    @Override
    protected void startLoad() {
        ArrayList<Image> albumImages = (ArrayList<Image>) getSerializableArgument("extra_images");
        if (albumImages != null && albumImages.size() > 0) {
            // Stays on the first image when extra_image_url matches no url in the list, or when it
            // is absent.
            int currentIndex = 0;
            String imageUrl = getStringArgument("extra_image_url");
            for (int i = 0; i < albumImages.size(); i++) {
                if (TextUtils.equals(albumImages.get(i).url, imageUrl)) {
                    currentIndex = i;
                    break;
                }
            }
            pagerAdapter.setData(albumImages);
            // The indicator is set directly because setCurrentItem may not fire onPageSelected,
            // for example when the target index equals the current item.
            updatePageIndicator(currentIndex);
            // Passing false jumps to the page without the scroll animation.
            viewPager.setCurrentItem(currentIndex, false);
        } else {
            // With no images passed in, the album is fetched for the star given in extra_id, which
            // is appended to the endpoint as a further query parameter.
            new RequestBuilder<ListModel<ContentBean>>()
                    .method(Request.Method.GET)
                    .url(YuwanApi.STAR_ALBUM + "&starId=" + getStringArgument("extra_id"))
                    .type(new TypeToken<ListModel<ContentBean>>() {
                    }.getType())
                    .listener(new Response.Listener<ListModel<ContentBean>>() {
                        @Override
                        public void onResponse(ListModel<ContentBean> response) {
                            // Skips all UI work if the fragment was detached while the request was
                            // in flight.
                            if (isAdded()) {
                                // Only a code of 0 with a non-empty data list counts as success. A
                                // null response, any other code or an empty list shows the failure
                                // toast.
                                if (response != null && response.getCode() == 0 &&
                                        response.getData() != null
                                        && response.getData().size() > 0) {
                                    int imageId = getIntArgument("extra_image_id");
                                    List<Image> images = new ArrayList<>();
                                    int currentIndex = 0;
                                    // Each bean adds its detail.image in response order. The loop
                                    // does not stop at a match, so if several beans carry
                                    // extra_image_id the last one is selected, and if none do the
                                    // index stays at 0.
                                    for (int i = 0; i < response.getData().size(); i++) {
                                        ContentBean bean = response.getData().get(i);
                                        images.add(bean.detail.image);
                                        if (bean.id == imageId) {
                                            currentIndex = i;
                                        }
                                    }
                                    pagerAdapter.setData(images);
                                    updatePageIndicator(0);
                                    viewPager.setCurrentItem(currentIndex, false);
                                } else {
                                    toast(R.string.detail_toast_getinfo_failed, true);
                                }
                            }
                        }
                    })
                    .errorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (isAdded()) {
                                toast(R.string.detail_toast_getinfo_failed, true);
                            }
                        }
                    })
                    .submit();
        }
    }

    /**
     * Builds one page per Image and remembers each page's root view by its position, so the
     * fragment can reach the ImageView of the page on screen.
     */
    private class AlbumPagerAdapter extends PagerAdapter {

        private List<Image> images = new ArrayList<>();
        private HashMap<Integer, FrameLayout> viewMap = new HashMap<>();

        public ImageView getImageView(int position) {
            FrameLayout root = viewMap.get(position);
            // Returns null when the page at that position has never been instantiated.
            return root == null ? null : (ImageView) root.findViewById(R.id.cover);
        }

        public void setData(List<Image> images) {
            // A null list is ignored and the current images are kept. Otherwise the adapter's own
            // list is replaced by the new contents and the pager is told to refresh.
            if (images != null) {
                this.images.clear();
                this.images.addAll(images);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page root itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes only views this adapter recorded. The map entry stays and is overwritten
            // when that position is instantiated again.
            if (viewMap.containsKey(position)) {
                container.removeView(viewMap.get(position));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout root = (FrameLayout) ViewUtil
                    .inflate(container, R.layout.pager_item_image);
            PhotoView cover = (PhotoView) root.findViewById(R.id.cover);
            cover.enable();
            Image image = images.get(position);
            GlideUtil.loadCover(image.url, cover);
            viewMap.put(position, root);
            container.addView(root);
            // A long press on the image offers save and cancel. The choice arrives in
            // onContextItemSelected, where only the save item does anything.
            cover.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v,
                                                ContextMenu.ContextMenuInfo menuInfo) {
                    menu.add(1, R.id.menu_save_to_phone, 1, R.string.menu_save_to_phone);
                    menu.add(1, R.id.menu_cancel, 1, R.string.menu_cancel);
                }
            });
            return root;
        }
    }

    private void saveImage() {
        // Both the download button and the context menu end up here. Nothing happens if the
        // current page has no recorded view.
        ImageView imageView = pagerAdapter.getImageView(viewPager.getCurrentItem());
        if (imageView == null) {
            return;
        }
        new SaveImageTask(imageView.getDrawable()).execute();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Cancel and unknown items do nothing. The superclass result is returned in every case.
        switch (item.getItemId()) {
            case R.id.menu_save_to_phone:
                saveImage();
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    private class SaveImageTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Captured on the main thread when the task is created. Only the bitmap conversion and the
         * write run in the background.
         */
        private Drawable drawable;

        public SaveImageTask(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Bitmap bitmap = BitmapUtil
                        .drawableToBitmap(drawable);
                BitmapUtil.saveImageToGallery(getContext(), bitmap);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread after doInBackground has finished, so the toast can be shown
            // here.
            if (result) {
                toast(R.string.toast_save_success, false);
            } else {
                toast(R.string.toast_save_failed, true);
            }
        }
    }
}
