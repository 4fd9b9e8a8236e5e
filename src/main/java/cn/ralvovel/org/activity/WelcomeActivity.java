/*
 * Acts as the splash screen that decides whether the app opens the main screen or the login
 * screen. initData checks for a stored User_ID. If there is none, it goes to login after the
 * splash delay. If there is one, getUserInfor posts the saved phone and password to
 * AppContext.LOGIN. A success result copies the profile into static BaseBean and UserMessageBean
 * fields and into preferences, then opens MainActivity. Every other outcome leads to
 * LoginActivity. All navigation goes through mHandler messages, so onDestroy can drop pending
 * jumps and cancel the tagged request.
 */
package cn.ralvovel.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.ralvovel.org.app.AppContext;
import cn.ralvovel.org.app.MyApplication;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.bean.UserMessageBean;
import cn.ralvovel.org.utils.DESHelper;
import cn.ralvovel.org.utils.MyActivityManager;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.utils.ToastUtils;
import cn.ralvovel.org.utils.VolleyInterface;
import cn.ralvovel.org.utils.VolleyRequest;
import cn.ralvovel.org.widget.PreferencesUtils;

import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//欢迎界面
public class WelcomeActivity extends AppCompatActivity {
    /**
     * Holds the stored User_ID read in initData; it stays null until then.
     */
    String isLogin=null;
    /**
     * Serves as both the log tag and the Volley request tag, so onDestroy's cancelAll(TAG) only
     * reaches requests sent with this same value.
     */
    private static String TAG="Alex,WelcomeActivity";

    /**
     * The wait before opening the login screen, used both for a first launch and for every failed
     * auto-login.
     */
    private static final long SPLASH_DELAY_MILLIS = 1500;

    /**
     * The message codes mHandler switches on; GO_HOME opens MainActivity and GO_LOGIN opens
     * LoginActivity.
     */
    private static final int GO_HOME = 1000;
    private static final int GO_LOGIN = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().addActivity(this);

