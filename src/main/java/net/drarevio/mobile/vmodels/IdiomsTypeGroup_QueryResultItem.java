/*
 * Holds one group of idiom types for a query result. It carries SId, name, description, header
 * image URL, the full spelling of the name, IIndex, ParentGroupId and the list of
 * IdiomsType_QueryResultItem entries in the group. The identifiers and IIndex are all Strings
 * here, and the getters return the fields unchanged, so unset ones read null.
 */
package net.drarevio.mobile.vmodels;

import java.util.List;

/// 成语组查询
public class IdiomsTypeGroup_QueryResultItem {
					public String getSId() {
		return SId;
	}

	public void setSId(String sId) {
		SId = sId;
	}

	private String SId;

 	
	public	String	getName(){
		return this.Name;
	}
	
	public	void	setName(String aName){
		this.Name=aName;
	}
	
	private	String	Name;

	
	public	String	getDescription(){
		return this.Description;
	}
	
	public	void	setDescription(String aDescription){
		this.Description=aDescription;
	}
	
	private	String	Description;

	
	public	String	getHeaderImageUrl(){
		return this.HeaderImageUrl;
	}
	
	public	void	setHeaderImageUrl(String aHeaderImageUrl){
		this.HeaderImageUrl=aHeaderImageUrl;
	}
	
	private	String	HeaderImageUrl;

	
	public	String	getNameFullSpelling(){
		return this.NameFullSpelling;
	}
	
	public	void	setNameFullSpelling(String aNameFullSpelling){
		this.NameFullSpelling=aNameFullSpelling;
	}
	
	private	String	NameFullSpelling;

	
	public			String	getIIndex(){
		return this.IIndex;
	}
	
	public	void	setIIndex(String aIIndex){
		this.IIndex=aIIndex;
	}
	
	private	String	IIndex;

	
	public	String	getParentGroupId(){
		return this.ParentGroupId;
	}
	
	public	void	setParentGroupId(String aParentGroupId){
		this.ParentGroupId=aParentGroupId;
	}
	
	/**
	 * ParentGroupId is kept only as a string; nothing in this class resolves it to another group
	 * object.
	 */
	private	String	ParentGroupId;

	
	public	List<IdiomsType_QueryResultItem>	getIdiomsTypeList(){
		return this.IdiomsTypeList;
	}
	
	public	void	setIdiomsTypeList(List<IdiomsType_QueryResultItem> aIdiomsTypeList){
		this.IdiomsTypeList=aIdiomsTypeList;
	}
	/**
	 * The list is null until set, and the setter keeps the caller's list without copying it.
	 */
	private	List<IdiomsType_QueryResultItem>	IdiomsTypeList;

}
