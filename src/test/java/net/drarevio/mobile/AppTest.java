package net.drarevio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.drarevio.mobile.controlles.LoadMoreListView;
import net.drarevio.mobile.util.Constants;
import net.drarevio.mobile.util.JsonResponseCallback;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.ApiServer;

/**
 * Runs the app under Robolectric, pointed at the stand-in API server, which starts once in this
 * process on a free loopback port before the app's Constants are read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new ApiServer(0, ApiServer.DEFAULT_DATA);
            System.setProperty("api.root.url", server.rootUrl());
        }
    }

    /** MainApplication logs the device in at start; member calls need that token. */
    @Before
    public void waitForLogin() {
        waitFor(() -> Constants.getLoginMember() != null);
    }

    /** Lets answers arrive and the main looper run what they post, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Makes a service call and waits for the body it answers with. */
    protected static String answerOf(Consumer<JsonResponseCallback> call) {
        AtomicReference<String> json = new AtomicReference<>();
        call.accept(json::set);
        waitFor(() -> json.get() != null);
        return json.get();
    }

    /** How many requests for this path the stand-in server has answered. */
    protected static long requests(String path) {
        return server.getRequests().stream().filter(path::equals).count();
    }

    /** Lets the main looper run for a while, for things that should not happen. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that the last action of {@code from} started, as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps row {@code position} of a list or grid, as its adapter draws it. */
    protected static void tapRow(AbsListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Rows of a list, footers left out. */
    protected static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The text of a LoadMoreListView's footer, "" while it is hidden. */
    protected static String footerText(ListView list) {
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return footer.getVisibility() == View.VISIBLE ? ((TextView) ((ViewGroup) footer).getChildAt(0)).getText().toString() : "";
    }

    /** Scrolls a LoadMoreListView away from its top and lets it come to rest. */
    protected static void scrollToEnd(LoadMoreListView list) {
        list.onScroll(list, 1, 5, list.getAdapter().getCount());
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Pulls to refresh, as a swipe down would. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Loads pages until the list says it holds them all, checks that it holds {@code total} rows,
     * then pulls to refresh, which leaves the first page of 20.
     */
    protected static void pageToEndAndRefresh(LoadMoreListView list, SwipeRefreshLayout refresh, int total) {
        scrollToEnd(list);
        waitFor(() -> footerText(list).equals("已经全部加载完毕"));
        assertEquals(total, rows(list));
        pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing() && rows(list) == 20);
    }

    /** The stand-in server's data, to check screens against. */
    protected static JsonObject data() {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_DATA)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
