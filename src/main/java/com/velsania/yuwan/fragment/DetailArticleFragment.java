/*
 * Shows an article detail screen with its comments. bindData turns the content bean into one title
 * row plus one row per supported article item in a GlobalListAdapter, adds a footer view that
 * holds the comment area, and requests the first comment page. Comments are paged through pageNo,
 * pageSize and enableLoadMore: the scroll listener asks for the next page when the list comes to
 * rest on its last row, and every successful response also refreshes the comment and like
 * counters. Posting goes from CommentDialog to insertCallBack to insertComment, which resets to
 * page 1 and reloads. Liking and commenting first require a non-empty auth value from
 * GlobalConfig. The host activity is cast to DetailActivityNew for the toolbar, the cover view and
 * the share bytes.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.DetailActivityNew;
import com.velsania.yuwan.adapter.GlobalListAdapter;
import com.velsania.yuwan.base.BaseRecyclerAdapter;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.ContentItem;
import com.velsania.yuwan.bean.content.Article;
import com.velsania.yuwan.bean.content.article.ArticleItem;
import com.velsania.yuwan.bean.content.article.ArticleItemType;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.dialog.CommentDialog;
import com.velsania.yuwan.dialog.YuwanProgressDialog;
import com.velsania.yuwan.holder.CommentHolder;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.CommentList;
import com.velsania.yuwan.presenter.BasePresenter;
import com.velsania.yuwan.presenter.CardPresenter;
import com.velsania.yuwan.util.BitmapUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.ShareUtil;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.recycler.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements InsertCommentCallBack so the comment dialog can hand the typed text back through
 * insertCallBack. detailId and detailBean are not declared here, so they are inherited from
 * DetailContentBaseFragment.
 */
public class DetailArticleFragment extends DetailContentBaseFragment implements CommentDialog.InsertCommentCallBack {

    @BindView(R.id.recylcler_view)
    RecyclerView recyclerView;
    /**
     * Footer inflated once in onViewCreated. It holds comment_area, mTextHint and no_comment, and
     * bindData attaches it as the article list footer. The comment callback returns early while it
     * is null.
     */
    private View commentView;
    private YuwanProgressDialog progressDialog;
    @BindView(R.id.mTextCommonCount)
    TextView commentCount;
    @BindView(R.id.mTextLikeCount)
    TextView mTextLikeCount;
    private TextView mTextHint;
    private GlobalListAdapter articleAdapter;
    private ContentBean contentBean;
    /**
     * Nested list inside the footer that shows comment rows, separate from the article list in
     * recyclerView.
     */
    private RecyclerView comment_area;
    private LinearLayout no_comment;
    /**
     * Built by a first-page response that has comments, and extended by later pages.
     */
    private BaseRecyclerAdapter mAdapter;
    private DetailActivityNew activity;
    /**
     * 1-based page to request next. It advances only after a page reports that more comments
     * remain, and insertComment resets it to 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int total;
    /**
     * Last comment total reported by the server. It stays 0 until the first successful response,
     * and viewAllComment depends on it.
     */
    private long totalCommentCount;
    /**
     * Created on first use and reused afterwards, so the callback is registered only once.
     */
    private CommentDialog commentDialog;
    /**
     * Cleared when a scroll starts a page request. It becomes false on every response and true only
     * when the server reports more comments than the page returned. A failed request restores it
     * while a later page is pending.
     */
    private boolean enableLoadMore = false;


    @OnClick(R.id.btnAddComment)
    void addComment() {
        // An empty auth value counts as logged out and opens the login route in place of the
        // dialog.
        if (TextUtils.isEmpty(GlobalConfig.getAuth()))
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
        else {
            if (commentDialog == null) {
                commentDialog = new CommentDialog(getContext());
                commentDialog.setInsertCommentCallBack(this);
            }
            commentDialog.show();
        }
    }

    @OnClick(R.id.btnViewAllComment)
    void viewAllComment() {
        if (totalCommentCount > 0)
            NavigateManager.navigateTo(getContext(), String.format("yuwan://comments/%1$s", detailId));
    }

    @Override
    public void insertCallBack(String result) {
        // Created lazily and reused. insertComment's callbacks dismiss it on success and on
        // failure.
        if (progressDialog == null) {
            progressDialog = new YuwanProgressDialog(getContext(), R.style.CustomProgressDialog);
            progressDialog.setText(getString(R.string.progress_sumitting));
        }
        progressDialog.show();
        insertComment(result);
    }


