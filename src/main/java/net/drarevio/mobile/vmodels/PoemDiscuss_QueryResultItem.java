/*
 * Holds one row of a PoemDiscuss listing: IId, IIndex, title, group name, summary and read count,
 * without the poem, author or content fields of the detail record. Unlike Chapter_QueryResultItem,
 * its getGroupName returns null unchanged when no group was set.
 */
package net.drarevio.mobile.vmodels;

///  论文队列
public class PoemDiscuss_QueryResultItem {
	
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

	
	public	int	getReadCount(){
		return this.ReadCount;
	}
	
	public	void	setReadCount(int aReadCount){
		this.ReadCount=aReadCount;
	}
	
	private	int	ReadCount;

}
