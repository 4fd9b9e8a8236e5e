/*
 * Inflates a fixed layout as this fragment's screen. Its data and listener hooks are empty, so the
 * screen shows only static content.
 */
package cn.ralvovel.org.fragment;

import android.view.LayoutInflater;
import android.view.View;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.BaseFragment;

public class ApproveUsFragment  extends BaseFragment{
    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_approve_us,null);

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }
}
