/*
 * A two-list region picker. The left list is 全部 followed by the provinces loaded once from
 * RegionDAO. Tapping a province fills the right list with a whole-province row and that province's
 * cities. Tapping the left 全部 reports at once with id 0, and a right row reports its own name and
 * id. Both go through select, which stores showText and notifies the listener. cityNames and
 * cityIds are parallel lists, refilled in place and shared with cityAdapter. show and hide do
 * nothing.
 */
package cn.ralvovel.org.widget.customeselecttab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralvovel.org.R;
import cn.ralvovel.org.bean.RegionInfo;
import cn.ralvovel.org.dao.RegionDAO;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 地区筛选面板：左边是"全部"(id 0)和各省，右边是所选省的"某省全部"(省的 id)和它的各市。
 * 选中后报出显示文字、地区 id 和名称；列表页把 id 小于 35 的当作省，取名称中"全"之前的部分按省名筛选。
 */
public class CustomSelectViewCityItem extends LinearLayout implements CustomBaseAction {
    /**
     * Label of the catch-all row, also appended to a province name for its whole-province row.
     */
    private static final String ALL = "全部";

    private String showText;
    private OnSelectListener mOnSelectListener;
    private ListView provinceListView, cityListView;
    private CustomSelectAreaTextAdapter provinceAdapter, cityAdapter;

    private List<RegionInfo> provinces;
    private ArrayList<String> provinceNames = new ArrayList<String>();
    // 右边列表显示的名称和对应的 id，选省时原地刷新
    private LinkedList<String> cityNames = new LinkedList<String>();
    /**
     * Same index as cityNames: row i of the right list reports cityIds.get(i).
     */
    private LinkedList<Integer> cityIds = new LinkedList<Integer>();

    public CustomSelectViewCityItem(Context context, String showText) {
        super(context);
        this.showText = showText;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated straight into this layout, so both list views are children of this panel.
        mInflater.inflate(R.layout.custou_select_area_double_listview, this, true);
        provinceListView = (ListView) findViewById(R.id.listView);
        cityListView = (ListView) findViewById(R.id.listView2);

        // Row i+1 of the left list is provinces.get(i), because row 0 is the 全部 row.
        provinces = RegionDAO.getProvencesOrCity(1);
        provinceNames.add(ALL);
        for (RegionInfo province : provinces) {
            provinceNames.add(province.getName());
        }

        provinceAdapter = new CustomSelectAreaTextAdapter(context, provinceNames);
        provinceAdapter.setTextSize(17);
        provinceListView.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new CustomSelectAreaTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both right lists are emptied on every left tap, so after 全部 the right side is
                // blank.
                cityNames.clear();
                cityIds.clear();
                if (position == 0) {
                    // cityAdapter is assigned below this listener, but clicks only come after init
                    // finishes, so it is set by then.
                    cityAdapter.setSelectedPosition(-1);
                    select(ALL, 0);
                    return;
                }
                // Minus one to skip the 全部 row.
                RegionInfo province = provinces.get(position - 1);
                // The first right row stands for the whole province and carries the province's own
                // id, e.g. 广东 gives 广东全部.
                cityNames.add(province.getName() + ALL);
                cityIds.add(province.getId());
                for (RegionInfo city : RegionDAO.getProvencesOrCityOnParent(province.getId())) {
                    cityNames.add(city.getName());
                    cityIds.add(city.getId());
                }
                // Clears any highlight left from the previous province and scrolls back to the top
                // row.
                cityAdapter.setSelectedPosition(-1);
                cityListView.setSelection(0);
            }
        });

        cityAdapter = new CustomSelectAreaTextAdapter(context, cityNames);
        cityAdapter.setTextSize(15);
        cityListView.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new CustomSelectAreaTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The same position indexes both parallel lists.
                select(cityNames.get(position), cityIds.get(position));
            }
        });
    }

    private void select(String name, int id) {
        // Stored before the callback, so getShowText already returns the new choice inside it.
        showText = name;
        if (mOnSelectListener != null) {
            // The name is passed both as the tab text and as the region name.
            mOnSelectListener.getValue(name, id, name);
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }

    public String getShowText() {
        return showText;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * @param showText 标签上显示的文字
         * @param city_id  0 为全部，小于 35 为整个省，其余为市
         * @param name     地区名称，整个省时形如"广东全部"
         */
        void getValue(String showText, int city_id, String name);
    }
}
