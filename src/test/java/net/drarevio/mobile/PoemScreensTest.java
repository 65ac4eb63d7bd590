/*
 * Opens the poem, author, dynasty and topic screens directly with intents and checks the loaded
 * text, paged lists, pop-up menus and the screens they lead to. Screens fill asynchronously, so
 * each test waits for a view or text that appears only after its data has answered before
 * asserting.
 */
package net.drarevio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import net.drarevio.mobile.activity.AuthorDetailActivity;
import net.drarevio.mobile.activity.AuthorDiscussDetailActivity;
import net.drarevio.mobile.activity.AuthorListByDynastyActivity;
import net.drarevio.mobile.activity.PoemDetailActivity;
import net.drarevio.mobile.activity.PoemDiscussDetailActivity;
import net.drarevio.mobile.activity.PoemListByCategoryActivity;
import net.drarevio.mobile.controlles.LoadMoreListView;
import net.drarevio.mobile.services.MemberService;
import net.drarevio.mobile.vmodels.Author_QueryResultItem;
import net.drarevio.mobile.vmodels.Poem_QueryResultItem;

import org.junit.Test;


public class PoemScreensTest extends AppTest {

    private static PoemDetailActivity openPoem(String id, String title) {
        PoemDetailActivity poem = start(PoemDetailActivity.class, new Intent()
                .putExtra("PoemId", id).putExtra("PoemTitle", title));
        // The more button shows only after the poem has loaded, so waiting on it means the header
        // text is already set.
        waitFor(() -> poem.findViewById(R.id.btn_more).getVisibility() == View.VISIBLE);
        return poem;
    }

    private static AuthorDetailActivity openAuthor(String id, String name) {
        AuthorDetailActivity author = start(AuthorDetailActivity.class, new Intent()
                .putExtra("AuthorId", id).putExtra("AuthorName", name));
        waitFor(() -> author.findViewById(R.id.btn_more).getVisibility() == View.VISIBLE);
        settle(); // the page reloads its first page of poems once more
        return author;
    }

    @Test
    public void poemPageShowsThePoemWithItsFirstCommentaryAndItsMenuLeadsOn() {
        // Poem 1 has two commentaries, and the first one's title and text show on the poem page
        // itself.
        PoemDetailActivity poem = openPoem("1", "静夜思");
        assertEquals("静夜思", text(poem, R.id.text_poem_title));
        assertEquals("[唐代] 李白", text(poem, R.id.text_poem_author));
        assertEquals("床前明月光，疑是地上霜。\n举头望明月，低头思故乡。", text(poem, R.id.text_poem_content).trim());
        assertEquals("静夜思译文", text(poem, R.id.text_discuss_title));
        waitFor(() -> text(poem, R.id.text_discuss_content).startsWith("明亮的月光洒在床前"));

        poem.findViewById(R.id.btn_more).performClick();
        View menu = latestPopup().getContentView();
        // The menu shows the poem's author and dynasty inside corner brackets.
        assertEquals("「李白」", text(menu, R.id.popup_author_text));
        assertEquals("「唐代」", text(menu, R.id.popup_dynasty_text));
        menu.findViewById(R.id.popup_author).performClick();
        assertEquals("libai", follow(poem, AuthorDetailActivity.class).getIntent().getStringExtra("AuthorId"));

        poem.findViewById(R.id.btn_more).performClick();
        latestPopup().getContentView().findViewById(R.id.popup_dynasty).performClick();
        assertEquals("唐代", follow(poem, AuthorListByDynastyActivity.class).getIntent().getStringExtra("DynastyName"));

        poem.findViewById(R.id.btn_more).performClick();
        ListView commentaries = latestPopup().getContentView().findViewById(R.id.list_poem_discuss);
        // The menu's commentary list holds both entries; tapping row 1 opens the second one, with
        // the poem title carried across.
        assertEquals(2, commentaries.getCount());
        tapRow(commentaries, 1);
        PoemDiscussDetailActivity commentary = follow(poem, PoemDiscussDetailActivity.class);
        assertEquals("静夜思", text(commentary, R.id.text_discuss_poemTitle));
        assertEquals("静夜思赏析", text(commentary, R.id.text_content_discussTitle));
        waitFor(() -> text(commentary, R.id.text_discuss_content).startsWith("这首小诗语言清新朴素"));

        poem.findViewById(R.id.btn_more).performClick();
        latestPopup().getContentView().findViewById(R.id.popup_share).performClick();
        Intent chooser = shadowOf(poem).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", shared.getType());
        // Sharing wraps a plain-text send intent in a chooser, and its text begins with the title,
        // then the bracketed dynasty with the author, then the content, each on its own line.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("静夜思\n[唐代] 李白\n床前明月光"));
    }

