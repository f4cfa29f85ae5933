/*
 * XListView calls each method once and keeps its row busy until the matching stopRefresh or
 * stopLoadMore is called.
 */
package com.dradato.view;

/**
 * Callbacks of XListView: a pull down at the top, and a pull up at the bottom.
 */
public interface OnListViewListener {

	void onRefresh();

	void onLoadMore();
}
