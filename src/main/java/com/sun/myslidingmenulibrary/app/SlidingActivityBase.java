/*
 * Contract for an activity that hosts a SlidingMenu: set the view behind the content by layout id
 * or by view, get the menu, show or toggle its panels, and enable sliding of the action bar.
 */
package com.sun.myslidingmenulibrary.app;

import android.view.View;
import android.view.ViewGroup;

import com.sun.myslidingmenulibrary.library.SlidingMenu;

public interface SlidingActivityBase {
	public void setBehindContentView(int id);
	public void setBehindContentView(View v);
	public void setBehindContentView(View v, ViewGroup.LayoutParams params);
	public SlidingMenu getSlidingMenu();
	public void toggle();
	public void showContent();
	public void showMenu();
	public void showSecondaryMenu();
	public void setSlidingActionBarEnabled(boolean b);
}
