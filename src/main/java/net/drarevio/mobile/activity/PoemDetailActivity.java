/*
 * Shows one poem, fetched by the PoemId intent extra, with its first appreciation text, a favorite
 * toggle and a menu popup. onCreate wires the views and then starts two separate requests.
 * loadPoemDetail fetches the poem and, once it is bound, starts loadPoemDiscussDetail for the
 * first discussion item; getFavoriteStatus sets the favorite icon. Every callback parses JSON with
 * Gson and posts view updates to mHandler. mPoemDetailInfo is set by the detail callback and read
 * by the favorite and popup handlers, so those buttons stay hidden until bindPoemDetail has run.
 */
package net.drarevio.mobile.activity;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarevio.mobile.R;
import net.drarevio.mobile.ad.tencent_gdt.Banner;
import net.drarevio.mobile.controlles.NoScrollListView;
import net.drarevio.mobile.services.MemberService;
import net.drarevio.mobile.services.PoemService;
import net.drarevio.mobile.services.ReadingLogService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.MemberApiModel;
import net.drarevio.mobile.vmodels.PoemDiscuss_GetDetailInfo;
import net.drarevio.mobile.vmodels.PoemDiscuss_QueryResultItem;
import net.drarevio.mobile.vmodels.PoemResultApiModel;
import net.drarevio.mobile.vmodels.Poem_GetDetailInfo;

public class PoemDetailActivity extends Activity {
    /**
     * The activity as a Context, for use inside anonymous classes where this would mean the inner
     * object.
     */
    private final Context mContext = this;
    /**
     * Favorite state as last reported by the server. It starts false, is assigned by
     * getFavoriteStatus and is flipped only by a favorite answer that differs from it.
     */
    private Boolean isImgStatus = false;
    /**
     * Null until the detail request answers. bindPoemDetail, the favorite click and the popup all
     * read it.
     */
    private Poem_GetDetailInfo mPoemDetailInfo;
    private PoemDiscuss_GetDetailInfo mPoemDiscussDetailInfo;

    private String mArgPoemId;
    private String mArgPoemTitle;

    private TextView text_poem_title;
    private TextView text_poem_author;
    private TextView text_poem_content;
    private TextView text_discuss_title;
    private TextView text_discuss_content;

    private ImageView img_favorite;
    private LinearLayout btn_back;
    private LinearLayout btn_favorite;
    private LinearLayout btn_more;

