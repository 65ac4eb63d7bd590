/*
 * Fixes QueryResultList to Book_QuerySummaryItem elements and adds no members.
 */
package net.drarevio.mobile.vmodels;

public class Book_QuerySummaryList extends QueryResultList<Book_QuerySummaryItem> {
}
