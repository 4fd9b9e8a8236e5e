/*
 * Splits fragment setup into three subclass hooks. initView builds the view in onCreateView;
 * initData and initListener then run in onActivityCreated, once the view exists.
 */
package cn.ralvovel.org.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：子类提供布局、数据和监听
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is not passed on, so subclasses inflate without a parent.
        return initView(inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 子类在onCreateView中绑定控件之后才初始化数据和监听
        initData();
        initListener();
    }

    /**
     * 初始化布局
     */
    public abstract View initView(LayoutInflater inflater);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听
     */
    protected abstract void initListener();
}
