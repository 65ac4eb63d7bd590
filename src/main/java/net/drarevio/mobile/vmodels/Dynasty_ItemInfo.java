/*
 * Holds one dynasty entry as text-only fields: SId, SIndex, full and short names, DynastyType and
 * two spelling forms of the name. Unlike the chapter records, it does not implement Serializable.
 */
package net.drarevio.mobile.vmodels;

public class Dynasty_ItemInfo {
	
	public	String	getSId(){
		return this.SId;
	}
	
	public	void	setSId(String aSId){
		this.SId=aSId;
	}
	
	private	String	SId;

	
	public	String	getSIndex(){
		return this.SIndex;
	}
	
	public	void	setSIndex(String aSIndex){
		this.SIndex=aSIndex;
	}
	
	/**
	 * SIndex is a String, so any ordering done directly on it is textual: "10" sorts before "9"
	 * unless the value is parsed to a number first.
	 */
	private	String	SIndex;

	
	public	String	getFullName(){
		return this.FullName;
	}
	
	public	void	setFullName(String aFullName){
		this.FullName=aFullName;
	}
	
	private	String	FullName;

	
	public	String	getShortName(){
		return this.ShortName;
	}
	
	public	void	setShortName(String aShortName){
		this.ShortName=aShortName;
	}
	
	private	String	ShortName;

	
	public	String	getDynastyType(){
		return this.DynastyType;
	}
	
	public	void	setDynastyType(String aDynastyType){
		this.DynastyType=aDynastyType;
	}
	
	private	String	DynastyType;

	
	public	String	getNameFirstSpelling(){
		return this.NameFirstSpelling;
	}
	
	public	void	setNameFirstSpelling(String aNameFirstSpelling){
		this.NameFirstSpelling=aNameFirstSpelling;
	}
	
	private	String	NameFirstSpelling;

	
	public	String	getNameFullSpelling(){
		return this.NameFullSpelling;
	}
	
	public	void	setNameFullSpelling(String aNameFullSpelling){
		this.NameFullSpelling=aNameFullSpelling;
	}
	
	private	String	NameFullSpelling;

}
