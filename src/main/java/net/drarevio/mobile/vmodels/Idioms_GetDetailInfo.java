/*
 * Holds the full detail record for one idiom. It carries its int IId, the title with several
 * spelling and pronunciation forms, the descriptive text fields from Emotion through IdiomsStory,
 * and the list of RelationIdiomsItem entries. Every value apart from IId and the list is a String
 * passed through unchanged, so a field that was never set reads null and an unset IId reads 0.
 * Unlike the chapter records, the class does not implement Serializable.
 */
package net.drarevio.mobile.vmodels;

import java.util.List;

public class Idioms_GetDetailInfo {

	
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

	
	public	String	getTitleFullSpelling(){
		return this.TitleFullSpelling;
	}
	
	public	void	setTitleFullSpelling(String aTitleFullSpelling){
		this.TitleFullSpelling=aTitleFullSpelling;
	}
	
	private	String	TitleFullSpelling;

	
	public	String	getTitleFullPronunciation(){
		return this.TitleFullPronunciation;
	}
	
	public	void	setTitleFullPronunciation(String aTitleFullPronunciation){
		this.TitleFullPronunciation=aTitleFullPronunciation;
	}
	
	/**
	 * Title, TitleFullSpelling, TitleFullPronunciation and TitleSximpleSpelling are separate
	 * strings. No getter derives one from another, so each must be set on its own.
	 */
	private	String	TitleFullPronunciation;

	
	public	String	getTitleSximpleSpelling(){
		return this.TitleSximpleSpelling;
	}
	
	public	void	setTitleSximpleSpelling(String aTitleSximpleSpelling){
		this.TitleSximpleSpelling=aTitleSximpleSpelling;
	}
	
	private	String	TitleSximpleSpelling;

	
	public	String	getEmotion(){
		return this.Emotion;
	}
	
	public	void	setEmotion(String aEmotion){
		this.Emotion=aEmotion;
	}
	
	private	String	Emotion;

	
	public	String	getStructure(){
		return this.Structure;
	}
	
	public	void	setStructure(String aStructure){
		this.Structure=aStructure;
	}
	
	private	String	Structure;

	
	public	String	getExplanation(){
		return this.Explanation;
	}
	
	public	void	setExplanation(String aExplanation){
		this.Explanation=aExplanation;
	}
	
	private	String	Explanation;

	
	public	String	getComeFormDescription(){
		return this.ComeFormDescription;
	}
	
	public	void	setComeFormDescription(String aComeFormDescription){
		this.ComeFormDescription=aComeFormDescription;
	}
	
	private	String	ComeFormDescription;

	
	public	String	getUsage(){
		return this.Usage;
	}
	
	public	void	setUsage(String aUsage){
		this.Usage=aUsage;
	}
	
	private	String	Usage;

	
	public	String	getExample(){
		return this.Example;
	}
	
	public	void	setExample(String aExample){
		this.Example=aExample;
	}
	
	private	String	Example;

	
	public	String	getProverb(){
		return this.Proverb;
	}
	
	public	void	setProverb(String aProverb){
		this.Proverb=aProverb;
	}
	
	private	String	Proverb;

	
	public	String	getRiddle(){
		return this.Riddle;
	}
	
	public	void	setRiddle(String aRiddle){
		this.Riddle=aRiddle;
	}
	
	private	String	Riddle;

	
	public	String	getEnglish(){
		return this.English;
	}
	
	public	void	setEnglish(String aEnglish){
		this.English=aEnglish;
	}
	
	private	String	English;

	
	public	String	getCorrectPronunciation(){
		return this.CorrectPronunciation;
	}
	
	public	void	setCorrectPronunciation(String aCorrectPronunciation){
		this.CorrectPronunciation=aCorrectPronunciation;
	}
	
	/**
	 * CorrectPronunciation and CorrectShape are stored as given, and no check ties them to Title.
	 */
	private	String	CorrectPronunciation;

	
	public	String	getCorrectShape(){
		return this.CorrectShape;
	}
	
	public	void	setCorrectShape(String aCorrectShape){
		this.CorrectShape=aCorrectShape;
	}
	
	private	String	CorrectShape;

	
	public	String	getAnlyze(){
		return this.Anlyze;
	}
	
	public	void	setAnlyze(String aAnlyze){
		this.Anlyze=aAnlyze;
	}
	
	private	String	Anlyze;

	
	public	String	getDynastyName(){
		return this.DynastyName;
	}
	
	public	void	setDynastyName(String aDynastyName){
		this.DynastyName=aDynastyName;
	}
	
	/**
	 * DynastyName is held as plain text rather than as a Dynasty_ItemInfo, so any lookup of the
	 * matching dynasty entry has to be done by the caller.
	 */
	private	String	DynastyName;

	
	public	String	getCommonDegree(){
		return this.CommonDegree;
	}
	
	public	void	setCommonDegree(String aCommonDegree){
		this.CommonDegree=aCommonDegree;
	}
	
	/**
	 * CommonDegree is a String, not a number, so ranking by it compares text unless the caller
	 * parses it.
	 */
	private	String	CommonDegree;

	
	public	String	getIdiomsStory(){
		return this.IdiomsStory;
	}
	
	public	void	setIdiomsStory(String aIdiomsStory){
		this.IdiomsStory=aIdiomsStory;
	}
	
	private	String	IdiomsStory;

	
	public	List<RelationIdiomsItem>	getRelationIdiomsList(){
		return this.RelationIdiomsList;
	}
	
	public	void	setRelationIdiomsList(List<RelationIdiomsItem> aRelationIdiomsList){
		this.RelationIdiomsList=aRelationIdiomsList;
	}
	/**
	 * The list is null until set, and the getter returns the stored list itself, so adding to it
	 * changes this record.
	 */
	private	List<RelationIdiomsItem>	RelationIdiomsList;

}
