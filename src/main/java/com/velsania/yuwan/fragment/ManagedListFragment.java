package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velsania.yuwan.R;
import com.velsania.yuwan.event.CheckItemEvent;
import com.velsania.yuwan.model.Model;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A list with a manage mode, switched by the toolbar item R.id.manage (MyFollowTabFragment's menu,
 * handed on to the page it shows; the same lists browsed elsewhere have no such item). In manage
 * mode every item carries extra 8 = true, so its choose area shows a check box
 * (ChooseItemPresenter keeps the check in extra 9), and the operate button below the list acts on
 * the checked items.
 */
public abstract class ManagedListFragment<T> extends BaseListFragment<T> {
    private boolean inManageMode = false;
    private Button operateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also delivers the subclasses' own events, such as RefreshListEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_managed_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        operateButton = (Button) view.findViewById(R.id.operate_button);
        operateButton.setText(getOperateButtonText());
        operateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOperateButtonClicked();
            }
        });
        updateOperateButton();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.manage) {
            setManageMode(!inManageMode);
            item.setTitle(inManageMode ? R.string.menu_finish : R.string.menu_manage);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isInManageMode() {
        return inManageMode;
    }

    protected abstract String getOperateButtonText();

    protected abstract void onOperateButtonClicked();

    /**
     * Called by subclasses once the operation has succeeded: manage mode ends and the list is
     * loaded again from the first page.
     */
    protected void notifyOperateSuccess() {
        setManageMode(false);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        startLoad();
    }

    @Override
    protected void onDataLoaded() {
        // Items of a newly loaded page follow the current mode.
        markItems();
        adapter.notifyDataSetChanged();
        updateOperateButton();
    }

    private void setManageMode(boolean manage) {
        inManageMode = manage;
        markItems();
        adapter.notifyDataSetChanged();
        updateOperateButton();
    }

    /**
     * Sets extra 8 on every item to the current mode. Leaving manage mode also drops the checks.
     */
    private void markItems() {
        for (int i = 0; i < adapter.getDataCount(); i++) {
            Model model = adapter.getDataItem(i);
            model.putExtra(8, inManageMode);
            if (!inManageMode) {
                model.removeExtra(9);
            }
        }
    }

    /**
     * The button shows only in manage mode and is enabled once at least one item is checked.
     */
    private void updateOperateButton() {
        if (operateButton == null) {
            return;
        }
        boolean anyChecked = false;
        for (int i = 0; i < adapter.getDataCount(); i++) {
            Object checked = adapter.getDataItem(i).getExtra(9);
            if (checked != null && (Boolean) checked) {
                anyChecked = true;
                break;
            }
        }
        operateButton.setVisibility(inManageMode ? View.VISIBLE : View.GONE);
        operateButton.setEnabled(anyChecked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckItemEvent(CheckItemEvent event) {
        updateOperateButton();
    }
}
