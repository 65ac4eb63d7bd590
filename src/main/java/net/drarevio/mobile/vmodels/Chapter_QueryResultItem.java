/*
 * Holds one row of a chapter listing: ids, neighbouring chapter indexes, book id, author, title,
 * its own IIndex, group name, content URL and read count, with no content text or discussion list.
 * Like the detail record, it implements Serializable and uses plain getter and setter pairs.
 */
package net.drarevio.mobile.vmodels;

import java.io.Serializable;

public class Chapter_QueryResultItem implements Serializable {
	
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

	
	public	int	getIIndex(){
		return this.IIndex;
	}
	
	public	void	setIIndex(int aIIndex){
		this.IIndex=aIIndex;
	}
	
	/**
	 * IIndex is stored apart from PrevChapterIndex and NextChapterIndex, and nothing here keeps
	 * the three consistent.
	 */
	private	int	IIndex;

	
	/**
	 * This is the only getter in the class that substitutes a value: a null GroupName comes back
	 * as "", so callers can compare or display it without a null check, while a set value such as
	 * "Part 1" is returned as is.
	 */
	public	String	getGroupName(){
		return (this.GroupName == null ? "" : this.GroupName);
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

			private	int	ReadCount;


	public int getReadCount() {
		return ReadCount;
	}

	public void setReadCount(int ReadCount) {
		this.ReadCount = ReadCount;
	}

}
