/*
 * Shows search results for a keyword passed in the intent extra key, and lets the user search
 * again from the edit box and load more pages by scrolling. SearchInfo writes the key into the box
 * and requests page mPageIndex. Its callback drops answers for a key that has since been replaced.
 * When searchVMList is null it builds a new adapter around the first page; otherwise it appends
 * the later page, or reports the last page when one comes back empty. List and view changes are
 * posted to mHandler so they run on the main thread.
 */
package net.drarevio.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.adapter.SearchResultListAdapter;
import net.drarevio.mobile.controlles.ControllableScrollView;
import net.drarevio.mobile.services.SearchService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.SearchApiModel;
import net.drarevio.mobile.vmodels.SearchResultItem;

/**
 * 搜索结果界面
 */
public class SearchResultActivity extends Activity {

    private ListView listView_Search_PoemList;
    private EditText search_textContent;
    private TextView btn_loading;
    private ControllableScrollView scroll_page;
    /**
     * Null until the first page of a search arrives; from then on it is the list taken from that
     * response and the adapter's data, and later pages are appended to it.
     */
    private List<SearchResultItem> searchVMList;
    private final Context context = this;
    private SearchResultListAdapter textAdapter;
    /**
     * Zero-based page; reset to 0 for a new key and raised by one on each scroll event.
     */
    private int mPageIndex = 0;                         //当前页面号
    private int mPageSize = 20;
    /**
     * Key of the current search; the callback compares the key of each response with it to discard
     * answers for an old key.
     */
    private String mKey;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_list);
        Intent intent = this.getIntent();
        mKey =intent.getStringExtra("key");
        initView();
        // Must follow initView, because SearchInfo writes the key into search_textContent.
        SearchInfo(mKey);

    }

    private  void initView(){
        listView_Search_PoemList = findViewById(R.id.listView_Search_PoemList);
        search_textContent = findViewById(R.id.search_textContent);
        scroll_page = findViewById(R.id.scroll_page);
        btn_loading = findViewById(R.id.btn_loading);
        search_textContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    mKey = search_textContent.getText().toString();
                    // Setting this to null makes the next response rebuild the adapter around the
                    // new result list, which starts again at the first page.
                    searchVMList = null;
                    mPageIndex = 0;
                    SearchInfo(mKey);
                }
                // Always false, even after a search has started, so the editor's default handling
                // for the action still runs.
                return false;
            }
        });
        scroll_page.setOnScrollListener(new ControllableScrollView.OnScrollListener() {
            @Override
            public void onScroll(ControllableScrollView view) {
                // Each report from the scroll view asks for one more page and shows the loading
                // indicator until that page is added or found to be empty.
                mPageIndex=mPageIndex+1;
                btn_loading.setVisibility(View.VISIBLE);
                SearchInfo(mKey);
            }
        });
    }
    private void SearchInfo(String key) {
        // Writing the key back into the box keeps the shown text in line with the search being
        // run, including the key that came from the intent.
        search_textContent.setText(key);
        //建立一个基于JSON的网络请求的回调对象
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
                // An answer for a term that has since been replaced is dropped.
                if (!key.equals(mKey)) return;
                //将其转换为一个包装过的SearchApiModel对象
                Gson gson = new Gson();
                final SearchApiModel searchApiModel = gson.fromJson(json, SearchApiModel.class);
                if(searchVMList == null){
                    // This assignment happens on the thread that delivers the response, before
                    // initAdapter posts the adapter creation to the main thread.
                    searchVMList = searchApiModel.getSearchResultList().getSearchResultList();
                    initAdapter(searchApiModel);//将回归适配器添加绑定到UI线程中
                }else{
                    // An empty result list means there are no more pages.
                    if(searchApiModel.getSearchResultList().getSearchResultList().isEmpty()){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "已经到最后一页！", Toast.LENGTH_SHORT).show();
                                // Hiding the indicator here ends the loading shown by the scroll
                                // listener, since no rows are added.
                                btn_loading.setVisibility(View.GONE);
                            }
                        });
                    }else{
                        addBindAdapter(searchApiModel);//将回归适配器添加绑定到UI线程中
                    }
                }
            }
        };
        SearchService searchService = new SearchService(this);
        searchService.doSearch(key, String.valueOf(mPageIndex), String.valueOf(mPageSize), callback);
    }

    private void initAdapter(final SearchApiModel searchApiModel){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A fresh adapter is built over searchVMList for each new search, and the click
                // listener is set again on the list view.
                textAdapter = new SearchResultListAdapter(context, searchVMList);
                listView_Search_PoemList.setAdapter(textAdapter);
                listView_Search_PoemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Rows without a tag do nothing; a tagged row must hold a
                        // View.OnClickListener, which handles the click.
                        if (view.getTag() != null) {
                            //列表项的Tag中附加了OnClickListener对象
                            ((View.OnClickListener) view.getTag()).onClick(view);
                        }
                    }
                });
            }
        });
    }

    private void addBindAdapter(final SearchApiModel apiModel) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Rows go into the same list the adapter was built on, so notifyDataSetChanged is
                // enough to show them.
                searchVMList.addAll(apiModel.getSearchResultList().getSearchResultList());
                btn_loading.setVisibility(View.GONE);
                textAdapter.notifyDataSetChanged();
            }
        });
    }
}
