package net.drarevio.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.drarevio.mobile.activity.MainActivity;
import net.drarevio.mobile.activity.MainApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {

    @Test
    public void navItemsMoveThePagerAndHighlightTheirItem() {
        assertEquals(MainApplication.class, RuntimeEnvironment.getApplication().getClass());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPage);
        assertEquals(4, pager.getAdapter().getCount());

        int[] navs = {R.id.nav_verse, R.id.nav_hot, R.id.nav_category, R.id.nav_book};
        int[] icons = {R.drawable.nav_idioms_selected, R.drawable.nav_hot_selected,
                R.drawable.nav_category_selected, R.drawable.nav_book_selected};
        for (int page : new int[]{3, 1, 2, 0}) {
            main.findViewById(navs[page]).performClick();
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                LinearLayout nav = main.findViewById(navs[i]);
                int color = ((TextView) nav.getChildAt(1)).getCurrentTextColor();
                assertEquals(i == page ? 0xFFEE2C2C : 0xFF6D6D6D, color);
            }
            assertEquals(icons[page], shadowOf(((LinearLayout) main.findViewById(navs[page])).getChildAt(0).getBackground())
                    .getCreatedFromResId());
        }
    }
}
