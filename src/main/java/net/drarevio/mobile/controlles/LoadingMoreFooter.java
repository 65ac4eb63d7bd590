package net.drarevio.mobile.controlles;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Footer of a LoadMoreListView: hidden, "loading" while a page is fetched, or "end" when all rows
 * are shown.
 */
public class LoadingMoreFooter extends LinearLayout {

	private final TextView mText;

	public LoadingMoreFooter(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		mText = new TextView(context);
		mText.setPadding(0, 24, 0, 24);
		mText.setTextColor(0xFF6D6D6D);
		addView(mText);
	}

	public void addFootLoadingView(View view) {
		addView(view, 0);
	}

	public void setVisible() {
		mText.setText("正在加载…");
		setVisibility(View.VISIBLE);
	}

	public void setGone() {
		setVisibility(View.GONE);
	}

	public void setEnd() {
		mText.setText("已经全部加载完毕");
		setVisibility(View.VISIBLE);
	}
}
