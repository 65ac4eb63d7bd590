/*
 * Builds the home screen's swipeable verse-card page. The constructor inflates the layout, and
 * initView binds a SimpleAdapter over mVerseMap to the SwipeFlingAdapterView and requests a first
 * batch of random verses. Each response turns verses into card maps appended to mVerseMap, then
 * posts the adapter notify and the loading-to-content swap to mHandler. Swiping removes the top
 * map, and a near-empty signal from the fling view requests another batch, so the deck refills by
 * appending. Tapping a card opens PoemDetailActivity, and showMorePopupWindow offers a three-item
 * dropdown menu.
 */
package net.drarevio.mobile.layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarevio.mobile.R;
import net.drarevio.mobile.activity.LogReadingActivity;
import net.drarevio.mobile.activity.MemberFavoriteActivity;
import net.drarevio.mobile.activity.MemberSuggestionActivity;
import net.drarevio.mobile.activity.PoemDetailActivity;
import net.drarevio.mobile.services.PoemService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.PoemResultApiModel;
import net.drarevio.mobile.vmodels.Verse_QueryResultItem;

/**
 * 主页顶部：诗句视图
 */
public class LayoutMain01Verse extends LayoutMain{

    /**
     * Inflated once in the constructor with no parent; getView hands out this same instance, so it
     * exists before initView wires its children.
     */
    private View mView;
    /**
     * Makes initView's setup run once; later calls return without adding listeners again or
     * sending another request.
     */
    private boolean isInitView = false;
    private Activity mContext;
    /**
     * Bound to the thread that constructs this layout, so runnables posted from the response
     * callback run there; that thread needs a Looper when the constructor runs.
     */
    private Handler mHandler = new Handler();

    private LinearLayout panel_loading;
    private LinearLayout panel_content;
    private SwipeFlingAdapterView flingContainer;
    private LinearLayout nativeAdContainer;

