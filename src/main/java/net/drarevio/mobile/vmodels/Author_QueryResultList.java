/*
 * Author result list that also keeps the dynasty the list refers to.
 */
package net.drarevio.mobile.vmodels;

public class Author_QueryResultList extends QueryResultList<Author_QueryResultItem>{
    private Dynasty_ItemInfo ReferDynasty;

    /**
     * No no-argument constructor exists, so every instance is built with a dynasty, which may be
     * null.
     */
    public Author_QueryResultList(Dynasty_ItemInfo dynastyItemInfo){
        ReferDynasty= dynastyItemInfo;
    }

    public Dynasty_ItemInfo getReferDynasty() {
        return ReferDynasty;
    }

    public void setReferDynasty(Dynasty_ItemInfo ReferDynasty) {
        this.ReferDynasty = ReferDynasty;
    }

}
