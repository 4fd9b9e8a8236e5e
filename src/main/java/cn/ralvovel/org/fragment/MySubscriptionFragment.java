/*
 * Builds the subscription page from two child fragments, one for the money range and one for the
 * cooperation type, and sends the chosen conditions when the host's header button calls submit.
 * submit posts two events so the children write their selections into the static UserMessageBean.
 * It then reads those statics, together with the user id, into a request and posts it. On the
 * success code it shows a toast and closes the host activity; other codes are shown as toasts.
 */
package cn.ralvovel.org.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.AppContext;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.bean.UserMessageBean;
import cn.ralvovel.org.utils.DESHelper;
import cn.ralvovel.org.utils.ToastUtils;
import cn.ralvovel.org.utils.VolleyInterface;
import cn.ralvovel.org.utils.VolleyRequest;

import com.android.volley.VolleyError;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订阅：资金范围和合作方式，由头部的提交按钮调用submit
 */
public class MySubscriptionFragment extends BaseFragment {
    private static String TAG = "MySubscriptionFragment";

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_my_subscription, null);
    }

    @Override
    public void initData() {
        // The children go in the child fragment manager so they live and die with this page. This
        // runs in onActivityCreated, after both containers exist.
        getChildFragmentManager().beginTransaction()
                .add(R.id.my_subscription_money, new UserMessageMoneyFragment())
                .add(R.id.my_subscription_way, new UserMessageWayFragment())
                .commit();
    }

    @Override
    protected void initListener() {

    }

    public void submit() {
        //先让两个子页面把选择写入UserMessageBean：3为资金范围，4为合作方式
        EventBus.getDefault().post(new UserMessageBean(3));
        // The map below is read right after these posts, so subscribers must have updated
        // UserMessageBean by the time post returns.
        EventBus.getDefault().post(new UserMessageBean(4));
        HashMap<String, String> map = new HashMap<>();
        map.put("ID", BaseBean.getID());
        // Region and industry are not refreshed by the events above; whatever UserMessageBean
        // already holds for them is sent.
        map.put("ProjectRegionID", UserMessageBean.getProjectRegionID());
        map.put("ProjectIndustry", UserMessageBean.getProjectIndustry());
        map.put("StartAmount", UserMessageBean.getStartAmount());
        map.put("EndAmount", UserMessageBean.getEndAmount());
        map.put("ProjectCooperation", UserMessageBean.getProjectCooperation());
        Log.d(TAG, "提交参数：" + map);
        VolleyRequest.RequestPost(getActivity(), AppContext.SUBSCRIPTION, TAG, map,
                new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        Log.d(TAG, "Success:" + DESHelper.doWork(result, false));
                        try {
                            JSONObject json_res = new JSONObject(DESHelper.doWork(result, false));
                            // MSG000 is the only success code; any other Result value is passed to
                            // ToastUtils.Show.
                            if (TextUtils.equals(json_res.getString("Result"), "MSG000")) {
                                Toast.makeText(getActivity(), "订阅成功", Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            } else {
                                ToastUtils.Show(getActivity(), json_res.getString("Result"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        Log.d(TAG, "Error:" + error);
                        Toast.makeText(getActivity(), "服务器繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
