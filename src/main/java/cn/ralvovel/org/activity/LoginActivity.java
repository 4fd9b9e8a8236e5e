/*
 * Login screen: it fills in the last saved phone number, checks the phone and password fields on
 * tap, then posts the account and an MD5 hash of the password to the login endpoint. The reply is
 * decrypted with DESHelper and parsed as JSON. On result "MSG000" the user's identity goes into
 * shared preferences and into static BaseBean and UserMessageBean fields, and the user is routed
 * by role. Any other result is shown as a toast. The register and forget buttons open
 * PublicActiviry and differ only in the "Public_tag" extra they pass. A loading dialog is shown
 * before the request and hidden in both network callbacks.
 */
package cn.ralvovel.org.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.AppContext;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.bean.UserMessageBean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    /**
     * Serves as the log tag and is also passed to VolleyRequest as the request tag.
     */
    private static  String TAG = "Kai,LoginActivity";

    @Bind(R.id.login_user) EditText mPhone;
    @Bind(R.id.login_pwd) EditText mPwd;

    /**
     * Created in initData, shown in verifyData and hidden in both request callbacks, so it must
     * exist before the first click reaches verifyData.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the shared activity list, which MainActivity's exit path closes through
        // MyActivityManager.exit.
        MyActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the bound ids can be found, and must precede initData,
        // which writes to mPhone.
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
       loadingDialog = Progressbar_Dialog.createLoadingDialog(this);
        // Reads the number saved by a previous successful login, so the field stays empty on a
        // first run or when the stored value is blank.
        if(!OtherUtils.isBlank(PreferencesUtils.getSharePreStr(this,"User_Phone"))){
            mPhone.setText(PreferencesUtils.getSharePreStr(this,"User_Phone"));
        }
    }

    @OnClick({R.id.login_login, R.id.login_register, R.id.login_forget})
    public void onClick(View view) {
        // All three ids reach this method through the generated binder's debounced listeners.
        switch (view.getId()) {
            case R.id.login_login:
                verifyData();
                break;
            case R.id.login_register:
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, PublicActiviry.class);
                intent.putExtra("Public_tag", "Register");
                startActivity(intent);
                Log.e(TAG, "onRegister");
                break;
            case R.id.login_forget:
                Intent intent_forget = new Intent();
                intent_forget.setClass(LoginActivity.this, PublicActiviry.class);
                intent_forget.putExtra("Public_tag", "ForgetWord");
                startActivity(intent_forget);
                Log.e(TAG, "onForget");
                break;
        }
    }

    /**
     * Reports only the first failing check, in this order: empty phone, then bad phone format,
     * then empty password. For example, an empty phone marks only the phone field, and the
     * password is not checked.
     */
    private void verifyData() {
        /*字段检验*/
        String phone = mPhone.getText().toString();
        String pwd = mPwd.getText().toString();
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(phone)) {
            mPhone.setError("手机号码不能为空");
            focusView = mPhone;
            cancel = true;
        }else if (!OtherUtils.isMobileNO(phone)) {
            mPhone.setError("手机格式不正确");
            focusView = mPhone;
            cancel = true;
        }else if (TextUtils.isEmpty(pwd)) {
            mPwd.setError("密码不能为空");
            focusView = mPwd;
            cancel = true;
        }
        // focusView is set whenever cancel is true, so requestFocus cannot run on null here.
        if (cancel) {
            focusView.requestFocus();
        } else {
            loadingDialog.show();//开启刷新场景UI
            // The request is sent only after the dialog is visible, so both callbacks have a
            // dialog to hide.
            getData(phone,pwd);
        }
    }

    /**
     * phone and pwd are final because the anonymous callback uses them after this method has
     * returned.
     */
    public void getData(final String phone, final String pwd){
        /*实现网络请求获取登录后的数据**/
        HashMap<String, String> map = new HashMap<>();
        map.put("UserAccount", phone);
        // The password is sent as its MD5 hash, and the same hash is stored as User_Pwd on
        // success.
        map.put("UserPassword", OtherUtils.md5(pwd));
        VolleyRequest.RequestPost(LoginActivity.this, AppContext.LOGIN, TAG, map,
                new VolleyInterface(LoginActivity.this, VolleyInterface.mListener,
                        VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        // The dialog is hidden before parsing, so it also closes when the reply
                        // fails to parse.
                        loadingDialog.hide();//关闭刷新场景UI
                        Log.d(TAG, "Success:" + DESHelper.doWork(result, false));
                        try {
                           // The reply is decrypted a second time here, separately from the log
                           // line above.
                           JSONObject json_res = new JSONObject(DESHelper.doWork(result, false));
                            // getString throws JSONException when "Result" is absent. That lands
                            // in the catch below, which prints the trace and shows the user
                            // nothing.
                            if(TextUtils.equals(json_res.getString("Result"),"MSG000")){
                                /*保存id，供后台调用数据*/
                                PreferencesUtils.putSharePre(LoginActivity.this,"User_ID",json_res.optString("ID"));
                                PreferencesUtils.putSharePre(LoginActivity.this,"User_Phone",phone);
                                PreferencesUtils.putSharePre(LoginActivity.this,"User_Pwd",OtherUtils.md5(pwd));
                                PreferencesUtils.putSharePre(LoginActivity.this,"User_Phone", phone);
                                // Stored as an int, and MainActivity reads it back with
                                // getSharePreInt to decide which publish page the add button
                                // opens.
                                PreferencesUtils.putSharePre(LoginActivity.this,"User_Role", json_res.optInt("UserRole"));
                                PreferencesUtils.putSharePre(LoginActivity.this,"UserType", json_res.optInt("UserType"));
                                //一系列赋值于baseBean
                                BaseBean.setID(json_res.optString("ID"));
                                BaseBean.setUserPhone(phone);
                                BaseBean.setUserRole(json_res.optInt("UserRole"));
                                BaseBean.setLinkman(json_res.optString("Linkman"));
                                BaseBean.setNickName(json_res.optString("NickName"));
                                BaseBean.setUserIcon(json_res.optString("UserIcon"));
                                BaseBean.setSex(json_res.optInt("Sex"));
                                BaseBean.setQQ(json_res.optString("QQ"));
                                BaseBean.setEmail(json_res.optString("Email"));
                                BaseBean.setUserRegionID(json_res.optString("UserRegionID"));
                                BaseBean.setUserRegionName(json_res.optString("UserRegionName"));
                                BaseBean.setUserAddress(json_res.optString("UserAddress"));
                                BaseBean.setDuties(json_res.optString("Duties"));

                                BaseBean.setDepartment(json_res.optString("Department"));
                                BaseBean.setTel(json_res.optString("Tel"));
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

                                UserMessageBean.setProjectRegionID(json_res.optString("ProjectRegionID"));
                                UserMessageBean.setProjectIndustry(json_res.optString("ProjectIndustry"));
                                UserMessageBean.setStartAmount(json_res.optString("StartAmount"));
                                UserMessageBean.setEndAmount(json_res.optString("EndAmount"));
                                UserMessageBean.setProjectCooperation(json_res.optString("ProjectCooperation"));
                                //以上为保存数据

                                //判断角色
                                Intent intent = new Intent();
                                // optInt also yields 0 when "UserRole" is missing, so such a reply
                                // goes to the role-choosing page instead of MainActivity.
                                if(json_res.optInt("UserRole")==0){
                                    intent.setClass(LoginActivity.this,PublicNullActivity.class);
                                    intent.putExtra("Public_null_tag","Chosese_Style");
                                } else{
                                    intent.setClass(LoginActivity.this, MainActivity.class);
                                }
                                LoginActivity.this.startActivity(intent);
                                // Finishing removes the login screen, so Back from the next screen
                                // does not return here.
                                LoginActivity.this.finish();
                            } else{
                                // Any result code other than "MSG000" is shown to the user exactly
                                // as the server sent it.
                                ToastUtils.Show(LoginActivity.this,json_res.getString("Result"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onMyError(VolleyError error) {
                        // Network failures only hide the dialog and show a generic busy message,
                        // and the typed input is kept for a retry.
                        loadingDialog.hide();//关闭刷新场景UI
                        Log.d(TAG, "Error:" + error);
                        Toast.makeText(LoginActivity.this, "服务器繁忙，请稍后再试", Toast.LENGTH_LONG).show();
                    }});
    }

}
