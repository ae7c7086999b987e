/*
 * Shows the detail page of one movie, TV show, book, article, calendar entry or album, chosen by
 * the prefix of the start address. bindView sets up the bound toolbar. handleIntent then picks the
 * fragment and its DetailFragmentItem, copies the intent's extras plus the id from the address
 * into the fragment's arguments, and places it in the container. That item later decides the
 * navigation icon and which menu items show. Option selections and activity results are forwarded
 * to the fragment.
 */
package com.velsania.yuwan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.fragment.DetailAlbumFragment;
import com.velsania.yuwan.fragment.DetailArticleFragment;
import com.velsania.yuwan.fragment.DetailBookFragment;
import com.velsania.yuwan.fragment.DetailCalendarFragment;
import com.velsania.yuwan.fragment.DetailMovieFragment;
import com.velsania.yuwan.fragment.DetailTvFragment;
import com.velsania.yuwan.util.BitmapUtil;
import com.umeng.analytics.MobclickAgent;

public class DetailActivity extends com.velsania.yuwan.base.BaseActivity implements Toolbar.OnMenuItemClickListener
{

    /**
     * Kind of detail page shown; set by handleIntent and read by bindView and
     * onPrepareOptionsMenu.
     */
    enum DetailFragmentItem
    {
        MOVIE,
        TV,
        BOOK,
        ARTICLE,
        CALENDAR,
        ALBUM
    }

    /**
     * The fragment placed by handleIntent, or null for an unmatched address; option clicks and
     * activity results go to it when set.
     */
    private Fragment detailFragment;
    private DetailFragmentItem detailFragmentItem;

    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mToolBarTitle)
    TextView mToolBarTitle;

    @BindView(R.id.mImageCover)
    ImageView mImageCover;

    /**
     * No presenter is used by this screen.
     */
    @Override
    public BasePresenter getPresenter()
    {
        return null;
    }

    @Override
    public void bindView(Bundle saveInstance)
    {
        setSupportActionBar(mToolBar);
        // Lets the content draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Must run before the navigation icon is chosen, since that choice reads the
        // detailFragmentItem set here: books get the plain back arrow, every other kind gets the
        // round one.
        handleIntent(getIntent());
        transparentToolbar();
        if (detailFragmentItem == DetailFragmentItem.BOOK)
        {
            mToolBar.setNavigationIcon(R.drawable.nav_back);
        }
        else
        {
            mToolBar.setNavigationIcon(R.drawable.nav_back_round);
        }
        mToolBar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        mToolBar.setOnMenuItemClickListener(this);
        setTitle("");
    }

    @Override
    public int getResLayoutId()
    {
        return R.layout.activity_detail;
    }

    @Override
    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (detailFragment != null)
        {
            // The request code is passed on unchanged, unlike AccountActivity, which keeps only
            // its low 16 bits.
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public ImageView getCoverView()
    {
        return mImageCover;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // Share is routed through onOptionsItemSelected, which hands it to the detail fragment
        // when one exists; shop only shows a toast. False is returned for every item, reporting
        // each click as not handled.
        switch (item.getItemId())
        {
            case R.id.share:
            {
                onOptionsItemSelected(item);
            }
            break;
            case R.id.shop:
                Toast.makeText(this, "Add", Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Share shows only for movie, TV, article and calendar pages, and shop is hidden in every
        // case. Book, album and a null item (no matching address) show neither.
        if (detailFragmentItem == DetailFragmentItem.MOVIE || detailFragmentItem == DetailFragmentItem.TV
                || detailFragmentItem == DetailFragmentItem.ARTICLE || detailFragmentItem == DetailFragmentItem.CALENDAR)
        {
            menu.findItem(R.id.share).setVisible(true);
            menu.findItem(R.id.shop).setVisible(false);
        }
        else if (detailFragmentItem == DetailFragmentItem.BOOK)
        {
            menu.findItem(R.id.share).setVisible(false);
            menu.findItem(R.id.shop).setVisible(false);
        }
        else
        {
            menu.findItem(R.id.share).setVisible(false);
            menu.findItem(R.id.shop).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Both items come from detail_menu; onPrepareOptionsMenu then sets their visibility.
        getMenuInflater().inflate(R.menu.detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The fragment handles options when present, and its boolean result is returned as is.
        return detailFragment != null ? detailFragment.onOptionsItemSelected(item) : super.onOptionsItemSelected(item);
    }

    private void handleIntent(Intent intent)
    {
        String title = null;
        // Every intent extra is copied into the fragment arguments; a non-empty id from the
        // address then overwrites any extra_id among them.
        Bundle arguments = new Bundle();
        if (intent.getExtras() != null)
        {
            arguments.putAll(intent.getExtras());
        }
        if (intent != null && intent.getData() != null)
        {
            String fullPath = intent.getDataString();
            String id = null;
            if (fullPath.startsWith("yuwan://detail/movie/"))
            {
                detailFragment = new DetailMovieFragment();
                title = "";
                id = fullPath.substring("yuwan://detail/movie/".length());
                detailFragmentItem = DetailFragmentItem.MOVIE;
            }
            else if (fullPath.startsWith("yuwan://detail/tv/"))
            {
                detailFragment = new DetailTvFragment();
                title = "";
                id = fullPath.substring("yuwan://detail/tv/".length());
                detailFragmentItem = DetailFragmentItem.TV;
            }
            else if (fullPath.startsWith("yuwan://detail/book/"))
            {
                detailFragment = new DetailBookFragment();
                // Only the book page gets a visible title; the other kinds set an empty one.
                title = getString(R.string.detail_title_book);
                id = fullPath.substring("yuwan://detail/book/".length());
                detailFragmentItem = DetailFragmentItem.BOOK;
            }
            else if (fullPath.startsWith("yuwan://detail/article/"))
            {
                detailFragment = new DetailArticleFragment();
                title = "";
                id = fullPath.substring("yuwan://detail/article/".length());
                detailFragmentItem = DetailFragmentItem.ARTICLE;
            }
            else if (fullPath.startsWith("yuwan://detail/calendar/"))
            {
                detailFragment = new DetailCalendarFragment();
                title = "";
                id = fullPath.substring("yuwan://detail/calendar/".length());
                detailFragmentItem = DetailFragmentItem.CALENDAR;
            }
            else if (fullPath.startsWith("yuwan://detail/album/"))
            {
                detailFragment = new DetailAlbumFragment();
                title = "";
                id = fullPath.substring("yuwan://detail/album/".length());
                detailFragmentItem = DetailFragmentItem.ALBUM;
            }
            if (!TextUtils.isEmpty(id))
            {
                arguments.putString("extra_id", id);
            }
        }
        // An unmatched address leaves both fragment and title null, so the container stays empty
        // and no title is set.
        if (detailFragment != null)
        {
            detailFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.mFrameContainer, detailFragment).commitAllowingStateLoss();
        }
        if (title != null)
        {
            setToolbarTitle(title);
        }
    }

    public byte[] getShareBitmapBytes()
    {
        // Converts the cover's current drawable to bytes with BitmapUtil for sharing; null when
        // the cover view is not bound.
        return mImageCover != null ? BitmapUtil.drawableToByteArrayForWeixin(mImageCover.getDrawable()) : null;
    }

    public void transparentToolbar()
    {
        mToolBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    public void setToolbarTitle(String title)
    {
        mToolBarTitle.setText(title);
    }
}