    @OnClick(R.id.btnLike)
    void btnLike(View view) {
        if (TextUtils.isEmpty(GlobalConfig.getAuth()))
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
        else {
            // The selected state comes from the server's isLike flag and is set after a successful
            // like. Content that is already liked therefore sends no request, and there is no path
            // that removes a like.
            if (!mTextLikeCount.isSelected()) {
                like();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_detail_article;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come after super has built the view, because the scroll listener setup
        // below uses recyclerView.
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The cast relies on the LinearLayoutManager set just above.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // Fires only once scrolling settles on the last row. With 12 rows, for example,
                // position 11 must be visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition == (totalItemCount - 1) && visibleItemCount > 0) {
                    if (enableLoadMore) {
                        // The flag is cleared before the request so that further idle events
                        // during the request cannot send a duplicate page request.
                        enableLoadMore = false;
                        loadComment();
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstace) {
        super.onActivityCreated(savedInstace);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        activity = (DetailActivityNew) getActivity();
        activity.mSimpleToolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });

        activity.mSimpleToolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // contentBean stays null until bindData runs. After sharing, the bean is also
                // stored in ShareUtil's static field.
                ShareUtil.shareContent(activity, contentBean, "", activity.getShareBitmapBytes());
                ShareUtil.contentBean = contentBean;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The share item is consumed only once detailBean is set. If contentBean is still null, it
        // returns true without sharing anything.
        if (item.getItemId() == R.id.share && detailBean != null) {
            if (contentBean != null) {
                ShareUtil.shareContent(activity, contentBean, "", activity.getShareBitmapBytes());
                ShareUtil.contentBean = contentBean;
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns the text of the first TEXT item whose text is non-empty, or "" when there is none.
     * It casts detailBean and reads detail.article.articleItems without null checks.
     */
    private String getArticleDescription() {
        for (ArticleItem item : ((ContentBean) detailBean).detail.article.articleItems) {
            if (item.type == ArticleItemType.TEXT && !TextUtils.isEmpty(item.text)) {
                return item.text;
            }
        }
        return "";
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the adapter and the comment footer must exist before bindData runs, because it
        // fills the one and attaches the other.
        articleAdapter = new GlobalListAdapter();
        recyclerView.setAdapter(articleAdapter);
        commentView = ViewUtil.inflate(recyclerView, R.layout.comment_footer);
        comment_area = (RecyclerView) commentView.findViewById(R.id.comment_area);
        mTextHint = (TextView) commentView.findViewById(R.id.mTextHint);
        no_comment = (LinearLayout) commentView.findViewById(R.id.no_comment);
    }

    private void loadComment() {
        // Final so the callback can read which page this request asked for, since pageNo may have
        // changed before the response arrives.
        final Map<String, String> busParams = new HashMap<>();
        busParams.put("pageNo", "" + pageNo);
        busParams.put("pageSize", "" + pageSize);
        busParams.put("id", detailId);
        // Sends an empty userId when no user is stored, and the user's id otherwise.
        busParams.put("userId", GlobalConfig.getUserBean() == null ? "" : "" + GlobalConfig.getUserBean().getId());
        NetWork.getInstance().post("queryComment", busParams, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (commentView == null)
                    return;
                if (ResponseUtils.getInstance().isSuccess(response)) {
                    BaseResponse<CommentList> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<CommentList>>() {
                    }.getType());
                    if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                        // The counters and the like state are refreshed by every successful page,
                        // not only the first one.
                        totalCommentCount = baseResponse.getData().getTotalComment();
                        commentCount.setText(String.valueOf(baseResponse.getData().getTotalComment()));
                        mTextLikeCount.setText(String.valueOf(baseResponse.getData().getTotalLike()));
                        mTextLikeCount.setSelected(baseResponse.getData().isLike());
                        // The first-page branch builds a new adapter and replaces any earlier
                        // rows. This is how the reload after posting shows the updated list.
                        if (busParams.get("pageNo").equals("1")) {//第一次加载
                            enableLoadMore = false;
                            if (baseResponse.getData().getCommentList().size() > 0) {
                                no_comment.setVisibility(View.GONE);
                                comment_area.setVisibility(View.VISIBLE);
                                mAdapter = new BaseRecyclerAdapter(R.layout.list_item_comment, CommentHolder.class);
                                mAdapter.setData(baseResponse.getData().getCommentList());
                                comment_area.setLayoutManager(new LinearLayoutManager(getContext()));
                                comment_area.setAdapter(mAdapter);
                                // Compares the size of this page with the reported total. For
                                // example, 10 returned with a total of 25 moves pageNo to 2 and
                                // re-enables loading, while 3 returned with a total of 3 shows the
                                // no-more hint.
                                if (baseResponse.getData().getCommentList().size() < baseResponse.getData().getTotal()) {
                                    pageNo++;
                                    enableLoadMore = true;
                                } else {
                                    LogUtil.e("size=" + baseResponse.getData().getCommentList().size());
                                    showNoMore();
                                }
                            } else {
                                showEmpty();
                            }
                        } else {
                            enableLoadMore = false;
                            // An empty later page shows the hint and leaves loading disabled.
                            if (baseResponse.getData().getCommentList().isEmpty()) {
                                showNoMore();
                            } else {
                                // New comments are appended to the existing adapter, so rows from
                                // earlier pages stay in place.
                                if (mAdapter == null) {
                                    mAdapter = new BaseRecyclerAdapter(R.layout.list_item_comment, CommentHolder.class);
                                    mAdapter.setData(baseResponse.getData().getCommentList());
                                } else
                                    mAdapter.addAll(baseResponse.getData().getCommentList());
                                if (baseResponse.getData().getCommentList().size() < baseResponse.getData().getTotal()) {
                                    pageNo++;
                                    enableLoadMore = true;
                                } else {
                                    showNoMore();
                                }
                            }
                        }
                    }
                } else {
                    // If the first page is rejected, scrolling never retries it. Only
                    // insertComment starts a new request after that.
                    enableLoadMore = pageNo > 1;
                    if (!TextUtils.isEmpty(response.message())) {
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                enableLoadMore = pageNo > 1;
            }
        });
    }

    /**
     * Only reveals the no-more hint. The comment list stays visible.
     */
    void showNoMore() {
        mTextHint.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the comment list for the empty placeholder and hides the hint.
     */
    void showEmpty() {
        no_comment.setVisibility(View.VISIBLE);
        comment_area.setVisibility(View.GONE);
        mTextHint.setVisibility(View.GONE);
    }

    void like() {
        // Blocks repeated taps while the request runs. The callbacks below re-enable it.
        mTextLikeCount.setEnabled(false);
        Map<String, String> busParams = new HashMap<>();
        busParams.put("id", "" + detailId);
        busParams.put("userId", GlobalConfig.getUserBean() == null ? "" : "" + GlobalConfig.getUserBean().getId());
        NetWork.getInstance().post("addContentLikeCount", busParams, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Checked in both callbacks so that a null label is not touched when the response
                // arrives.
                if (mTextLikeCount != null)
                    mTextLikeCount.setEnabled(true);
                if (ResponseUtils.getInstance().isSuccess(response)) {
                    BaseResponse baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<Object>>() {
                    }.getType());
                    if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, false)) {
                        if (mTextLikeCount != null) {
                            mTextLikeCount.setSelected(true);
                            // The new count is computed locally: a label of "7" becomes "8" with
                            // no new query. This relies on the label holding a plain integer, as
                            // loadComment sets it; any other text makes parseInt throw
                            // NumberFormatException.
                            int likeCount = Integer.parseInt(mTextLikeCount.getText().toString());
                            mTextLikeCount.setText(String.valueOf(likeCount + 1));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mTextLikeCount != null)
                    mTextLikeCount.setEnabled(true);
            }
        });
    }

