/*
 * Drives the book and chapter screens against the test API server and checks what they show
 * against known book data. The book test opens a book, checks its heading rows, and pages through
 * its directory until the footer reports the end. It then refreshes back to the first page and
 * taps a chapter row into the chapter screen. A second book is opened and refreshed while the
 * server is held, to check the state the list reaches once answers arrive. The chapter test checks
 * the commentary popup, sharing, and moving to the next and previous chapter in the same activity.
 */
package net.drarevio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import net.drarevio.mobile.activity.BookDetailActivity;
import net.drarevio.mobile.activity.ChapterDetailActivity;
import net.drarevio.mobile.activity.ChapterDiscussDetailActivity;
import net.drarevio.mobile.controlles.LoadMoreListView;

import org.junit.Test;

public class BookScreensTest extends AppTest {

    /**
     * Returns only once the directory has at least one row and the content panel is visible, so
     * callers can read the page's text at once. waitFor fails the test if this is not reached
     * within its 400 tries.
     */
    private static BookDetailActivity openBook(String code, String title) {
        BookDetailActivity book = start(BookDetailActivity.class, new Intent()
                .putExtra("BookCode", code).putExtra("BookTitle", title));
        ListView chapters = book.findViewById(R.id.listView_book_directories);
        waitFor(() -> rows(chapters) > 0 && book.findViewById(R.id.panel_content).getVisibility() == View.VISIBLE);
        return book;
    }

    /**
     * Returns once the content panel is visible; the chapter is chosen by book code and
     * ChapterIndex.
     */
    private static ChapterDetailActivity openChapter(String code, String title, int index) {
        ChapterDetailActivity chapter = start(ChapterDetailActivity.class, new Intent().putExtra("BookCode", code)
                .putExtra("BookTitle", title).putExtra("ChapterIndex", index));
        waitFor(() -> chapter.findViewById(R.id.panel_content).getVisibility() == View.VISIBLE);
        return chapter;
    }

    /**
     * Draws the row afresh through the adapter. Rows without a text_tagName view are plain
     * chapters, so null means no group heading; for example, row 0 gives "道经" and row 1 gives
     * null.
     */
    private static String heading(ListView list, int row) {
        View view = list.getAdapter().getView(row, null, list);
        return view.findViewById(R.id.text_tagName) == null ? null : text(view, R.id.text_tagName);
    }

    @Test
    public void bookPageShowsTheBookAndPagesThroughItsChapterDirectory() {
        BookDetailActivity book = openBook("daodejing", "道德经");
        assertEquals("道德经", text(book, R.id.text_content_BookTitle));
        assertEquals("老子", text(book, R.id.text_book_author));
        assertTrue(text(book, R.id.text_book_desc).startsWith("先秦道家经典"));
        LoadMoreListView chapters = book.findViewById(R.id.listView_book_directories);
        assertEquals(20, rows(chapters));
        assertEquals("道经", heading(chapters, 0));
        assertNull(heading(chapters, 1));

        // This book has 25 chapters: all of them once paged to the end, then 20 after the refresh.
        pageToEndAndRefresh(chapters, book.findViewById(R.id.scroll_page), 25);

        // Row 2 opens ChapterIndex 3, so the index passed on is the row position plus one.
        tapRow(chapters, 2);
        ChapterDetailActivity chapter = follow(book, ChapterDetailActivity.class);
        assertEquals(3, chapter.getIntent().getIntExtra("ChapterIndex", 0));
        waitFor(() -> text(chapter, R.id.text_chapter_content).startsWith("不尚贤"));

        BookDetailActivity early;
        synchronized (server) { // the server answers nothing meanwhile
            early = start(BookDetailActivity.class, new Intent().putExtra("BookCode", "lunyu"));
            pullToRefresh(early.findViewById(R.id.scroll_page));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The second book's intent has no BookTitle. After the server answers, it ends with its 5
        // chapters under the single heading 全部章节, with the refresh indicator off, although the
        // refresh was pulled before its first answer came.
        ListView ungrouped = early.findViewById(R.id.listView_book_directories);
        waitFor(() -> rows(ungrouped) == 5);
        assertFalse(((SwipeRefreshLayout) early.findViewById(R.id.scroll_page)).isRefreshing());
        assertEquals("全部章节", heading(ungrouped, 0));
    }

    @Test
    public void chapterPageMovesBetweenChaptersInPlaceAndShowsItsCommentaries() {
        ChapterDetailActivity chapter = openChapter("lunyu", "论语", 1);
        assertEquals("论语", text(chapter, R.id.text_book_title));
        assertEquals("学而篇", text(chapter, R.id.text_chapter_title));
        assertTrue(text(chapter, R.id.text_chapter_content).startsWith("子曰：“学而时习之"));
        // Chapter 1 is the first, so it has no previous button.
        assertEquals(View.GONE, chapter.findViewById(R.id.btn_chapter_prev).getVisibility());
        assertEquals("学而篇导读", text(chapter, R.id.text_discuss_title));
        // The commentary's title is already shown here while its content arrives later, hence the
        // wait.
        waitFor(() -> text(chapter, R.id.text_discuss_content).startsWith("本篇以学习开篇"));

        chapter.findViewById(R.id.btn_more).performClick();
        ListView commentaries = latestPopup().getContentView().findViewById(R.id.list_chapter_discuss);
        // This chapter has 2 commentaries in the more popup; tapping the second opens its detail
        // screen.
        assertEquals(2, commentaries.getCount());
        tapRow(commentaries, 1);
        ChapterDiscussDetailActivity commentary = follow(chapter, ChapterDiscussDetailActivity.class);
        waitFor(() -> text(commentary, R.id.text_chapter_discuss_content).startsWith("“时习”指按时温习"));
        // The commentary screen joins book and chapter titles with two spaces.
        assertEquals("论语  学而篇", text(commentary, R.id.text_chapter_title));
        assertEquals("“时习”释义", text(commentary, R.id.text_chapter_discuss_title));
        chapter.findViewById(R.id.btn_more).performClick();
        latestPopup().getContentView().findViewById(R.id.popup_share).performClick();
        // The started activity carries the share intent inside EXTRA_INTENT. Its text is "book
        // chapter", a line break, then the chapter content.
        Intent shared = shadowOf(chapter).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("论语 学而篇\n子曰：“学而时习之"));

        chapter.findViewById(R.id.btn_chapter_next).performClick();
        waitFor(() -> text(chapter, R.id.text_chapter_title).equals("为政篇"));
        assertEquals(View.VISIBLE, chapter.findViewById(R.id.btn_chapter_prev).getVisibility());
        // The next chapter has no commentary, so both the commentary panel and the more button are
        // hidden, while the previous button now shows.
        assertEquals(View.GONE, chapter.findViewById(R.id.panel_discuss).getVisibility());
        assertEquals(View.GONE, chapter.findViewById(R.id.btn_more).getVisibility());
        chapter.findViewById(R.id.btn_chapter_prev).performClick();
        waitFor(() -> text(chapter, R.id.text_chapter_title).equals("学而篇"));

        // Chapter 5 is this book's last, so its next button is hidden.
        ChapterDetailActivity last = openChapter("lunyu", "论语", 5);
        assertEquals("公冶长篇", text(last, R.id.text_chapter_title));
        assertEquals(View.GONE, last.findViewById(R.id.btn_chapter_next).getVisibility());
    }
}
