/*
 * Shows HTML held in ProjectBeanStatic inside a WebView. initView inflates the layout and keeps
 * the WebView, and initData then loads the stored content into it, so initData relies on initView
 * having run first.
 */
package cn.ralvovel.org.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.bean.ProjectBeanStatic;

/**
 * 详情页：显示ProjectBeanStatic中的网页内容
 */
public class WebViewFragment extends BaseFragment {
    WebView mWebView;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_web_view, null);
        mWebView = (WebView) view.findViewById(R.id.web_view_content);
        return view;
    }

    @Override
    public void initData() {
        // With a null base URL, relative links and images inside the HTML have no page address to
        // resolve against.
        mWebView.loadDataWithBaseURL(null, ProjectBeanStatic.getInfoContent(), "text/html", "utf-8", null);
    }

    @Override
    protected void initListener() {

    }
}
