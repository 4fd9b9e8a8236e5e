package cn.ralvovel.org.fragment;

import android.view.LayoutInflater;
import android.view.View;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.BaseFragment;

public class ForgetPwdFragment extends BaseFragment{
    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_forget_pwd,null);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }
}
