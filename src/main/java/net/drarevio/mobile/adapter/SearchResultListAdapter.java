/*
 * Turns a mixed list of search results into list rows, with one layout per kind of result. getView
 * reads each item's type string, casts the item to the matching subclass and passes it to a
 * builder for that kind; an unrecognised type falls back to a generic row that shows the raw type.
 * Each builder inflates a new row, fills its text views from the item and stores a click listener
 * in the row's tag. That listener either opens a detail screen, passing the item's identifiers as
 * intent extras, or shows a short toast. The context and the list are shared by all builders and
 * are read on every call.
 */
package net.drarevio.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.activity.AuthorDetailActivity;
import net.drarevio.mobile.activity.BookDetailActivity;
import net.drarevio.mobile.activity.ChapterDetailActivity;
import net.drarevio.mobile.activity.ChapterDiscussDetailActivity;
import net.drarevio.mobile.activity.PoemDetailActivity;
import net.drarevio.mobile.activity.PoemDiscussDetailActivity;
import net.drarevio.mobile.activity.PoemListByCategoryActivity;
import net.drarevio.mobile.vmodels.SearchResultItem;
import net.drarevio.mobile.vmodels.SearchResultItemAuthor;
import net.drarevio.mobile.vmodels.SearchResultItemAuthorDiscuss;
import net.drarevio.mobile.vmodels.SearchResultItemBook;
import net.drarevio.mobile.vmodels.SearchResultItemChapter;
import net.drarevio.mobile.vmodels.SearchResultItemChapterDiscuss;
import net.drarevio.mobile.vmodels.SearchResultItemIdioms;
import net.drarevio.mobile.vmodels.SearchResultItemIdiomsType;
import net.drarevio.mobile.vmodels.SearchResultItemPoem;
import net.drarevio.mobile.vmodels.SearchResultItemPoemDiscuss;
import net.drarevio.mobile.vmodels.SearchResultItemPoemTopic;
import net.drarevio.mobile.vmodels.SearchResultItemStory;
import net.drarevio.mobile.vmodels.SearchResultItemVerse;

