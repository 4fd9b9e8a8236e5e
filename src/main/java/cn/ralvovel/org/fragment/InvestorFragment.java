/*
 * Shows a paged list of investor entries fetched by POST, and lets the user filter it by region,
 * industry and amount through a three-tab selector. Each selector listener writes the filter
 * fields, updates its tab title and calls onRefresh, which resets paging and calls getJsonData;
 * pull-up loading increments page_index and calls getJsonData as well. getJsonData turns the
 * filter fields into request parameters, and its callback parses the reply into mList and passes
 * it to setAdapter. setAdapter either creates or extends the adapter, or swaps the list for the
 * no-data panel. onDestroyView unbinds the views and cancels requests tagged TAG.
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
import cn.ralvovel.org.adapter.InvestorAdapter;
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

/**
 * 投资方
 */


public class InvestorFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, AdapterView.OnItemClickListener {
    /**
     * Shown instead of the list when a first-page request returns no entries or any request fails;
     * it is always toggled opposite to mSwipeLayout.
     */
    @Bind(R.id.inverstor_nodata_rl)
    RelativeLayout inverstorNodataRl;
    /**
     * Also passed as the Volley request tag, so onDestroyView can cancel the requests this
     * fragment started.
     */
    private static String TAG = "Rain,InvestorFragment";
    /**
     * Holds the entries of the latest response; getJsonData replaces it with a new list on each
     * request and the success callback fills it.
     */
    private ArrayList<ProjectBaen> mList;
    /**
     * True for a first-page request (onRefresh) and false for a next-page one (onLoad); an empty
     * reply shows the no-data panel only when this is true.
     */
    private boolean isHint = true;
    private CustomSelectViewCityItem mSelectAreaOne;
    private CustomSelectViewSignItem mSelectAreaTwo, mSelectAreaThree;
    /**
     * For select_job_int, 100 means no filter, and for select_city_int, -1 means no filter; both
     * are then sent as empty strings. page_index starts at 1, and page_size asks for 20 entries
     * per request.
     */
    private int select_job_int = 100, select_city_int = -1, page_size = 20, page_index = 1;
    /**
     * Non-empty only after the region listener handled an id below 35; the region is then sent as
     * RegionName with an empty RegionID.
     */
    private String city_name = "";
    /**
     * 100 in either bound means no amount filter. willToSelectData sets both bounds together; for
     * example, id 1203 gives 1 to 10.
     */
    private double select_money_int_star = 100, select_money_int_end = 100;
    private Dialog loadingDialog;

    @Bind(R.id.fragment_inverstor_select_tab)
    CustomSelectTabView mSelectTab;
    @Bind(R.id.fragment_inverstor_listview)
    ListView mListview;
    @Bind(R.id.fragment_inverstor_myrefersh_layout)
    MyRefreshLayout mSwipeLayout;
    @Bind(R.id.fragment_inverstor_no_data)
    ImageView nodata;
    /**
     * Holds the three selector items in tab order: region 0, industry 1, amount 2. getPositon maps
     * an item back to its tab index through this order.
     */
    private ArrayList<View> mSelectViewArray;
    /**
     * 投资者适配器
     */
    private InvestorAdapter mAdapter;

    @Override
    public View initView(LayoutInflater inflater) {
        // Created together with the layout because getJsonData shows it on every request,
        // including the first one started from initData.
        loadingDialog = Progressbar_Dialog.createLoadingDialog(getActivity());
        return inflater.inflate(R.layout.fragment_investor, null);
    }

    @Override
    public void initData() {
        // Issues the first request before the tab items exist; at that point the filter fields
        // still hold their no-filter defaults.
        setRefershData();
        setCustomSelectTabData();


    }

    private void setCustomSelectTabData() {
        Resources res = getResources();
        // jobs with jobs_id, and moneys with moneys_id, are passed as parallel label and id
        // arrays; the ids the items report back are fed to willToSelectData.
        String[] jobs = res.getStringArray(R.array.project_job);
        String[] moneys = res.getStringArray(R.array.project_money);
        String[] jobs_id = res.getStringArray(R.array.project_job_id);
        String[] moneys_id = res.getStringArray(R.array.project_money_id);
        mSelectAreaOne = new CustomSelectViewCityItem(getActivity(), "投资地区");
        mSelectAreaTwo = new CustomSelectViewSignItem(getActivity(), jobs, jobs_id, "投资行业");
        mSelectAreaThree = new CustomSelectViewSignItem(getActivity(), moneys, moneys_id, "投资金额");

        mSelectViewArray = new ArrayList<>();
        mSelectViewArray.add(mSelectAreaOne);
        mSelectViewArray.add(mSelectAreaTwo);
        mSelectViewArray.add(mSelectAreaThree);

        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("投资地区");
        mTextArray.add("投资行业");
        mTextArray.add("投资金额");

        // Labels and item views are added in the same order, so each label belongs to the view at
        // the same index, and the setTitle calls below use those indexes.
        mSelectTab.setValue(mTextArray, mSelectViewArray);
        mSelectTab.setTitle(mSelectAreaOne.getShowText(), 0);
        mSelectTab.setTitle(mSelectAreaTwo.getShowText(), 1);
        mSelectTab.setTitle(mSelectAreaThree.getShowText(), 2);

    }

