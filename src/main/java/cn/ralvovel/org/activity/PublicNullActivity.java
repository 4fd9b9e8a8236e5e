/*
 * Lets a new user pick a role and sends the profile to the server. With the "Chosese_Style" extra,
 * onCreate inflates the two role buttons straight into the shared container; picking one clears
 * those views and shows the project or investor fragment. On the project side, the header button
 * posts an event so the visible form copies its fields into the static BaseBean. initParms then
 * builds a request from those fields and posts it. On the success code it stores the role and
 * type, opens the main screen and closes this one.
 */
package cn.ralvovel.org.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.AppContext;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.fragment.ChoseseMoneyFragment;
import cn.ralvovel.org.fragment.ChoseseProjectFragment;
import cn.ralvovel.org.utils.Base64Utils;
import cn.ralvovel.org.utils.DESHelper;
import cn.ralvovel.org.utils.MyActivityManager;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.utils.Progressbar_Dialog;
import cn.ralvovel.org.utils.ToastUtils;
import cn.ralvovel.org.utils.VolleyInterface;
import cn.ralvovel.org.utils.VolleyRequest;
import cn.ralvovel.org.widget.PreferencesUtils;

import com.android.volley.VolleyError;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新用户选择身份：项目方（政府、企业、个人）或投资方
 */
