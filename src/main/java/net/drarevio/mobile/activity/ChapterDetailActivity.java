/*
 * Shows one chapter of a book fetched from the book service, together with the text of its first
 * discussion, and lets the reader step to neighbouring chapters or open other discussions.
 * onCreate reads the book and chapter extras, wires the views in initView and then calls
 * gotoChapterIndex, which puts both content areas behind loading panels and starts
 * loadChapterDetail. The JSON reply is parsed with Gson into mChapterDetail and handed through
 * mHandler to bindChapterDetail. That method fills the page, records the reading and sets up the
 * prev/next buttons, and when discussions exist it starts loadChapterDiscussDetail. The more
 * button opens a popup built from the same mChapterDetail.
 */
package net.drarevio.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarevio.mobile.R;
import net.drarevio.mobile.ad.tencent_gdt.Banner;
import net.drarevio.mobile.controlles.NoScrollListView;
import net.drarevio.mobile.services.BookService;
import net.drarevio.mobile.services.ReadingLogService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.ChapterDiscuss_GetDetailInfo;
import net.drarevio.mobile.vmodels.ChapterDiscuss_QueryResultItem;
import net.drarevio.mobile.vmodels.Chapter_GetDetailInfo;
import net.drarevio.mobile.vmodels.PoemResultApiModel;

public class ChapterDetailActivity extends Activity {

    /**
     * Kept as a Context so the anonymous listeners and the popup code can reach the activity
     * without qualifying this.
     */
    private final Context mContext = this;
    /**
     * Created while the activity is constructed, so it posts to the main thread; the service
     * callbacks use it to move every view update off the thread that delivers the JSON.
     */
    private Handler mHandler = new Handler();
    /**
     * Assigned at the end of onCreate; the prev/next listeners call loadAD on it, and they can
     * only fire after onCreate has returned and a click arrives.
     */
    private UnifiedBannerView unifiedBannerView;
    private LinearLayout panel_loading_discuss;
    private LinearLayout panel_loading;
    private LinearLayout panel_content;
    private LinearLayout panel_discuss;

    private LinearLayout btn_back;
    private LinearLayout btn_more;

    private TextView text_book_title;
    private TextView text_chapter_title;
    private TextView text_chapter_content;

    private View btn_chapter_prev;
    private View btn_chapter_next;

    private TextView text_discuss_title;
    private TextView text_discuss_content;

    private String mArgBookCode;
    private String mArgBookTitle;
    /**
     * Number of the chapter now shown; gotoChapterIndex overwrites it on every jump, and the
     * reading log, the discussion request and the popup's intent all read it afterwards.
     */
    private int mArgChapterIndex;
    private String mArgChapterTitle;
    /**
     * Last parsed chapter reply; it is null until the first response arrives, which is why the
     * popup checks it before building its list.
     */
    private Chapter_GetDetailInfo mChapterDetail;
    /**
     * Written by the discussion callback and read by the delayed runnable that callback posts.
     */
    private ChapterDiscuss_GetDetailInfo mChapterDiscussDetailInfo;

    //获取Intent传递的参数，初始化内容控件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chapter_detail);
        mArgBookCode = getIntent().getStringExtra("BookCode");
        mArgBookTitle = getIntent().getStringExtra("BookTitle");
        // Falls back to chapter 1 when the caller passes no index.
        mArgChapterIndex = getIntent().getIntExtra("ChapterIndex", 1);
        mArgChapterTitle = getIntent().getStringExtra("ChapterTitle");
        // Must run before gotoChapterIndex, which touches btn_more and the loading panels that
        // initView looks up.
        initView();
        // Loads the chapter named by the intent; for example, ChapterIndex 5 leads to a request
        // for the string "5".
        gotoChapterIndex(mArgChapterIndex);

