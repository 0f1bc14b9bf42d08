package com.jalvetec.kastoriapaths.listener;

/**
 * The host of the category list, which shows the places a search finds.
 */
public interface OnSearchListener {
	void onSearch(String keyword);
}