public class SearchResultListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, to load images through Glide, and to start the detail activities from
     * the click listeners.
     */
    private Context mContext;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show up in getCount
     * and getView on the next pass.
     */
    private List<SearchResultItem> mSearchResultList;

    public SearchResultListAdapter(Context context, List<SearchResultItem> datalist) {
        this.mContext = context;
        mSearchResultList = datalist;
    }

    @Override
    public int getCount() {
        return mSearchResultList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSearchResultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are stable only while the list order stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, and every builder inflates a new row. A recycled row that used
        // the layout of another result kind is therefore never handed back with the wrong views.
        SearchResultItem item = mSearchResultList.get(position);
        // The type string must agree with the item's runtime class. If, for example, an item
        // reports "book" but is not a SearchResultItemBook, the cast below throws
        // ClassCastException.
        switch (item.getType()) {
            case "author":
                return getView_Author((SearchResultItemAuthor)item);
            case "authordiscuss":
                return getView_AuthorDiscuss((SearchResultItemAuthorDiscuss)item);
            case "book":
                return getView_Book((SearchResultItemBook)item);
            case "poem":
                return getView_Poem((SearchResultItemPoem)item);
            case "poemtopic":
                return getView_PoemTopic((SearchResultItemPoemTopic)item);
            case "poemdiscuss":
                return getView_PoemDiscuss((SearchResultItemPoemDiscuss)item);
            case "chapter":
                return getView_Chapter((SearchResultItemChapter)item);
            case "chapterdiscuss":
                return getView_ChapterDiscuss((SearchResultItemChapterDiscuss)item);
            case "story":
                return getView_Story((SearchResultItemStory)item);
            case "idioms":
                return getView_Idioms((SearchResultItemIdioms)item);
            case "idiomstype":
                return getView_IdiomsType((SearchResultItemIdiomsType)item);
            case "verse":
                return getView_Verse((SearchResultItemVerse)item);
            // Any type string not listed above, including new kinds the server may send, lands
            // here rather than failing.
            default:
                return getView_Other(item);
        }
    }

    private View getView_Other(SearchResultItem item) {
        // Inflating with a null parent means the root layout params in the row XML are not
        // applied. The same holds in every builder below.
        View controller_view = LayoutInflater.from(mContext).inflate(R.layout.controller_search_item, null);
        // The listener is stored as the view's tag rather than registered with setOnClickListener,
        // so it runs only when whatever handles item clicks reads the tag and calls onClick on it.
        controller_view.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext.getApplicationContext(), "暂未提供！", Toast.LENGTH_SHORT).show();
            }
        });
        TextView title = (TextView)controller_view.findViewById(R.id.listItem_title);
        // With no dedicated layout, the raw type string is shown as the title so the unknown kind
        // is still visible.
        title.setText(item.getType());
        return controller_view;
    }

    @NonNull
    private View getView_Verse(final SearchResultItemVerse resultItem) {
        View controller_view = LayoutInflater.from(mContext).inflate(R.layout.controller_search_verse, null);
        controller_view.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PoemDetailActivity.class);
                // String.valueOf turns a number id into its decimal text and a null into the text
                // "null", so the extra is always a String.
                intent.putExtra("PoemId", String.valueOf(resultItem.getPoemId()));
                intent.putExtra("PoemTitle", String.valueOf(resultItem.getPoemTitle()));
                mContext.startActivity(intent);
            }
        });
        TextView title = (TextView)controller_view.findViewById(R.id.listItem_title);
        TextView title_sub = (TextView)controller_view.findViewById(R.id.listItem_title_sub);
        title.setText(resultItem.getTitle());
        title_sub.setText(resultItem.getAuthorName());
        return controller_view;
    }

    @NonNull
    private View getView_IdiomsType(final SearchResultItemIdiomsType type) {
        View controller_view = LayoutInflater.from(mContext).inflate(R.layout.controller_search_idiomstype, null);
        controller_view.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext.getApplicationContext(), "暂未提供！", Toast.LENGTH_SHORT).show();
            }
        });
        TextView title = (TextView)controller_view.findViewById(R.id.listItem_title);
        TextView title_sub = (TextView)controller_view.findViewById(R.id.listItem_title_sub);
        // Only the name is filled in here; the sub-title view keeps whatever text the layout gives
        // it.
        title.setText(type.getName());
        return controller_view;
    }

    @NonNull
    private View getView_Idioms(final SearchResultItemIdioms idioms) {
        View controller_view = LayoutInflater.from(mContext).inflate(R.layout.controller_search_idioms, null);
        controller_view.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext.getApplicationContext(), "暂未提供！", Toast.LENGTH_SHORT).show();
            }
        });
        TextView title = (TextView)controller_view.findViewById(R.id.listItem_title);
        TextView title_sub = (TextView)controller_view.findViewById(R.id.listItem_title_sub);
        title.setText(idioms.getTitle());
        return controller_view;
    }

    @NonNull
    private View getView_Story(final SearchResultItemStory story) {
        View controller_view = LayoutInflater.from(mContext).inflate(R.layout.controller_search_story, null);
        controller_view.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext.getApplicationContext(), "暂未提供！", Toast.LENGTH_SHORT).show();
            }
        });
        TextView title = (TextView)controller_view.findViewById(R.id.listItem_title);
        TextView title_sub = (TextView)controller_view.findViewById(R.id.listItem_title_sub);
        title.setText(story.getTitle());
        title_sub.setText(story.getAuthorName());
        return controller_view;
    }

    @NonNull
    private View getView_AuthorDiscuss(final SearchResultItemAuthorDiscuss discuss) {
        View controller_view = LayoutInflater.from(mContext).inflate(R.layout.controller_search_authordisscuss, null);
        controller_view.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext.getApplicationContext(), "暂未提供！", Toast.LENGTH_SHORT).show();
            }
        });
        TextView title = (TextView)controller_view.findViewById(R.id.listItem_title);
        TextView title_sub = (TextView)controller_view.findViewById(R.id.listItem_title_sub);
        title.setText(discuss.getTitle());
        title_sub.setText(discuss.getAuthorName());
        return controller_view;
    }

    @NonNull
    private View getView_ChapterDiscuss(final SearchResultItemChapterDiscuss resultItem) {
        View controller_view = LayoutInflater.from(mContext).inflate(R.layout.controller_search_chapterdisscuss, null);
        controller_view.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChapterDiscussDetailActivity.class);
                // These extras are passed without String.valueOf, so each one keeps the type of
                // its getter. This differs from the chapter and poem builders, which send Strings.
                intent.putExtra("BookCode", resultItem.getBookCode());
                intent.putExtra("BookTitle", resultItem.getBookTitle());
                intent.putExtra("ChapterIndex", resultItem.getChapterIndex());
                intent.putExtra("ChapterTitle", resultItem.getChapterTitle());
                intent.putExtra("ChapterDiscussId", resultItem.getIId());
                intent.putExtra("ChapterDiscussTitle", resultItem.getTitle());
                mContext.startActivity(intent);
            }
        });
        TextView title = (TextView)controller_view.findViewById(R.id.listItem_title);
        TextView title_summary = (TextView)controller_view.findViewById(R.id.listItem_title_summary);
        // The title joins book and chapter with one space, for example "Book A" and "Chapter 3"
        // give "Book A Chapter 3". A null part shows as "null".
        title.setText(resultItem.getBookTitle()+" "+resultItem.getChapterTitle());
        title_summary.setText(resultItem.getTitle());
        return controller_view;
    }

    @NonNull
    private View getView_Chapter(final SearchResultItemChapter resultItem) {
        View controller_view = LayoutInflater.from(mContext).inflate(R.layout.controller_search_chapter, null);
        controller_view.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChapterDetailActivity.class);
                intent.putExtra("BookCode", String.valueOf(resultItem.getBookCode()));
                intent.putExtra("BookTitle", String.valueOf(resultItem.getBookTitle()));
                // ChapterIndex is the only extra in this intent not wrapped in String.valueOf, so
                // its type follows getIndex.
                intent.putExtra("ChapterIndex", resultItem.getIndex());
                intent.putExtra("ChapterTitle", String.valueOf(resultItem.getTitle()));
                mContext.startActivity(intent);
            }
        });
        TextView title = (TextView)controller_view.findViewById(R.id.listItem_title);
        TextView title_sub = (TextView)controller_view.findViewById(R.id.listItem_title_sub);
        title.setText(resultItem.getBookTitle()+" "+resultItem.getTitle());
        title_sub.setText(resultItem.getAuthorName());
        return controller_view;
    }

    @NonNull
    private View getView_PoemDiscuss(final SearchResultItemPoemDiscuss resultItem) {
        View controller_view = LayoutInflater.from(mContext).inflate(R.layout.controller_search_poemdisscuss, null);
        controller_view.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PoemDiscussDetailActivity.class);
                // The discussion's own id is sent together with the parent poem's title, which
                // gives the detail screen a heading without a lookup.
                intent.putExtra("PoemDiscussId", String.valueOf(resultItem.getIId()));
                intent.putExtra("PoemTitle", String.valueOf(resultItem.getPoemTitle()));
                intent.putExtra("PoemDiscussTitle", String.valueOf(resultItem.getTitle()));
                mContext.startActivity(intent);
            }
        });
        TextView title = (TextView)controller_view.findViewById(R.id.listItem_title);
        TextView title_sub = (TextView)controller_view.findViewById(R.id.listItem_title_sub);
        title.setText(resultItem.getTitle());
        title_sub.setText(resultItem.getPoemTitle());
        return controller_view;
    }

    @NonNull
    private View getView_PoemTopic(final SearchResultItemPoemTopic resultItem) {
        View controller_view = LayoutInflater.from(mContext).inflate(R.layout.controller_search_poemtopic, null);
        controller_view.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PoemListByCategoryActivity.class);
                // A poem topic opens the category list rather than a single poem, with the topic's
                // id and name used as category id and name.
                intent.putExtra("CategoryId", resultItem.getSId());
                intent.putExtra("CategoryName", resultItem.getName());
                mContext.startActivity(intent);
            }
        });
        TextView title = (TextView)controller_view.findViewById(R.id.listItem_title);
        TextView title_sub = (TextView)controller_view.findViewById(R.id.listItem_title_sub);
        // The title wraps the topic name in a fixed phrase that means poems describing it, for
        // example the name "moon" becomes 描写[moon]的诗词.
        title.setText("描写["+resultItem.getName()+"]的诗词");
        return controller_view;
    }

    @NonNull
    private View getView_Poem(final SearchResultItemPoem resultItem) {
        View controller_view = LayoutInflater.from(mContext).inflate(R.layout.controller_search_poem, null);
        controller_view.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PoemDetailActivity.class);
                intent.putExtra("PoemId", String.valueOf(resultItem.getIId()));
                intent.putExtra("PoemTitle", String.valueOf(resultItem.getTitle()));
                mContext.startActivity(intent);
            }
        });
        TextView title = (TextView)controller_view.findViewById(R.id.listItem_title);
        TextView title_sub = (TextView)controller_view.findViewById(R.id.listItem_title_sub);
        title.setText(resultItem.getTitle());
        title_sub.setText(resultItem.getAuthorName());
        return controller_view;
    }

    @NonNull
    private View getView_Book(final SearchResultItemBook resultItem) {
        View controller_view = LayoutInflater.from(mContext).inflate(R.layout.controller_search_book, null);
        controller_view.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("BookCode", String.valueOf(resultItem.getCode()));
                intent.putExtra("BookTitle", String.valueOf(resultItem.getTitle()));
                mContext.startActivity(intent);
            }
        });
        ImageView headimg = (ImageView)controller_view.findViewById(R.id.listItem_Image);
        TextView title = (TextView)controller_view.findViewById(R.id.listItem_title);
        TextView title_sub = (TextView)controller_view.findViewById(R.id.listItem_title_sub);
        TextView desc = (TextView)controller_view.findViewById(R.id.listItem_title_summary);
        title.setText(resultItem.getTitle());
        title_sub.setText(resultItem.getAuthorName());
        desc.setText(resultItem.getDescription());
        // TextUtils.isEmpty treats both null and "" as empty, so either value hides the image.
        if(!TextUtils.isEmpty(resultItem.getTitleImageUrl())){
            headimg.setVisibility(View.VISIBLE);
            // The item holds only a path, and a fixed host prefix is added in front of it; this
            // assumes the path starts with a slash.
            String imageUrl = "https://api.poems.example" + resultItem.getTitleImageUrl();
            // RoundedCorners(10) rounds the loaded bitmap with a radius of 10 pixels before Glide
            // puts it in the view.
            Glide.with(mContext).load(imageUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(headimg);
        }else{
            // GONE, rather than INVISIBLE, removes the image's space so the text moves into it.
            headimg.setVisibility(View.GONE);
        }
        return controller_view;
    }

    @NonNull
    private View getView_Author(final SearchResultItemAuthor resultItem) {
        View controller_view = LayoutInflater.from(mContext).inflate(R.layout.controller_search_author, null);
        controller_view.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AuthorDetailActivity.class);
                // The author's id and name are both sent as Strings; a null name arrives as the
                // text "null".
                intent.putExtra("AuthorId", String.valueOf(resultItem.getSId()));
                intent.putExtra("AuthorName", String.valueOf(resultItem.getName()));
                mContext.startActivity(intent);
            }
        });
        // The author layout uses its own view ids rather than the shared listItem_* ids of the
        // other rows.
        ImageView headimg = (ImageView)controller_view.findViewById(R.id.img_author_header);
        TextView title = (TextView)controller_view.findViewById(R.id.text_author_list_name);
        TextView desc = (TextView)controller_view.findViewById(R.id.text_author_list_description);
        title.setText(resultItem.getName());
        desc.setText(resultItem.getSummary());
        // Same image rule as books: an empty or null path hides the header image, and any other
        // path is loaded from the fixed host with rounded corners.
        if(!TextUtils.isEmpty(resultItem.getImageUrl())){
            headimg.setVisibility(View.VISIBLE);
            String imageUrl = "https://api.poems.example" + resultItem.getImageUrl();
            Glide.with(mContext).load(imageUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(headimg);
        }else{
            headimg.setVisibility(View.GONE);
        }
        return controller_view;
    }
}
