/*
 * Shows the poems of one category in a paged list, opened with a category id, a name and an
 * optional header image path passed as intent extras. onCreate reads those extras, builds the
 * views in initView and then asks loadPoemList for page 0. Pull-to-refresh resets to page 0 and
 * load-more moves on one page, and both go through loadPoemList. Each server response is parsed
 * and then applied half a second later through mHandler. That update appends rows to mPoemList, or
 * replaces them on a refresh, and then updates the load-more, refresh and loading-panel states
 * that the call's flags ask for.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.ad.tencent_gdt.Banner;
import net.drarevio.mobile.adapter.PoemListAdapter;
import net.drarevio.mobile.controlles.LoadMoreListView;
import net.drarevio.mobile.controlles.LoadMoreListener;
import net.drarevio.mobile.services.PoemService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.PoemResultApiModel;
import net.drarevio.mobile.vmodels.Poem_QueryResultItem;

public class PoemListByCategoryActivity extends Activity {

    private LoadMoreListView lvPoemList;         //列表控件
    private TextView textPoemCategoryName;      //标题文本内容
    /**
     * The same list object is handed to the adapter in initView, so rows are changed by editing it
     * in place and then calling notifyDataSetChanged.
     */
    private List<Poem_QueryResultItem> mPoemList;                   //诗歌列表数据(用于列表控件绑定数据源)
    private PoemListAdapter mPoemAdapter;
    /**
     * Zero-based page number sent with each request; a refresh sets it back to 0 and each
     * load-more raises it by one before the request goes out.
     */
    private int mPageIndex = 0;                         //当前页面号
    private int mPageSize = 20;                         //一页中显示的记录数
    private final Context mContext = this;              //当前上下文
    /**
     * Created along with the activity on the main thread, so runnables posted to it touch the
     * views on that thread.
     */
    private Handler mHandler = new Handler();           //当前要操作UI的对象
    private LinearLayout btn_back;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout panel_loading;
    private LinearLayout panel_content;

    /**
     * Category id sent with every page request to pick the poems to list.
     */
    private String mArgCategoryId;                  //所属分类ID
    private String mArgCategoryName;                //所属分类名称
    private String mArgHeaderImageUrl;              //显示的头部图像
    private ImageView img_category_headImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_poem_list_by_category);

        //获取传递的参数值
        Intent intent = getIntent();
        // The extras must be read before initView, since it builds the title from mArgCategoryName
        // and decides on the header image from mArgHeaderImageUrl.
        mArgCategoryId = intent.getStringExtra("CategoryId");
        mArgCategoryName = intent.getStringExtra("CategoryName");
        mArgHeaderImageUrl = intent.getStringExtra("HeaderImageUrl");

        //初始化视图组件
        this.initView();

        //调用的,第一个参数isInit为true表示第一次调用(将在开发页面加载显示LoadingDialog)
        this.loadPoemList(true, false,false);

        //初始化广告条
        ViewGroup bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
        new Banner(this).showBanner(bannerContainer).loadAD();
    }

    private void initView() {
        //获取标题文本控件
        textPoemCategoryName = this.findViewById(R.id.text_PoemTypeTitle);

        //设置当前标题栏内容
        textPoemCategoryName.setText("描写 [" + mArgCategoryName + "] 的作品");
        //scroll_page标志为是SwipeRefreshLayout
        swipeRefreshLayout = findViewById(R.id.scroll_page);

        lvPoemList = findViewById(R.id.lvPoemList);

        //下拉刷新事件回调
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again at page 0; with isRefresh true the response clears
                // mPoemList before adding, so the list holds only the new first page.
                mPageIndex = 0;
                //显示刷新
                loadPoemList(false, false, true);
                // Called as soon as loadPoemList returns; the pull spinner itself is stopped
                // later, in the response runnable.
                lvPoemList.refreshComplete();
            }
        });

        //加载更多事件回调
        lvPoemList.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                //因为默认就是从第0页开始，所以先自增在调用获取数据事件
                mPageIndex++;
                // isScroll true makes the response call loadMoreEnd or loadMoreComplete on the
                // list.
                loadPoemList(false, true, false);
            }
        });

        //创建一个数据源
        this.mPoemList = new ArrayList<Poem_QueryResultItem>();

        //创建一个ListView适配器对象
        this.mPoemAdapter = new PoemListAdapter(this.mContext, mPoemList, true);

        //将数据源与ListView绑定
        this.lvPoemList.setAdapter(this.mPoemAdapter);

        //为ListView项添加点击事件
        lvPoemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到诗歌详细页面
                Intent intent = new Intent(PoemListByCategoryActivity.this, PoemDetailActivity.class);
                //position就是数据源列表中对应的索引
                //设置要传递的键值参数对
                intent.putExtra("PoemId", String.valueOf(mPoemList.get(position).getIId()));
                intent.putExtra("PoemTitle", mPoemList.get(position).getTitle());

                //开始跳转
                startActivity(intent);
            }
        });

        //分类头部图像
        img_category_headImg = this.findViewById(R.id.img_category_headImg);
        // A null or empty path sets the image view to GONE, so it takes no space in the header.
        if (mArgHeaderImageUrl != null && !mArgHeaderImageUrl.isEmpty()) {
            //mArgHeaderImageUrl是相对路径，必须加上API主机地址
            String headImageUrl = "https://api.drarevio.com" + mArgHeaderImageUrl;
            // Glide loads the image asynchronously and applies a circle crop before placing it
            // into the view.
            Glide.with(this).load(headImageUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_category_headImg);
        } else
            img_category_headImg.setVisibility(View.GONE);

        //为返回按钮添加事件响应
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //获取内容加载网格
        panel_loading = this.findViewById(R.id.panel_loading);
        // Both panels must be looked up here, before the first loadPoemList call in onCreate,
        // which switches them through showLoading.
        panel_content = this.findViewById(R.id.panel_content);
    }

    /**
     * Requests page mPageIndex of the category and applies the result on the main thread. The
     * flags choose the extra work: isInit shows the loading panel now and hides it once the rows
     * arrive, isScroll reports the load-more state, and isRefresh clears the old rows first and
     * stops the pull spinner. The page number is read when the call is made, so callers must set
     * mPageIndex beforehand.
     */
    private void loadPoemList(final boolean isInit, final boolean isScroll, final boolean isRefresh) {
        if (isInit)
            //显示网格加载圈效果
            this.showLoading(panel_loading, panel_content);

        //建立一个基于JSON的网络请求的回调对象
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
                //将其转换为一个包装过的PoemResultApiModel对象
                Gson gson = new Gson();
                // The parsed page is added to mPoemList and the adapter notified in the posted
                // runnable, on the main thread.
                final PoemResultApiModel model = gson.fromJson(json, PoemResultApiModel.class);
                //更新本地缓存数据集合
                final List<Poem_QueryResultItem> serverPoems = model.getPoemResultList().getResultList();
                // Total number of poems the server reports for the category; it is compared with
                // the local list's size to tell whether more pages remain.
                final int size = model.getPoemResultList().getTotalCount();
                //在UI线程中更新列表
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        //刷新时先清空集合，否则追加到集合中
                        if(isRefresh){
                            mPoemList.clear();
                        }
                        mPoemList.addAll(serverPoems);
                        //重新装载适配器
                        mPoemAdapter.notifyDataSetChanged();
                        if (isScroll) {
                            // Example: with a total of 45 and pages of 20, the second page brings
                            // the list to 40 and loadMoreComplete is called; the third brings it
                            // to 45 and loadMoreEnd is called instead.
                            if (size == mPoemList.size())
                                lvPoemList.loadMoreEnd();
                            else
                                lvPoemList.loadMoreComplete();
                        }
                        if(isRefresh){
                            // The spinner is only turned off if it is still showing.
                            if(swipeRefreshLayout.isRefreshing()){
                                //在这里把刷新取消即可
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        // Only the first load showed the loading panel, so only it swaps back to
                        // the content.
                        if (isInit) {
                            //隐藏网格加载圈，显示真实内容数据
                            hideLoading(panel_loading, panel_content);
                        }
                    }
                }, 500);
            }
        };//建立一个基于JSON的网络请求的回调对象

        //调用webService的请求方法
        PoemService poemService = new PoemService(this);
        // Page number and size are sent as strings, and isRefresh is passed on to the service as
        // well.
        poemService.getPoemListByCategoryId(this.mArgCategoryId, isRefresh, String.valueOf(this.mPageIndex), String.valueOf(this.mPageSize), callback);
    }

    /**
     * 显示网格加载动画，并隐藏内容显示面板
     */
    private void showLoading(LinearLayout panel_loading, View panel_content) {
        panel_content.setVisibility(View.GONE);
        panel_loading.setVisibility(View.VISIBLE);

        //显示动画效果
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        // The loading panel's first child is taken as the view to animate, so the panel must hold
        // at least one child.
        panel_loading.getChildAt(0).startAnimation(operatingAnim);
    }

    /**
     * 显示网格内容显示面板，并隐藏加载动画
     */
    private void hideLoading(LinearLayout panel_loading, View panel_content) {
        panel_content.setVisibility(View.VISIBLE);
        panel_loading.setVisibility(View.GONE);

        //隐藏动画效果
        panel_loading.getChildAt(0).clearAnimation();
    }
}
