package cn.ralvovel.org.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.bean.UserMessageBean;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.widget.SeekBarPressure;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 人员基本资料设置-习惯参与资金数量标准
 */
public class UserMessageMoneyFragment extends BaseFragment {
    @Bind(R.id.user_message_money_seekbar)
    SeekBarPressure mSeekbar;
    @Bind(R.id.user_message_money_minmoney)
    TextView mMinmoney;
    @Bind(R.id.user_message_money_maxmoney)
    TextView mMaxmoney;
    /**
     * These hold the amounts to save: the stored ones from initData until the slider reports a
     * change. The tag-3 event copies them as they are.
     */
    private String mStarMoney = "";
    private String mEndMoney = "";

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_user_message_money, null);
    }

    @Override
    public void initData() {
        mStarMoney = UserMessageBean.getStartAmount();
        mEndMoney = UserMessageBean.getEndAmount();
        // Both stored amounts must be numeric strings. The end amount must also parse as a whole
        // number, or Integer.valueOf throws.
        double starMoney = Double.parseDouble(UserMessageBean.getStartAmount()) / 10000;
        double endMoney;
        // An end amount of 9999 means no upper limit. It maps to 101, which puts the high thumb at
        // 100; other amounts sit at endMoney*2-1, as the low thumb does.
        if (Integer.valueOf(UserMessageBean.getEndAmount())==9999){
            endMoney = 101;
        }else {
            endMoney = Double.parseDouble(UserMessageBean.getEndAmount()) / 10000;
        }
        // The low thumb sits at starMoney*2-1, with 0.5 mapped to 0.5 (the slider shows and saves
        // 0.5 between 0 and 1). A start amount of 20000 gives 2, so the thumb sits at 3.
        mSeekbar.setProgressLow(starMoney==0.5?0.5:starMoney*2-1);
        mSeekbar.setProgressHigh(endMoney==101?100:endMoney*2-1);
        mMinmoney.setText(OtherUtils.subZeroAndDot(String.valueOf(starMoney)));
        if (endMoney==101){
            mMaxmoney.setText("不限");
        }else {
            mMaxmoney.setText(OtherUtils.subZeroAndDot(String.valueOf(endMoney)));
        }
    }

    @Override
    protected void initListener() {
        mSeekbar.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh) {
                int mminoney, maxmoney;
                // A position below 1 counts as zero steps; otherwise the position plus one is the
                // step count. Position 3 gives 4 steps, saved as 20000 and shown as 2.
                if ((int) progressLow == 0) {
                    mminoney = 0;
                } else {
                    mminoney = (int) (progressLow + 1);
                }
                maxmoney = (int) progressHigh + 1;
                mStarMoney = String.valueOf(mminoney*5000);
                // A position strictly between 0 and 1 is shown as 0.5 and saved as 5000.
                if (progressLow>0&&progressLow<1){
                    mStarMoney = String.valueOf(5000);
                    mMinmoney.setText(String.valueOf(0.5));
                }else {
                    mMinmoney.setText(OtherUtils.subZeroAndDot(String.valueOf(mminoney * 0.5)));
                }
                // At 100 or beyond, the end is saved as 9999 and shown as 不限, the same value
                // initData treats as no limit.
                if (progressHigh<100) {
                    mEndMoney = String.valueOf(maxmoney*5000);
                    mMaxmoney.setText(OtherUtils.subZeroAndDot(String.valueOf(maxmoney * 0.5)));
                }else {
                    mEndMoney = String.valueOf(9999);
                    mMaxmoney.setText("不限");
                }
            }

            @Override
            public void onProgressAfter() {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // This is paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Every UserMessageBean post reaches this, but only tag 3 copies the slider values back.
     */
    @Subscribe
    public void onEventMainThread(UserMessageBean data) {
        if (UserMessageBean.getTag() == 3) {
            UserMessageBean.setStartAmount(mStarMoney);
            UserMessageBean.setEndAmount(mEndMoney);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
