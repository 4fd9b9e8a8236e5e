/*
 * Sends GET and POST string requests through the application's shared Volley queue. Responses go
 * to the listeners from the VolleyInterface argument. Each call first cancels queued requests with
 * the same tag, so a repeated request replaces one still pending.
 */
package cn.ralvovel.org.utils;

import android.content.Context;

import cn.ralvovel.org.app.MyApplication;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class VolleyRequest {

    public static Context mContext;
    /**
     * Overwritten by each call with the newest request, whichever method built it.
     */
    public static StringRequest mRequest;

    /*
    get请求*/
    public static void RequestGet(Context mContext, String url, String tag, VolleyInterface vif) {

        MyApplication.getHttpQueues().cancelAll(tag);  //请求队列，去除相同标签值的请求
        /*
        * 一、Get不需要使用键值对来传递参数
        *   所以只需要在URL中传递参数
        * */
        mRequest = new StringRequest(Request.Method.GET,url,vif.StringSuccessListener(),vif.WrongListener());
        mRequest.setTag(tag);
        MyApplication.getHttpQueues().add(mRequest);
        MyApplication.getHttpQueues().start();
    }

    /*
    post请求*/
    public static void RequestPost(Context mContext,String url,String tag,final Map<String,String> params,VolleyInterface vif) {

        MyApplication.getHttpQueues().cancelAll(tag);

        mRequest = new StringRequest(Request.Method.POST, url, vif.StringSuccessListener(), vif.WrongListener()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Runs when Volley builds the POST body and writes the Token entry into the
                // caller's own map. That map is therefore changed, and any existing Token value is
                // replaced.
                params.put("Token","TOKEN_PLACEHOLDER");
                return params;
            }
            /*
            * 二、Post 使用键值对来传递参数
            *   通过对于getParams()的重写，传递Map<String,String> 中的
            * */

        };
        mRequest.setTag(tag);
        MyApplication.getHttpQueues().add(mRequest);
        MyApplication.getHttpQueues().start();
    }

}
