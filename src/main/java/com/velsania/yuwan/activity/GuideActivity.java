package com.velsania.yuwan.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ConfigModel;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.util.GlideUtil;

import java.util.List;

/**
 * 引导页: one page per image that the guide config lists (its data is a JSON array of image URLs).
 * The button closes it; with no pages it closes by itself.
 */
public class GuideActivity extends AppCompatActivity {
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        pager = findViewById(R.id.guide_pager);
        findViewById(R.id.guide_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadGuides();
    }

    private void loadGuides() {
        new RequestBuilder<ConfigModel>()
                .method(Request.Method.GET)
                .url(YuwanApi.GUIDE_CONFIG)
                .type(new TypeToken<ConfigModel>() {
                }.getType())
                .listener(new Response.Listener<ConfigModel>() {
                    @Override
                    public void onResponse(ConfigModel response) {
                        if (isFinishing()) {
                            return;
                        }
                        List<String> pages = null;
                        if (response != null && response.getCode() == 0 && !TextUtils.isEmpty(response.getData())) {
                            try {
                                pages = GsonUtil.getInstance().fromJson(response.getData(), new TypeToken<List<String>>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                                pages = null;
                            }
                        }
                        if (pages != null && !pages.isEmpty()) {
                            pager.setAdapter(new GuidePagerAdapter(pages));
                        } else {
                            finish();
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        finish();
                    }
                })
                .submit();
    }

    private static class GuidePagerAdapter extends PagerAdapter {
        private final List<String> pages;

        GuidePagerAdapter(List<String> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            GlideUtil.loadCover(pages.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
