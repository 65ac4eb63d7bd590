/*
 * Shows one book's detail (title, author, HTML description, cover image) along with its chapter
 * directory and a favorite toggle. onCreate reads the BookCode and BookTitle extras, wires the
 * views, and asks MemberService for the favorite status and BookService for the detail. The detail
 * answer carries every chapter, and loadChapterList pages through it on the client, copying
 * chapters into mChapterList until currentIndex reaches currentMax or the end of the list.
 * Load-more raises currentMax by pageSize, and refresh starts over from 0 without any new network
 * request. View changes from network callbacks are posted to the main thread through handler, and
 * the favorite icon and isImgStatus follow the status the server returns.
 */
package net.drarevio.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.ad.tencent_gdt.Banner;
import net.drarevio.mobile.adapter.ChapterGroupListAdapter;
import net.drarevio.mobile.controlles.ControllableScrollView;
import net.drarevio.mobile.controlles.LoadMoreListView;
import net.drarevio.mobile.controlles.LoadMoreListener;
import net.drarevio.mobile.services.BookService;
import net.drarevio.mobile.services.MemberService;
import net.drarevio.mobile.services.ReadingLogService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.Book_GetDetailInfo;
import net.drarevio.mobile.vmodels.Chapter_QueryResultItem;
import net.drarevio.mobile.vmodels.MemberApiModel;
import net.drarevio.mobile.vmodels.PoemResultApiModel;

public class BookDetailActivity extends Activity {

    final Context context = this;
    private String mArgBookCode;
    private String mArgBookTitle;
    /**
     * Null until the createBookInfo answer is parsed. After that it is the source that
     * loadChapterList copies chapters from.
     */
    private Book_GetDetailInfo mBookDetail;

    private ControllableScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayout panel_loading;
    private LinearLayout panel_content;
    private LinearLayout btn_back;
    private ImageView imageView;

    private ChapterGroupListAdapter chapterAdapter;
    /**
     * The adapter's backing list, which always holds a leading run of the detail's chapters in
     * order.
     */
    private List<Chapter_QueryResultItem> mChapterList = new ArrayList<>();
    private TextView text_book_author;
    private TextView text_book_desc;
    private LoadMoreListView listView_book_directories;
    private TextView text_content_BookTitle;


    //收藏
    private LinearLayout btn_favorite;
    private ImageView img_favorite;
    /**
     * True when the last server answer said the book is saved. It decides whether a click sends 0
     * or 1.
     */
    private Boolean isImgStatus=false;
    private Handler handler= new Handler();




