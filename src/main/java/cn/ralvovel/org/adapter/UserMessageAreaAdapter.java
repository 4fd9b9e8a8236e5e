package cn.ralvovel.org.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.ralvovel.org.R;
import cn.ralvovel.org.bean.UserMessageBean;

import java.util.List;

/**
 * 订阅条件里的多选列表：每行一个名称和勾选框，勾选状态按位置存在静态的 isSelected 里。
 */
public class UserMessageAreaAdapter extends BaseAdapter {
    private static SparseBooleanArray isSelected;
    private List<UserMessageBean> mList;
    private LayoutInflater mInflater;

    public UserMessageAreaAdapter(Context context, List<UserMessageBean> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
        isSelected = new SparseBooleanArray();
    }

    public static SparseBooleanArray getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(SparseBooleanArray isSelected) {
        UserMessageAreaAdapter.isSelected = isSelected;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UserMessageBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.user_message_area_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.user_message_area_item_name);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.user_message_area_item_check);
        name.setText(getItem(position).getName());
        check.setChecked(isSelected.get(position));
        return convertView;
    }
}
