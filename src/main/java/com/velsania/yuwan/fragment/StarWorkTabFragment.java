/*
 * Defines four tabs (TV, movie, text and music, in that order), each a ListFragment. Each tab is
 * given a server URL under "extra_url" and a template name under "extra_template_type" through its
 * own arguments Bundle. The second argument to buildTabItem ("tv", "movie", "text", "music") is a
 * distinct key for each tab.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;

import com.velsania.yuwan.R;
import com.velsania.yuwan.config.YuwanApi;

import java.util.ArrayList;
import java.util.List;

public class StarWorkTabFragment extends BaseTabFragment {

    @Override
    protected List<TabItem> initTabItems() {
        List<TabItem> tabItems = new ArrayList<>();
        Bundle bundle;

        // A new Bundle for each tab keeps the tabs from sharing or overwriting each other's URL
        // and template arguments.
        bundle = new Bundle();
        bundle.putString("extra_url", YuwanApi.STAR_WORK_TV);
        bundle.putString("extra_template_type", "STAR_TV_WORK");
        tabItems.add(buildTabItem(getString(R.string.tab_tv), "tv", ListFragment.class, bundle));

        bundle = new Bundle();
        bundle.putString("extra_url", YuwanApi.STAR_WORK_MOVIE);
        bundle.putString("extra_template_type", "STAR_MOVIE_WORK");
        tabItems.add(buildTabItem(getString(R.string.tab_movie), "movie", ListFragment.class, bundle));

        bundle = new Bundle();
        bundle.putString("extra_url", YuwanApi.STAR_WORK_TEXT);
        bundle.putString("extra_template_type", "STAR_TEXT_WORK");
        tabItems.add(buildTabItem(getString(R.string.tab_text), "text", ListFragment.class, bundle));

        bundle = new Bundle();
        bundle.putString("extra_url", YuwanApi.STAR_WORK_MUSIC);
        bundle.putString("extra_template_type", "STAR_MUSIC_WORK");
        tabItems.add(buildTabItem(getString(R.string.tab_music), "music", ListFragment.class, bundle));

        return tabItems;
    }
}
