/*
 * Abstract base for search result types, carrying the position, type label and hit score they
 * share.
 */
package net.drarevio.mobile.vmodels;

public abstract class SearchResultItem {

    private int ResultIndex;

    private String Type;
    private float HitScore;

    public int getResultIndex() {
        return ResultIndex;
    }

    /**
     * Boxes ResultIndex into an Integer so that SearchResultItemCollection can order items with
     * compareTo. HitScore plays no part in that order.
     */
    public Integer getIndexOrder(){
        return getResultIndex();
    }

    public void setResultIndex(int resultIndex) {
        ResultIndex = resultIndex;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public float getHitScore() {
        return HitScore;
    }

    public void setHitScore(float hitScore) {
        HitScore = hitScore;
    }

}
