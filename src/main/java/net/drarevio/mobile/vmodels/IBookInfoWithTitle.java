/*
 * Declares no methods; its two fields are implicitly public static final constants, 0 and null.
 */
package net.drarevio.mobile.vmodels;

public interface IBookInfoWithTitle {
	
	int BookId = 0;
	String Title = null;
}
