/*
 * Shows a paged list of entries fetched from the server, filtered by region, type and level chosen
 * in a three-part select tab. initData adds the list header, starts the first load and builds the
 * tab, and initListener wires pull-to-refresh, load-more, item clicks and the three filter
 * callbacks. Each filter change updates the shared filter fields and calls onRefresh, which resets
 * to page one and reloads, while onLoad advances page_index and appends. Every response is decoded
 * into ProjectBaen items and handed to setAdapter, which either fills the list or shows the
 * empty-state layout.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.AppContext;
import cn.ralvovel.org.activity.PublicActiviry;
import cn.ralvovel.org.adapter.GardenAdapter;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.app.MyApplication;
import cn.ralvovel.org.bean.ProjectBaen;
import cn.ralvovel.org.bean.ProjectBeanStatic;
import cn.ralvovel.org.utils.DESHelper;
import cn.ralvovel.org.utils.Progressbar_Dialog;
import cn.ralvovel.org.utils.VolleyInterface;
import cn.ralvovel.org.utils.VolleyRequest;
import cn.ralvovel.org.widget.MyRefreshLayout;
import cn.ralvovel.org.widget.customeselecttab.CustomSelectTabView;
import cn.ralvovel.org.widget.customeselecttab.CustomSelectViewCityItem;
import cn.ralvovel.org.widget.customeselecttab.CustomSelectViewSignItem;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GardenFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, AdapterView.OnItemClickListener {
    private static String TAG = "Lee,GardenFragment";
    @Bind(R.id.fragment_garden_no_data)
    ImageView nodata;
    private GardenAdapter mAdapter;
    private ArrayList<ProjectBaen> mList;
    private Dialog loadingDialog;
    /**
     * True for a fresh load and false for load-more; an empty page shows the empty-state view only
     * while it is true.
     */
    private boolean isHint = true;

    @Bind(R.id.fragment_garden_listview)
    ListView mListview;
    @Bind(R.id.fragment_garden_myrefersh_layout)
    MyRefreshLayout mSwipeLayout;
    @Bind(R.id.fragment_arden_select_tab)
    CustomSelectTabView mSelectTab;

    private CustomSelectViewCityItem mSelectAreaOne;
    private CustomSelectViewSignItem mSelectAreaTwo;
    private CustomSelectViewSignItem mSelectAreaThree;
    private ArrayList<View> mSelectViewArray;
    /**
     * 100 and -1 are the no-filter values, and getJsonData sends them as empty strings.
     */
    private int select_job_int = 100;
    private int select_city_int = -1;
    private int select_level_int_star = 100;

    //分页
    private int page_size = 20;
    /**
     * Starts at 1; onRefresh resets it to 1 and onLoad adds one for each further page of page_size
     * items.
     */
    private int page_index = 1;
    /**
     * Non-empty only after a region whose id is below 35 is picked; it is sent as RegionName.
     */
    private String city_name = "";

    @Override
    public View initView(LayoutInflater inflater) {
        loadingDialog = Progressbar_Dialog.createLoadingDialog(getActivity());
        return inflater.inflate(R.layout.fragment_garden, null);
    }

    @Override
    public void initData() {
        // setRefershData runs first, so the header is added before any adapter is set and the
        // first request starts before the tab is built.
        setRefershData();
        setCustomSelectTabData();
    }

    private void setCustomSelectTabData() {
        Resources res = getResources();
        String[] jobs = res.getStringArray(R.array.garden_type);
        String[] levles = res.getStringArray(R.array.project_levle);
        String[] jobs_id = res.getStringArray(R.array.garden_type_id);
        String[] levels_id = res.getStringArray(R.array.project_level_id);

        mSelectAreaOne = new CustomSelectViewCityItem(getActivity(), "地区");
        mSelectAreaTwo = new CustomSelectViewSignItem(getActivity(), jobs, jobs_id, "园区类型");
        mSelectAreaThree = new CustomSelectViewSignItem(getActivity(), levles, levels_id, "级别");
        mSelectViewArray = new ArrayList<View>();
        mSelectViewArray.add(mSelectAreaOne);
        mSelectViewArray.add(mSelectAreaTwo);
        mSelectViewArray.add(mSelectAreaThree);

        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("地区");
        mTextArray.add("产业类型");
        mTextArray.add("级别");
        // The three views are matched to the titles by list position, and getPositon later relies
        // on the same order to find which title to change.
        mSelectTab.setValue(mTextArray, mSelectViewArray);
        mSelectTab.setTitle(mSelectAreaOne.getShowText(), 0);
        mSelectTab.setTitle(mSelectAreaTwo.getShowText(), 1);
        mSelectTab.setTitle(mSelectAreaThree.getShowText(), 2);

    }

    private void setRefershData() {
        mSwipeLayout.setColorSchemeResources(R.color.red, R.color.yellow, R.color.dodgerblue, R.color.lime);
        View header = getActivity().getLayoutInflater().inflate(R.layout.mylistview_header, null);
        mListview.addHeaderView(header);//中添加头布局，这个也必须写在setAdapter上面
        getJsonData();
    }

    private void getJsonData() {
        final String url = AppContext.MAINLISTMSG;
        loadingDialog.show();
        // A new list is made for each request: on a refresh it becomes the whole content, and on
        // load-more it holds only the new page that setAdapter appends.
        mList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("InfoType", String.valueOf(1));
        map.put("RegionName", city_name);//城市区域名字
        // Example: with select_job_int 3, Industry is "3"; left at 100 it is empty. RegionID and
        // Rank follow the same rule with -1 and 100.
        map.put("Industry", select_job_int == 100 ? "" : String.valueOf(select_job_int));//产业id
        map.put("RegionID", select_city_int == -1 ? "" : String.valueOf(select_city_int));//城市区域
        map.put("Rank", select_level_int_star == 100 ? "" : String.valueOf(select_level_int_star));//级别
        map.put("PageIndex", String.valueOf(page_index));
        map.put("PageSize", String.valueOf(page_size));
        Log.d(TAG, "提交参数：" + map);
        VolleyRequest.RequestPost(getActivity(), url, TAG, map, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                // After DESHelper.doWork(result, false) the body must be a JSON array of items
                // with Title, Abstract, ImageURL and InfoContent; optString turns missing keys
                // into empty strings.
                String data = DESHelper.doWork(result, false);
                try {
                    JSONArray arry = new JSONArray(data);
                    for (int i = 0; i < arry.length(); i++) {
                        JSONObject object = arry.getJSONObject(i);
                        String tittle = object.optString("Title");
                        String anAbstract = object.optString("Abstract");
                        String imageURL = object.optString("ImageURL");
                        String infoContent = object.optString("InfoContent");
                        mList.add(new ProjectBaen(tittle, anAbstract, imageURL, infoContent));
                    }
                    setAdapter();
                    loadingDialog.hide();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.hide();
                    Log.e(TAG, "有异常、已经抛出");
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Log.d(TAG, "Error:" + error.getMessage());
                loadingDialog.hide();
                // A network error hides the list and shows the empty-state layout, whatever was
                // already loaded.
                mSwipeLayout.setVisibility(View.GONE);
                gardenNodataRl.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setAdapter() {
        // The first non-empty result creates the adapter and later ones go to addList. An empty
        // result during load-more (isHint false) changes nothing, so the pages already shown stay
        // visible.
        if (!mList.isEmpty()) {
            mSwipeLayout.setVisibility(View.VISIBLE);
            gardenNodataRl.setVisibility(View.GONE);
            if (mAdapter == null) {
                mAdapter = new GardenAdapter(getActivity(), mList);
                mListview.setAdapter(mAdapter);
            } else {
                mAdapter.addList(mList);
            }
        } else if (mList.size() == 0 && isHint) {
            mSwipeLayout.setVisibility(View.GONE);
            gardenNodataRl.setVisibility(View.VISIBLE);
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
                // A city_id of 0 becomes -1, meaning no region filter. Ids below 35 are sent by
                // name instead: the id is cleared and city_name takes the text before the first 全,
                // so name must contain that character or substring(0, -1) throws.
                select_city_int = city_id == 0 ? -1 : city_id;
                city_name = "";
                if (city_id < 35) {
                    select_city_int = -1;
                    int index = String.valueOf(name).indexOf("全");
                    city_name = String.valueOf(name).substring(0, index);
                }
                // The two-argument overload is used because the region filter is already stored
                // above; it only updates the title and refreshes.
                onSelectRefreshData(mSelectAreaOne, showText);
            }
        });
        mSelectAreaTwo.setOnSelectListener(new CustomSelectViewSignItem.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                onSelectRefreshData(mSelectAreaTwo, showText, distance);
            }
        });
        mSelectAreaThree.setOnSelectListener(new CustomSelectViewSignItem.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                onSelectRefreshData(mSelectAreaThree, showText, distance);

            }
        });
    }

    private void onSelectRefreshData(View view, String showText, String ID) {
        mSelectTab.onPressBack();

        int position = getPositon(view);
        // getPositon returns -1 for a view not in mSelectViewArray; then no title changes, but the
        // refresh still runs.
        if (position >= 0
                && !mSelectTab.getTitle(position).equals(showText)) {
            mSelectTab.setTitle(showText, position);
        }
        willToSelectData(ID);
        onRefresh();
    }

    private void onSelectRefreshData(View view, String showText) {
        mSelectTab.onPressBack();

        int position = getPositon(view);
        if (position >= 0
                && !mSelectTab.getTitle(position).equals(showText)) {
            mSelectTab.setTitle(showText, position);
        }
        onRefresh();
    }

    private int getPositon(View tView) {
        int position = -1;
        for (int i = 0; i < mSelectViewArray.size(); i++) {
            // Views are compared by identity, so only the exact item instances added in
            // setCustomSelectTabData match.
            if (mSelectViewArray.get(i) == tView) {
                position = i;
                break;
            }
        }
        return position;
    }

    // Maps the selected item id to the industry or level filter value; 100 means no filter
    private void willToSelectData(String id) {
        // Integer.valueOf throws NumberFormatException on a non-numeric id. Example: "1503" sets
        // select_job_int to 3 and leaves the level filter alone, "1400" clears the level filter
        // back to 100, and unknown ids change nothing.
        switch (Integer.valueOf(id)) {
            case 1500:
                select_job_int = 100;
                break;
            case 1501:
                select_job_int = 1;
                break;
            case 1502:
                select_job_int = 2;
                break;
            case 1503:
                select_job_int = 3;
                break;
            case 1504:
                select_job_int = 4;
                break;
            case 1505:
                select_job_int = 5;
                break;
            case 1506:
                select_job_int = 6;
                break;
            case 1507:
                select_job_int = 7;
                break;
            case 1508:
                select_job_int = 8;
                break;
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
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels requests tagged TAG so a late response does not touch the views that unbind just
        // cleared.
        MyApplication.getHttpQueues().cancelAll(TAG);
    }

    @Override
    public void onRefresh() {
        // Posting with zero delay runs the reset on the UI thread after the current event has
        // finished.
        mSwipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list and adapter are emptied only once an adapter exists; before the first
                // result there is nothing to clear.
                if (mAdapter != null) {
                    mList.clear();
                    mAdapter.clean();
                }
                page_index = 1;
                isHint = true;
                // getJsonData only starts the request, and the items arrive later through
                // setAdapter, so setRefreshing(false) ends the spinner without waiting for them.
                getJsonData();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                mSwipeLayout.setRefreshing(false);
            }
        }, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Position 0 is the header added in setRefershData, so i - 1 is the adapter index; the
        // chosen item's InfoContent is passed through ProjectBeanStatic, not the intent.
        ProjectBeanStatic.setInfoContent(mAdapter.getItem(i - 1).getInfoContent());
        Intent intent = new Intent();
        intent.setClass(getActivity(), PublicActiviry.class);
        intent.putExtra("Public_tag", "web_view");
        intent.putExtra("web_title", "Garden");
        startActivity(intent);

    }

    @Override
    public void onLoad() {
        mSwipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The next page is requested with the current filters, and setAdapter appends its
                // items through addList; because isHint is false, an empty page leaves the list as
                // it is.
                page_index++;
                isHint = false;
                getJsonData();
                mAdapter.notifyDataSetChanged();
                mSwipeLayout.setLoading(false);
            }
        }, 0);
    }

    /**
     * This field is declared last but bound with the other views; it is the container shown
     * instead of the list when there is no data.
     */
    @Bind(R.id.garden_nodata_rl)
    RelativeLayout gardenNodataRl;
}
