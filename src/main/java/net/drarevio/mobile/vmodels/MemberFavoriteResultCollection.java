/*
 * Groups a member's favourites into one result: a summary list of per-ShiciType counts, separate
 * lists of poems, verses, books, authors, idioms and stories, plus a ShiciType and a TotalCount.
 * Each list is exposed by a getter that returns the stored list itself and a setter that replaces
 * it without copying.
 */
package net.drarevio.mobile.vmodels;

import java.util.ArrayList;
import java.util.List;

public class MemberFavoriteResultCollection {

	public List<MemberFavoriteSummaryInfo> getFavoriteSummaryList() {
		return FavoriteSummaryList;
	}

	public void setFavoriteSummaryList(
			List<MemberFavoriteSummaryInfo> favoriteSummaryList) {
		FavoriteSummaryList = favoriteSummaryList;
	}

	public List<Poem_QueryResultItem> getFavoritePoemList() {
		return FavoritePoemList;
	}

	public void setFavoritePoemList(List<Poem_QueryResultItem> favoritePoemList) {
		FavoritePoemList = favoritePoemList;
	}

	public List<Verse_QueryResultItem> getFavoriteVerseList() {
		return FavoriteVerseList;
	}

	public void setFavoriteVerseList(
			List<Verse_QueryResultItem> favoriteVerseList) {
		FavoriteVerseList = favoriteVerseList;
	}

	public List<Book_QuerySummaryItem> getFavoriteBookList() {
		return FavoriteBookList;
	}

	public void setFavoriteBookList(List<Book_QuerySummaryItem> favoriteBookList) {
		FavoriteBookList = favoriteBookList;
	}

	public List<Author_QueryResultItem> getFavoriteAuthorList() {
		return FavoriteAuthorList;
	}

	public void setFavoriteAuthorList(
			List<Author_QueryResultItem> favoriteAuthorList) {
		FavoriteAuthorList = favoriteAuthorList;
	}

	public List<Idioms_QueryResultItem> getFavoriteIdiomsList() {
		return FavoriteIdiomsList;
	}

	public void setFavoriteIdiomsList(
			List<Idioms_QueryResultItem> favoriteIdiomsList) {
		FavoriteIdiomsList = favoriteIdiomsList;
	}

	public List<Story_QueryResultItem> getFavoriteStoryList() {
		return FavoriteStoryList;
	}

	public void setFavoriteStoryList(List<Story_QueryResultItem> favoriteStoryList) {
		FavoriteStoryList = favoriteStoryList;
	}

	public String getShiciType() {
		return ShiciType;
	}

	public void setShiciType(String shiciType) {
		ShiciType = shiciType;
	}

	/**
	 * TotalCount is set on its own. Nothing here derives it from the sizes of the lists, so it can
	 * differ from their sum.
	 */
	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

	private List<MemberFavoriteSummaryInfo> FavoriteSummaryList;
	private List<Poem_QueryResultItem> FavoritePoemList;
	private List<Verse_QueryResultItem> FavoriteVerseList;
	private List<Book_QuerySummaryItem> FavoriteBookList;
	private List<Author_QueryResultItem> FavoriteAuthorList;
	private List<Idioms_QueryResultItem> FavoriteIdiomsList;
	private List<Story_QueryResultItem> FavoriteStoryList;

	private	String	ShiciType;
	private	int	TotalCount;

	/**
	 * Only the summary, poem and verse lists start as empty ArrayLists. The book, author, idioms
	 * and story lists stay null until their setters run, so a caller reading them must check for
	 * null first. A setter can also put null back into any of the seven lists.
	 */
	public MemberFavoriteResultCollection(){
		FavoriteSummaryList=new ArrayList<>();
		FavoritePoemList=new ArrayList<>();
		FavoriteVerseList=new ArrayList<>();
	}

}
