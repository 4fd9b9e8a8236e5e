/*
 * ArrayAdapter that styles each row from mSelectedPosition, where -1 means no row is selected.
 * getView takes the row TextView from the superclass, sets its text size, colour and background,
 * and attaches a click handler. The handler selects that row, refreshes the list, then reports the
 * click. The row layout must be a bare TextView, since the superclass result is cast to one.
 */
package cn.ralvovel.org.widget.customeselecttab;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.ralvovel.org.R;

import java.util.Arrays;
import java.util.List;

/**
 * 下拉筛选面板里的文字列表。点中的一行高亮，并通过 OnItemClickListener 报出位置。
 * 传入的 List 不复制，调用者改动它后 notifyDataSetChanged 即可刷新。
 */
public class CustomSelectAreaTextAdapter extends ArrayAdapter<String> {
    private static final int COLOR_SELECTED = 0xFFFF6600;
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int BACKGROUND_SELECTED = 0xFFEEEEEE;

    private float mTextSize = 15;
    private int mSelectedPosition = -1;
    private OnItemClickListener mOnItemClickListener;

    public CustomSelectAreaTextAdapter(Context context, String[] items) {
        // Arrays.asList gives a fixed-size view of the array, so add and remove on this adapter
        // throw UnsupportedOperationException, while changes to array elements show through.
        this(context, Arrays.asList(items));
    }

    public CustomSelectAreaTextAdapter(Context context, List<String> items) {
        super(context, R.layout.custou_select_area_item, items);
    }

    public void setTextSize(float textSize) {
        // Used in sp and only applied when rows are next bound; nothing is redrawn here.
        mTextSize = textSize;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    public void setSelectedPositionNoNotify(int position) {
        // Without notifyDataSetChanged, visible rows keep their old highlight until they are bound
        // again.
        mSelectedPosition = position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Every style is set on each call because recycled rows still carry the previous row's
        // colours.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        boolean selected = position == mSelectedPosition;
        view.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        view.setBackgroundColor(selected ? BACKGROUND_SELECTED : Color.TRANSPARENT);
        // A new listener is set on each bind so the captured position matches the row now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored before the callback, so the listener sees the adapter
                // already pointing at the clicked row.
                setSelectedPosition(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
