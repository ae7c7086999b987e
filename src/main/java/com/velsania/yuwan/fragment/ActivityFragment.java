/*
 * Shows a pull-to-refresh page with a prize activity banner, a row of product cards and up to
 * three task cards, each filled by its own network request. startLoad bumps loadGeneration and
 * fires loadActivity, loadExchange and loadTask; each callback reports back through
 * onResponseComplete with that generation, and the refresh spinner stops once three completions of
 * the current generation arrive. Stale callbacks from an earlier pull only redraw views, never
 * count. onResume reloads the banner and tasks outside any generation. Task cards own
 * CardPresenter instances stored as view tags, which unbindTasks releases before cards are
 * replaced and on destroy.
 */
package com.velsania.yuwan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.activity.DetailGoodActivity;
import com.velsania.yuwan.activity.ExchangeStoreActivity;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.GroupEntityBean;
import com.velsania.yuwan.bean.TaskBean;
import com.velsania.yuwan.bean.content.Image;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.config.YuwanWebUrl;
import com.velsania.yuwan.factory.PresenterFactory;
import com.velsania.yuwan.item.LotteryItem;
import com.velsania.yuwan.model.ConfigModel;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.LotteryBean;
import com.velsania.yuwan.presenter.CardPresenter;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.refresh.XRefreshHeader;

