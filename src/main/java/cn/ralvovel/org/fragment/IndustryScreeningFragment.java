/*
 * Shows industry names from the project_job array, leaving out its first entry. Tapping one stores
 * the name and a numeric id in the static IndustryScreening fields and closes the host activity,
 * so the calling screen can read them.
 */
package cn.ralvovel.org.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.bean.IndustryScreening;

import java.util.Arrays;

/**
 * 行业筛选：选中后把行业名称和编号存入IndustryScreening并关闭页面
 */
public class IndustryScreeningFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    ListView mListview;
    private String[] jobs;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_industry_screening, null);
        mListview = (ListView) view.findViewById(R.id.industry_screening_listview);
        return view;
    }

    @Override
    public void initData() {
        // The full array is kept so that onItemClick can index it with the offset.
        jobs = getResources().getStringArray(R.array.project_job);
        //去掉第一项“全部”
        mListview.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                Arrays.copyOfRange(jobs, 1, jobs.length)));
    }

    @Override
    protected void initListener() {
        mListview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //列表第position项是数组第position+1项，其行业编号为数组下标加10
        IndustryScreening.setIndustryName(jobs[position + 1]);
        // Example: tapping the first row, position 0, stores jobs[1] and id 11.
        IndustryScreening.setIndustryID(position + 11);
        getActivity().finish();
    }
}
