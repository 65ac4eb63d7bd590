/*
 * Builds the masterpiece-books page. The constructor inflates the layout. initView runs once: it
 * wires a pull-to-refresh control and a load-more list, sets the adapter, then requests page 0.
 * loadBookList asks BookService for one page. When the JSON arrives, it posts a runnable through
 * the shared handler that adds the page to mBookList, updates the count text and settles the
 * refresh or load-more state. mPageIndex links the listeners to the request: refresh resets it and
 * load-more advances it. showMorePopupWindow builds a menu of three items, each of which opens an
 * activity.
 */
package net.drarevio.mobile.layout;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.activity.BookDetailActivity;
import net.drarevio.mobile.activity.LogReadingActivity;
import net.drarevio.mobile.activity.MemberFavoriteActivity;
import net.drarevio.mobile.activity.MemberSuggestionActivity;
import net.drarevio.mobile.adapter.BookImageListAdapter;
import net.drarevio.mobile.controlles.LoadMoreListView;
import net.drarevio.mobile.controlles.LoadMoreListener;
import net.drarevio.mobile.services.BookService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.Book_QuerySummaryItem;
import net.drarevio.mobile.vmodels.PoemResultApiModel;

/**
 * 名著精编模块
 */
public class LayoutMain04Book extends LayoutMain {

    /**
     * The hosting activity, used to inflate views, start the other activities and construct
     * BookService.
     */
    private Activity mContext;

    private View mView;
    /**
     * Set at the start of initView, so repeated calls return early instead of adding listeners
     * again and firing the first load twice.
     */
    private boolean isInitView = false;
    private ScrollView scroll_page;
    private LinearLayout panel_loading;
    private LinearLayout panel_content;

    /**
     * 刷新控件
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * ListView 名著列表
     */
    private LoadMoreListView lv_bookList_image;

    /* 名著总数控件 */
    private TextView text_book_count;

    /* 数据变量 */
    private Handler handler = new Handler();
    /**
     * Created in initAdapter from mBookList; the posted runnable calls notifyDataSetChanged on it
     * after each change to that list.
     */
    private BookImageListAdapter mBookAdapter;
    private List<Book_QuerySummaryItem> mBookList = new ArrayList<Book_QuerySummaryItem>();
    /**
     * Zero-based page number, read when loadBookList builds its request. Refresh sets it to 0 and
     * each load-more adds 1, so after two load-mores it is 2.
     */
    private int mPageIndex = 0;
    private int mPageSize = 20;
    /**
     * Total reported by the latest response and shown in the count text.
     */
    private int mBookCount;

    /**
     * Inflates with a null parent; child views are looked up later, in initView.
     */
    public LayoutMain04Book(Activity activity) {
        mContext = activity;
        mView =
                LayoutInflater.from(mContext).inflate(R.layout.layout_main_04book, null);
    }

