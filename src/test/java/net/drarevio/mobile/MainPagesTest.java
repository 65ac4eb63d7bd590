/*
 * Drives MainActivity's pager pages under Robolectric and checks what each page lists and what its
 * rows open. Each test moves the pager to one page and waits for that page's lists to fill. It
 * then taps a row and follows the started activity to check the extras it carries and the text it
 * shows.
 */
package net.drarevio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.GridView;
import android.widget.ListView;

import net.drarevio.mobile.activity.AuthorDetailActivity;
import net.drarevio.mobile.activity.BookDetailActivity;
import net.drarevio.mobile.activity.MainActivity;
import net.drarevio.mobile.activity.PoemDetailActivity;
import net.drarevio.mobile.activity.PoemListByCategoryActivity;
import net.drarevio.mobile.controlles.LoadMoreListView;
import net.drarevio.mobile.vmodels.Author_QueryResultItem;
import net.drarevio.mobile.vmodels.Book_QuerySummaryItem;
import net.drarevio.mobile.vmodels.PoemTopic_QueryResultItem;
import net.drarevio.mobile.vmodels.Poem_QueryResultItem;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainPagesTest extends AppTest {

    /**
     * Builds and sets up a fresh MainActivity, then selects the pager page at the given index; the
     * tests below use 1 for the hot page, 2 for topics and 3 for books.
     */
    private MainActivity mainOnPage(int page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPage)).setCurrentItem(page);
        return main;
    }

    @Test
    public void hotPageShowsFamousAuthorsAndMostReadPoemsAndOpensThem() {
        MainActivity main = mainOnPage(1);
        GridView authors = main.findViewById(R.id.gridView_author);
        ListView poems = main.findViewById(R.id.listView_Poem);
        // The hot page fills two lists, so the test waits until the author grid holds 8 entries
        // and the poem list 20 before it reads their first items.
        waitFor(() -> authors.getCount() == 8 && poems.getCount() == 20);
        Author_QueryResultItem first = (Author_QueryResultItem) authors.getAdapter().getItem(0);
        assertEquals("李白", first.getName());
        assertEquals("静夜思", ((Poem_QueryResultItem) poems.getAdapter().getItem(0)).getTitle());

        tapRow(authors, 0);
        AuthorDetailActivity author = follow(main, AuthorDetailActivity.class);
        assertEquals("libai", author.getIntent().getStringExtra("AuthorId"));
        assertEquals("李白", text(author, R.id.text_authorContent_name));

        tapRow(poems, 0);
        PoemDetailActivity poem = follow(main, PoemDetailActivity.class);
        waitFor(() -> text(poem, R.id.text_poem_content).contains("床前明月光"));
    }

    @Test
    public void categoryPageShowsTopicsRefreshesWithoutDoublingAndOpensATopic() {
        MainActivity main = mainOnPage(2);
        GridView topics = main.findViewById(R.id.listView_poemCategory);
        // The expected topic count is read from data(), so the test doesn't hard-code it.
        int count = data().getAsJsonArray("Topics").size();
        waitFor(() -> topics.getCount() == count);

        SwipeRefreshLayout refresh = main.findViewById(R.id.swipe_poemCategory);
        pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing());
        // After a pull-to-refresh the grid must hold the same count, which shows that a refresh
        // replaces the topics rather than appending a second copy.
        assertEquals(count, topics.getCount());

        tapRow(topics, 0);
        PoemListByCategoryActivity list = follow(main, PoemListByCategoryActivity.class);
        // The topic list's header is the tapped topic's name, in brackets, inside a fixed phrase.
        assertEquals("描写 [" + ((PoemTopic_QueryResultItem) topics.getAdapter().getItem(0)).getName() + "] 的作品",
                text(list, R.id.text_PoemTypeTitle));
    }

    @Test
    public void bookPagePagesThroughBooksRefreshesAndOpensABook() {
        int total = data().getAsJsonArray("Books").size();
        MainActivity main = mainOnPage(3);
        LoadMoreListView books = main.findViewById(R.id.listView_Book_List_Img);
        // Books arrive 20 to a page, so the first answer fills 20 rows even though the data holds
        // more.
        waitFor(() -> rows(books) == 20);
        assertEquals("已收录" + total + "本名著", text(main, R.id.bookCount));

        // Hands the full total and the swipe layout to pageToEndAndRefresh, the same helper the
        // dynasty and topic lists use.
        pageToEndAndRefresh(books, main.findViewById(R.id.swipe_refreshLayout), total);

        // Leaving the page far enough for the pager to drop it, then coming back, keeps the list.
        ViewPager pager = main.findViewById(R.id.viewPage);
        pager.setCurrentItem(0);
        pager.setCurrentItem(3);
        settle();
        // After the refresh and the return to this page, the list holds only its first page of 20
        // again.
        assertEquals(20, rows(books));

        Book_QuerySummaryItem first = (Book_QuerySummaryItem) books.getAdapter().getItem(0);
        tapRow(books, 0);
        BookDetailActivity book = follow(main, BookDetailActivity.class);
        // The detail screen receives the book's code, not its title; the title shows only once
        // that screen's own load finishes.
        assertEquals(first.getCode(), book.getIntent().getStringExtra("BookCode"));
        waitFor(() -> text(book, R.id.text_content_BookTitle).equals(first.getTitle()));
    }
}
