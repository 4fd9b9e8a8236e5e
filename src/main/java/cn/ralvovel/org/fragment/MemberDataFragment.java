/*
 * Shows a two-page tab pager, for company or person data, and on its next button submits the
 * values held by BaseBean's static getters to the server. A successful submit starts a second
 * request that reloads the user profile into BaseBean and SharedPreferences. Only the success of
 * that second request opens MainActivity and finishes the current activity. One loading dialog,
 * created in initData, is shown at submit and hidden on every failure path or once the profile
 * arrives. View fields are bound in onCreateView and released in onDestroyView, and initData uses
 * them, so it must run while they are bound.
 */
package cn.ralvovel.org.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.AppContext;
import cn.ralvovel.org.activity.MainActivity;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.utils.DESHelper;
import cn.ralvovel.org.utils.Progressbar_Dialog;
import cn.ralvovel.org.utils.ToastUtils;
import cn.ralvovel.org.utils.VolleyInterface;
import cn.ralvovel.org.utils.VolleyRequest;
import cn.ralvovel.org.widget.PreferencesUtils;
import cn.ralvovel.org.widget.SlidingTabPager;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberDataFragment extends BaseFragment {


    @Bind(R.id.member_data_tab)
    SlidingTabPager mSlidingTab;
    @Bind(R.id.member_data_viewpager)
    ViewPager mViewPager;
    /**
     * Set once in initFragmentData from the tab strip's selected position and used only to pick
     * the starting page.
     */
    private int currentPosition = 0;
    /**
     * 屏幕像素参数
     */
    private DisplayMetrics dm;
    /**
     * view页面
     */
    private List<Fragment> mFragmentList;
    private static String  TAG = "Rain,MemberDataFragment";
    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_member_data,null);
    }
    @Override
    public void initData() {
        //初始化数据加载进度条
        loadingDialog = Progressbar_Dialog.createLoadingDialog(getActivity());
        // The dialog is created here, before any click can reach initSubmitMoneyData, which calls
        // show on it.
        initFragmentData();
    }

    /**
     * 初始化Fragment
     */
    private void initFragmentData() {
        //加载view视图
        mFragmentList = new ArrayList<>();
        // Page order is index order: the company fragment sits at 0 and the person fragment at 1,
        // matching the titles array in MyPagerAdapter position by position.
        mFragmentList.add(new MemberDataCompanyFragment());
        mFragmentList.add(new MemberDataPersonFragment());

        //获取当前分辨率
        dm = getResources().getDisplayMetrics();
        // With only two pages, a limit of 2 keeps both fragments alive whichever page is showing.
        mViewPager.setOffscreenPageLimit(2);//防止切换后view被重绘
        // The child fragment manager is used because the pages are nested inside this fragment.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mSlidingTab.setViewPager(mViewPager);

        currentPosition = mSlidingTab.getSelectedPosition();
        mViewPager.setCurrentItem(currentPosition);
        // setTabsValue reads dm, assigned a few lines above, so it must stay after that
        // assignment. At density 2.0 the 1dp underline becomes 2px and the 2dp indicator 4px, and
        // 16sp text at scaledDensity 2.0 becomes 32px. The int casts truncate, so 1dp at density
        // 1.5 gives 1.5, stored as 1.
        setTabsValue();

    }
    /**
     * 顶部指示器
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        mSlidingTab.setShouldExpand(true);
        // 设置Tab的间距
        mSlidingTab.setTabPaddingLeftRight(5);
        // 设置Tab分割线的颜色
        mSlidingTab.setDividerColor(Color.GRAY);
        // 设置Tab底线的高度
        mSlidingTab.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        mSlidingTab.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        mSlidingTab.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        mSlidingTab.setIndicatorColor(Color.parseColor("#Fc2737"));
        //设置字体颜色
        mSlidingTab.setSelectedTextColor(Color.parseColor("#Fc2737"));
        //设置Tab背景
        mSlidingTab.setTabBackground(0);

    }
    /**
     * No listeners are set here; the next button's click reaches onClick through the generated
     * binder.
     */
    @Override
    protected void initListener() {

    }
    //绑定ButterKnife
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view that super returns and fills mSlidingTab, mViewPager and mNext.
        // Any code that touches those fields must run after this line.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
    //解除绑定
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, mSlidingTab, mViewPager and mNext are null again.
        ButterKnife.unbind(this);
    }
    //初始化点击事件
    @Bind(R.id.member_data_next)
    Button mNext;
    /**
     * The event carries the current project tag and is posted before the request starts, so it
     * goes out even if the submit later fails.
     */
    @OnClick(R.id.member_data_next)
    public void onClick() {
        // Posting first, then submitting.
        EventBus.getDefault().post(new BaseBean(BaseBean.getProjectTag()));
        initSubmitMoneyData();
    }
    Dialog loadingDialog;
    /**
     * 点击完成，发布数据
     **/
    private void initSubmitMoneyData() {
        // The dialog stays visible across both requests. The success branch of initSubmit leaves
        // it open, and getUserInfo hides it.
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        // Every value comes from BaseBean's static getters. Numeric ones go through
        // String.valueOf, so an int 0 is sent as "0".
        map.put("ID", BaseBean.getID());
        // UserRole is fixed to "2" here, and the same 2 is written to preferences after a
        // successful submit.
        map.put("UserRole", "2");
        map.put("InfoCategory", String.valueOf(BaseBean.getInfoCategory()));
        map.put("Title", BaseBean.getTitle());
        map.put("CapitalSubject", String.valueOf(BaseBean.getCapitalSubject()));
        map.put("RegionID", BaseBean.getRegionID());
        map.put("InvestmentIndustry", BaseBean.getInvestmentIndustry());
        map.put("InvestmentRegion", BaseBean.getInvestmentRegion());
        map.put("InvestmentAmount", String.valueOf(BaseBean.getInvestmentAmount()));
        map.put("InvestmentCategory", String.valueOf(BaseBean.getInvestmentCategory()));
        map.put("InvestmentStep", String.valueOf(BaseBean.getInvestmentStep()));
        map.put("InvestmentTerm", BaseBean.getInvestmentTerm());
        map.put("Information", String.valueOf(BaseBean.getInformation()));
        map.put("InvestmentSummary", BaseBean.getInvestmentSummary());
        map.put("InvestmentCase", BaseBean.getInvestmentCase());
        map.put("CompanyName", BaseBean.getCompanyName());
        map.put("IicenceCode", BaseBean.getIicenceCode());
        map.put("Administer", BaseBean.getAdminister());
        map.put("Linkman", BaseBean.getLinkman());
        map.put("Sex", String.valueOf(BaseBean.getSex()));
        map.put("Duties", BaseBean.getDuties());
        map.put("Department", BaseBean.getDepartment());
        map.put("Tel", BaseBean.getTel());
        map.put("QQ", BaseBean.getQQ());
        map.put("Email", BaseBean.getEmail());
        map.put("UserAddress", BaseBean.getUserAddress());
        map.put("UserRegionID", BaseBean.getUserRegionID());
        map.put("UserRegionName", BaseBean.getUserRegionName());
        map.put("RegionID", BaseBean.getRegionID());
        map.put("NickName", BaseBean.getNickName());
        map.put("UserIconCodeData",BaseBean.getUserIconCodeData());

        int type = 0;
        // The project tag selects the user type. With 10, type becomes 4 and UserType "4" is sent
        // along with four company-only fields. With 11, type becomes 5 and only UserType "5" is
        // added. Any other tag adds no UserType, and type stays 0, which is still passed on.
        switch (BaseBean.getProjectTag()){
            case 10:
                type = 4 ;
                map.put("UserType", String.valueOf(4));
                map.put("RegDate", BaseBean.getRegDate());
                map.put("CompanyProfile", BaseBean.getCompanyProfile());
                map.put("EnterpriseType", String.valueOf(BaseBean.getEnterpriseType()));
                map.put("Capital", String.valueOf(BaseBean.getCapital()));
                break;
            case 11:
                type = 5;
                map.put("UserType", String.valueOf(5));
                break;
        }
        initSubmit(map,type);
    }

    /**
     * type is final so the anonymous callback can store it after the server replies.
     */
    private void initSubmit(Map<String, String> map, final int type) {
        VolleyRequest.RequestPost(getActivity(), AppContext.ADDUSERINFO, TAG, map, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                // The response is decoded with DESHelper.doWork(result, false) before parsing,
                // once for this log line and again for data.
                Log.d(TAG, "Success:" + DESHelper.doWork(result,false));
                String data = DESHelper.doWork(result,false);
                try {
                    JSONObject json_res = new JSONObject(data);
                    // getString throws JSONException if Result is absent, as does new JSONObject
                    // on text that is not JSON. Both land in the catch block.
                    String jsonResult = json_res.getString("Result");
                    // Only MSG000 counts as success; any other Result value is shown to the user
                    // as the toast text.
                    if (TextUtils.equals(jsonResult, "MSG000")) {
                        //修改User_Role和UserType字段
                        PreferencesUtils.putSharePre(getActivity(), "User_Role", 2);
                        PreferencesUtils.putSharePre(getActivity(), "UserType", type);
                        //获取用户新信息
                        getUserInfo();
                    } else {
                        // Each path that does not go on to getUserInfo closes the dialog itself.
                        loadingDialog.hide();
                        ToastUtils.Show(getActivity(), jsonResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.hide();
                    Toast.makeText(getActivity(), "别烦我，连不上服务器", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                // A network failure logs the Volley error and closes the dialog so the screen can
                // be used again.
                Log.e(TAG, "Error:" + error);
                loadingDialog.hide();
            }
        });

    }
    /**获取用户信息**/
    public void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The account sent is the phone number stored under User_Phone.
        map.put("UserAccount", PreferencesUtils.getSharePreStr(getActivity(), "User_Phone"));
        Log.d(TAG, "请求参数：" + map);
        VolleyRequest.RequestPost(getActivity(), AppContext.GETUSERINFOR, TAG, map, new VolleyInterface(getActivity(),
                VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(final String result) {

                Log.d(TAG, "Success:" + DESHelper.doWork(result,false));

                try {
                    JSONObject json_res = new JSONObject(DESHelper.doWork(result, false));
                    String jsonResult = json_res.getString("Result");
                    // On MSG000, every profile field below is copied into BaseBean. optString
                    // gives "" and optInt gives 0 for absent keys, so a missing field replaces the
                    // earlier value with a blank rather than keeping it.
                    if (TextUtils.equals(jsonResult, "MSG000")) {
                        //加载完毕关闭进度条
                        loadingDialog.hide();
                        //用户ID
                        BaseBean.setID(json_res.optString("ID"));
                        //用户角色
                        BaseBean.setUserRole(json_res.optInt("UserRole"));
                        // This replaces the fixed 2 written after the submit with the server's
                        // value.
                        PreferencesUtils.putSharePre(getActivity(), "User_Role", json_res.optInt("UserRole"));
                        //用户手机号
                        BaseBean.setUserAccount(json_res.optString("UserAccount"));
                        // User_Phone is rewritten with the account echoed back; the next
                        // getUserInfo call reads this key.
                        PreferencesUtils.putSharePre(getActivity(), "User_Phone", BaseBean.getUserAccount());
                        //用户分类
                        PreferencesUtils.putSharePre(getActivity(), "UserType", json_res.optInt("UserType"));

                        //用户手机号
                        BaseBean.setUserPhone(BaseBean.getUserAccount());
                        //个人信息
                        BaseBean.setLinkman(json_res.optString("Linkman"));
                        BaseBean.setNickName(json_res.optString("NickName"));

                        BaseBean.setUserIcon(json_res.optString("UserIcon"));
                        Log.e(TAG,"接收回来的头像" + json_res.optString("UserIcon"));

                        BaseBean.setSex(json_res.optInt("Sex"));
                        BaseBean.setQQ(json_res.optString("QQ"));
                        BaseBean.setEmail(json_res.optString("Email"));
                        BaseBean.setUserRegionID(json_res.optString("UserRegionID"));
                        BaseBean.setUserRegionName(json_res.optString("UserRegionName"));
                        BaseBean.setUserAddress(json_res.optString("UserAddress"));
                        BaseBean.setDuties(json_res.optString("Duties"));
                        BaseBean.setDepartment(json_res.optString("Department"));
                        BaseBean.setTel(json_res.optString("Tel"));
                        //企业信息
                        BaseBean.setCompanyName(json_res.optString("CompanyName"));
                        BaseBean.setReceipts(json_res.optString("Receipts"));
                        BaseBean.setRegionName(json_res.optString("RegionName"));
                        BaseBean.setAddress(json_res.optString("Address"));
                        BaseBean.setRegionID(json_res.optString("RegionID"));
                        BaseBean.setCompanyProfile(json_res.optString("CompanyProfile"));
                        BaseBean.setIndustry(json_res.optString("Industry"));
                        BaseBean.setCapital(json_res.optInt("Capital"));
                        BaseBean.setIsProfit(json_res.optString("IsProfit"));
                        BaseBean.setAsset(json_res.optString("Asset"));
                        BaseBean.setRegDate(json_res.optString("RegDate"));
                        BaseBean.setIicenceCode(json_res.optString("IicenceCode"));
                        BaseBean.setAdminister(json_res.optString("Administer"));
                        BaseBean.setEnterpriseType(json_res.optInt("EnterpriseType"));

                        // Navigation comes last, so BaseBean already holds the refreshed profile
                        // when MainActivity is started.
                        initSubmitIntent();

                    } else {
                        loadingDialog.hide();
                        ToastUtils.Show(getActivity(), jsonResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "ERROR:" + e.getMessage());
                    loadingDialog.hide();
                    Toast.makeText(getActivity(), "别烦我，连不上服务器", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onMyError(VolleyError error) {
                // This failure path toasts as well as logging, then closes the dialog.
                Log.d(TAG, "Error:" + error);
                Toast.makeText(getActivity(), "别烦我，连不上服务器", Toast.LENGTH_LONG).show();
                loadingDialog.hide();
            }
        });
    }
    /**
     * 获取新信息后跳转
     */
    private void initSubmitIntent() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);
        intent.putExtra("Add_tag", "about_money");
        startActivity(intent);
        // Finishing after startActivity removes this screen from the back stack, so pressing back
        // from MainActivity does not return to the form.
        getActivity().finish();
    }
    /**
     * ViewPager适配器
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Tab titles by index. getCount returns their length, 2, so mFragmentList must hold at
         * least two fragments in the same order.
         */
        private final String[] titles = {"企业", "个人"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0..1 throws ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The adapter returns null if asked for a page before initFragmentData has filled the
            // list.
            if (mFragmentList == null) {
                return null;
            } else {
                return mFragmentList.get(position);
            }
        }


    }
}
