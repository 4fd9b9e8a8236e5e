/*
 * Binds Projects items into item_project rows showing the name, region, schedule, cooperation mode
 * and an industry label. The label comes from the first comma-separated industry code. addList
 * appends a page and clean empties mList, and both refresh the view.
 */
package cn.ralvovel.org.adapter;

import android.content.Context;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.CommonAdapter;
import cn.ralvovel.org.bean.Projects;
import cn.ralvovel.org.utils.IntChangeString;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.widget.ViewHolder;

import java.util.List;

public class ProjectAdapter extends CommonAdapter<Projects> {

    public ProjectAdapter(Context mContext, List mList) {
        super( mContext, mList, R.layout.item_project );
    }


    @Override
    public void convert(ViewHolder holder, Projects data) {
        // Shows "暂无" when the industry is blank.
        String industry="暂无";
        if(!(OtherUtils.isBlank(data.getIndustry()))){
            // Only the first code is converted, with "..." marking extra codes. For example,
            // "2,7,9" shows ChangeIndustry(2)+"...". A non-numeric first part throws
            // NumberFormatException.
            String[] strings=OtherUtils.split(data.getIndustry(),",");
            if(strings.length==1){
                industry= IntChangeString.ChangeIndustry(Integer.valueOf(strings[0]));
            }else {
                industry= IntChangeString.ChangeIndustry(Integer.valueOf(strings[0]))+"...";
            }
        }
        // The region passes through SpliteSpace, and the cooperation value is turned into text by
        // ChangeCooperation.
        holder.setText(R.id.tv_title_item_project,data.getProjectName())
        .setText(R.id.tv_local_item_project,OtherUtils.SpliteSpace(data.getRegionName()))
        .setText(R.id.tv_time_item_project,data.getProjectSchedule())
        .setText(R.id.tv_way_item_project,IntChangeString.ChangeCooperation(data.getCooperation()))
                .setText(R.id.tv_industry_item_project,industry)
        ;

    }

    /**
     * The argument must be non-null. An empty page still triggers notifyDataSetChanged.
     */
    public void addList(List<Projects> list){
        if(!list.isEmpty()){
            if(mList!=null) {
                mList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 清空集合
     */
    public void clean(){
        // Assumes mList is non-null, unlike the guard in addList.
        if(!mList.isEmpty()){
            mList.clear();
        }
        notifyDataSetChanged();
    }
}
