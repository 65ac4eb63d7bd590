/*
 * Builds the idioms page. The constructor inflates its layout, and initView, on its first call
 * only, looks up the grid and asks PoemService for 20 random idioms. The callback parses the JSON
 * into PoemResultApiModel, logs the raw text and the item count, and sets a new IdiomsListAdapter
 * on the grid. Later calls to initView do nothing, so no second request is sent.
 */
package net.drarevio.mobile.layout;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.adapter.ChapterGroupListAdapter;
import net.drarevio.mobile.adapter.IdiomsListAdapter;
import net.drarevio.mobile.services.PoemService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.Chapter_QueryResultItem;
import net.drarevio.mobile.vmodels.Idioms_QueryResultItem;
import net.drarevio.mobile.vmodels.PoemResultApiModel;

public class LayoutMain05Idioms extends LayoutMain {

    private Activity mContext;
    private View mView;

    private boolean isInitView = false;

    private List<Chapter_QueryResultItem> mChapterList = new ArrayList<>();

    private ChapterGroupListAdapter chapterAdapter;

    private GridView listView_Idiom_typeGroup;

    public LayoutMain05Idioms(Activity activity) {
        mContext = activity;
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_main_05idioms, null);
    }

    @Override
    public void initView() {
        //仅首次初始化时加载随机成语
        if(!isInitView){
            // Looked up before the request so the callback has a grid to fill.
            listView_Idiom_typeGroup = (GridView) mView.findViewById(R.id.listView_Idiom_typeGroup);

            JsonResponseCallback callback = new JsonResponseCallback() {
                @Override
                public void responseJson(String json) {
                    Log.e("response",json);

                    Gson gson = new Gson();
                    PoemResultApiModel model = gson.fromJson(json, PoemResultApiModel.class);

                    List<Idioms_QueryResultItem> data = model.getIdiomResultList().getResultList();
                    Log.e("idiomsSize",String.valueOf(data.size()));

                    IdiomsListAdapter adapter = new IdiomsListAdapter(mContext,data);
                    listView_Idiom_typeGroup.setAdapter(adapter);
                }
            };

            PoemService poemService = new PoemService(mContext);
            // Requests 20 idioms with isRefresh false.
            poemService.getIdiomListByRandom(20, false, callback);

            // Set only after the request is sent; any later initView call skips both the lookup
            // and the request.
            isInitView = true;
        }
    }

    /**
     * The idioms page has no popup menu, so this does nothing.
     */
    @Override
    public void showMorePopupWindow(View v) {

    }

    @Override
    public View getView() {
        return this.mView;
    }
}
