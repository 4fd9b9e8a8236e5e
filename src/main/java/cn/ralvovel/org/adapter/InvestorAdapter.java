/*
 * Binds ProjectBaen investor entries into item_investor rows with a circular avatar, title, region
 * and an industry label. The label is built from a comma-separated list of industry codes. addList
 * and clean edit mList and refresh the view.
 */
package cn.ralvovel.org.adapter;

import android.content.Context;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.CommonAdapter;
import cn.ralvovel.org.bean.ProjectBaen;
import cn.ralvovel.org.utils.IntChangeString;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.widget.ViewHolder;

import java.util.List;

public class InvestorAdapter extends CommonAdapter<ProjectBaen> {

    public InvestorAdapter(Context mContext, List<ProjectBaen> mList) {
        super( mContext, mList, R.layout.item_investor );
    }


    @Override
    public void convert(ViewHolder holder, ProjectBaen projectBaen) {
        // "暂无" is the label shown when the item has no industry codes.
        String industry="暂无";
        if(!(OtherUtils.isBlank(projectBaen.getIndustry()))){
            // Only the first code is shown through ChangeIndustry, with "..." added when there are
            // more. For example, "3" gives ChangeIndustry(3) and "3,5" gives
            // ChangeIndustry(3)+"...". A first part that is not an integer throws
            // NumberFormatException.
            String[] strings=OtherUtils.split(projectBaen.getIndustry(),",");
            if(strings.length==1){
                industry= IntChangeString.ChangeIndustry(Integer.valueOf(strings[0]));
            }else {
                industry= IntChangeString.ChangeIndustry(Integer.valueOf(strings[0]))+"...";
            }
        }
        // The avatar uses the circular image loader, with the loading image as a placeholder.
        holder.setNetImgForCircle(R.id.img_item_investor,projectBaen.getImageURL(),R.mipmap.loading);
        holder.setText(R.id.investor_title,projectBaen.getTittle());

        // The region name fills the investor_name view, and the industry label goes into
        // investor_investor.
        holder.setText(R.id.investor_name,projectBaen.getRegionName());
        holder.setText(R.id.investor_investor,industry);
    }

    //清空集合
    public void clean(){
        // Assumes mList is non-null.
        if(!mList.isEmpty()){
            mList.clear();
        }
        notifyDataSetChanged();
    }

    //向集合中增加数据
    public void addList(List<ProjectBaen> list){
        // An empty page adds nothing but still refreshes; the argument must be non-null.
        if(!list.isEmpty()){
            if(mList!=null) {
                mList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }
}
