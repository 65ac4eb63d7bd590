/*
 * Holds a set of optional typed result slots, one per kind of result such as poem, author, book,
 * chapter, idiom, verse, favourites or topic category. Each slot is a plain field with a getter
 * and a setter, and nothing ties the slots together, so any number of them can be filled at once.
 * The single constructor fills only the category slot. Every other slot stays null until its
 * setter runs, so readers must null-check whichever slot they read.
 */
package net.drarevio.mobile.vmodels;

public class PoemResultApiModel
{
    /**
     * No field has an initializer, so each reference is null until set. Getters return the stored
     * reference itself, so changes made through it are seen by this object too.
     */
    private AuthorDiscuss_GetDetailInfo AuthorDiscussDetailResult;
    private Author_QueryResultList AuthorResultList;
    private Author_GetSummaryInfo AuthorSummaryResult;
    private Book_GetDetailInfo BookDetailResult;
    private Book_QuerySummaryList BookSummaryResultList;
    private Chapter_GetDetailInfo ChapterDetailResult;
    private ChapterDiscuss_GetDetailInfo ChapterDiscussDetailResult;
    private Idioms_GetDetailInfo IdiomDetailResult;
    private Idioms_QueryResultList IdiomResultList;
    private IdiomsTypeGroup_QueryResultList IdiomTypeGroupResultList;
    /**
     * This field has the same name as its type. In expression position, such as the getter's
     * return statement, the name resolves to this field rather than to the class.
     */
    private MemberFavoriteResultCollection MemberFavoriteResultCollection;
    private Poem_GetDetailInfo PoemDetailResult;
    private PoemDiscuss_GetDetailInfo PoemDiscussDetailResult;
    private Poem_QueryResultList PoemResultList;
    private Verse_QueryResultList VerseResultList;
    private PoemTopic_QueryResultList CategoryResultList;

    /**
     * Returns whatever was last given to the constructor or to setCategoryResultList, which may be
     * null.
     */
    public PoemTopic_QueryResultList getCategoryResultList() {
        return CategoryResultList;
    }

    /**
     * Replaces the list set by the constructor; the old reference is simply dropped.
     */
    public void setCategoryResultList(PoemTopic_QueryResultList categoryResultList) {
        CategoryResultList = categoryResultList;
    }

    /**
     * This is the only constructor, so no instance can be created without supplying a category
     * list. Passing null is accepted and leaves the slot empty, the same as every other slot.
     */
    public PoemResultApiModel(PoemTopic_QueryResultList p) {
        CategoryResultList = p;
    }

    public Poem_QueryResultList getPoemResultList() {
        return PoemResultList;
    }

    public void setPoemResultList(Poem_QueryResultList poemResultList) {
        PoemResultList = poemResultList;
    }

    /**
     * Summary and list slots for the same kind, such as AuthorSummaryResult and AuthorResultList,
     * are independent fields. Setting one does not clear or update the other.
     */
    public Author_GetSummaryInfo getAuthorSummaryResult()
    {
        return AuthorSummaryResult;
    }

    public void setAuthorSummaryResult(Author_GetSummaryInfo authorSummaryResult)
    {
        AuthorSummaryResult = authorSummaryResult;
    }

    public Poem_GetDetailInfo getPoemDetailResult()
    {
        return PoemDetailResult;
    }

    public void setPoemDetailResult(Poem_GetDetailInfo poemDetailResult)
    {
        PoemDetailResult = poemDetailResult;
    }

    public PoemDiscuss_GetDetailInfo getPoemDiscussDetailResult() {
        return PoemDiscussDetailResult;
    }

    public void setPoemDiscussDetailResult(PoemDiscuss_GetDetailInfo poemDiscussDetailResult) {
        PoemDiscussDetailResult = poemDiscussDetailResult;
    }

    public Author_QueryResultList getAuthorResultList()
    {
        return AuthorResultList;
    }

    public void setAuthorResultList(Author_QueryResultList authorResultList)
    {
        AuthorResultList = authorResultList;
    }

    public Book_QuerySummaryList getBookSummaryResultList()
    {
        return BookSummaryResultList;
    }

    public void setBookSummaryResultList(Book_QuerySummaryList bookSummaryResultList)
    {
        BookSummaryResultList = bookSummaryResultList;
    }

    public Book_GetDetailInfo getBookDetailResult()
    {
        return BookDetailResult;
    }

    public void setBookDetailResult(Book_GetDetailInfo bookDetailResult)
    {
        BookDetailResult = bookDetailResult;
    }

    public ChapterDiscuss_GetDetailInfo getChapterDiscussDetailResult()
    {
        return ChapterDiscussDetailResult;
    }

    public void setChapterDiscussDetailResult(ChapterDiscuss_GetDetailInfo chapterDiscussDetailResult)
    {
        ChapterDiscussDetailResult = chapterDiscussDetailResult;
    }

    public IdiomsTypeGroup_QueryResultList getIdiomTypeGroupResultList()
    {
        return IdiomTypeGroupResultList;
    }

    public void setIdiomTypeGroupResultList(IdiomsTypeGroup_QueryResultList idiomTypeGroupResultList)
    {
        IdiomTypeGroupResultList = idiomTypeGroupResultList;
    }

    public Chapter_GetDetailInfo getChapterDetailResult()
    {
        return ChapterDetailResult;
    }

    public void setChapterDetailResult(Chapter_GetDetailInfo chapterDetailResult)
    {
        ChapterDetailResult = chapterDetailResult;
    }

    public Idioms_QueryResultList getIdiomResultList()
    {
        return IdiomResultList;
    }

    public void setIdiomResultList(Idioms_QueryResultList idiomResultList)
    {
        IdiomResultList = idiomResultList;
    }

    public Idioms_GetDetailInfo getIdiomDetailResult()
    {
        return IdiomDetailResult;
    }

    public void setIdiomDetailResult(Idioms_GetDetailInfo idiomDetailResult)
    {
        IdiomDetailResult = idiomDetailResult;
    }

    public MemberFavoriteResultCollection getMemberFavoriteResultCollection() {
        return MemberFavoriteResultCollection;
    }

    public void setMemberFavoriteResultCollection(MemberFavoriteResultCollection memberFavoriteResultCollection) {
        MemberFavoriteResultCollection = memberFavoriteResultCollection;
    }

    public Verse_QueryResultList getVerseResultList() {
        return VerseResultList;
    }

    public void setVerseResultList(Verse_QueryResultList verseResultList) {
        VerseResultList = verseResultList;
    }

    public AuthorDiscuss_GetDetailInfo getAuthorDiscussDetailResult() {
        return AuthorDiscussDetailResult;
    }

    public void setAuthorDiscussDetailResult(AuthorDiscuss_GetDetailInfo authorDiscussDetailResult) {
        AuthorDiscussDetailResult = authorDiscussDetailResult;
    }
}
