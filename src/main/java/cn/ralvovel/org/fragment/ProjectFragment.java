/*
 * Shows a paged list of projects fetched by HTTP POST and filtered by four dropdown tabs:
 * industry, region, amount and cooperation way. initData must run before initListener, because it
 * builds the tab items that initListener attaches listeners to. Each selection updates the filter
 * fields and then calls onRefresh, which resets to page 1 and calls getJsonData. getJsonData
 * builds the parameter map, passes the response through DESHelper.doWork and parses it as a JSON
 * array into Projects, which setAdapter shows or appends. Pull-up loading increments the page, a
 * failed request swaps the list for a no-data panel, and tapping a row copies that project into
 * ProjectDetail's static setters before opening PublicActiviry.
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
import cn.ralvovel.org.adapter.ProjectAdapter;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.app.MyApplication;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.bean.ProjectDetail;
import cn.ralvovel.org.bean.Projects;
import cn.ralvovel.org.utils.Base64Utils;
import cn.ralvovel.org.utils.DESHelper;
import cn.ralvovel.org.utils.IntChangeString;
import cn.ralvovel.org.utils.Progressbar_Dialog;
import cn.ralvovel.org.utils.VolleyInterface;
import cn.ralvovel.org.utils.VolleyRequest;
import cn.ralvovel.org.widget.MyRefreshLayout;
import cn.ralvovel.org.widget.PreferencesUtils;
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
 *
 * 项目推介列表Fragment
 */
