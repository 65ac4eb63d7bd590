/*
 * Shows poem topics in a grid with pull-to-refresh. initView creates the topic list and its
 * adapter, opens PoemListByCategoryActivity for a tapped topic, and starts loadPoemCategoryList
 * with isRefresh false; a pull calls it again with true. Each response is parsed with Gson, then a
 * posted runnable replaces the list contents, notifies the adapter and, for a pull, stops the
 * spinner. showMorePopupWindow gives the same three-item menu as the other tabs.
 */
package net.drarevio.mobile.layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.activity.LogReadingActivity;
import net.drarevio.mobile.activity.MemberFavoriteActivity;
import net.drarevio.mobile.activity.MemberSuggestionActivity;
import net.drarevio.mobile.activity.PoemListByCategoryActivity;
import net.drarevio.mobile.adapter.PoemTopicImageListAdapter;
import net.drarevio.mobile.services.PoemService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.PoemResultApiModel;
import net.drarevio.mobile.vmodels.PoemTopic_QueryResultItem;

/**
 * 分类：
 */
public class LayoutMain03Category extends LayoutMain{

    /**
     * Inflated in the constructor; getView returns it even before initView has run.
     */
    private View mView;
    /**
     * Makes initView's setup and its first load run once.
     */
    private boolean isInitView = false;

    private Activity mContext;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GridView gridView_PoemCategory;

    private PoemTopicImageListAdapter mCategoryAdapter;
    /**
     * Created in initView and null before it; responses clear and refill this same object, so the
     * instance given to the adapter stays the one it shows.
     */
    private List<PoemTopic_QueryResultItem> mCategoryList;

    /**
     * Bound to the constructing thread, where the response runnables run.
     */
    private Handler mHandler = new Handler();

    public LayoutMain03Category(Activity context){
        this.mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_main_03category, null);
    }

    @Override
    public void initView() {
        if(!isInitView) {
            mCategoryList = new ArrayList<PoemTopic_QueryResultItem>();

            gridView_PoemCategory = (GridView) mView.findViewById(R.id.listView_poemCategory);
            swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_poemCategory);

            mCategoryAdapter = new PoemTopicImageListAdapter(mContext, mCategoryList);
            gridView_PoemCategory.setAdapter(mCategoryAdapter);
            gridView_PoemCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, PoemListByCategoryActivity.class);
                    // The topic's id, name and header image URL all come from the clicked
                    // position, so the next screen gets all three from that one topic.
                    intent.putExtra("CategoryId",  mCategoryList.get(position).getSId());
                    intent.putExtra("CategoryName", mCategoryList.get(position).getName());
                    intent.putExtra("HeaderImageUrl", mCategoryList.get(position).getHeaderImageUrl());
                    mContext.startActivity(intent);
                }
            });

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull loads with isRefresh true, so the response also stops the spinner.
                    loadPoemCategoryList(true);
                }
            });

            // The first load passes false; no pull started the spinner, so the response leaves it
            // alone.
            loadPoemCategoryList(false);

            isInitView = true;
        }
    }

    @Override
    public void showMorePopupWindow(View view) {
        //加载PopupWindow自定义布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_main_03category, null);
        LinearLayout item_goto_myfavorite = (LinearLayout) contentView.findViewById(R.id.popup_my_favorite);
        LinearLayout item_goto_logreading = (LinearLayout) contentView.findViewById(R.id.popup_log_reading);
        LinearLayout item_goto_suggestion = (LinearLayout) contentView.findViewById(R.id.popup_suggestion);

        //1.弹出式PopWindow宽高自适应,不用指定大小
        int popWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        int popHeight = LinearLayout.LayoutParams.WRAP_CONTENT;

        // true makes the popup focusable, so it takes key input such as back.
        final PopupWindow popupWindow = new PopupWindow(contentView, popWidth, popHeight, true);

        //绑定事件
        item_goto_myfavorite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MemberFavoriteActivity.class);
                mContext.startActivity(intent);
                // Opens the favourites screen, then closes this menu.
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

        // Keeps the menu items touchable.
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
        // Valid right after construction; the grid is wired only by initView.
        return mView;
    }

    /**
     * isRefresh is final so the callback and its runnable can read it after this method returns.
     */
    private void loadPoemCategoryList(final boolean isRefresh){
        JsonResponseCallback jrc = new JsonResponseCallback() {
            @Override
            public void responseJson(String jsonString) {
                Gson gson = new Gson();
                PoemResultApiModel resultApiModel = gson.fromJson(jsonString, PoemResultApiModel.class);
                // The list, adapter and spinner are touched through mHandler, on the thread that
                // created this layout.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes a refresh replace the grid: 12 topics shown and 10
                        // received leaves 10, not 22.
                        mCategoryList.clear();
                        mCategoryList.addAll(resultApiModel.getCategoryResultList().getResultList());
                        mCategoryAdapter.notifyDataSetChanged();
                        // The spinner is only stopped for pull loads and only while it is still
                        // showing, so the initial load never touches it.
                        if(isRefresh && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        };

        PoemService poemService = new PoemService(mContext);
        // The same flag goes to the service as well as into the callback.
        poemService.getAllPoemTopic(isRefresh, jrc);
    }
}
