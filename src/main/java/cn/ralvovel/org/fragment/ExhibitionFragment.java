/*
 * Lists exhibition entries fetched from the server in pages and lets the user filter them by
 * region, time span and category. Three dropdown items in the select tab write their choices into
 * the filter fields and then call onRefresh, which resets to page one and calls getJsonData.
 * Pull-up onLoad advances page_index and fetches the next page instead. getJsonData posts the
 * current filter and page fields, parses the reply into a fresh mList and hands it to setAdapter,
 * which creates the adapter on the first non-empty page and appends later pages. initListener uses
 * the dropdown items built in initData, so initData must run first.
 */
package cn.ralvovel.org.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.AppContext;
import cn.ralvovel.org.activity.PublicActiviry;
import cn.ralvovel.org.adapter.ExhibitionAdapter;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.app.MyApplication;
import cn.ralvovel.org.bean.ProjectBaen;
import cn.ralvovel.org.bean.ProjectBeanStatic;
import cn.ralvovel.org.utils.Base64Utils;
import cn.ralvovel.org.utils.DESHelper;
import cn.ralvovel.org.utils.Progressbar_Dialog;
import cn.ralvovel.org.utils.VolleyInterface;
import cn.ralvovel.org.utils.VolleyRequest;
import cn.ralvovel.org.widget.MyRefreshLayout;
import cn.ralvovel.org.widget.customeselecttab.CustomSelectTabView;
import cn.ralvovel.org.widget.customeselecttab.CustomSelectViewCityItem;
import cn.ralvovel.org.widget.customeselecttab.CustomSelectViewSignItem;
import cn.ralvovel.org.widget.customeselecttab.CustomSelectViewTimeItem;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展会Fragment
 */

public class ExhibitionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, AdapterView.OnItemClickListener {
    /**
     * Also serves as the Volley request tag, so onDestroyView can cancel this fragment's pending
     * requests by it.
     */
    private static String TAG = "Rain,ExhibitionFragment";

    @Bind(R.id.fragment_exhibition_select_tab)
    CustomSelectTabView mSelectTab;
    @Bind(R.id.fragment_exhibition_listview)
    ListView mListview;
    @Bind(R.id.fragment_exhibition_myrefersh_layout)
    MyRefreshLayout mSwipeLayout;
    @Bind(R.id.exhibition_nodata_rl)
    RelativeLayout exhibitionNodataRl;
    private CustomSelectViewCityItem mSelectAreaOne;
    private CustomSelectViewTimeItem mSelectAreaTwo;
    private CustomSelectViewSignItem mSelectAreaThree;
    /**
     * Holds the dropdown views in tab order; getPositon finds a view's tab index by its place in
     * this list.
     */
    private ArrayList<View> mSelectViewArray;
    /**
     * Replaced by a new list on every getJsonData call and filled by that call's success callback,
     * so it holds only the latest page.
     */
    private ArrayList<ProjectBaen> mList;
    private ExhibitionAdapter mAdapter;
    private Dialog loadingDialog;
    /**
     * True for a first page and false while loading more, so setAdapter shows the empty-state view
     * only when a first page comes back empty.
     */
    private boolean isHint = true;
    //筛选条件
    private int select_city_int = -1;//城市ID,默认全部
    /**
     * 100 marks "all": getJsonData sends an empty Rank for it, just as it sends an empty RegionID
     * when select_city_int is -1.
     */
    private int select_level_int_star = 100;//展会级别,默认全部
    private int page_size = 20;//默认获取20条信息
    private int page_index = 1;//默认第一页
    private String select_time_star = "";//开始时间
    private String select_time_end = "";//结束时间
    private String city_name = "";

    @Override
    public View initView(LayoutInflater inflater) {
        // getJsonData shows and hides this dialog, so it must exist before any fetch starts.
        loadingDialog = Progressbar_Dialog.createLoadingDialog(getActivity());
        return inflater.inflate(R.layout.fragment_exhibition, null);
    }

    @Override
    public void initData() {
        setRefershData();
        setCustomSelectTabData();
    }

    /**
     * 初始化:下拉显示数据
     */
    private void setCustomSelectTabData() {
        Resources res = getResources();
        String[] levles = res.getStringArray(R.array.industry_type_levle);
        String[] levels_id = res.getStringArray(R.array.industry_type_levle_id);

        mSelectAreaOne = new CustomSelectViewCityItem(getActivity(), "地区");
        mSelectAreaTwo = new CustomSelectViewTimeItem(getActivity(), "时间");
        mSelectAreaThree = new CustomSelectViewSignItem(getActivity(), levles, levels_id, "类别");
        mSelectViewArray = new ArrayList<View>();
        mSelectViewArray.add(mSelectAreaOne);
        mSelectViewArray.add(mSelectAreaTwo);
        mSelectViewArray.add(mSelectAreaThree);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("地区");
        mTextArray.add("时间");
        mTextArray.add("类别");
        // The caption list and the view list share one order: index 0 is region, 1 is time and 2
        // is category. getPositon returns the same indexes for these views.
        mSelectTab.setValue(mTextArray, mSelectViewArray);
        // Each caption is then replaced by the item's own current display text.
        mSelectTab.setTitle(mSelectAreaOne.getShowText(), 0);
        mSelectTab.setTitle(mSelectAreaTwo.getShowText(), 1);
        mSelectTab.setTitle(mSelectAreaThree.getShowText(), 2);
    }

