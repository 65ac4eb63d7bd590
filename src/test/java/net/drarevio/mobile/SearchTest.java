/*
 * Drives the two search screens under Robolectric against the local API server and checks both
 * what they show and which requests they send. Each test opens its screens fresh. The count of
 * search requests is read before and after an action, and the difference shows whether a search
 * went out. Paging is checked through the ResultIndex that the server gives each hit, counting
 * from 1 across all pages. Row taps are checked through the intent that each tap records.
 */
package net.drarevio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import net.drarevio.mobile.activity.AuthorDetailActivity;
import net.drarevio.mobile.activity.BookDetailActivity;
import net.drarevio.mobile.activity.ChapterDetailActivity;
import net.drarevio.mobile.activity.ChapterDiscussDetailActivity;
import net.drarevio.mobile.activity.MainActivity;
import net.drarevio.mobile.activity.PoemDetailActivity;
import net.drarevio.mobile.activity.PoemDiscussDetailActivity;
import net.drarevio.mobile.activity.PoemListByCategoryActivity;
import net.drarevio.mobile.activity.SearchMainActivity;
import net.drarevio.mobile.activity.SearchResultActivity;
import net.drarevio.mobile.controlles.ControllableScrollView;
import net.drarevio.mobile.controlles.LoadMoreListView;
import net.drarevio.mobile.vmodels.SearchResultItem;
import net.drarevio.mobile.vmodels.SearchResultItemPoemDiscuss;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SearchTest extends AppTest {

    /**
     * Only the difference between two readings is meaningful, because the count also includes
     * searches made earlier.
     */
    private static long searches() {
        return requests("/Search/DoSearch");
    }

    private static SearchMainActivity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_search).performClick();
        // Under Robolectric the click only records an intent, and follow is relied on to produce
        // the SearchMainActivity that the intent names.
        return follow(main, SearchMainActivity.class);
    }

    private static LoadMoreListView search(SearchMainActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_textContent)).setText(keyword);
        search.findViewById(R.id.btn_search_begin).performClick();
        LoadMoreListView results = search.findViewById(R.id.listView_Search_PoemList);
        // Waiting on rows alone could return while a refresh is still running, so the spinner must
        // also have stopped. A keyword with no hits never meets this condition, so callers pass
        // only keywords that have results.
        waitFor(() -> rows(results) > 0 && !((SwipeRefreshLayout) search.findViewById(R.id.scroll_page)).isRefreshing());
        return results;
    }

    private static int lastIndex(ListView results) {
        // The server numbers hits from 1 over the whole result. If pages were appended in order,
        // the last row's index equals the row count: after two pages of 20, row 40 carries index
        // 40.
        return ((SearchResultItem) results.getAdapter().getItem(rows(results) - 1)).getResultIndex();
    }

    @Test
    public void anEmptyKeywordIsRefusedAndSendsNothing() {
        SearchMainActivity search = openSearch();
        // Read after opening the screen, so that any request made while opening is not counted.
        long before = searches();
        search.findViewById(R.id.btn_search_begin).performClick();
        assertTrue(ShadowToast.showedToast("请输入搜索关键词！"));
        SwipeRefreshLayout refresh = search.findViewById(R.id.scroll_page);
        // A pull to refresh with an empty keyword must also be refused: the spinner stops at once,
        // and settle gives any late request time to be counted before the comparison.
        pullToRefresh(refresh);
        assertFalse(refresh.isRefreshing());
        settle();
        assertEquals(before, searches());
        assertEquals(0, rows((ListView) search.findViewById(R.id.listView_Search_PoemList)));
    }

    @Test
    public void aKeywordListsEveryKindInOrderPagesToTheEndAndANewKeywordPagesToItsOwnEnd() {
        SearchMainActivity search = openSearch();
        EditText keyword = search.findViewById(R.id.search_textContent);
        keyword.setText("月");
        // Uses the keyboard's search action instead of the button, so that path is covered too.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        LoadMoreListView results = search.findViewById(R.id.listView_Search_PoemList);
        waitFor(() -> rows(results) == 20);
        // Each pass scrolls to the end to load one more page. The wait also accepts the finished
        // footer, because the last scroll may add nothing.
        while (!footerText(results).equals("已经全部加载完毕")) {
            int shown = rows(results);
            scrollToEnd(results);
            waitFor(() -> rows(results) > shown || footerText(results).equals("已经全部加载完毕"));
            // A gap or a repeated page would make the last index differ from the row count.
            assertEquals(rows(results), lastIndex(results));
        }
        Set<String> kinds = new HashSet<>();
        for (int i = 0; i < rows(results); i++) {
            SearchResultItem item = (SearchResultItem) results.getAdapter().getItem(i);
            assertEquals(i + 1, item.getResultIndex());
            kinds.add(item.getType());
        }
        // Equality requires exactly these five types for this keyword, so any other type among the
        // hits would fail here.
        assertEquals(new HashSet<>(Arrays.asList("authordiscuss", "poem", "verse", "poemdiscuss", "poemtopic")), kinds);
        // Once the footer says everything is loaded, another scroll to the end must not send a
        // search.
        long sent = searches();
        scrollToEnd(results);
        settle();
        assertEquals(sent, searches());

        search(search, "风");
        pageToEndAndRefresh(results, search.findViewById(R.id.scroll_page), 26);
        // After pageToEndAndRefresh returns, the last row carries index 20, so the list ends at
        // the twentieth hit.
        assertEquals(20, lastIndex(results));
    }

    @Test
    public void tappingARowOpensItsScreen() {
        SearchMainActivity search = openSearch();
        // Any type missing from this map, such as authordiscuss or the server's idiom types, must
        // start no screen and show a toast instead.
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("poem", PoemDetailActivity.class);
        screens.put("verse", PoemDetailActivity.class);
        screens.put("author", AuthorDetailActivity.class);
        screens.put("poemtopic", PoemListByCategoryActivity.class);
        screens.put("poemdiscuss", PoemDiscussDetailActivity.class);
        screens.put("book", BookDetailActivity.class);
        screens.put("chapter", ChapterDetailActivity.class);
        screens.put("chapterdiscuss", ChapterDiscussDetailActivity.class);
        Set<String> opened = new HashSet<>();
        // Together these keywords must produce rows of every mapped type; the last assertion
        // checks this.
        for (String keyword : new String[]{"学而", "咏月", "举头望明月", "静夜思", "论语", "李白", "持之以恒"}) {
            ListView results = search(search, keyword);
            for (int i = 0; i < rows(results); i++) {
                String type = ((SearchResultItem) results.getAdapter().getItem(i)).getType();
                tapRow(results, i);
                // getNextStartedActivity removes the intent it returns, so each tap is checked
                // only against its own intent.
                Intent intent = shadowOf(search).getNextStartedActivity();
                if (!screens.containsKey(type)) {
                    assertEquals(null, intent);
                    assertTrue(ShadowToast.showedToast("暂未提供！"));
                    continue;
                }
                // The type is passed as the failure message, so a failure names the row type that
                // went to the wrong screen.
                assertEquals(type, screens.get(type).getName(), intent.getComponent().getClassName());
                // opened.add is the left operand, so it runs for every type. The book screen is
                // started only for the first book row.
                if (opened.add(type) && type.equals("book")) {
                    BookDetailActivity book = start(BookDetailActivity.class, intent);
                    waitFor(() -> text(book, R.id.text_content_BookTitle).equals("论语"));
                }
                if (type.equals("poemdiscuss")) {
                    PoemDiscussDetailActivity commentary = start(PoemDiscussDetailActivity.class, intent);
                    String poemTitle = ((SearchResultItemPoemDiscuss) results.getAdapter().getItem(i)).getPoemTitle();
                    assertEquals(poemTitle, text(commentary, R.id.text_discuss_poemTitle));
                }
                if (type.equals("chapter")) {
                    ChapterDetailActivity chapter = start(ChapterDetailActivity.class, intent);
                    // The check for a non-empty title stops the next equality from passing when
                    // both the extra and the screen's title are empty.
                    assertFalse(text(chapter, R.id.text_book_title).isEmpty());
                    assertEquals(intent.getStringExtra("BookTitle"), text(chapter, R.id.text_book_title));
                    waitFor(() -> chapter.findViewById(R.id.panel_content).getVisibility() == View.VISIBLE);
                }
            }
        }
        // Every mapped type was reached at least once.
        assertEquals(screens.keySet(), opened);
    }

    @Test
    public void resultScreenPagesOnScrollEndsWithANoticeAndStartsAgainForANewKeyword() {
        SearchResultActivity results = start(SearchResultActivity.class, new Intent().putExtra("key", "月"));
        ListView list = results.findViewById(R.id.listView_Search_PoemList);
        // The adapter is null until the first answer is set, so it is checked before rows.
        waitFor(() -> list.getAdapter() != null && rows(list) == 20);
        ControllableScrollView scroll = results.findViewById(R.id.scroll_page);
        View loading = results.findViewById(R.id.btn_loading);
        // ShadowToast remembers every toast shown during the test, so the loop ends once the
        // last-page toast has appeared.
        while (!ShadowToast.showedToast("已经到最后一页！")) {
            int shown = rows(list);
            settle();
            // A large y reaches the bottom. The loading view must show before the answer arrives
            // and hide after it.
            scroll.scrollTo(0, 1_000_000);
            assertEquals(View.VISIBLE, loading.getVisibility());
            waitFor(() -> rows(list) > shown || ShadowToast.showedToast("已经到最后一页！"));
            assertEquals(rows(list), lastIndex(list));
            assertEquals(View.GONE, loading.getVisibility());
            // View.scrollTo reports a scroll only when the position changes, so returning to the
            // top lets the next pass trigger loading again.
            scroll.scrollTo(0, 0);
        }
        assertTrue(rows(list) > 20);

        EditText keyword = results.findViewById(R.id.search_textContent);
        keyword.setText("李白");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword has fewer than 20 hits. Waiting for under 20 rows also shows that the old
        // list was replaced, not appended to.
        waitFor(() -> rows(list) > 0 && rows(list) < 20);
        // Numbering restarts at 1 for the new keyword.
        assertEquals(1, ((SearchResultItem) list.getAdapter().getItem(0)).getResultIndex());
        assertEquals(rows(list), lastIndex(list));
    }
}
