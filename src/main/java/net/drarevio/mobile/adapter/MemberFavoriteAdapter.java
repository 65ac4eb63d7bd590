/*
 * Declares an empty public class that has no fields or methods.
 */
package net.drarevio.mobile.adapter;

public class MemberFavoriteAdapter {
}
