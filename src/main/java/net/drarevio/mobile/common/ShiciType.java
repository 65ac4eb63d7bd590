/*
 * Constant string keys for content types, plus helpers that map the favoritable subset of keys to
 * Chinese display labels.
 */
package net.drarevio.mobile.common;

/**
 * 诗词词语的类型
 */
public class ShiciType {
	
	public static final String POEM="poem";
	public static final String VERSE="verse";
	public static final String STORY="story";
	public static final String CHAPTER="chapter";
	public static final String POEMDISCUSS="poemdiscuss";
	public static final String CHAPTERDISCUSS="chapterdiscuss";
	public static final String BOOK="book";
	public static final String AUTHOR="author";
	public static final String AUTHORDISCUSS="authordiscuss";
	public static final String DYNASTY="dynasty";
	public static final String IDIOMS="idioms";
	public static final String SIMILAR="similar";
	public static final String ANTONYM="antonym";
	public static final String POEMTOPIC="poemtopic";
	public static final String IDIOMSTYPE="idiomstype";

	/**
	 * Builds a fresh array on each call holding six pairs, key first and label second, in menu
	 * order; the labels match those GetTypeName returns.
	 */
	public static String [][] GetFavoritableTypes(){
		String [][] favorMenus=new String [][] {
			      { ShiciType.POEM, "诗文" },
			      { ShiciType.VERSE, "名句" },
			      { ShiciType.BOOK, "典籍" },
			      { ShiciType.AUTHOR, "作者" },
			      { ShiciType.STORY, "故事" },
			      { ShiciType.IDIOMS, "成语" }
			    };
		return favorMenus;
	}
	/**
	 * 根据Key获取Name
	 */
	public static String GetTypeName(String key){
		// Fallback label for any key outside the six cases; for example, dynasty yields 诗词.
		String result = "诗词";
		
		// A switch on a String throws NullPointerException when key is null.
		switch(key){
			case ShiciType.POEM:
				result="诗文";
				break;
			case ShiciType.VERSE:
				result="名句";
				break;
			case ShiciType.BOOK:
				result="典籍";
				break;
			case ShiciType.AUTHOR:
				result="作者";
				break;
			case ShiciType.STORY:
				result="故事";
				break;
			case ShiciType.IDIOMS:
				result="成语";
				break;
		}
		
		return result;
	}
}
