/*
 * Shows the details of one idiom and lists its related idioms in two lists, one for antonyms and
 * one for every other relation type. onCreate binds the views, reads the idiom id and title from
 * the intent and calls initIdiomDetail. That method fetches the detail, logs the visit and posts
 * the view updates through mHandler. Tapping a related idiom calls initIdiomDetail again with that
 * idiom's id. The same activity then reloads in place, and both lists are cleared and rebuilt from
 * the new reply.
 */
package net.drarevio.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.adapter.ChapterGroupListAdapter;
import net.drarevio.mobile.services.PoemService;
import net.drarevio.mobile.services.ReadingLogService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.Chapter_QueryResultItem;
import net.drarevio.mobile.vmodels.Idioms_GetDetailInfo;
import net.drarevio.mobile.vmodels.PoemResultApiModel;
import net.drarevio.mobile.vmodels.RelationIdiomsItem;

public class IdiomDetailActivity extends Activity {
    private final Context context = this;
    /**
     * Constructed with the activity, so posted runnables update the views on the main thread.
     */
    private Handler mHandler = new Handler();
    private ListView listView_Relation_Idioms_Synonym;
    private ListView listView_Relation_Idioms_Antonym;
    private LinearLayout text_IdiomDetail_back;
    private TextView Title;
    private TextView IdiomTitle;
    private TextView textTitleFullPronunciation;
    private TextView textStructure;
    private TextView textUsage;
    private TextView textExample;
    private TextView textComeFormDescription;
    private TextView textProverb;
    /**
     * Reassigned on each reply, first to the synonym adapter and then to the antonym adapter, so
     * it ends up holding the latter.
     */
    private ChapterGroupListAdapter chapterAdapter;
    private TextView textDynastyName;
    /**
     * Both lists are kept across replies and emptied before refilling, so click positions index
     * the items of the latest reply.
     */
    private List<Chapter_QueryResultItem> mChapterListBySynonym = new ArrayList<Chapter_QueryResultItem>();
    private List<Chapter_QueryResultItem> mChapterListByAntonym = new ArrayList<Chapter_QueryResultItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idiom_detail);
        //1、初始化控件
        initView();
        //返回按钮
        text_IdiomDetail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        Intent intent = getIntent();
        String strIdiomId = intent.getStringExtra("IdiomId");//获得上一个传递过来的值
        String strIdiomTitle = intent.getStringExtra("IdiomTitle");
        //显示相关信息
        initIdiomDetail(strIdiomId);
        // Shows the title from the intent while loading; the reply later overwrites it with the
        // title from the server.
        IdiomTitle.setText(strIdiomTitle);
    }

    private void initView() {
        //返回按钮
        text_IdiomDetail_back = (LinearLayout) findViewById(R.id.btn_back);
        //成语标题
        Title = (TextView) findViewById(R.id.text_idiom_type_title);
        //同义词列表
        listView_Relation_Idioms_Synonym = (ListView) findViewById(R.id.listView_relation_idioms_synonym);
        //反义词列表
        listView_Relation_Idioms_Antonym = (ListView) findViewById(R.id.listView_relation_idioms_antonym);
        //成语名称
        IdiomTitle = (TextView) findViewById(R.id.tvIdiomTitle);
        //成语拼写
        textTitleFullPronunciation = (TextView) findViewById(R.id.text_TitleFullPronunciation);
        //成语结构
        textStructure = (TextView) findViewById(R.id.text_Structure);
        //成语用法
        textUsage = (TextView) findViewById(R.id.text_Usage);
        //成语朝代名称
        textDynastyName = (TextView) findViewById(R.id.text_DynastyName);

    }

    /**
     * Can be called many times on the same activity; each call starts its own request, and each
     * reply rewrites all text fields and both lists.
     */
    private void initIdiomDetail(String strIdiomId) {
        //从网络加载成语信息，显示成语内容
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {

                Gson gson = new Gson();
                PoemResultApiModel result = gson.fromJson(json, PoemResultApiModel.class);
                // Declared final so that the posted runnable can read it.
                final Idioms_GetDetailInfo detailInfo = result.getIdiomDetailResult();

                //用户浏览记录
                ReadingLogService rs = new ReadingLogService();
                // Logged on the callback thread before the views are updated.
                rs.AddReadingLogByIdiom(detailInfo);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //成语标题
                        Title.setText(detailInfo.getTitle());
                        //成语名称
                        IdiomTitle.setText(detailInfo.getTitle());
                        //成语 内容
                        textTitleFullPronunciation.setText(detailInfo.getTitleFullPronunciation());
                        textStructure.setText(detailInfo.getStructure());
                        textUsage.setText(detailInfo.getUsage());
                        textDynastyName.setText(detailInfo.getDynastyName());
                        //清除上一个成语的相关词
                        mChapterListBySynonym.clear();
                        mChapterListByAntonym.clear();
                        // Reads the relation list from the same detail object that detailInfo
                        // holds.
                        for (RelationIdiomsItem item : result.getIdiomDetailResult().getRelationIdiomsList()) {
                            Chapter_QueryResultItem chapterItem = new Chapter_QueryResultItem();
                            // Only the exact string "antonym" takes this branch, which fills
                            // mChapterListByAntonym, the list shown in
                            // listView_Relation_Idioms_Antonym. Every other relation type goes to
                            // mChapterListBySynonym and the synonym list view.
                            if (item.getRelationType().equals("antonym")) {
                                chapterItem.setGroupName("反义词");
                                chapterItem.setTitle(item.getTitle());
                                chapterItem.setIId(item.getIId());
                                mChapterListByAntonym.add(chapterItem);
                            } else {
                                chapterItem.setGroupName("同义词");
                                chapterItem.setTitle(item.getTitle());
                                chapterItem.setIId(item.getIId());
                                mChapterListBySynonym.add(chapterItem);
                            }
                        }
                        // A new adapter is built for each reply instead of notifying the old one.
                        chapterAdapter = new ChapterGroupListAdapter(context, mChapterListBySynonym);
                        listView_Relation_Idioms_Synonym.setAdapter(chapterAdapter);
                        listView_Relation_Idioms_Synonym.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Index i is a position in the synonym list as rebuilt from this
                                // reply.
                                int id=mChapterListBySynonym.get(i).getIId();
                                // The int id becomes its decimal string, for example 42 becomes
                                // "42", the same string form in which the intent passed the first
                                // id.
                                initIdiomDetail(""+id);
                            }
                        });
                        chapterAdapter = new ChapterGroupListAdapter(context, mChapterListByAntonym);
                        listView_Relation_Idioms_Antonym.setAdapter(chapterAdapter);
                        listView_Relation_Idioms_Antonym.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                int id=mChapterListByAntonym.get(i).getIId();
                                initIdiomDetail(""+id);
                            }
                        });
                    }
                });
            }
        };
        // Passes the id as received; the reply is handled by the callback above.
        new PoemService(IdiomDetailActivity.this).getIdiomDetailById(strIdiomId, false, "10", callback);
    }
}
