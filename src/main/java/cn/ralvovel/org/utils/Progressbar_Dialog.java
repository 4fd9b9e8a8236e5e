/*
 * Builds, but does not show, a title-less dialog holding the loading layout. The caller must show
 * and dismiss it.
 */
package cn.ralvovel.org.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import cn.ralvovel.org.R;

/**
 * 加载中对话框
 */
public class Progressbar_Dialog {

    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, since window features can't be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        // Only outside taps are blocked; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
