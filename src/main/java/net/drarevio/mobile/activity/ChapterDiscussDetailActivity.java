/*
 * Shows the full text of one chapter discussion. onCreate reads the book, chapter and discussion
 * extras, and initView fills the titles from them as placeholders. createBookChapter asks the book
 * service for that discussion. Through mHandler on the main thread, it then replaces the content
 * and both titles with the values from the reply. A banner ad is created and loaded after the
 * request has been started.
 */
package net.drarevio.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qq.e.ads.banner2.UnifiedBannerView;

import net.drarevio.mobile.R;
import net.drarevio.mobile.ad.tencent_gdt.Banner;
import net.drarevio.mobile.services.BookService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.ChapterDiscuss_GetDetailInfo;
import net.drarevio.mobile.vmodels.PoemResultApiModel;

public class ChapterDiscussDetailActivity extends Activity {

    private final Context mContext = this;
    /**
     * Created with the activity, so runnables posted from the service callback run on the main
     * thread.
     */
    private Handler mHandler = new Handler();

    private LinearLayout btn_back;

    private TextView text_chapter_title;
    private TextView text_chapter_discuss_title;
    private TextView text_chapter_discuss_content;

    private String mArgBookCode;
    private String mArgBookTitle;
    private int mArgChapterIndex;
    private String mArgChapterTitle;
    /**
     * Defaults to 0 when the caller sends no discussion id.
     */
    private int mArgChapterDiscussId;
    private String mArgChapterDiscussTitle;
    private ChapterDiscuss_GetDetailInfo mChapterDiscussDetail;

    //获取传递参数，调用后台子函数获取内容显示在界面。
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chapter_discuss_detail);
        mArgBookCode = getIntent().getStringExtra("BookCode");
        mArgBookTitle = getIntent().getStringExtra("BookTitle");
        mArgChapterIndex = getIntent().getIntExtra("ChapterIndex", 1);
        mArgChapterTitle = getIntent().getStringExtra("ChapterTitle");
        mArgChapterDiscussId = getIntent().getIntExtra("ChapterDiscussId", 0);
        mArgChapterDiscussTitle = getIntent().getStringExtra("ChapterDiscussTitle");
        // initView must run first because btn_back is looked up there and gets its listener just
        // below.
        initView();
        // The ids are sent as strings; for example, chapter 3 and discussion 12 become "3" and
        // "12".
        createBookChapter(mArgBookCode, String.valueOf(mArgChapterIndex), String.valueOf(mArgChapterDiscussId));

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChapterDiscussDetailActivity.this.finish();
            }
        });

        //1.1 找到布局中的广告容器的ViewGroup对象
        ViewGroup bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
        //1.2 创建Banner广告AD对象
        Banner banner = new Banner(this);
        //2. 展示广告
        UnifiedBannerView unifiedBannerView =
                banner.showBanner(bannerContainer);
        //3. 加载广告
        unifiedBannerView.loadAD();
    }

    public void initView() {

        btn_back = (LinearLayout) findViewById(R.id.btn_back);
        text_chapter_title = (TextView) findViewById(R.id.text_chapter_title);
        text_chapter_discuss_title = (TextView) findViewById(R.id.text_chapter_discuss_title);
        text_chapter_discuss_content = (TextView) findViewById(R.id.text_chapter_discuss_content);

        text_chapter_discuss_title.setText(mArgChapterDiscussTitle);
        // The header joins the book and chapter titles with two spaces; for example, "A" and "B"
        // show as "A  B".
        text_chapter_title.setText(mArgBookTitle + "  " + mArgChapterTitle);
    }

    //从网络加载章节解读信息，显示在界面。
    public void createBookChapter(String bookCode, String chapterIndex, String discussId) {
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
                Gson gson = new Gson();
                PoemResultApiModel result = gson.fromJson(json, PoemResultApiModel.class);
                // Stored in a field so that the posted runnable can read it after this callback
                // returns.
                mChapterDiscussDetail = result.getChapterDiscussDetailResult();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        text_chapter_discuss_content.setText(Html.fromHtml(mChapterDiscussDetail.getContentText()));
                        text_chapter_discuss_title.setText(mChapterDiscussDetail.getTitle());
                        // Uses the same two-space format as initView, now with the titles taken
                        // from the reply.
                        text_chapter_title.setText(mChapterDiscussDetail.getBookTitle() + "  " + mChapterDiscussDetail.getChapterTitle());
                    }
                });
            }
        };
        new BookService(this).getChapterDiscussDetailById(false, callback, bookCode, chapterIndex, discussId);
    }
}
