/*
 * refill copies the given places into the adapter's own list and redraws, and each row then binds
 * one place's name and picture by its position.
 */
package com.jalvetec.kastoriapaths.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetec.kastoriapaths.database.model.PoiModel;
import com.jalvetec.kastoriapaths.databinding.FragmentPoiListItemBinding;
import com.jalvetec.kastoriapaths.utility.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a list of places: each place's picture and name.
 */
public class PoiListAdapter extends RecyclerView.Adapter<PoiListAdapter.PoiViewHolder> {
	/**
	 * Owned copy: clearing and re-adding keeps later changes to the caller's list from reaching
	 * the rows before the next refill; an empty list shows no rows.
	 */
	private final List<PoiModel> mPois = new ArrayList<>();

	public void refill(List<PoiModel> pois){
		mPois.clear();
		mPois.addAll(pois);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount(){
		return mPois.size();
	}

	@NonNull
	@Override
	public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
		return new PoiViewHolder(FragmentPoiListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull PoiViewHolder holder, int position){
		PoiModel poi = mPois.get(position);
		holder.mBinding.poiListItemName.setText(poi.getName());
		ImageLoader.load(holder.mBinding.poiListItemImage, poi.getImage());
	}

	static class PoiViewHolder extends RecyclerView.ViewHolder {
		/**
		 * The inflated row layout, whose name and image views are bound for each place.
		 */
		private final FragmentPoiListItemBinding mBinding;

		PoiViewHolder(FragmentPoiListItemBinding binding){
			super(binding.getRoot());
			mBinding = binding;
		}
	}
}
