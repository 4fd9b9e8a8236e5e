/*
 * Validates a phone number and a password typed twice, then posts the account and the MD5 of the
 * password to url. initView inflates layout, keeps the three inputs and routes the submit button
 * to onClick, which checks the fields in order and calls submit only when every check passes. On a
 * success Result the saved password hash is refreshed if the phone matches the stored one, and the
 * activity closes.
 */
package cn.ralvovel.org.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.AppContext;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.utils.DESHelper;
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

/**
 * 忘记密码与修改密码：手机号、新密码、确认密码；注册页沿用本表单，只换布局、接口和提示
 */
public class ForgetPwdFragment extends BaseFragment implements View.OnClickListener {
    private static String TAG = "ForgetPwdFragment";
    EditText mPhone;
    EditText mPwd;
    EditText mPwdAgain;
    private Dialog loadingDialog;
    /**
     * layout is read in initView, url in submit and doneMessage on success, so a form that reuses
     * this class must set them before initView runs.
     */
    int layout = R.layout.fragment_forget_pwd;
    String url = AppContext.UPDATAORFORGETPWD;
    String doneMessage = "密码修改成功";

    @Override
    public View initView(LayoutInflater inflater) {
        loadingDialog = Progressbar_Dialog.createLoadingDialog(getActivity());
        View view = inflater.inflate(layout, null);
        mPhone = (EditText) view.findViewById(R.id.pwd_form_phone);
        mPwd = (EditText) view.findViewById(R.id.pwd_form_pwd);
        mPwdAgain = (EditText) view.findViewById(R.id.pwd_form_again);
        view.findViewById(R.id.pwd_form_submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {
        /*字段检验*/
        String phone = mPhone.getText().toString();
        // Neither value is trimmed, so leading or trailing spaces become part of the account and
        // of the hashed password.
        String pwd = mPwd.getText().toString();
        View focusView = null;
        // Checks stop at the first failure (empty phone, bad phone format, empty password, then
        // mismatch), so only one field shows an error and takes focus.
        if (TextUtils.isEmpty(phone)) {
            mPhone.setError("手机号码不能为空");
            focusView = mPhone;
        } else if (!OtherUtils.isMobileNO(phone)) {
            mPhone.setError("手机格式不正确");
            focusView = mPhone;
        } else if (TextUtils.isEmpty(pwd)) {
            mPwd.setError("密码不能为空");
            focusView = mPwd;
        } else if (!pwd.equals(mPwdAgain.getText().toString())) {
            mPwdAgain.setError("两次密码不一致");
            focusView = mPwdAgain;
        }
        if (focusView != null) {
            focusView.requestFocus();
        } else {
            submit(phone, pwd);
        }
    }

    private void submit(String phone, String pwd) {
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("UserAccount", phone);
        // Only the MD5 of the password is sent, and the same hash is what gets stored locally
        // below.
        map.put("UserPassword", OtherUtils.md5(pwd));
        VolleyRequest.RequestPost(getActivity(), url, TAG, map,
                new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        // The dialog is hidden before parsing, so a JSONException leaves it closed
                        // with only a stack trace and no message.
                        loadingDialog.hide();
                        Log.d(TAG, "Success:" + DESHelper.doWork(result, false));
                        try {
                            JSONObject json_res = new JSONObject(DESHelper.doWork(result, false));
                            if (TextUtils.equals(json_res.getString("Result"), "MSG000")) {
                                Toast.makeText(getActivity(), doneMessage, Toast.LENGTH_SHORT).show();
                                // The saved User_Pwd is replaced only when the changed account is
                                // the one stored as User_Phone, which keeps the local hash
                                // matching the new password.
                                if (TextUtils.equals(phone, PreferencesUtils.getSharePreStr(getActivity(), "User_Phone"))) {
                                    PreferencesUtils.putSharePre(getActivity(), "User_Pwd", OtherUtils.md5(pwd));
                                }
                                //返回上一页
                                getActivity().finish();
                            } else {
                                // Any Result other than MSG000 is shown through ToastUtils.Show,
                                // and the page stays open for another try.
                                ToastUtils.Show(getActivity(), json_res.getString("Result"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        loadingDialog.hide();
                        Log.d(TAG, "Error:" + error);
                        Toast.makeText(getActivity(), "服务器繁忙，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
