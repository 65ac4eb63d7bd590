/*
 * Fixes the generic QueryResultList to Verse_QueryResultItem elements and adds no members of its
 * own.
 */
package net.drarevio.mobile.vmodels;

public class Verse_QueryResultList extends QueryResultList<Verse_QueryResultItem> {
}
