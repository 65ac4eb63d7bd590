/*
 * Holds one row of an idiom listing: IId, title, read count and CreateTime.
 */
package net.drarevio.mobile.vmodels;

public class Idioms_QueryResultItem  {
	
	public	int	getIId(){
		return this.IId;
	}
	
	public	void	setIId(int aIId){
		this.IId=aIId;
	}
	
	private	int	IId;

	
	public	String	getTitle(){
		return this.Title;
	}
	
	public	void	setTitle(String aTitle){
		this.Title=aTitle;
	}
	
	private	String	Title;

	
	public	int	getReadCount(){
		return this.ReadCount;
	}
	
	public	void	setReadCount(int aReadCount){
		this.ReadCount=aReadCount;
	}
	
	private	int	ReadCount;


	public	String	getCreateTime(){
		return this.CreateTime;
	}
	
	public	void	setCreateTime(String aCreateTime){
		this.CreateTime=aCreateTime;
	}
	
	/**
	 * CreateTime is kept as a String and nothing here parses it, so its format is whatever the
	 * setter received.
	 */
	private	String	CreateTime;

}
