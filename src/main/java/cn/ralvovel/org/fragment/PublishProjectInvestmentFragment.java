/*
 * Lets the user fill in an investment project form and post it to the server. A background thread
 * loads province and city lists from RegionDAO into static lists, shared by every instance, then
 * signals the handler to install them in a two-column picker. Choosing from the picker sets the
 * area text and RegionID. The category comes from a separate screen through IndustryScreening's
 * static tag, name and id, which onResume reads back. Pressing publish gathers and encodes the
 * fields, posts them with Volley, decodes the reply, and on success returns to MainActivity.
 */
package cn.ralvovel.org.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.AppContext;
import cn.ralvovel.org.activity.MainActivity;
import cn.ralvovel.org.activity.PublicActiviry;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.bean.IndustryScreening;
import cn.ralvovel.org.bean.RegionInfo;
import cn.ralvovel.org.dao.RegionDAO;
import cn.ralvovel.org.utils.Base64Utils;
import cn.ralvovel.org.utils.DESHelper;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.utils.Progressbar_Dialog;
import cn.ralvovel.org.utils.ToastUtils;
import cn.ralvovel.org.utils.VolleyInterface;
import cn.ralvovel.org.utils.VolleyRequest;

import com.android.volley.VolleyError;
import com.znf.mypickerlibrary.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：发布投资项目
 */
public class PublishProjectInvestmentFragment extends BaseFragment {

