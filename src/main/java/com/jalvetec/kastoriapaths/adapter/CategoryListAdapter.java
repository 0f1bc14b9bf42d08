/*
 * Recycler positions hold all categories first, then all footers. With 10 categories and 1 footer,
 * positions 0 to 9 are categories and 10 is the footer, so getItemCount is 11 and
 * getRecyclerPositionByFooter(0) is 10. getItemViewType derives the row type from that split, and
 * the span lookup installed on attach uses it to let footers fill a whole row. refill swaps in the
 * lists and listener and redraws; the lists are kept as given, not copied.
 */
package com.jalvetec.kastoriapaths.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetec.kastoriapaths.database.model.CategoryModel;
import com.jalvetec.kastoriapaths.databinding.FragmentCategoryListFooterBinding;
import com.jalvetec.kastoriapaths.databinding.FragmentCategoryListItemBinding;
import com.jalvetec.kastoriapaths.utility.ImageLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The grid of categories, followed by the footer rows (the loading footer while a next page
 * loads), which span the whole width. Rows fade in the first time they show, until the animation
 * is turned off.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static final int VIEW_TYPE_CATEGORY = 1;
	public static final int VIEW_TYPE_FOOTER = 2;
	/**
	 * Length of each row's fade-in.
	 */
	private static final long FADE_MILLIS = 300;

	private List<CategoryModel> mCategories;
	private List<Object> mFooters;
	private CategoryViewHolder.OnItemClickListener mListener;
	private int mGridSpanCount;
	private boolean mAnimationEnabled = true;
	/**
	 * Highest position faded so far; only rows beyond it fade, so scrolling back up shows rows
	 * without fading them again.
	 */
	private int mAnimatedPosition = -1;
	/**
	 * The views that were given a fade, kept so that stop() can clear their animations.
	 */
	private final Set<View> mAnimatedViews = new HashSet<>();

	public CategoryListAdapter(List<CategoryModel> categories, List<Object> footers, CategoryViewHolder.OnItemClickListener listener, int gridSpanCount){
		refill(categories, footers, listener, gridSpanCount);
	}

	public void refill(List<CategoryModel> categories, List<Object> footers, CategoryViewHolder.OnItemClickListener listener, int gridSpanCount){
		mCategories = categories;
		mFooters = footers;
		mListener = listener;
		mGridSpanCount = gridSpanCount;
		// mAnimatedPosition survives a refill, so rows at positions already faded appear at once
		// afterwards.
		notifyDataSetChanged();
	}

	/** Ends the rows' running animations. */
	public void stop(){
		for(View view : mAnimatedViews){
			view.clearAnimation();
		}
		mAnimatedViews.clear();
	}

	public void setAnimationEnabled(boolean animationEnabled){
		mAnimationEnabled = animationEnabled;
	}

	/** The index in the category list of the category row at the recycler position. */
	public int getCategoryPosition(int recyclerPosition){
		// Identity mapping, valid because categories start at position 0 with nothing before them.
		return recyclerPosition;
	}

	public int getRecyclerPositionByFooter(int footerPosition){
		return mCategories.size() + footerPosition;
	}

	@Override
	public int getItemCount(){
		return mCategories.size() + mFooters.size();
	}

	@Override
	public int getItemViewType(int position){
		return position < mCategories.size() ? VIEW_TYPE_CATEGORY : VIEW_TYPE_FOOTER;
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView){
		super.onAttachedToRecyclerView(recyclerView);
		// Footers span the row only under a GridLayoutManager; other layout managers keep their
		// default lookup.
		if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
			((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
				@Override
				public int getSpanSize(int position){
					// mGridSpanCount is read on each call, so a refill with a new count takes
					// effect without reinstalling the lookup; with 3 spans, a category takes 1
					// cell and a footer all 3.
					return getItemViewType(position) == VIEW_TYPE_FOOTER ? mGridSpanCount : 1;
				}
			});
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if(viewType == VIEW_TYPE_FOOTER){
			// Footer rows need no binding, so an anonymous plain ViewHolder wraps the inflated
			// footer.
			return new RecyclerView.ViewHolder(FragmentCategoryListFooterBinding.inflate(inflater, parent, false).getRoot()){};
		}
		return new CategoryViewHolder(FragmentCategoryListItemBinding.inflate(inflater, parent, false), mListener);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
		// Footer holders fall through without binding.
		if(holder instanceof CategoryViewHolder){
			CategoryModel category = mCategories.get(position);
			FragmentCategoryListItemBinding binding = ((CategoryViewHolder) holder).mBinding;
			binding.categoryListItemName.setText(category.getName());
			ImageLoader.load(binding.categoryListItemImage, category.getImage());
			// Disabling animation stops new fades but leaves mAnimatedPosition where it is.
			if(mAnimationEnabled && position > mAnimatedPosition){
				mAnimatedPosition = position;
				Animation fade = new AlphaAnimation(0f, 1f);
				fade.setDuration(FADE_MILLIS);
				holder.itemView.startAnimation(fade);
				mAnimatedViews.add(holder.itemView);
			}
		}
	}

	public static class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public interface OnItemClickListener {
			void onItemClick(View view, int position, long id, int viewType);
		}

		private final FragmentCategoryListItemBinding mBinding;
		private final OnItemClickListener mListener;

		CategoryViewHolder(FragmentCategoryListItemBinding binding, OnItemClickListener listener){
			super(binding.getRoot());
			mBinding = binding;
			mListener = listener;
			binding.getRoot().setOnClickListener(this);
		}

		@Override
		public void onClick(View view){
			int position = getAdapterPosition();
			// NO_POSITION occurs when the row was removed or the data changed before the layout
			// was recomputed; such clicks are dropped.
			if(position != RecyclerView.NO_POSITION){
				mListener.onItemClick(view, position, getItemId(), getItemViewType());
			}
		}
	}
}
