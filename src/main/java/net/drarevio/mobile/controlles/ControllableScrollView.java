/*
 * Reports reaching the bottom from onScrollChanged. It compares the new top offset plus the
 * visible height with the first child's measured height, so it fires on every scroll change that
 * ends at or past the bottom, not once.
 */
package net.drarevio.mobile.controlles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener each time it is scrolled to the bottom of its content.
 */
public class ControllableScrollView extends ScrollView {

	public interface OnScrollListener {
		void onScroll(ControllableScrollView view);
	}

	private OnScrollListener onScrollListener;

	public ControllableScrollView(Context context) {
		super(context);
	}

	public ControllableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The child-count check keeps getChildAt(0) from being read on an empty view. For example,
		// with a 2000 px child and an 800 px view, t = 1200 fires and t = 1199 does not.
		if (onScrollListener != null && getChildCount() > 0
				&& t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
			onScrollListener.onScroll(this);
		}
	}
}
