/*
 * Hosts a StarFragment under a transparent toolbar and passes it the star id and optional tab read
 * from the launching intent's data URI. onCreate sets up navigation, finds the header views and
 * then calls handleIntent, which builds the fragment and places it in frame_container. Menu item
 * clicks go to that fragment, and the header views are exposed through public getters. Umeng
 * analytics is told of each resume and pause.
 */
package com.velsania.yuwan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.fragment.StarFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 达人主页
 */

public class StarActivity extends ToolbarActivity {
    private Fragment starFragment;
    private View toolbarBg;
    private ImageView cover;
    private LinearLayout infoArea;
    private ImageView avatar;
    private TextView name;

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        transparentToolbar();
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cover = findViewById(R.id.cover);
        cover.setImageResource(R.drawable.card_backgrd);
        toolbarBg = findViewById(R.id.toolbar_bg);
        infoArea = findViewById(R.id.info_area);
        avatar = findViewById(R.id.avatar);
        name = findViewById(R.id.name);
        setTitle("");
        handleIntent(getIntent());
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
        return R.layout.activity_star;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.star_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delegates every menu click to the fragment once it exists; before handleIntent has run,
        // the default handling is used.
        return starFragment != null ? starFragment.onOptionsItemSelected(item) : super.onOptionsItemSelected(item);
    }

    /**
     * These getters return null until onCreate has found the views.
     */
    public View getToolbarBgView(){
        return toolbarBg;
    }
    public LinearLayout getInfoAreaView(){
        return infoArea;
    }
    public ImageView getAvatarView(){
        return avatar;
    }
    public TextView getNameView(){
        return name;
    }

    private void handleIntent(Intent intent){
        Bundle args = new Bundle();
        // Without an intent or a data URI, the fragment gets empty arguments.
        if (intent != null && intent.getData() != null){
            List<String> segments = intent.getData().getPathSegments();
            // For a URI with path /42/works, the segments are [42, works], giving extra_id "42"
            // and extra_tab "works". With only /42, no tab is set.
            if (segments.size() >= 1){
                String starId = segments.get(0);
                args.putString("extra_id", starId);
            }
            if (segments.size() >= 2){
                String tab = segments.get(1);
                args.putString("extra_tab", tab);
            }
        }
        starFragment = new StarFragment();
        starFragment.setArguments(args);
        // commitAllowingStateLoss lets the transaction run even after the activity state is saved,
        // at the cost that it may be missing after a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, starFragment).commitAllowingStateLoss();
    }
}
