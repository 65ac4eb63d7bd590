/*
 * Shows one appreciation text for a poem. The poem title and discussion title come from intent
 * extras, the same ones PoemDetailActivity's popup list sends, and only the body is fetched by
 * PoemDiscussId. onCreate reads the extras before initView, which writes the titles into the
 * header, then starts the request and wires the back button. The answer is parsed with Gson,
 * stored in mDiscussDetailInfo and rendered as HTML through mHandler 500 ms later, when the
 * loading panel gives way to the content.
 */
package net.drarevio.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import net.drarevio.mobile.R;
import net.drarevio.mobile.ad.tencent_gdt.Banner;
import net.drarevio.mobile.services.PoemService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.PoemDiscuss_GetDetailInfo;
import net.drarevio.mobile.vmodels.PoemResultApiModel;

public class PoemDiscussDetailActivity extends Activity {

    private String mArgPoemDiscussId;
    private String mArgPoemTitle;
    private String mArgPoemDiscussTitle;
    private PoemDiscuss_GetDetailInfo mDiscussDetailInfo;

    private TextView text_discuss_poemTitle;
    private TextView text_content_discussTitle;
    private TextView text_discuss_content;
    private LinearLayout text_discuss_back;

    private LinearLayout panel_loading;
    private LinearLayout panel_content;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_discuss_detail);

        Intent intent = getIntent();
        mArgPoemDiscussId = intent.getStringExtra("PoemDiscussId");
        mArgPoemTitle = intent.getStringExtra("PoemTitle");
        mArgPoemDiscussTitle = intent.getStringExtra("PoemDiscussTitle");

        // Must follow the extras reads, because initView copies mArgPoemTitle and
        // mArgPoemDiscussTitle into the header views.
        this.initView();

        // 加载内容
        createPoemDiscussDetail(mArgPoemDiscussId);

        // 返回上一页
        text_discuss_back = (LinearLayout) findViewById(R.id.btn_back);
        text_discuss_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        ViewGroup container = (ViewGroup) findViewById(R.id.bannerContainer);
        Banner banner = new Banner(this);
        banner.showBanner(container).loadAD();

    }


    public void initView() {
        // 页面控件对象
        text_discuss_poemTitle = (TextView) findViewById(R.id.text_discuss_poemTitle);
        text_content_discussTitle = (TextView) findViewById(R.id.text_content_discussTitle);
        text_discuss_content = (TextView) findViewById(R.id.text_discuss_content);

        panel_loading = (LinearLayout) findViewById(R.id.panel_loading);
        panel_content = (LinearLayout) findViewById(R.id.panel_content);

        text_discuss_poemTitle.setText(mArgPoemTitle);
        text_content_discussTitle.setText(mArgPoemDiscussTitle);
    }

    /**
     * Replaces the content with the loading panel and requests the discussion. When the answer
     * arrives it stores it, then after 500 ms renders the HTML body and swaps the panels back.
     */
    private void createPoemDiscussDetail(String poemDiscussId) {
        showLoading(panel_loading, panel_content);

        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
                Gson gson = new Gson();
                PoemResultApiModel poemDiscussResultApiModel = gson.fromJson(json, PoemResultApiModel.class);
                mDiscussDetailInfo = poemDiscussResultApiModel.getPoemDiscussDetailResult();
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        text_discuss_content.setText(Html.fromHtml(mDiscussDetailInfo.getContentText()));
                        hideLoading(panel_loading, panel_content);
                    }
                }, 500);
            }
        };
        PoemService poemService = new PoemService(this);
        poemService.getPoemDiscussById(poemDiscussId, false, callback);
    }


    /**
     * Requires the loading panel's first child to be the animated view; getChildAt returns null
     * for an empty panel.
     */
    private void showLoading(LinearLayout loadingPanel, View view) {
        view.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        loadingPanel.getChildAt(0).startAnimation(animation);
    }

    /**
     * Reverses showLoading, stopping child 0's animation as the panel is hidden.
     */
    private void hideLoading(LinearLayout loadingPanel, View view) {
        view.setVisibility(View.VISIBLE);
        loadingPanel.setVisibility(View.GONE);
        loadingPanel.getChildAt(0).clearAnimation();
    }

}
