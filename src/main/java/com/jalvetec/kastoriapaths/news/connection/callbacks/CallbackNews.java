package com.jalvetec.kastoriapaths.news.connection.callbacks;

import com.jalvetec.kastoriapaths.news.model.News;

import java.util.ArrayList;
import java.util.List;

/**
 * The news server's list of news.
 */
public class CallbackNews {
	public String status = "";
	public List<News> news = new ArrayList<>();
}
