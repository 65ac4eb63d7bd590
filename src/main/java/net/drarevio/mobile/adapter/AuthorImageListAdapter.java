/*
 * Turns a list of author items into list rows, each showing a name, a description and an optional
 * header image with rounded corners. Each row keeps a ViewHolder in its tag, so getView inflates
 * the layout and looks up the child views only when no recycled convertView is given. The header
 * image path is appended to a fixed base URL before Glide loads it.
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
import net.drarevio.mobile.vmodels.Author_QueryResultItem;

public class AuthorImageListAdapter extends BaseAdapter {
    private List<Author_QueryResultItem> mAuthorList;
    private Context context;

    public AuthorImageListAdapter(Context context, List<Author_QueryResultItem> authorList) {
        this.context = context;
        mAuthorList = authorList;
    }

    @Override
    public int getCount() {
        return mAuthorList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAuthorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it belongs to the row slot and not to a particular
        // author.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // holder is built once.
        if (convertView == null) {
            // 构建viewholder
            holder = new ViewHolder();
            // 获取item布局文件视图
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.controller_author_item_image, null);
            // findviewById
            holder.img = (ImageView) convertView.findViewById(R.id.img_author_header);
            holder.title = (TextView) convertView.findViewById(R.id.text_author_list_name);
            holder.summary = (TextView) convertView.findViewById(R.id.text_author_list_description);
            // The holder is stored as the tag so that later calls with this recycled row can skip
            // findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(mAuthorList.get(position).getName());
        holder.summary.setText(mAuthorList.get(position).getAuthorDescription());
        // Both branches set visibility, so a recycled row never keeps the visibility left over
        // from the author it showed before. A null or empty path hides the image.
        if (!TextUtils.isEmpty(mAuthorList.get(position).getHeaderImageUrl())) {
            holder.img.setVisibility(View.VISIBLE);
            String imageUrl = "https://api.poetry-app.example" + mAuthorList.get(position).getHeaderImageUrl();
            // Glide ties the request to the row view, and loading into holder.img replaces any
            // earlier request for that ImageView. RoundedCorners(10) gives a corner radius of 10
            // pixels.
            Glide.with(convertView).load(imageUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.img);
        } else {
            holder.img.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView title;
        TextView summary;
    }
}
