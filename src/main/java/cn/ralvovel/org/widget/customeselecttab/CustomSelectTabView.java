/*
 * Builds a row of equal-width tab labels, each paired by index with a drop-down view, and shows
 * the chosen view in one shared PopupWindow below the row. setValue builds the labels and keeps
 * the view list. showPanel first closes any open panel, creates the popup and its FrameLayout host
 * on first use, swaps the chosen view into the host, sizes the popup, highlights the tab and drops
 * the popup down. onDismiss runs however the popup closes: outside touch, back key or onPressBack.
 * It resets the tab color and tells a CustomBaseAction view it is hidden. mOpenPosition links
 * showPanel to onDismiss.
 */
package cn.ralvovel.org.widget.customeselecttab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 列表上方的筛选标签栏：每个标签对应一个下拉面板，点标签在栏下方弹出它的面板，
 * 点面板外或按返回键收起，选中一项后由列表页调用 onPressBack 收起。
 */
public class CustomSelectTabView extends LinearLayout implements PopupWindow.OnDismissListener {
    /**
     * Label color of the tab whose panel is open; the other tabs use COLOR_NORMAL.
     */
    private static final int COLOR_OPEN = 0xFFFF6600;
    private static final int COLOR_NORMAL = 0xFF333333;

    private ArrayList<TextView> mTabs = new ArrayList<TextView>();
    private ArrayList<View> mViews = new ArrayList<View>();
    private PopupWindow mPopup;
    private FrameLayout mPanel;
    /**
     * Index of the tab whose panel is showing, or -1 when none is; written in showPanel and
     * cleared in onDismiss.
     */
    private int mOpenPosition = -1;

    public CustomSelectTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * texts 是各标签的文字，views 是同位置标签的下拉面板
     */
    public void setValue(ArrayList<String> texts, ArrayList<View> views) {
        removeAllViews();
        mTabs.clear();
        // The list is kept by reference and must line up with texts by index: showPanel reads the
        // view at the tapped tab's index.
        mViews = views;
        // 12dp of vertical padding in pixels, e.g. 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < texts.size(); i++) {
            // Final copy so each listener captures its own tab's index rather than the loop
            // variable.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(15);
            tab.setTextColor(COLOR_NORMAL);
            tab.setPadding(0, padding, 0, padding);
            tab.setText(texts.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPanel(position);
                }
            });
            // Width 0 with weight 1 splits the row equally among all tabs.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mTabs.add(tab);
        }
    }

    /**
     * Position must be an existing tab index; the list page uses this to show the chosen value on
     * the tab.
     */
    public void setTitle(String title, int position) {
        mTabs.get(position).setText(title);
    }

    public String getTitle(int position) {
        return mTabs.get(position).getText().toString();
    }

    /**
     * 收起正在显示的下拉面板
     */
    public void onPressBack() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    private void showPanel(int position) {
        // Closing first makes onDismiss restore the previous tab and hide its view while
        // mOpenPosition still points to it.
        onPressBack();
        if (mPopup == null) {
            mPanel = new FrameLayout(getContext());
            // Focusable, so the popup gets the back key and touches outside it dismiss it.
            mPopup = new PopupWindow(mPanel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mPopup.setOutsideTouchable(true);
            mPopup.setOnDismissListener(this);
        }
        View view = mViews.get(position);
        // The host holds one panel at a time; the previous tab's view is taken out here.
        mPanel.removeAllViews();
        mPanel.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 面板最多占屏幕高度的一半，内容少时按内容高
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        // Measured at full screen width and at most half the screen height, e.g. on a 1920 px tall
        // screen a 600 px list stays 600 and a 1500 px list is cut to 960.
        mPanel.measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        // The popup is fixed to that measured height, so taller content must scroll inside its own
        // view.
        mPopup.setHeight(mPanel.getMeasuredHeight());
        if (view instanceof CustomBaseAction) {
            ((CustomBaseAction) view).show();
        }
        mOpenPosition = position;
        mTabs.get(position).setTextColor(COLOR_OPEN);
        // Shown only after the state and color are set, anchored just below this tab row.
        mPopup.showAsDropDown(this);
    }

    @Override
    public void onDismiss() {
        // Guards against a dismiss with no tab recorded, where there is nothing to reset.
        if (mOpenPosition >= 0) {
            mTabs.get(mOpenPosition).setTextColor(COLOR_NORMAL);
            View view = mViews.get(mOpenPosition);
            if (view instanceof CustomBaseAction) {
                ((CustomBaseAction) view).hide();
            }
        }
        mOpenPosition = -1;
    }
}
