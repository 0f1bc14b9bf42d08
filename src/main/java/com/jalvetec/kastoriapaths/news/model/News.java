package com.jalvetec.kastoriapaths.news.model;

/**
 * One news item as the news server sends it; image is a picture URL.
 */
public class News {
	public long id;
	public String title = "";
	public String brief_content = "";
	public String image = "";
}