    @Test
    public void authorPageShowsTheAuthorPagesThroughPoemsAndItsMenuLeadsOn() {
        AuthorDetailActivity author = openAuthor("libai", "李白");
        assertEquals("李白", text(author, R.id.text_authorContent_name));
        assertEquals("唐代", text(author, R.id.text_authorContent_dynasty));
        assertTrue(text(author, R.id.text_author_describe).startsWith("李白，字太白"));
        // This author has 22 poems. The first page fills 20 rows, and scrolling to the end loads
        // the last 2 and switches the footer to its all-loaded text, so row 21 is the last poem.
        assertEquals("共 22 首诗", text(author, R.id.text_author_poemCount));
        LoadMoreListView poems = author.findViewById(R.id.listView_author_poemList);
        waitFor(() -> rows(poems) == 20);
        scrollToEnd(poems);
        waitFor(() -> footerText(poems).equals("已经全部加载完毕"));
        assertEquals(22, rows(poems));
        tapRow(poems, 21);
        assertEquals("闻王昌龄左迁龙标遥有此寄",
                follow(author, PoemDetailActivity.class).getIntent().getStringExtra("PoemTitle"));

        author.findViewById(R.id.btn_more).performClick();
        View menu = latestPopup().getContentView();
        // On the author's own page the menu hides its author item.
        assertEquals(View.GONE, menu.findViewById(R.id.popup_author).getVisibility());
        menu.findViewById(R.id.popup_dynasty).performClick();
        // The dynasty item on this screen passes the dynasty's id, while the poem screen's passes
        // its name.
        assertEquals("3", follow(author, AuthorListByDynastyActivity.class).getIntent().getStringExtra("DynastyId"));

        author.findViewById(R.id.btn_more).performClick();
        ListView discussions = latestPopup().getContentView().findViewById(R.id.list_poem_discuss);
        // The author menu reuses list_poem_discuss for the author's two discussions.
        assertEquals(2, discussions.getCount());
        tapRow(discussions, 1);
        AuthorDiscussDetailActivity discussion = follow(author, AuthorDiscussDetailActivity.class);
        assertEquals("李白的诗风", text(discussion, R.id.text_content_discussTitle));
        waitFor(() -> text(discussion, R.id.text_discuss_content).startsWith("李白的诗想象丰富"));
    }

    @Test
    public void authorPageShowsTheSavedFavoriteState() {
        AuthorDetailActivity before = openAuthor("wangwei", "王维");
        // Saves the author through the service with the open screen as context, so only a screen
        // opened afterwards can show the saved state.
        answerOf(cb -> new MemberService(before).AddMemberFavorite("author", "wangwei", 1, cb));

        AuthorDetailActivity author = openAuthor("wangwei", "王维");
        View icon = author.findViewById(R.id.img_favorite);
        // The second screen reads the saved state on load and switches its icon to the selected
        // drawable.
        waitFor(() -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.btn_favorite_selected);
    }

    @Test
    public void dynastyAuthorListPagesRefreshesAndOpensAnAuthor() {
        AuthorListByDynastyActivity list = start(AuthorListByDynastyActivity.class, new Intent()
                .putExtra("DynastyId", "3").putExtra("DynastyName", "唐代"));
        LoadMoreListView authors = list.findViewById(R.id.listView_dynaty_authorList);
        // DynastyId 3 has 24 authors and 20 show on the first page; pageToEndAndRefresh gets the
        // full 24 and the scroll_page layout.
        waitFor(() -> rows(authors) == 20);
        assertEquals("唐代 的诗人", text(list, R.id.text_dynastyTitle));
        assertEquals("找到24个诗人", text(list, R.id.text_dynasty_authorCount));
        pageToEndAndRefresh(authors, list.findViewById(R.id.scroll_page), 24);

        Author_QueryResultItem first = (Author_QueryResultItem) authors.getAdapter().getItem(0);
        tapRow(authors, 0);
        AuthorDetailActivity author = follow(list, AuthorDetailActivity.class);
        // The tapped author's id travels as the AuthorId extra.
        assertEquals(first.getSId(), author.getIntent().getStringExtra("AuthorId"));
    }

    @Test
    public void topicPoemListPagesRefreshesAndOpensAPoem() {
        PoemListByCategoryActivity list = start(PoemListByCategoryActivity.class, new Intent()
                .putExtra("CategoryId", "1").putExtra("CategoryName", "写景"));
        assertEquals("描写 [写景] 的作品", text(list, R.id.text_PoemTypeTitle));
        LoadMoreListView poems = list.findViewById(R.id.lvPoemList);
        waitFor(() -> rows(poems) == 20);
        // Topic 1 holds 36 poems, of which the first page shows 20.
        pageToEndAndRefresh(poems, list.findViewById(R.id.scroll_page), 36);

        Poem_QueryResultItem first = (Poem_QueryResultItem) poems.getAdapter().getItem(0);
        tapRow(poems, 0);
        PoemDetailActivity poem = follow(list, PoemDetailActivity.class);
        // The poem screen builds its author line from the bracketed dynasty and the author name,
        // and the test expects this topic's first poem to come from that dynasty.
        waitFor(() -> text(poem, R.id.text_poem_author).equals("[唐代] " + first.getAuthorName()));
    }
}
