/*
 * Lists the current user's published Projects in fragment_user_publish_list_item rows, showing the
 * name, region and a type label. The label depends on the global BaseBean role rather than on each
 * item. addList and clean edit mList and refresh the view.
 */
package cn.ralvovel.org.adapter;

import android.content.Context;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.CommonAdapter;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.bean.Projects;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.widget.ViewHolder;

import java.util.List;

public class UserPublishListAdapter extends CommonAdapter<Projects> {

    public UserPublishListAdapter(Context mContext, List<Projects> mList) {
        super(mContext, mList, R.layout.fragment_user_publish_list_item);
    }

    @Override
    public void convert(ViewHolder holder, Projects projects) {
        holder.setText(R.id.tv_publish_item_title, projects.getProjectName());
        // The region text passes through SpliteSpace before display.
        holder.setText(R.id.tv_publish_item_area, OtherUtils.SpliteSpace(projects.getRegionName()));
        // The role is read from static BaseBean, so every row gets the same label. Role 1 gives
        // "商业项目", role 2 gives "投资项目", and any other value, such as 0, gives "没有设置角色".
        switch (BaseBean.getUserRole()){
            case 1:
                holder.setText(R.id.tv_publish_item_type,"商业项目");
                break;
            case 2:
                holder.setText(R.id.tv_publish_item_type,"投资项目");
                break;
            default:
                holder.setText(R.id.tv_publish_item_type,"没有设置角色");
                break;
        }

    }

    /**
     * The argument must be non-null; an empty page adds nothing but still triggers a refresh.
     */
    public void addList(List<Projects> list) {
        if (!list.isEmpty()) {
            if (null != mList) {
                mList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    //清空集合
    public void clean() {
        // Assumes mList is non-null; the view is refreshed even when the list was already empty.
        if (!mList.isEmpty()) {
            mList.clear();
        }
        notifyDataSetChanged();
    }
}
