/*
 * Binds ProjectBaen exhibition entries into item_exhibition rows through CommonAdapter's convert
 * hook. Callers page data in with addList or reset it with clean, and each call refreshes the
 * attached view.
 */
package cn.ralvovel.org.adapter;

import android.content.Context;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.CommonAdapter;
import cn.ralvovel.org.bean.ProjectBaen;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.widget.ViewHolder;

import java.util.List;

public class ExhibitionAdapter extends CommonAdapter<ProjectBaen>{
    public ExhibitionAdapter( Context mContext, List mList) {
        super( mContext, mList, R.layout.item_exhibition );
    }

    @Override
    public void convert(ViewHolder holder, ProjectBaen data) {
        // The time text is the start and end dates, each passed through ChangeData with mode 1 and
        // joined by "~". The picture shows the loading image until the network image arrives.
        holder.setText(R.id.item_exhibition_title,data.getTittle())
                .setText(R.id.item_exhibition_time,OtherUtils.ChangeData(data.getStartDate(),1)+"~"+OtherUtils.ChangeData(data.getEndDate(),1))
                .setText(R.id.item_exhibition_venue,data.getVenue())
                .setText(R.id.item_exhibition_address,data.getRegionName())
                .setNetImg(R.id.item_exhibition_picture,data.getImageURL(),R.mipmap.loading)
        ;
    }

    //向list添加集合
    public void addList(List<ProjectBaen> list) {
        // The list passed in must be non-null because isEmpty is called on it. An empty page adds
        // nothing but still triggers a refresh.
        if (!list.isEmpty()) {
            if (null != mList) {
                mList.addAll( list );
            }
        }
        notifyDataSetChanged();
    }


    //清空集合
    public void clean() {
        // Unlike addList, this assumes mList is non-null.
        if (!mList.isEmpty()) {
            mList.clear();
        }
        notifyDataSetChanged();
    }
}