    @Override
    public void initView() {
        // The pager calls this each time it brings the page back; the views and the first load
        // are set up once, as on the other pages.
        if (isInitView) return;
        isInitView = true;

        /**
         * 名著总数控件
         */
        text_book_count = (TextView) mView.findViewById(R.id.bookCount);

        /**
         * 刷新控件
         */
        swipeRefreshLayout =
                (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refreshLayout);

        /**
         * ListView 名著列表
         */
        lv_bookList_image =
                (LoadMoreListView) mView.findViewById(R.id.listView_Book_List_Img);

        // 设置下拉刷新监听器
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Back to the first page, so the reload requests page 0, which matches the list
                // being cleared before the new items are added.
                mPageIndex = 0;

                // isRefresh true makes the posted runnable clear mBookList before adding, and stop
                // the refresh spinner afterwards.
                loadBookList(true, false, true);
                lv_bookList_image.refreshComplete();
            }
        });

        // 设置加载更多监听器
        lv_bookList_image
                .setLoadMoreListener(new LoadMoreListener() {

                    @Override
                    public void onLoadMore() {
                        // Advanced before the call because loadBookList reads mPageIndex when it
                        // builds the request.
                        mPageIndex = mPageIndex + 1;
                        // isScroll true makes the response either end or complete the load-more
                        // state; isRefresh false appends to the current list.
                        loadBookList(false, true, false);
                    }
                });

        // The adapter must exist before the first load, since the response runnable calls
        // mBookAdapter.notifyDataSetChanged.
        initAdapter();
        // Initial load: its items are appended to the empty list, and neither the load-more nor
        // the refresh state is touched.
        loadBookList(true, false, false);
    }

    /**
     * Builds a new popup on each call, anchored below v. Each menu item starts its activity from
     * mContext and then dismisses the popup.
     */
    @Override
    public void showMorePopupWindow(View v) {
        // 利用layoutInflater获得View
        View contentView =
                LayoutInflater.from(mContext).inflate(R.layout.layout_popup_main_04book,
                        null);

        LinearLayout myFavoriteItem = (LinearLayout) contentView.findViewById(R.id.popup_my_favorite);

        LinearLayout myReadingItem = (LinearLayout) contentView.findViewById(R.id.popup_log_reading);

        LinearLayout mySuggestionItem = (LinearLayout) contentView.findViewById(R.id.popup_suggestion);

        // Declared final so the click listeners can dismiss this popup; the last argument makes it
        // focusable.
        final PopupWindow popWindow =
                new PopupWindow(contentView, ActionBar.LayoutParams.WRAP_CONTENT,
                        ActionBar.LayoutParams.WRAP_CONTENT, true);


        myFavoriteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MemberFavoriteActivity.class);
                mContext.startActivity(intent);

                popWindow.dismiss();
            }
        });

        myReadingItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LogReadingActivity.class);
                mContext.startActivity(intent);

                popWindow.dismiss();
            }
        });

        mySuggestionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MemberSuggestionActivity.class);
                mContext.startActivity(intent);

                popWindow.dismiss();
            }
        });

        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        popWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
                R.drawable.bg_border_popup));

        // Drops the popup below the anchor, shifted down by 30 pixels.
        popWindow.showAsDropDown(v, 0, 30);

    }

    @Override
    public View getView() {
        return this.mView;
    }

    /**
     * 加载名著
     */
    private void loadBookList(final boolean firstPage, final boolean isScroll,
                              final boolean isRefresh) {
        // Called with the raw JSON when the request completes. The count fields are written here;
        // list and view changes happen inside the posted runnable.
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
                Gson gson = new Gson();
                PoemResultApiModel model = gson.fromJson(json, PoemResultApiModel.class);

                // Read before posting and captured as final so the runnable can compare it with
                // the list size.
                final int totalCount = model.getBookSummaryResultList().getTotalCount();

                // 刷新总数
                mBookCount = model.getBookSummaryResultList().getTotalCount();

                // Runs the list and view updates on the looper the handler was bound to when this
                // layout was constructed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh replaces the list rather than appending: with 45 books loaded,
                        // a refresh leaves 20 once a full first page is added.
                        if (isRefresh) {
                            mBookList.clear();
                        }
                        mBookList.addAll(model.getBookSummaryResultList().getResultList());
                        mBookAdapter.notifyDataSetChanged();

                        // 设置总数
                        text_book_count.setText("已收录" + mBookCount + "本名著");

                        if (isScroll) {
                            // Paging stops once the list holds the total or more. With 45 books
                            // and 20 per page, sizes run 20, 40, 45, and the third load ends it.
                            if (totalCount <= mBookList.size()) {
                                // 禁止加载更多
                                lv_bookList_image.loadMoreEnd();
                            } else {
                                lv_bookList_image.loadMoreComplete();
                            }
                        }

                        // Only a refresh turns off the spinner, and only if it is still showing.
                        if (isRefresh) {
                            if (swipeRefreshLayout.isRefreshing()) {
                                // 停止刷新
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                });
            }
        };

        // A new service is made for each request, with mContext as its activity.
        BookService bookService = new BookService(mContext);

        // isRefresh is false here, and both numbers are sent as strings.
        bookService.getBookList(false, String.valueOf(mPageIndex),
                String.valueOf(mPageSize), callback);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Gives the adapter mBookList, the list that the response runnable clears and extends.
        this.mBookAdapter = new BookImageListAdapter(mContext, mBookList);

        this.lv_bookList_image.setAdapter(mBookAdapter);

        // The row position indexes mBookList directly, so a tap on the fourth row opens the fourth
        // book loaded.
        this.lv_bookList_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                // The detail activity receives the tapped book's code and title as the extras
                // BookCode and BookTitle.
                intent.putExtra("BookCode", mBookList.get(position).getCode());
                intent.putExtra("BookTitle", mBookList.get(position).getTitle());

                mContext.startActivity(intent);
            }
        });
    }
}
