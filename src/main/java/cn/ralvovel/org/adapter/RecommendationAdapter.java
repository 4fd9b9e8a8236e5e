/*
 * Binds ProjectBaen recommendations into item_recommendation rows with an image, title and
 * abstract. addList appends a page and clean empties mList; both refresh the view.
 */
package cn.ralvovel.org.adapter;

import android.content.Context;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.CommonAdapter;
import cn.ralvovel.org.bean.ProjectBaen;
import cn.ralvovel.org.widget.ViewHolder;

import java.util.List;

public class RecommendationAdapter extends CommonAdapter<ProjectBaen> {

    public RecommendationAdapter(Context mContext, List<ProjectBaen> mList) {
        super(mContext, mList, R.layout.item_recommendation);
    }

    @Override
    public void convert(ViewHolder holder, ProjectBaen projectBaen) {
        // Shows the loading image while the network picture loads.
        holder.setNetImg(R.id.image_item_recommendation,projectBaen.getImageURL(),R.mipmap.loading);
        holder.setText(R.id.tv_title_item_recommendation, projectBaen.getTittle());
        // The abstract fills the type view, not a category field.
        holder.setText(R.id.tv_type_item_recommendation,projectBaen.getAbstract());

    }

    //向集合中增加数据
    public void addList(List<ProjectBaen> list){
        // The argument must be non-null; an empty page still refreshes.
        if(!list.isEmpty()){
            if(mList!=null) {
                mList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    //清空集合
    public void clean(){
        // Assumes mList is non-null.
        if(!mList.isEmpty()){
            mList.clear();
        }
        notifyDataSetChanged();
    }
}
