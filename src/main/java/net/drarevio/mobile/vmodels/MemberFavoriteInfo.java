/*
 * Holds one favourite entry for a member: ShiciType and ShiciId as strings, the ints DeviceType
 * and EnableStatus, and the UserToken. The getters return the raw fields, so the two ints read 0
 * until set.
 */
package net.drarevio.mobile.vmodels;

public class MemberFavoriteInfo {
	
	public	String	getShiciType(){
		return this.ShiciType;
	}
	
	public	void	setShiciType(String aShiciType){
		this.ShiciType=aShiciType;
	}
	
	private	String	ShiciType;

	
	public	String	getShiciId(){
		return this.ShiciId;
	}
	
	public	void	setShiciId(String aShiciId){
		this.ShiciId=aShiciId;
	}
	
	private	String	ShiciId;

	
	public	int	getDeviceType(){
		return this.DeviceType;
	}
	
	public	void	setDeviceType(int aDeviceType){
		this.DeviceType=aDeviceType;
	}
	
	private	int	DeviceType;

	
	public	int	getEnableStatus(){
		return this.EnableStatus;
	}
	
	public	void	setEnableStatus(int aEnableStatus){
		this.EnableStatus=aEnableStatus;
	}
	
	private	int	EnableStatus;

	
	public	String	getUserToken(){
		return this.UserToken;
	}
	
	public	void	setUserToken(String aUserToken){
		this.UserToken=aUserToken;
	}
	
	private	String	UserToken;

}
