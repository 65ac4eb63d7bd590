/*
 * Calls PoemService and AuthorService against the local server and checks the parsed answers, the
 * choice between a cached answer and a refresh, and how PoemDetailActivity reacts to a poem id the
 * server does not know. answer runs one service call with the callback that answerOf supplies. It
 * then parses what answerOf returns into PoemResultApiModel, whose getters match the field name
 * that wraps each server answer. The expected values come from the server's data file.
 */
package net.drarevio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import net.drarevio.mobile.activity.PoemDetailActivity;
import net.drarevio.mobile.services.AuthorService;
import net.drarevio.mobile.services.PoemService;
import net.drarevio.mobile.services.ReadingLogService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.IdiomsTypeGroup_QueryResultItem;
import net.drarevio.mobile.vmodels.Idioms_QueryResultItem;
import net.drarevio.mobile.vmodels.Idioms_QueryResultList;
import net.drarevio.mobile.vmodels.PoemResultApiModel;
import net.drarevio.mobile.vmodels.PoemTopic_QueryResultItem;
import net.drarevio.mobile.vmodels.Verse_QueryResultItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public class ServicesTest extends AppTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own activity to use as the
     * services' context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PoemService service = new PoemService(activity);

    private static PoemResultApiModel answer(Consumer<JsonResponseCallback> call) {
        return new Gson().fromJson(answerOf(call), PoemResultApiModel.class);
    }

    @Test
    public void idiomCallsAnswerFromTheServer() {
        List<IdiomsTypeGroup_QueryResultItem> groups = answer(cb -> service.getAllIdiomsType(true, cb))
                .getIdiomTypeGroupResultList().getResultList();
        assertEquals(2, groups.size());
        assertEquals("品德修养", groups.get(0).getName());
        assertEquals(2, groups.get(0).getIdiomsTypeList().size());

        // TotalCount counts every idiom of the type, while ResultList holds one page. The 3
        // against 2 shows that paging was applied.
        Idioms_QueryResultList byType = answer(cb -> service.getIdiomListByTypeId("11", true, "2", cb)).getIdiomResultList();
        assertEquals(3, byType.getTotalCount());
        assertEquals(2, byType.getResultList().size());
        assertEquals("持之以恒", byType.getResultList().get(0).getTitle());

        List<Idioms_QueryResultItem> random = answer(cb -> service.getIdiomListByRandom(5, true, cb))
                .getIdiomResultList().getResultList();
        Set<Integer> ids = new HashSet<>();
        for (Idioms_QueryResultItem idiom : random) ids.add(idiom.getIId());
        // The server shuffles and then takes the first entries, so five distinct ids show that no
        // idiom was repeated.
        assertEquals(5, ids.size());
    }

    @Test
    public void mostReadVersesAndTopicsByNameAnswerFromTheServer() {
        List<Verse_QueryResultItem> verses = answer(cb -> service.getVerseListByMost(3, true, cb))
                .getVerseResultList().getResultList();
        assertEquals(3, verses.size());
        assertEquals("举头望明月，低头思故乡。", verses.get(0).getTitle());
        assertEquals("静夜思", verses.get(0).getPoemTitle());
        // The server sorts verses by ReadCount, highest first.
        assertTrue(verses.get(0).getReadCount() >= verses.get(1).getReadCount());
        assertTrue(verses.get(1).getReadCount() >= verses.get(2).getReadCount());

        List<PoemTopic_QueryResultItem> topics = answer(cb -> service.getPoemTopicGroupListByTopicName("月", true, cb))
                .getCategoryResultList().getResultList();
        // Topic names are matched by substring, so this one character finds exactly one topic.
        assertEquals(1, topics.size());
        assertEquals("咏月", topics.get(0).getName());
    }

    @Test
    public void aCachedAnswerIsServedFromItsFileUnlessARefreshIsAsked() {
        // This fetch with refresh set is expected to leave an answer to be read back later. The
        // count is taken after it.
        answer(cb -> service.getVerseListByMost(4, true, cb));
        long asked = requests("/Poem/GetMostVerseList");

        AtomicReference<String> cached = new AtomicReference<>();
        // Without refresh, the callback must run before the call returns, and the request count
        // must stay the same.
        service.getVerseListByMost(4, false, cached::set);
        assertNotNull("a cached answer comes back at once", cached.get());
        assertEquals(asked, requests("/Poem/GetMostVerseList"));

        // Asking for a refresh goes to the server again, sending exactly one more request.
        answer(cb -> service.getVerseListByMost(4, true, cb));
        assertEquals(asked + 1, requests("/Poem/GetMostVerseList"));

        // The same cached read is checked for two more calls, here only by a non-null answer.
        AuthorService authors = new AuthorService(activity);
        answer(cb -> authors.getFamousAuthorList(true, "6", cb));
        AtomicReference<String> famous = new AtomicReference<>();
        authors.getFamousAuthorList(false, "6", famous::set);
        assertNotNull(famous.get());
        answer(cb -> service.GetPoemListByAuthorId("libai", "1", true, cb));
        AtomicReference<String> poems = new AtomicReference<>();
        service.GetPoemListByAuthorId("libai", "1", false, poems::set);
        assertNotNull(poems.get());
    }

    @Test
    public void anUnknownIdAnswers404AndTheScreenKeepsWaiting() {
        // The log is cleared first, so the null at the end reflects only this screen.
        new ReadingLogService().ClearReadingLog();
        PoemDetailActivity poem = start(PoemDetailActivity.class, new Intent().putExtra("PoemId", "9999"));
        // For an id that is not in the data, the server answers 404. The wait only makes sure the
        // request was sent.
        waitFor(() -> server.getRequests().contains("/Poem/GetPoemDetailById"));
        settle();
        // After the 404 the loading panel stays up, the more button stays hidden, and no reading
        // is logged.
        assertEquals(View.VISIBLE, poem.findViewById(R.id.panel_loading).getVisibility());
        assertEquals(View.GONE, poem.findViewById(R.id.btn_more).getVisibility());
        assertNull(new ReadingLogService().GetReadingLogList());
    }
}