    /**
     * Posts a top-level comment, since parentId and replyId are sent empty.
     */
    public void insertComment(String comment) {
        Map<String, String> busParams = new HashMap<>();
        busParams.put("comment", comment);
        busParams.put("userId", GlobalConfig.getUserBean() == null ? "" : "" + GlobalConfig.getUserBean().getId());
        busParams.put("contentId", detailId);
        busParams.put("parentId", "");
        busParams.put("replyId", "");
        NetWork.getInstance().post("insertComment", busParams, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Both dialogs close on every response, so a post the server rejects also closes
                // the input dialog.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (commentDialog != null && commentDialog.isShowing())
                    commentDialog.dismiss();
                if (ResponseUtils.getInstance().isSuccess(response)) {
                    BaseResponse baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<Object>>() {
                    }.getType());
                    if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, false)) {
                        // Shows a short toast on success.
                        ToastUtil.showShort("\u8bc4\u8bba\u6210\u529f");
                        // Resetting to 1 sends loadComment down its first-page branch, which
                        // rebuilds the list with the new comment and refreshes the counters.
                        pageNo = 1;
                        loadComment();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (commentDialog != null && commentDialog.isShowing())
                    commentDialog.dismiss();
            }
        });
    }


    /**
     * Converts the drawable shown in the activity's cover view into bytes through BitmapUtil.
     */
    private byte[] getCoverBytes() {
        DetailActivityNew detailActivity = (DetailActivityNew) getActivity();
        return BitmapUtil.drawableToByteArrayForWeixin(detailActivity.getCoverView().getDrawable());
    }

    @Override
    protected void bindData(ContentBean contentBean) {
        // Stored for the share actions, which read it later.
        this.contentBean = contentBean;
        // Any exception while binding is printed and swallowed, so the list stays as far as it got
        // and no comment request is sent.
        try {
            DetailActivityNew detailActivity = (DetailActivityNew) getActivity();
            // The cover loads only when the whole detail.article.cover chain is non-null.
            if (contentBean.detail != null && contentBean.detail.article != null && contentBean.detail.article.cover != null)
                GlideUtil.loadCover(contentBean.detail.article.cover.url, detailActivity.getCoverView());
            articleAdapter.setData(buildArticleModels(contentBean));
            // The footer wraps commentView. Its presenter makes a tap on the no_comment
            // placeholder open the same flow as the add-comment button.
            articleAdapter.addFooter(new HeaderFooterAdapter.ViewData(true) {
                @Override
                public CardPresenter createPresenter(ViewGroup parent) {
                    return new CardPresenter(commentView)
                            .add(R.id.no_comment, new BasePresenter() {
                                @Override
                                protected void bind(Model model) {
                                    view().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            addComment();
                                        }
                                    });
                                }
                            });
                }
            });
            // Starts with the first comment page, since pageNo is still 1 on the first bind.
            loadComment();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title row always comes first and gets the full bean. Each item then adds one row, and
     * unsupported types are dropped. For example, TEXT, IMAGE and an unmapped type give 3 models.
     */
    private List<Model> buildArticleModels(ContentBean contentBean) {
        List<Model> models = new ArrayList<>();
        models.add(new Model.ModelBuilder()
                .contentBean(contentBean)
                .templateType(TemplateType.ARTICLE_TITLE)
                .build());
        if (contentBean.detail != null && contentBean.detail.article != null && contentBean.detail.article.articleItems != null)
            for (int i = 0; i < contentBean.detail.article.articleItems.size(); i++) {
                ArticleItem articleItem = contentBean.detail.article.articleItems.get(i);
                Model itemModel = buildArticleItemModel(contentBean, articleItem);
                if (itemModel != null) {
                    models.add(itemModel);
                }
            }
        return models;
    }

    /**
     * Each row gets its own ContentBean whose article holds only this item, so a row's template
     * sees a single item. The metadata and cover fields are assigned by reference, not copied. The
     * method needs bean.detail.article to be non-null, which the caller checks.
     */
    private Model buildArticleItemModel(ContentBean bean, ArticleItem articleItem) {
        ContentBean newBean = new ContentBean();
        newBean.type = bean.type;
        newBean.contentStatus = bean.contentStatus;
        newBean.createTime = bean.createTime;
        newBean.id = bean.id;
        newBean.modifyTime = bean.modifyTime;
        newBean.star = bean.star;
        newBean.detail = new ContentItem();
        newBean.detail.article = new Article();
        newBean.detail.article.cover = bean.detail.article.cover;
        newBean.detail.article.from = bean.detail.article.from;
        newBean.detail.article.thumbnail = bean.detail.article.thumbnail;
        newBean.detail.article.time = bean.detail.article.time;
        newBean.detail.article.title = bean.detail.article.title;
        newBean.detail.article.articleItems = new ArrayList<>();

        newBean.detail.article.articleItems.add(articleItem);

        Model.ModelBuilder modelBuilder = new Model.ModelBuilder();
        modelBuilder.contentBean(newBean);
        // Maps each item type to its row template. Any type not listed returns null, and
        // buildArticleModels skips it.
        if (articleItem.type == ArticleItemType.TEXT) {
            modelBuilder.templateType(TemplateType.ARTICLE_TEXT);
        } else if (articleItem.type == ArticleItemType.IMAGE) {
            modelBuilder.templateType(TemplateType.ARTICLE_IMAGE);
        } else if (articleItem.type == ArticleItemType.SUBSCRIBE) {
            modelBuilder.templateType(TemplateType.ARTICLE_FOLLOW);
        } else if (articleItem.type == ArticleItemType.HTML) {
            modelBuilder.templateType(TemplateType.ARTICLE_HTML5);
        } else if (articleItem.type == ArticleItemType.VIDEO) {
            modelBuilder.templateType(TemplateType.ARTICLE_VIDEO);
        } else if (articleItem.type == ArticleItemType.MUSIC) {
            modelBuilder.templateType(TemplateType.ARTICLE_MUSIC);
        } else {
            return null;
        }

        return modelBuilder.build();
    }
}
