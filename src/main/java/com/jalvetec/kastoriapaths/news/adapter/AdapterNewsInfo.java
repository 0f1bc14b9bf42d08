/*
 * Holds its own copy of the news list, replaced whole by setItems, and binds each row through the
 * generated view binding, loading the picture with ImageLoader.
 */
package com.jalvetec.kastoriapaths.news.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetec.kastoriapaths.databinding.ItemNewsInfoBinding;
import com.jalvetec.kastoriapaths.news.model.News;
import com.jalvetec.kastoriapaths.utility.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * News rows: title, brief content and picture.
 */
public class AdapterNewsInfo extends RecyclerView.Adapter<AdapterNewsInfo.ViewHolder> {
	private final List<News> mItems = new ArrayList<>();

	/**
	 * Copies the items, so later adds or removals on the caller's list do not reach the adapter;
	 * notifyDataSetChanged rebinds every row because no per-item diff is made.
	 */
	public void setItems(List<News> items){
		mItems.clear();
		mItems.addAll(items);
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
		// attachToParent is false because RecyclerView adds the row view itself.
		return new ViewHolder(ItemNewsInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position){
		News news = mItems.get(position);
		holder.mBinding.title.setText(news.title);
		holder.mBinding.briefContent.setText(news.brief_content);
		ImageLoader.load(holder.mBinding.image, news.image);
	}

	@Override
	public int getItemCount(){
		return mItems.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		private final ItemNewsInfoBinding mBinding;

		ViewHolder(ItemNewsInfoBinding binding){
			super(binding.getRoot());
			mBinding = binding;
		}
	}
}
