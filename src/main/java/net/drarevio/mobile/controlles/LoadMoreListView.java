/*
 * A ListView that asks a listener for more rows when scrolling stops away from the top, and shows
 * a footer while loading. setLoadMoreListener adds the hidden footer and registers the view as its
 * own scroll listener. onScroll records the first visible index, and onScrollStateChanged uses it
 * to start a load. isLoadingData blocks further requests until refreshComplete or loadMoreComplete
 * clears it.
 */
package net.drarevio.mobile.controlles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	private LoadMoreListener loadMoreListener;
	private LoadingMoreFooter loadingMoreFooter = null;
	/**
	 * Turned off by removeFooter and back on by addFooter; while it is false, no load starts.
	 */
	private boolean canLoadMore = true;
	private boolean isLoadingData = false;
	private int firstVisibleItem;
	private Context mContext = null;

	public LoadMoreListView(Context context) {
		super(context, null);
		mContext=context;
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		mContext=context;
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext=context;
		init(context);
	}

	private void init(Context context) {

		loadingMoreFooter = new LoadingMoreFooter(context);
	}

	public void removeFooter(){
		canLoadMore = false;
		this.removeFooterView(loadingMoreFooter);
	}
	public void addFooter(){
		canLoadMore = true;
		this.addFooterView(loadingMoreFooter);
	}
	public void refreshComplete() {
		if(loadingMoreFooter!=null)loadingMoreFooter.setGone();
		isLoadingData = false;
	}

	public void loadMoreComplete() {
		if(loadingMoreFooter!=null)loadingMoreFooter.setGone();
		isLoadingData = false;
	}

	public void loadMoreEnd() {
		if(loadingMoreFooter!=null)loadingMoreFooter.setEnd();
	}

	public void setFootLoadingView(View view) {
		if(loadingMoreFooter!=null)loadingMoreFooter.addFootLoadingView(view);
	}
	
	/**
	 * This is the only place that registers the scroll listener, so no load is requested before it
	 * is called.
	 */
	public void setLoadMoreListener(LoadMoreListener listener) {
		loadMoreListener = listener;
		this.addFooterView(loadingMoreFooter);
		loadingMoreFooter.setGone();
		setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The keyboard is hidden on every scroll state change, before the loading guard, so this
		// runs even while a load is in progress.
		InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	        
		if (isLoadingData) {
			return;
		}
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Index 0 means the list is at its top, so stopping there loads nothing; stopping with
			// row 12 first starts one load.
			if (firstVisibleItem != 0 && canLoadMore) {
				if (loadMoreListener != null) {
					if(loadingMoreFooter!=null) loadingMoreFooter.setVisible();
					isLoadingData = true;
					loadMoreListener.onLoadMore();
				}
			}
		}

	}

	@Override
	public void onScroll(AbsListView listView, int firstItemIndex, int count,
			int total) {
		firstVisibleItem = firstItemIndex;

	}

}
