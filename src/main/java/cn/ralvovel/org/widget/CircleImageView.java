/*
 * An ImageView drawn through a circular clip. onSizeChanged rebuilds the circle path for the new
 * size, and onDraw clips to that path around the normal drawing.
 */
package cn.ralvovel.org.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：按控件中心的内切圆裁剪后再画图片。
 * 裁剪作用于整个绘制过程，所以 setImageBitmap 的位图和 Glide 的淡入动画都会是圆形；图片按 CENTER_CROP 铺满。
 */
public class CircleImageView extends ImageView {
    private final Path mPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPath.reset();
        // Radius is half the shorter side, so a 100x60 view gets a circle of radius 30 centred at
        // (50, 30).
        mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the clip from affecting anything drawn later on this canvas.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