    /**
     * 初始化:刷新数据
     */
    private void setRefershData() {
        mSwipeLayout.setColorSchemeResources(R.color.red, R.color.yellow, R.color.dodgerblue, R.color.lime);
        // The header takes list position 0, which is why onItemClick subtracts one before reading
        // from the adapter.
        View header = getActivity().getLayoutInflater().inflate(R.layout.mylistview_header, null);
        mListview.addHeaderView(header);
        getJsonData();
    }

    /**
     * 获取网络数据
     */
    private void getJsonData() {
        // A fresh list for each request, so setAdapter sees only this page's rows.
        mList = new ArrayList<ProjectBaen>();
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("InfoType", String.valueOf(2));
        map.put("StartDate", select_time_star);
        map.put("EndDate", select_time_end);
        map.put("RegionName", city_name);
        // Example: select_city_int 12 sends RegionID "12", while -1 sends an empty string.
        map.put("RegionID", select_city_int == -1 ? "" : String.valueOf(select_city_int));
        map.put("Rank", select_level_int_star == 100 ? "" : String.valueOf(select_level_int_star));
        // Both values are sent as strings; after two loads they are "3" and "20".
        map.put("PageIndex", String.valueOf(page_index));
        map.put("PageSize", String.valueOf(page_size));
        Log.d(TAG, "提交参数：" + map);
        VolleyRequest.RequestPost(getActivity(), AppContext.MAINLISTMSG, TAG, map, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                // The response body is passed through DESHelper.doWork with false before it is
                // parsed as a JSON array of entries.
                String data = DESHelper.doWork(result, false);
                try {
                    JSONArray arry = new JSONArray(data);
                    for (int i = 0; i < arry.length(); i++) {
                        JSONObject object = arry.getJSONObject(i);
                        // optString returns an empty string for a missing key, so an entry that
                        // lacks a field still becomes a ProjectBaen.
                        String tittle = object.optString("Title");
                        String regionName = object.optString("RegionName");
                        String venue = object.optString("Venue");
                        String imageURL = object.optString("ImageURL");
                        String infoContent = object.optString("InfoContent");
                        String StartDate = object.optString("StartDate");
                        String EndDate = object.optString("EndDate");
                        String ID = object.optString("ID");
                        ProjectBaen pb = new ProjectBaen(tittle, regionName, venue, imageURL, infoContent, StartDate, EndDate);
                        pb.setID(ID);
                        mList.add(pb);

                    }
                    // Reached only after the whole array parses. A JSONException anywhere drops
                    // the page, leaves the adapter's earlier rows in place and only hides the
                    // dialog.
                    setAdapter();
                    loadingDialog.hide();
                } catch (JSONException e) {
                    loadingDialog.hide();
                    e.printStackTrace();
                    Log.e(TAG, "有异常、已经抛出");
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Log.d(TAG, "Error:" + error.getMessage());
                loadingDialog.hide();
                // Any network error swaps the list for the empty-state view, including while a
                // later page is loading.
                mSwipeLayout.setVisibility(View.GONE);
                exhibitionNodataRl.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // For a non-empty page the list is shown. The first such page creates the adapter over
        // mList; later pages are appended with addList.
        if (!mList.isEmpty()) {
            mSwipeLayout.setVisibility(View.VISIBLE);
            exhibitionNodataRl.setVisibility(View.GONE);
            if (mAdapter == null) {
                mAdapter = new ExhibitionAdapter(getActivity(), mList);
                mListview.setAdapter(mAdapter);
            } else {
                mAdapter.addList(mList);
            }
        } else if (mList.size() == 0 && isHint) {
            mSwipeLayout.setVisibility(View.GONE);
            exhibitionNodataRl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadListener(this);
        mListview.setOnItemClickListener(this);
        mSelectAreaOne.setOnSelectListener(new CustomSelectViewCityItem.OnSelectListener() {

            @Override
            public void getValue(String showText, int city_id, String name) {
                // An id of 0 becomes -1, meaning all cities. city_name is reset so an earlier name
                // does not linger. Any id below 35 is then sent by name instead: the id is
                // dropped, and the text before the first '全' in name is Base64-encoded into
                // city_name. For example, id 40 sends RegionID "40" with no name, while id 10
                // sends an empty RegionID plus the encoded prefix.
                select_city_int = city_id == 0 ? -1 : city_id;
                city_name = "";
                if (city_id < 35) {
                    select_city_int = -1;
                    int index=String.valueOf(name).indexOf("全");
                    city_name = Base64Utils.encode(String.valueOf(name).substring(0,index));
                }
                onSelectRefreshData(mSelectAreaOne, showText);

            }
        });
        mSelectAreaTwo.setOnSelectListener(new CustomSelectViewTimeItem.OnSelectListener() {

            @Override
            public void getValue(String showText, String star_time, String end_time) {
                // These strings are sent unchanged as StartDate and EndDate on the next fetch.
                select_time_star = star_time;
                select_time_end = end_time;

                onSelectRefreshData(mSelectAreaTwo, showText);
            }
        });
        mSelectAreaThree.setOnSelectListener(new CustomSelectViewSignItem.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                // The item's first value is the category id that willToSelectData maps to a rank.
                onSelectRefreshData(mSelectAreaThree, showText, distance);
            }
        });
    }

    /**
     * Does the same as the two-argument overload, but also maps the category id before refreshing,
     * so the new Rank goes out with the refetch.
     */
    private void onSelectRefreshData(View view, String showText, String ID) {
        mSelectTab.onPressBack();
        int position = getPositon(view);
        if (position >= 0
                && !mSelectTab.getTitle(position).equals(showText)) {
            mSelectTab.setTitle(showText, position);
        }
        willToSelectData(ID);
        onRefresh();
    }

    /**
     * 筛选数据
     */
    private void onSelectRefreshData(View view, String showText) {
        // Calls onPressBack on the tab first, then updates the caption of the tab that owns view
        // if its text changed, then refetches with the current filter fields.
        mSelectTab.onPressBack();
        int position = getPositon(view);
        if (position >= 0
                && !mSelectTab.getTitle(position).equals(showText)) {
            mSelectTab.setTitle(showText, position);
        }
        onRefresh();
    }

    /**
     * Matches by reference, not by equals. It returns -1 for a view that is not in
     * mSelectViewArray, and callers skip the caption update in that case.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mSelectViewArray.size(); i++) {
            if (mSelectViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置类别
     *
     * @param id
     */
    private void willToSelectData(String id) {
        // Integer.valueOf needs a numeric string. 1400 resets the rank to the "all" value 100, and
        // 1401 to 1403 map to ranks 1 to 3, so "1402" gives 2. Any other id keeps the previous
        // rank.
        switch (Integer.valueOf(id)) {
            case 1400:
                select_level_int_star = 100;
                break;
            case 1401:
                select_level_int_star = 1;
                break;
            case 1402:
                select_level_int_star = 2;
                break;
            case 1403:
                select_level_int_star = 3;
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels the requests tagged TAG, so responses still pending are not delivered to
        // callbacks that use the now-null views.
        MyApplication.getHttpQueues().cancelAll(TAG);
    }

    @Override
    public void onRefresh() {

        // Posting with zero delay runs the reset on a later pass of the view's message queue
        // instead of inside the listener call.
        mSwipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                //加载最新数据
                if (mAdapter != null) {
                    // Clears the old rows before page 1 is fetched again, so the new first page is
                    // not appended to them.
                    mList.clear();
                    mAdapter.clean();
                }
                page_index = 1;
                isHint = true;
                // The request is asynchronous. The notify below reflects only the cleared adapter,
                // and the new rows arrive later through setAdapter.
                getJsonData();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Stops the swipe spinner at once; the loading dialog shown by getJsonData covers
                // the wait.
                mSwipeLayout.setRefreshing(false);
            }
        }, 0);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one for the header view at list position 0. The chosen entry's content, id and
        // title are handed over through the static ProjectBeanStatic holder rather than as Intent
        // extras.
        ProjectBeanStatic.setInfoContent(mAdapter.getItem(position - 1).getInfoContent());
        ProjectBeanStatic.setID(mAdapter.getItem(position - 1).getID());
        ProjectBeanStatic.setTittle(mAdapter.getItem(position - 1).getTittle());
        Intent intent = new Intent();
        intent.setClass(getActivity(), PublicActiviry.class);
        intent.putExtra("Public_tag", "web_view");
        intent.putExtra("web_title", "Exhibition");
        startActivity(intent);
    }

    @Override
    public void onLoad() {
        mSwipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, page_index goes from 1 to 2 and the second page is fetched. isHint
                // false keeps the list visible if that page comes back empty.
                page_index++;
                isHint = false;
                getJsonData();
                // Runs right after the request is queued and before its rows arrive; setAdapter
                // appends them later through addList.
                mAdapter.notifyDataSetChanged();
                mSwipeLayout.setLoading(false);
            }
        }, 0);

    }


}
