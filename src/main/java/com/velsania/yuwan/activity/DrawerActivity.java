/*
 * Extends the toolbar screen with a navigation drawer of seven primary entries, built once in
 * onCreate after the superclass call. The drawer takes the inherited toolbar, a header and footer
 * layout, and the saved state so its selection can be restored. The click listener returns false
 * for every entry, so picking one triggers nothing beyond the drawer's own default handling.
 */
package com.velsania.yuwan.activity;

import android.os.Bundle;
import android.view.View;

import com.velsania.yuwan.R;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * A {@link ToolbarActivity} that adds a
 * navigation drawer
 */
public class DrawerActivity extends ToolbarActivity {
    /**
     * Holds the built drawer; it stays null until onCreate has run.
     */
    private Drawer drawer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The drawer is built only after this call, because withToolbar uses the toolbar inherited
        // from the superclass.
        super.onCreate(savedInstanceState);

        // Create the Drawer
        drawer = new DrawerBuilder().withActivity(this)
                .withToolbar(toolbar)
                .withHasStableIds(true)
                .withHeader(R.layout.drawer_header)
                .withFooter(R.layout.drawer_footer)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.nav_homepage)
                                .withIcon(R.drawable.nav_home_icon),
                        new PrimaryDrawerItem().withName(R.string.nav_video)
                                .withIcon(R.drawable.nav_video_icon),
                        new PrimaryDrawerItem().withName(R.string.nav_live)
                                .withIcon(R.drawable.nav_live_icon),
                        new PrimaryDrawerItem().withName(R.string.nav_topic)
                                .withIcon(R.drawable.nav_topic_icon),
                        new PrimaryDrawerItem().withName(R.string.nav_track)
                                .withIcon(R.drawable.nav_track_icon),
                        new PrimaryDrawerItem().withName(R.string.nav_follow)
                                .withIcon(R.drawable.nav_follow_icon),
                        new PrimaryDrawerItem().withName(R.string.nav_setting)
                                .withIcon(R.drawable.nav_setting_icon)
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Returning false marks the click as not consumed, so the drawer closes as
                        // usual and no entry is acted on here.
                        return false;
                    }
                })
                .withSavedInstance(savedInstanceState)
                .build();

        // Set after build, so the menu icon replaces whatever navigation icon the toolbar had when
        // the drawer was attached.
        toolbar.setNavigationIcon(R.drawable.nav_menu);
    }
}
