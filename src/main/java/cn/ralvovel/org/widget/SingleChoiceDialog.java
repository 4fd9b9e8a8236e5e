/*
 * Shows a single-choice dialog over myArry with choicePisotopn preselected. A tap copies the
 * chosen string into view, stores its index in BaseBean and then dismisses the dialog.
 */
package cn.ralvovel.org.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import cn.ralvovel.org.bean.BaseBean;

public class SingleChoiceDialog {
	public static int showSingleChoiceDialog(final String[] myArry,int choicePisotopn,Context mContext,final TextView view){
		//用来设置每个单选项
		AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
		builder.setSingleChoiceItems(myArry,choicePisotopn , new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which indexes myArry directly, so the dialog rows must follow the array order.
				view.setText(myArry[which]);
				/**
				 * 获取单前选中哪一项
				 */
				BaseBean.setChangenum(which);
				/**
				 * 用来取消对话框
				 */
				dialog.dismiss();
			}
		});
		builder.show();
		return BaseBean.getChangenum();
	}
}
