/*
 * Search screen: the user types a keyword and starts a search with the keyboard's search or Enter
 * key or with the search button, and results are paged into a load-more list inside a
 * pull-to-refresh layout. Every path sets mKeyword and mPageIndex first and then calls doSearch.
 * doSearch refuses an empty keyword, clears the results when starting at page 0, and sends the
 * request. The response is added to mSearchResultList on the main thread through mHandler, and the
 * total count the server reports decides whether load-more is ended. A banner ad is loaded into
 * its container after the views are set up.
 */
package net.drarevio.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.ad.tencent_gdt.Banner;
import net.drarevio.mobile.adapter.SearchResultListAdapter;
import net.drarevio.mobile.controlles.LoadMoreListView;
import net.drarevio.mobile.controlles.LoadMoreListener;
import net.drarevio.mobile.services.SearchService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.SearchApiModel;
import net.drarevio.mobile.vmodels.SearchKeywordInfo;
import net.drarevio.mobile.vmodels.SearchResultItem;

/**
 * 搜索主界面
 */
public class SearchMainActivity extends Activity {

    private LinearLayout btn_back;              //返回按钮
    private EditText text_keyword;              //搜索关键字编辑框
    private ImageButton btn_search_begin;       //开始搜索按钮(与键盘搜索按钮都执行相同的操作)
    private LoadMoreListView lv_poem_list;       //列表控件
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Number of hot keywords to ask for, sent as a string by getHotSearchKeywords and used as the
     * cap when reading them.
     */
    private int mHotKeywordCount = 15;          //热搜搜索关键字显示的记录条数
    /**
     * Zero-based page; 0 marks a new search, which doSearch takes as the signal to clear the old
     * results.
     */
    private int mPageIndex = 0;                 //搜索结果集的页索引号
    private int mPageSize = 20;                 //搜索结果集每页中显示的记录数
    /**
     * Starts empty, so doSearch shows a toast and sends nothing until a keyword has been entered.
     */
    private String mKeyword = "";               //当前搜索关键字

