/*
 * Holds the full record of one PoemDiscuss entry: IId and IIndex, the poem's id and title, the
 * author, the entry's own title, group name, summary, content text and read count. Compared with
 * PoemDiscuss_QueryResultItem, it adds the poem and author fields and ContentText. All accessors
 * pass values through unchanged.
 */
package net.drarevio.mobile.vmodels;

///  论文查询
public class PoemDiscuss_GetDetailInfo {
	
	public	int	getIId(){
		return this.IId;
	}
	
	public	void	setIId(int aIId){
		this.IId=aIId;
	}
	
	private	int	IId;

	
	public	int	getIIndex(){
		return this.IIndex;
	}
	
	public	void	setIIndex(int aIIndex){
		this.IIndex=aIIndex;
	}
	
	private	int	IIndex;

	
	public	int	getPoemId(){
		return this.PoemId;
	}
	
	public	void	setPoemId(int aPoemId){
		this.PoemId=aPoemId;
	}
	
	/**
	 * PoemId is an int while AuthorId is a String, so an unset PoemId reads 0 and an unset
	 * AuthorId reads null.
	 */
	private	int	PoemId;

	
	public	String	getPoemTitle(){
		return this.PoemTitle;
	}
	
	public	void	setPoemTitle(String aPoemTitle){
		this.PoemTitle=aPoemTitle;
	}
	
	private	String	PoemTitle;

	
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

	
	public	String	getSummary(){
		return this.Summary;
	}
	
	public	void	setSummary(String aSummary){
		this.Summary=aSummary;
	}
	
	private	String	Summary;

	
	public	String	getContentText(){
		return this.ContentText;
	}
	
	public	void	setContentText(String aContentText){
		this.ContentText=aContentText;
	}
	
	/**
	 * ContentText is kept separate from Summary, and neither is derived from the other.
	 */
	private	String	ContentText;

	
	public	int	getReadCount(){
		return this.ReadCount;
	}
	
	public	void	setReadCount(int aReadCount){
		this.ReadCount=aReadCount;
	}
	
	private	int	ReadCount;

}
