/*
 * Shows one account screen (login, register, password reset or a profile edit), chosen from the
 * address the activity was started with. onCreate sets up the inherited toolbar and cover.
 * handleIntent then turns the address path into a UserFragmentItem, and switchUserFragment creates
 * the matching fragment, hands it the intent's extras, places it in the frame container and sets
 * the toolbar title. The created fragment is kept in userFragment so that onActivityResult can
 * forward results to it.
 */
package com.velsania.yuwan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velsania.yuwan.R;
import com.velsania.yuwan.fragment.UserEditAddressFragment;
import com.velsania.yuwan.fragment.UserEditAvatarFragment;
import com.velsania.yuwan.fragment.UserEditFragment;
import com.velsania.yuwan.fragment.UserEditNickFragment;
import com.velsania.yuwan.fragment.UserForgetFragment;
import com.velsania.yuwan.fragment.UserLoginFragment;
import com.velsania.yuwan.fragment.UserRegisterFragment;
import com.umeng.analytics.MobclickAgent;

public class AccountActivity extends ToolbarActivity
{

    /**
     * One value per account screen; handleIntent picks one and switchUserFragment maps it to a
     * fragment class and a title.
     */
    enum UserFragmentItem
    {
        LOGIN,
        REGISTER,
        FORGET,
        EDIT,
        EDIT_NICK,
        EDIT_AVATAR,
        EDIT_ADDRESS;
    }

    /**
     * The fragment most recently placed by switchUserFragment; null until then, and once set,
     * onActivityResult sends results here instead of to super.
     */
    private Fragment userFragment;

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
        // Runs after the empty activity title is set, so the screen's own toolbar title is applied
        // last.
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

    /**
     * Each enum value sets both a new fragment and a title. The extras become the fragment's
     * arguments, and each call replaces whatever the container held.
     */
    private void switchUserFragment(UserFragmentItem fragmentItem, Bundle extras)
    {
        String title = null;
        if (fragmentItem == UserFragmentItem.LOGIN)
        {
            userFragment = new UserLoginFragment();
            title = getString(R.string.user_login);
        }
        else if (fragmentItem == UserFragmentItem.REGISTER)
        {
            userFragment = new UserRegisterFragment();
            title = getString(R.string.user_register);
        }
        else if (fragmentItem == UserFragmentItem.FORGET)
        {
            userFragment = new UserForgetFragment();
            title = getString(R.string.user_forget_password);
        }
        else if (fragmentItem == UserFragmentItem.EDIT)
        {
            userFragment = new UserEditFragment();
            title = getString(R.string.user_edit);
        }
        else if (fragmentItem == UserFragmentItem.EDIT_NICK)
        {
            userFragment = new UserEditNickFragment();
            title = getString(R.string.user_edit_nick);
        }
        else if (fragmentItem == UserFragmentItem.EDIT_AVATAR)
        {
            // The avatar screen has an empty title and hides the toolbar entirely; no branch here
            // makes it visible again.
            userFragment = new UserEditAvatarFragment();
            title = "";
            toolbar.setVisibility(View.GONE);
        }
        else if (fragmentItem == UserFragmentItem.EDIT_ADDRESS)
        {
            userFragment = new UserEditAddressFragment();
            title = getString(R.string.user_edit_address);
        }
        if (userFragment != null)
        {
            userFragment.setArguments(extras);
            // commitAllowingStateLoss lets the replace go through even after the activity's state
            // was saved, at the cost that the change may not survive a restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, userFragment).commitAllowingStateLoss();
        }
        if (title != null)
        {
            setToolbarTitle(title);
        }
    }

    private void handleIntent(Intent intent)
    {
        // LOGIN is the default when there is no address or its path matches none of the cases
        // below.
        UserFragmentItem fragmentItem = UserFragmentItem.LOGIN;
        if (intent != null && intent.getData() != null)
        {
            String path = intent.getData().getPath();
            if ("yuwan://user/login".endsWith(path))
            {
                fragmentItem = UserFragmentItem.LOGIN;
            }
            else if ("yuwan://user/register".endsWith(path))
            {
                fragmentItem = UserFragmentItem.REGISTER;
            }
            else if ("yuwan://user/forget".endsWith(path))
            {
                fragmentItem = UserFragmentItem.FORGET;
            }
            else if ("yuwan://user/edit".endsWith(path))
            {
                fragmentItem = UserFragmentItem.EDIT;
            }
            else if ("yuwan://user/edit/nick".endsWith(path))
            {
                fragmentItem = UserFragmentItem.EDIT_NICK;
            }
            else if ("yuwan://user/edit/avatar".endsWith(path))
            {
                fragmentItem = UserFragmentItem.EDIT_AVATAR;
            }
            else if ("yuwan://user/edit/address".endsWith(path))
            {
                fragmentItem = UserFragmentItem.EDIT_ADDRESS;
            }
        }
        // The intent's extras, which may be null, become the arguments of the new fragment.
        switchUserFragment(fragmentItem, intent.getExtras());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results go straight to the current fragment. super runs only when there is no fragment,
        // so the fragment manager's own result routing is skipped; the fragment gets back the
        // request code it started with (the low 16 bits; the rest is the fragment's index).
        if (userFragment != null)
        {
            userFragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
