/*
 * Shows one author's profile and poem list. onCreate reads the author id and name from the intent
 * and binds the views, then starts two requests: MemberService returns the favourite state, and
 * PoemService returns the first page of poems along with the author summary. Each callback parses
 * its reply with Gson and posts its view changes through mHandler, so they run on the main thread.
 * The more and favourite icons stay hidden until the summary is stored in author, which the popup
 * menu later reads. Scrolling to the list's end fetches the next page and appends it, and tapping
 * a row opens PoemDetailActivity.
 */
package net.drarevio.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarevio.mobile.R;
import net.drarevio.mobile.ad.tencent_gdt.Banner;
import net.drarevio.mobile.adapter.PoemListAdapter;
import net.drarevio.mobile.controlles.LoadMoreListView;
import net.drarevio.mobile.controlles.LoadMoreListener;
import net.drarevio.mobile.controlles.NoScrollListView;
import net.drarevio.mobile.services.MemberService;
import net.drarevio.mobile.services.PoemService;
import net.drarevio.mobile.services.ReadingLogService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.AuthorDiscuss_QueryResultItem;
import net.drarevio.mobile.vmodels.Author_GetSummaryInfo;
import net.drarevio.mobile.vmodels.MemberApiModel;
import net.drarevio.mobile.vmodels.PoemResultApiModel;
import net.drarevio.mobile.vmodels.Poem_QueryResultItem;

public class AuthorDetailActivity extends Activity {

    /**
     * The activity kept as a Context so anonymous listeners and callbacks, where this means the
     * inner object, can still reach it.
     */
    private final Context mContext = this;

    /**
     * Filled from the launching intent's AuthorId and AuthorName extras. The id keys every request
     * made here; the name fills the title until the summary replaces it.
     */
    private String mArgAuthorId, mArgAuthorName;
    /**
     * Summary taken from the first poem-list reply. It is null until that reply is handled, so
     * only code that runs after the reply may read it.
     */
    private Author_GetSummaryInfo author;
    /**
     * Backing list for the poem adapter. The first reply swaps in its own list object, so code
     * must always go through this field rather than keep an older reference.
     */
    private List<Poem_QueryResultItem> poemVMList = new ArrayList<>();

    private LoadMoreListView listView_author_poemList;
    private PoemListAdapter poemAdapter;
    private TextView text_author_name, text_authorContent_dynasty, text_authorContent_name;
    private TextView text_author_describe, text_author_poemCount;
    private ImageView img_author_headImg, img_favorite;

    /**
     * Created while the activity is built on the main thread, so runnables posted from network
     * callbacks run there.
     */
    private Handler mHandler = new Handler();
    private LinearLayout panel_loading, panel_content;
    private LinearLayout btn_author_back, btn_favorite, btn_more;

    //载入更多: 当前页码，每页数据条数
    private int mPageIndex = 0, mPageSize = 20;

