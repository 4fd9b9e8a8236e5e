/*
 * Shows the cooperation ways from a string resource as a checkable list with an "all" box. It
 * preloads the choice stored in UserMessageBean and writes it back when a tag-4 UserMessageBean
 * event arrives. Selection is kept twice, in the adapter's shared selection map and in each row
 * bean's check flag, and every handler updates both. Picking a row clears "all", and checking
 * "all" clears every row.
 */
package cn.ralvovel.org.fragment;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ralvovel.org.R;
import cn.ralvovel.org.adapter.UserMessageAreaAdapter;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.bean.UserMessageBean;
import cn.ralvovel.org.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 人员基本信息设置-感兴趣的合作方式
 */
public class UserMessageWayFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.usermessage_area_listview)
    ListView mListview;
    @Bind(R.id.usermessage_area_all)
    CheckBox mAllSelect;
    private UserMessageAreaAdapter mAdapter;
    private List<UserMessageBean> mList;
    /**
     * A fresh all-false map that is handed to the adapter when "all" is checked.
     */
    private SparseBooleanArray isCheckeds;
    private boolean flag = false;


    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_user_message_area, null);
    }

    @Override
    public void initData() {
        isCheckeds = new SparseBooleanArray();
        mList = new ArrayList<UserMessageBean>();
        //填充listview
        putListData();
        mAdapter = new UserMessageAreaAdapter(getActivity(), mList);
        mListview.setAdapter(mAdapter);
        mListview.setOnItemClickListener(this);
        putUserData();
    }

    /**
     * 设置当前人员信息中感兴趣的合作方式
     */
    private void putUserData() {
        // A stored value such as "1;3" checks rows 0 and 2, because each stored number is one more
        // than its row position. When nothing is stored, the "all" box starts checked.
        String user_data = UserMessageBean.getProjectCooperation();
        String[] split;
        if (!OtherUtils.isBlank(user_data)) {
            split = OtherUtils.split(user_data, ";");
            for (int i = 0; i < split.length; i++) {
                UserMessageAreaAdapter.getIsSelected().put(Integer.valueOf(split[i]) - 1, true);
                mAdapter.getItem(Integer.valueOf(split[i]) - 1).setCheck(true);
            }
        }else {
            mAllSelect.setChecked(true);
        }
    }

    private void putListData() {
        String[] jobs = getResources().getStringArray(R.array.project_way);
        // Entry 0 of the array is skipped, so row i shows entry i+1.
        for (int i = 1; i < jobs.length; i++) {
            mList.add(new UserMessageBean(jobs[i]));
        }
    }

    @Override
    protected void initListener() {
        mAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking "all" deselects every row in both stores. Unchecking it changes no rows
                // and only refreshes the list.
                if (isChecked) {
                    for (int i = 0; i < mList.size(); i++) {
                        isCheckeds.put(i, false);
                        mList.get(i).setCheck(false);
                        UserMessageAreaAdapter.setIsSelected(isCheckeds);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Registration lasts only while the view is bound, since the handler reads mAllSelect.
        // onDestroyView unregisters at the same time as it unbinds.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(UserMessageBean data) {
        // Only a tag-4 event saves this fragment's choice.
        if (UserMessageBean.getTag() == 4) {
            String sub_way = "";
            for (int i = 0; i < mList.size(); i++) {
                if (UserMessageAreaAdapter.getIsSelected().get(i)) {
                    // With rows 0 and 2 selected this builds "1;3;", and the trailing ';' is then
                    // cut to give "1;3".
                    sub_way += (i + 1) + ";";
                }
            }
            if (!mAllSelect.isChecked() && sub_way.length() > 0) {
                UserMessageBean.setProjectCooperation(sub_way.substring(0, sub_way.length() - 1));
            }else{
                // When "all" is checked or no row is selected, the literal text "null" is stored
                // in place of a list.
                UserMessageBean.setProjectCooperation("null");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unchecking "all" fires its listener with false, which only refreshes the list. The
        // tapped row then flips in both stores.
        mAllSelect.setChecked(false);
        if (mAdapter.getItem(position).isCheck()) {
            UserMessageAreaAdapter.getIsSelected().put(position, false);
            mAdapter.getItem(position).setCheck(false);
        } else {
            UserMessageAreaAdapter.getIsSelected().put(position, true);
            mAdapter.getItem(position).setCheck(true);
        }
        mAdapter.notifyDataSetChanged();
    }

}
