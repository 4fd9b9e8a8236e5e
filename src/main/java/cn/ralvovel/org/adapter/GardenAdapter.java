/*
 * Binds ProjectBaen garden entries into item_garden rows, showing the title, abstract and a
 * network image. addList and clean change the shared mList and then refresh the view.
 */
package cn.ralvovel.org.adapter;

import android.content.Context;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.CommonAdapter;
import cn.ralvovel.org.bean.ProjectBaen;
import cn.ralvovel.org.widget.ViewHolder;

import java.util.List;

public class GardenAdapter extends CommonAdapter<ProjectBaen> {
    public GardenAdapter( Context mContext, List mList) {
        super( mContext, mList, R.layout.item_garden );
    }

    @Override
    public void convert(ViewHolder holder, ProjectBaen data) {
        // The abstract fills the detail line, and the loading image stands in until the picture
        // loads.
        holder.setText(R.id.tv_title_item_garden,data.getTittle())
                .setText(R.id.tv_detail_item_garden,data.getAbstract())
                .setNetImg(R.id.img_item_garden,data.getImageURL(),R.mipmap.loading)
        ;
    }

    //清空集合
    public void clean() {
        // Assumes mList is non-null; the refresh runs even when the list is already empty.
        if (!mList.isEmpty()) {
            mList.clear();
        }
        notifyDataSetChanged();
    }


    public void addList(List<ProjectBaen> list) {
        // An empty page still notifies; a null argument would throw on isEmpty.
        if (!list.isEmpty()) {
            if (null != mList) {
                mList.addAll( list );
            }
        }
        notifyDataSetChanged();
    }
}
