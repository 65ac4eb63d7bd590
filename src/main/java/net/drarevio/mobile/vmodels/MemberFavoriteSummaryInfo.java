/*
 * Pairs a ShiciType string with an int FavoriteCount, which reads 0 until set;
 * MemberFavoriteResultCollection holds these in its summary list.
 */
package net.drarevio.mobile.vmodels;

public class MemberFavoriteSummaryInfo {

	public String getShiciType() {
		return ShiciType;
	}

	public void setShiciType(String shiciType) {
		ShiciType = shiciType;
	}

	public int getFavoriteCount() {
		return FavoriteCount;
	}

	public void setFavoriteCount(int favoriteCount) {
		FavoriteCount = favoriteCount;
	}

	private	String	ShiciType;
	private	int	FavoriteCount;
	
}
