/*
 * Callback that LoadMoreListView invokes each time it starts loading more rows.
 */
package net.drarevio.mobile.controlles;

public interface LoadMoreListener {
    void onLoadMore();
}
