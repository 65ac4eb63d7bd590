/*
 * Stand-in for the app's JSON web API, which can't be had here: a small working server on the JDK's
 * HttpServer. It serves every endpoint the app's services call, computing each answer from the
 * request over the data in stubs/server/data.json (or another file given as an argument):
 * lookups by id or code, paging, top counts, random picks, keyword search, device login, favorites
 * kept per user token and stored suggestions. An unknown path or id answers 404.
 *
 * Run alone:  java stubserver.ApiServer [port] [data file]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

public class ApiServer {
    public static final String DEFAULT_DATA = "stubs/server/data.json";

    private final HttpServer server;
    private final Random random = new Random();

    private final Map<String, JsonObject> dynasties = new LinkedHashMap<>();
    private final Map<String, JsonObject> authors = new LinkedHashMap<>();
    private final Map<String, JsonObject> poems = new LinkedHashMap<>();
    private final Map<String, JsonObject> poemDiscusses = new LinkedHashMap<>();
    private final Map<String, JsonObject> authorDiscusses = new LinkedHashMap<>();
    private final Map<String, JsonObject> verses = new LinkedHashMap<>();
    private final Map<String, JsonObject> topics = new LinkedHashMap<>();
    private final Map<String, JsonObject> books = new LinkedHashMap<>();
    private final Map<String, JsonObject> chapterDiscusses = new LinkedHashMap<>();
    private final Map<String, JsonObject> typeGroups = new LinkedHashMap<>();
    private final Map<String, JsonObject> idiomTypes = new LinkedHashMap<>();
    private final Map<String, JsonObject> idioms = new LinkedHashMap<>();

    private final Map<String, String> tokensByDevice = new HashMap<>();
    /** Per user token, the favorites as "type|id", newest last. */
    private final Map<String, List<String>> favorites = new HashMap<>();
    private final Map<String, JsonObject> searchKeywords = new LinkedHashMap<>();
    private final List<Map<String, String>> suggestions = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer s = new ApiServer(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("API server at " + s.rootUrl());
    }

    public ApiServer(int port, String dataFile) throws IOException {
        load(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8))
                .getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The paths of the requests received so far, in order. */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /** The suggestions received so far, each as the form it was sent with. */
    public synchronized List<Map<String, String>> getSuggestions() {
        return new ArrayList<>(suggestions);
    }

    // ---- data -------------------------------------------------------------------------------

    private void load(JsonObject root) {
        index(root, "Dynasties", "SId", dynasties);
        index(root, "Authors", "SId", authors);
        index(root, "Poems", "IId", poems);
        index(root, "PoemDiscusses", "IId", poemDiscusses);
        index(root, "AuthorDiscusses", "IId", authorDiscusses);
        index(root, "Verses", "IId", verses);
        index(root, "Topics", "SId", topics);
        index(root, "Books", "Code", books);
        index(root, "IdiomTypeGroups", "SId", typeGroups);
        index(root, "Idioms", "IId", idioms);
        int chapterId = 0;
        for (JsonObject book : books.values()) {
            JsonArray chapters = book.getAsJsonArray("Chapters");
            for (int i = 0; i < chapters.size(); i++) {
                JsonObject c = chapters.get(i).getAsJsonObject();
                c.addProperty("IId", ++chapterId);
                c.addProperty("IIndex", i + 1);
                c.addProperty("PrevChapterIndex", i);
                c.addProperty("NextChapterIndex", i + 1 < chapters.size() ? i + 2 : 0);
                c.addProperty("BookCode", str(book, "Code"));
                c.addProperty("BookTitle", str(book, "Title"));
                c.addProperty("AuthorName", str(book, "AuthorName"));
                for (JsonElement d : arr(c, "Discusses")) {
                    JsonObject discuss = d.getAsJsonObject();
                    discuss.addProperty("ChapterIndex", i + 1);
                    discuss.addProperty("ChapterTitle", str(c, "Title"));
                    discuss.addProperty("BookCode", str(book, "Code"));
                    discuss.addProperty("BookTitle", str(book, "Title"));
                    chapterDiscusses.put(str(discuss, "IId"), discuss);
                }
            }
        }
        for (JsonObject group : typeGroups.values()) {
            for (JsonElement t : arr(group, "Types")) {
                idiomTypes.put(str(t.getAsJsonObject(), "SId"), t.getAsJsonObject());
            }
        }
    }

    private static void index(JsonObject root, String name, String key, Map<String, JsonObject> into) {
        for (JsonElement e : arr(root, name)) {
            into.put(str(e.getAsJsonObject(), key), e.getAsJsonObject());
        }
    }

    private static JsonArray arr(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static int num(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsInt() : 0;
    }

    private static JsonObject pick(JsonObject from, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) {
            if (from.has(n)) o.add(n, from.get(n));
        }
        return o;
    }

    private static boolean contains(JsonObject o, String keyword, String... names) {
        for (String n : names) {
            if (str(o, n).contains(keyword)) return true;
        }
        return false;
    }

    private JsonObject dynastyOf(String dynastyId) {
        JsonObject d = dynasties.get(dynastyId);
        return d != null ? d : new JsonObject();
    }

    private List<JsonObject> poemsBy(String authorId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : poems.values()) {
            if (str(p, "AuthorId").equals(authorId)) list.add(p);
        }
        return list;
    }

    private JsonObject authorItem(JsonObject a) {
        JsonObject o = pick(a, "SId", "Name", "HeaderImageUrl", "AuthorDescription", "DynastyId", "ReadCount");
        o.addProperty("DynastyName", str(dynastyOf(str(a, "DynastyId")), "FullName"));
        o.addProperty("ContentCount", poemsBy(str(a, "SId")).size());
        return o;
    }

    private JsonObject poemItem(JsonObject p) {
        JsonObject author = authors.get(str(p, "AuthorId"));
        JsonObject o = pick(p, "IId", "Title", "AuthorId", "ReadCount");
        o.addProperty("AuthorName", str(author, "Name"));
        o.addProperty("DynastyId", str(author, "DynastyId"));
        o.addProperty("DynastyName", str(dynastyOf(str(author, "DynastyId")), "FullName"));
        return o;
    }

    private JsonObject verseItem(JsonObject v) {
        JsonObject poem = poems.get(str(v, "PoemId"));
        JsonObject o = pick(v, "IId", "Title", "PoemId", "ReadCount");
        o.addProperty("PoemTitle", str(poem, "Title"));
        o.addProperty("AuthorId", str(poem, "AuthorId"));
        o.addProperty("AuthorName", str(authors.get(str(poem, "AuthorId")), "Name"));
        return o;
    }

    private static JsonObject bookItem(JsonObject b) {
        return pick(b, "Code", "Title", "AuthorName", "Description", "TitlePageImageUrl");
    }

    private static JsonObject idiomItem(JsonObject i) {
        return pick(i, "IId", "Title", "ReadCount");
    }

    private static JsonObject discussItems(JsonObject into, String name, List<JsonObject> discusses) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < discusses.size(); i++) {
            JsonObject o = pick(discusses.get(i), "IId", "Title", "GroupName", "Summary", "ReadCount");
            o.addProperty("IIndex", i + 1);
            list.add(o);
        }
        into.add(name, list);
        return into;
    }

    private static JsonObject page(List<JsonObject> all, int pageIndex, int pageSize) {
        JsonObject o = new JsonObject();
        o.addProperty("TotalCount", all.size());
        JsonArray list = new JsonArray();
        for (int i = Math.max(pageIndex, 0) * pageSize; i < all.size() && i < (pageIndex + 1) * pageSize; i++) {
            list.add(all.get(i));
        }
        o.add("ResultList", list);
        return o;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static List<JsonObject> top(Map<String, JsonObject> from, int count) {
        List<JsonObject> list = new ArrayList<>(from.values());
        list.sort(Comparator.comparingInt((JsonObject o) -> num(o, "ReadCount")).reversed());
        return list.subList(0, Math.min(count, list.size()));
    }

    private List<JsonObject> randomPick(Map<String, JsonObject> from, int count) {
        List<JsonObject> list = new ArrayList<>(from.values());
        Collections.shuffle(list, random);
        return list.subList(0, Math.min(count, list.size()));
    }

    // ---- HTTP -------------------------------------------------------------------------------

    /** An answer of 404: the path, id or code asked for is not known. */
    private static class NotFound extends RuntimeException {
        NotFound(String what) {
            super(what);
        }
    }

    private static JsonObject found(JsonObject o, String what) {
        if (o == null) throw new NotFound(what);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        try {
            String form = "POST".equals(ex.getRequestMethod())
                    ? new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)
                    : ex.getRequestURI().getRawQuery();
            body = new Gson().toJson(answer(ex.getRequestURI().getPath(), parse(form)));
        } catch (NotFound e) {
            status = 404;
            body = "{\"Message\":\"not found: " + e.getMessage() + "\"}";
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"Message\":\"bad request\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parse(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private synchronized JsonObject answer(String path, Map<String, String> q) {
        requests.add(path);
        switch (path) {
            case "/Poem/GetRandomVerseList":
                return wrap("VerseResultList", whole(randomPick(verses, intArg(q, "TopCount")), this::verseItem));
            case "/Poem/GetMostVerseList":
                return wrap("VerseResultList", whole(top(verses, intArg(q, "TopCount")), this::verseItem));
            case "/Poem/GetMostPoemList":
                return wrap("PoemResultList", whole(top(poems, intArg(q, "TopCount")), this::poemItem));
            case "/Poem/GetFamousAuthorList":
                return wrap("AuthorResultList", whole(top(authors, intArg(q, "TopCount")), this::authorItem));
            case "/Poem/GetCategoryListWithGroup":
                return wrap("CategoryResultList", page(new ArrayList<>(topics.values()), 0, topics.size()));
            case "/Poem/PoemTopicGroupListByTopicName": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject t : topics.values()) {
                    if (contains(t, q.get("topicName"), "Name")) list.add(t);
                }
                return wrap("CategoryResultList", page(list, 0, list.size()));
            }
            case "/Poem/GetPoemListByCategoryId": {
                String topicId = str(found(topics.get(q.get("CategoryId")), "topic"), "SId");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject p : poems.values()) {
                    for (JsonElement t : arr(p, "Topics")) {
                        if (t.getAsString().equals(topicId)) list.add(poemItem(p));
                    }
                }
                return wrap("PoemResultList", page(list, intArg(q, "PageIndex"), intArg(q, "PageSize")));
            }
            case "/Poem/GetPoemDetailById": {
                JsonObject p = found(poems.get(q.get("PoemId")), "poem");
                JsonObject o = poemItem(p);
                o.add("ContentText", p.get("ContentText"));
                return wrap("PoemDetailResult", discussItems(o, "DiscussList", discussesOf(poemDiscusses, "PoemId", str(p, "IId"))));
            }
            case "/Poem/GetPoemShangxiById": {
                JsonObject d = found(poemDiscusses.get(q.get("DiscussId")), "poem discussion");
                JsonObject poem = poemItem(poems.get(str(d, "PoemId")));
                JsonObject o = pick(d, "IId", "PoemId", "Title", "GroupName", "Summary", "ContentText", "ReadCount");
                o.add("PoemTitle", poem.get("Title"));
                o.add("AuthorId", poem.get("AuthorId"));
                o.add("AuthorName", poem.get("AuthorName"));
                return wrap("PoemDiscussDetailResult", o);
            }
            case "/Poem/GetPoemListByAuthorId": {
                JsonObject a = found(authors.get(q.get("AuthorId")), "author");
                JsonObject o = wrap("PoemResultList", page(items(poemsBy(str(a, "SId")), this::poemItem),
                        intArg(q, "PageIndex"), intArg(q, "PageSize")));
                if ("True".equalsIgnoreCase(q.get("IncludeAuthor"))) {
                    o.add("AuthorSummaryResult", discussItems(authorItem(a), "DiscussList",
                            discussesOf(authorDiscusses, "AuthorId", str(a, "SId"))));
                }
                return o;
            }
            case "/Poem/GetAuthorDiscussDetailById": {
                JsonObject d = found(authorDiscusses.get(q.get("DiscussId")), "author discussion");
                JsonObject a = authorItem(authors.get(str(d, "AuthorId")));
                JsonObject o = pick(d, "IId", "AuthorId", "Title", "GroupName", "Summary", "ContentText", "ReadCount");
                o.add("AuthorName", a.get("Name"));
                o.add("DynastyId", a.get("DynastyId"));
                o.add("DynastyName", a.get("DynastyName"));
                return wrap("AuthorDiscussDetailResult", o);
            }
            case "/Poem/GetDynastyAuthorList": {
                JsonObject d = found(dynasties.get(q.get("Dynasty")), "dynasty");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : authors.values()) {
                    if (str(a, "DynastyId").equals(str(d, "SId"))) list.add(authorItem(a));
                }
                JsonObject o = page(list, intArg(q, "PageIndex"), intArg(q, "PageSize"));
                o.add("ReferDynasty", d);
                return wrap("AuthorResultList", o);
            }
            case "/Poem/GetBookSummaryList":
                return wrap("BookSummaryResultList", page(items(books.values(), ApiServer::bookItem),
                        intArg(q, "PageIndex"), intArg(q, "PageSize")));
            case "/Poem/GetBookDetailByCode": {
                JsonObject b = found(books.get(q.get("BookCode")), "book");
                JsonObject o = pick(b, "Code", "Title", "AuthorName", "BookDescription", "TitlePageImageUrl");
                JsonArray chapters = new JsonArray();
                for (JsonElement c : arr(b, "Chapters")) {
                    chapters.add(pick(c.getAsJsonObject(), "IId", "IIndex", "Title", "GroupName", "AuthorName",
                            "PrevChapterIndex", "NextChapterIndex", "ReadCount"));
                }
                o.add("ChapterList", chapters);
                return wrap("BookDetailResult", o);
            }
            case "/Poem/GetChapterDetailById": {
                JsonArray chapters = arr(found(books.get(q.get("BookCode")), "book"), "Chapters");
                int index = intArg(q, "ChapterIndex");
                if (index < 1 || index > chapters.size()) throw new NotFound("chapter");
                JsonObject c = chapters.get(index - 1).getAsJsonObject();
                JsonObject o = pick(c, "IId", "Title", "GroupName", "ContentText", "BookCode", "BookTitle", "AuthorName",
                        "PrevChapterIndex", "NextChapterIndex", "ReadCount");
                List<JsonObject> discusses = new ArrayList<>();
                for (JsonElement d : arr(c, "Discusses")) discusses.add(d.getAsJsonObject());
                return wrap("ChapterDetailResult", discussItems(o, "DiscussList", discusses));
            }
            case "/Poem/GetChapterDiscussDetailById":
                return wrap("ChapterDiscussDetailResult", pick(found(chapterDiscusses.get(q.get("ChapterDiscussId")), "chapter discussion"),
                        "IId", "Title", "GroupName", "Summary", "ContentText", "BookCode", "BookTitle", "ChapterIndex", "ChapterTitle"));
            case "/Poem/QueryAllIdiomsTypeGroupWithType": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject g : typeGroups.values()) {
                    JsonObject o = pick(g, "SId", "Name", "Description");
                    o.add("IdiomsTypeList", arr(g, "Types"));
                    list.add(o);
                }
                return wrap("IdiomTypeGroupResultList", page(list, 0, list.size()));
            }
            case "/Poem/GetIdiomListByTypeId": {
                JsonObject type = found(idiomTypes.get(q.get("TypeId")), "idiom type");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject i : idioms.values()) {
                    if (str(i, "TypeId").equals(str(type, "SId"))) list.add(idiomItem(i));
                }
                // Its caller always sends PageIndex 1 for its only page: here pages count from 1.
                JsonObject o = page(list, intArg(q, "PageIndex") - 1, intArg(q, "PageSize"));
                o.add("IdiomsType", type);
                return wrap("IdiomResultList", o);
            }
            case "/Poem/GetIdiomListByRandom":
                return wrap("IdiomResultList", whole(randomPick(idioms, intArg(q, "TopCount")), ApiServer::idiomItem));
            case "/Poem/GetIdiomDetailById": {
                JsonObject i = found(idioms.get(q.get("IdiomId")), "idiom");
                JsonObject o = pick(i, "IId", "Title", "TitleFullPronunciation", "Structure", "Usage", "Explanation",
                        "DynastyName", "ReadCount");
                JsonArray relations = new JsonArray();
                for (String type : new String[]{"similar", "antonym"}) {
                    for (JsonElement id : arr(i, type)) {
                        JsonObject r = pick(idioms.get(id.getAsString()), "IId", "Title");
                        r.addProperty("RelationType", type);
                        relations.add(r);
                    }
                }
                o.add("RelationIdiomsList", relations);
                return wrap("IdiomDetailResult", o);
            }
            case "/Search/DoSearch":
                return wrap("SearchResultList", search(q.get("keyword"), intArg(q, "pageIndex"), intArg(q, "pageSize")));
            case "/Search/GetHotSearchKeywords": {
                List<JsonObject> list = new ArrayList<>(searchKeywords.values());
                list.sort(Comparator.comparingInt((JsonObject o) -> num(o, "SearchCount")).reversed());
                JsonArray hot = new JsonArray();
                for (JsonObject k : list.subList(0, Math.min(intArg(q, "topCount"), list.size()))) hot.add(k);
                return wrap("HotSearchKeywordList", hot);
            }
            case "/Member/LoginByDeviceId": {
                String device = q.get("DeviceId");
                if (!tokensByDevice.containsKey(device)) {
                    tokensByDevice.put(device, UUID.randomUUID().toString());
                }
                JsonObject o = new JsonObject();
                o.addProperty("UserToken", tokensByDevice.get(device));
                return o;
            }
            case "/Member/Favorite": {
                List<String> list = favoritesOf(q.get("UserToken"));
                String key = favoriteKey(q.get("ShiciType"), q.get("ShiciId"));
                list.remove(key);
                if ("1".equals(q.get("EnableStatus"))) list.add(key);
                return status(list.contains(key));
            }
            case "/Member/GetFavoriteStatus":
                return status(favoritesOf(q.get("UserToken")).contains(favoriteKey(q.get("ShiciType"), q.get("ShiciId"))));
            case "/Member/GetMyFavoriteList":
                return wrap("MemberFavoriteResultCollection", favoriteList(favoritesOf(q.get("UserToken")),
                        q.get("ShiciType"), intArg(q, "PageIndex"), intArg(q, "PageSize")));
            case "/Member/SubmitSuggestion":
                requireToken(q.get("UserToken"));
                suggestions.add(q);
                return new JsonObject();
            default:
                throw new NotFound(path);
        }
    }

    private static int intArg(Map<String, String> q, String name) {
        String v = q.get(name);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private interface Item {
        JsonObject of(JsonObject source);
    }

    private static List<JsonObject> items(Iterable<JsonObject> source, Item item) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : source) list.add(item.of(o));
        return list;
    }

    /** All of the items as one page. */
    private static JsonObject whole(List<JsonObject> source, Item item) {
        return page(items(source, item), 0, source.size());
    }

    private static List<JsonObject> discussesOf(Map<String, JsonObject> from, String key, String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : from.values()) {
            if (str(d, key).equals(id)) list.add(d);
        }
        return list;
    }

    // ---- members ----------------------------------------------------------------------------

    private void requireToken(String token) {
        if (token == null || !tokensByDevice.containsValue(token)) throw new NotFound("user token");
    }

    private List<String> favoritesOf(String token) {
        requireToken(token);
        if (!favorites.containsKey(token)) favorites.put(token, new ArrayList<String>());
        return favorites.get(token);
    }

    /** Checks that the item exists: only poems, books and authors can be favorites here. */
    private String favoriteKey(String type, String id) {
        Map<String, JsonObject> items = "poem".equals(type) ? poems : "book".equals(type) ? books
                : "author".equals(type) ? authors : null;
        if (items == null || !items.containsKey(id)) throw new NotFound(type + " " + id);
        return type + "|" + id;
    }

    private static JsonObject status(boolean favorite) {
        JsonObject o = new JsonObject();
        o.addProperty("MemberFavoriteStatus", favorite ? 1 : 0);
        return o;
    }

    private JsonObject favoriteList(List<String> saved, String type, int pageIndex, int pageSize) {
        List<JsonObject> items = new ArrayList<>();
        for (int i = saved.size() - 1; i >= 0; i--) {
            String[] key = saved.get(i).split("\\|", 2);
            if (!key[0].equals(type)) continue;
            items.add("poem".equals(type) ? poemItem(poems.get(key[1]))
                    : "book".equals(type) ? bookItem(books.get(key[1])) : authorItem(authors.get(key[1])));
        }
        JsonObject paged = page(items, pageIndex, pageSize);
        JsonObject o = new JsonObject();
        o.addProperty("ShiciType", type);
        o.add("TotalCount", paged.get("TotalCount"));
        String list = "poem".equals(type) ? "FavoritePoemList" : "book".equals(type) ? "FavoriteBookList"
                : "author".equals(type) ? "FavoriteAuthorList" : null;
        if (list == null) throw new NotFound("favorite type " + type);
        o.add(list, paged.get("ResultList"));
        return o;
    }

    // ---- search -----------------------------------------------------------------------------

    private JsonObject search(String keyword, int pageIndex, int pageSize) {
        if (keyword == null || keyword.isEmpty()) throw new IllegalArgumentException("keyword");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject d : dynasties.values()) {
            if (contains(d, keyword, "FullName")) hits.add(hit("dynasty", pick(d, "SId", "FullName")));
        }
        for (JsonObject a : authors.values()) {
            if (contains(a, keyword, "Name", "AuthorDescription")) {
                JsonObject o = pick(a, "SId", "Name");
                o.add("Summary", a.get("AuthorDescription"));
                o.add("ImageUrl", a.get("HeaderImageUrl"));
                hits.add(hit("author", o));
            }
        }
        for (JsonObject d : authorDiscusses.values()) {
            if (contains(d, keyword, "Title", "ContentText")) {
                JsonObject o = pick(d, "IId", "Title");
                o.addProperty("AuthorName", str(authors.get(str(d, "AuthorId")), "Name"));
                hits.add(hit("authordiscuss", o));
            }
        }
        for (JsonObject p : poems.values()) {
            if (contains(p, keyword, "Title", "ContentText")) {
                JsonObject o = poemItem(p);
                o.add("Content", p.get("ContentText"));
                hits.add(hit("poem", o));
            }
        }
        for (JsonObject v : verses.values()) {
            if (contains(v, keyword, "Title")) hits.add(hit("verse", verseItem(v)));
        }
        for (JsonObject d : poemDiscusses.values()) {
            if (contains(d, keyword, "Title", "ContentText")) {
                JsonObject o = pick(d, "IId", "Title");
                o.addProperty("PoemTitle", str(poems.get(str(d, "PoemId")), "Title"));
                hits.add(hit("poemdiscuss", o));
            }
        }
        for (JsonObject t : topics.values()) {
            if (contains(t, keyword, "Name")) hits.add(hit("poemtopic", pick(t, "SId", "Name")));
        }
        for (JsonObject b : books.values()) {
            if (contains(b, keyword, "Title", "Description")) {
                JsonObject o = bookItem(b);
                o.add("TitleImageUrl", b.get("TitlePageImageUrl"));
                hits.add(hit("book", o));
            }
            for (JsonElement e : arr(b, "Chapters")) {
                JsonObject c = e.getAsJsonObject();
                if (contains(c, keyword, "Title", "ContentText")) {
                    JsonObject o = pick(c, "BookCode", "BookTitle", "Title", "AuthorName");
                    o.add("Index", c.get("IIndex"));
                    hits.add(hit("chapter", o));
                }
            }
        }
        for (JsonObject d : chapterDiscusses.values()) {
            if (contains(d, keyword, "Title", "ContentText")) {
                hits.add(hit("chapterdiscuss", pick(d, "IId", "Title", "BookCode", "BookTitle", "ChapterIndex", "ChapterTitle")));
            }
        }
        for (JsonObject i : idioms.values()) {
            if (contains(i, keyword, "Title", "Explanation")) hits.add(hit("idioms", pick(i, "IId", "Title")));
        }
        for (JsonObject t : idiomTypes.values()) {
            if (contains(t, keyword, "Name")) hits.add(hit("idiomstype", pick(t, "SId", "Name")));
        }

        JsonObject kw = searchKeywords.get(keyword);
        if (kw == null) {
            kw = new JsonObject();
            kw.addProperty("Keyword", keyword);
            searchKeywords.put(keyword, kw);
        }
        kw.addProperty("SearchCount", num(kw, "SearchCount") + 1);
        kw.addProperty("ResultCount", hits.size());

        String[][] lists = {{"dynasty", "ResultItemDynastyList"}, {"author", "ResultItemAuthorList"},
                {"authordiscuss", "ResultItemAuthorDiscussList"}, {"poem", "ResultItemPoemList"},
                {"verse", "ResultItemVerseList"}, {"poemdiscuss", "ResultItemPoemDiscussList"},
                {"poemtopic", "ResultItemPoemTopicList"}, {"book", "ResultItemBookList"},
                {"chapter", "ResultItemChapterList"}, {"chapterdiscuss", "ResultItemChapterDiscussList"},
                {"idioms", "ResultItemIdiomsList"}, {"idiomstype", "ResultItemIdiomsTypeList"}};
        JsonObject result = new JsonObject();
        result.addProperty("TotalCount", hits.size());
        for (String[] l : lists) result.add(l[1], new JsonArray());
        for (int i = 0; i < hits.size(); i++) hits.get(i).addProperty("ResultIndex", i + 1);
        for (JsonElement e : page(hits, pageIndex, pageSize).getAsJsonArray("ResultList")) {
            String type = str(e.getAsJsonObject(), "Type");
            for (String[] l : lists) {
                if (l[0].equals(type)) result.getAsJsonArray(l[1]).add(e);
            }
        }
        return result;
    }

    private static JsonObject hit(String type, JsonObject o) {
        o.addProperty("Type", type);
        return o;
    }
}
