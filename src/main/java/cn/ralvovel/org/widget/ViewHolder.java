/*
 * Inflates a list-item layout once and stores itself as the root view's tag. When a recycled view
 * comes back, get returns that tag. An adapter's getView calls get, chains setText or image calls,
 * then returns getConvertView. Child views are looked up by id once and kept in a SparseArray for
 * later binds.
 */
package cn.ralvovel.org.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 通用ViewHolder：缓存列表项中的控件，提供链式设置方法
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;
    private final Context mContext;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mContext = context;
        // Passing the parent with attachToRoot false applies the item's layout params without
        // adding the view to the list.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again from a recycled convertView.
        mConvertView.setTag(this);
    }

    /**
     * 复用convertView中的ViewHolder，没有则新建
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Assumes the recycled view was built by this class with the same layout, since layoutId
        // is not used on this path.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int viewId) {
        // The first call for an id searches the item tree; later calls read the cache.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast type comes from the caller's variable, so a wrong view type fails with
        // ClassCastException at the assignment.
        return (V) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 加载网络图片，加载中和失败时显示默认图
     */
    public ViewHolder setNetImg(int viewId, String url, int defaultResId) {
        ImageView iv = getView(viewId);
        // Glide ties the request to the ImageView, so loading into a recycled view replaces the
        // request left by the earlier row.
        Glide.with(mContext).load(url).placeholder(defaultResId).into(iv);
        return this;
    }

    /**
     * 加载网络图片并裁成圆形
     */
    public ViewHolder setNetImgForCircle(int viewId, String url, int defaultResId) {
        final ImageView iv = getView(viewId);
        // asBitmap is required because BitmapImageViewTarget receives a decoded Bitmap.
        Glide.with(mContext).load(url).asBitmap().centerCrop().placeholder(defaultResId)
                .into(new BitmapImageViewTarget(iv) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circle.setCircular(true);
                        iv.setImageDrawable(circle);
                    }
                });
        return this;
    }
}
