package com.jalvetec.kastoriapaths.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.database.model.CategoryModel;
import com.jalvetec.kastoriapaths.utility.ImageLoader;

import java.util.List;

/**
 * The navigation drawer's rows: each entry's image and name. An image "drawable://<id>" is that
 * drawable. The app's own lists (negative ids) are one group of rows, the other entries another.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.CategoryViewHolder> {
	/**
	 * Row types chosen by the sign of the entry id; both use the same layout.
	 */
	public static final int VIEW_TYPE_LIST = 2;
	public static final int VIEW_TYPE_LINK = 4;
	private static final String DRAWABLE = "drawable://";

	private List<CategoryModel> mCategories;
	private CategoryViewHolder.OnItemClickListener mListener;

	public DrawerAdapter(List<CategoryModel> categories, CategoryViewHolder.OnItemClickListener listener){
		mCategories = categories;
		mListener = listener;
	}

	public void refill(List<CategoryModel> categories, CategoryViewHolder.OnItemClickListener listener){
		mCategories = categories;
		mListener = listener;
		notifyDataSetChanged();
	}

	/** The index in the category list of the row at the recycler position. */
	public int getCategoryPosition(int recyclerPosition){
		// Identity mapping, because the drawer has no header rows before the entries.
		return recyclerPosition;
	}

	@Override
	public int getItemViewType(int position){
		// A negative id gives VIEW_TYPE_LIST; zero and positive ids give VIEW_TYPE_LINK.
		return mCategories.get(position).getId() < 0 ? VIEW_TYPE_LIST : VIEW_TYPE_LINK;
	}

	@Override
	public long getItemId(int position){
		return mCategories.get(position).getId();
	}

	@Override
	public int getItemCount(){
		return mCategories.size();
	}

	@NonNull
	@Override
	public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item, parent, false);
		return new CategoryViewHolder(view, mListener);
	}

	@Override
	public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position){
		CategoryModel category = mCategories.get(position);
		holder.mName.setText(category.getName());
		String image = category.getImage();
		if(image != null && image.startsWith(DRAWABLE)){
			// The text after the prefix is parsed as a decimal integer and used directly as the
			// drawable resource id.
			holder.mImage.setImageResource(Integer.parseInt(image.substring(DRAWABLE.length())));
		}else{
			ImageLoader.load(holder.mImage, image);
		}
	}

	public static class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public interface OnItemClickListener {
			void onItemClick(View view, int position, long id, int viewType);
		}

		private final OnItemClickListener mListener;
		private final ImageView mImage;
		private final TextView mName;

		public CategoryViewHolder(View itemView, OnItemClickListener listener){
			super(itemView);
			mListener = listener;
			mImage = itemView.findViewById(R.id.drawer_item_image);
			mName = itemView.findViewById(R.id.drawer_item_name);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view){
			int position = getAdapterPosition();
			// Dropped when the holder is no longer bound to a position, as during a pending data
			// change.
			if(position != RecyclerView.NO_POSITION){
				mListener.onItemClick(view, position, getItemId(), getItemViewType());
			}
		}
	}
}
