/*
 * Lists the comments of one content item. The content id comes from the "extra_id" argument, and
 * startLoad GETs the comment endpoint with it. Each returned CommentBean becomes a COMMENT_ITEM
 * Model in a GlobalListAdapter. The RecyclerView and refresh control are set up in onCreateView
 * and the adapter is attached in onViewCreated, while contentId is read only later in
 * onActivityCreated. Pull-to-refresh reruns startLoad, and a response or error then ends the
 * refresh spinner.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.adapter.GlobalListAdapter;
import com.velsania.yuwan.bean.CommentBean;
import com.velsania.yuwan.bean.CommentResponse;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class OldCommentListFragment extends AsyncLoadFragment {

    /**
     * Null until onActivityCreated runs, and stays null if no "extra_id" argument was given.
     */
    private String contentId;

    @BindView(R.id.recylcler_view)
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Recreated in onViewCreated each time the view is rebuilt.
     */
    protected GlobalListAdapter adapter;

    /**
     * Remembered across view creations, so the previous instance can be removed before a new one
     * is added.
     */
    protected RecyclerView.ItemDecoration decoration;

    private Unbinder unbinder;
    @Override
    public void onActivityCreated(Bundle savedInstace) {
        super.onActivityCreated(savedInstace);
        Bundle bundle = getArguments();
        if(bundle!=null){
            contentId = bundle.getString("extra_id");
        }
    }

    @Override
    protected void startLoad() {
        new RequestBuilder<ContentModel<CommentResponse>>().method(Request.Method.GET)
            .type(new TypeToken<ContentModel<CommentResponse>>() {
        }.getType()).url(YuwanApi.COMMENT_COMMENTS).param("contentId", contentId)
            .listener(new Response.Listener<ContentModel<CommentResponse>>() {
            @Override
            public void onResponse(ContentModel<CommentResponse> response) {
                if (isAdded()) {
                    // Only a reply with code 0 and non-null data replaces the list. Otherwise the
                    // previous items stay, but the spinner below still stops.
                    if (response != null && response.getCode() == 0 && response.getData() != null) {
                        List<Model> models = new ArrayList<>();
                        // Rows follow the server's comment order, one Model per comment.
                        for (CommentBean commentBean : response.getData().comments) {
                            Model.ModelBuilder modelBuilder = new Model.ModelBuilder();
                            modelBuilder.templateType(TemplateType.COMMENT_ITEM).commentBean(commentBean);
                            models.add(modelBuilder.build());
                        }
                        adapter.setData(models);
                    }
                    // Runs for rejected replies too, so a pull-to-refresh ends even when no data
                    // was accepted.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }).errorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Skipped once detached, since the views may already be gone.
                if (isAdded()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }).submit();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new GlobalListAdapter();
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // A vertical linear list with a small view cache. Setting the item animator to null means
        // setData redraws rows without change animations.
        recyclerView.setItemViewCacheSize(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        RecyclerView.ItemDecoration newDecoration = new CommentItemDecoration();
        // The previously stored decoration is removed and the fresh one is added and stored, so
        // the list carries a single instance.
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
        }
        if (newDecoration != null) {
            decoration = newDecoration;
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setItemAnimator(null);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reruns the same request with the current contentId.
                startLoad();

            }
        });

        return view;
    }
    /**
     * Has no overrides, so it inherits ItemDecoration's defaults: zero offsets and no drawing.
     */
    private class CommentItemDecoration extends RecyclerView.ItemDecoration {


    }
}
