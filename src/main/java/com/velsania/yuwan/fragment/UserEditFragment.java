/*
 * Shows the signed-in user's nickname and avatar, and opens the avatar or nickname editor when the
 * matching row is tapped. The fragment registers with the default EventBus in onCreate and
 * unregisters in onDestroy. Between those calls, UserBean events delivered on the main thread fill
 * the views and store the bean, and RequestCenter.requestProfile is called once the activity is
 * created. Each editor receives the current value under the argument key it reads.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.UserBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.util.GlideUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserEditFragment extends BaseFragment {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.nick)
    TextView nick;

    /**
     * Last profile received with a valid auth. It stays null until the first such event, and both
     * row clicks do nothing while it is null.
     */
    private UserBean userBean;

    @OnClick(R.id.avatar_line)
    void editAvatar(){
        if (userBean != null) {
            Bundle bundle = new Bundle();
            // "extra_avatar" is the key UserEditAvatarFragment reads to show the current image.
            bundle.putString("extra_avatar", userBean.avatar);
            NavigateManager.navigateTo(getContext(), "yuwan://user/edit/avatar", bundle);
        }
    }

    @OnClick(R.id.nick_line)
    void editNick(){
        if (userBean != null) {
            Bundle bundle = new Bundle();
            // "extra_nick" is the key UserEditNickFragment reads to fill its field and keep as the
            // unchanged value.
            bundle.putString("extra_nick", userBean.nick);
            NavigateManager.navigateTo(getContext(), "yuwan://user/edit/nick", bundle);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_edit;
    }

    @Override
    public void onActivityCreated(Bundle savedInstace) {
        super.onActivityCreated(savedInstace);
        RequestCenter.requestProfile();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserBean user) {
        // An empty auth token means the account is no longer valid: the user is told and the
        // screen closes, leaving userBean and the views unchanged.
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            toast(R.string.user_toast_account_invalid, true);
            getActivity().onBackPressed();
        } else {
            userBean = user;
            // An empty or null nick clears the text, so a previous value does not stay on screen;
            // an empty avatar falls back to the default drawable.
            if (!TextUtils.isEmpty(user.nick)) {
                nick.setText(user.nick);
            } else {
                nick.setText("");
            }
            if (!TextUtils.isEmpty(user.avatar)) {
                GlideUtil.loadAvatar(getContext(), user.avatar, avatar);
            } else {
                avatar.setImageResource(R.drawable.default_avatar);
            }
        }
    }
}
