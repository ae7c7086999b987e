/*
 * Specializes the detail loader for content items, using the content detail endpoint and a content
 * model that wraps a ContentBean.
 */
package com.velsania.yuwan.fragment;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ContentModel;

import java.lang.reflect.Type;

public abstract class DetailContentBaseFragment extends DetailBaseFragment<ContentBean> {

  @Override
  protected String getDetailUrl() {
    return YuwanApi.DETAIL_CONTENT;
  }

  @Override
  protected Type getType() {
    // The anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
    // drop, so Gson can build ContentModel<ContentBean>.
    return new TypeToken<ContentModel<ContentBean>>() {
    }.getType();
  }
}
