/*
 * Declares no fields or methods, so instances hold no data.
 */
package net.drarevio.mobile.vmodels;

public class CategoryResultList  {

}
