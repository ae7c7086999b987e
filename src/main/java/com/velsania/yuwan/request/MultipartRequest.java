/*
 * Sends a multipart/form-data POST through Volley and passes the raw response text back as a
 * String. The constructor fixes the boundary once. getBodyContentType announces it and getBody
 * writes every part with it through Part.sendParts, so header and body always agree. getHeaders
 * adds Authorization from GlobalConfig when it is set. parseNetworkResponse decodes with the
 * charset from the response headers.
 */
package com.velsania.yuwan.request;

import android.text.TextUtils;

import com.android.internal.http.multipart.Part;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.velsania.yuwan.config.GlobalConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * POSTs the given parts as one multipart/form-data body and hands the raw answer text to the
 * listener. The stored auth goes in the Authorization header when there is one.
 */
public class MultipartRequest extends Request<String> {

    private final Part[] parts;
    private final Response.Listener<String> listener;
    private final byte[] boundary;

    public MultipartRequest(String url, Part[] parts, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.parts = parts;
        this.listener = listener;
        // The boundary is built from the current time in hex; for example, millis 1700000000000
        // gives ----YuwanBoundary18bcfe56800. The same bytes serve both the header and the body
        // separators, and they must not occur inside any part's data.
        this.boundary = ("----YuwanBoundary" + Long.toHexString(System.currentTimeMillis())).getBytes();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Only Authorization is set, and only when GlobalConfig holds a non-empty auth value; null
        // and empty both send no header.
        Map<String, String> headers = new HashMap<>();
        String auth = GlobalConfig.getAuth();
        if (!TextUtils.isEmpty(auth)) {
            headers.put("Authorization", auth);
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // Decodes the same ASCII bytes back, so the header value matches the separators written in
        // getBody.
        return "multipart/form-data; boundary=" + new String(boundary);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Every part is written into an in-memory stream, so the whole body, files included,
            // is held in heap before sending.
            Part.sendParts(out, parts, boundary);
        } catch (IOException e) {
            // getBody may throw only AuthFailureError, so a write failure is wrapped in one.
            // Volley then reports it through the error listener.
            throw new AuthFailureError("multipart body could not be written", e);
        }
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            // The charset comes from the Content-Type header, or UTF-8 when none is given. An
            // unknown charset name drops to the platform default below.
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data);
        }
        // parseCacheHeaders lets Volley cache the answer according to the response's cache
        // headers.
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // A null listener is allowed; the text is then simply not delivered.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
