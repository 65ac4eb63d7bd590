/*
 * Turns a list of book summaries into rows with a title, a description and a cover image. Rows are
 * recycled through a ViewHolder kept in each view's tag, and the cover path is appended to a fixed
 * base URL. Glide loads the cover with rounded corners only when the book has a cover path.
 */
package net.drarevio.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.vmodels.Book_QuerySummaryItem;

public class BookImageListAdapter extends BaseAdapter {
    private List<Book_QuerySummaryItem> mBookList;
    private Context context;

    public BookImageListAdapter(Context context, List<Book_QuerySummaryItem> bookList) {
        this.context = context;
        mBookList = bookList;
    }

    @Override
    public int getCount() {
        return mBookList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBookList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the row slots and not the books.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row and holder are made only when the list has no view to recycle. Otherwise the
        // cached holder is reused.
        if (convertView == null) {
            // 构建viewholder
            holder = new ViewHolder();
            // 获取item布局文件视图
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.controller_book_item_image, null);
            // findviewById
            holder.img = (ImageView) convertView.findViewById(R.id.listItem_Image);
            holder.title = (TextView) convertView.findViewById(R.id.listItem_title);
            holder.summary = (TextView) convertView.findViewById(R.id.listItem_title_summary);
            // The tag carries the holder to later getView calls that receive this view back.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The URL is built for every row, but it is used only when the cover path is not empty.
        String imageUrl = "https://api.poetry-app.example" + mBookList.get(position).getTitlePageImageUrl();
        holder.title.setText(mBookList.get(position).getTitle());
        holder.summary.setText(mBookList.get(position).getDescription());
        // An empty or missing path loads nothing.
        if (!TextUtils.isEmpty(mBookList.get(position).getTitlePageImageUrl())) {
            // RoundedCorners(10) is a 10-pixel corner radius. Loading into the same ImageView
            // replaces any earlier Glide request for it.
            Glide.with(convertView).load(imageUrl)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(holder.img);
        }
        return convertView;
    }

    /**
     * Caches the three child views of one row so that recycling skips repeated lookups.
     */
    class ViewHolder {
        ImageView img;
        TextView title;
        TextView summary;
    }
}