public class PublicNullActivity extends AppCompatActivity implements View.OnClickListener {
    private static String TAG = "PublicNullActivity";
    TextView mName;
    TextView headerSumbit;
    ViewGroup mContainer;
    /**
     * Created in onCreate, shown before the request and hidden in both callbacks.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_public);
        findViewById(R.id.header_img).setOnClickListener(this);
        mName = (TextView) findViewById(R.id.herder_name);
        headerSumbit = (TextView) findViewById(R.id.header_sumbit);
        headerSumbit.setOnClickListener(this);
        mContainer = (ViewGroup) findViewById(R.id.public_fragment);
        loadingDialog = Progressbar_Dialog.createLoadingDialog(this);
        // Any other extra value leaves the header text from the layout and an empty container.
        if (TextUtils.equals(getIntent().getStringExtra("Public_null_tag"), "Chosese_Style")) {
            mName.setText("选择身份");
            // The role buttons are plain inflated views, not a fragment, which is why
            // switchFragment has to clear the container by hand.
            getLayoutInflater().inflate(R.layout.fragment_chosese_style, mContainer);
            findViewById(R.id.chosese_style_project).setOnClickListener(this);
            findViewById(R.id.chosese_style_money).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_img:
                finish();
                break;
            case R.id.chosese_style_project:
                mName.setText("项目方");
                headerSumbit.setText("提交");
                headerSumbit.setVisibility(View.VISIBLE);
                switchFragment(new ChoseseProjectFragment());
                break;
            case R.id.chosese_style_money:
                // Only the project branch reveals the submit button; the investor page gets none
                // here.
                mName.setText("投资方");
                switchFragment(new ChoseseMoneyFragment());
                break;
            case R.id.header_sumbit:
                //当前页面把表单写入BaseBean
                EventBus.getDefault().post(new BaseBean(BaseBean.getProjectTag()));
                // initParms reads BaseBean right after the post, so it depends on subscribers
                // having written their fields by the time post returns.
                initParms();
                break;
            default:
                break;
        }
    }

    private void switchFragment(Fragment fragment) {
        // Removes the inflated role buttons. replace only removes fragments, so without this step
        // the buttons would stay under the new page.
        mContainer.removeAllViews();
        getSupportFragmentManager().beginTransaction().replace(R.id.public_fragment, fragment).commit();
    }

    /**
     * 参数名和编码同UserMesageActivity.initParms：项目方的页面在BaseBean中存的是明文
     */
    private void initParms() {
        //页面标志 0政府、1企业、2个人，对应UserType 3、1、2
        int tag = BaseBean.getProjectTag();
        // Example: tag 1 gives type 1, which adds the company block plus the Industry, Capital,
        // IsProfit, Asset and RegDate fields. Any tag other than 0 or 1 becomes 2, which sends
        // only the personal fields.
        final int type = tag == 0 ? 3 : tag == 1 ? 1 : 2;
        HashMap<String, String> map = new HashMap<>();
        map.put("ID", BaseBean.getID());
        // Role 1 is sent here, and the same value is stored locally on success.
        map.put("UserRole", "1");
        map.put("UserType", String.valueOf(type));
        // The icon is sent only when it is not blank; the other personal fields are always put in
        // the map, even when empty.
        if (!OtherUtils.isBlank(BaseBean.getUserIconCodeData())) {
            map.put("UserIconCodeData", BaseBean.getUserIconCodeData());
        }
        // An empty nickname is sent as an empty string instead of being encoded.
        map.put("NickName", !TextUtils.isEmpty(BaseBean.getNickName()) ? Base64Utils.encode(BaseBean.getNickName()) : "");
        map.put("Linkman", Base64Utils.encode(BaseBean.getLinkman()));
        map.put("Sex", String.valueOf(BaseBean.getSex()));
        map.put("Duties", Base64Utils.encode(BaseBean.getDuties()));
        map.put("Department", Base64Utils.encode(BaseBean.getDepartment()));
        map.put("QQ", BaseBean.getQQ());
        map.put("Email", BaseBean.getEmail());
        map.put("UserRegionID", BaseBean.getUserRegionID());
        map.put("UserRegionName", Base64Utils.encode(BaseBean.getUserRegionName()));
        map.put("UserAddress", Base64Utils.encode(BaseBean.getUserAddress()));
        if (type != 2) {//政府、企业
            map.put("CompanyName", Base64Utils.encode(BaseBean.getCompanyName()));
            map.put("RegionID", BaseBean.getRegionID());
            map.put("RegionName", Base64Utils.encode(BaseBean.getRegionName()));
            map.put("Address", Base64Utils.encode(BaseBean.getAddress()));
            map.put("CompanyProfile", Base64Utils.encode(BaseBean.getCompanyProfile()));
        }
        // Only type 3 sends Receipts, and that value is not encoded.
        if (type == 3) {
            map.put("Receipts", BaseBean.getReceipts());
        }
        if (type == 1) {
            map.put("Industry", Base64Utils.encode(BaseBean.getIndustry()));
            map.put("Capital", String.valueOf(BaseBean.getCapital()));
            map.put("IsProfit", BaseBean.getIsProfit());
            map.put("Asset", BaseBean.getAsset());
            map.put("RegDate", BaseBean.getRegDate());
        }
        Log.d(TAG, "提交参数：" + map);
        loadingDialog.show();
        VolleyRequest.RequestPost(this, AppContext.ADDUSERINFO, TAG, map,
                new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        loadingDialog.hide();
                        Log.d(TAG, "Success:" + DESHelper.doWork(result, false));
                        try {
                            // The response body is decrypted before parsing. A body that is not
                            // valid JSON only prints a stack trace, and the user stays on this
                            // page.
                            JSONObject json_res = new JSONObject(DESHelper.doWork(result, false));
                            // MSG000 is the only code treated as success; any other Result value
                            // is passed to ToastUtils.Show.
                            if (TextUtils.equals(json_res.getString("Result"), "MSG000")) {
                                // Written to preferences and to BaseBean so that the saved state
                                // and the in-memory state agree before MainActivity starts.
                                PreferencesUtils.putSharePre(PublicNullActivity.this, "User_Role", 1);
                                PreferencesUtils.putSharePre(PublicNullActivity.this, "UserType", type);
                                BaseBean.setUserRole(1);
                                BaseBean.setUserType(type);
                                startActivity(new Intent(PublicNullActivity.this, MainActivity.class));
                                finish();
                            } else {
                                ToastUtils.Show(PublicNullActivity.this, json_res.getString("Result"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        loadingDialog.hide();
                        Log.d(TAG, "Error:" + error);
                        Toast.makeText(PublicNullActivity.this, "服务器繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
