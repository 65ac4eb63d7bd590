/*
 * Shows poems as rows with a title and a subtitle. The subtitle holds the author name, or stays
 * empty when the display flag given at construction is false. convertView is reused when given,
 * but the two text views are looked up again on every call because there is no holder.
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
import net.drarevio.mobile.vmodels.Poem_QueryResultItem;

public class FavoritePoemListAdapter extends BaseAdapter{
    private List<Poem_QueryResultItem> mPoemList = null;
    private Context mContext = null;
    /**
     * Unboxed in getView, so a null flag passed to the constructor makes getView throw.
     */
    private Boolean mDisplayAuthor = true;

    public FavoritePoemListAdapter(Context context, List<Poem_QueryResultItem> poemList, Boolean displayAuthor){
        mPoemList = poemList;
        mContext = context;
        mDisplayAuthor = displayAuthor;
    }

    public int getCount() {
        return mPoemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPoemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it tracks the row slot and not the poem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View view = convertView;
        if (view == null) {
            // Inflated only when the list has no row to recycle.
            view = LayoutInflater.from(mContext).inflate(R.layout.controller_poem_item_text, null);
        }
        TextView titleView = (TextView) view.findViewById(R.id.listItem_title);
        TextView subTitleView = (TextView) view.findViewById(R.id.listItem_title_sub);
        titleView.setText(mPoemList.get(position).getTitle());
        // The subtitle is set in both branches, so a recycled row never keeps an author name from
        // an earlier poem.
        if (mDisplayAuthor) {
            String authorName = mPoemList.get(position).getAuthorName();
            subTitleView.setText(authorName);
        } else {
            subTitleView.setText("");
        }
        return view;
    }
}