    private void setRefershData() {
        mSwipeLayout.setColorSchemeResources(
                R.color.red, R.color.yellow, R.color.dodgerblue, R.color.lime);
        // The header takes list position 0, which is why onItemClick subtracts one before reading
        // the adapter.
        View header = getActivity().getLayoutInflater().inflate(R.layout.mylistview_header, null);
        mListview.addHeaderView(header);
        getJsonData();
    }

    /**
     * Shows the dialog, builds the parameters from the current filter and page fields, and posts
     * them to AppContext.MAINLISTMSG.
     */
    private void getJsonData() {
        loadingDialog.show();
        // A fresh list per request means setAdapter sees only this page's entries, so an empty
        // page stays empty even when earlier pages had data.
        mList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("InfoType", String.valueOf(3));
        map.put("RegionName", city_name);
        // Example: select_job_int 100 sends Industry as an empty string, and 12 sends "12". The
        // amount bounds are doubles, so a start of 0.5 sends "0.5" and 10 sends "10.0".
        map.put("Industry", select_job_int == 100 ? "" : String.valueOf(select_job_int));
        map.put("RegionID", select_city_int == -1 ? "" : String.valueOf(select_city_int));
        // With id 1205, StartSum goes out as "50.0" but EndSum goes out empty, because an end of
        // 100 equals the no-filter value.
        map.put("EndSum", select_money_int_end == 100 ? "" : String.valueOf(select_money_int_end));
        map.put("StartSum", select_money_int_star == 100 ? "" : String.valueOf(select_money_int_star));
        map.put("PageIndex", String.valueOf(page_index));
        map.put("PageSize", String.valueOf(page_size));
        Log.d(TAG, "提交参数：" + map);
        // The call returns at once and onMySuccess or onMyError runs later, so the code after
        // getJsonData in onRefresh and onLoad runs before the reply arrives.
        VolleyRequest.RequestPost(
                getActivity(),
                AppContext.MAINLISTMSG,
                TAG, map, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        // The raw response goes through DESHelper.doWork with false before
                        // parsing, and the result must be a JSON array of entry objects.
                        String data = DESHelper.doWork(result, false);
                        Log.e(TAG, "Success:" + data);
                        try {
                            JSONArray arry = new JSONArray(data);
                            for (int i = 0; i < arry.length(); i++) {
                                JSONObject object = arry.getJSONObject(i);
                                // optString returns an empty string for a missing key, so an entry
                                // with absent fields is still added rather than rejected.
                                String tittle = object.optString("Title");
                                String anAbstract = object.optString("Abstract");
                                String imageURL = object.optString("ImageURL");
                                String infoContent = object.optString("InfoContent");
                                String Industry = object.optString("Industry");
                                String RegionName = object.optString("RegionName");
                                mList.add(new ProjectBaen(tittle, anAbstract, imageURL, infoContent, Industry,RegionName));
                            }
                            // Reached only when the whole array parses. On a JSONException,
                            // setAdapter is not called, so the list and the no-data panel keep
                            // their previous state.
                            setAdapter();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "有异常、已经抛出");
                        }
                        // Runs after both parse outcomes, so the dialog is hidden whether or not
                        // parsing succeeded.
                        loadingDialog.hide();
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        Log.d(TAG, "Error:" + error.getMessage());
                        loadingDialog.hide();
                        // A failed request, whether for the first page or a later one, hides the
                        // list and shows the no-data panel.
                        mSwipeLayout.setVisibility(View.GONE);
                        loadingDialog.hide();
                        inverstorNodataRl.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // Example: a refresh returning 20 entries shows the list. A later page returning 0 entries
        // with isHint false falls through both branches and leaves the visible list unchanged.
        if (!mList.isEmpty()) {
            mSwipeLayout.setVisibility(View.VISIBLE);
            inverstorNodataRl.setVisibility(View.GONE);

            // The adapter is created from the first non-empty page. Every later page, including
            // page 1 after a refresh, is appended through addList to the adapter that onRefresh
            // has cleaned.
            if (mAdapter == null) {
                mAdapter = new InvestorAdapter(getActivity(), mList);
                mListview.setAdapter(mAdapter);
            } else
                mAdapter.addList(mList);

        } else if (mList.size() == 0 && isHint) {
            // An empty first-page reply replaces the list with the no-data panel.
            mSwipeLayout.setVisibility(View.GONE);
            inverstorNodataRl.setVisibility(View.VISIBLE);

        }


    }

