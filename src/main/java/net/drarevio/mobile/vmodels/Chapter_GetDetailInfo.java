/*
 * Holds the full record for one chapter as a mutable bean. It carries the chapter's ids and title,
 * the neighbouring chapter indexes, and the owning book's id, code and title. It also carries the
 * author, group, content URL and text, read count, and a list of ChapterDiscuss_QueryResultItem
 * entries. Each field is reached only through a plain getter and setter pair with no validation,
 * so whatever a caller or deserializer sets is returned unchanged. The class implements
 * Serializable, but Java object serialization of an instance succeeds only if the runtime
 * DiscussList object and its elements are serializable too.
 */
package net.drarevio.mobile.vmodels;

import java.io.Serializable;
import java.util.List;

public class Chapter_GetDetailInfo implements Serializable {

	
	public	int	getIId(){
		return this.IId;
	}
	
	public	void	setIId(int aIId){
		this.IId=aIId;
	}
	
	private	int	IId;

	
	public	int	getPrevChapterIndex(){
		return this.PrevChapterIndex;
	}
	
	public	void	setPrevChapterIndex(int aPrevChapterIndex){
		this.PrevChapterIndex=aPrevChapterIndex;
	}
	
	/**
	 * PrevChapterIndex and NextChapterIndex are independent ints: nothing here checks them against
	 * each other or against IId, and both read 0 until set.
	 */
	private	int	PrevChapterIndex;

	
	public	int	getNextChapterIndex(){
		return this.NextChapterIndex;
	}
	
	public	void	setNextChapterIndex(int aNextChapterIndex){
		this.NextChapterIndex=aNextChapterIndex;
	}
	
	private	int	NextChapterIndex;

	
	public	int	getBookIId(){
		return this.BookIId;
	}
	
	public	void	setBookIId(int aBookIId){
		this.BookIId=aBookIId;
	}
	
	private	int	BookIId;

	
	public	String	getBookCode(){
		return this.BookCode;
	}
	
	public	void	setBookCode(String aBookCode){
		this.BookCode=aBookCode;
	}
	
	private	String	BookCode;

    public	String	getBookTitle(){
		return this.BookTitle;
	}

	public	void	setBookTitle(String aBookTitle){
		this.BookTitle=aBookTitle;
	}
    private	String BookTitle;

	
	public	String	getAuthorId(){
		return this.AuthorId;
	}
	
	public	void	setAuthorId(String aAuthorId){
		this.AuthorId=aAuthorId;
	}
	
	private	String	AuthorId;

	
	public	String	getAuthorName(){
		return this.AuthorName;
	}
	
	public	void	setAuthorName(String aAuthorName){
		this.AuthorName=aAuthorName;
	}
	
	private	String	AuthorName;

	
	public	String	getTitle(){
		return this.Title;
	}
	
	public	void	setTitle(String aTitle){
		this.Title=aTitle;
	}
	
	private	String	Title;

	
	public	String	getGroupName(){
		return this.GroupName;
	}
	
	public	void	setGroupName(String aGroupName){
		this.GroupName=aGroupName;
	}
	
	private	String	GroupName;

	
	public	String	getContentUrl(){
		return this.ContentUrl;
	}
	
	public	void	setContentUrl(String aContentUrl){
		this.ContentUrl=aContentUrl;
	}
	
	private	String	ContentUrl;

	
	public	String	getContentText(){
		return this.ContentText;
	}
	
	public	void	setContentText(String aContentText){
		this.ContentText=aContentText;
	}
	
	private	String	ContentText;

	private	int	ReadCount;


    public int getReadCount() {
			return ReadCount;
		}

	    public void setReadCount(int ReadCount) {
    		this.ReadCount = ReadCount;
		}

	public	List<ChapterDiscuss_QueryResultItem>	getDiscussList(){
		return this.DiscussList;
	}

	public	void	setDiscussList(List<ChapterDiscuss_QueryResultItem> aDiscussList){
		this.DiscussList=aDiscussList;
	}
	/**
	 * The setter stores the caller's list itself and the getter hands that same list back, so
	 * changes made through either reference show up in this object; the field stays null until
	 * set.
	 */
	private	List<ChapterDiscuss_QueryResultItem>	DiscussList;

}