public class ProjectFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener,
        AdapterView.OnItemClickListener, View.OnClickListener {


    /**
     * Serves as both the log tag and the Volley request tag, which is what lets onDestroyView
     * cancel this fragment's pending requests with cancelAll(TAG).
     */
    private static String TAG = "Rain,ProjectFragment123";
    //加载框
    private Dialog loadingDialog;

    //是否显示Hint提示
    private boolean isHint = true;
    //Json解析解析出来的List
    private ArrayList<Projects> mList;
    @Bind(R.id.fragment_project_listview)
    ListView mListview;
    //初始化适配器
    private ProjectAdapter mAdapter;
    @Bind(R.id.fragment_project_select_tab)
    CustomSelectTabView mSelectTab;
    @Bind(R.id.fragment_project_myrefersh_layout)
    MyRefreshLayout mSwipeLayout;
    private CustomSelectViewSignItem mSelectAreaOne;
    private CustomSelectViewCityItem mSelectAreaTwo;
    private CustomSelectViewSignItem mSelectAreaThree;
    private CustomSelectViewSignItem mSelectAreaFour;
    private ArrayList<View> mSelectViewArray;

    /**
     * 100 is the "no industry filter" sentinel, and getJsonData then sends an empty Industry
     * value. willToSelectData restores 100 for code 1000.
     */
    private int select_job_int=100;
    /**
     * -1 means no region id, and it is sent as an empty RegionID. It is set both for city_id 0 and
     * for every city_id below 35.
     */
    private int select_city_int=-1;
    private int select_way_int=100;
    /**
     * Both bounds start at 100.0, meaning no amount filter, and each bound equal to 100.0 is sent
     * empty. For code 1201 the start is 100.0 and the end is 0.5, so StartAmount is "" and
     * EndAmount is "0.5".
     */
    private double select_money_int_star=100.0;
    private double select_money_int_end=100.0;
    /**
     * Region name, sent Base64-encoded as RegionName. It stays empty unless the chosen city id is
     * below 35.
     */
    private String city_name ="";
    //每页显示条数
    private int page_size=20;
    //数据页
    private int page_index=1;
    //暂无数据图文并茂
    @Bind(R.id.project_nodata)
    ImageView projectNodata;
    @Bind(R.id.project_nodata_rl)
    RelativeLayout projectNodataRl;


    @Override
    public View initView(LayoutInflater inflater) {
        // One dialog is created per view and shown again on every fetch, then hidden in both
        // callbacks.
        loadingDialog = Progressbar_Dialog.createLoadingDialog(getActivity());
        return inflater.inflate(R.layout.fragment_project, null);
    }
    @Override
    public void initData() {
        //分别初始化数据和选择器
        setRefershData();
        // Runs after setRefershData, so the first request goes out with the default filter values
        // before the tab items exist.
        setCustomSelectTabData();
    }
    /**
     * 设置自定义选择器CustomSelectTab
     * 数据
     */
    private void setCustomSelectTabData(){
        Resources res = getResources();
        String[] jobs = res.getStringArray(R.array.project_job);
        String[] moneys = res.getStringArray(R.array.project_money);
        String[] ways = res.getStringArray(R.array.project_way);
        String[] jobs_id = res.getStringArray(R.array.project_job_id);
        String[] moneys_id = res.getStringArray(R.array.project_money_id);
        String[] ways_id = res.getStringArray(R.array.project_way_id);

        //初始化自定义选择器的各类型数据
        mSelectAreaOne = new CustomSelectViewSignItem(getActivity(), jobs,jobs_id,"行业");
        mSelectAreaTwo = new CustomSelectViewCityItem(getActivity(),"地区");
        mSelectAreaThree = new CustomSelectViewSignItem(getActivity(), moneys,moneys_id,"金额");
        mSelectAreaFour = new CustomSelectViewSignItem(getActivity(), ways,ways_id,"方式");
        // The order of this list gives the tab positions 0–3. getPositon returns these positions
        // and setTitle and getTitle use them.
        mSelectViewArray = new ArrayList<>();
        mSelectViewArray.add(mSelectAreaOne);
        mSelectViewArray.add(mSelectAreaTwo);
        mSelectViewArray.add(mSelectAreaThree);
        mSelectViewArray.add(mSelectAreaFour);
        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("行业");
        mTextArray.add("城市");
        mTextArray.add("金额");
        mTextArray.add("方式");
        mSelectTab.setValue(mTextArray, mSelectViewArray);
        // Each tab title starts as its item's current display text.
        mSelectTab.setTitle(mSelectAreaOne.getShowText(), 0);
        mSelectTab.setTitle(mSelectAreaTwo.getShowText(), 1);
        mSelectTab.setTitle(mSelectAreaThree.getShowText(), 2);
        mSelectTab.setTitle(mSelectAreaFour.getShowText(), 3);

    }

    /**
     * 设置下拉刷新控件的数据
     */
    private void setRefershData() {
        mSwipeLayout.setColorSchemeResources(R.color.red, R.color.yellow,
                R.color.dodgerblue, R.color.lime);
        View header = getActivity().getLayoutInflater().inflate(
                R.layout.mylistview_header, null);
        // The header is added before any adapter is set, so list positions are offset by one.
        // onItemClick compensates by subtracting 1.
        mListview.addHeaderView(header);
        //解析代用设置的Json数据
        getJsonData();
    }
    /**
     * 解析代用设置的Json数据
     */
    private void getJsonData() {

        //显示加载框
        loadingDialog.show();
        // A new list is made for every request, so on later pages mList holds only the rows just
        // received, and addList appends exactly that page.
        mList = new ArrayList<>();

        //初始化解析参数
        HashMap<String,String> map = new HashMap<>();
        // Every filter field is read when the request is built, so the filter setters must run
        // before this method.
        map.put("InfoType",String.valueOf(BaseBean.getUserRole()));
        map.put("ID",PreferencesUtils.getSharePreStr(getActivity(),"User_ID"));
        map.put("Industry",select_job_int==100?"":String.valueOf(select_job_int));
        map.put("RegionID",select_city_int==-1?"":String.valueOf(select_city_int));
        //地区名称需要Base64编码
        map.put("RegionName", Base64Utils.encode(city_name));
        map.put("Cooperation",select_way_int==100?"":String.valueOf(select_way_int));
        // Amounts are sent through String.valueOf(double), so 0.5 becomes "0.5" and 10.0 becomes
        // "10.0".
        map.put("EndAmount",select_money_int_end==100.0?"":String.valueOf(select_money_int_end));
        map.put("StartAmount",select_money_int_star==100.0?"":String.valueOf(select_money_int_star));
        map.put("PageIndex",String.valueOf(page_index));
        map.put("PageSize",String.valueOf(page_size));

        Log.d(TAG, "提交参数：" + map);

        // The request is tagged with TAG so that it can be cancelled in onDestroyView.
        VolleyRequest.RequestPost(getActivity(), AppContext.SHOWPROJECT, TAG, map, new VolleyInterface(getActivity(),VolleyInterface.mListener,VolleyInterface.mErrorListener) {

            @Override
            public void onMySuccess(String result) {

                // The response body goes through DESHelper.doWork before it is parsed, and the
                // result is expected to be a JSON array of project objects.
                String data = DESHelper.doWork(result, false);

                try {
                    JSONArray arry = new JSONArray(data);
                    for (int i = 0; i < arry.length(); i++) {

                        JSONObject object = arry.getJSONObject(i);
                        String projectName = object.optString("ProjectName");
                        String industry = object.optString("Industry");
                        String regionName = object.optString("RegionName");//地区
                        // optInt gives 0 when Cooperation is missing or not a number, and
                        // optDouble gives NaN for missing amounts, so rows are never dropped for
                        // absent fields.
                        int cooperation = object.optInt("Cooperation");//合作方式
                        String createDate = object.optString("CreateDate");
                        double projectAmount = object.optDouble("ProjectAmount");//项目金额
                        double attractInvestmentAmount = object.optDouble("AttractInvestmentAmount");
                        String projectSchedule = object.optString("ProjectSchedule");
                        String projectInformation = object.optString("ProjectInformation");//项目简介
                        String environment = object.optString("Environment");//优势资源
                        String companyName = object.optString("CompanyName");
                        String roi = object.optString("ROI");
                        String linkMan = object.optString("LinkMan");
                        String phone = object.optString("Phone");

                        mList.add(new Projects(
                                linkMan,
                                industry,
                                phone,
                                roi,
                                attractInvestmentAmount,
                                createDate,
                                projectName,
                                regionName,
                                cooperation,
                                projectAmount,
                                projectSchedule,
                                projectInformation,
                                environment,
                                companyName
                                )
                        );
                    }
                    // The adapter is updated only after the whole array parses, so a JSONException
                    // partway through discards the rows already read for that page.
                    setAdapter();
                    // hide() keeps the dialog instance for reuse on the next fetch.
                    loadingDialog.hide();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.hide();
                    Log.e(TAG,"有异常、已经抛出");
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Log.d(TAG, "Error:" + error.getMessage());
                loadingDialog.hide();
                //由于某种原因导致异常终端的时候，再显示提示图文报表
                mSwipeLayout.setVisibility(View.GONE);
                projectNodataRl.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {

        // Non-empty pages make the list visible again. The first page creates the adapter, and
        // later pages are appended to it.
        if (!mList.isEmpty()) {

            mSwipeLayout.setVisibility(View.VISIBLE);
            projectNodataRl.setVisibility(View.GONE);

            if (mAdapter == null) {

                mAdapter = new ProjectAdapter(getActivity(), mList);
                mListview.setAdapter(mAdapter);
            } else {
                mAdapter.addList(mList);
            }
        } else if(mList.size()==0&&isHint){
            mSwipeLayout.setVisibility(View.GONE);
            projectNodataRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        //刷新加载监听
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadListener(this);
        mListview.setOnItemClickListener(this);
        projectNodataRl.setOnClickListener(this);

        //行业选择
        mSelectAreaOne.setOnSelectListener(new CustomSelectViewSignItem
                .OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                // The item's first callback value is its id string, which is passed as ID for
                // willToSelectData to parse.
                onSelectRefreshData(mSelectAreaOne, showText,distance);
            }
        });
        //地区选择
        mSelectAreaTwo.setOnSelectListener(new CustomSelectViewCityItem.OnSelectListener() {
            @Override
            public void getValue(String showText, int city_id,String name) {
                //int city_id = 0 代表地区为空
                select_city_int = city_id==0?-1:city_id;
                city_name = "";

                //代表当city_id < 35的时候是地区id不存在，需要传地区的名字
                if(city_id<35){
                    select_city_int=-1;
                    int index = String.valueOf(name).indexOf("全");
                    city_name = String.valueOf(name).substring(0,index);
                }
                // The two-argument overload is used because the region state is already set above
                // and there is no id code to map.
                onSelectRefreshData(mSelectAreaTwo,showText);
            }
        });
        //金额
        mSelectAreaThree.setOnSelectListener(new CustomSelectViewSignItem.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                onSelectRefreshData(mSelectAreaThree,showText,distance);
            }
        });
        //方式
        mSelectAreaFour.setOnSelectListener(new CustomSelectViewSignItem.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                onSelectRefreshData(mSelectAreaFour,showText,distance);
            }
        });
    }

    /**
     * 判断自定义选择器mSelectTab item 类型，设置相对应的查询条件
     * @param id
     */
    private void willToSelectData(String id){
            // Maps item id codes to request values, grouped by range: 1000–1030 for industry,
            // 1200–1205 for amount and 1300–1305 for way. Integer.valueOf throws on non-numeric
            // input, and any code outside these cases leaves all filters unchanged.
            switch (Integer.valueOf(id)){
                //行业
                case 1000:select_job_int =100;break;
                // Each industry code from 1001 to 1030 maps to code minus 990, so 1001 gives 11
                // and 1030 gives 40. Code 1000 clears the filter.
                case 1001:select_job_int =11;break;
                case 1002:select_job_int =12;break;
                case 1003:select_job_int =13;break;
                case 1004:select_job_int =14;break;
                case 1005:select_job_int =15;break;
                case 1006:select_job_int =16;break;
                case 1007:select_job_int =17;break;
                case 1008:select_job_int =18;break;
                case 1009:select_job_int =19;break;
                case 1010:select_job_int =20;break;
                case 1011:select_job_int =21;break;
                case 1012:select_job_int =22;break;
                case 1013:select_job_int =23;break;
                case 1014:select_job_int =24;break;
                case 1015:select_job_int =25;break;
                case 1016:select_job_int =26;break;
                case 1017:select_job_int =27;break;
                case 1018:select_job_int =28;break;
                case 1019:select_job_int =29;break;
                case 1020:select_job_int =30;break;
                case 1021:select_job_int =31;break;
                case 1022:select_job_int =32;break;
                case 1023:select_job_int =33;break;
                case 1024:select_job_int =34;break;
                case 1025:select_job_int =35;break;
                case 1026:select_job_int =36;break;
                case 1027:select_job_int =37;break;
                case 1028:select_job_int =38;break;
                case 1029:select_job_int =39;break;
                case 1030:select_job_int =40;break;
                //金额
                case 1200:select_money_int_star =100.0;select_money_int_end =100.0;break;
                // The start stays at the 100.0 sentinel here, so only an upper bound of 0.5 is
                // sent.
                case 1201:select_money_int_star =100.0;select_money_int_end =0.5;break;
                case 1202:select_money_int_star =0.5;select_money_int_end =1.0;break;
                case 1203:select_money_int_star =1.0;select_money_int_end =10.0;break;
                case 1204:select_money_int_star =10.0;select_money_int_end =50.0;break;
                case 1205:select_money_int_star =50.0;select_money_int_end =100.0;break;
                //方式
                case 1300:select_way_int =100;break;
                // Codes 1301–1305 map to ways 1–5, and 1300 clears the filter with 100.
                case 1301:select_way_int =1;break;
                case 1302:select_way_int =2;break;
                case 1303:select_way_int =3;break;
                case 1304:select_way_int =4;break;
                case 1305:select_way_int =5;break;

            }
    }

    /**
     * 刷视数据时，储存位置ID的方法
     * @param view
     * @param showText
     */
    private void onSelectRefreshData(View view, String showText, String ID){

        mSelectTab.onPressBack();
        int position = getPositon(view);
        if (position >= 0) {
            // The tab title is rewritten only when the selected text differs from the current one.
            if (!mSelectTab.getTitle(position).equals(showText)) {
                mSelectTab.setTitle(showText, position);
            }
        }
        // Must come before onRefresh, whose posted runnable reads the updated filter fields when
        // it builds the request.
        willToSelectData(ID);
        //刷新数据
        onRefresh();
    }
    /**
     * 刷视数据时，储存位置ID的方法 非字符串数字方式的储存
     * @param view
     * @param showText
     */
    private void onSelectRefreshData(View view, String showText){

        mSelectTab.onPressBack();
        int position = getPositon(view);
        if (position >= 0) {
            if (!mSelectTab.getTitle(position).equals(showText)) {
                mSelectTab.setTitle(showText, position);
            }
        }
        //刷新数据
        onRefresh();
    }

    /**
     * 告诉mSelectViewArray具体view的位置，用于判断是不是给了那个view
     * @param tView
     * @return
     */
    private int getPositon(View tView) {
        // Matches by reference, not equals, so only the exact item instances added to
        // mSelectViewArray are found. Any other view gives -1 and its title is left alone.
        for (int i = 0; i < mSelectViewArray.size(); i++) {
            View view = mSelectViewArray.get(i);
            if (view == tView) {
                return i;
            }
        }
        return -1;
    }
    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A delay of 0 still defers the work to a later pass of the main thread's message queue.
        mSwipeLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The clearing is skipped before the first adapter exists, because there are no
                // shown rows to remove yet.
                if (mAdapter != null) {
                    mList.clear();
                    mAdapter.clean();
                }
                page_index=1;
                isHint = true;
                // The request is asynchronous, so the notify below only reflects the cleared list.
                // New rows arrive later through setAdapter.
                getJsonData();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // 停止刷新
                mSwipeLayout.setRefreshing(false);
            }

        }, 0);
    }
    /**
     * 上拉加载
     */
    @Override
    public void onLoad() {
        mSwipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Requests the next page, and isHint false keeps the current list visible if that
                // page comes back empty.
                page_index+=1;
                isHint =false;
                getJsonData();
                mAdapter.notifyDataSetChanged();
                // 停止加载
                mSwipeLayout.setLoading(false);
            }
        }, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound after the root view is returned by super.onCreateView, so the bound
        // fields are only usable once that call has returned.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //绑定Fragment
        ButterKnife.bind(this,rootView);
        return rootView;

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null. Cancelling the requests tagged with TAG stops
        // Volley from delivering callbacks that would touch those fields.
        ButterKnife.unbind(this);
        MyApplication.getHttpQueues().cancelAll(TAG);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Subtracting 1 skips the list header added in setRefershData.
        Projects data = mAdapter.getItem(position - 1);
        if(data !=null){
            // The selected project is copied field by field into ProjectDetail's static setters,
            // so the detail screen sees it once it starts. The cooperation code is first converted
            // to display text by IntChangeString.
            ProjectDetail.setCompanyName(data.getCompanyName());
            ProjectDetail.setAttractInvestmentAmount(data.getAttractInvestmentAmount());
            ProjectDetail.setCooperation(IntChangeString.ChangeCooperation(data.getCooperation()));
            ProjectDetail.setEnvironment(data.getEnvironment());
            ProjectDetail.setIndustry(data.getIndustry());
            ProjectDetail.setLinkMan(data.getLinkMan());
            ProjectDetail.setPhone(data.getPhone());
            ProjectDetail.setProjectAmount(data.getProjectAmount());
            ProjectDetail.setProjectInformation(data.getProjectInformation());
            ProjectDetail.setProjectName(data.getProjectName());
            ProjectDetail.setProjectSchedule(data.getProjectSchedule());
            ProjectDetail.setROI(data.getROI());
            ProjectDetail.setRegionName(data.getRegionName());
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), PublicActiviry.class);
        // The "Public_tag" extra is set to "Project_Detail" when opening PublicActiviry.
        intent.putExtra("Public_tag","Project_Detail");
        startActivity(intent);
    }

    /**
     * 刷新
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Tapping the no-data panel retries from page 1. The list stays hidden until setAdapter
        // receives rows and makes it visible.
        mSwipeLayout.setVisibility(View.GONE);
        projectNodataRl.setVisibility(View.VISIBLE);

        page_index=1;
        getJsonData();
    }
}