    /**
     * Order matters: initView binds every field that the callbacks of getFavoriteStatus and
     * createAuthorAndPoemList write to, so it must run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_detail);

        //获取传递过来的参数
        Intent intent = getIntent();
        mArgAuthorId = intent.getStringExtra("AuthorId");
        mArgAuthorName = intent.getStringExtra("AuthorName");

        //初始化视图
        initView();

        //获取收藏状态
        getFavoriteStatus();

        // 创建视图
        createAuthorAndPoemList();

        //加载广告
        ViewGroup container = (ViewGroup) this.findViewById(R.id.bannerContainer);
        Banner banner = new Banner(this);
        banner.showBanner(container)
                .loadAD();
    }

    /**
     * Binds the views, installs the list with an empty backing list, and wires the back,
     * favourite, more and load-more handlers. Nothing here waits for the network.
     */
    public void initView()
    {
        // 右侧更多按钮
        btn_more = (LinearLayout) findViewById(R.id.btn_more);
        //所有动态显示的设计，均不直接显示，必须等数据加载成功后才显示
        btn_more.setVisibility(View.GONE);

        // 收藏按钮
        img_favorite = (ImageView) findViewById(R.id.img_favorite);
        // Shown again by the first reply's main-thread runnable, together with btn_more.
        img_favorite.setVisibility(View.GONE);

        // 返回按钮
        btn_author_back = (LinearLayout)findViewById(R.id.btn_back);

        // 标题中的标题
        text_authorContent_name = (TextView) findViewById(R.id.text_authorContent_name);
        // Shows the passed name at once; the header runnable later overwrites it with the name
        // from the summary.
        text_authorContent_name.setText(mArgAuthorName);

        //第一行：作者姓名
        text_author_name = (TextView) findViewById(R.id.title_textContent);

        // 作者朝代
        text_authorContent_dynasty = (TextView) findViewById(R.id.text_authorContent_dynasty);

        //第二行：作者介绍
        text_author_describe = (TextView) findViewById(R.id.text_author_describe);

        //第三行：关联诗词
        text_author_poemCount = (TextView) findViewById(R.id.text_author_poemCount);

        //边栏：作者头像
        img_author_headImg = (ImageView) findViewById(R.id.img_author_headImg);

        //作者诗词列表
        listView_author_poemList = (LoadMoreListView) findViewById(R.id.listView_author_poemList);
        // Besides the adapter, this also binds panel_loading, which the first reply's runnable
        // hides.
        initPoemListView();
        listView_author_poemList.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page index advances before the fetch: after the first page (index 0), the
                // first load-more asks for index 1, the next for index 2.
                mPageIndex += 1;
                // Appends without clearing, then tells the list view whether loading more is
                // finished.
                loadPoemList(false, true, false);
            }
        });

        /**********************
         * 【返回按钮】
         *************************/
        btn_author_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**********************
         * 【收藏按钮】
         *************************/
        btn_favorite = (LinearLayout) findViewById(R.id.btn_favorite);
        // One service instance is shared by every click on this button.
        final MemberService member = new MemberService(this);
        btn_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an answer whose saved state is 1 shows the success toast and the
                // selected icon.
                JsonResponseCallback callback = new JsonResponseCallback() {
                    @Override
                    public void responseJson(String resultText) {
                        Log.e("AddMemberFavorite", resultText);
                        // The status check runs on the callback's thread; only the toast and the
                        // icon change are posted to the main thread.
                        if (new Gson().fromJson(resultText, MemberApiModel.class).getMemberFavoriteStatus() != 1) return;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //添加成功
                                Toast.makeText(getApplicationContext(), "收藏成功！", Toast.LENGTH_SHORT).show();
                                //收藏按钮变色
                                img_favorite.setBackgroundResource(R.drawable.btn_favorite_selected);
                            }
                        });
                    }
                };

                //执行添加收藏操作
                member.AddMemberFavorite("author", String.valueOf(mArgAuthorId), 1, callback);
            }
        });

        /**********************
         * 【更多对话框】
         *************************/
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The popup reads author. This button becomes visible only after author is set, so
                // a tap cannot reach the popup before then.
                showMorePopupWindow(v);
            }
        });
    }

    /**
     * Asks for this author's saved favourite state and paints the icon: status 1 gives the
     * selected drawable, and any other value gives the primary one.
     */
    public void getFavoriteStatus()
    {
        // For a String argument this yields the same text, but a missing extra becomes the text
        // "null".
        final String contentId = String.valueOf(mArgAuthorId);

        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String resultText) {
                Log.e("GetMemberFavoriteStatus", resultText);
                //解析Json结果
                MemberApiModel memberInfo = new Gson().fromJson(resultText, MemberApiModel.class);
                final int favoriteStatus = memberInfo.getMemberFavoriteStatus();

                //根据状态，修改图标背景
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        img_favorite.setBackgroundResource((favoriteStatus == 1) ? R.drawable.btn_favorite_selected : R.drawable.btn_favorite_primary);
                    }
                });
            }
        };

        MemberService service = new MemberService(mContext);
        service.GetMemberFavoriteStatus("author", contentId, true, callback);
    }

    /**
     * Loads page mPageIndex, which is 0 at this point, and uses the reply twice: its author
     * summary fills the header, and its poem list becomes the backing list. It then calls
     * loadPoemList in refresh mode, which fetches the same page again and, 500 ms after that
     * reply, clears and refills the list.
     */
    public void createAuthorAndPoemList()
    {
        // 获取诗词接口
        PoemService poemService = new PoemService(this);
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String resultText) {
                //解析Json结果
                PoemResultApiModel result = new Gson().fromJson(resultText, PoemResultApiModel.class);

                // 获取作者信息
                author = result.getAuthorSummaryResult();

                // 如果没有结果，提示没有数据
                if (result.getPoemResultList().getResultList() == null)
                {
                    // The toast is only a notice; processing goes on afterwards with an empty
                    // list in place of the missing one.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 提示没有数据
                            Toast.makeText(mContext, "没有数据！", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Replacing null with an empty list lets the assignment below and the later
                    // clear and addAll work on a real list.
                    result.getPoemResultList().setResultList(new ArrayList<Poem_QueryResultItem>());
                }

                // From here the field points at the reply's own list. The adapter built in the
                // runnable below is bound to it, while the adapter from initPoemListView keeps the
                // old empty list.
                poemVMList = result.getPoemResultList().getResultList();
                // Refresh mode clears the list before adding the second reply's items, so the page
                // is not shown twice, and it reports no load-more state.
                loadPoemList(false, false, true);

                // 主线程操作
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 头部信息处理
                        text_authorContent_name.setText(author.getName());
                        text_authorContent_dynasty.setText(author.getDynastyName());
                        text_author_describe.setText(author.getAuthorDescription());
                        // For example, a content count of 12 shows "共 12 首诗".
                        text_author_poemCount.setText("共 " + author.getContentCount() + " 首诗");

                        //诗词列表 - 禁止获取焦点
                        listView_author_poemList.setFocusable(false);

                        //统计阅读日志
                        ReadingLogService readingLog = new ReadingLogService();
                        // Logged on the main thread once the summary has arrived, once per call of
                        // createAuthorAndPoemList.
                        readingLog.AddReadingLogByAuthor(author);

                        // 诗词列表
                        poemAdapter = new PoemListAdapter(mContext, poemVMList, false);
                        listView_author_poemList.setAdapter(poemAdapter);
                        listView_author_poemList.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                //将内容传递到详情窗体中
                                Intent intent = new Intent(AuthorDetailActivity.this, PoemDetailActivity.class);
                                // Reads poemVMList at click time, so the position indexes the
                                // current contents, including appended pages.
                                intent.putExtra("PoemId", String.valueOf(poemVMList.get(position).getIId()));
                                intent.putExtra("PoemTitle", String.valueOf(poemVMList.get(position).getTitle()));
                                startActivity(intent);
                            }
                        });

                        // 头像
                        String imageUrl = "https://api.poetry-app.example" + author.getHeaderImageUrl();
                        // CircleCrop trims the bitmap to a circle before Glide sets it on the
                        // avatar view.
                        Glide.with(mContext)
                                .load(imageUrl)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(img_author_headImg);

                        //显示收藏、更多按钮
                        btn_more.setVisibility(View.VISIBLE);
                        img_favorite.setVisibility(View.VISIBLE);

                        // 内容显示
                        panel_loading.setVisibility(LinearLayout.GONE);
                    }
                });
            }
        };

        poemService.GetPoemListByAuthorId(mArgAuthorId, String.valueOf(mPageIndex), false, callback);

    }

    /**
     * Gives the load-more list an adapter and a click handler before any reply arrives. Both are
     * installed again once the first reply replaces the backing list.
     */
    private void initPoemListView()
    {
        // 诗词列表
        poemAdapter = new PoemListAdapter(mContext, poemVMList, false);
        listView_author_poemList.setAdapter(poemAdapter);
        listView_author_poemList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //将内容传递到详情窗体中
                Intent intent = new Intent(AuthorDetailActivity.this, PoemDetailActivity.class);
                intent.putExtra("PoemId", String.valueOf(poemVMList.get(position).getIId()));
                intent.putExtra("PoemTitle", String.valueOf(poemVMList.get(position).getTitle()));
                startActivity(intent);
            }
        });

        /* 详细信息面板 */
        panel_loading = (LinearLayout) findViewById(R.id.panel_loading);
        panel_content = (LinearLayout) findViewById(R.id.panel_content);
    }

    /**
     * Fetches page mPageIndex and merges it into poemVMList on the main thread, 500 ms after the
     * reply. isRefresh clears the list first. isScroll makes it report to the list view whether
     * more pages remain.
     */
    private void loadPoemList(final boolean newPage, final boolean isScroll, final boolean isRefresh)
    {
        // 获取诗词接口
        PoemService poemService = new PoemService(this);
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String resultText)
            {
                //提取诗词列表数据
                PoemResultApiModel result = new Gson().fromJson(resultText, PoemResultApiModel.class);
                // This may be null when the page has no items. The total count is compared with
                // the whole accumulated list, so it is used as the total across all pages.
                final List<Poem_QueryResultItem> listTemp = result.getPoemResultList().getResultList();
                final int size = result.getPoemResultList().getTotalCount();

                // 主线程操作
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //如果不刷新，只是追加，则不用清空列表
                        if (isRefresh) poemVMList.clear();

                        // A page with no list adds nothing.
                        if (listTemp != null) poemVMList.addAll(listTemp);

                        //在主线程中刷新数据
                        poemAdapter.notifyDataSetChanged();

                        if (isScroll) { //载入更多
                            // For example, with a total of 45 and pages bringing 20, 20 and 5
                            // items, the list reaches 40 after the first load-more, which is not
                            // 45, so loading continues. After the second load-more it reaches 45,
                            // and the list shows its end.
                            if (size == poemVMList.size())
                                //显示全部加载完毕
                                listView_author_poemList.loadMoreEnd();
                            else
                                listView_author_poemList.loadMoreComplete();
                        }
                    }
                }, 500);

            }
        };

        poemService.GetPoemListByAuthorId(mArgAuthorId, String.valueOf(mPageIndex), false, callback);
    }

    /**
     * Opens a popup below the anchor with a dynasty link and the author's discussion list. It
     * relies on author being set, which holds because btn_more is shown only after that.
     */
    private void showMorePopupWindow(View v)
    {
        LayoutInflater inf = LayoutInflater.from(mContext);
        View convertView = inf.inflate(R.layout.layout_popup_poem_detail, null);
        LinearLayout authorLayout = (LinearLayout) convertView.findViewById(R.id.popup_author);
        LinearLayout dynastyLayout = (LinearLayout) convertView.findViewById(R.id.popup_dynasty);
        TextView dynastyText = (TextView) convertView.findViewById(R.id.popup_dynasty_text);
        NoScrollListView discussListView = (NoScrollListView) convertView.findViewById(R.id.list_poem_discuss);

        //生成动态对话框
        final PopupWindow popupWindow = new PopupWindow(convertView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        //作者按钮将不显示
        authorLayout.setVisibility(View.GONE);

        //显示朝代
        if (!author.getDynastyId().isEmpty()) {

            //显示朝代按钮内容
            dynastyText.setText("「" + author.getDynastyName() + "」");

            //点击事件处理:开启朝代作者列表页面
            dynastyLayout.setVisibility(View.VISIBLE);
            dynastyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent dynastyIntent = new Intent(AuthorDetailActivity.this, AuthorListByDynastyActivity.class);
                    // The id and name travel as extras to the list of authors for that dynasty.
                    dynastyIntent.putExtra("DynastyId", author.getDynastyId());
                    dynastyIntent.putExtra("DynastyName", author.getDynastyName());
                    startActivity(dynastyIntent);

                    //关闭对话框
                    popupWindow.dismiss();
                }
            });
        }
        else
            dynastyLayout.setVisibility(View.GONE);

        /********************
         * 相关鉴赏列表
         **********************/
        final List<Map<String, String>> mDiscussMap = new ArrayList<>();
        // Each discussion becomes one row map. Its title fills both poem_title and
        // poem_discuss_title, and its id is stored as text for the click handler.
        for (AuthorDiscuss_QueryResultItem discuss :
                author.getDiscussList()) {
            Map<String, String> itemMap = new HashMap<>();
            itemMap.put("poem_discuss_id", String.valueOf(discuss.getIId()));
            itemMap.put("poem_title", discuss.getTitle());
            itemMap.put("poem_discuss_title", discuss.getTitle());
            mDiscussMap.add(itemMap);
        }

        //鉴赏列表适配器
        SimpleAdapter discussAdapter = new SimpleAdapter(mContext,
                mDiscussMap, R.layout.controller_poem_discuss_item_text, new String[] {"poem_discuss_title"}, new int[] {R.id.text_poem_discuss});

        // Only poem_discuss_title is bound into a row's text view; the other keys are carried
        // along for the click handler.
        discussListView.setAdapter(discussAdapter);
        discussListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AuthorDiscussDetailActivity.class);
                // These three extras are the ones AuthorDiscussDetailActivity reads in onCreate.
                intent.putExtra("AuthorDiscussId", mDiscussMap.get(position).get("poem_discuss_id"));
                intent.putExtra("AuthorTitle", mDiscussMap.get(position).get("poem_title"));
                intent.putExtra("AuthorDiscussTitle", mDiscussMap.get(position).get("poem_discuss_title"));
                mContext.startActivity(intent);

                //关闭对话框
                popupWindow.dismiss();
            }
        });

        // 窗口可触摸
        popupWindow.setTouchable(true);

        // Returning false lets every touch reach the popup's normal handling, so its rows and
        // dynasty entry stay clickable.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
            }
        });
        // 设置背景(背景色和边框)
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_border_popup));

        //设置显示位置
        popupWindow.showAsDropDown(v, 0, 30);
    }

}
