/*
 * Shows the full text of one author discussion. The poem title and discussion title passed in the
 * intent appear at once, while the body is fetched by id through PoemService. The loading panel's
 * first child animates while the request runs. The reply is parsed with Gson and, 500 ms later on
 * the main thread, its HTML text is rendered into the content view and the loading panel is
 * hidden.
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

public class AuthorDiscussDetailActivity extends Activity {

    /**
     * Built on the main thread with the activity, so the reply's UI update posted here runs there.
     */
    private Handler mHandler = new Handler();
    private String mArgAuthorDiscussId, mArgAuthorTitle, mArgAuthorDiscussTitle;
    private PoemDiscuss_GetDetailInfo mDiscussDetailInfo;
    private LinearLayout panel_loading, panel_content;
    private LinearLayout text_discuss_back;
    private TextView text_discuss_poemTitle, text_content_discussTitle, text_discuss_content;

    /**
     * initView must run before createAuthorDiscuss, because showLoading uses the panels that
     * initView binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_discuss_detail);

        //获取传递过来的参数
        Intent intent = getIntent();
        mArgAuthorDiscussId = intent.getStringExtra("AuthorDiscussId");
        mArgAuthorTitle = intent.getStringExtra("AuthorTitle");
        mArgAuthorDiscussTitle =  intent.getStringExtra("AuthorDiscussTitle");

        //初始化视图
        initView();

        //获取鉴赏内容
        createAuthorDiscuss(mArgAuthorDiscussId);

        //返回按钮命令
        text_discuss_back = (LinearLayout) findViewById(R.id.btn_back);
        text_discuss_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initView() {
        text_discuss_poemTitle = (TextView) findViewById(R.id.text_discuss_poemTitle);
        text_content_discussTitle = (TextView) findViewById(R.id.text_content_discussTitle);
        text_discuss_content = (TextView) findViewById(R.id.text_discuss_content);

        panel_loading = (LinearLayout) findViewById(R.id.panel_loading);
        panel_content = (LinearLayout) findViewById(R.id.panel_content);

        text_discuss_poemTitle.setText(mArgAuthorTitle);
        text_content_discussTitle.setText(mArgAuthorDiscussTitle);


        //加载广告
        ViewGroup container = (ViewGroup) this.findViewById(R.id.bannerContainer);
        Banner banner = new Banner(this);
        banner.showBanner(container)
                .loadAD();
    }

    /**
     * Shows the loading state first, then requests the discussion by id. The callback parses on
     * its own thread and leaves every view change to the delayed main-thread runnable.
     */
    private void createAuthorDiscuss(String id) {

        //显示加载动画
        showLoading(panel_loading, panel_content);

        PoemService poemService = new PoemService(this);
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String resultText)
            {
                //解析Json
                final PoemResultApiModel poemResultApiModel = new Gson().fromJson(resultText, PoemResultApiModel.class);

                //在主线程中刷新UI
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //填充
                        String contentText = poemResultApiModel.getAuthorDiscussDetailResult().getContentText();
                        text_discuss_content.setText(Html.fromHtml(contentText));

                        //隐藏加载动画
                        hideLoading(panel_loading, panel_content);
                    }
                }, 500);

            }
        };

        poemService.getAuthorDiscussById(String.valueOf(id), false, callback);
    }

    /**
     * The parameters shadow the fields of the same name. The loading panel's first child is taken
     * as the view to animate, so the layout must keep it first.
     */
    private void showLoading(LinearLayout panel_loading, View panel_content)
    {
        //1.隐藏内容
        panel_content.setVisibility(View.GONE);

        //2.显示加载
        panel_loading.setVisibility( View.VISIBLE);

        //3.启动动画
        Animation loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        View current_img_loading = panel_loading.getChildAt(0);
        current_img_loading.startAnimation(loadingAnimation);
    }

    /**
     * Reverses showLoading: it shows the content, stops the animation on the same first child,
     * then hides the loading panel.
     */
    private void hideLoading(LinearLayout panel_loading, View panel_content)
    {
        //1.显示内容
        panel_content.setVisibility(View.VISIBLE);

        //2.停止动画
        View current_img_loading = panel_loading.getChildAt(0);
        current_img_loading.clearAnimation();

        //3.隐藏loading
        panel_loading.setVisibility( View.GONE);
    }

}
