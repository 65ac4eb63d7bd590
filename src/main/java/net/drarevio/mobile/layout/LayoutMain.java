/*
 * Base for main pages: initView builds content, getView returns the root, and popups anchor to a
 * given view.
 */
package net.drarevio.mobile.layout;

import android.view.View;

public abstract class LayoutMain {
	public abstract void initView();

	public abstract View getView();
	
	public void refreshAD(){};

	public abstract void showMorePopupWindow(View anchor);
}
