/*
 * Lists stars in a StarPinterestFragment beneath a row of tag buttons that filter it. onCreate
 * sets up the toolbar, adds the fragment through handleIntent and then requests the tag list. On a
 * successful reply, bindTags fills the tag row, led by an extra all-stars tag. Clicking a tag
 * selects only that button, hands its id to the fragment and reloads it. The menu opens the follow
 * list (or login first when no auth value is stored) and the search screen.
 */
package com.velsania.yuwan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.Tag;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.fragment.StarPinterestFragment;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.TagsLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人列表页面
 */

public class StarListActivity extends ToolbarActivity {
    @BindView(R.id.tag_container)
    TagsLayout tagContainer;

    private StarPinterestFragment fragment;

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        transparentToolbar();
        cover.setImageResource(R.drawable.home_backgrd);
        setTitle("");
        setToolbarTitle(R.string.star_list_title);
        // Must run before any tag click, since clickTagView uses the fragment field.
        handleIntent();
        loadTags();
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_star_list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.star_list_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.my_follow){
            // An empty or null auth value means not signed in, so login is opened instead of the
            // follow list.
            if (TextUtils.isEmpty(GlobalConfig.getAuth())){
                NavigateManager.navigateTo(this, "yuwan://user/login");
            }else{
                NavigateManager.navigateTo(this, "yuwan://list/myfollow");
            }
        }  else if (item.getItemId() == R.id.search){
            NavigateManager.navigateTo(this, "yuwan://search");
        }  else{
            // Items not handled here go to the base class; handled ones fall through to return
            // true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void loadTags(){
        new RequestBuilder<ListModel<Tag>>()
                .method(Request.Method.GET)
                .url(YuwanApi.STAR_TAGS)
                .type(new TypeToken<ListModel<Tag>>(){}.getType())
                .listener(new Response.Listener<ListModel<Tag>>() {
                    @Override
                    public void onResponse(ListModel<Tag> response) {
                        // Tags are bound only when the reply parsed, has code 0 and carries data.
                        // Any other reply, or a request error, leaves the tag row as it was.
                        if (response != null && response.getCode() == 0 && response.getData() != null){
                            bindTags(response.getData());
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                })
                .submit();
    }

    /**
     * The extra tag is inserted into the list passed in, so the caller's list is changed.
     */
    private void bindTags(List<Tag> tags){
        if (tags == null){
            tags = new ArrayList<Tag>();
        }
        // 加一个全部综合的标签
        tags.add(0, new Tag(-1, getString(R.string.all_stars), true));
        // The row is rebuilt from scratch. The all-stars tag uses id -1 and starts selected, so
        // with server tags A and B the row reads all, A, B.
        tagContainer.removeAllViews();
        for (Tag tag : tags){
            TextView tagView = (TextView) ViewUtil.inflate(tagContainer, R.layout.tag_item_star_tag);
            // Stores the id under view_tag_id so clickTagView can read it back with an Integer
            // cast.
            tagView.setTag(R.id.view_tag_id, tag.id);
            tagView.setText(tag.name);
            tagView.setSelected(tag.selected);
            tagContainer.addView(tagView);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickTagView(view);
                }
            });
        }
    }

    private void clickTagView(View view){
        // Walks every tag view so that only the clicked one ends up selected.
        for (int i = 0; i < tagContainer.getChildCount(); i++){
            View child = tagContainer.getChildAt(i);
            if (child == view){
                child.setSelected(true);
                // Clicking the all-stars tag passes -1 to the fragment.
                fragment.setTagId((Integer) view.getTag(R.id.view_tag_id));
                fragment.reloadData();
            }else{
                child.setSelected(false);
            }
        }
    }

    private void handleIntent(){
        fragment = new StarPinterestFragment();
        // Replaces whatever frame_container held with a new fragment instance that gets no
        // arguments.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitAllowingStateLoss();
    }
}
