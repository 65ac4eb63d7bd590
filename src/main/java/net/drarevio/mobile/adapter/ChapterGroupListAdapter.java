/*
 * Shows a chapter list in which the first chapter of each group gets a header row carrying the
 * group name. Every other chapter gets a plain title row. A group starts wherever a chapter's
 * group name differs from the one just before it, so each group gets a single header only when the
 * list is ordered by group. getView ignores convertView and inflates a new row on every call, so a
 * header layout is never reused as a plain row or the other way round.
 */
package net.drarevio.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.vmodels.Chapter_QueryResultItem;

public class ChapterGroupListAdapter extends BaseAdapter{
    private List<Chapter_QueryResultItem> mChapterList = null;
    private Context mContext = null;

    public ChapterGroupListAdapter(Context context, List<Chapter_QueryResultItem> chapterList){
        mChapterList = chapterList;
        mContext = context;
    }

    public int getCount() {
        return mChapterList.size();
    }

    @Override
    public Object getItem(int position) {
        return mChapterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not a chapter identifier.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View view = null;
        // For group names A, A, B, positions 0 and 2 get headers and position 1 is plain.
        // getGroupName must not return null, because equals and isEmpty are called on it.
        if (position == 0 || (! mChapterList.get(position).getGroupName().equals(mChapterList.get(position-1).getGroupName()))) {
            view = LayoutInflater.from(mContext).inflate(R.layout.controller_chapter_item_group, null);
            TextView g_textView = (TextView) view.findViewById(R.id.text_tagName);
            TextView t_textView = (TextView) view.findViewById(R.id.text_book_desc);
            // A chapter with an empty group name gets a fixed label in its header in place of a
            // name.
            if (mChapterList.get(position).getGroupName().isEmpty()) {
                g_textView.setText("全部章节");
            } else {
                g_textView.setText(mChapterList.get(position).getGroupName());
            }
            t_textView.setText(mChapterList.get(position).getTitle());
        } else {
            // The plain row layout has the same text view id as the header's title, so each branch
            // sets the title the same way.
            view = LayoutInflater.from(mContext).inflate(R.layout.controller_chapter_item_text, null);
            TextView textView = (TextView) view.findViewById(R.id.text_book_desc);
            textView.setText(mChapterList.get(position).getTitle());
        }

        return view;
    }
}
