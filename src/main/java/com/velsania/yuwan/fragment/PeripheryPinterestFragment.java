/*
 * Fills BasePinterestFragment for the STAR_PERIPHERY page: the page URL, the Gson type for a page
 * of ContentBean items, and a conversion that wraps each item in a Model drawn with the STAR_GOODS
 * template.
 */
package com.velsania.yuwan.fragment;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;

public class PeripheryPinterestFragment extends BasePinterestFragment<ContentBean> {

	@Override
	protected String getPageUrl() {
		return YuwanApi.STAR_PERIPHERY;
	}

	@Override
	protected Type getServerModelType() {
		return new TypeToken<ListModel<ContentBean>>() {
		}.getType();
	}

	@Override
	protected Model convert(ContentBean bean) {
		Model model = new Model.ModelBuilder().contentBean(bean).templateType(TemplateType.STAR_GOODS).build();
		return model;
	}
}
