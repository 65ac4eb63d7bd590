/*
 * Bundles a member's UserToken, an int MemberFavoriteStatus and a MemberFavoriteResultCollection
 * into one bean with plain accessors. Nothing links the status value to the collection's contents.
 */
package net.drarevio.mobile.vmodels;

public class MemberApiModel {
	public String getUserToken() {
		return UserToken;
	}
	public void setUserToken(String userToken) {
		UserToken = userToken;
	}
	public int getMemberFavoriteStatus() {
		return MemberFavoriteStatus;
	}
	public void setMemberFavoriteStatus(int memberFavoriteStatus) {
		MemberFavoriteStatus = memberFavoriteStatus;
	}
	public MemberFavoriteResultCollection getMemberFavoriteResultCollection() {
		return MemberFavoriteResultCollection;
	}
	public void setMemberFavoriteResultCollection(
			MemberFavoriteResultCollection memberFavoriteResultCollection) {
		MemberFavoriteResultCollection = memberFavoriteResultCollection;
	}

	private	String	UserToken;
	private	int	MemberFavoriteStatus;
	/**
	 * The field is named like its type, so wherever an expression is expected the bare name means
	 * this field.
	 */
	private MemberFavoriteResultCollection MemberFavoriteResultCollection;

}
