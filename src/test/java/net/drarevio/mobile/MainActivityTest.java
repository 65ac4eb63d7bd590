/*
 * Starts MainActivity under the app's own application class and checks the home screen. It covers
 * the four-page pager with its bottom navigation, the swipeable verse cards and how they refill,
 * and tapping a card through to its poem. It also covers the more menu on every page and leaving
 * the app by pressing back twice. Each test builds a fresh activity, and card checks compare
 * against the server's Verses data.
 */
package net.drarevio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import net.drarevio.mobile.activity.LogReadingActivity;
import net.drarevio.mobile.activity.MainActivity;
import net.drarevio.mobile.activity.MainApplication;
import net.drarevio.mobile.activity.MemberFavoriteActivity;
import net.drarevio.mobile.activity.MemberSuggestionActivity;
import net.drarevio.mobile.activity.PoemDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class MainActivityTest extends AppTest {

    private MainActivity startMain() {
        // MainApplication is the class that logs the device in at start, so the check makes sure
        // the waitForLogin step applies.
        assertEquals(MainApplication.class, RuntimeEnvironment.getApplication().getClass());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void navItemsMoveThePagerAndHighlightTheirItem() {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.viewPage);
        assertEquals(4, pager.getAdapter().getCount());

        // Index i of navs and icons belongs to page i. The loop visits pages 3, 1, 2, 0, so its
        // first click leaves the starting page and later clicks jump backward and across.
        int[] navs = {R.id.nav_verse, R.id.nav_hot, R.id.nav_category, R.id.nav_book};
        int[] icons = {R.drawable.nav_idioms_selected, R.drawable.nav_hot_selected,
                R.drawable.nav_category_selected, R.drawable.nav_book_selected};
        for (int page : new int[]{3, 1, 2, 0}) {
            main.findViewById(navs[page]).performClick();
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                LinearLayout nav = main.findViewById(navs[i]);
                // Each nav item's text is child 1 and its icon child 0. Only the selected item's
                // text is red, and the rest are grey.
                int color = ((TextView) nav.getChildAt(1)).getCurrentTextColor();
                assertEquals(i == page ? 0xFFEE2C2C : 0xFF6D6D6D, color);
            }
            // Only the selected item's icon is checked, by the resource it was created from.
            assertEquals(icons[page], shadowOf(((LinearLayout) main.findViewById(navs[page])).getChildAt(0)
                    .getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void verseCardsShowTheServersVersesAndMoreComeAsTheyAreSwipedAway() {
        Set<String> verses = new HashSet<>();
        for (JsonElement v : data().getAsJsonArray("Verses")) {
            // A card shows the verse with ，。！ turned into line breaks, so the expected set is
            // built the same way; for example "A，B。" becomes "A\nB\n".
            verses.add(v.getAsJsonObject().get("Title").getAsString().replaceAll("[，。！]", "\n"));
        }
        MainActivity main = startMain();
        SwipeFlingAdapterView cards = main.findViewById(R.id.frame);
        waitFor(() -> cards.getSelectedView() != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.panel_content).getVisibility());
        // The first batch holds 10 cards.
        assertEquals(10, cards.getAdapter().getCount());

        View top = cards.getSelectedView();
        assertTrue(verses.contains(text(top, R.id.text_verse_title)));
        assertTrue(text(top, R.id.text_poem_title).matches("《.+》"));
        assertFalse(text(top, R.id.text_verse_author).isEmpty());

        // Swiping three cards away leaves 9, 8 and then 7, with no refill yet.
        for (int left = 9; left >= 7; left--) {
            cards.getTopCardListener().selectLeft();
            int count = left;
            waitFor(() -> cards.getAdapter().getCount() == count);
        }
        // At six cards left the page asks for ten more.
        cards.getTopCardListener().selectLeft();
        // 6 cards left plus 10 new ones gives 16; the check also accepts more.
        waitFor(() -> cards.getAdapter().getCount() >= 16);
    }

    @Test
    public void tappingACardOpensItsPoem() {
        MainActivity main = startMain();
        SwipeFlingAdapterView cards = main.findViewById(R.id.frame);
        waitFor(() -> cards.getSelectedView() != null);
        View top = cards.getSelectedView();
        String title = text(top, R.id.text_poem_title);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap rather than a swipe.
        top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        PoemDetailActivity poem = follow(main, PoemDetailActivity.class);
        waitFor(() -> text(poem, R.id.text_poem_title).length() > 0 && !text(poem, R.id.text_poem_content).isEmpty());
        // The card wraps the poem title in 《》, while the poem page shows it bare.
        assertEquals(title, "《" + text(poem, R.id.text_poem_title) + "》");
    }

    @Test
    public void eachPagesMoreMenuOpensFavoritesReadingLogAndSuggestions() {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.viewPage);
        int[] items = {R.id.popup_my_favorite, R.id.popup_log_reading, R.id.popup_suggestion};
        Class<?>[] screens = {MemberFavoriteActivity.class, LogReadingActivity.class, MemberSuggestionActivity.class};
        // Every item is checked on each of the 4 pages. The popup must close after a tap, and
        // getNextStartedActivity takes each started screen in turn, so every check sees the screen
        // that item opened.
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page);
            for (int i = 0; i < items.length; i++) {
                main.findViewById(R.id.btn_more).performClick();
                assertTrue(latestPopup().isShowing());
                latestPopup().getContentView().findViewById(items[i]).performClick();
                assertFalse(latestPopup().isShowing());
                assertEquals(screens[i].getName(),
                        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheApp() throws InterruptedException {
        MainActivity main = startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        int toasts = ShadowToast.shownToastCount();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出诗词汇", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // A real sleep of 2.1 s, just past the two-second window, so the next press counts as a
        // first press again. It shows a second toast, so the count rises by 2, and does not
        // finish.
        Thread.sleep(2_100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());

        // Pressed again at once, within the window, so this press finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