    /**
     * Serves both as the log tag and as the request tag passed to VolleyRequest.RequestPost.
     */
    private static String TAG = "Dana,PublishProjectFragment";
    @Bind(R.id.edit_publish_investment_project_name)
    EditText editPublishInvestmentProjectName;
    @Bind(R.id.tv_publish_investment_project_category)
    TextView tvPublishInvestmentProjectCategory;
    @Bind(R.id.tv_publish_investment_project_area)
    TextView tvPublishInvestmentProjectArea;
    @Bind(R.id.edit_publish_investment_company_name)
    EditText editPublishInvestmentCompanyName;
    @Bind(R.id.edit_publish_investment_project_company_name)
    EditText editPublishInvestmentProjectCompanyName;
    @Bind(R.id.edit_publish_investment_project_user_name)
    EditText editPublishInvestmentProjectUserName;
    @Bind(R.id.edit_publish_investment_project_phone)
    EditText editPublishInvestmentProjectPhone;
    @Bind(R.id.edit_publish_investment_project_more_message)
    EditText editPublishInvestmentProjectMoreMessage;
    @Bind(R.id.btn_publish_investment_project)
    Button btnPublishInvestmentProject;
    /**
     * Created in initPickData, which must run before any area click calls show() on it.
     */
    private OptionsPickerView pvOptionsUser;
    /**
     * Stays 0 until a city is picked, and 0 is what gets sent if the user never opens the picker.
     */
    private int RegionID;
    private Dialog loadingDialog;
    /**
     * These hold the values of the last submit, most of them Base64-encoded, and are rebuilt on
     * each publish press.
     */
    private String ProjectName;
    private String Industry;
    private String RegionName;
    private String CompanyName;
    private String Position;
    private String LinkMan;
    private String Phone;
    private String Remark;
    /**
     * These are static, so they are loaded once per process and reused by later instances. item1
     * holds the provinces, item2 the cities per province, and item3 the child regions per city.
     */
    static ArrayList<RegionInfo> item1;
    static ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<>();
    static ArrayList<ArrayList<ArrayList<RegionInfo>>> item3 = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater) {
        // The dialog is created once per view and reused for every submit. initParm shows it and
        // each response path hides it.
        loadingDialog = Progressbar_Dialog.createLoadingDialog(getActivity());
        return inflater.inflate(R.layout.fragment_publish_project_investment, null);
    }

    @Override
    public void initData() {
        initPickData();
    }

    /**
     * 初始化选择地址组件数据
     */
    private void initPickData() {
        pvOptionsUser = new OptionsPickerView(getActivity());
        pvOptionsUser.setTitle("选择城市");
        // The database reads run off the main thread. The result reaches the UI only through the
        // handler's message 291.
        new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println(System.currentTimeMillis());
                // 多个实例同时载入时只由一个填充静态列表
                synchronized (item2) {
                // item2 and item3 are created along with the class, so in practice this tests
                // whether item1 has already been loaded.
                if (item1 != null && item2 != null && item3 != null) {
                    handler.sendEmptyMessage(291);
                } else {
                    // Level 1 yields the top-level regions. Each one's id is then used to fetch
                    // its children, so item2 stays index-aligned with item1.
                    item1 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(1);
                    for (RegionInfo p : item1) {
                        item2.add((ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(p.getId()));
                    }
                    for (ArrayList<RegionInfo> p : item2) {
                        ArrayList<ArrayList<RegionInfo>> list2 = new ArrayList<>();
                        // Each inner list in item3 is index-aligned with the cities in the
                        // matching item2 entry.
                        for (RegionInfo q : p) {
                            ArrayList<RegionInfo> q2 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(q.getId());
                            list2.add(q2);
                        }
                        item3.add(list2);
                    }
                    handler.sendEmptyMessage(291);
                }
                }
            }
        }).start();
        pvOptionsUser.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = item1.get(options1).getPickerViewText() + " "
                        + item2.get(options1).get(option2).getPickerViewText();
                tvPublishInvestmentProjectArea.setText(tx);
                RegionInfo region = item2.get(options1).get(option2);
                RegionID = region.getId();
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. As a
     * result, setPicker runs there rather than on the loader thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 291) {
                // Only the province and city levels are given to the picker. The true argument
                // links the second column to the first.
                pvOptionsUser.setPicker(item1, item2, true);
                pvOptionsUser.setCyclic(false, false, false);
                // This preselects the first province and its first city.
                pvOptionsUser.setSelectOptions(0, 0);
            }
        }
    };

    @Override
    protected void initListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view the base class produced. They must be set before
        // initData or listeners touch them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base teardown. Any later access to those views would
        // hit null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_publish_investment_project_category, R.id.tv_publish_investment_project_area, R.id.btn_publish_investment_project})
    public void onClick(View view) {
        // Hiding the keyboard first keeps it from covering the picker or the loading dialog.
        hideSoftInput();
        switch (view.getId()) {
            case R.id.tv_publish_investment_project_category:
                // Tag 2 marks this screen as the caller. onResume reads it back and copies the
                // chosen industry name into the category label.
                IndustryScreening.setIndustryTag(2);
                Intent in = new Intent();
                in.setClass(getActivity(), PublicActiviry.class);
                in.putExtra("Public_tag", "Industry_Screening");
                startActivity(in);
                break;
            case R.id.tv_publish_investment_project_area:
                pvOptionsUser.show();
                break;
            case R.id.btn_publish_investment_project:
                // Sends the form without any field checks here, so empty fields are submitted as
                // whatever notNullChecking returns.
                initParm();
                break;
        }
    }

    /**
     * 关闭键盘事件
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getActivity().getCurrentFocus();
        // 没有焦点的控件时没有窗口token，不用隐藏
        if (imm.isActive() && focusView != null) {
            // 如果开启
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * 初始化请求所需参数
     */
    private void initParm() {
        // Shown before the request starts. Every success, error and parse-failure path in
        // initSubmit hides it again.
        loadingDialog.show();
        ProjectName = Base64Utils.encode(OtherUtils.notNullChecking(editPublishInvestmentProjectName.getText().toString().trim()));
        // The industry id is read from IndustryScreening's static state, as set by the screening
        // screen, not from the category label.
        Industry = String.valueOf(IndustryScreening.getIndustryID());
        // The visible area text, province plus city, is sent alongside the numeric RegionID.
        RegionName = Base64Utils.encode(OtherUtils.notNullChecking(tvPublishInvestmentProjectArea.getText().toString()));
        CompanyName = Base64Utils.encode(OtherUtils.notNullChecking(editPublishInvestmentCompanyName.getText().toString().trim()));
        Position = Base64Utils.encode(OtherUtils.notNullChecking(editPublishInvestmentProjectCompanyName.getText().toString().trim()));
        LinkMan = Base64Utils.encode(OtherUtils.notNullChecking(editPublishInvestmentProjectUserName.getText().toString().trim()));
        // Phone is the only free-text field sent without Base64 encoding.
        Phone = OtherUtils.notNullChecking(editPublishInvestmentProjectPhone.getText().toString().trim());
        Remark = Base64Utils.encode(OtherUtils.notNullChecking(editPublishInvestmentProjectMoreMessage.getText().toString().trim()));
        Map<String, String> map = new HashMap<>();
        map.put("PublishUserID", BaseBean.getID());
        map.put("ProjectName", ProjectName);
        map.put("Industry", Industry);
        // InfoType is fixed at 1 for this form.
        map.put("InfoType", "1");
        map.put("RegionName", RegionName);
        map.put("RegionID", String.valueOf(RegionID));
        map.put("CompanyName", CompanyName);
        map.put("Position", Position);
        map.put("LinkMan", LinkMan);
        map.put("Phone", Phone);
        map.put("Remark", Remark);
        initSubmit(map);
    }

    /**
     * 调用接口请求
     *
     * @param map
     */
    private void initSubmit(Map<String, String> map) {
        // The Volley callbacks run after the request finishes, possibly after the user has left
        // the screen.
        VolleyRequest.RequestPost(getActivity(), AppContext.ADDPROJECT, TAG, map, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                // 页面已关闭时不再处理（TAG与PublishProjectFragment共用）
                if (getActivity() == null) return;
                Log.d(TAG, "Success:" + DESHelper.doWork(result, false));
                // The reply is passed through DESHelper.doWork with false, and the returned string
                // is parsed as JSON.
                String data = DESHelper.doWork(result, false);
                JSONObject RObject;
                try {
                    RObject = new JSONObject(data);
                    String code = RObject.getString("Result");
                    // MSG000 in the Result field is the only code treated as success. Any other
                    // code is shown to the user as raw text.
                    if (TextUtils.equals(code, "MSG000")) {
                        loadingDialog.hide();
                        Toast.makeText(getActivity(), "提交完成", Toast.LENGTH_SHORT).show();
                        initSubmitIntent();
                    } else {
                        loadingDialog.hide();
                        ToastUtils.Show(getActivity(), code);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    loadingDialog.hide();
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // Skips the toast and dialog work once the fragment is detached, since
                // getActivity() is then null.
                if (getActivity() == null) return;
                Log.e(TAG, "Error:" + error.toString());
                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                loadingDialog.hide();
            }
        });
    }

    /**
     * 页面跳转
     */
    private void initSubmitIntent() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);
        startActivity(intent);
        // Finishing the host activity after starting MainActivity takes the form out of the back
        // stack.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only updates the label when tag 2 is set by this fragment's category click, so state
        // left by other screens is not shown here.
        if (IndustryScreening.getIndustryTag() == 2) {
            tvPublishInvestmentProjectCategory.setText(IndustryScreening.getIndustryName());
        }
    }
}
