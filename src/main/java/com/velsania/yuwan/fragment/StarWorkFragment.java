/*
 * Shows four cards (movie, TV, text and music) of works by the star whose id comes from the
 * "extra_id" argument, each with its own list fetched from the server. onViewCreated builds the
 * cards into the models queue. startLoad then begins a chain in loadNextModel that removes the
 * first card, requests its URL, and starts on the next card only after a response or an error. A
 * card is added to the adapter only when its request returns code 0 with a non-empty list. Cards
 * therefore appear in build order, and cards with nothing to show are left out.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class StarWorkFragment extends BaseListFragment<ContentBean> {

    /**
     * Cards not yet requested. Filled once in onViewCreated and drained from the front by
     * loadNextModel; buildModels uses its own local list of the same name.
     */
    private List<Model> models = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The queue is filled only after super.onViewCreated returns, so a load started during
        // that super call would find it empty and show nothing.
        models.addAll(buildModels());
    }

    @Override
    protected boolean needLoadMore() {
        // Paging is off because all four cards are loaded in a single pass.
        return false;
    }

    private List<Model> buildModels() {
        List<Model> models = new ArrayList<>();
        Model model;

        // 影视
        Model.ModelBuilder movieBuilder = new Model.ModelBuilder();
        movieBuilder.templateType(TemplateType.STAR_WORK);
        model = movieBuilder.build();
        model.putExtra(3, R.drawable.card_icon_movie);
        model.putExtra(4, getString(R.string.star_work_movie));
        model.putExtra(6, YuwanApi.STAR_MOVIE + getStringArgument("extra_id"));
        model.putExtra(7, String.format("yuwan://list/movie/star/%1$s", getStringArgument("extra_id")));
        models.add(model);

        // 电视
        Model.ModelBuilder tvBuilder = new Model.ModelBuilder();
        tvBuilder.templateType(TemplateType.STAR_WORK);
        model = tvBuilder.build();
        model.putExtra(3, R.drawable.card_icon_video);
        model.putExtra(4, getString(R.string.star_work_tv));
        model.putExtra(6, YuwanApi.STAR_TV + getStringArgument("extra_id"));
        model.putExtra(7, String.format("yuwan://list/tv/star/%1$s", getStringArgument("extra_id")));
        models.add(model);

        // 文字
        Model.ModelBuilder textBuilder = new Model.ModelBuilder();
        textBuilder.templateType(TemplateType.STAR_WORK);
        model = textBuilder.build();
        model.putExtra(3, R.drawable.card_icon_article);
        model.putExtra(4, getString(R.string.star_work_text));
        model.putExtra(6, YuwanApi.STAR_TEXT + getStringArgument("extra_id"));
        model.putExtra(7, String.format("yuwan://list/text/star/%1$s", getStringArgument("extra_id")));
        models.add(model);

        // 音频
        Model.ModelBuilder musicBuilder = new Model.ModelBuilder();
        musicBuilder.templateType(TemplateType.STAR_WORK);
        model = musicBuilder.build();
        model.putExtra(3, R.drawable.card_icon_music);
        model.putExtra(4, getString(R.string.star_work_music));
        model.putExtra(6, YuwanApi.STAR_MUSIC + getStringArgument("extra_id"));
        model.putExtra(7, String.format("yuwan://list/music/star/%1$s", getStringArgument("extra_id")));
        models.add(model);

        return models;
    }

    private void loadNextModel() {
        // The chain ends when the queue is empty. Each call sends at most one request, so the
        // requests run one after another and never in parallel.
        if (models.size() > 0) {
            // Taking the card out of the queue before the request means each card is requested
            // only once, even when the request fails.
            final Model model = models.remove(0);

            // Logs the request URL at error level.
            LogUtil.e((String) model.getExtra(6));
            new RequestBuilder<ListModel<ContentBean>>()
                    .method(Request.Method.GET)
                    .url((String) model.getExtra(6))
                    .type(new TypeToken<ListModel<ContentBean>>() {
                    }.getType())
                    .listener(new Response.Listener<ListModel<ContentBean>>() {
                        @Override
                        public void onResponse(ListModel<ContentBean> response) {
                            // A null response, a non-zero code, or a null or empty list all skip
                            // this card. The success status is set again for every card that has
                            // data.
                            if (response != null && response.getCode() == 0 && response.getData() != null && response.getData().size() > 0) {
                                showLoadStatus(LoadStatus.LOAD_SUCCESS);

                                // The fetched list is stored on the card under extra 5 before the
                                // card is appended, so the adapter receives it already filled.
                                model.putExtra(5, response.getData());
                                adapter.appendData(model);
                            }

                            // Moves on whether or not this card was shown, so one empty list does
                            // not stop the cards after it.
                            loadNextModel();

                        }
                    })
                    .errorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // An error also moves on to the next card. The failed card is simply
                            // not shown, and no error status is set.
                            loadNextModel();
                        }
                    }).submit();
        }
    }

    @Override
    protected void startLoad() {
        // Starts the chain with the first queued card; the callbacks continue it from there.
        loadNextModel();
    }
}