    private LinearLayout panel_loading;
    private LinearLayout panel_content;
    private LinearLayout panel_loading_discuss;
    private LinearLayout panel_discuss;
    private ProgressDialog dialogLoading;
    /**
     * Created with the activity, so runnables posted from service callbacks run on that thread's
     * looper.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_detail);
        final Intent intent = getIntent();
        // A missing extra leaves null. The title is shown at once and is replaced by the fetched
        // title in bindPoemDetail.
        mArgPoemId = intent.getStringExtra("PoemId");
        mArgPoemTitle = intent.getStringExtra("PoemTitle");

        // Must run before the title is set and the loads start, because both use the view fields
        // that initView fills.
        this.initView();
        // 设置标题
        text_poem_title.setText(mArgPoemTitle);

        // The detail and favorite answers can arrive in either order; each one updates different
        // views and state.
        this.loadPoemDetail();

        this.getFavoriteStatus();

        ViewGroup container = (ViewGroup) findViewById(R.id.bannerContainer);
        Banner banner = new Banner(this);
        banner.showBanner(container).loadAD();

    }

    public void initView() {
        text_poem_title = (TextView) findViewById(R.id.text_poem_title);
        text_poem_author = (TextView) findViewById(R.id.text_poem_author);
        text_poem_content = (TextView) findViewById(R.id.text_poem_content);

        text_discuss_title = (TextView) findViewById(R.id.text_discuss_title);
        text_discuss_content = (TextView) findViewById(R.id.text_discuss_content);

        img_favorite = (ImageView) findViewById(R.id.img_favorite);
        btn_back = (LinearLayout) findViewById(R.id.btn_back);
        btn_favorite = (LinearLayout) findViewById(R.id.btn_favorite);
        // Hidden until bindPoemDetail shows it, because its click reads mPoemDetailInfo.getIId(),
        // which fails while the detail is still null.
        btn_favorite.setVisibility(View.GONE);
        btn_more = (LinearLayout) findViewById(R.id.btn_more);
        // Hidden for the same reason; the popup's author, dynasty and discussion rows need the
        // loaded detail.
        btn_more.setVisibility(View.GONE);

        panel_loading = (LinearLayout) findViewById(R.id.panel_loading);
        panel_content = (LinearLayout) findViewById(R.id.panel_content);

        panel_loading_discuss = (LinearLayout) findViewById(R.id.panel_loading_discuss);
        panel_discuss = (LinearLayout) findViewById(R.id.panel_discuss);
        // Stays hidden unless the loaded poem has at least one discussion item.
        panel_discuss.setVisibility(View.GONE);

        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        final MemberService memberService = new MemberService(this);

        btn_favorite.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                JsonResponseCallback callback = new JsonResponseCallback() {
                    @Override
                    public void responseJson(String json) {
                        Log.e("AddMemberFavorite", json);
                        // Only status 1 counts as saved; any other value, 0 included, means not
                        // saved.
                        final boolean saved = new Gson().fromJson(json, MemberApiModel.class).getMemberFavoriteStatus() == 1;
                        mHandler.post(new Runnable() {
                            public void run() {
                                Log.e("fstatus2", String.valueOf(isImgStatus));
                                // isImgStatus is the state before the answer. Only an answer whose
                                // saved state differs from it flips it and swaps the icon.
                                if (isImgStatus && !saved) {
                                    CharSequence text = "取消收藏成功！";
                                    int duration = Toast.LENGTH_SHORT;
                                    Toast toast = Toast.makeText(getApplicationContext(), text, duration);
                                    toast.show();
                                    img_favorite.setBackgroundResource(R.drawable.btn_favorite_primary);
                                    isImgStatus = !isImgStatus;
                                } else if (!isImgStatus && saved) {
                                    CharSequence text = "收藏成功！";
                                    int duration = Toast.LENGTH_SHORT;
                                    Toast toast = Toast.makeText(getApplicationContext(), text, duration);
                                    toast.show();
                                    img_favorite.setBackgroundResource(R.drawable.btn_favorite_selected);
                                    isImgStatus = !isImgStatus;
                                }
                                Log.e("fstatus3", String.valueOf(isImgStatus));
                            }
                        });
                    }
                };
                // Sends the opposite of the current state: 0 to remove when isImgStatus is true, 1
                // to add otherwise. For example, starting unsaved, a click sends 1. An answer of 1
                // then flips isImgStatus to true and shows the selected icon, while an answer of 0
                // leaves both unchanged.
                if (isImgStatus)
                    memberService.AddMemberFavorite("poem", String.valueOf(mPoemDetailInfo.getIId()), 0, callback);
                else
                    memberService.AddMemberFavorite("poem", String.valueOf(mPoemDetailInfo.getIId()), 1, callback);
            }
        });

        btn_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMorePopupWindow(v);
            }
        });

    }

    public void getFavoriteStatus() {
        // String.valueOf turns a missing PoemId extra into the text "null" instead of throwing.
        // The lookup uses the intent id, not the detail's IId, so it can run before the detail
        // arrives.
        String query = String.valueOf(mArgPoemId);
        JsonResponseCallback favoriteCallback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
                Log.e("GetMemberFavorite", json);
                Gson gson = new Gson();
                MemberApiModel memberApiModel = gson.fromJson(json, MemberApiModel.class);
                final int status = memberApiModel.getMemberFavoriteStatus();

                mHandler.post(new Runnable() {
                    public void run() {
                        // Assigns instead of toggling: status 1 means saved, anything else
                        // unsaved, and the icon follows the same test.
                        isImgStatus = status == 1;
                        img_favorite.setBackgroundResource(
                                (status == 1) ? R.drawable.btn_favorite_selected : R.drawable.btn_favorite_primary);
                        Log.e("fstatus1", String.valueOf(isImgStatus));
                    }
                });
            }
        };

        new MemberService(mContext).GetMemberFavoriteStatus("poem", query, true, favoriteCallback);
    }


    /**
     * Builds a new popup on each press and anchors it below v. The author and dynasty rows appear
     * only for a loaded detail with non-empty ids. The list shows every discussion item. The share
     * row reads the on-screen views, so it works in every case.
     */
    private void showMorePopupWindow(View v) {

        View viewPopWindow = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_poem_detail, null);
        final LinearLayout popup_author = (LinearLayout) viewPopWindow.findViewById(R.id.popup_author);
        final TextView popup_author_text = (TextView) viewPopWindow.findViewById(R.id.popup_author_text);

