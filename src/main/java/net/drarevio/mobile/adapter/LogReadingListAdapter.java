/*
 * Shows reading-log entries whose summary row depends on the entry type. Author and poem entries
 * show their subtitle, while book entries show the last chapter read or a not-started label. A
 * book entry also has a next-chapter button, whose clicks go to the caller's MyClickListener
 * together with the row position. Rows are recycled through a ViewHolder stored in each view's
 * tag, and every branch of the type switch sets the panel's visibility.
 */
package net.drarevio.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.vmodels.ReadingLogInfo;

public class LogReadingListAdapter extends BaseAdapter {
    private List<ReadingLogInfo> mReadingLogList;
    private Context mContext;
    /**
     * A single listener instance is shared by the next-chapter button of every book row.
     */
    private MyClickListener mListener;

    public LogReadingListAdapter(Context context, List<ReadingLogInfo> readingLogList, MyClickListener myClickListener) {
        this.mContext = context;
        this.mReadingLogList = readingLogList;
        this.mListener = myClickListener;
    }

    @Override
    public int getCount() {
        return mReadingLogList.size();
    }

    @Override
    public Object getItem(int position) {
        return mReadingLogList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating the layout and looking up views happen only for new rows. Recycled rows reuse
        // the holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.controller_log_reading_item_text, null);
            holder.title = (TextView) convertView.findViewById(R.id.text_title);
            holder.summary = (TextView) convertView.findViewById(R.id.text_summary);
            holder.btn_next_chapter = (LinearLayout) convertView.findViewById(R.id.btn_next_chapter);
            holder.panel_next_chapter = (LinearLayout) convertView.findViewById(R.id.panel_next_chapter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(mReadingLogList.get(position).getTitle());

        // getShiciType must not be null, because a switch on a null string throws. For any other
        // type, the summary keeps whatever a recycled row last showed, and the panel is hidden.
        switch (mReadingLogList.get(position).getShiciType()) {
            // Author rows hide the next-chapter panel and end up showing the entry's subtitle as
            // the summary.
            case "author":
                holder.summary.setText("[作者]");
                holder.panel_next_chapter.setVisibility(View.GONE);
                holder.summary.setText(mReadingLogList.get(position).getSubTitle());
                break;
            case "poem":
                // Poem rows show the subtitle and never offer a next chapter.
                holder.summary.setText(mReadingLogList.get(position).getSubTitle());
                holder.panel_next_chapter.setVisibility(View.GONE);
                break;
            case "book":
                // The listener and the position tag are set on every bind, so a recycled button
                // reports the row it shows now and not the row it was first built for.
                holder.btn_next_chapter.setOnClickListener(mListener);
                holder.btn_next_chapter.setTag(position);
                // A missing chapter id and the literal string "null" both count as not started.
                if (mReadingLogList.get(position).getShiciSubId() != null && !"null".equals(mReadingLogList.get(position).getShiciSubId())) {
                    holder.summary.setText("上次读到 " + mReadingLogList.get(position).getSubTitle());
                    // The next-chapter panel is visible only when the last-read chapter has a
                    // next one: the server's NextChapterIndex is 0 at the last chapter.
                    if (mReadingLogList.get(position).getShiciNextSubId() != null && !"0".equals(mReadingLogList.get(position).getShiciNextSubId())) {
                        holder.panel_next_chapter.setVisibility(View.VISIBLE);
                    } else {
                        holder.panel_next_chapter.setVisibility(View.GONE);
                    }
                } else {
                    // With no chapter read yet, the summary becomes the not-started label and the
                    // panel is hidden.
                    holder.summary.setText("尚未开始阅读");
                    holder.panel_next_chapter.setVisibility(View.GONE);
                }
                break;
            default:
                // Unknown types hide the panel but do not set the summary.
                holder.panel_next_chapter.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    /**
     * Holds the row's title, summary, button and panel views so that recycled rows skip
     * findViewById.
     */
    public class ViewHolder {
        TextView title;
        TextView summary;
        LinearLayout btn_next_chapter;
        LinearLayout panel_next_chapter;
    }

    /**
     * Callers subclass this and implement myOnClick. onClick reads the row position from the
     * clicked view's tag, which must be an Integer, since a null tag fails on unboxing and a tag
     * of another type fails on the cast.
     */
    public static abstract class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            myOnClick((Integer) v.getTag(), v);
        }
        public abstract void myOnClick(int position, View v);
    }
}