    @Override
    protected void initListener() {
        // mSwipeLayout delivers pull-down to onRefresh and pull-up to onLoad.
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadListener(this);
        mListview.setOnItemClickListener(this);
        // The tab items are dereferenced here, so setCustomSelectTabData must have run before
        // initListener.
        mSelectAreaOne.setOnSelectListener(new CustomSelectViewCityItem.OnSelectListener() {
            @Override
            public void getValue(String showText, int city_id, String name) {
                //得到城市ID
                select_city_int = city_id == 0 ? -1 : city_id;
                // Cleared first, so picking an id of 35 or above drops any city name left over
                // from an earlier pick.
                city_name = "";
                //如果是省份的话查询字段换成市名
                if (city_id < 35) {
                    // Any id below 35, including 0, ends with no RegionID, and the region is then
                    // sent by name only.
                    select_city_int = -1;
                    int quanIndex = String.valueOf(name).indexOf("全");
                    // Keeps the part of the name before its first '全' character; only that prefix
                    // is sent as RegionName.
                    city_name = String.valueOf(name).substring(0, quanIndex);

                }
                // Uses the two-argument overload because the region fields are already set here
                // and need no id lookup.
                onSelectRefreshData(mSelectAreaOne, showText);

            }
        });

        mSelectAreaTwo.setOnSelectListener(new CustomSelectViewSignItem.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {

                // distance is the selected item's id, which willToSelectData turns into the
                // industry filter.
                onSelectRefreshData(mSelectAreaTwo, showText, distance);
            }
        });

