/*
 * Provides a form for publishing a project. The user types text fields, picks an industry on a
 * separate screen, a region in a two-level picker and a cooperation type in a single-choice
 * dialog, then submits. Region lists load on a background thread into static lists shared by every
 * instance, and a Handler message passes them to the picker on the fragment's own thread. On
 * submit, the field values are collected into a parameter map, most of them Base64-encoded, and
 * posted with Volley. The reply goes through DESHelper and is parsed as JSON, and on success the
 * host activity is replaced by MainActivity.
 */
package cn.ralvovel.org.fragment;

import android.app.Dialog;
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
import cn.ralvovel.org.widget.SingleChoiceDialog;

import com.android.volley.VolleyError;
import com.znf.mypickerlibrary.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishProjectFragment extends BaseFragment {

    @Bind(R.id.edit_publish_project_name)
    EditText editPublishProjectName;

    @Bind(R.id.tv_publish_project_category)
    TextView tvPublishProjectCategory;

    @Bind(R.id.tv_publish_project_area)
    TextView tvPublishProjectArea;

    @Bind(R.id.edit_publish_project_company_name)
    EditText editPublishProjectCompanyName;

    @Bind(R.id.edit_publish_project_user_name)
    EditText editPublishProjectUserName;

    @Bind(R.id.edit_publish_project_phone)
    EditText editPublishProjectPhone;

    @Bind(R.id.edit_publish_project_more_message)
    EditText editPublishProjectMoreMessage;

    @Bind(R.id.btn_publish_project)
    Button btnPublishProject;

    @Bind(R.id.tv_publish_project_cooperation)
    TextView tvPublishProjectCooperation;

    /**
     * Created in initView and shown for the whole submit, from reading the fields until a reply or
     * an error arrives.
     */
    private Dialog loadingDialog;

    /**
     * Request values filled in by initSubMitParams on each submit. All of them except Phone and
     * Industry hold Base64 text.
     */
    private String projectName;//项目名称
    private String Industry;//所属行业
    private String RegionName;//所属地区
    private String CompanyName ;//公司名称
    private String LinkMan;//联系人
    private String Phone  ;//联系电话
    private String Remark;//备注

    /**
     * Id of the city picked in the region picker. It stays 0 until a pick is made and is sent as
     * RegionID.
     */
    private int RegionID;//地区ID
    private static String TAG = "Dana,PublishProjectFragment";

    /**
     * Bound to the looper of the thread that creates the fragment, so the picker is filled there
     * and not on the loader thread. 291 is the only message code it acts on.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 291) {
                // Only two levels, the top-level regions and their children, are handed to the
                // picker. item3 is not passed here.
                pvOptionsUser.setPicker(item1, item2, true);

                // 设置不循环滚动
                pvOptionsUser.setCyclic(false, false, false);
                // 设置默认选中项
                pvOptionsUser.setSelectOptions(0, 0);

            }
        }
    };

    /**
     * Static, so the loaded lists are shared by every instance and outlive the fragment. item1[i]
     * is a top-level region from getProvencesOrCity(1), item2[i] holds its children, and
     * item3[i][j] holds the children of item2[i][j].
     */
    static ArrayList<RegionInfo> item1;
    static ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<>();
    static ArrayList<ArrayList<ArrayList<RegionInfo>>> item3 = new ArrayList<>();

    private OptionsPickerView pvOptionsUser;

    private int cooperationWay = 1 ;//合作方式

    /**
     * Labels for the cooperation types. A label's index plus one is the code sent to the server.
     */
    private String cooperationArry [] = {"独资","合资","PPP","其他方式"};

    /**
     * Index preselected in the cooperation dialog. It keeps its last value when the current text
     * matches no label.
     */
    private int choicePosition = 0 ;

    @Override
    public View initView(LayoutInflater inflater) {
        // Created from the activity before the layout is inflated, so it already exists when a
        // submit runs.
        loadingDialog = Progressbar_Dialog.createLoadingDialog(getActivity());
        return inflater.inflate(R.layout.fragment_publish_project, null);
    }

    @Override
    public void initData() {
        initPickData();
    }

    private void initPickData() {

        //选项选择器
        pvOptionsUser = new OptionsPickerView<>(getActivity());

        pvOptionsUser.setTitle("选择城市");

        // Loading runs one RegionDAO query per top-level region and one per second-level region,
        // so it is kept off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println(System.currentTimeMillis());
                // 多个实例同时载入时只由一个填充静态列表
                synchronized (item2) {
                // item2 and item3 are created at declaration, so this test effectively asks
                // whether item1 has been loaded. If it has, the existing lists are simply passed
                // to the picker.
                if (item1 != null && item2 != null && item3 != null)
                    handler.sendEmptyMessage(291);
                else {
                    item1 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(1);

                    for (RegionInfo regionInfo : item1) {

                        item2.add((ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(regionInfo.getId()));
                    }
                    for (ArrayList<RegionInfo> regionInfos : item2) {
                        ArrayList<ArrayList<RegionInfo>> list2 = new ArrayList<>();
                        for (RegionInfo regionInfo : regionInfos) {
                            ArrayList<RegionInfo> q = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(regionInfo.getId());
                            list2.add(q);
                        }
                        item3.add(list2);
                    }
                    // Sent only after all three levels are filled, so the handler never reads
                    // half-built lists from this thread.
                    handler.sendEmptyMessage(291);
                }
                }

            }

        }).start();

        //选择地区后回填地区名称并记录地区ID
        pvOptionsUser.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes a top-level region and option2 a child of it. For example,
                // picks 0 and 2 show item1[0]'s name, a space, then item2[0][2]'s name. The third
                // index is ignored.
                String tx = item1.get(options1).getPickerViewText()
                        + " " + item2.get(options1).get(option2).getPickerViewText();
                // The ID is the picked city's own, not looked up again by its name.
                RegionInfo regionInfo = item2.get(options1).get(option2);
                RegionID = regionInfo.getId();
                Log.e(TAG,"地区ID"+RegionID);
                tvPublishProjectArea.setText(tx);
            }
        });

    }


    @Override
    protected void initListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binding happens once the root view exists, so the @Bind fields and click routing are
        // ready before the user can interact. onDestroyView undoes it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the fragment keeps no references to a destroyed view.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.tv_publish_project_category, R.id.tv_publish_project_area, R.id.tv_publish_project_cooperation, R.id.btn_publish_project})
    public void onClick(View view) {
        // Hides the keyboard on every handled click, so it is out of the way before a picker,
        // dialog or new screen appears.
        hideSoftInput();
        switch (view.getId()) {
            case R.id.tv_publish_project_category:
                // Tag 1 marks that the industry screen was opened from this form. onResume checks
                // it before copying the chosen industry name into the category field.
                IndustryScreening.setIndustryTag(1);
                Intent Industry_Screening_intent = new Intent();
                Industry_Screening_intent.setClass(getActivity(),PublicActiviry.class);
                Industry_Screening_intent.putExtra("Public_tag","Industry_Screening");
                startActivity(Industry_Screening_intent);
                break;
            case R.id.tv_publish_project_area:
                pvOptionsUser.show();
                break;
            case R.id.tv_publish_project_cooperation:
                // Finds the index of the label now shown so the dialog opens on the current
                // choice. For example, "PPP" gives 2.
                String cooperationWay = tvPublishProjectCooperation.getText().toString();
                for (int i = 0; i < cooperationArry.length; i++) {
                    if (cooperationWay.equals(cooperationArry[i])) {
                        choicePosition = i;
                        Log.e(TAG, "单选框的位置;" + choicePosition);
                    }
                }
                SingleChoiceDialog.showSingleChoiceDialog(cooperationArry, choicePosition, getActivity(), tvPublishProjectCooperation);
                break;
            case R.id.btn_publish_project:
                initSubMitParams();
                break;
        }
    }

    /**
     * 软键盘隐藏
     */
    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        View focusView = getActivity().getCurrentFocus();
        // 没有焦点的控件时没有窗口token，不用隐藏
        if (inputMethodManager.isActive() && focusView != null)
        {
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * 初始化提交参数
     */
    private void initSubMitParams() {

        // Shown before the fields are read. It is hidden when the reply or the error callback
        // arrives.
        loadingDialog.show();


        // Each text is trimmed, passed through OtherUtils.notNullChecking, then Base64-encoded.
        // Phone below goes through the same check but is sent without encoding.
        projectName = Base64Utils.encode(OtherUtils.notNullChecking(editPublishProjectName.getText().toString().trim()));//项目名称

        // Read from the static IndustryScreening state set by the industry screen, not from the
        // category TextView.
        Industry = String.valueOf(IndustryScreening.getIndustryID());//所属行业

        RegionName = Base64Utils.encode(OtherUtils.notNullChecking(tvPublishProjectArea.getText().toString()));//所属地区

        CompanyName = Base64Utils.encode(OtherUtils.notNullChecking(editPublishProjectCompanyName.getText().toString().trim()));//公司名称

        LinkMan = Base64Utils.encode(OtherUtils.notNullChecking(editPublishProjectUserName.getText().toString().trim()));//联系人

        Phone = OtherUtils.notNullChecking(editPublishProjectPhone.getText().toString().trim());//联系电话

        Remark = Base64Utils.encode(OtherUtils.notNullChecking( editPublishProjectMoreMessage.getText().toString().trim()));//备注

        String cooperationWay = tvPublishProjectCooperation.getText().toString();//合作方式

        // Maps the shown label to a code: 独资 gives "1", 合资 "2", PPP "3" and 其他方式 "4". Any other
        // text becomes "0".
        if (cooperationWay.equals(cooperationArry[0])) {
            cooperationWay = "1";
        }
        else if (cooperationWay.equals(cooperationArry[1])) {
            cooperationWay = "2";
        }
        else if (cooperationWay.equals(cooperationArry[2])) {
            cooperationWay = "3";
        }
        else if (cooperationWay.equals(cooperationArry[3])) {
            cooperationWay = "4";
        } else {
            cooperationWay = "0";
        }

        Log.e(TAG,"合作方式："+ cooperationWay);

        Map<String, String> map = new HashMap<>();
        // The publisher is the user id held in static BaseBean state.
        map.put("PublishUserID", BaseBean.getID());
        Log.e(TAG,"用户PublishUserID："+BaseBean.getID());


        map.put("ProjectName", projectName);

        // InfoType is always "2" for this form.
        map.put("InfoType", "2");

        map.put("Industry", Industry);

        map.put("RegionName", RegionName);

        // Sent as a decimal string, so it is "0" when no region was picked.
        map.put("RegionID", String.valueOf(RegionID));

        map.put("CompanyName", CompanyName);

        map.put("LinkMan", LinkMan);

        map.put("Phone", Phone);

        map.put("Cooperation", cooperationWay);

        map.put("Remark", Remark);

        Log.e(TAG,"参数:"+ map.toString());


        initSubmit(map);

    }

    /**
     * 网络请求
     *
     * @param map
     */
    private void initSubmit(Map<String, String> map) {

        // Posts the map to AppContext.ADDPROJECT and passes TAG as the request tag. The overridden
        // callbacks handle the reply and any failure.
        VolleyRequest.RequestPost(getActivity(),AppContext.ADDPROJECT, TAG, map, new VolleyInterface(getActivity(),VolleyInterface.mListener,VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                // 页面已关闭时不再处理
                if (getActivity() == null) return;

                Log.d(TAG, "Success:" + DESHelper.doWork(result, false));

                // The raw reply is passed through DESHelper.doWork with false, and the output is
                // parsed as JSON. A body that is not JSON, or that has no Result key, ends in the
                // catch below.
                String data = DESHelper.doWork(result, false);

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only Result "MSG000" counts as success. Any other value is shown as its
                    // message, an unparsable body as 提交失败.
                    if (TextUtils.equals(jsonObject.getString("Result"), "MSG000")) {
                        //提交成功
                        loadingDialog.hide();
                        Toast.makeText(getActivity(), "提交完成", Toast.LENGTH_SHORT).show();

                        //提交完成后进入home页面
                        initSubmitIntent();

                    } else {
                        loadingDialog.hide();
                        ToastUtils.Show(getActivity(), jsonObject.getString("Result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.hide();
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                if (getActivity() == null) return;
                // Volley leaves networkResponse null when no response arrived, for example on a
                // timeout. The status code is therefore logged only when one exists.
                if (error.networkResponse != null) {
                    Log.e(TAG, "Error:" + error.networkResponse.statusCode);
                }

                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                loadingDialog.hide();
            }
        });

    }

    /**
     *  提交完成后进入home页面
     */
    private void initSubmitIntent() {
        // Opens MainActivity and finishes the host activity, so Back does not return to the
        // submitted form.
        Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this fragment, including the return from the industry screen.
        // The tag check leaves the category text alone unless the category field on this form
        // opened that screen. The tag is not reset here, so later resumes write the name again.
        if (IndustryScreening.getIndustryTag() == 1) {
            tvPublishProjectCategory.setText(IndustryScreening.getIndustryName());
        }
    }
}
