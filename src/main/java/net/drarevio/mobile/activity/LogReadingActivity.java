/*
 * Shows the stored reading history as a list, opens the matching detail screen when a row is
 * tapped, deletes one record on a confirmed long press, and clears all records through the clear
 * button. onCreate looks up the views and wires the back button, the clear button and the banner.
 * onResume reloads mReadingLogList, and CreateList turns it into either the empty message or a
 * fresh adapter with row listeners. Tap and long-press handlers index mReadingLogList by row
 * position, so that field must hold the list the adapter was built from. A per-row button handled
 * by mListener opens the chapter after the recorded one.
 */
package net.drarevio.mobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.drarevio.mobile.R;
import net.drarevio.mobile.ad.tencent_gdt.Banner;
import net.drarevio.mobile.adapter.LogReadingListAdapter;
import net.drarevio.mobile.controlles.NoScrollListView;
import net.drarevio.mobile.services.ReadingLogService;
import net.drarevio.mobile.vmodels.ReadingLogInfo;

/**
 * 阅读历史界面
 */
public class LogReadingActivity  extends Activity {

    /**
     * The activity itself, kept as a field so the anonymous listeners below can build dialogs with
     * it, since inside them this would be the listener.
     */
    private final Context mContext = LogReadingActivity.this;

    /**
     * 清除历史按钮
     */
    private LinearLayout btn_clear;

    /**
     * 返回按钮
     */
    private LinearLayout btn_back;

    /**
     * 记录
     */
    private List<ReadingLogInfo> mReadingLogList;

    /**
     * Replaced on every CreateList call that finds records; when the list turns out empty it keeps
     * the previous instance.
     */
    private LogReadingListAdapter mAdapter;

    private List<Map<String,Object>> mReadingLogMap;

    private NoScrollListView list_readingLog;

