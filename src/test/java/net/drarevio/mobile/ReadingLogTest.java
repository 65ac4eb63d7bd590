/*
 * Checks the reading log: the entries written when detail screens open, the cap on stored entries,
 * and the log screen that lists, opens, deletes and clears them. The log is emptied before each
 * test. log() flattens the stored entries into short strings so whole lists can be compared.
 * entry() builds records with rising timestamps, so their order is fixed without waiting.
 */
package net.drarevio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import net.drarevio.mobile.activity.AuthorDetailActivity;
import net.drarevio.mobile.activity.BookDetailActivity;
import net.drarevio.mobile.activity.ChapterDetailActivity;
import net.drarevio.mobile.activity.IdiomDetailActivity;
import net.drarevio.mobile.activity.LogReadingActivity;
import net.drarevio.mobile.activity.PoemDetailActivity;
import net.drarevio.mobile.services.ReadingLogService;
import net.drarevio.mobile.vmodels.ReadingLogInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ReadingLogTest extends AppTest {

    @Before
    public void emptyLog() {
        // Each test starts from an empty log, so its counts and orders depend only on that test.
        new ReadingLogService().ClearReadingLog();
    }

    private static List<String> log() {
        List<String> entries = new ArrayList<>();
        List<ReadingLogInfo> list = new ReadingLogService().GetReadingLogList();
        // The service returns null rather than an empty list when the log holds nothing, as the
        // clear test asserts, so this maps that to no entries.
        if (list == null) return entries;
        for (ReadingLogInfo info : list) {
            // Each entry becomes "type title", plus the sub id and sub title when it has a sub id,
            // as a book chapter does.
            entries.add(info.getShiciType() + " " + info.getTitle()
                    + (info.getShiciSubId() == null ? "" : " " + info.getShiciSubId() + " " + info.getSubTitle()));
        }
        return entries;
    }

    /** Entries are stamped to the second; a new second keeps "newest first" apart. */
    private static void nextSecond() throws InterruptedException {
        // Sleeps a little over one second, so the next screen's entry gets a later stamp than the
        // one before; two entries stamped in the same second could not be ordered.
        Thread.sleep(1_100);
    }

    /**
     * A minute counter shared by the entry() calls within one test; JUnit makes a new instance for
     * each test, so it restarts at 0.
     */
    private int minute;

    /** A log entry as the service's own methods make them, each a minute after the last. */
    private ReadingLogInfo entry(String type, String id, String title, String subId, String subTitle) {
        ReadingLogInfo info = new ReadingLogInfo();
        info.setShiciType(type);
        info.setShiciId(id);
        info.setTitle(title);
        info.setShiciSubId(subId);
        info.setSubTitle(subTitle);
        // The first entry is stamped minute 01, the next 02, and so on, so each later entry is
        // newer and newest-first order follows the order of adding.
        info.setUpdateTime(String.format("2026-01-01 00:%02d:00", ++minute));
        return info;
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's button posted to the main looper, so the list and the service
        // are updated before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingAPageWritesOneEntryNewestFirstAndUpdatesAnEntryAlreadyThere() throws InterruptedException {
        PoemDetailActivity poem = start(PoemDetailActivity.class, new Intent().putExtra("PoemId", "1"));
        // Each screen is awaited through the log count it raises: the poem makes 1, the author 2,
        // the book 3.
        waitFor(() -> log().size() == 1);
        nextSecond();
        start(AuthorDetailActivity.class, new Intent().putExtra("AuthorId", "libai"));
        waitFor(() -> log().size() == 2);
        nextSecond();
        start(BookDetailActivity.class, new Intent().putExtra("BookCode", "lunyu"));
        waitFor(() -> log().size() == 3);
        nextSecond();
        start(ChapterDetailActivity.class, new Intent().putExtra("BookCode", "lunyu").putExtra("ChapterIndex", 2));
        // The chapter screen updates the book's entry with chapter 2 and moves it to the top
        // instead of adding a new one, so the count stays 3.
        waitFor(() -> log().get(0).startsWith("book 论语 2"));
        nextSecond();
        start(IdiomDetailActivity.class, new Intent().putExtra("IdiomId", "1"));
        // The idiom makes 4, and reopening poem 1 moves its entry to the front without adding a
        // fifth.
        waitFor(() -> log().size() == 4);
        nextSecond();
        start(PoemDetailActivity.class, new Intent().putExtra("PoemId", "1"));
        waitFor(() -> log().get(0).startsWith("poem"));

        List<String> expected = new ArrayList<>();
        expected.add("poem 静夜思");
        expected.add("idioms 持之以恒");
        expected.add("book 论语 2 为政篇");
        expected.add("author 李白");
        // Newest first: the poem, the idiom, the book entry carrying its chapter, then the author.
        assertEquals(expected, log());
    }

    @Test
    public void theLogKeepsTheTwentyNewestEntries() {
        ReadingLogService service = new ReadingLogService();
        for (int i = 1; i <= 21; i++) {
            ReadingLogInfo info = entry("poem", "p" + i, "poem " + i, null, null);
            // Adds 21 entries with rising minutes, so p1 is the oldest.
            service.AddReadingLog(info);
        }
        List<ReadingLogInfo> list = service.GetReadingLogList();
        assertEquals(20, list.size());
        assertEquals("p21", list.get(0).getShiciId());
        // The log keeps 20 entries, with p21 first and p2 last, so p1 has been dropped.
        assertEquals("p2", list.get(19).getShiciId());
        service.AddReadingLog(entry("poem", "p2", "poem 2", null, null));
        list = service.GetReadingLogList();
        assertEquals(20, list.size());
        // Adding p2 again moves it to the front instead of duplicating it, and the size stays 20.
        assertEquals("p2", list.get(0).getShiciId());
    }

    @Test
    public void logScreenListsEntriesOpensThemDeletesAndClears() {
        LogReadingActivity emptyScreen = start(LogReadingActivity.class, new Intent());
        assertEquals(View.VISIBLE, emptyScreen.findViewById(R.id.no_readingLog).getVisibility());
        // With an empty log the screen shows its no-data view and hides the clear button.
        assertEquals(View.GONE, emptyScreen.findViewById(R.id.btn_clear).getVisibility());

        ReadingLogService service = new ReadingLogService();
        service.AddReadingLog(entry("author", "libai", "李白", null, null));
        service.AddReadingLog(entry("idioms", "1", "持之以恒", null, null));
        service.AddReadingLog(entry("book", "sunzi", "孙子兵法", null, null));
        ReadingLogInfo chapter = entry("book", "lunyu", "论语", "2", "为政篇");
        // Only this entry gets a next sub id, so only its row should offer the next chapter.
        chapter.setShiciNextSubId("3");
        service.AddReadingLog(chapter);
        service.AddReadingLog(entry("poem", "1", "静夜思", null, null));

        LogReadingActivity screen = start(LogReadingActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.list_readingLog);
        assertEquals(View.GONE, screen.findViewById(R.id.no_readingLog).getVisibility());
        assertEquals(5, list.getAdapter().getCount());

        // Each row's type must open one of these screens; a book entry with a chapter opens the
        // chapter screen at its stored index, 2.
        Class<?>[] opens = {AuthorDetailActivity.class, PoemDetailActivity.class, ChapterDetailActivity.class,
                BookDetailActivity.class, IdiomDetailActivity.class};
        for (int i = 0; i < 5; i++) {
            String type = ((ReadingLogInfo) list.getAdapter().getItem(i)).getShiciType();
            tapRow(list, i);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (type.equals("book") && intent.getComponent().getClassName().equals(ChapterDetailActivity.class.getName())) {
                assertEquals(2, intent.getIntExtra("ChapterIndex", 0));
            }
            boolean known = false;
            for (Class<?> c : opens) known |= c.getName().equals(intent.getComponent().getClassName());
            assertEquals(true, known);
        }

        int chapterRow = -1;
        for (int i = 0; i < 5; i++) {
            // Finds the chapter row by its sub id instead of assuming its position.
            if ("2".equals(((ReadingLogInfo) list.getAdapter().getItem(i)).getShiciSubId())) chapterRow = i;
        }
        for (int i = 0; i < 5; i++) {
            View panel = list.getAdapter().getView(i, null, list).findViewById(R.id.panel_next_chapter);
            assertEquals(i == chapterRow ? View.VISIBLE : View.GONE, panel.getVisibility());
        }
        View row = list.getAdapter().getView(chapterRow, null, list);
        assertEquals("上次读到 为政篇", text(row, R.id.text_summary));
        assertEquals(View.VISIBLE, row.findViewById(R.id.panel_next_chapter).getVisibility());
        // The next-chapter button opens the chapter screen for the same book at the stored next
        // sub id, 3.
        row.findViewById(R.id.btn_next_chapter).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChapterDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("ChapterIndex", 0));
        assertEquals("lunyu", next.getStringExtra("BookCode"));

        list.getOnItemLongClickListener().onItemLongClick(list, row, chapterRow, 0);
        confirm();
        // Confirming the delete removes the row from both the screen and the store, taking the
        // count from 5 to 4.
        assertEquals(4, ((ListView) screen.findViewById(R.id.list_readingLog)).getAdapter().getCount());
        assertEquals(4, service.GetReadingLogList().size());

        screen.findViewById(R.id.btn_clear).performClick();
        confirm();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_readingLog).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // After the clear, the service returns null again and the screen shows its empty view.
        assertNull(service.GetReadingLogList());
    }

    @Test
    public void deletingAfterComingBackRemovesTheEntryPressed() {
        ReadingLogService service = new ReadingLogService();
        service.AddReadingLog(entry("poem", "1", "静夜思", null, null));
        service.AddReadingLog(entry("book", "sunzi", "孙子兵法", null, null));
        service.AddReadingLog(entry("idioms", "1", "持之以恒", null, null));
        ActivityController<LogReadingActivity> controller = Robolectric.buildActivity(LogReadingActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.list_readingLog);
        // Rows are newest first, so row 2 is the poem added first; opening it rewrites its entry
        // at the top.
        tapRow(list, 2);
        follow(controller.get(), PoemDetailActivity.class);
        waitFor(() -> log().get(0).startsWith("poem"));
        // Cycling the screen back to resumed reloads the list, whose order is now poem, idiom,
        // book.
        controller.pause().stop().restart().start().resume();

        assertEquals("静夜思", ((ReadingLogInfo) list.getAdapter().getItem(0)).getTitle());
        // Deleting at position 1 after the reload removes the idiom, the entry now shown there,
        // not the book that held position 1 before.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 0);
        confirm();
        List<String> expected = new ArrayList<>();
        expected.add("poem 静夜思");
        expected.add("book 孙子兵法");
        assertEquals(expected, log());
    }

    @Test
    public void chapterEntriesOfferTheNextChapterOnlyWhereThereIsOneAndKeepTheirTitle() {
        start(ChapterDetailActivity.class, new Intent().putExtra("BookCode", "lunyu").putExtra("ChapterIndex", 3));
        // Chapter 3 of one book writes the first entry; the other book and its chapter 25 then
        // share a second.
        waitFor(() -> log().size() == 1);
        start(BookDetailActivity.class, new Intent().putExtra("BookCode", "daodejing"));
        waitFor(() -> log().size() == 2);
        start(ChapterDetailActivity.class, new Intent().putExtra("BookCode", "daodejing").putExtra("ChapterIndex", 25));
        waitFor(() -> log().contains("book 道德经 25 第二十五章"));
        BookDetailActivity book = start(BookDetailActivity.class, new Intent().putExtra("BookCode", "daodejing"));
        // Reopening the book page must keep the chapter already stored in its entry; waiting for
        // the title makes sure the page has loaded.
        waitFor(() -> text(book, R.id.text_content_BookTitle).equals("道德经"));

        LogReadingActivity screen = start(LogReadingActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.list_readingLog);
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            boolean last = ((ReadingLogInfo) list.getAdapter().getItem(i)).getShiciId().equals("daodejing");
            assertEquals(last ? "上次读到 第二十五章" : "上次读到 八佾篇", text(row, R.id.text_summary));
            // Each row's summary names the last chapter read; the next-chapter panel shows for the
            // first book's chapter and stays hidden for chapter 25, for which the test expects no
            // next chapter.
            assertEquals(last ? View.GONE : View.VISIBLE, row.findViewById(R.id.panel_next_chapter).getVisibility());
        }
    }

    @Test
    public void deletingTheLastEntryLeavesTheEmptyLog() {
        new ReadingLogService().AddReadingLog(entry("poem", "1", "静夜思", null, null));
        LogReadingActivity screen = start(LogReadingActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.list_readingLog);
        // Deleting the only entry must switch the screen to its empty view and hide the list.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0));
        confirm();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_readingLog).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void idiomPageShowsTheIdiomAndLoadsARelatedIdiomInPlace() {
        new ReadingLogService().AddReadingLog(entry("idioms", "1", "持之以恒", null, null));
        LogReadingActivity screen = start(LogReadingActivity.class, new Intent());
        // The idiom screen is reached from a log row, which passes the idiom id along.
        tapRow((ListView) screen.findViewById(R.id.list_readingLog), 0);
        IdiomDetailActivity idiom = follow(screen, IdiomDetailActivity.class);
        assertEquals("持之以恒", text(idiom, R.id.tvIdiomTitle));
        waitFor(() -> text(idiom, R.id.text_TitleFullPronunciation).equals("chí zhī yǐ héng"));
        assertEquals("持之以恒", text(idiom, R.id.text_idiom_type_title));
        assertEquals("动宾式", text(idiom, R.id.text_Structure));
        assertEquals("作谓语、定语；含褒义", text(idiom, R.id.text_Usage));
        assertEquals("清代", text(idiom, R.id.text_DynastyName));

        ListView antonyms = idiom.findViewById(R.id.listView_relation_idioms_antonym);
        ListView synonyms = idiom.findViewById(R.id.listView_relation_idioms_synonym);
        View antonym = antonyms.getAdapter().getView(0, null, antonyms);
        assertEquals("反义词", text(antonym, R.id.text_tagName));
        assertEquals("半途而废", text(antonym, R.id.text_book_desc));
        View synonym = synonyms.getAdapter().getView(0, null, synonyms);
        assertEquals("同义词", text(synonym, R.id.text_tagName));
        assertEquals("锲而不舍", text(synonym, R.id.text_book_desc));

        tapRow(antonyms, 0);
        waitFor(() -> text(idiom, R.id.tvIdiomTitle).equals("半途而废"));
        assertEquals(2, antonyms.getAdapter().getCount());
        // Tapping the antonym loads that idiom in the same screen: the title changes, and both
        // relation lists reload with its own relations, 2 antonyms and no synonyms.
        assertEquals(0, synonyms.getAdapter().getCount());
    }
}
