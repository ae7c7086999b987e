/*
 * Collects method, URL, result type, params and listeners, and submit() turns them into a private
 * GsonRequest on the application's queue. For GET, submit() puts the params in the URL and
 * GsonRequest.getParams returns null, so no body is built. For other methods the same map becomes
 * the form body. GsonRequest decodes the response with the header charset and parses it with
 * GsonUtil's instance into type. Charset and JSON syntax failures become ParseError and go to the
 * error listener.
 */
package com.velsania.yuwan.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.net.GsonUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fluent builder for one Volley request whose JSON answer is parsed with Gson into type. GET sends
 * the params as a query string, POST sends them form-encoded. The stored auth goes in the
 * Authorization header when there is one. submit() adds the request to the application queue.
 * The setters return the raw type, so a chain may hand in a listener of any response type.
 */
public class RequestBuilder<T> {

    /**
     * GET is the default, so a chain that never calls method() sends its params in the URL.
     */
    private int method = Request.Method.GET;
    private String url;
    /**
     * Passed straight to Gson, so generic results such as a List of beans need a TypeToken's
     * getType().
     */
    private Type type;
    /**
     * LinkedHashMap keeps insertion order, so query strings and form bodies list params in the
     * order param() was called. A repeated key keeps its first position but takes the last value.
     */
    private Map<String, String> params = new LinkedHashMap<>();
    private Response.Listener<T> listener;
    private Response.ErrorListener errorListener;

    public RequestBuilder method(int method) {
        this.method = method;
        return this;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder type(Type type) {
        this.type = type;
        return this;
    }

    /**
     * A null value is stored as well; in a GET it becomes a key with an empty value, e.g.
     * param("a", null) gives a=.
     */
    public RequestBuilder param(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestBuilder listener(Response.Listener<T> listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder errorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    /**
     * Each call builds and queues a new request from the current fields, so calling it twice sends
     * twice. The params map is handed to the request, not copied, so later param() calls change
     * what that request holds.
     */
    public void submit() {
        String requestUrl = url;
        // Only a GET with at least one param gets a query string; other methods keep url unchanged
        // and carry the params in the body.
        if (method == Request.Method.GET && !params.isEmpty()) {
            StringBuilder query = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (query.length() > 0) {
                        query.append('&');
                    }
                    // Keys and values are form-encoded as UTF-8, so a space becomes + and &
                    // becomes %26.
                    query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                    if (entry.getValue() != null) {
                        query.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // The Java platform must support UTF-8, so this branch is not expected to run.
                throw new RuntimeException(e);
            }
            // Joins with & when url already has a query, e.g. /list?type=1 plus page=2 gives
            // /list?type=1&page=2; otherwise it starts one with ?.
            requestUrl = url + (url.contains("?") ? "&" : "?") + query;
        }
        YuwanApplication.get().getRequestQueue().add(new GsonRequest<T>(method, requestUrl, type, params, listener, errorListener));
    }

    /**
     * The Volley request behind the builder. It keeps the type, the params map and the success
     * listener, while Request keeps the method, url and error listener.
     */
    private static class GsonRequest<T> extends Request<T> {

        private final Type type;
        private final Map<String, String> params;
        private final Response.Listener<T> listener;

        GsonRequest(int method, String url, Type type, Map<String, String> params,
                    Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.type = type;
            this.params = params;
            this.listener = listener;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<>();
            String auth = GlobalConfig.getAuth();
            if (!TextUtils.isEmpty(auth)) {
                headers.put("Authorization", auth);
            }
            return headers;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // GET returns null so no body is built, since the params are already in the URL. For
            // other methods Volley form-encodes this map as the body.
            return getMethod() == Method.GET ? null : params;
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // Uses the Content-Type charset, or UTF-8 when the header names none.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                // An empty body or a JSON null parses to null and still counts as success, so the
                // listener can receive null.
                T result = GsonUtil.getInstance().fromJson(json, type);
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            } catch (JsonSyntaxException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            // A request built without listener() still runs; its parsed result is just not
            // delivered.
            if (listener != null) {
                listener.onResponse(response);
            }
        }
    }
}
