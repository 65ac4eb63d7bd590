/*
 * Shows a list of verses, each row built from a map with the keys verse_title, author_name and
 * poem_title. The SimpleAdapter superclass is given the layout and key-to-view mapping, but
 * getView is overridden to bind the rows itself. It reuses recycled rows through a holder stored
 * in the row's tag, and count and items come straight from the same list passed to the superclass.
 */
package net.drarevio.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.drarevio.mobile.R;
import net.drarevio.mobile.controlles.SwipeTextView;

public class VerseSwipeAdapter extends SimpleAdapter {
    /**
     * Same list object handed to the superclass, so both read the same data.
     */
    private List<Map<String,Object>> mVerseMap;
    private Context context;

    public VerseSwipeAdapter(Context context, List<Map<String,Object>> mVerseMap) {
        super(
                context,
                mVerseMap,
                R.layout.controller_verse_item_swipe,
                new String[] { "verse_title", "author_name", "poem_title"},
                new int[] {
                        R.id.text_verse_title,
                        R.id.text_verse_author,
                        R.id.text_poem_title
                }
        );
        this.context = context;
        this.mVerseMap = mVerseMap;
    }

    @Override
    public int getCount() {
        return mVerseMap.size();
    }

    @Override
    public Object getItem(int position) {
        return mVerseMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Overriding getView bypasses SimpleAdapter's own binding, so the verse title, author and
     * poem title are set here.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no row can be recycled, so a new row is inflated and its child
        // views are looked up once and kept in a holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.controller_verse_item_swipe, null);

            holder.verse_title = (SwipeTextView) convertView.findViewById(R.id.text_verse_title);
            holder.author_name = (TextView) convertView.findViewById(R.id.text_verse_author);
            holder.poem_title = (TextView) convertView.findViewById(R.id.text_poem_title);

            // The holder kept in the tag spares later calls the findViewById lookups when the row
            // is reused.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // String.valueOf shows a missing key or a null value as the text "null" instead of
        // throwing.
        holder.verse_title.setText(String.valueOf(mVerseMap.get(position).get("verse_title")));
        holder.author_name.setText(String.valueOf(mVerseMap.get(position).get("author_name")));
        holder.poem_title.setText(String.valueOf(mVerseMap.get(position).get("poem_title")));

        return convertView;
    }

    /**
     * Holds one row's child views. verse_title is the custom SwipeTextView, so the cast above
     * fails if the layout's view is of another type.
     */
    class ViewHolder
    {
        SwipeTextView verse_title;
        TextView author_name;
        TextView poem_title;
    }
}
