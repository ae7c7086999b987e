/*
 * Loads one detail item by id and passes it to a subclass for display. The id comes from the
 * fragment arguments in onActivityCreated. startLoad then sends a GET to the subclass's URL and
 * parses the reply with the subclass's type. A successful reply is stored in detailBean before
 * bindData is called, and any failure shows a toast.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velsania.yuwan.R;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.request.RequestBuilder;

import java.lang.reflect.Type;

public abstract class DetailBaseFragment<T> extends AsyncLoadFragment {
  /**
   * Read from the "extra_id" argument and sent as the id parameter; it stays null when the
   * fragment has no arguments.
   */
  protected String detailId;
  /**
   * Null until a successful load; subclasses check it before acting on menu items.
   */
  protected T detailBean;

  @Override
  public void onActivityCreated(Bundle savedInstace) {
    super.onActivityCreated(savedInstace);
    Bundle bundle = getArguments();
    if (bundle != null) {
      detailId = bundle.getString("extra_id");
    }
  }

  @Override
  protected void startLoad() {
    RequestBuilder<ContentModel<T>> builder = new RequestBuilder<ContentModel<T>>();
    builder.method(Request.Method.GET).type(getType()).url(getDetailUrl()).param("id", detailId)
            .listener(new Response.Listener<ContentModel<T>>() {
              @Override
              public void onResponse(ContentModel<T> response) {
                // A reply can arrive after the fragment is detached, so isAdded guards both the
                // toast and the view binding.
                if (isAdded()) {
                  // Only code 0 with non-null data counts as success; anything else, including a
                  // null reply, shows the same failure toast.
                  if (response == null || response.getCode() != 0 || response.getData() == null) {
                    toast(R.string.detail_toast_getinfo_failed, true);
                  } else {
                    // Stored before bindData, so the bean is available even if binding stops
                    // partway.
                    detailBean = response.getData();
                    bindData(response.getData());
                  }
                }
              }
            }).errorListener(new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                if (isAdded()) {
                  toast(R.string.detail_toast_getinfo_failed, true);
                }
              }
            }).submit();
  }

  protected String getDetailId() {
    return detailId;
  }

  protected abstract Type getType();

  protected abstract String getDetailUrl();

  /**
   * 用返回的数据绑定界面
   *
   * @param bean
   */
  protected abstract void bindData(T bean);
}
