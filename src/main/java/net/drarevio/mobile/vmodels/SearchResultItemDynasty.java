package net.drarevio.mobile.vmodels;

/**
 * A dynasty found by a search; the result list shows only its type.
 */
public class SearchResultItemDynasty extends SearchResultItem
{
}