    private SearchResultListAdapter mSearchResultAdapter;   //搜索结果集列表控件适配器
    /**
     * Handed to the adapter in initView and only changed in place (clear, addAll), so the adapter
     * keeps showing this same list.
     */
    private List<SearchResultItem> mSearchResultList = new ArrayList<SearchResultItem>();    //搜索结果集/集合
    private final Context mContext = this;      //当前上下文
    /**
     * Created with the activity on the main thread, so runnables posted to it may update the list
     * and its views.
     */
    private final Handler mHandler = new Handler();           //当前要操作UI的对象
    /**
     * Replaced by the whole list from each hot-keyword response rather than added to.
     */
    private List<SearchKeywordInfo> mHotSearchKeywordList = new ArrayList<SearchKeywordInfo>(); //热门搜索关键字集合


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_main);

        // No search runs at start; the list stays empty until a keyword is entered.
        this.initView();

        //初始化广告条
        ViewGroup bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
        new Banner(this).showBanner(bannerContainer).loadAD();
    }

    /**
     * 初始化View
     */
    private void initView() {
        //获取组件
        btn_back = (LinearLayout) findViewById(R.id.btn_back);
        text_keyword = (EditText) findViewById(R.id.search_textContent);
        lv_poem_list = (LoadMoreListView) findViewById(R.id.listView_Search_PoemList);
        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.scroll_page);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新搜索，因为是刷新，所以页索引必须从最开始
                mPageIndex = 0;
                // With mPageIndex at 0, doSearch clears the old results before the response is
                // appended. With no keyword it sends nothing, so no answer stops the spinner.
                if (!doSearch()) swipeRefreshLayout.setRefreshing(false);
                lv_poem_list.loadMoreComplete();
            }
        });

        //为返回按钮添加事件响应
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //为搜索关键字编辑控件添加键盘事件回调接口，捕捉键盘事件，当按下搜索按钮或回车键时执行搜索
        text_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware Enter key; event can be null
                // for IME actions, so it is checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    //获取编辑框中的值当作要搜索的关键字
                    mKeyword = v.getText().toString();
                    //执行基本查询，因为这种状态下为搜索条件发生改变时执行的，所以必须将页索引重置为第0页
                    mPageIndex = 0;

                    // Returning doSearch's result marks the action as handled only when a request
                    // was sent; with an empty keyword, false lets the editor's default handling go
                    // on.
                    return doSearch();
                }
                return false;
            }
        });

        //为搜索按钮添加事件响应
        btn_search_begin = (ImageButton) findViewById(R.id.btn_search_begin);
        btn_search_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取编辑框中的值当作要搜索的关键字
                mKeyword = text_keyword.getText().toString();
                //执行基本查询，因为这种状态下为搜索条件发生改变时执行的，所以必须将页索引重置为第0页
                mPageIndex = 0;

                // The boolean result is not needed here, since doSearch already shows the toast
                // for an empty keyword.
                doSearch();
            }
        });

        //初始化搜索结果集列表适配器对象
        mSearchResultAdapter = new SearchResultListAdapter(mContext, mSearchResultList);
        //为搜索结果集列表控件设置适配器(本列表控件中，每一个列表项就是一条搜索结果记录)
        lv_poem_list.setAdapter(mSearchResultAdapter);
        //为搜索结果集列表控件添加列表项点击事件，执行列表项Tag中附加的OnClickListener
        lv_poem_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows without a tag do nothing; a tagged row must hold a View.OnClickListener, as
                // the cast requires, and that listener decides what the click does.
                if (view.getTag() != null) {
                    //列表项的Tag中附加了OnClickListener对象
                    ((View.OnClickListener) view.getTag()).onClick(view);
                }
            }
        });

        //搜索结果加载更多
        lv_poem_list.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                //因为默认就是从第0页开始，所以先自增在调用获取数据事件
                mPageIndex++;
                doSearch();
            }
        });

        for (int i = 0; i < this.mHotKeywordCount; i++) {
        }
    }

    /**
     * 获取热门搜索关键字
     */
    private void getHotSearchKeywords() {
        //建立一个基于JSON的网络请求的回调对象
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
                //将其转换为一个包装过的SearchApiModel对象
                Gson gson = new Gson();
                SearchApiModel model = gson.fromJson(json, SearchApiModel.class);

                //按在服务器中配置的顺序获取热搜关键字集合
                mHotSearchKeywordList = model.getHotSearchKeywordList();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //在这里操作UI控件
                        for (int i = 0; i < mHotSearchKeywordList.size() && i < mHotKeywordCount; i++) {
                        }
                    }
                });
            }
        };//建立一个基于JSON的网络请求的回调对象

        SearchService searchService = new SearchService(this);
        // The wanted count is sent as a string, like the paging values in the other service calls.
        searchService.getHotSearchKeywords(String.valueOf(mHotKeywordCount), callback);
    }

    /**
     * 基本搜索，按输入的值进行搜索
     */
    private boolean doSearch() {
        //判断关键字是否为空
        if (this.mKeyword.isEmpty()) {
            // An empty keyword stops here before the list is touched, so earlier results stay on
            // screen.
            Toast.makeText(getApplicationContext(), "请输入搜索关键词！", Toast.LENGTH_SHORT).show();
            // false tells callers that no request went out, so no response will come to stop the
            // refresh spinner.
            return false;
        }

        //当搜索关键字更改实是，重置搜索结果集数据列表，但执行“加载更多”操作时不需要重置搜索结果集
        if (this.mPageIndex == 0) {
            // Clearing and notifying at once empties the screen while the new first page is
            // loading, rather than waiting for the response.
            this.mSearchResultList.clear();
            mSearchResultAdapter.notifyDataSetChanged();
            // A new keyword pages to its own end, even after the last one's list was ended.
            lv_poem_list.loadMoreComplete();
        }

        //建立一个基于JSON的网络请求的回调对象
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
                //将其转换为一个包装过的SearchApiModel对象
                Gson gson = new Gson();
                final SearchApiModel model = gson.fromJson(json, SearchApiModel.class);

                // Total hits for the keyword on the server, read before the post and captured for
                // the runnable.
                final int totalCount = model.getSearchResultList().getTotalCount();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //添加本次搜索结果集到全局搜索结果集列表中
                        mSearchResultList.addAll(model.getSearchResultList().getSearchResultList());
                        //绑定到主UI线程中，更改搜索结果集列表控件数据源并更新适配器对象
                        mSearchResultAdapter.notifyDataSetChanged();

                        // Example: a total of 20 with pages of 20 ends load-more after the first
                        // page; a total of 0 with no rows also gives 0 == 0 and ends it.
                        if(totalCount == mSearchResultList.size())
                            lv_poem_list.loadMoreEnd();
                        // mPageIndex is read when this runs, not when the request was sent. Only
                        // later pages that are not the last complete load-more.
                        else if(mPageIndex != 0)
                            lv_poem_list.loadMoreComplete();

                        // Stopped after every response, whether it came from a pull, a new keyword
                        // or load-more.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        };//建立一个基于JSON的网络请求的回调对象

        SearchService searchService = new SearchService(this);
        // Keyword, page and size are sent as strings; the callback above handles the response.
        searchService.doSearch(this.mKeyword, String.valueOf(this.mPageIndex), String.valueOf(this.mPageSize), callback);

        // true means a request is on its way and its response will stop the refresh spinner.
        return true;
    }
}