        //2、创建Banner广告AD对象
        ViewGroup container = findViewById(R.id.bannerContainer);
        Banner banner = new Banner(this);
        // The banner view is kept in the field so that chapter navigation can reload the ad.
        unifiedBannerView = banner.showBanner(container);
        //3、加载广告
        unifiedBannerView.loadAD();
    }

    public void initView() {

        text_chapter_title = (TextView) findViewById(R.id.text_chapter_title);
        text_book_title = (TextView) findViewById(R.id.text_book_title);
        text_chapter_content = (TextView) findViewById(R.id.text_chapter_content);
        text_discuss_title = (TextView) findViewById(R.id.text_discuss_title);
        text_discuss_content = (TextView) findViewById(R.id.text_discuss_content);

        btn_chapter_prev = findViewById(R.id.btn_chapter_prev);
        btn_chapter_next = findViewById(R.id.btn_chapter_next);

        btn_back = (LinearLayout) findViewById(R.id.btn_back);
        btn_more = (LinearLayout) findViewById(R.id.btn_more);

        panel_loading = (LinearLayout) findViewById(R.id.panel_loading);
        panel_loading_discuss = (LinearLayout) findViewById(R.id.panel_loading_discuss);

        panel_content = (LinearLayout) findViewById(R.id.panel_content);
        panel_discuss = (LinearLayout) findViewById(R.id.panel_discuss);
        // The discussion panel stays hidden until bindChapterDetail finds at least one discussion.
        panel_discuss.setVisibility(View.GONE);

        // The titles from the intent are placeholders shown while loading; bindChapterDetail
        // replaces them with the values from the reply.
        text_book_title.setText(mArgBookTitle);
        text_chapter_title.setText(mArgChapterTitle);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChapterDetailActivity.this.finish();
            }
        });

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMorePopupWindow(view);
            }
        });
    }

    private void gotoChapterIndex(int chapterIndex) {
        // Hidden until the new reply shows whether the chapter has discussions, so the popup
        // cannot be opened on the previous chapter's list while loading.
        btn_more.setVisibility(View.GONE);
        // Both content areas go back to their spinners, so nothing from the old chapter stays
        // visible during the request.
        showLoading(panel_loading, panel_content);
        showLoading(panel_loading_discuss, text_discuss_content);
        // Updated before the request so that the reading log and the discussion request made from
        // the reply use the new number.
        mArgChapterIndex = chapterIndex;
        loadChapterDetail(String.valueOf(mArgChapterIndex));
    }

    private void bindChapterDetail(final Chapter_GetDetailInfo chapterInfo) {
        // The content arrives as HTML and is rendered as styled text instead of being shown with
        // its tags.
        text_chapter_content.setText(Html.fromHtml(chapterInfo.getContentText()));
        text_chapter_title.setText(chapterInfo.getTitle());
        text_book_title.setText(chapterInfo.getBookTitle());

        ReadingLogService rs = new ReadingLogService();
        // Records the visit using the chapter data together with the current mArgChapterIndex.
        rs.AddReadingLogByChapter(chapterInfo, mArgChapterIndex);

        // A previous index of 0 is treated as no earlier chapter, so the button is hidden; for
        // example, a chapter whose prev index is 0 shows only the next button.
        if (chapterInfo.getPrevChapterIndex() == 0) {
            btn_chapter_prev.setVisibility(View.GONE);
        } else {
            btn_chapter_prev.setVisibility(View.VISIBLE);
            // The listener captures this chapterInfo, so each bind installs a new listener that
            // replaces the old one and jumps to this chapter's own neighbour.
            btn_chapter_prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoChapterIndex(chapterInfo.getPrevChapterIndex());
                    // Each jump also requests a fresh banner ad.
                    unifiedBannerView.loadAD();
                }
            });
        }

        // Same rule as for prev: a next index of 0 hides the button.
        if (chapterInfo.getNextChapterIndex() == 0) {
            btn_chapter_next.setVisibility(View.GONE);
        } else {
            btn_chapter_next.setVisibility(View.VISIBLE);
            btn_chapter_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoChapterIndex(chapterInfo.getNextChapterIndex());
                    unifiedBannerView.loadAD();
                }
            });
        }

        // Only the first discussion in the list is loaded inline; the others are reached through
        // the more popup.
        if (chapterInfo.getDiscussList().size() > 0) {
            panel_discuss.setVisibility(View.VISIBLE);
            String discussId = String.valueOf(chapterInfo.getDiscussList().get(0).getIId());
            String discussTitle = chapterInfo.getDiscussList().get(0).getTitle();
            text_discuss_title.setText(discussTitle);
            loadChapterDiscussDetail(discussId);
        } else {
            panel_discuss.setVisibility(View.GONE);
        }

        // btn_more was hidden by gotoChapterIndex and is shown again only when there is a
        // discussion to list; with an empty list it stays hidden.
        if (chapterInfo.getDiscussList().size() > 0) {
            btn_more.setVisibility(View.VISIBLE);
        }
    }

    private void loadChapterDetail(String chapterIndex) {
        // Repeats the spinner set by gotoChapterIndex, so any direct caller still gets the loading
        // state.
        showLoading(panel_loading, panel_content);
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
                Gson gson = new Gson();
                // The reply is wrapped in PoemResultApiModel, and only its chapter detail part is
                // used here.
                PoemResultApiModel result = gson.fromJson(json, PoemResultApiModel.class);
                mChapterDetail = result.getChapterDetailResult();
                // Binding and hiding run together on the main thread, so the content becomes
                // visible only once it has been filled.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bindChapterDetail(mChapterDetail);
                        hideLoading(panel_loading, panel_content);
                    }
                });
            }
        };
        // The book code comes from the intent and stays fixed while the chapter index changes.
        new BookService(this).getChapterDetailById(false, callback, mArgBookCode, chapterIndex);
    }

    private void loadChapterDiscussDetail(String discussId) {
        showLoading(panel_loading_discuss, text_discuss_content);
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
                // Writes the raw reply to the log at error level under a fixed tag.
                Log.e("mPoemDiscussDetailInfo", json);
                Gson gson = new Gson();
                PoemResultApiModel result = gson.fromJson(json, PoemResultApiModel.class);
                mChapterDiscussDetailInfo = result.getChapterDiscussDetailResult();
                // The text is filled 500 ms after the reply arrives, so the discussion spinner
                // stays up for at least that long after the response.
                mHandler.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             text_discuss_content.setText(Html.fromHtml(mChapterDiscussDetailInfo.getContentText()));
                                             hideLoading(panel_loading_discuss, text_discuss_content);
                                         }
                                     }
                        , 500);
            }
        };
        // The chapter sent is mArgChapterIndex as set by the last gotoChapterIndex, so the
        // discussion is requested under the current chapter.
        new BookService(this).getChapterDiscussDetailById(false, callback, mArgBookCode, String.valueOf(mArgChapterIndex), discussId);
    }

    //显示更多
    private void showMorePopupWindow(View view) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent because the PopupWindow becomes its container.
        View popContentView = inflater.inflate(R.layout.layout_popup_chapter_detail, null);

        NoScrollListView listView_discuss = (NoScrollListView) popContentView.findViewById(R.id.list_chapter_discuss);
        LinearLayout popup_share = (LinearLayout) popContentView.findViewById(R.id.popup_share);
        LinearLayout popup_error = (LinearLayout) popContentView.findViewById(R.id.popup_error);
        // The final true makes the window focusable, so it takes key input such as back; with the
        // background set below, touches outside it close it.
        final PopupWindow pop = new PopupWindow(popContentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        // Without a loaded chapter, the discussion list is left empty and only the share action
        // works.
        if (mChapterDetail != null) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            // One map per discussion, keyed by the name the adapter binds to text_chapter_discuss;
            // the list keeps the order of getDiscussList, so a click position maps straight back
            // to it.
            for (final ChapterDiscuss_QueryResultItem item : mChapterDetail.getDiscussList()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("chapter_discuss_title", item.getTitle());
                list.add(map);
            }

            SimpleAdapter sa = new SimpleAdapter(mContext, list, R.layout.controller_chapter_discuss_item_text,
                    new String[]{"chapter_discuss_title"},
                    new int[]{R.id.text_chapter_discuss});

            listView_discuss.setAdapter(sa);
            listView_discuss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent detailIntent = new Intent(mContext, ChapterDiscussDetailActivity.class);
                    detailIntent.putExtra("BookCode", mArgBookCode);
                    detailIntent.putExtra("BookTitle", mArgBookTitle);
                    // Passes the current chapter index and the loaded chapter's title, which the
                    // discussion page shows until its own reply arrives.
                    detailIntent.putExtra("ChapterIndex", mArgChapterIndex);
                    detailIntent.putExtra("ChapterTitle", mChapterDetail.getTitle());
                    detailIntent.putExtra("ChapterDiscussId", mChapterDetail.getDiscussList().get(position).getIId());
                    detailIntent.putExtra("ChapterDiscussTitle", mChapterDetail.getDiscussList().get(position).getTitle());
                    mContext.startActivity(detailIntent);
                    // Closes the popup once the discussion page has been started.
                    pop.dismiss();
                }
            });
        }

        popup_share.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "分享给朋友");
                // Shares the chapter as the page shows it.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text_book_title.getText() + " " + text_chapter_title.getText() + "\n" + text_chapter_content.getText());
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(sharingIntent, getTitle()));
            }
        });

        pop.setTouchable(true);
        // Returning false lets every touch go on to the popup's own handling instead of consuming
        // it.
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return false;
            }
        });
        pop.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_border_popup));
        // Drops the popup below the more button, shifted 30 pixels down.
        pop.showAsDropDown(view, 0, 30);
    }

    /**
     * Assumes the loading panel's first child is the animated indicator; the content is hidden
     * first so that the two never show together.
     */
    private void showLoading(LinearLayout panelLoading, View panelContent) {
        panelContent.setVisibility(View.GONE);
        panelLoading.setVisibility(View.VISIBLE);

        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        // A new animation is loaded on every call.
        panelLoading.getChildAt(0).startAnimation(operatingAnim);
    }

    /**
     * Reverses showLoading; clearing the animation stops the indicator while it is hidden.
     */
    private void hideLoading(LinearLayout panelLoading, View panelContent) {
        panelContent.setVisibility(View.VISIBLE);
        panelLoading.setVisibility(View.GONE);
        panelLoading.getChildAt(0).clearAnimation();
    }
}
