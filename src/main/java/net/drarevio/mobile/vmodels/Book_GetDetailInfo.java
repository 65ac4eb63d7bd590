/*
 * Holds a book's detail in getter-only fields, with no setters or constructor, so its values can
 * only be set reflectively. Until then every getter returns null.
 */
package net.drarevio.mobile.vmodels;

import java.util.List;

/**
 * A book with its whole chapter directory.
 */
public class Book_GetDetailInfo
{
    private String Code;
    private String Title;
    private String AuthorName;
    private String BookDescription;
    private String TitlePageImageUrl;
    /**
     * The getter hands out this list itself, so changes made through it change this object.
     */
    private List<Chapter_QueryResultItem> ChapterList;

    public String getCode()
    {
        return Code;
    }

    public String getTitle()
    {
        return Title;
    }

    public String getAuthorName()
    {
        return AuthorName;
    }

    public String getBookDescription()
    {
        return BookDescription;
    }

    public String getTitlePageImageUrl()
    {
        return TitlePageImageUrl;
    }

    public List<Chapter_QueryResultItem> getChapterList()
    {
        return ChapterList;
    }
}
