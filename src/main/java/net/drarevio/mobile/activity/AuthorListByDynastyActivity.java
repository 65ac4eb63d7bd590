/*
 * Shows one dynasty's authors as a paged list, with the dynasty id passed in as the DynastyId
 * intent extra. onCreate finds and wires the views, asks for page 0 with the loading panel shown,
 * then adds a banner ad. Every load goes through loadAuthorList: it asks AuthorService for page
 * mPageIndex of mPageSize, parses the JSON answer, and posts all list and view updates to the main
 * thread through mHandler. Pull-to-refresh sets the page back to 0 and replaces the list, while
 * scrolling to the end moves to the next page and appends. mAuthorList is the adapter's backing
 * list and is changed only inside that posted runnable, just before notifyDataSetChanged.
 */
package net.drarevio.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.ad.tencent_gdt.Banner;
import net.drarevio.mobile.adapter.AuthorImageListAdapter;
import net.drarevio.mobile.controlles.LoadMoreListView;
import net.drarevio.mobile.controlles.LoadMoreListener;
import net.drarevio.mobile.services.AuthorService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.Author_QueryResultItem;
import net.drarevio.mobile.vmodels.Author_QueryResultList;
import net.drarevio.mobile.vmodels.PoemResultApiModel;

public class AuthorListByDynastyActivity extends Activity {

    /**
     * Sent to AuthorService as the filter on every request.
     */
    private String mArgDynastyId;
    private String mArgDynastyName;
    /**
     * Holds the most recently parsed page and is overwritten on each answer; the posted runnable
     * reads it for rows, title and count.
     */
    private Author_QueryResultList mAuthorResultList;
    /**
     * The same list object is handed to mAuthorAdapter, so rows build up across pages and are
     * cleared only on refresh.
     */
    private List<Author_QueryResultItem> mAuthorList = new ArrayList<>();
    private LoadMoreListView lv_dynasty_authorList;
    private AuthorImageListAdapter mAuthorAdapter;

    /**
     * Zero-based page number sent with each request. Example: after two load-more scrolls the
     * request asks for page 2 with size 20.
     */
    private int mPageIndex = 0;
    private int mPageSize = 20;

    private LinearLayout panel_loading;
    private LinearLayout panel_content;
    final Context mContext = this;

    private LinearLayout btn_back;
    private TextView text_dynastyTitle;
    private TextView text_dynasty_authorCount;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created while the activity is being built on the main thread, so runnables posted to it run
     * there and may touch views.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_list_by_dynasty);

        Intent intent = getIntent();
        mArgDynastyId = intent.getStringExtra("DynastyId");
        mArgDynastyName = intent.getStringExtra("DynastyName");

        initView();
        // Only the first load passes isInit, so the loading panel covers the content until page 0
        // is drawn.
        loadAuthorList(true, false, false);

        // banner
        ViewGroup bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
        Banner banner = new Banner(this);
        banner.showBanner(bannerContainer).loadAD();
    }

    public void initView() {

        text_dynastyTitle = (TextView) findViewById(R.id.text_dynastyTitle);
        btn_back = (LinearLayout) findViewById(R.id.btn_back);
        panel_loading = (LinearLayout) findViewById(R.id.panel_loading);
        panel_content = (LinearLayout) findViewById(R.id.panel_content);
        text_dynasty_authorCount = (TextView) findViewById(R.id.text_dynasty_authorCount);
        lv_dynasty_authorList = (LoadMoreListView) findViewById(R.id.listView_dynaty_authorList);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.scroll_page);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // refresh
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.scroll_page);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page goes back to 0 before the request, but the old rows stay visible until
                // the answer arrives, because the list is cleared in the callback.
                mPageIndex = 0;
                loadAuthorList(false, false, true);
                // Called right after the request starts, not in its callback.
                lv_dynasty_authorList.loadMoreComplete();
            }
        });

        // loadmore
        lv_dynasty_authorList.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and the answer is appended to the rows
                // already shown.
                mPageIndex++;
                loadAuthorList(false, true, false);
            }
        });

        initAdapter();
    }

    /**
     * Each call from this activity sets exactly one flag. isInit toggles the loading panel,
     * isScroll settles the load-more footer, and isRefresh clears the list and stops the swipe
     * spinner.
     */
    private void loadAuthorList(boolean isInit, boolean isScroll, boolean isRefresh) {

        if (isInit) {
            showLoading(panel_loading, panel_content);
        }

        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {


                Gson gson = new Gson();
                PoemResultApiModel poemResultObject = gson.fromJson(json, PoemResultApiModel.class);

                mAuthorResultList = poemResultObject.getAuthorResultList();

                // The total across all pages, not the size of this page, so it can detect the last
                // page.
                final int size = mAuthorResultList.getTotalCount();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing here, right before addAll, means the adapter's list is never
                        // empty while a refresh is in flight.
                        if (isRefresh) mAuthorList.clear();

                        mAuthorList.addAll(mAuthorResultList.getResultList());

                        // list draw
                        text_dynastyTitle.setText(mAuthorResultList.getReferDynasty().getFullName() + " 的诗人");
                        text_dynasty_authorCount.setText("找到" + mAuthorResultList.getTotalCount() + "个诗人");
                        mAuthorAdapter.notifyDataSetChanged();
                        if (isScroll) {
                            // Example: with a total of 45 and a page size of 20, pages 0, 1 and 2
                            // leave 45 rows, which matches the total, so loadMoreEnd is called.
                            if (size == mAuthorList.size()) {
                                lv_dynasty_authorList.loadMoreEnd();
                            } else {
                                lv_dynasty_authorList.loadMoreComplete();
                            }
                        }
                        if (isRefresh) {
                            // The guard only stops the spinner if it is actually showing.
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        if (isInit) {
                            hideLoading(panel_loading, panel_content);
                        }
                    }
                });


            }
        };

        new AuthorService(this).getAuthorListByDynastyId(
                mArgDynastyId, false, String.valueOf(mPageIndex), String.valueOf(mPageSize), callback);
    }

    private void initAdapter() {
        // The adapter shares mAuthorList, so clear and addAll followed by notifyDataSetChanged are
        // enough to redraw the rows.
        mAuthorAdapter = new AuthorImageListAdapter(mContext, mAuthorList);
        lv_dynasty_authorList.setAdapter(mAuthorAdapter);
        lv_dynasty_authorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(AuthorListByDynastyActivity.this, AuthorDetailActivity.class);
                // The click position indexes mAuthorList directly and passes that author's id and
                // name on to AuthorDetailActivity.
                intent.putExtra("AuthorId", mAuthorList.get(position).getSId());
                intent.putExtra("AuthorName", mAuthorList.get(position).getName());
                startActivity(intent);
            }
        });
    }

    private void showLoading(LinearLayout loadingPanel, View contentPanel) {
        contentPanel.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        // The loading panel's first child is the view that spins, and hideLoading stops it again.
        loadingPanel.getChildAt(0).startAnimation(anim);
    }

    private void hideLoading(LinearLayout loadingPanel, View contentPanel) {
        contentPanel.setVisibility(View.VISIBLE);
        loadingPanel.setVisibility(View.GONE);
        loadingPanel.getChildAt(0).clearAnimation();
    }

}