        final LinearLayout popup_dynasty = (LinearLayout) viewPopWindow.findViewById(R.id.popup_dynasty);
        final TextView popup_dynasty_text = (TextView) viewPopWindow.findViewById(R.id.popup_dynasty_text);

        NoScrollListView list_poem_discuss = (NoScrollListView) viewPopWindow.findViewById(R.id.list_poem_discuss);

        LinearLayout popup_share = (LinearLayout) viewPopWindow.findViewById(R.id.popup_share);
        LinearLayout popup_error = (LinearLayout) viewPopWindow.findViewById(R.id.popup_error);

        // The last argument makes the window focusable, so it takes focus while open.
        final PopupWindow popWindow = new PopupWindow(viewPopWindow,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Even with no detail loaded the popup still opens, offering only the share row and a list
        // with no adapter.
        if (mPoemDetailInfo == null) {
            popup_author.setVisibility(View.GONE);
            popup_dynasty.setVisibility(View.GONE);
        } else {

            // 作者
            if (!mPoemDetailInfo.getAuthorId().isEmpty()) {
                popup_author_text.setText("「" + mPoemDetailInfo.getAuthorName() + "」");
                popup_author.setVisibility(View.VISIBLE);
            } else {
                popup_author.setVisibility(View.GONE);
            }

            // 朝代
            if (!mPoemDetailInfo.getDynastyId().isEmpty()) {
                popup_dynasty_text.setText("「" + mPoemDetailInfo.getDynastyName() + "」");
                popup_dynasty.setVisibility(View.VISIBLE);
            } else {
                popup_dynasty.setVisibility(View.GONE);
            }

            // 鉴赏列表
            final List<Map<String, String>> mDiscussMap = new ArrayList<Map<String, String>>();
            // The list is used without a null check, as bindPoemDetail also does with size().
            List<PoemDiscuss_QueryResultItem> poemDiscussItems = mPoemDetailInfo.getDiscussList();
            for (PoemDiscuss_QueryResultItem item : poemDiscussItems) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("poem_discuss_id", String.valueOf(item.getIId()));
                map.put("poem_title", mPoemDetailInfo.getTitle());
                map.put("poem_discuss_title", item.getTitle());
                mDiscussMap.add(map);
            }

            SimpleAdapter mDiscussAdapter = new SimpleAdapter(
                    mContext,
                    mDiscussMap,
                    R.layout.controller_poem_discuss_item_text,
                    new String[]{"poem_discuss_title"},
                    new int[]{R.id.text_poem_discuss});
            list_poem_discuss.setAdapter(mDiscussAdapter);
            list_poem_discuss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                //点击列表标题事件
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, PoemDiscussDetailActivity.class);
                    // The position indexes mDiscussMap directly, which matches because the adapter
                    // rows are built from that list in the same order.
                    intent.putExtra("PoemDiscussId", mDiscussMap.get(position).get("poem_discuss_id"));
                    intent.putExtra("PoemTitle", mDiscussMap.get(position).get("poem_title"));
                    intent.putExtra("PoemDiscussTitle", mDiscussMap.get(position).get("poem_discuss_title"));
                    mContext.startActivity(intent);
                    // Dismissed after starting the next screen, so the popup does not remain open
                    // over this activity.
                    popWindow.dismiss();
                }
            });

            popup_author.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PoemDetailActivity.this, AuthorDetailActivity.class);
                    intent.putExtra("AuthorId", mPoemDetailInfo.getAuthorId());
                    intent.putExtra("AuthorName", mPoemDetailInfo.getAuthorName());
                    startActivity(intent);
                    popWindow.dismiss();
                }
            });

            popup_dynasty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PoemDetailActivity.this, AuthorListByDynastyActivity.class);
                    intent.putExtra("DynastyId", mPoemDetailInfo.getDynastyId());
                    intent.putExtra("DynastyName", mPoemDetailInfo.getDynastyName());
                    startActivity(intent);
                    popWindow.dismiss();
                }
            });
        }

        popup_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享给朋友");
                // Shares the poem as the page shows it.
                intent.putExtra(Intent.EXTRA_TEXT, text_poem_title.getText() + "\n" + text_poem_author.getText() + "\n" + text_poem_content.getText());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser wraps the send intent and uses this activity's title as its heading.
                startActivity(Intent.createChooser(intent, getTitle()));
            }
        });

        popWindow.setTouchable(true);
        // Returning false never consumes a touch, so every touch goes on to the popup's normal
        // handling.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_border_popup));

        // Opens below the more button, moved 30 pixels down and not moved sideways.
        popWindow.showAsDropDown(v, 0, 30);
    }

    /**
     * Runs on the handler thread after the detail arrives. Replaces the intent title with the
     * fetched one, renders the content as HTML and puts only the first discussion item in the
     * panel; the others are reached through the popup. The favorite and more buttons are shown
     * last, once mPoemDetailInfo can be used.
     */
    private void bindPoemDetail(Poem_GetDetailInfo poemDetailInfo) {

        text_poem_title.setText(poemDetailInfo.getTitle());

        // For example, dynasty X and author Y give "[X] Y"; a null name prints as the text null.
        String authorInfo = "[" + poemDetailInfo.getDynastyName() + "] " + poemDetailInfo.getAuthorName();
        text_poem_author.setText(authorInfo);
        text_poem_content.setText(Html.fromHtml(poemDetailInfo.getContentText()));

        if (poemDetailInfo.getDiscussList().size() > 0) {
            panel_discuss.setVisibility(View.VISIBLE);
            String poemDiscussIId = String.valueOf(poemDetailInfo.getDiscussList().get(0).getIId());
            String poemDiscussTitle = poemDetailInfo.getDiscussList().get(0).getTitle();
            text_discuss_title.setText(poemDiscussTitle);

            // The second request starts only here, because the discussion id comes from the detail
            // answer.
            this.loadPoemDiscussDetail(poemDiscussIId);

        } else {
            panel_discuss.setVisibility(View.GONE);
        }
        btn_favorite.setVisibility(View.VISIBLE);
        btn_more.setVisibility(View.VISIBLE);
    }

    private void loadPoemDetail() {
        // 显示加载内容
        showLoading(panel_loading, panel_content);

        // Parses the answer, stores mPoemDetailInfo and writes the reading log on the callback's
        // thread, then binds 500 ms later on the handler thread.
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
                Log.e("mPoemDetailInfo", json);
                Gson gson = new Gson();
                PoemResultApiModel poemResultApiModel = gson.fromJson(json, PoemResultApiModel.class);
                // Set before the bind is posted, so the posted runnable and later clicks read this
                // same object.
                mPoemDetailInfo = poemResultApiModel.getPoemDetailResult();
                // 增加阅读日志
                ReadingLogService logService = new ReadingLogService();
                logService.AddReadingLogByPoem(mPoemDetailInfo);
                // The 500 ms delay keeps the loading animation running at least that long after
                // the answer before the content replaces it.
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        bindPoemDetail(mPoemDetailInfo);
                        // 取消加载内容
                        hideLoading(panel_loading, panel_content);
                    }
                }, 500);

            }
        };
        PoemService poemService = new PoemService(this);
        poemService.getPoemDetailById(mArgPoemId, false, callback);
    }

    /**
     * Follows the same pattern as loadPoemDetail for one discussion: the small loading panel
     * replaces the discussion text, the item is fetched by id, and its HTML body is shown 500 ms
     * after the answer.
     */
    private void loadPoemDiscussDetail(String poemDiscussId) {
        showLoading(panel_loading_discuss, text_discuss_content);

        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
                Log.e("mPoemDiscussDetailInfo", json);
                Gson gson = new Gson();
                PoemResultApiModel poemDiscussResultApiModel = gson.fromJson(json, PoemResultApiModel.class);
                // The discussion comes back in the same wrapper type as the poem and is read
                // through its own getter.
                mPoemDiscussDetailInfo = poemDiscussResultApiModel.getPoemDiscussDetailResult();

                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        text_discuss_content.setText(Html.fromHtml(mPoemDiscussDetailInfo.getContentText()));
                        hideLoading(panel_loading_discuss, text_discuss_content);
                    }
                }, 500);

            }
        };
        PoemService poemService = new PoemService(this);
        poemService.getPoemDiscussById(poemDiscussId, false, callback);
    }

    /**
     * Hides view, shows the loading panel and animates its first child. Each loading panel must
     * have the animated view as child 0, since getChildAt returns null for an empty panel.
     */
    private void showLoading(LinearLayout loadingPanel, View view) {
        view.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        loadingPanel.getChildAt(0).startAnimation(animation);
    }

    /**
     * Reverses showLoading for the same pair; the animation on child 0 is cleared as the panel is
     * hidden.
     */
    private void hideLoading(LinearLayout loadingPanel, View view) {
        view.setVisibility(View.VISIBLE);
        loadingPanel.setVisibility(View.GONE);
        loadingPanel.getChildAt(0).clearAnimation();
    }

}
