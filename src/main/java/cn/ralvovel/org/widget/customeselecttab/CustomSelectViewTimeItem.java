/*
 * Two-level time picker. The left list shows fixed group labels ("全部", then 2010年 to 2020年), and
 * the right list shows the entries from the select_time.json asset for the chosen group. init
 * buckets the entries by ParentType into per-group lists and wires both adapters. A left tap
 * refills the shared childrenItem and childrenIDItem lists in place, and a right tap reports a
 * title with the entry's start and end times. updateShowText restores an earlier choice by
 * matching labels.
 */
package cn.ralvovel.org.widget.customeselecttab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralvovel.org.R;
import cn.ralvovel.org.bean.SelectTimeBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomSelectViewTimeItem extends LinearLayout implements
		CustomBaseAction {
			/**
			 * Text returned by getShowText. A left tap sets it to the group label, or to an empty
			 * string for "全部".
			 */
			private String showString="时间";
			private OnSelectListener mOnSelectListener;
			private ListView regionListView, plateListView;
			private CustomSelectAreaTextAdapter earaListViewAdapter,
			plateListViewAdapter;// 适配器

			private SelectTimeBean mSelectTimeBean;
			private Context mContext;
			private ArrayList<String> groups = new ArrayList<String>(); // listView
			// 1级列表名称
			private LinkedList<String> childrenItem = new LinkedList<String>(); // listView2
			// 2级列表名称// 一级为准

			private LinkedList<Integer> childrenIDItem = new LinkedList<Integer>();
			/**
			 * Keyed by left-list index: entry k holds the names of entries whose ParentType is k -
			 * 1. childrenID holds their ids in the same order.
			 */
			private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>(); // 存放二级名称
			private SparseArray<LinkedList<Integer>> childrenID = new SparseArray<LinkedList<Integer>>();
			private ArrayList<SelectTimeBean> childs = new ArrayList<SelectTimeBean>(); // 时间资料

			/**
			 * Both start at 0, so the view opens on "全部" and on the first entry of its sub-list.
			 */
			private int tEaraPosition = 0;// 上次点击的位置
			private int tBlockPosition = 0;

			public CustomSelectViewTimeItem(Context context, AttributeSet attrs) {
				super(context, attrs);
				// mContext must be set before init, because putTimeJsonData opens the asset
				// through it.
				mContext = context;
				init(context);
			}

			public CustomSelectViewTimeItem(Context context,String showText) {
				super(context);
				this.showString=showText;
				mContext = context;
				init(context);

			}
			
			/**
			 * showArea_text有可能从列表中获取的1级的名称，
			 * showBlock_text是2级名称
			 * @param showArea_text
			 * @param showBlock_text
			 */
			public void updateShowText(String showArea_text,String showBlock_text){
				// If no group matches, tEaraPosition and the right list stay as they were.
				// tBlockPosition is likewise kept when no entry matches.
				if (showArea_text == null || showBlock_text == null)
					return;
				for (int i = 0; i < groups.size(); i++)// 跟一级列表比较是否是上次显示名称
				{
					if (groups.get(i).equals(showArea_text)) {
						earaListViewAdapter.setSelectedPosition(i);// 一级显示名称
						childrenItem.clear();
						childrenIDItem.clear();
						if (i < children.size()) {
							childrenItem.addAll(children.get(i));
							childrenIDItem.addAll(childrenID.get(i));
						}
						tEaraPosition = i;
						break;
					}
				}
				for (int i = 0; i < childrenItem.size(); i++)// 给二级比较列表
				{
					// "不限" is removed before comparing, so an entry named exactly "不限" matches a
					// blank showBlock_text, which trims to "".
					if (childrenItem.get(i).replace("不限", "")
							.equals(showBlock_text.trim())) {
						plateListViewAdapter.setSelectedPosition(i);// 二级显示名称
						tBlockPosition = i;
						break;
					}
				}
				setDefaultSelect();// 最后一步，设置不定位listview位置
			}

			private void init(Context context) {
				LayoutInflater mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				mInflater.inflate(R.layout.custou_select_area_double_listview, this,
						true);

				regionListView = (ListView) findViewById(R.id.listView);
				plateListView = (ListView) findViewById(R.id.listView2);

				putTimeJsonData();
				
				// One pass per group, with i running from -1 to groups.size() - 2. With 12 groups,
				// ParentType -1 goes to key 0 ("全部"), ParentType 0 to key 1 ("2010年"), and so on
				// up to ParentType 10 in key 11. Entries with any other ParentType land in no
				// group.
				for (int i = -1; i < groups.size() - 1; i++) {
					LinkedList<String> tItem = new LinkedList<String>();
					LinkedList<Integer> tItemID = new LinkedList<Integer>();

					for (int j = 0; j < childs.size(); j++) {
						if (childs.get(j).getParentType() == i) {
							tItem.add(childs.get(j).getMonthName());
							tItemID.add(childs.get(j).getReginID());
						}

					}
					children.append(i + 1, tItem);// 二级名称显示
					childrenID.append(i + 1, tItemID);// id
				}

				// The ids for group 0 are loaded now and the names later, at the step that uses
				// tEaraPosition. Both indexes are 0 at this point, so the two lists stay aligned.
				childrenIDItem.addAll(childrenID.get(0));

				// 区域左侧listview数据
				earaListViewAdapter = new CustomSelectAreaTextAdapter(context, groups);
				earaListViewAdapter.setTextSize(17);
				earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
				regionListView.setAdapter(earaListViewAdapter);

				earaListViewAdapter
						.setOnItemClickListener(new CustomSelectAreaTextAdapter.OnItemClickListener() {

							@Override
							public void onItemClick(View view, int position) {
								if (position < children.size()) {
									showString=groups.get(position).equals("全部")?"":groups.get(position);
									tEaraPosition = position;
									// Both lists are cleared and refilled in place before the
									// right adapter is notified, because that adapter was built
									// over childrenItem.
									childrenItem.clear();
									childrenIDItem.clear();
									childrenItem
											.addAll(children.get(position));

									childrenIDItem.addAll(childrenID
											.get(position));
									plateListViewAdapter.notifyDataSetChanged();
								}
							}
						});

				if (tEaraPosition < children.size())
					childrenItem.addAll(children.get(tEaraPosition));// 载入二级名称显示

				plateListViewAdapter = new CustomSelectAreaTextAdapter(context, childrenItem);
				plateListViewAdapter.setTextSize(15);
				plateListViewAdapter
						.setSelectedPositionNoNotify(tBlockPosition);

				plateListView.setAdapter(plateListViewAdapter);

				plateListViewAdapter
						.setOnItemClickListener(new CustomSelectAreaTextAdapter.OnItemClickListener() {

							@Override
							public void onItemClick(View view, int position) {
								// The group shown on the left gives the prefix, the default "全部" included.
								String show_String = (groups.get(tEaraPosition).equals("全部")?"":groups.get(tEaraPosition))+ (childrenItem.get(position));
								// An entry under "2015年" gets the title "2015年" plus its name, and
								// an entry under "全部" gets its name alone. Every bean whose
								// ReginID matches the tapped row's id triggers its own getValue
								// call. A right tap updates neither tBlockPosition nor showString.
								if (mOnSelectListener != null) {
									for (SelectTimeBean item : childs) {
										if (item.getReginID() == childrenIDItem
												.get(position)) {
											mOnSelectListener.getValue(show_String,item.getStartTime(),item.getEndTime());
										}
									}
								}
							}
						});

				setDefaultSelect();
			}

			public void setDefaultSelect() {
				regionListView.setSelection(tEaraPosition);
				plateListView.setSelection(tBlockPosition);
			}

			@Override
			public void hide() {
			}

			@Override
			public void show() {

			}
			
			 public String getShowText() {
			    return showString;
			 }

			public void setOnSelectListener(OnSelectListener onSelectListener) {
				this.mOnSelectListener = onSelectListener;
			}

			public interface OnSelectListener {
				void getValue(String title,String starttime,String endtime);
			}

			private void putTimeJsonData() {
				groups.add("全部");
				groups.add("2010年");
				groups.add("2011年");
				groups.add("2012年");
				groups.add("2013年");
				groups.add("2014年");
				groups.add("2015年");
				groups.add("2016年");
				groups.add("2017年");
				groups.add("2018年");
				groups.add("2019年");
				groups.add("2020年");

				try {
					// If the asset cannot be opened or read, the outer catch discards the error
					// and childs stays empty, which leaves every right-hand list empty.
					InputStream is = mContext.getAssets().open("select_time.json");
					// The whole asset is read in one call into a buffer sized by available(), then
					// decoded as UTF-8.
					int size = is.available();
					// Read the entire asset into a local byte buffer.
					byte[] buffer = new byte[size];
					is.read(buffer);
					is.close();
					// Convert the buffer into a string.
					String json = new String(buffer, "UTF-8");

					try {
						// Each object needs ReginID, MonthName, ParentType, StartTime and EndTime.
						// A missing or mistyped field throws and ends the loop, and the entries
						// already parsed are kept.
						JSONArray array = new JSONArray(json);
						for (int i = 0; i < array.length(); i++) {
							JSONObject jsonObject = array.getJSONObject(i);
							int region_id = jsonObject.getInt("ReginID");
							String month_name = jsonObject.getString("MonthName");
							int parent_type = jsonObject.getInt("ParentType");
							String startTime=jsonObject.getString("StartTime");
							String endTime=jsonObject.getString("EndTime");
							
							childs.add( new SelectTimeBean(month_name,region_id, parent_type,startTime,endTime));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} catch (Exception e) {

				}

			}
}
