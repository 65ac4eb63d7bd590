/*
 * Fixes QueryResultList's element type to IdiomsTypeGroup_QueryResultItem and adds no members.
 */
package net.drarevio.mobile.vmodels;

public class IdiomsTypeGroup_QueryResultList extends QueryResultList<IdiomsTypeGroup_QueryResultItem> {
}
