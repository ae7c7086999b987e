/*
 * Shows paged comments for one content id, with pull-to-refresh and automatic load-more, and lets
 * a logged-in user post a comment. Requests go through CommentDPresenter, which reports back
 * through the CommentDView callbacks: setAdapter for a first page, loadMore for later pages, the
 * status methods, and the insert success and failure methods. pageNo and hasMore are shared state.
 * pageNo is reset to 1 on refresh and after a post, and it advances when a page arrives while more
 * remain; hasMore decides whether load-more issues a request. Posting runs from the button to
 * CommentDialog to insertCallBack, which shows progress and sends the insert; success reloads from
 * page 1.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.base.BaseRecyclerAdapter;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.dialog.CommentDialog;
import com.velsania.yuwan.dialog.YuwanProgressDialog;
import com.velsania.yuwan.holder.CommentHolder;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.bean.Comment;
import com.velsania.yuwan.net.bean.CommentList;
import com.velsania.yuwan.presenter.CommentDPresenter;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.view.CustomLinearLayout;
import com.velsania.yuwan.view.inter.CommentDView;
import com.velsania.yuwan.view.refresh.NoMoreDataFooterView;
import com.velsania.yuwan.view.refresh.XRefreshHeader;

import comhrsj.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class CommentDFragment extends com.velsania.yuwan.base.BaseFragment implements CommentDView, CommentDialog.InsertCommentCallBack {

    @BindView(R.id.mRecyclerReply)
    RecyclerView mRecyclerReply;
    @BindView(R.id.mFrameStatus)
    FrameLayout mFrameStatus;
    @BindView(R.id.mStatusGif)
    GifImageView mStatusGif;
    @BindView(R.id.mTextStatus)
    TextView mTextStatus;
    @BindView(R.id.mXRefreshView)
    XRefreshView mXRefreshView;
    private BaseRecyclerAdapter mAdapter;
    private String contentId;
    /**
     * A 1-based number for the page that loadComment will request next.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private List<Comment> comments = new ArrayList<>();

    /**
     * Stays false until a received page reports that more comments exist.
     */
    private boolean hasMore = false;

    private CommentDialog commentDialog;
    private YuwanProgressDialog progressDialog;

    private static final int MSG_WHAT = 100;

    @Override
    public BasePresenter getPresenter() {
        return new CommentDPresenter();
    }

    @Override
    public void bindView(Bundle saveInstance) {
        // The fragment must be created with arguments holding "extra_id". It keys both the list
        // request and new comments.
        contentId = getArguments().getString("extra_id");
        mRecyclerReply.setLayoutManager(new CustomLinearLayout(getContext(), LinearLayoutManager.VERTICAL,false));
        mRecyclerReply.setHasFixedSize(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setPullLoadEnable(true);
        // Pull-up loading is turned on together with automatic load-more, so reaching the end
        // triggers onLoadMore.
        mXRefreshView.setAutoLoadMore(true);
        mAdapter = new BaseRecyclerAdapter<>(R.layout.list_item_comment, CommentHolder.class);
        mAdapter.setData(comments);
        mRecyclerReply.setAdapter(mAdapter);
        mXRefreshView.enableReleaseToLoadMore(true);
        mXRefreshView.enableRecyclerViewPullUp(true);
        mXRefreshView.enablePullUpWhenLoadCompleted(true);
        mXRefreshView.setCustomHeaderView(new XRefreshHeader(getContext()));
        mXRefreshView.setCustomFooterView(new NoMoreDataFooterView(getContext()));
        mXRefreshView.setXRefreshViewListener(new XRefreshViewListener());
        // The initial load requests page 1.
        loadComment();
    }

    private void loadComment() {
        Map<String, String> busParams = new HashMap<>();
        busParams.put("id", contentId);
        // A guest sends an empty userId, so the list still loads without a login.
        busParams.put("userId",
                GlobalConfig.getUserBean() == null ? "" : "" + GlobalConfig.getUserBean().getId());
        busParams.put("pageNo", "" + pageNo);
        busParams.put("pageSize", "" + pageSize);

        if (mPresenter != null && mPresenter instanceof CommentDPresenter) {
            ((CommentDPresenter) mPresenter).getCommentList(busParams);
        }
    }


    private void insertComment(String content) {
        Map<String, String> busParams = new HashMap<>();
        busParams.put("comment", content);
        busParams.put("userId",
                GlobalConfig.getUserBean() == null ? "" : "" + GlobalConfig.getUserBean().getId());
        busParams.put("contentId", contentId);
        // Empty parentId and replyId make the post a top-level comment rather than a reply.
        busParams.put("parentId", "");
        busParams.put("replyId", "");
        if (mPresenter != null && mPresenter instanceof CommentDPresenter) {
            ((CommentDPresenter) mPresenter).insertComment(busParams);
        }
    }


    @Override
    public int getResLayoutId() {
        return R.layout.fragment_comment_d;
    }


    @Override
    public void setAdapter(CommentList list) {
        // A first page replaces the adapter data and hides the status frame.
        mRecyclerReply.setVisibility(View.VISIBLE);
        mFrameStatus.setVisibility(View.GONE);
        if (mAdapter != null) {
            mAdapter.setData(list.getCommentList());
        }

        mXRefreshView.stopRefresh();
        // Only the total is compared with the page size. For example, with a total of 25 and a
        // pageSize of 10, 25 > 10, so pageNo becomes 2 and hasMore is true. With a total of 10
        // there are no more pages and the footer is stopped.
        if (list.getTotal() > pageSize) {
            pageNo++;
            hasMore = true;
        } else {
            hasMore = false;
            mXRefreshView.stopLoadMore(false);
        }
    }

    @Override
    public void loadMore(CommentList list) {
        if (mAdapter != null)
            mAdapter.addAll(list.getCommentList());
        // The appended item count is compared with the total. For example, with 20 of 25 loaded,
        // pageNo moves to 3 and loading continues; once 25 are shown, hasMore turns false.
        if (mAdapter.getItemCount() < list.getTotal()) {
            pageNo++;
            mXRefreshView.stopLoadMore();
            hasMore = true;
        } else {
            hasMore = false;
            mXRefreshView.stopLoadMore(false);
        }
    }

    @Override
    public void showEmpty() {
        // The list's visibility is left as it is, and the empty image is shown with blank text.
        mFrameStatus.setVisibility(View.VISIBLE);
        mStatusGif.setImageResource(R.drawable.empty_content);
        mTextStatus.setText("");
    }

    @Override
    public void showNoNet() {
        mRecyclerReply.setVisibility(View.GONE);
        mFrameStatus.setVisibility(View.VISIBLE);
        mStatusGif.setImageResource(R.drawable.empty_loading);
        mTextStatus.setText(R.string.list_load_failed);
    }

    @Override
    public void showError(String msg) {
        mRecyclerReply.setVisibility(View.GONE);
        mFrameStatus.setVisibility(View.VISIBLE);
        mStatusGif.setImageResource(R.drawable.empty_loading);
        mTextStatus.setText(R.string.list_load_failed);
        ToastUtil.showShort(msg);
    }

    @Override
    public void insertCommentFailure(String msg) {
        // progressDialog is non-null here because insertCallBack creates it before sending the
        // insert.
        progressDialog.dismiss();
        ToastUtil.showShort(msg);
    }

    @Override
    public void insertCommentSuccess() {
        progressDialog.dismiss();
        ToastUtil.showShort("评论成功");
        // Resetting to page 1 reloads the list from the start so the new comment can appear.
        pageNo=1;
        loadComment();
    }


    class XRefreshViewListener extends XRefreshView.SimpleXRefreshListener {
        @Override
        public void onRefresh(boolean isPullDown) {
            // A refresh always restarts from page 1.
            pageNo = 1;
            loadComment();
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            // When no more pages remain, the footer is stopped at once instead of sending a
            // request.
            if (!hasMore) {
                mXRefreshView.stopLoadMore(false);
            } else {
                loadComment();
            }
        }


    }

    @OnClick(R.id.mTextComment)
    void btnClick(View view) {
        // Guests are sent to the login route instead of seeing the comment dialog.
        if (GlobalConfig.getUserBean() == null) {
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
        } else {
            // The dialog is created once, with this fragment as its callback, and is reused on
            // later clicks.
            if (commentDialog == null) {
                commentDialog = new CommentDialog(getContext());
                commentDialog.setInsertCommentCallBack(this);
            }
            commentDialog.show();
        }
    }

    @Override
    public void insertCallBack(String content) {
        // The progress dialog is created lazily and then reused for every submission.
        if (progressDialog == null) {
            progressDialog = new YuwanProgressDialog(getContext(), R.style.CustomProgressDialog);
            progressDialog.setText(getString(R.string.progress_sumitting));
        }
        progressDialog.show();
        insertComment(content);
    }
}
