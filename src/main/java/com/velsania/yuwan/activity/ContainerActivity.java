/*
 * Hosts one list or tab screen picked by the first path segment of the start address, such as
 * video, order or bid. handleIntent maps that segment to a new fragment and a default title, adds
 * ids taken from later segments to a bundle built from the intent's extras, and places the
 * fragment in the frame container. A non-empty extra_title extra then replaces the default title.
 * onCreate prepares the inherited toolbar and cover first; unknown segments leave the container
 * untouched.
 */
package com.velsania.yuwan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.velsania.yuwan.R;
import com.velsania.yuwan.fragment.AccountDetailTabFragment;
import com.velsania.yuwan.fragment.AuctionTabFragment;
import com.velsania.yuwan.fragment.BidListFragment;
import com.velsania.yuwan.fragment.CrowdTabFragment;
import com.velsania.yuwan.fragment.ExpectedFragment;
import com.velsania.yuwan.fragment.HomeFollowFragment;
import com.velsania.yuwan.fragment.HomeLiveFragment;
import com.velsania.yuwan.fragment.HomeTopicFragment;
import com.velsania.yuwan.fragment.HomeTrackFragment;
import com.velsania.yuwan.fragment.HomeVideoFragment;
import com.velsania.yuwan.fragment.LaoTaskFragment;
import com.velsania.yuwan.fragment.ListFragment;
import com.velsania.yuwan.fragment.MyCollectFragment;
import com.velsania.yuwan.fragment.MyFollowTabFragment;
import com.velsania.yuwan.fragment.OrderTabFragment;
import com.velsania.yuwan.fragment.PeripheryPinterestFragment;
import com.velsania.yuwan.fragment.RechargeListFragment;
import com.velsania.yuwan.fragment.ShopTopicFragment;
import com.velsania.yuwan.fragment.StarNewsFragment;
import com.velsania.yuwan.fragment.StarWorkTabFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ContainerActivity extends ToolbarActivity
{
    @Override
    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        // Back navigation is wired to onBackPressed, so the toolbar arrow behaves like the system
        // back key.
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
        handleIntent(getIntent());
        setTitle("");
    }

    private void handleIntent(Intent intent)
    {
        // With no address, nothing is shown and no toolbar title is set.
        if (intent != null && intent.getData() != null)
        {
            Fragment fragment = null;
            // The intent's extras become the list fragment's arguments.
            Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            List<String> segments = intent.getData().getPathSegments();
            String title = null;
            if (segments.size() > 0)
            {
                String listType = segments.get(0);
                // Segments are compared with TextUtils.equals, so matching is exact and
                // case-sensitive; a type with no branch leaves both fragment and title null.
                if (TextUtils.equals(listType, "video"))
                {
                    fragment = new HomeVideoFragment();
                    title = getString(R.string.nav_video);
                }
                else if (TextUtils.equals(listType, "live"))
                {
                    fragment = new HomeLiveFragment();
                    title = getString(R.string.nav_live);
                }
                else if (TextUtils.equals(listType, "calendar"))
                {
                    fragment = new HomeTrackFragment();
                    title = getString(R.string.home_title_calendar);
                }
                else if (TextUtils.equals(listType, "town"))
                {
                    fragment = new HomeTopicFragment();
                    title = getString(R.string.nav_topic);
                }
                else if (TextUtils.equals(listType, "dynamic"))
                {
                    fragment = new HomeFollowFragment();
                    title = getString(R.string.nav_follow);
                }
                else if (TextUtils.equals(listType, "periphery"))
                {
                    fragment = new PeripheryPinterestFragment();
                    title = getString(R.string.title_periphery);
                }
                else if (TextUtils.equals(listType, "expected"))
                {
                    fragment = new ExpectedFragment();
                    // Only this type reads extra_title itself: an extra that is present but empty
                    // still becomes the title here, because the override below skips empty values.
                    // With extra_title "" an expected list shows an empty title, while any other
                    // type keeps its default.
                    if (intent.hasExtra("extra_title"))
                    {
                        title = intent.getStringExtra("extra_title");
                    }
                    else
                    {
                        title = getString(R.string.title_expected);
                    }
                }
                else if (TextUtils.equals(listType, "topic"))
                {
                    fragment = new ShopTopicFragment();
                    title = getString(R.string.shop_title_topic);
                }
                else if (TextUtils.equals(listType, "myfollow"))
                {
                    fragment = new MyFollowTabFragment();
                    title = getString(R.string.title_my_follow);
                }
                else if (TextUtils.equals(listType, "mycollect"))
                {
                    fragment = new MyCollectFragment();
                    title = getString(R.string.title_my_collect);
                }
                else if (TextUtils.equals(listType, "order"))
                {
                    fragment = new OrderTabFragment();
                    title = getString(R.string.title_my_order);
                }
                else if (TextUtils.equals(listType, "details"))
                {
                    fragment = new AccountDetailTabFragment();
                    title = getString(R.string.title_account_details);
                }
                else if (TextUtils.equals(listType, "recharge"))
                {
                    fragment = new RechargeListFragment();
                    title = getString(R.string.title_recharge_list);
                }
                else if (TextUtils.equals(listType, "task"))
                {
                    fragment = new LaoTaskFragment();
                    title = getString(R.string.task);
                }
                else if (TextUtils.equals(listType, "bid"))
                {
                    // bid/<auction id>: the fragment reads the id as an int.
                    fragment = new BidListFragment();
                    // The id is the second segment: bid/42 stores the int 42, a non-numeric
                    // segment such as bid/x makes parseInt throw NumberFormatException, and bid
                    // alone stores no id.
                    if (segments.size() > 1)
                    {
                        bundle.putInt("extra_id", Integer.parseInt(segments.get(1)));
                    }
                    title = getString(R.string.title_bid_list);
                }
                else if (TextUtils.equals(listType, "movie") || TextUtils.equals(listType, "tv")
                        || TextUtils.equals(listType, "text") || TextUtils.equals(listType, "music"))
                {
                    // <type>/star/<star id>: one star's works of that type.
                    fragment = new ListFragment();
                    bundle.putString("extra_type", listType);
                    // The star id is the third segment and the second is not read: movie/star/123
                    // gives extra_type movie and extra_id "123", while movie/star gives only
                    // extra_type.
                    if (segments.size() > 2)
                    {
                        bundle.putString("extra_id", segments.get(2));
                    }
                    // The outer condition limits listType to the four work types, so the final
                    // else covers music.
                    if (TextUtils.equals(listType, "movie"))
                    {
                        title = getString(R.string.star_work_movie);
                    }
                    else if (TextUtils.equals(listType, "tv"))
                    {
                        title = getString(R.string.star_work_tv);
                    }
                    else if (TextUtils.equals(listType, "text"))
                    {
                        title = getString(R.string.star_work_text);
                    }
                    else
                    {
                        title = getString(R.string.star_work_music);
                    }
                }
                else if (TextUtils.equals(listType, "auction"))
                {
                    fragment = new AuctionTabFragment();
                    title = getString(R.string.tab_auction);
                }
                else if (TextUtils.equals(listType, "crowdfunding"))
                {
                    fragment = new CrowdTabFragment();
                    title = getString(R.string.tab_crowd);
                }
                else if (TextUtils.equals(listType, "star_work"))
                {
                    fragment = new StarWorkTabFragment();
                    title = getString(R.string.star_tab_work);
                }
                else if (TextUtils.equals(listType, "news"))
                {
                    // The news of all stars: an empty star id.
                    fragment = new StarNewsFragment();
                    bundle.putString("extra_id", "");
                    title = getString(R.string.tab_news);
                }
            }
            // Runs after every branch, so a non-empty extra_title wins over any default title,
            // including the one from expected; an empty or absent value leaves the chosen title.
            if (intent.hasExtra("extra_title"))
            {
                String intentTitle = intent.getStringExtra("extra_title");
                if (!android.text.TextUtils.isEmpty(intentTitle))
                {
                    title = intentTitle;
                }
            }
            // For an unknown or missing list type no fragment is placed; title is then null too
            // unless extra_title supplied one, and the toolbar title is left as it was.
            if (fragment != null)
            {
                fragment.setArguments(bundle);
                // commitAllowingStateLoss still commits after state has been saved, though the
                // change may then be lost on restore.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitAllowingStateLoss();
            }
            if (title != null)
            {
                setToolbarTitle(title);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reports this screen's resume, and in onPause its pause, to the MobclickAgent analytics
        // library.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
