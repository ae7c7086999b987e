/*
 * Loads the user earnings ranking with a GET to TASK_USERRANK and renders it into rankContent.
 * Each usable entry is inflated from list_subitem_earning and shows its rank, avatar, nickname and
 * formatted revenue. The top three positions get gold, silver and copper badges, and the rest get
 * grey text.
 */
package com.velsania.yuwan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.TaskStatisticBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.ViewUtil;

public class LaoRankFragment extends AsyncLoadFragment {
	@BindView(R.id.rank_content)
	LinearLayout rankContent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void startLoad() {
		new RequestBuilder<ListModel<TaskStatisticBean>>()
				.method(Request.Method.GET)
				.url(YuwanApi.TASK_USERRANK)
				.type(new TypeToken<ListModel<TaskStatisticBean>>() {
				}.getType())
				.listener(new Response.Listener<ListModel<TaskStatisticBean>>() {
					@Override
					public void onResponse(ListModel<TaskStatisticBean> response) {
						// The response can arrive after the fragment is detached, when getContext
						// and getString are no longer usable.
						if (isAdded()) {
							if (response != null && response.getCode() == 0 && response.getData() != null) {
								// Clearing first stops a repeated load from appending duplicate
								// rows.
								rankContent.removeAllViews();
								for (int i = 0; i < response.getData().size(); i++) {
									TaskStatisticBean bean = response.getData().get(i);
									// Entries without a user or statistics are skipped, but the
									// rank still comes from the list index. If entry 2 is skipped,
									// for example, the rows read 1, 3, 4.
									if(bean.user != null && bean.statisticItem != null) {
										View view = ViewUtil.inflate(getContext(), R.layout.list_subitem_earning);
										TextView rank = (TextView) view.findViewById(R.id.icon);
										ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
										TextView name = (TextView) view.findViewById(R.id.name);
										TextView revenue = (TextView) view.findViewById(R.id.balance);
										rank.setText(String.valueOf(i + 1));
										// Indexes 0, 1 and 2 get medal backgrounds. From index 3
										// on, only the text colour changes and no badge is set.
										if (i == 0) {
											rank.setBackgroundResource(R.drawable.rank_icon_gold);
										} else if (i == 1) {
											rank.setBackgroundResource(R.drawable.rank_icon_sliver);
										} else if (i == 2) {
											rank.setBackgroundResource(R.drawable.rank_icon_copper);
										} else {
											rank.setTextColor(Color.parseColor("#FF737373"));
										}
										// An empty or null avatar URL falls back to the bundled
										// default image.
										if (!TextUtils.isEmpty(bean.user.avatar)) {
											GlideUtil.loadAvatar(getContext(), bean.user.avatar, avatar);
										} else {
											avatar.setImageResource(R.drawable.default_avatar);
										}
										name.setText(bean.user.nick);
										// Revenue uses the same money format string as the balance
										// shown elsewhere.
										revenue.setText(getString(R.string.money_format_number, bean.statisticItem.revenue));
										rankContent.addView(view);
									}
								}
							}
						}
					}
				})
				.errorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				}).submit();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_lao_main_rank;
	}
}
