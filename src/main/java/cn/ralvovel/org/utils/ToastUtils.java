/*
 * Shows short toasts. Show maps a server message code to fixed text, while ShowMyToast displays
 * the caller's text as given.
 */
package cn.ralvovel.org.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    public static void Show(Context mContext, String code) {
        // Any code not matched below, including null, keeps this default text, since
        // TextUtils.equals handles null on either side.
        String Message = "服务器繁忙，请稍后再试";
        if(TextUtils.equals(code, "MSG001")) {
            Message = "操作失败";
        } else if(TextUtils.equals(code, "MSG002")) {
            Message = "请求参数非法";
        } else if(TextUtils.equals(code, "MSG003")) {
            Message = "签名验证失败";
        } else if(TextUtils.equals(code, "MSG101")) {
            Message = "用户名已存在";
        } else if(TextUtils.equals(code, "MSG102")) {
            Message = "用户名或密码错误";
        } else if(TextUtils.equals(code, "MSG103")) {
            Message = "用户ID不存在";
        } else if(TextUtils.equals(code, "MSG104")) {
            Message = "用户已认证";
        } else if(TextUtils.equals(code, "MSG105")) {
            Message = "用户未认证";
        } else if(TextUtils.equals(code, "MSG106")) {
            Message = "用户审核中";
        }
        // 显示Toast
        Toast.makeText(mContext,Message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Skips the code lookup and shows the caller's string unchanged.
     */
    public static void ShowMyToast(Context mContext, String MSG) {
        // 显示Toast
        Toast.makeText(mContext,MSG,Toast.LENGTH_SHORT).show();
    }
}
