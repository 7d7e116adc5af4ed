// Stand-in for okhttputils' builder.PostFormBuilder: url, headers and form fields of one POST.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

public class PostFormBuilder {
    private final Headers.Builder headers = new Headers.Builder();
    private final FormBody.Builder form = new FormBody.Builder();
    private String url;

    /** A null value leaves the header out. */
    public PostFormBuilder addHeader(String name, String value) {
        if (value != null) headers.add(name, value);
        return this;
    }

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as an empty field here, whereas okhttputils hands it to
                // OkHttp, which throws on a null form value.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).headers(headers.build()).post(form.build()).build());
    }
}