    private TextView no_readingLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_reading);

        //清除记录
        btn_clear = (LinearLayout) this.findViewById(R.id.btn_clear);
        // Asks for confirmation first; only the positive button touches storage, and the negative
        // button just lets the dialog close.
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext)
                        .setTitle("确认")
                        .setIcon(R.drawable.btn_delete_666666)
                        .setMessage("请确认将清空所有的阅读记录？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears storage and then switches the three views straight to the
                                // empty state, without going through CreateList.
                                new ReadingLogService().ClearReadingLog();
                                btn_clear.setVisibility(View.GONE);
                                no_readingLog.setVisibility(View.VISIBLE);
                                list_readingLog.setVisibility(View.GONE);

                                // Non-null here because the clear button only becomes visible
                                // after CreateList has built an adapter.
                                mAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        });

        //返回
        btn_back = (LinearLayout) this.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //记录
        list_readingLog = (NoScrollListView) this.findViewById(R.id.list_readingLog);
        no_readingLog = (TextView) this.findViewById(R.id.no_readingLog);

        //广告
        ViewGroup bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
        // A new banner is created for each onCreate and loads its ad into bannerContainer straight
        // away.
        Banner banner = new Banner(LogReadingActivity.this);
        banner.showBanner(bannerContainer).loadAD();
    }

    /**
     * Reads the stored log each time the screen shows, so the list, and the positions that delete
     * removes by, match what was read meanwhile. Runs after onCreate has looked up btn_clear,
     * list_readingLog and no_readingLog, which CreateList touches.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mReadingLogList = new ReadingLogService().GetReadingLogList();
        CreateList(false);
    }

    //创建列表
    public void CreateList(boolean isScrollToEnd) {
        // Null or empty list shows the empty message, hides the list and the clear button and
        // returns before any adapter is built or listeners are attached.
        if (mReadingLogList == null || mReadingLogList.size() == 0) {
            no_readingLog.setVisibility(View.VISIBLE);
            btn_clear.setVisibility(View.GONE);
            list_readingLog.setVisibility(View.GONE);
            return;
        }

        btn_clear.setVisibility(View.VISIBLE);
        no_readingLog.setVisibility(View.GONE);

        // mListener is a field initialiser, so it is already set when the activity is constructed,
        // before onCreate or this call.
        mAdapter = new LogReadingListAdapter ( this,mReadingLogList,mListener);
        list_readingLog.setAdapter(mAdapter);

        //列表点击事件
        list_readingLog.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //item点击事件

                String shiciType = mReadingLogList.get(position).getShiciType();
                //判断诗词类型
                if (shiciType.equals("poem")) {
                    Intent intent = new Intent(LogReadingActivity.this,PoemDetailActivity.class);
                    intent.putExtra("PoemId",mReadingLogList.get(position).getShiciId());
                    intent.putExtra("PoemTitle",mReadingLogList.get(position).getTitle());
                    startActivity(intent);
                }
                else if (shiciType.equals("book")) {
                    //判断是否存在子标识
                    if(mReadingLogList.get(position).getShiciSubId()== null || "".equals(mReadingLogList.get(position).getShiciSubId()) ) {
                        Intent intent = new Intent(LogReadingActivity.this,BookDetailActivity.class);
                        intent.putExtra("BookCode",mReadingLogList.get(position).getShiciId());
                        intent.putExtra("BookTitle",mReadingLogList.get(position).getTitle());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(LogReadingActivity.this,ChapterDetailActivity.class);
                        intent.putExtra("BookCode",mReadingLogList.get(position).getShiciId());
                        intent.putExtra("BookTitle",mReadingLogList.get(position).getTitle());
                        // The sub id is parsed with Integer.valueOf, so for example "3" becomes
                        // ChapterIndex 3, and text that is not an integer throws
                        // NumberFormatException.
                        intent.putExtra("ChapterIndex",Integer.valueOf(mReadingLogList.get(position).getShiciSubId()));
                        intent.putExtra("ChapterTitle",mReadingLogList.get(position).getSubTitle());
                        startActivity(intent);
                    }
                }
                else if (shiciType.equals("idioms")) {
                    Intent intent = new Intent(LogReadingActivity.this,IdiomDetailActivity.class);
                    intent.putExtra("IdiomId",mReadingLogList.get(position).getShiciId());
                    intent.putExtra("IdiomTitle",mReadingLogList.get(position).getTitle());
                    startActivity(intent);
                }
                else  if (shiciType.equals("author")) {
                    Intent intent = new Intent(LogReadingActivity.this,AuthorDetailActivity.class);
                    intent.putExtra("AuthorId",mReadingLogList.get(position).getShiciId());
                    intent.putExtra("AuthorName",mReadingLogList.get(position).getTitle());
                    startActivity(intent);
                }
            }

        });

        //列表长按事件
        list_readingLog.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(mContext)
                        .setTitle("确认")
                        .setIcon(R.drawable.btn_delete_666666)
                        .setMessage("确认删除这条阅读记录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is the row index captured when the long press fired;
                                // the service returns the remaining records, which replace the
                                // field, and CreateList rebuilds the adapter and listeners or
                                // shows the empty state if none are left.
                                mReadingLogList =  new ReadingLogService().DeleteReadingLogList(position);
                                CreateList(false);
                            }
                        })
                        .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
                // Consumed, so no row click follows the long press.
                return true;
            }
        });

    }

    /**
     * Called by the adapter with a row position and opens the chapter that follows the one
     * recorded for that row.
     */
    private LogReadingListAdapter.MyClickListener mListener = new LogReadingListAdapter.MyClickListener (){

        public void myOnClick(int position, View v) {

            // Rows without a chapter sub id, such as poems or whole books, have no next chapter,
            // so the click is ignored.
            if(mReadingLogList.get(position).getShiciSubId()== null || "".equals(mReadingLogList.get(position).getShiciSubId()) )
                return;

            // One past the recorded chapter, for example a sub id of "4" gives ChapterIndex 5;
            // non-numeric text throws NumberFormatException.
            int index = Integer.valueOf(mReadingLogList.get(position).getShiciSubId()) +1;

            Intent intent = new Intent(LogReadingActivity.this,ChapterDetailActivity.class);
            intent.putExtra("BookCode",mReadingLogList.get(position).getShiciId());
            intent.putExtra("BookTitle",mReadingLogList.get(position).getTitle());
            intent.putExtra("ChapterIndex",index);
            intent.putExtra("ChapterTitle",mReadingLogList.get(position).getSubTitle());
            startActivity(intent);
        }
    };
}
