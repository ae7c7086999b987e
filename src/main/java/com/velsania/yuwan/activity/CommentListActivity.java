/*
 * Shows the comment list for one item: the first path segment of the start address is passed as
 * extra_id to a CommentDFragment placed in the frame container, under a fixed comment title.
 */
package com.velsania.yuwan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velsania.yuwan.R;
import com.velsania.yuwan.fragment.CommentDFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CommentListActivity extends ToolbarActivity
{
    @Override
    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        transparentToolbar();
        cover.setImageResource(R.drawable.home_backgrd);
        setTitle("");
        setToolbarTitle(R.string.comment);
        handleIntent(getIntent());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void handleIntent(Intent intent)
    {
        // Without an address nothing is placed in the container; only the title is set.
        if (intent != null && intent.getData() != null)
        {
            Fragment fragment = new CommentDFragment();
            Bundle bundle = new Bundle();
            // For a path of /42 the segments are [42] and extra_id becomes "42"; with no path
            // segment the fragment gets an empty arguments bundle.
            List<String> segments = intent.getData().getPathSegments();
            if (segments.size() > 0)
            {
                bundle.putString("extra_id", segments.get(0));
            }
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitAllowingStateLoss();
        }
    }
}