        mSelectAreaThree.setOnSelectListener(new CustomSelectViewSignItem.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {

                // Same path as the industry tab; willToSelectData tells the two apart by id range.
                onSelectRefreshData(mSelectAreaThree, showText, distance);
            }
        });
    }

    /**
     * 几个选择的情况下 回退，去更新tab标题显示，去拿选择数据id ，去刷新数据
     *
     * @param view
     * @param showText
     * @param ID
     */
    private void onSelectRefreshData(View view, String showText, String ID) {
        // The tab view's onPressBack is called before the title change and the refresh.
        mSelectTab.onPressBack();

        int position = getPositon(view);
        // position is -1 only for a view not in mSelectViewArray; the title is rewritten only when
        // it differs from the current one.
        if (position >= 0 && !mSelectTab.getTitle(position).equals(showText)) {
            mSelectTab.setTitle(showText, position);
        }

        // The filter fields must be updated before onRefresh, because the request it posts reads
        // them.
        willToSelectData(ID);
        onRefresh();
    }

    /**
     * 传进来对应的view,拿到位置标记是第几个位置的view
     *
     * @param tView
     * @return
     */
    private int getPositon(View tView) {
        // Items are compared by reference, so only the instances registered in
        // setCustomSelectTabData match; any other view yields -1.
        int position = -1;
        for (int i = 0; i < mSelectViewArray.size(); i++) {
            if (mSelectViewArray.get(i) == tView) {
                return i;
            }
        }
        return position;
    }


    /**
     * 单选的情况下，点击回退、更新标题、然后调用下面方法
     *
     * @param view
     */
    private void onSelectRefreshData(View view, String showText) {
        //单选的情况下回退 更新标题 要不然标题一直是不变的
        mSelectTab.onPressBack();

        int position = getPositon(view);
        if (position >= 0 && !mSelectTab.getTitle(position).equals(showText)) {
            mSelectTab.setTitle(showText, position);
        }

        // No willToSelectData call here, because the region listener sets select_city_int and
        // city_name itself before calling this.
        onRefresh();
    }

    /**
     * 根据选择的id设置查询参数
     * <p/>
     * 需要更多的记得加case
     */
    private void willToSelectData(String id) {
//        聚焦行业
        switch (Integer.valueOf(id)) {
            // Integer.valueOf throws NumberFormatException for a non-numeric id. Industry ids map
            // linearly: 1001 to 1030 become the id minus 990 (for example, 1007 gives 17), while
            // 1000 restores the no-filter value 100.
            case 1000:
                select_job_int = 100;
                break;
            case 1001:
                select_job_int = 11;
                break;
            case 1002:
                select_job_int = 12;
                break;
            case 1003:
                select_job_int = 13;
                break;
            case 1004:
                select_job_int = 14;
                break;
            case 1005:
                select_job_int = 15;
                break;
            case 1006:
                select_job_int = 16;
                break;
            case 1007:
                select_job_int = 17;
                break;
            case 1008:
                select_job_int = 18;
                break;
            case 1009:
                select_job_int = 19;
                break;
            case 1010:
                select_job_int = 20;
                break;
            case 1011:
                select_job_int = 21;
                break;
            case 1012:
                select_job_int = 22;
                break;
            case 1013:
                select_job_int = 23;
                break;
            case 1014:
                select_job_int = 24;
                break;
            case 1015:
                select_job_int = 25;
                break;
            case 1016:
                select_job_int = 26;
                break;
            case 1017:
                select_job_int = 27;
                break;
            case 1018:
                select_job_int = 28;
                break;
            case 1019:
                select_job_int = 29;
                break;
            case 1020:
                select_job_int = 30;
                break;
            case 1021:
                select_job_int = 31;
                break;
            case 1022:
                select_job_int = 32;
                break;
            case 1023:
                select_job_int = 33;
                break;
            case 1024:
                select_job_int = 34;
                break;
            case 1025:
                select_job_int = 35;
                break;
            case 1026:
                select_job_int = 36;
                break;
            case 1027:
                select_job_int = 37;
                break;
            case 1028:
                select_job_int = 38;
                break;
            case 1029:
                select_job_int = 39;
                break;
            case 1030:
                select_job_int = 40;
                break;
        }
//        项目金额
        switch (Integer.valueOf(id)) {
            // Both switches see every id. An industry id matches only the first switch and an
            // amount id only this one, while any other id changes nothing. 1200 restores the
            // no-filter value 100 for both bounds.
            case 1200:
                select_money_int_star = 100;
                select_money_int_end = 100;
                break;
            case 1201:
                select_money_int_star = 0;
                select_money_int_end = .5;
                break;
            case 1202:
                select_money_int_star = .5;
                select_money_int_end = 1;
                break;
            case 1203:
                select_money_int_star = 1;
                select_money_int_end = 10;
                break;
            case 1204:
                select_money_int_star = 10;
                select_money_int_end = 50;
                break;
            case 1205:
                select_money_int_star = 50;
                select_money_int_end = 100;
                break;

        }

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A zero delay still posts the work to the view's message queue, so it runs after the
        // current callback, such as a selector handler, has returned.
        mSwipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Until a non-empty page has created the adapter there is nothing to clear, but the
                // request still goes out.
                if (mAdapter != null) {
                    // The adapter's contents are cleared so that the page-1 reply is added to an
                    // empty adapter.
                    mList.clear();
                    mAdapter.clean();
                }
                // Going back to page 1 with isHint true lets an empty first page show the no-data
                // panel.
                page_index = 1;
                isHint = true;
                getJsonData();
                if (mAdapter != null) {
                    // Runs right after the request is queued, so it reflects the cleared adapter,
                    // not the new reply.
                    mAdapter.notifyDataSetChanged();
                }
                // The spinner stops immediately; the loading dialog shown by getJsonData marks the
                // pending request instead.
                mSwipeLayout.setRefreshing(false);
            }
        }, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the header view added in setRefershData, so position 1 is adapter item
        // 0. The entry's content reaches the next screen through ProjectBeanStatic, while the
        // intent carries only the string extras.
        ProjectBeanStatic.setInfoContent(mAdapter.getItem(position - 1).getInfoContent());
        Intent intent = new Intent();
        intent.setClass(getActivity(), PublicActiviry.class);
        intent.putExtra("Public_tag", "web_view");
        intent.putExtra("web_title", "Investor");
        startActivity(intent);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoad() {
        mSwipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves to the next page with isHint false, so an empty page neither clears the
                // list nor shows the no-data panel, and a non-empty page is appended through
                // addList.
                page_index++;
                isHint = false;
                getJsonData();
                mAdapter.notifyDataSetChanged();

                // The load indicator is cleared at once, before the reply arrives.
                mSwipeLayout.setLoading(false);
            }
        }, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through InvestorFragment$$ViewBinder using the view returned by
        // the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null. mSelectAreaOne and the other tab items are not
        // cleared. A pending request is dropped, so its answer never reaches the unbound views.
        ButterKnife.unbind(this);
        MyApplication.getHttpQueues().cancelAll(TAG);
    }
}
