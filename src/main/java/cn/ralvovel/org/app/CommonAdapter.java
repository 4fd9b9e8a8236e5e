/*
 * Backs a list view with a List and one row layout. getView gets a ViewHolder for the row from
 * ViewHolder.get, passing the recycled view, and subclasses fill it in convert.
 */
package cn.ralvovel.org.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvovel.org.widget.ViewHolder;

import java.util.List;

/**
 * 通用适配器：子类只需实现convert填充每一项
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected int mLayoutId;

    public CommonAdapter(Context mContext, List<T> mList, int layoutId) {
        this.mContext = mContext;
        this.mList = mList;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        // convert runs for every row shown, whether reused or new, so it must set every widget it
        // relies on.
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T t);
}
