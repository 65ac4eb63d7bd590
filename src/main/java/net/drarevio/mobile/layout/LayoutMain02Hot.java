/*
 * Fills the "hot" tab with a grid of famous authors and a list of popular poems. initView binds
 * two adapters to list fields created at declaration, adds click handlers that read those lists by
 * position, and fires two independent requests. Each response is parsed with Gson in the callback,
 * then a posted runnable appends the results to the matching list and notifies its adapter.
 * Tapping an author opens AuthorDetailActivity, and tapping a poem opens PoemDetailActivity.
 * showMorePopupWindow gives the same three-item menu as the other tabs.
 */
package net.drarevio.mobile.layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.activity.AuthorDetailActivity;
import net.drarevio.mobile.activity.LogReadingActivity;
import net.drarevio.mobile.activity.MemberFavoriteActivity;
import net.drarevio.mobile.activity.MemberSuggestionActivity;
import net.drarevio.mobile.activity.PoemDetailActivity;
import net.drarevio.mobile.adapter.AuthorImageListAdapter;
import net.drarevio.mobile.adapter.PoemListAdapter;
import net.drarevio.mobile.services.AuthorService;
import net.drarevio.mobile.services.PoemService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.Author_QueryResultItem;
import net.drarevio.mobile.vmodels.PoemResultApiModel;
import net.drarevio.mobile.vmodels.Poem_QueryResultItem;

/**
 * 热门：
 */
public class LayoutMain02Hot extends LayoutMain{

    /**
     * Inflated once in the constructor; getView returns this instance whether or not initView has
     * run.
     */
    private View mView;
    private boolean isInitView = false;
    private Activity mContext;

    private GridView gridView_author;
    private ListView listView_Poem;

    private AuthorImageListAdapter mAuthorAdapter;
    private PoemListAdapter mPoemAdapter;

    /**
     * Created here and passed to the adapters in initView; responses append to these same objects,
     * and the click handlers index them by position.
     */
    private List<Author_QueryResultItem> mAuthorList = new ArrayList<Author_QueryResultItem>();
    private List<Poem_QueryResultItem> mPoemList = new ArrayList<Poem_QueryResultItem>();

    /**
     * Bound to the constructing thread; the response runnables run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Sent as the text "8" in the famous-author request.
     */
    private int mAuthorDisplayCount = 8;

    public LayoutMain02Hot(Activity context){
        this.mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_main_02hot, null);
    }

    @Override
    public void initView() {
        // One-time setup; the guard also means each request is sent only once, which matters
        // because responses append rather than replace.
        if(!isInitView) {
            gridView_author = (GridView) mView.findViewById(R.id.gridView_author);
            listView_Poem = (ListView) mView.findViewById(R.id.listView_Poem);

            mAuthorAdapter = new AuthorImageListAdapter(mContext, mAuthorList);
            gridView_author.setAdapter(mAuthorAdapter);
            gridView_author.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, AuthorDetailActivity.class);
                    // position indexes mAuthorList, the list the grid's adapter was built on.
                    intent.putExtra("AuthorId", mAuthorList.get(position).getSId());
                    intent.putExtra("AuthorName", mAuthorList.get(position).getName());
                    mContext.startActivity(intent);
                }
            });

            mPoemAdapter = new PoemListAdapter(mContext, mPoemList, true);
            listView_Poem.setAdapter(mPoemAdapter);
            listView_Poem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, PoemDetailActivity.class);
                    // The id goes as text, like the PoemId sent from the verse cards, but the
                    // title here has no 《》 marks.
                    intent.putExtra("PoemId", String.valueOf(mPoemList.get(position).getIId()));
                    intent.putExtra("PoemTitle",  mPoemList.get(position).getTitle());
                    mContext.startActivity(intent);
                }
            });

            // The two requests do not wait on each other; whichever answers first fills its own
            // view.
            loadFamousAuthorList();
            loadHotPoemList();
            isInitView = true;
        }
    }

    /**
     * Same menu as the other tabs but inflated from this tab's own popup layout; a new popup is
     * built on every call.
     */
    @Override
    public void showMorePopupWindow(View view) {
        //加载PopupWindow自定义布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_main_02hot, null);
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
                // Starts the favourites screen, then closes the menu.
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

        // Keeps the menu items able to receive touches.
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
        // Valid right after construction; children are wired only by initView.
        return mView;
    }

    /**
     * Requests mAuthorDisplayCount authors; the first argument, false, is passed to the service
     * unchanged.
     */
    private void loadFamousAuthorList(){
        JsonResponseCallback jrc = new JsonResponseCallback() {
            @Override
            public void responseJson(String jsonString) {
                Gson gson = new Gson();
                PoemResultApiModel resultApiModel = gson.fromJson(jsonString, PoemResultApiModel.class);
                // The list change and the notify are posted through mHandler so they run on the
                // thread that created this layout, not the one delivering the response.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Appends without clearing; a second call would add the authors again
                        // after the first batch.
                        mAuthorList.addAll(resultApiModel.getAuthorResultList().getResultList());
                        mAuthorAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        AuthorService authorService = new AuthorService(mContext);
        authorService.getFamousAuthorList(false, String.valueOf(mAuthorDisplayCount), jrc);
    }

    /**
     * Asks for the popular poem list; like the author load, the first argument is false.
     */
    private void loadHotPoemList(){
        JsonResponseCallback jrc = new JsonResponseCallback() {
            @Override
            public void responseJson(String jsonString) {
                Gson gson = new Gson();
                PoemResultApiModel resultApiModel = gson.fromJson(jsonString, PoemResultApiModel.class);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Appends without clearing, like the author list; initView's guard keeps
                        // it to one load.
                        mPoemList.addAll(resultApiModel.getPoemResultList().getResultList());
                        mPoemAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        PoemService poemService = new PoemService(mContext);
        poemService.getMostPoemList(false, jrc);
    }
}