    public LayoutMain01Verse(Activity context){
        this.mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_main_01verse, null);
    }

    @Override
    public void initView() {
        if(!isInitView) {
            // mVerseMap and the adapter must exist before loadVerse appends and notifies, which is
            // why they are created ahead of the first request below.
            mVerseMap = new ArrayList<Map<String, Object>>();
            // Keys "verse_title", "author_name" and "poem_title" bind in that order to the card's
            // three text views; "verse_id" and "poem_id" are stored in each map but not bound to
            // any view.
            mVerseAdapter = new SimpleAdapter(
                    mContext, mVerseMap, R.layout.controller_verse_item_swipe,
                    new String[]{"verse_title", "author_name", "poem_title"},
                    new int[]{R.id.text_verse_title, R.id.text_verse_author, R.id.text_poem_title});

            panel_loading = (LinearLayout) mView.findViewById(R.id.panel_loading);
            panel_content = (LinearLayout) mView.findViewById(R.id.panel_content);

            flingContainer = (SwipeFlingAdapterView) mView.findViewById(R.id.frame);
            flingContainer.setAdapter(mVerseAdapter);
            flingContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {

                @Override
                public void removeFirstObjectInAdapter() {
                    // Called after the top card has left; removing index 0 keeps the list in step
                    // with the visible deck, and the notify makes the next card the top one.
                    mVerseMap.remove(0);
                    mVerseAdapter.notifyDataSetChanged();
                }
                // Left and right exits do nothing, so swipe direction has no effect beyond the
                // removal above.
                @Override
                public void onLeftCardExit(Object dataObject) {
                }

                @Override
                public void onRightCardExit(Object dataObject) {

                }
                @Override
                public void onAdapterAboutToEmpty(int itemsInAdapter) {
                    // Each near-empty signal requests another 10 verses, appended behind the
                    // remaining cards; itemsInAdapter is not used.
                    loadVerse();
                }

                @Override
                public void onScroll(float scrollProgressPercent) {

                }
            });

            flingContainer.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
                @Override
                public void onItemClicked(int itemPosition, Object dataObject) {

                    // dataObject is the clicked card's map from mVerseMap, so it has the keys
                    // filled in loadVerse.
                    Map map = (Map) dataObject;

                    Intent intent = new Intent(mContext, PoemDetailActivity.class);
                    // String.valueOf turns the stored id into text; a missing id would become the
                    // text "null".
                    intent.putExtra("PoemId", String.valueOf(map.get("poem_id")));
                    // The stored title already carries the 《》 marks added in loadVerse, so the
                    // detail screen receives it with them.
                    intent.putExtra("PoemTitle",  String.valueOf(map.get("poem_title")));
                    mContext.startActivity(intent);
                }
            });

            //广告部分
            nativeAdContainer = (LinearLayout) mView.findViewById(R.id.native_ad_container);

            // The loading panel covers the page until the first response's posted hideLoading
            // swaps back to the content panel.
            showLoading(panel_loading, panel_content);
            loadVerse();

            isInitView = true;
        }
    }

    @Override
    public void showMorePopupWindow(View view) {
        //加载PopupWindow自定义布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_main_01verse, null);
        LinearLayout item_goto_myfavorite = (LinearLayout) contentView.findViewById(R.id.popup_my_favorite);
        LinearLayout item_goto_logreading = (LinearLayout) contentView.findViewById(R.id.popup_log_reading);
        LinearLayout item_goto_suggestion = (LinearLayout) contentView.findViewById(R.id.popup_suggestion);

        //1.弹出式PopWindow宽高自适应,不用指定大小
        int popWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        int popHeight = LinearLayout.LayoutParams.WRAP_CONTENT;

        // Passing true makes the popup focusable, so it takes key input such as back while it is
        // shown.
        final PopupWindow popupWindow = new PopupWindow(contentView, popWidth, popHeight, true);

        //绑定事件
        item_goto_myfavorite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MemberFavoriteActivity.class);
                mContext.startActivity(intent);
                // Each menu item starts its activity and then closes this popup; no field keeps
                // the popup, so these handlers are its only references.
                popupWindow.dismiss();
            }
        });

        item_goto_logreading.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LogReadingActivity.class);
                mContext.startActivity(intent);
                popupWindow.dismiss();
            }
        });

        item_goto_suggestion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MemberSuggestionActivity.class);
                mContext.startActivity(intent);
                popupWindow.dismiss();
            }
        });

        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopwWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });

        Drawable bgPopup = mContext.getResources().getDrawable(R.drawable.bg_border_popup);
        popupWindow.setBackgroundDrawable(bgPopup);
        //showAsDropDown会把里面的view作为参照物，所以要考虑一个偏移值
        popupWindow.showAsDropDown(view, 0, 30);
    }

    @Override
    public View getView() {
        // Valid right after construction; its children are only wired once initView has run.
        return mView;
    }


    @Override
    public void refreshAD() {
        // Only defers to the parent class; this page adds no ad behaviour of its own here.
        super.refreshAD();
    }

    /**
     * Relies on initView having created mVerseMap and mVerseAdapter. The maps are appended inside
     * the callback itself; only the notify and the panel swap go through mHandler.
     */
    private void loadVerse(){
        JsonResponseCallback jrc = new JsonResponseCallback() {
            @Override
            public void responseJson(String jsonString) {
                // Every response is written to the log under the VerseResultList tag at error
                // level.
                Log.e("VerseResultList", jsonString);

                Gson gson = new Gson();
                PoemResultApiModel resultApiModel = gson.fromJson(jsonString, PoemResultApiModel.class);
                // Replaced by each batch, so it holds only the latest response while mVerseMap
                // accumulates cards.
                mVerseList = resultApiModel.getVerseResultList().getResultList();

                for(Verse_QueryResultItem verseItem : mVerseList) {
                    HashMap<String, Object> map  = new HashMap<String, Object>();
                    // Each full-width comma, full stop and exclamation mark becomes a break,
                    // putting one clause per line: "A，B。" becomes "A<br />B<br />", shown as A and
                    // B on separate lines.
                    Spanned span = Html.fromHtml(verseItem.getTitle()
                            .replaceAll("，", "<br />")
                            .replaceAll("。", "<br />")
                            .replaceAll("！", "<br />"));
                    map.put("verse_id", verseItem.getIId());

                    map.put("verse_title", span);
                    map.put("author_name", verseItem.getAuthorName());
                    map.put("poem_id", verseItem.getPoemId());
                    // A title X is stored as 《X》; the click handler forwards this marked form.
                    map.put("poem_title", "《" + verseItem.getPoemTitle() + "》");
                    mVerseMap.add(map);
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after every batch; after the first it just re-applies the same
                        // visibility.
                        mVerseAdapter.notifyDataSetChanged();
                        hideLoading(panel_loading, panel_content);
                    }
                });
            }
        };

        PoemService ps = new PoemService(mContext);
        ps.getVerseListByRandom(10, jrc);
    }

    /**
     * Expects the loading panel's first child to be the view to animate; the content panel goes
     * GONE, so it takes no space meanwhile.
     */
    private void showLoading(LinearLayout panel_loading, View panel_content){
        panel_content.setVisibility(View.GONE);
        panel_loading.setVisibility(View.VISIBLE);

        Animation anima = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);
        panel_loading.getChildAt(0).startAnimation(anima);
    }

    private void hideLoading(LinearLayout panel_loading, View panel_content){
        panel_content.setVisibility(View.VISIBLE);
        panel_loading.setVisibility(View.GONE);

        // Stops the animation showLoading started on the same child.
        panel_loading.getChildAt(0).clearAnimation();
    }


    /**
     * Declared last but created in initView, so null until it runs.
     */
    private List<Map<String, Object>> mVerseMap;
    private List<Verse_QueryResultItem> mVerseList;
    private SimpleAdapter mVerseAdapter;
}
