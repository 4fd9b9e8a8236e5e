/*
 * Loads the recommended list page by page and shows it under a fixed header row. getJsonData posts
 * InfoType 0 with the current page index and size, then decrypts the JSON array reply into a fresh
 * mList. It hands that list to setAdapter, which builds the adapter on the first non-empty page
 * and appends later pages. Pull-down refresh clears the adapter and restarts at page 1, and
 * loading more increments the page. Tapping an item stores its content in ProjectBeanStatic and
 * opens the web view page with the Recommendation title.
 */
package cn.ralvovel.org.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralvovel.org.R;
import cn.ralvovel.org.activity.PublicActiviry;
import cn.ralvovel.org.adapter.RecommendationAdapter;
import cn.ralvovel.org.app.AppContext;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.bean.ProjectBaen;
import cn.ralvovel.org.bean.ProjectBeanStatic;
import cn.ralvovel.org.utils.DESHelper;
import cn.ralvovel.org.utils.Progressbar_Dialog;
import cn.ralvovel.org.utils.VolleyInterface;
import cn.ralvovel.org.utils.VolleyRequest;
import cn.ralvovel.org.widget.MyRefreshLayout;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页推荐：下拉刷新、上拉加载更多
 */
public class RecommendationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, AdapterView.OnItemClickListener {
    private static String TAG = "RecommendationFragment";
    ListView mListview;
    MyRefreshLayout mSwipeLayout;
    RelativeLayout mNodataRl;
    private RecommendationAdapter mAdapter;
    /**
     * Holds only the most recent response, because getJsonData replaces it before each request;
     * the adapter holds the accumulated rows.
     */
    private ArrayList<ProjectBaen> mList;
    private Dialog loadingDialog;
    /**
     * True for the first load and for refreshes, false while loading more. An empty reply switches
     * to the no-data view only when this is true, so running past the last page leaves the rows
     * already shown in place.
     */
    private boolean isHint = true;

    //分页
    private int page_size = 20;
    /**
     * Starts at 1 and is reset to 1 on refresh.
     */
    private int page_index = 1;

    @Override
    public View initView(LayoutInflater inflater) {
        loadingDialog = Progressbar_Dialog.createLoadingDialog(getActivity());
        View view = inflater.inflate(R.layout.fragment_recommendation, null);
        mListview = (ListView) view.findViewById(R.id.fragment_recommendation_listview);
        mSwipeLayout = (MyRefreshLayout) view.findViewById(R.id.fragment_recommendation_myrefersh_layout);
        mNodataRl = (RelativeLayout) view.findViewById(R.id.recommendation_nodata_rl);
        return view;
    }

    @Override
    public void initData() {
        mSwipeLayout.setColorSchemeResources(R.color.red, R.color.yellow, R.color.dodgerblue, R.color.lime);
        View header = getActivity().getLayoutInflater().inflate(R.layout.mylistview_header, null);
        mListview.addHeaderView(header);//头布局必须在setAdapter之前添加
        getJsonData();
    }

    private void getJsonData() {
        loadingDialog.show();
        mList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("InfoType", String.valueOf(0));
        map.put("PageIndex", String.valueOf(page_index));
        map.put("PageSize", String.valueOf(page_size));
        Log.d(TAG, "提交参数：" + map);
        VolleyRequest.RequestPost(getActivity(), AppContext.MAINLISTMSG, TAG, map, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                String data = DESHelper.doWork(result, false);
                try {
                    JSONArray arry = new JSONArray(data);
                    for (int i = 0; i < arry.length(); i++) {
                        JSONObject object = arry.getJSONObject(i);
                        // optString gives an empty string for a missing key, so a row with absent
                        // fields still parses.
                        mList.add(new ProjectBaen(object.optString("Title"), object.optString("Abstract"),
                                object.optString("ImageURL"), object.optString("InfoContent")));
                    }
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Hidden both after a parsed reply and after one that fails to parse.
                loadingDialog.hide();
            }

            @Override
            public void onMyError(VolleyError error) {
                Log.d(TAG, "Error:" + error.getMessage());
                loadingDialog.hide();
                // Any request failure, on any page, replaces the list with the no-data view.
                mSwipeLayout.setVisibility(View.GONE);
                mNodataRl.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setAdapter() {
        if (!mList.isEmpty()) {
            mSwipeLayout.setVisibility(View.VISIBLE);
            mNodataRl.setVisibility(View.GONE);
            // The first non-empty page builds the adapter around mList; later pages are appended
            // through addList.
            if (mAdapter == null) {
                mAdapter = new RecommendationAdapter(getActivity(), mList);
                mListview.setAdapter(mAdapter);
            } else {
                mAdapter.addList(mList);
            }
        } else if (isHint) {
            mSwipeLayout.setVisibility(View.GONE);
            mNodataRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadListener(this);
        mListview.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        mSwipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // There is no adapter to clear before the first successful load.
                if (mAdapter != null) {
                    mList.clear();
                    mAdapter.clean();
                }
                page_index = 1;
                isHint = true;
                // The request is asynchronous, so the notify and the end of the spinner below run
                // before the reply arrives; setAdapter updates the list when the reply comes in.
                getJsonData();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                mSwipeLayout.setRefreshing(false);
            }
        }, 0);
    }

    @Override
    public void onLoad() {
        mSwipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request, so the first load-more asks for page 2.
                page_index++;
                isHint = false;
                getJsonData();
                mAdapter.notifyDataSetChanged();
                mSwipeLayout.setLoading(false);
            }
        }, 0);
    }

    /**
     * Position 0 is the header row, so tapping the first item (i equal to 1) reads adapter item 0.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //减去头布局
        ProjectBeanStatic.setInfoContent(mAdapter.getItem(i - 1).getInfoContent());
        Intent intent = new Intent();
        intent.setClass(getActivity(), PublicActiviry.class);
        intent.putExtra("Public_tag", "web_view");
        intent.putExtra("web_title", "Recommendation");
        startActivity(intent);
    }
}
