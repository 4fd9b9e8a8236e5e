/*
 * Adapts Volley's two listener interfaces to abstract callbacks. A subclass implements onMySuccess
 * and onMyError and passes StringSuccessListener() and WrongListener() to a request. Each listener
 * then forwards its result to the matching method.
 */
package cn.ralvovel.org.utils;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley回调封装：调用方只需实现onMySuccess和onMyError
 */
public abstract class VolleyInterface {

    public static Response.Listener<String> mListener;
    public static Response.ErrorListener mErrorListener;

    public VolleyInterface(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
    }

    public abstract void onMySuccess(String result);

    public abstract void onMyError(VolleyError error);

    public Response.Listener<String> StringSuccessListener() {
        // Each call returns a new listener object bound to this instance.
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onMySuccess(response);
            }
        };
    }

    public Response.ErrorListener WrongListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onMyError(error);
            }
        };
    }
}
