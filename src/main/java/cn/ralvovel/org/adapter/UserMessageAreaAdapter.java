/*
 * Lists named options, each with a check box whose state is looked up by list position in a static
 * SparseBooleanArray, which is exposed through a static getter and setter.
 */
package cn.ralvovel.org.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.CommonAdapter;
import cn.ralvovel.org.bean.UserMessageBean;
import cn.ralvovel.org.widget.ViewHolder;

import java.util.List;

/**
 * 订阅条件里的多选列表：每行一个名称和勾选框，勾选状态按位置存在静态的 isSelected 里。
 */
public class UserMessageAreaAdapter extends CommonAdapter<UserMessageBean> {
    /**
     * Static, so one map serves whichever instance was created last; each constructor call
     * replaces it with an empty map. Positions missing from the map read as false.
     */
    private static SparseBooleanArray isSelected;

    public UserMessageAreaAdapter(Context context, List<UserMessageBean> list) {
        super(context, list, R.layout.user_message_area_item);
        isSelected = new SparseBooleanArray();
    }

    public static SparseBooleanArray getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(SparseBooleanArray isSelected) {
        UserMessageAreaAdapter.isSelected = isSelected;
    }

    @Override
    public void convert(ViewHolder holder, UserMessageBean bean) {
        holder.setText(R.id.user_message_area_item_name, bean.getName());
        CheckBox check = (CheckBox) holder.getConvertView().findViewById(R.id.user_message_area_item_check);
        // indexOf returns the first position whose element equals the bean, and that position is
        // the key looked up.
        check.setChecked(isSelected.get(mList.indexOf(bean)));
    }
}
