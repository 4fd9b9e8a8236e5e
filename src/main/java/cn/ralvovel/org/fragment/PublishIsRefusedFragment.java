/*
 * Presents the current user's publications for CheckType 2 as a paged list. Requests carry the
 * user id, CheckType, page index and page size. The JSON array in each reply becomes Projects in a
 * UserPublishListAdapter, and an image replaces the list when nothing can be shown. initData loads
 * page 1, pull-to-refresh reloads page 1 and load-more requests the next page, each via
 * initNetData and then parseJsonData. The fields list, adapter, page_index and isHint hold the
 * state these callbacks share. onCreateView binds the views with ButterKnife, and initData and
 * initListener rely on that having happened. PublishIsCheckingFragment and PublishIsOkFragment are
 * the same apart from sending CheckType 0 and 1.
 */
package cn.ralvovel.org.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.AppContext;
import cn.ralvovel.org.adapter.UserPublishListAdapter;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.app.MyApplication;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.bean.Projects;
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
 * 申请列表 => 已拒绝
 */
public class PublishIsRefusedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {
    /**
     * Used as the log tag and the Volley request tag, so onDestroyView can cancel this fragment's
     * requests by it.
     */
    private static String TAG = "Alex,PublishIsRefusedFragment";
    @Bind(R.id.fragment_user_publish_list_listview)
    ListView lv;
    @Bind(R.id.fragment_user_publish_list_refersh_layout)
    MyRefreshLayout refershLayout;
    @Bind(R.id.img_publish_list_null)
    ImageView imgPublishListNull;
    /**
     * Holds only the current response's rows, because initNetData creates a new list per request.
     */
    private ArrayList<Projects> list;
    private UserPublishListAdapter adapter;
    /**
     * Page number sent as PageIndex and counted from 1. onRefresh sets it to 1 and onLoad raises
     * it by one.
     */
    private int page_index = 1;
    /**
     * Rows asked for per page, sent as PageSize.
     */
    private int page_size = 10;
    private Dialog loadingDialog;
    /**
     * True for the initial load and for refreshes, false for load-more. It decides whether an
     * empty or failed page may replace the list with imgPublishListNull.
     */
    private boolean isHint = true;

    @Override
    public View initView(LayoutInflater inflater) {
        // One loading dialog per view, shown for each request and hidden on each outcome.
        loadingDialog = Progressbar_Dialog.createLoadingDialog(getActivity());
        return inflater.inflate(R.layout.fragment_user_publish_list, null);
    }

    @Override
    public void initData() {
        refershLayout.setColorSchemeResources(R.color.red, R.color.yellow, R.color.dodgerblue, R.color.lime);
        // The header is added before any adapter is set in parseJsonData, which older ListView
        // versions require.
        View header = getActivity().getLayoutInflater().inflate(R.layout.mylistview_header, null);
        lv.addHeaderView(header);

        // The first request uses page 1 with isHint true, so an empty or failed reply shows the
        // empty image.
        initNetData();
    }

    private void initNetData() {
        loadingDialog.show();
        // Because each request gets a fresh list, parseJsonData sees only this page's rows.
        list = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("PublishUserID", BaseBean.getID());
        // CheckType 2 is the only request value that differs from the two sibling fragments.
        map.put("CheckType", String.valueOf(2));
        map.put("PageIndex", String.valueOf(page_index));
        map.put("PageSize", String.valueOf(page_size));
        // The request to AppContext.CHECKPUBLISHTYPE is tagged with TAG, and one of the callbacks
        // below handles its outcome.
        VolleyRequest.RequestPost(getActivity(), AppContext.CHECKPUBLISHTYPE, TAG, map, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                // DESHelper.doWork(result, false) turns the raw response into the text that
                // parseJsonData reads as a JSON array.
                String data = DESHelper.doWork(result, false);
                Log.e(TAG, "Success:" + data);
                parseJsonData(data);
            }

            @Override
            public void onMyError(VolleyError error) {
                Log.e(TAG, "Error:" + error.toString());
                // 加载更多失败时保留已显示的列表
                if (isHint) {
                    refershLayout.setVisibility(View.GONE);
                    imgPublishListNull.setVisibility(View.VISIBLE);
                }
                // The dialog is hidden after any error, regardless of isHint.
                loadingDialog.hide();
            }
        });
    }

    /**
     * Builds one Projects per element of an array like [{"ProjectName":"A","RegionName":"B"}],
     * keeping only those two keys, then either displays the rows or shows the empty image.
     */
    private void parseJsonData(String data) {
        try {
            JSONArray arry = new JSONArray(data);
            for (int i = 0; i < arry.length(); i++) {
                // A missing key throws JSONException from getString, and the page is then
                // abandoned even for rows already put into list.
                JSONObject object = arry.getJSONObject(i);
                String ProjectName = object.getString("ProjectName");
                String RegionName = object.getString("RegionName");
                Projects pj = new Projects();
                pj.setProjectName(ProjectName);
                pj.setRegionName(RegionName);
                list.add(pj);
            }
            if (!list.isEmpty()) {
                refershLayout.setVisibility(View.VISIBLE);
                imgPublishListNull.setVisibility(View.GONE);
                // The adapter is created around list by the first page that has rows. Any later
                // page is added through addList.
                if (adapter == null) {
                    adapter = new UserPublishListAdapter(getActivity(), list);
                    lv.setAdapter(adapter);
                } else {
                    adapter.addList(list);
                }
            } else {
                // The list is replaced by the empty image only before an adapter exists and on a
                // first load or refresh. For example, an empty page 2 after 10 rows on page 1
                // leaves those rows shown.
                if (list.size() == 0 && adapter == null && isHint)
                {
                    refershLayout.setVisibility(View.GONE);
                    imgPublishListNull.setVisibility(View.VISIBLE);
                }
            }
            // The dialog is hidden on both the success and the parse-failure path.
            loadingDialog.hide();
        } catch (JSONException e) {
            e.printStackTrace();
            loadingDialog.hide();
        }
    }

    @Override
    protected void initListener() {
        // Both the refresh and the load-more listeners of MyRefreshLayout point at this fragment.
        refershLayout.setOnRefreshListener(this);
        refershLayout.setOnLoadListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // lv, refershLayout and imgPublishListNull are null until this bind fills them from
        // rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled Volley requests are not delivered, so no late response reaches the views that
        // are unbound next.
        MyApplication.getHttpQueues().cancelAll(TAG);
        // Releases the bound views while the list, adapter and paging state remain.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

        // Without an adapter, meaning no page has produced rows yet, a refresh does nothing.
        if (adapter != null) {
            // The list and the adapter are both emptied before page 1 is requested again.
            list.clear();
            adapter.clean();
            Log.e(TAG, "list集合:" + list.toString());
            // Page 1 with isHint true means an empty or failed refresh shows the empty image.
            page_index = 1;
            isHint = true;
            initNetData();
            // The notify and the setRefreshing(false) below run right after the request is queued,
            // before any data. The fresh rows are added later through addList.
            adapter.notifyDataSetChanged();
            refershLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoad() {
        // For example, page_index goes from 1 to 2 and the request sends PageIndex 2 with PageSize
        // 10.
        page_index++;
        // isHint false keeps the rows already shown if this page is empty or the request fails.
        isHint = false;
        initNetData();
        // This runs before the new page arrives, and parseJsonData appends it later through
        // addList.
        adapter.notifyDataSetChanged();
        refershLayout.setLoading(false);
    }
}
