/*
 * Fills a RelativeLayout with one ListView of option labels backed by two parallel arrays, mItems
 * for the visible text and mItemsId for the matching ids. A tap on row n sends mItemsId[n] and
 * mItems[n] to the registered listener and records mItems[n] as the text to show. hide and show do
 * nothing.
 */
package cn.ralvovel.org.widget.customeselecttab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralvovel.org.R;

public class CustomSelectViewSignItem extends RelativeLayout implements CustomBaseAction
{
	private ListView mListView;
	private Context mContext;
	private String[] mItems;
	/**
	 * Must be at least as long as mItems, since a row index reads both arrays.
	 */
	private String[] mItemsId;
	private CustomSelectAreaTextAdapter adapter;
	private OnSelectListener mOnSelectListener;
	private String mDistance;
	/**
	 * Label returned by getShowText. Each constructor replaces this default with defaultSelecting,
	 * and a row tap replaces it again.
	 */
	private String showText = "全部";
	
	public String getShowText() {
		return showText;
	}

	public CustomSelectViewSignItem(Context context, AttributeSet attrs,
			int defStyleAttr,String[] items,String[] itemsID,String defaultSelecting) {
		super(context, attrs, defStyleAttr);
		mItems=items;
		this.mItemsId=itemsID;
		this.showText=defaultSelecting;
		init(context);
	}

	public CustomSelectViewSignItem(Context context, AttributeSet attrs,String[] items,String[] itemsID,String defaultSelecting) {
		super(context, attrs);
		mItems=items;
		this.mItemsId=itemsID;
		this.showText=defaultSelecting;
		init(context);
	}

	public CustomSelectViewSignItem(Context context,String[] items,String[] itemsID,String defaultSelecting) {
		super(context);
		mItems=items;
		this.mItemsId=itemsID;
		this.showText=defaultSelecting;
		init(context);
	}

	/**
	 * Shared by all three constructors. Each assigns the arrays before calling it, because the
	 * adapter is built here from mItems.
	 */
	private void init(Context context)
	{
		mContext=context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.custou_select_area_listview, this, true);

		mListView = (ListView) findViewById(R.id.custou_select_area_listView);
		
		adapter = new CustomSelectAreaTextAdapter(context, mItems);
		adapter.setTextSize(16);
		if (mDistance != null){
			for (int i = 0; i < mItemsId.length; i++)
			{
				if (mItemsId[i].equals(mDistance))
				{
					adapter.setSelectedPositionNoNotify(i);
					showText= mItems[i];
					break;
				}
			}
		}
		mListView.setAdapter(adapter);

		adapter.setOnItemClickListener(new CustomSelectAreaTextAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// With no listener registered the tap changes nothing, not even showText.
						if (mOnSelectListener != null) {
							showText= mItems[position];
							mOnSelectListener.getValue(mItemsId[position], mItems[position]);
						}

					}
				});
	}

	@Override
	public void hide()
	{
	}

	@Override
	public void show()
	{
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.mOnSelectListener = onSelectListener;
	}

	public interface OnSelectListener {
		void getValue(String distanceId,String distance);
	}

}