import comhrsj.xrefreshview.XRefreshView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class ActivityFragment extends AsyncLoadFragment {
    @BindView(R.id.xrefresh_view)
    XRefreshView xRefreshView;
    @BindView(R.id.lottery_image)
    ImageView lotteryImage;
    @BindView(R.id.exchange_container)
    LinearLayout exchangeContainer;
    @BindView(R.id.lao_container)
    LinearLayout laoContainer;
    /**
     * Assigned only by loadActivity when the server returns a non-empty prize activity list, so
     * whenever it is non-null index 0 exists; clickLotteryContainer relies on that.
     */
    private List<LotteryItem> list;
    /**
     * Completions seen for the current generation; startLoad resets it to 0, and it reaches 3 once
     * activity, exchange and task requests have all finished.
     */
    private int loadCompleteCount = 0;
    /**
     * Bumped by each startLoad; only callbacks of requests started under the current value count.
     */
    private int loadGeneration = 0;
    /**
     * Sent as the body parameters of every queryPrizeActivity post; nothing in this class puts
     * entries into it, so it stays empty.
     */
    private Map<String, String> busParams = new HashMap<>();

    /**
     * Chooses a destination in order: login when no auth token is stored, the first loaded prize
     * activity when one exists, otherwise the generic lottery page.
     */
    @OnClick(R.id.lottery_container)
    void clickLotteryContainer() {
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
        } else if (list != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_has_share_menu", true);
            // The share link carries the activity id, so the shared page opens that specific
            // activity.
            bundle.putString("extra_share_url", list.get(0).getShareUrl() + "?id=" + list.get(0).getId() );
            bundle.putString("extra_activity_type", list.get(0).getPrizeTypeNum() + "");
            // Adds user and activity ids only when a user is stored; e.g. url "u", user id 7,
            // activity id 3 gives "u?userId=7&id=3", while with no user the bare "u" is opened.
            NavigateManager.navigateToWeb(getContext(), GlobalConfig.getUserBean() == null ? list.get(0).getUrl() : list.get(0).getUrl() + "?userId=" + GlobalConfig.getUserBean().getId() + "&id=" + list.get(0).getId(), bundle);
        } else {
            // No activity has loaded yet, so the fallback lottery page opens with the share menu
            // but without share url or activity type extras.
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_has_share_menu", true);
            NavigateManager.navigateToWeb(getContext(), YuwanWebUrl.getLotteryUrl(),bundle);
        }
    }

    @OnClick(R.id.more_exchange)
    void moreOnsale() {
        Intent intent = new Intent(getContext(), ExchangeStoreActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.more_lao)
    void moreLao() {
        NavigateManager.navigateTo(getContext(), "yuwan://list/task");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view returned by the superclass so the @BindView fields and click handlers
        // exist before onViewCreated configures xRefreshView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pull-down refresh is active; each pull calls startLoad, which opens a new
        // generation.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setCustomHeaderView(new XRefreshHeader(getContext()));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                startLoad();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more is disabled above, so any stray load-more is ended at once.
                xRefreshView.stopLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenters attached to the task cards still in laoContainer.
        unbindTasks();
    }

    @Override
    protected void startLoad() {
        // Reset before bumping the generation so the counter only holds completions of the
        // requests started here.
        loadCompleteCount = 0;
        loadGeneration++;
        loadActivity(loadGeneration);
        loadExchange(loadGeneration);
        loadTask(loadGeneration);
    }

    private void onResponseComplete() {
        loadCompleteCount++;
        // Uses >= as a guard; any third completion stops the refresh.
        if (loadCompleteCount >= 3) {
            xRefreshView.stopRefresh();
        }
    }

    /**
     * Drops completions from older generations and from onResume's generation -1; e.g. pull twice
     * quickly (generations 1 and 2), late callbacks tagged 1 are ignored, so only generation 2's
     * three callbacks stop the spinner.
     */
    private void onResponseComplete(int generation) {
        if (generation == loadGeneration) {
            onResponseComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the activity banner and tasks reload on resume; exchange products keep their last
        // result. Their callbacks are not counted toward a refresh, since no load has generation -1.
        loadActivity(-1);
        loadTask(-1);
    }

    private void loadLotteryImage() {
        new RequestBuilder<ConfigModel>()
                .method(Request.Method.GET)
                .url(YuwanApi.LOTTERY_IMAGE_CONFIG)
                .type(new TypeToken<ConfigModel>() {
                }.getType())
                .listener(new Response.Listener<ConfigModel>() {
                    @Override
                    public void onResponse(ConfigModel response) {
                        if (isAdded()) {
                            if (response != null && response.getCode() == 0 && !TextUtils.isEmpty(response.getData())) {
                                Image image = new Gson().fromJson(response.getData(), Image.class);
                                if (image != null) {
                                    GlideUtil.loadCover(image.url, lotteryImage);
                                }
                            }
                            onResponseComplete();
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onResponseComplete();
                    }
                })
                .submit();
    }

    private void loadActivity(final int generation) {
        NetWork.getInstance().post("queryPrizeActivity", busParams, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // A callback arriving after the fragment is detached touches no views and, on this
                // path, counts no completion.
                if (isAdded()) {
                    if (ResponseUtils.getInstance().isSuccess(response)) {
                        BaseResponse<LotteryBean> list = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<LotteryBean>>() {
                        }.getType());
                        LogUtil.e(list.toString());
                        if (ResponseUtils.getInstance().isBeanSuccess(list, true)) {
                            LogUtil.e(list.toString());
                            // An empty list leaves both the cover and list from the previous load
                            // in place, so a click still opens the last known activity.
                            if (!list.getData().getPrizeActivity().isEmpty()) {
                                GlideUtil.loadCover(list.getData().getPrizeActivity().get(0).getPrizeCover(), lotteryImage);
                                ActivityFragment.this.list = list.getData().getPrizeActivity();
                            }
                        }
                    } else if (!TextUtils.isEmpty(response.message())) {
                        ToastUtil.showShort(response.message());
                    }
                    // Counted on success and on every non-success outcome, so a bad response still
                    // lets the refresh finish.
                    onResponseComplete(generation);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network failure is counted without an isAdded check because it touches no views.
                onResponseComplete(generation);
            }
        });
    }

    private void loadExchange(final int generation) {
        new RequestBuilder<ListModel<GroupEntityBean>>()
                .method(Request.Method.GET)
                .url(YuwanApi.GROUP_RANDOMGROUP)
                .param("type", "PRODUCT")
                .type(new TypeToken<ListModel<GroupEntityBean>>() {
                }.getType())
                .listener(new Response.Listener<ListModel<GroupEntityBean>>() {
                    @Override
                    public void onResponse(ListModel<GroupEntityBean> response) {
                        if (isAdded()) {
                            // Only a code-0 response with data rebuilds the row; anything else
                            // keeps the previously shown cards.
                            if (response != null && response.getCode() == 0 && response.getData() != null) {
                                exchangeContainer.removeAllViews();
                                for (GroupEntityBean groupEntityBean : response.getData()) {
                                    // Groups without a product are skipped, so the row may hold
                                    // fewer cards than entries returned.
                                    if (groupEntityBean.product != null) {
                                        View view = buildProductCard(groupEntityBean);
                                        // -2 is WRAP_CONTENT for both width and height, letting
                                        // cards size themselves inside the horizontal row.
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                        view.setLayoutParams(params);
                                        exchangeContainer.addView(view);
                                    }
                                }
                            }
                            onResponseComplete(generation);
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onResponseComplete(generation);
                    }
                })
                .submit();
    }

    private View buildProductCard(final GroupEntityBean groupEntityBean) {
        View view = ViewUtil.inflate(getContext(), R.layout.card_shop_item);
        // Cover is optional; FIT_XY stretches the image to the card's cover view bounds.
        if (groupEntityBean.product.cover != null) {
            ImageView cover = (ImageView) view.findViewById(R.id.cover);
            cover.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtil.loadCover(groupEntityBean.product.cover.url, cover);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView price = (TextView) view.findViewById(R.id.price);
        title.setText(groupEntityBean.product.name);
        // Price text comes from the money_format_number string resource applied to the product
        // price.
        price.setText(getString(R.string.money_format_number, groupEntityBean.product.price));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DetailGoodActivity.class);
                // The product id is passed as a string extra for DetailGoodActivity to look up.
                intent.putExtra("extra_id", groupEntityBean.product.id + "");
                getContext().startActivity(intent);
            }
        });
        return view;
    }

    private void loadTask(final int generation) {
        new RequestBuilder<ListModel<TaskBean>>()
                .method(Request.Method.GET)
                .url(YuwanApi.TASK_TASKS)
                .param("start", "0")
                .param("max", "3")
                .type(new TypeToken<ListModel<TaskBean>>() {
                }.getType())
                .listener(new Response.Listener<ListModel<TaskBean>>() {
                    @Override
                    public void onResponse(ListModel<TaskBean> response) {
                        if (isAdded()) {
                            if (response != null && response.getCode() == 0 && response.getData() != null) {
                                // Old presenters are unbound before their views are removed, since
                                // removing views alone would leave them bound.
                                unbindTasks();
                                laoContainer.removeAllViews();
                                // Caps at three even if the server sends more; e.g. 5 tasks give 3
                                // cards, 2 tasks give 2.
                                int size = Math.min(3, response.getData().size());
                                int margin = YuwanApplication.get().getResources().getDimensionPixelOffset(R.dimen.activity_card_margin);
                                for (int i = 0; i < size; i++) {
                                    View view = buildTaskCard(response.getData().get(i));
                                    // -1 is MATCH_PARENT width, -2 WRAP_CONTENT height.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                                    // Every card but the last gets the bottom margin; with size 3,
                                    // cards 0 and 1 get it and card 2 does not.
                                    if (i != size - 1) {
                                        params.bottomMargin = margin;
                                    }
                                    view.setLayoutParams(params);
                                    laoContainer.addView(view);
                                }
                            }
                            onResponseComplete(generation);
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onResponseComplete(generation);
                    }
                })
                .submit();
    }

    private View buildTaskCard(TaskBean taskBean) {
        ViewGroup view = (ViewGroup) ViewUtil.inflate(laoContainer, R.layout.list_item_task);
        // One presenter per card; it is kept as the view's tag so unbindTasks can find and release
        // it later.
        CardPresenter presenter = PresenterFactory.createTaskPresenter(view);
        Model.ModelBuilder builder = new Model.ModelBuilder();
        builder.templateType(TemplateType.TASK);
        builder.taskBean(taskBean);
        // Task content is preferred; a task with only a star gets that star wrapped in a fresh
        // ContentBean, and a task with neither binds with no content bean.
        if (taskBean.content != null) {
            builder.contentBean(taskBean.content);
        } else if (taskBean.star != null) {
            ContentBean bean = new ContentBean();
            bean.star = taskBean.star;
            builder.contentBean(bean);
        }
        presenter.bind(builder.build());
        view.setTag(presenter);
        return view;
    }

    private void unbindTasks() {
        // Any tag in laoContainer is the CardPresenter set by buildTaskCard, which is why the cast
        // holds.
        for (int i = 0; i < laoContainer.getChildCount(); i++) {
            View view = laoContainer.getChildAt(i);
            if (view.getTag() != null) {
                CardPresenter presenter = (CardPresenter) view.getTag();
                presenter.unbind();
            }
        }
    }
}
