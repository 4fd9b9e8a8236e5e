/*
 * 替身 (stand-in)：外部选择器库 com.znf.mypickerlibrary 的 TimePickerView，没有仓库提供该库，
 * 这里只实现本项目用到的部分，编译进 app。
 */
package com.znf.mypickerlibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 选日期（年、月、日三列）的对话框，按“确定”把所选日期交给 OnTimeSelectListener。
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog mDialog;
    private final NumberPicker mYear, mMonth, mDay;
    private int mEndYear, mEndMonth, mEndDay;
    private boolean mCyclic = true;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        LinearLayout columns = new LinearLayout(context);
        mYear = addColumn(columns, "年");
        mMonth = addColumn(columns, "月");
        mDay = addColumn(columns, "日");
        mMonth.setMinValue(1);
        mDay.setMinValue(1);
        mYear.setOnValueChangedListener((picker, oldVal, newVal) -> update());
        mMonth.setOnValueChangedListener((picker, oldVal, newVal) -> update());
        TextView title = new TextView(context);
        title.setText("选择日期");
        mDialog = OptionsPickerView.createDialog(context, title, columns, this::submit);
        setRange(1900, 2100, 12, 31);
    }

    private NumberPicker addColumn(LinearLayout columns, String unit) {
        NumberPicker picker = OptionsPickerView.column(columns.getContext());
        columns.addView(picker, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView label = new TextView(columns.getContext());
        label.setText(unit);
        columns.addView(label);
        return picker;
    }

    /** 可选 startYear 年到 endYear 年，最后一年只到 endMonth 月 endDay 日 */
    public void setRange(int startYear, int endYear, int endMonth, int endDay) {
        mEndYear = endYear;
        mEndMonth = endMonth;
        mEndDay = endDay;
        mYear.setMinValue(startYear);
        mYear.setMaxValue(endYear);
        update();
    }

    /** 对话框打开时选中的日期 */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        select(mYear, calendar.get(Calendar.YEAR));
        update();
        select(mMonth, calendar.get(Calendar.MONTH) + 1);
        update();
        select(mDay, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** 范围外的值取最近的一端（NumberPicker 循环时会把它绕回去） */
    private static void select(NumberPicker picker, int value) {
        picker.setValue(Math.max(picker.getMinValue(), Math.min(picker.getMaxValue(), value)));
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        update();
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    /** 月、日两列的上限跟着所选的年、月：当月的天数，最后一年到 mEndMonth 月 mEndDay 日为止 */
    private void update() {
        boolean lastYear = mYear.getValue() == mEndYear;
        mMonth.setMaxValue(lastYear ? mEndMonth : 12);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay.setMaxValue(lastYear && mMonth.getValue() == mEndMonth ? Math.min(days, mEndDay) : days);
        mYear.setWrapSelectorWheel(mCyclic);
        mMonth.setWrapSelectorWheel(mCyclic);
        mDay.setWrapSelectorWheel(mCyclic);
    }

    private void submit() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
        mListener.onTimeSelect(calendar.getTime());
    }
}
