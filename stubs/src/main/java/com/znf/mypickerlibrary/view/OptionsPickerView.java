/*
 * 替身 (stand-in)：外部选择器库 com.znf.mypickerlibrary 的 OptionsPickerView，没有仓库提供该库，
 * 这里只实现本项目用到的部分，编译进 app。
 */
package com.znf.mypickerlibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一到三列联动的选择对话框：第二列是第一列所选项的子项，第三列是第二列所选项的子项。
 * 按“确定”把各列选中的位置交给 OnOptionsSelectListener。
 * 各项显示的文字取自项的 getPickerViewText()（如 RegionInfo），没有时用 toString()。
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Dialog mDialog;
    private final TextView mTitle;
    private final NumberPicker[] mColumns = new NumberPicker[3];
    private final boolean[] mCyclic = {true, true, true};
    private ArrayList<T> mItems1;
    private ArrayList<ArrayList<T>> mItems2;
    private ArrayList<ArrayList<ArrayList<T>>> mItems3;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        LinearLayout columns = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            mColumns[i] = column(context);
            mColumns[i].setVisibility(View.GONE);
            columns.addView(mColumns[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        mColumns[0].setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(0, 0));
        mColumns[1].setOnValueChangedListener((picker, oldVal, newVal) -> fillThird(0));
        mTitle = new TextView(context);
        mDialog = createDialog(context, mTitle, columns, this::submit);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** 两列联动；linkage 恒为联动（调用方都传 true） */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    /** 三列联动；linkage 恒为联动（调用方都传 true） */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        mItems3 = options3Items;
        mColumns[0].setVisibility(View.VISIBLE);
        mColumns[1].setVisibility(mItems2 != null ? View.VISIBLE : View.GONE);
        mColumns[2].setVisibility(mItems3 != null ? View.VISIBLE : View.GONE);
        setSelectOptions(0, 0, 0);
    }

    /** 各列能否循环滚动 */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mCyclic[0] = cyclic1;
        mCyclic[1] = cyclic2;
        mCyclic[2] = cyclic3;
        for (int i = 0; i < 3; i++) {
            mColumns[i].setWrapSelectorWheel(mCyclic[i]);
        }
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(0, mItems1, option1);
        fillSecond(option2, option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    /** 第二、三列按第一列的选中项重填 */
    private void fillSecond(int option2, int option3) {
        if (mItems2 != null) {
            fill(1, at(mItems2, mColumns[0].getValue()), option2);
        }
        fillThird(option3);
    }

    /** 第三列按第一、二列的选中项重填 */
    private void fillThird(int option3) {
        if (mItems3 != null) {
            fill(2, at(at(mItems3, mColumns[0].getValue()), mColumns[1].getValue()), option3);
        }
    }

    /** 一列显示 items 的文字并选中 select；没有项时显示一个空行 */
    private void fill(int column, List<T> items, int select) {
        String[] names = {""};
        if (items != null && !items.isEmpty()) {
            names = new String[items.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = text(items.get(i));
            }
        }
        NumberPicker picker = mColumns[column];
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(select);
        picker.setWrapSelectorWheel(mCyclic[column]);
    }

    private void submit() {
        // 数据还没填进来时（setPicker 之前）没有可选的项
        if (mItems1 == null) {
            return;
        }
        mListener.onOptionsSelect(mColumns[0].getValue(),
                mItems2 == null ? 0 : mColumns[1].getValue(),
                mItems3 == null ? 0 : mColumns[2].getValue());
    }

    private static <X> X at(List<X> list, int i) {
        return list != null && i < list.size() ? list.get(i) : null;
    }

    private static String text(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    /** 一个滚轮列，不弹出键盘 */
    static NumberPicker column(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /** 两种选择器共用的底部对话框：上面一行 取消 / 标题 / 确定，下面是各列 */
    static Dialog createDialog(Context context, TextView title, View columns, final Runnable submit) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            submit.run();
            dialog.dismiss();
        });
        title.setGravity(Gravity.CENTER);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(columns);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