    private Boolean isLoading = false;
    private Boolean isLoadEnd = false;
    /**
     * Both the count of chapters already copied and the index of the next chapter to copy.
     */
    private int currentIndex = 0;
    /**
     * The copy loop stops before this index. It starts at one page and grows by pageSize on each
     * load-more.
     */
    private int currentMax = 0;
    /**
     * Example: with 45 chapters, the first draw copies 0 to 19, a load-more copies 20 to 39, and
     * the next copies 40 to 44 and calls loadMoreEnd.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        Intent intent = getIntent();

        mArgBookCode = intent.getStringExtra("BookCode");
        mArgBookTitle = intent.getStringExtra("BookTitle");

        initView();
        // Runs after initView because its callback sets img_favorite, which initFavorite assigns.
        // It runs alongside the detail request, and the two may answer in either order.
        getFavoriteStatus();

        createBookInfo(mArgBookCode);

        // banner
        ViewGroup bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
        Banner banner = new Banner(this);
        banner.showBanner(bannerContainer).loadAD();
    }

    public void initView() {
        panel_loading = (LinearLayout) findViewById(R.id.panel_loading);
        panel_content = (LinearLayout) findViewById(R.id.panel_content);
        btn_back = (LinearLayout) findViewById(R.id.btn_back);
        imageView = (ImageView) findViewById(R.id.imageView);

        text_content_BookTitle = (TextView) findViewById(R.id.text_content_BookTitle);
        text_book_author = (TextView) findViewById(R.id.text_book_author);
        text_book_desc = (TextView) findViewById(R.id.text_book_desc);
        listView_book_directories = (LoadMoreListView) findViewById(R.id.listView_book_directories);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.scroll_page);


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to one page and then recopies from the mBookDetail already loaded,
                // without calling BookService again.
                currentIndex = 0;
                currentMax = pageSize;
                loadChapterList(false, false, true);
                listView_book_directories.loadMoreComplete();
            }
        });

        listView_book_directories.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raises the cap by one page, and copying resumes at currentIndex, where the
                // previous pass stopped.
                currentMax += pageSize;
                loadChapterList(false, true, false);
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initFavorite();
        initAdapter();
    }
    public void getFavoriteStatus(){
        // String.valueOf turns a missing extra into the text "null" rather than a null reference.
        String code=String.valueOf(mArgBookCode);
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
                Log.e("GetMemberFavorite",json);
                Gson gson = new Gson();
                MemberApiModel res = gson.fromJson(json, MemberApiModel.class);
                int favoriteStatus = res.getMemberFavoriteStatus();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only status 1 counts as saved; any other value shows the unsaved icon.
                        isImgStatus = (favoriteStatus == 1);
                        img_favorite.setBackgroundResource((favoriteStatus == 1) ? R.drawable.btn_favorite_selected:R.drawable.btn_favorite_primary);
                        Log.e("fstatus1",String.valueOf(isImgStatus));
                    }
                });
            }
        };

        new MemberService(context).GetMemberFavoriteStatus("book",code, true,callback);
    }


    private void createBookInfo(String code) {
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
                Log.e("bookInfo",json);
                Gson gson = new Gson();
                PoemResultApiModel poemResultObject = gson.fromJson(json, PoemResultApiModel.class);
                // Assigned before the post, so the runnable and any later loadChapterList see the
                // new detail.
                mBookDetail = poemResultObject.getBookDetailResult();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        text_content_BookTitle.setText(mBookDetail.getTitle());
                        text_book_author.setText(mBookDetail.getAuthorName());
                        text_book_desc.setText(Html.fromHtml(mBookDetail.getBookDescription()));

                        // A reading log entry is added each time the detail is drawn.
                        new ReadingLogService().AddReadingLogByBook(mBookDetail);

                        //draw first
                        currentMax = pageSize;
                        loadChapterList(true, false, false);

                        String imgUrl = "https://api.sample-app.example" + mBookDetail.getTitlePageImageUrl();
                        Glide.with(BookDetailActivity.this)
                                .load(imgUrl)
                                .into(imageView);

                        // Kept hidden by initFavorite until a detail exists, so a click always has
                        // a book to act on.
                        btn_favorite.setVisibility(View.VISIBLE);
                    }
                });
            }
        };

        new BookService(this).getBookInfo(true, callback, code);

    }

    private void initAdapter() {
        chapterAdapter = new ChapterGroupListAdapter(context, mChapterList);
        listView_book_directories.setAdapter(chapterAdapter);
        listView_book_directories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(BookDetailActivity.this, ChapterDetailActivity.class);
                // Takes the code and title from the loaded detail rather than from the intent
                // extras.
                intent.putExtra("BookCode",  mBookDetail.getCode());
                intent.putExtra("BookTitle",  mBookDetail.getTitle());

                intent.putExtra("ChapterIndex",  mChapterList.get(position).getIIndex());
                intent.putExtra("ChapterTitle", mChapterList.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * Even when called on the main thread, the copy is posted and runs after the current message.
     * The loading panel appears at once and is hidden when the runnable finishes.
     */
    private void loadChapterList(boolean isInit, final boolean isScroll, final boolean isRefresh) {

        if (isInit) {
            showLoading(panel_loading, panel_content);
        }

        handler.post(new Runnable() {
            @Override
            public void run() {

                // Together with the index reset in onRefresh, this rebuilds the list from the
                // first chapter.
                if (isRefresh) mChapterList.clear();

                // Bounded by both the current page limit and the real chapter count, so the last
                // page may be short. Before the detail has arrived there is nothing to copy.
                while (mBookDetail != null && currentIndex < currentMax && currentIndex < mBookDetail.getChapterList().size()) {
                    Chapter_QueryResultItem chapter = mBookDetail.getChapterList().get(currentIndex);

                    mChapterList.add(chapter);
                    currentIndex++;
                }

                //list draw
                chapterAdapter.notifyDataSetChanged();
                if (isScroll) {
                    // Once every chapter has been copied, the footer is switched to its end state.
                    if (currentIndex == mBookDetail.getChapterList().size()) {
                        listView_book_directories.loadMoreEnd();
                    } else {
                        listView_book_directories.loadMoreComplete();
                    }
                }

                if (isRefresh) {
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

    private void showLoading(LinearLayout loadingPanel, View contentPanel) {
        //hide content show loading image
        contentPanel.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        loadingPanel.getChildAt(0).startAnimation(anim);
    }

    private void hideLoading(LinearLayout loadingPanel, View contentPanel) {
        //hide loading show content
        contentPanel.setVisibility(View.VISIBLE);
        loadingPanel.setVisibility(View.GONE);
        loadingPanel.getChildAt(0).clearAnimation();
    }

    private void initFavorite(){
        btn_favorite=(LinearLayout) findViewById(R.id.btn_favorite);
        img_favorite=(ImageView) findViewById(R.id.img_favorite);
        // Hidden until createBookInfo has drawn the detail.
        btn_favorite.setVisibility(View.GONE);

        // One service instance is reused for every click.
        final MemberService member = new MemberService(this);
        btn_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonResponseCallback callback = new JsonResponseCallback() {
                    @Override
                    public void responseJson(String json) {
                        Log.e("AddMemberFavorite",json);
                        // The answer reports the state after the request; 1 means the book is now
                        // saved.
                        final boolean saved = new Gson().fromJson(json, MemberApiModel.class).getMemberFavoriteStatus() == 1;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("fstatus2",String.valueOf(isImgStatus));
                                // The flag and icon flip only when the answer's saved state
                                // differs from the flag.
                                if(isImgStatus && !saved) {
                                    Toast.makeText(getApplicationContext(), "取消收藏成功！", Toast.LENGTH_SHORT).show();
                                    img_favorite.setBackgroundResource(R.drawable.btn_favorite_primary);
                                    isImgStatus=!isImgStatus;
                                }else if(!isImgStatus && saved){
                                    Toast.makeText(getApplicationContext(), "收藏成功！", Toast.LENGTH_SHORT).show();
                                    img_favorite.setBackgroundResource(R.drawable.btn_favorite_selected);
                                    isImgStatus=!isImgStatus;
                                }

                                Log.e("fstatus3",String.valueOf(isImgStatus));
                            }
                        });

                    }
                };
                // Sends 0 to remove when the flag says saved and 1 to add otherwise. The flag only
                // changes in the callback, so two clicks before a reply both send the same value.
                if(isImgStatus)
                    member.AddMemberFavorite("book",String.valueOf(mArgBookCode),0,callback);
                else
                    member.AddMemberFavorite("book",String.valueOf(mArgBookCode),1,callback);
            }
        });


    }





}
