/*
 * Feeds a list or grid with one row per poem topic, showing the topic's name and its header image.
 * getView inflates and looks up the child views only when no recycled view is given. Otherwise it
 * takes the holder back from the view's tag. The image is loaded through Glide from a fixed host
 * prefix joined to the item's path, with corners rounded by 10 px. Rows whose path is empty or
 * null have their image view hidden instead.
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
import net.drarevio.mobile.vmodels.PoemTopic_QueryResultItem;

/**
 * Grid of poem topics, each with its name and header image. Holds the caller's list by reference.
 */
public class PoemTopicImageListAdapter extends BaseAdapter {
    private List<PoemTopic_QueryResultItem> mTopicList;
    private Context context;

    public PoemTopicImageListAdapter(Context context, List<PoemTopic_QueryResultItem> topicList) {
        this.context = context;
        mTopicList = topicList;
    }

    @Override
    public int getCount() {
        return mTopicList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTopicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row's position, so it does not name a topic and changes if rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row; a recycled row already holds its looked-up views in
        // the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.controller_poem_topic_item_image, null);
            holder.img = (ImageView) convertView.findViewById(R.id.img_poem_topic);
            holder.name = (TextView) convertView.findViewById(R.id.text_poem_topic_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(mTopicList.get(position).getName());
        // Visibility is set in both branches because a recycled row may still be hidden or showing
        // from an earlier topic. For example, a reused row whose new topic has no path is hidden
        // rather than left showing the old picture.
        if (!TextUtils.isEmpty(mTopicList.get(position).getHeaderImageUrl())) {
            holder.img.setVisibility(View.VISIBLE);
            // The path is joined straight onto the host, so it must be relative to the host,
            // starting with its own slash.
            String imageUrl = "https://api.poetry-app.example" + mTopicList.get(position).getHeaderImageUrl();
            Glide.with(convertView).load(imageUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.img);
        } else {
            holder.img.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView name;
    }
}
