/*
 * Sends a registration form for the exhibition held in ProjectBeanStatic to the server. The form
 * views are bound in onCreateView, and initData fills the title from ProjectBeanStatic. A click on
 * the register button runs initParm, which reads and trims the fields, builds the request map and
 * hands it to initSubmit once the phone passes OtherUtils.isMobileNO. The decoded JSON response
 * either closes the hosting activity or shows the returned result code. Requests still pending
 * under TAG are cancelled when the view is destroyed.
 */
package cn.ralvovel.org.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.AppContext;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.app.MyApplication;
import cn.ralvovel.org.bean.ProjectBeanStatic;
import cn.ralvovel.org.utils.Base64Utils;
import cn.ralvovel.org.utils.DESHelper;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.utils.Progressbar_Dialog;
import cn.ralvovel.org.utils.ToastUtils;
import cn.ralvovel.org.utils.VolleyInterface;
import cn.ralvovel.org.utils.VolleyRequest;

import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ExhibitionRegisterFragment extends BaseFragment {
    /**
     * Serves both as the log tag and as the request tag that onDestroyView cancels.
     */
    private static String TAG = "Tom,ExhibitionRegisterFragment";
    /**
     * Hold the last values read from the form; initParm overwrites them on every click.
     */
    String phone = "";
    String number = "";
    String company = "";
    String positionOfPerson = "";
    String name = "";
    @Bind(R.id.edit_ex_regester_name)
    EditText editExRegesterName;
    @Bind(R.id.edit_ex_regester_phone)
    EditText editExRegesterPhone;
    @Bind(R.id.edit_ex_regester_number)
    EditText editExRegesterNumber;
    @Bind(R.id.edit_ex_regester_company)
    EditText editExRegesterCompany;
    @Bind(R.id.edit_ex_regester_position)
    EditText editExRegesterPosition;
    @Bind(R.id.btn_ex_resgister)
    Button btnExResgister;
    @Bind(R.id.edit_ex_regester_title)
    TextView editExRegesterTitle;
    private Dialog loadingDialog;

    @Override
    public View initView(LayoutInflater inflater) {
        // The loading dialog is created here, so it exists before any click can reach initSubmit,
        // which shows it.
        loadingDialog = Progressbar_Dialog.createLoadingDialog(getActivity());
        return inflater.inflate(R.layout.fragment_exhibition_register, null);
    }

    @Override
    public void initData() {
        editExRegesterTitle.setText(ProjectBeanStatic
                .getTittle());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view returned by the superclass, so it has to follow
        // super.onCreateView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Drops requests still queued under TAG so their callbacks do not run against views that
        // unbind has just cleared.
        MyApplication.getHttpQueues().cancelAll(TAG);
    }

    @OnClick(R.id.btn_ex_resgister)
    public void onClick() {
        initParm();
    }

    private void initParm() {
        name = editExRegesterName.getText().toString().trim();
        phone = editExRegesterPhone.getText().toString().trim();
        number = editExRegesterNumber.getText().toString().trim();
        company = editExRegesterCompany.getText().toString().trim();
        positionOfPerson = editExRegesterPosition.getText().toString().trim();
        // Name, company and position go through Base64Utils.encode, while phone and head count are
        // sent as typed; ConventionID comes from the exhibition stored in ProjectBeanStatic.
        HashMap<String, String> map = new HashMap<>();
        map.put("ConventionID", ProjectBeanStatic.getID());
        map.put("Name", Base64Utils.encode(name));
        map.put("Phone", phone);
        map.put("Persons", number);
        map.put("Company", Base64Utils.encode(company));
        map.put("Position", Base64Utils.encode(positionOfPerson));
        // Only the phone is checked; an empty name, count, company or position is still submitted.
        if (OtherUtils.isMobileNO(phone)) {
            initSubmit(map);
        } else {
            Toast.makeText(getActivity(), "手机号格式输入有误", Toast.LENGTH_SHORT).show();
        }
    }

    private void initSubmit(HashMap<String, String> map) {
        loadingDialog.show();
        VolleyRequest.RequestPost(getActivity(), AppContext.EX_REGISTER, TAG, map, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                // The response must pass through DESHelper.doWork(result, false) before it can be
                // parsed as JSON; this line and the next each run that step.
                Log.d(TAG, "Success:" + DESHelper.doWork(result, false));
                String data = DESHelper.doWork(result, false);
                String code;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    code = jsonObject.optString("Result");
                    // A Result of MSG000 is the only success case, which hides the dialog and
                    // finishes the hosting activity; any other code is shown to the user as is.
                    if (TextUtils.equals(code, "MSG000")) {
                        loadingDialog.hide();
                        Toast.makeText(getActivity(), "提交完成", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    } else {
                        loadingDialog.hide();
                        ToastUtils.Show(getActivity(), code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.hide();
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Log.e(TAG, "Error:" + error);
                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                loadingDialog.hide();
            }
        });
    }
}
