/*
 * Shows one project's details in a fragment and lets the user phone the project's contact, reading
 * all values from static getters on ProjectDetail. initView inflates the layout, onCreateView
 * binds the view fields through ButterKnife, initData fills the text views, and onDestroyView
 * unbinds them. The contact button is labelled with the contact name and phone. It opens a
 * confirmation dialog, and that dialog starts a call to the same number.
 */
package cn.ralvovel.org.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.bean.ProjectDetail;
import cn.ralvovel.org.utils.IntChangeString;
import cn.ralvovel.org.utils.OtherUtils;

/**
 * 项目详情
 */
public class ProjectDetailFragment extends BaseFragment {

    /**
     * Each bound field is set in onCreateView and nulled in onDestroyView, so it may only be used
     * while the view exists.
     */
    @Bind(R.id.fragment_project_detail_project_name)
    TextView mProjectName;
    @Bind(R.id.fragment_project_detail_job)
    TextView mJob;
    @Bind(R.id.fragment_project_detail_address)
    TextView mAddress;
    @Bind(R.id.fragment_project_detail_way)
    TextView mWay;
    @Bind(R.id.fragment_project_detail_money)
    TextView mMoney;
    @Bind(R.id.fragment_project_detail_want_money)
    TextView mWantMoney;
    @Bind(R.id.fragment_project_detail_schedule)
    TextView mSchedule;
    @Bind(R.id.fragment_project_detail_project_information)
    TextView mInformation;
    @Bind(R.id.fragment_project_detail_project_environment)
    TextView mEnvironment;
    @Bind(R.id.fragment_project_detail_project_roi)
    TextView mRoi;
    @Bind(R.id.fragment_project_detail_btn)
    Button mBtn;
    @Bind(R.id.fragment_project_detail_company_name)
    TextView mCompanyName;
    @Bind(R.id.fragment_project_detail_job_name)
    TextView mJobName;

    @Override
    public View initView(LayoutInflater inflater) {
        // The layout is inflated with a null parent, so its root's layout parameters are not
        // resolved against any container here.
        return inflater.inflate(R.layout.fragment_project_detail, null);
    }

    @Override
    public void initData() {
        mProjectName.setText(ProjectDetail.getProjectName());
        mCompanyName.setText("项目单位：" + ProjectDetail.getCompanyName());
        // Only the label changes with the role: role 1 gets 所属行业 and every other role gets 投资行业.
        // The industry names filled in below are the same for all roles.
        if (BaseBean.getUserRole() == 1) {
            mJobName.setText("所属行业：");
        } else {
            mJobName.setText("投资行业：");
        }
        // Industry is a comma-separated list of integer codes, or 暂无 (what ProjectDetail gives for a
        // blank one). Each code is converted to a name.
        String[] split = "暂无".equals(ProjectDetail.getIndustry())
                ? new String[0] : OtherUtils.split(ProjectDetail.getIndustry(), ",");
        String jobs = "";
        // Integer.valueOf throws NumberFormatException for a code that is not a plain integer,
        // such as " 7" with a space after the comma, and that stops the rest of initData. Example:
        // "3,7" builds name(3)、name(7)、.
        for (int i = 0; i < split.length; i++) {
            jobs += IntChangeString.ChangeIndustry(Integer.valueOf(split[i])) + "、";
        }
        // Drops the trailing "、" added after the last name. With no names it shows 暂无, as the list does.
        mJob.setText(jobs.isEmpty() ? "暂无" : jobs.substring(0, jobs.length() - 1));
        mAddress.setText("项目地点：" + ProjectDetail.getRegionName());
        mWay.setText("合作方式：" + ProjectDetail.getCooperation());
        // Amounts are shown in 亿元, after OtherUtils.subZeroAndDot reworks the number's string
        // form.
        mMoney.setText(OtherUtils.subZeroAndDot(String.valueOf(ProjectDetail.getProjectAmount())) + "亿元");
        mWantMoney.setText(OtherUtils.subZeroAndDot(String.valueOf(ProjectDetail.getAttractInvestmentAmount())) + "亿元");
        mSchedule.setText("项目进度：" + ProjectDetail.getProjectSchedule());
        mInformation.setText(ProjectDetail.getProjectInformation());
        mEnvironment.setText(ProjectDetail.getEnvironment());
        mRoi.setText(ProjectDetail.getROI());
        // onClick reads getPhone again rather than parsing this label, so the label's format can
        // change freely.
        mBtn.setText(ProjectDetail.getLinkMan() + " " + ProjectDetail.getPhone());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view. ButterKnife.bind then fills the @Bind fields from it and
        // attaches the button listener.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs after super and clears the view fields, so the fragment holds no views
        // that were torn down.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.fragment_project_detail_btn)
    public void onClick() {
        // A custom TextView replaces the standard dialog title so it can be centred, 150 px tall
        // and 18 sp.
        TextView title = new TextView(getActivity());
        title.setHeight(150);
        title.setText("呼叫：" + ProjectDetail.getPhone());
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // With setCancelable(false), back presses and outside taps do not close the dialog; only
        // its two buttons do.
        builder.setCustomTitle(title).setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // ACTION_CALL dials at once, without showing the dialer, and needs the
                        // CALL_PHONE permission. A SecurityException or a missing handler is
                        // caught and only printed, so the user sees no message.
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + ProjectDetail.getPhone()));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }
}