        // The decision is made straight away in onCreate, so a network request may already be in
        // flight before the activity is visible.
        initData();

    }

    private void initData(){
        //判断数据里面是否有数据，判断是否登录过
        isLogin=PreferencesUtils.getSharePreStr(this,"User_ID");
        // A non-blank ID takes the network path, which adds no splash delay of its own and waits
        // only for the server reply.
        if(!OtherUtils.isBlank(isLogin)){
            //直接从服务器获取个人信息，包括相个人信息和个人机构信息
            getUserInfor();
        }else {
            // No saved user, so the login screen opens after 1500 ms.
            mHandler.sendEmptyMessageDelayed(GO_LOGIN, SPLASH_DELAY_MILLIS);
        }
    }

    /**
     * The no-argument Handler binds to the thread creating the activity, which is the main thread,
     * so goHome and goLogin run on the UI thread; unknown message codes are ignored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_LOGIN:
                    goLogin();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Re-logs in with the saved credentials instead of trusting the cached ID, so the profile in
     * memory is rebuilt from the server on every launch.
     */
    private void getUserInfor(){
        HashMap<String,String> map=new HashMap<>();
        // Both values come from preferences written by earlier logins; whatever getSharePreStr
        // returns for a missing key is sent as is.
        map.put("UserAccount", PreferencesUtils.getSharePreStr(WelcomeActivity.this, "User_Phone"));
        map.put("UserPassword", PreferencesUtils.getSharePreStr(WelcomeActivity.this, "User_Pwd"));
        // The request carries TAG so that onDestroy can cancel it.
        VolleyRequest.RequestPost(this, AppContext.LOGIN, TAG, map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                // The response is run through DESHelper.doWork(result, false) before use; it is
                // done once for this log and again for parsing.
                Log.d(TAG, "Success:" + DESHelper.doWork(result, false));
                try {
                    // getString("Result") throws JSONException when the key is missing, which
                    // sends the user to login. The optString and optInt calls return "" and 0 for
                    // absent fields, so a partial profile still counts as success.
                    JSONObject json_res = new JSONObject(DESHelper.doWork(result, false));
                    String result_str = json_res.getString("Result");
                    // Only the exact code "MSG000" counts as success; any other code is shown to
                    // the user and leads to login.
                    if (TextUtils.equals(result_str, "MSG000")) {
                        //设置用户id
                        BaseBean.setID(json_res.optString("ID"));
                        //设置角色
                        BaseBean.setUserRole(json_res.optInt("UserRole"));
                        // The role is kept both in memory and in preferences; the same value is
                        // written again further down.
                        PreferencesUtils.putSharePre(WelcomeActivity.this, "User_Role", json_res.optInt("UserRole"));
                        //设置用户账号（电话）
                        BaseBean.setUserAccount(json_res.optString("UserAccount"));
                        // The account returned by the server overwrites the stored User_Phone, so
                        // the next auto-login uses the server's value.
                        PreferencesUtils.putSharePre(WelcomeActivity.this, "User_Phone", BaseBean.getUserAccount());
                        //设置用户类型
                        PreferencesUtils.putSharePre(WelcomeActivity.this, "UserType", json_res.optInt("UserType"));
                        //设置电话号码
                        BaseBean.setUserPhone(BaseBean.getUserAccount());
                        //联系人
                        BaseBean.setLinkman(json_res.optString("Linkman"));
                        //昵称
                        BaseBean.setNickName(json_res.optString("NickName"));
                        //头像
                        BaseBean.setUserIcon(json_res.optString("UserIcon"));
                        //性别
                        BaseBean.setSex(json_res.optInt("Sex"));
                        //QQ
                        BaseBean.setQQ(json_res.optString("QQ"));
                        //Email
                        BaseBean.setEmail(json_res.optString("Email"));
                        //UserRegionID
                        BaseBean.setUserRegionID(json_res.optString("UserRegionID"));
                        //UserRegionName
                        BaseBean.setUserRegionName(json_res.optString("UserRegionName"));
                        //UserAddress
                        BaseBean.setUserAddress(json_res.optString("UserAddress"));
                        //UserIcon
                        BaseBean.setUserIcon(json_res.optString("UserIcon"));
                        // Writes User_Role a second time with the same optInt value, so the result
                        // is unchanged.
                        PreferencesUtils.putSharePre(WelcomeActivity.this, "User_Role", json_res.optInt("UserRole"));
                        //发布时的省市区的收集
                        //发布时区域
                        UserMessageBean.setProjectRegionID(json_res.optString("ProjectRegionID"));
                        //发布时行业
                        UserMessageBean.setProjectIndustry(json_res.optString("ProjectIndustry"));
                        //发布时规模
                        UserMessageBean.setStartAmount(json_res.optString("StartAmount"));
                        // The start and end amounts are kept as raw strings, with no numeric
                        // check.
                        UserMessageBean.setEndAmount(json_res.optString("EndAmount"));
                        //发布时的合作方式
                        UserMessageBean.setProjectCooperation(json_res.optString("ProjectCooperation"));
                        //职位
                        BaseBean.setDuties(json_res.optString("Duties"));
                        //部门
                        BaseBean.setDepartment(json_res.optString("Department"));
                        //电话
                        BaseBean.setTel(json_res.optString("Tel"));
                        //公司名字
                        BaseBean.setCompanyName(json_res.optString("CompanyName"));
                        //投资收件邮箱
                        BaseBean.setReceipts(json_res.optString("Receipts"));
                        //地区名字
                        BaseBean.setRegionName(json_res.optString("RegionName"));
                        //公司详细地址
                        BaseBean.setAddress(json_res.optString("Address"));
                        //公司所在地区
                        BaseBean.setRegionID(json_res.optString("RegionID"));
                        //公司简介
                        BaseBean.setCompanyProfile(json_res.optString("CompanyProfile"));
                        //产业
                        BaseBean.setIndustry(json_res.optString("Industry"));
                        //注册资本
                        BaseBean.setCapital(json_res.optInt("Capital"));
                        //是否已上市
                        BaseBean.setIsProfit(json_res.optString("IsProfit"));
                        //总资产
                        BaseBean.setAsset(json_res.optString("Asset"));
                        //注册日期
                        BaseBean.setRegDate(json_res.optString("RegDate"));
                        //统一社会信用代码证
                        BaseBean.setIicenceCode(json_res.optString("IicenceCode"));
                        //主管部门
                        BaseBean.setAdminister(json_res.optString("Administer"));
                        //机构类型
                        BaseBean.setEnterpriseType(json_res.optInt("EnterpriseType"));
                        // A short 200 ms delay on success, since the server round trip already
                        // took time.
                        mHandler.sendEmptyMessageDelayed(GO_HOME, 200);
                    } else {
                        // The toast shows the server's Result code itself, for example a code
                        // other than MSG000, rather than a readable message.
                        ToastUtils.Show(WelcomeActivity.this, json_res.getString("Result"));
                        mHandler.sendEmptyMessageDelayed(GO_LOGIN, SPLASH_DELAY_MILLIS);
                    }
                } catch (JSONException e) {
                    // A malformed or undecodable reply is treated like a rejected login.
                    e.printStackTrace();
                    Log.d(TAG, "ERROR:" + e.getMessage());
                    mHandler.sendEmptyMessageDelayed(GO_LOGIN, SPLASH_DELAY_MILLIS);
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                // Network or server errors also fall back to the login screen after the splash
                // delay.
                Log.d(TAG, "Error:" + error);
                Toast.makeText(WelcomeActivity.this, "网络繁忙，请重新登录", Toast.LENGTH_LONG).show();
                mHandler.sendEmptyMessageDelayed(GO_LOGIN, SPLASH_DELAY_MILLIS);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing all messages stops a queued GO_HOME or GO_LOGIN from starting a screen after
        // this one is destroyed.
        super.onDestroy();
        //离开后不再跳转
        mHandler.removeCallbacksAndMessages(null);
        // Cancelling the tagged request keeps its callbacks from posting new messages after the
        // handler was cleared.
        MyApplication.getHttpQueues().cancelAll(TAG);
    }

    /**
     * finish() removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The same finish() rule applies here, so Back from LoginActivity leaves rather than
     * re-running the splash.
     */
    private void goLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

}
