package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.timeline.TimelineBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.presenter.BasePresenter;
import com.velsania.yuwan.presenter.CardPresenter;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.recycler.BlankItemDecoration;
import com.velsania.yuwan.view.recycler.HeaderFooterAdapter;

import java.lang.reflect.Type;

public class HomeFollowFragment extends HomeListFragment<TimelineBean> {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The footer view is inflated once, and every presenter created for the footer wraps this
        // same instance.
        final View footer = ViewUtil.inflate(recyclerView, R.layout.list_item_subscribe_more);
        adapter.addFooter(new HeaderFooterAdapter.ViewData(true) {
            @Override
            public CardPresenter createPresenter(ViewGroup parent) {
                // A child presenter is attached for the follow_button id, and its bind sets the
                // click listener on the view it was given.
                return new CardPresenter(footer).add(R.id.follow_button, new BasePresenter() {
                    @Override
                    protected void bind(Model model) {
                        view().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Qualified with HomeFollowFragment.this so that navigation uses
                                // the fragment's context.
                                NavigateManager.navigateTo(HomeFollowFragment.this.getContext(), "yuwan://stars");
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected String getPageUrl() {
        return YuwanApi.HOME_FOLLOW;
    }

    @Override
    protected Type getServerModelType() {
        // The anonymous TypeToken subclass keeps the full ListModel<TimelineBean> type, which
        // erasure would drop from a plain class literal.
        return new TypeToken<ListModel<TimelineBean>>(){}.getType();
    }

    @Override
    protected Model convert(TimelineBean bean) {
        // Each entry becomes a MAIN_SUBSCRIPTION card that carries the entry's content and its
        // timeline time.
        Model model = new Model.ModelBuilder()
                .contentBean(bean.content)
                .timelineTime(bean.time)
                .templateType(TemplateType.MAIN_SUBSCRIPTION)
                .build();

        return model;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new BlankItemDecoration();
    }
}
