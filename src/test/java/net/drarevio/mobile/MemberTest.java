/*
 * Checks the device login, favorites and suggestions against the server. Each favorites test logs
 * in under its own device id, so saves from other tests don't leak in. Helpers call MemberService
 * directly through answerOf and parse its JSON into MemberApiModel, then compare the result with
 * what the screens show. Icons are compared through Robolectric's record of the drawable resource
 * a background was created from.
 */
package net.drarevio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import net.drarevio.mobile.activity.AuthorDetailActivity;
import net.drarevio.mobile.activity.BookDetailActivity;
import net.drarevio.mobile.activity.MainActivity;
import net.drarevio.mobile.activity.MemberFavoriteActivity;
import net.drarevio.mobile.activity.MemberSuggestionActivity;
import net.drarevio.mobile.activity.PoemDetailActivity;
import net.drarevio.mobile.adapter.AuthorImageListAdapter;
import net.drarevio.mobile.adapter.BookImageListAdapter;
import net.drarevio.mobile.adapter.FavoritePoemListAdapter;
import net.drarevio.mobile.services.MemberService;
import net.drarevio.mobile.util.Constants;
import net.drarevio.mobile.vmodels.MemberApiModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class MemberTest extends AppTest {

    /** Logs a device of its own in, so this test's favorites start empty. */
    private static void loginAs(String deviceId) {
        settle(); // the app's own login at start has landed, and won't replace this one
        // Asks the server for the member tied to this device id and stores it as the login held in
        // Constants, so later service calls and screens act as that member.
        String json = answerOf(cb -> members().LoginByDeviceId(deviceId, "test", cb));
        Constants.setLoginMember(new Gson().fromJson(json, MemberApiModel.class));
    }

    private static void save(String type, String id) {
        // Stores a favorite of the given type and id with status 1, the same value savedStatus
        // reads back for a saved item.
        answerOf(cb -> members().AddMemberFavorite(type, id, 1, cb));
    }

    private static int savedStatus(String type, String id) {
        String json = answerOf(cb -> members().GetMemberFavoriteStatus(type, id, true, cb));
        // Returns 1 when the item is saved and 0 when it is not, as the tests assert after each
        // toggle.
        return new Gson().fromJson(json, MemberApiModel.class).getMemberFavoriteStatus();
    }

    private static MemberService members() {
        // Builds a new service on the application context for each call, so no activity has to be
        // alive for these direct calls.
        return new MemberService(RuntimeEnvironment.getApplication());
    }

    private static int iconOf(android.app.Activity activity) {
        // Robolectric's shadow reports which drawable resource built the background, which lets
        // the test tell the plain icon from the selected one.
        return shadowOf(activity.findViewById(R.id.img_favorite).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theAppLogsTheDeviceInAtStartAndKeepsItsToken() {
        // Clearing the login and rerunning the application's onCreate repeats the start-up login,
        // which sets the member again once it answers.
        Constants.setLoginMember(null);
        RuntimeEnvironment.getApplication().onCreate();
        waitFor(() -> Constants.getLoginMember() != null);
        String token = Constants.getLoginMember().getUserToken();
        loginAs("");
        // An empty device id gets back the same token as the start-up login, while another id gets
        // a different member.
        assertEquals(token, Constants.getLoginMember().getUserToken());
        loginAs("another device");
        assertFalse(token.equals(Constants.getLoginMember().getUserToken()));
    }

    @Test
    public void favoriteButtonsShowTheSavedStateAndSaveTheItem() {
        loginAs("favorite buttons");
        PoemDetailActivity poem = start(PoemDetailActivity.class, new Intent().putExtra("PoemId", "2"));
        waitFor(() -> poem.findViewById(R.id.btn_favorite).getVisibility() == View.VISIBLE);
        settle(); // the saved state has arrived too
        // Poem 2 starts unsaved for this new device, so the plain icon shows.
        assertEquals(R.drawable.btn_favorite_primary, iconOf(poem));
        poem.findViewById(R.id.btn_favorite).performClick();
        waitFor(() -> iconOf(poem) == R.drawable.btn_favorite_selected);
        assertTrue(ShadowToast.showedToast("收藏成功！"));
        assertEquals(1, savedStatus("poem", "2"));
        poem.findViewById(R.id.btn_favorite).performClick();
        waitFor(() -> iconOf(poem) == R.drawable.btn_favorite_primary);
        assertTrue(ShadowToast.showedToast("取消收藏成功！"));
        assertEquals(0, savedStatus("poem", "2"));
        poem.findViewById(R.id.btn_favorite).performClick();
        // Two clicks before the first answer returns still end with the item saved rather than
        // toggled back off; after settle the icon and the server agree.
        poem.findViewById(R.id.btn_favorite).performClick(); // again before the answer: both save it
        settle();
        assertEquals(R.drawable.btn_favorite_selected, iconOf(poem));
        assertEquals(1, savedStatus("poem", "2"));

        BookDetailActivity book = start(BookDetailActivity.class, new Intent().putExtra("BookCode", "sunzi"));
        waitFor(() -> book.findViewById(R.id.btn_favorite).getVisibility() == View.VISIBLE);
        settle(); // the saved state has arrived too
        book.findViewById(R.id.btn_favorite).performClick();
        waitFor(() -> iconOf(book) == R.drawable.btn_favorite_selected);
        assertEquals(1, savedStatus("book", "sunzi"));
        // A second screen for the same book reads the saved state from the server, so its icon
        // starts selected.
        BookDetailActivity again = start(BookDetailActivity.class, new Intent().putExtra("BookCode", "sunzi"));
        waitFor(() -> again.findViewById(R.id.btn_favorite).getVisibility() == View.VISIBLE);
        settle();
        assertEquals(R.drawable.btn_favorite_selected, iconOf(again));
        again.findViewById(R.id.btn_favorite).performClick();
        waitFor(() -> iconOf(again) == R.drawable.btn_favorite_primary);
        assertEquals(0, savedStatus("book", "sunzi"));

        AuthorDetailActivity author = start(AuthorDetailActivity.class, new Intent().putExtra("AuthorId", "dufu"));
        // The author screen is awaited through img_favorite, while the click goes to btn_favorite.
        waitFor(() -> author.findViewById(R.id.img_favorite).getVisibility() == View.VISIBLE);
        settle(); // the saved state has arrived too
        assertEquals(R.drawable.btn_favorite_primary, iconOf(author));
        author.findViewById(R.id.btn_favorite).performClick();
        waitFor(() -> iconOf(author) == R.drawable.btn_favorite_selected);
        assertEquals(1, savedStatus("author", "dufu"));
    }

    @Test
    public void myFavoritesListsEachTypeOpensAndRemovesItems() {
        loginAs("my favorites");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_more).performClick();
        // The favorites screen is reached through the main menu popup, and the intent it would
        // start is kept so the screen can be launched twice.
        latestPopup().getContentView().findViewById(R.id.popup_my_favorite).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();

        // Nothing is saved yet for this device, so the screen shows its no-data text and hides the
        // list.
        MemberFavoriteActivity empty = start(MemberFavoriteActivity.class, open);
        ListView emptyPoems = empty.findViewById(R.id.list_member_favorites);
        waitFor(() -> emptyPoems.getAdapter() != null);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.text_no_data).getVisibility());
        assertEquals(View.GONE, emptyPoems.getVisibility());

        save("poem", "3");
        save("poem", "4");
        save("book", "mengzi");
        save("book", "daxue");
        save("author", "baijuyi");
        // A new controller is built after the saves, so the screen loads all five stored favorites
        // in its first fetch.
        ActivityController<MemberFavoriteActivity> controller = Robolectric.buildActivity(MemberFavoriteActivity.class, open).setup();
        MemberFavoriteActivity favorites = controller.get();
        ViewPager tabs = favorites.findViewById(R.id.tab_content);
        ListView poems = tabList(tabs, FavoritePoemListAdapter.class);
        assertEquals(2, poems.getAdapter().getCount());
        assertEquals(View.VISIBLE, poems.getVisibility());
        tapRow(poems, 1);
        // Row 1 is poem 3, the one saved first, because the later save is listed on top.
        assertEquals("3", follow(favorites, PoemDetailActivity.class).getIntent().getStringExtra("PoemId"));
        // The long click reports the event as consumed, so no tap follows it.
        assertTrue(poems.getOnItemLongClickListener().onItemLongClick(poems, null, 0, 0));

        favorites.findViewById(R.id.nav_book).performClick();
        assertEquals(1, tabs.getCurrentItem());
        // The tab label turns the expected highlight color once its tab is current; below, the
        // author tab is reached through the pager itself and is checked the same way.
        assertEquals(0xFFEE2C2C, ((TextView) ((LinearLayout) favorites.findViewById(R.id.nav_book)).getChildAt(0)).getCurrentTextColor());
        ListView books = tabList(tabs, BookImageListAdapter.class);
        assertEquals(2, books.getAdapter().getCount());
        tapRow(books, 1);
        assertEquals("mengzi", follow(favorites, BookDetailActivity.class).getIntent().getStringExtra("BookCode"));

        tabs.setCurrentItem(2);
        assertEquals(0xFFEE2C2C, ((TextView) ((LinearLayout) favorites.findViewById(R.id.nav_author)).getChildAt(0)).getCurrentTextColor());
        ListView authors = tabList(tabs, AuthorImageListAdapter.class);
        assertEquals(1, authors.getAdapter().getCount());
        tapRow(authors, 0);
        assertEquals("baijuyi", follow(favorites, AuthorDetailActivity.class).getIntent().getStringExtra("AuthorId"));
        assertTrue(authors.getOnItemLongClickListener().onItemLongClick(authors, null, 0, 0));

        favorites.findViewById(R.id.nav_book).performClick();
        View row = books.getAdapter().getView(0, null, books);
        // Row 0 of the books is the later save, daxue; confirming the dialog removes it and leaves
        // mengzi.
        assertTrue(books.getOnItemLongClickListener().onItemLongClick(books, row, 0, 0)); // no click follows
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removing a favorite recreates the screen, so the controller hands back a new activity;
        // the test waits for that swap.
        waitFor(() -> controller.get() != favorites);
        assertTrue(ShadowToast.showedToast("取消收藏成功！"));
        assertEquals(0, savedStatus("book", "daxue"));
        assertEquals(1, savedStatus("book", "mengzi"));
        ViewPager rebuilt = controller.get().findViewById(R.id.tab_content);
        // The rebuilt screen reopens on the book tab and lists the one book left.
        assertEquals(1, rebuilt.getCurrentItem());
        assertEquals(1, tabList(rebuilt, BookImageListAdapter.class).getAdapter().getCount());
    }

    /** The list of the favorites tab whose adapter is of the given type, once it has one. */
    private static ListView tabList(ViewPager tabs, Class<?> adapterType) {
        // A one-element array lets the lambda pass the found list back out of waitFor.
        ListView[] found = new ListView[1];
        waitFor(() -> {
            // The pager's children are the tab pages built so far, and each holds a list with the
            // same id, so the adapter type tells them apart; waiting covers adapters that are set
            // only once a load answers.
            for (int i = 0; i < tabs.getChildCount(); i++) {
                ListView list = tabs.getChildAt(i).findViewById(R.id.list_member_favorites);
                if (adapterType.isInstance(list.getAdapter())) found[0] = list;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void suggestionsAreRefusedWhenBlankAndStoredWhenFilled() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_more).performClick();
        latestPopup().getContentView().findViewById(R.id.popup_suggestion).performClick();
        MemberSuggestionActivity suggest = follow(main, MemberSuggestionActivity.class);
        EditText content = suggest.findViewById(R.id.txtSuggestionContent);
        // Counts the stored suggestions first, so the test can check that blank input adds none.
        int stored = server.getSuggestions().size();

        // Both an empty and a whitespace-only text are refused with the same toast, and the screen
        // stays open.
        for (String blank : new String[]{"", "   "}) {
            content.setText(blank);
            suggest.findViewById(R.id.btnSubmit).performClick();
            assertEquals("请填写您的建议内容！", ShadowToast.getTextOfLatestToast());
        }
        settle();
        assertEquals(stored, server.getSuggestions().size());
        assertFalse(suggest.isFinishing());

        content.setText("希望增加更多宋词");
        ((EditText) suggest.findViewById(R.id.txtContactDescription)).setText("qq 12345");
        suggest.findViewById(R.id.btnSubmit).performClick();
        // A filled suggestion is sent and the screen finishes; the server's latest record carries
        // both fields plus the current login's token.
        waitFor(suggest::isFinishing);
        assertEquals("谢谢您的建议，我们将努力完善！", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> suggestions = server.getSuggestions();
        Map<String, String> last = suggestions.get(suggestions.size() - 1);
        assertEquals("希望增加更多宋词", last.get("SuggestionContent"));
        assertEquals("qq 12345", last.get("ContactDescription"));
        assertNotNull(last.get("UserToken"));
        assertEquals(Constants.getLoginMember().getUserToken(), last.get("UserToken"));
    }
}
