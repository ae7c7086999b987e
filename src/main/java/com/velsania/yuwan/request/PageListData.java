/*
 * Pages through one list endpoint by offset: each GET sends the current start and a fixed max of
 * 10, and the response is parsed into ListModel<T> and handed to the listener together with
 * whether it was a load-more. start advances by max only after a response with code 0, and hasMore
 * turns false once a page comes back null or empty. isLoading is the shared guard that allows one
 * request at a time, and refresh resets start to 0 only while nothing is in flight.
 */
package com.velsania.yuwan.request;

import android.support.annotation.UiThread;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velsania.yuwan.model.ListModel;

import java.lang.reflect.Type;

/**
 * 用于支持分页刷新的列表数据请求构建
 */
public class PageListData<T> {

    private static final int PAGE_SIZE = 10;

    private String pageUrl;

    /**
     * Must describe ListModel<T>, because the builder parses the response body into that type for
     * the listener.
     */
    private Type type;

    private int start = 0;

    private int max = PAGE_SIZE;

    private boolean hasMore = true;

    private boolean isLoading = false;

    private PageListDataListener dataListener;

    public PageListData(String pageUrl, Type type, PageListDataListener dataListener) {
        this.pageUrl = pageUrl;
        this.type = type;
        this.dataListener = dataListener;
    }

    /**
     * 更新pageUrl
     */
    public void setPageUrl(String pageUrl){
        this.pageUrl = pageUrl;
    }

    /**
     * 刷新列表
     */
    @UiThread
    public void refresh(){
        if(!isLoading){
            start = 0;
        }
        request(false);
    }

    /**
     * 加载更多
     */
    @UiThread
    public void loadMore(){
        request(true);
    }

    /**
     * 是否还可以加载更多
     */
    public boolean hasMore(){
        return hasMore;
    }

    /**
     * 列表数据请求
     * @param loadMore 是否是加载更多
     */
    private void request(final boolean loadMore){
        // A call made while a request is in flight sends nothing; it reports -2000000 to the
        // listener if one is set, and otherwise returns silently.
        if(isLoading){
            if(dataListener!=null){
                dataListener.onError(-2000000);
                return;
            }

        }else{
            isLoading = true;
            RequestBuilder<ListModel<T>> builder = new RequestBuilder<>();
            builder.url(pageUrl).method(Request.Method.GET).type(type)
                    .param("start", String.valueOf(start)).param("max", String.valueOf(max))
                    .listener(new Response.Listener<ListModel<T>>() {
                        @Override
                        public void onResponse(ListModel<T> response) {
                            if (response != null) {
                                if (response.getCode() == 0) {
                                    // Example: pages loaded at start 0 and then 10 leave start at
                                    // 20. hasMore turns false only on a null or empty page, so a
                                    // short page of 3 items still leaves it true and one more
                                    // request is needed to end paging.
                                    start += max;
                                    if(response.getData()!=null && response.getData().size()!=0){
                                        hasMore = true;
                                    }else{
                                        hasMore = false;
                                    }
                                    if(dataListener!=null){
                                        dataListener.onDataReady(response, loadMore);
                                    }
                                } else {
                                    dataListener.onError(response.getCode());
                                }
                            } else {
                                dataListener.onError(-1000000);
                            }
                            // Cleared only after the listener has run, so a loadMore called from
                            // inside onDataReady still sees isLoading set and gets the -2000000
                            // error.
                            isLoading = false;
                        }
                    }).errorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dataListener.onError(-10000002);
                    isLoading = false;
                }
            }).submit();
        }

    }

    /**
     * 回调接口
     */
    public interface PageListDataListener{
        void onDataReady(ListModel data, boolean loadMore);
        void onError(int code);
    }


}
