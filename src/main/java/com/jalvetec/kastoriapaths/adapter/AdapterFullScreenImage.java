/*
 * When the pager asks for a page, instantiateItem inflates it, loads the path at that position
 * through ImageLoader, adds it to the container, and returns the view itself as the page key. That
 * is why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.jalvetec.kastoriapaths.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jalvetec.kastoriapaths.databinding.ItemFullscreenImageBinding;
import com.jalvetec.kastoriapaths.utility.ImageLoader;

import java.util.List;

/**
 * The full-screen viewer's pages: each picture zoomable, from the assets ("assets://<path>") or a
 * URL.
 */
public class AdapterFullScreenImage extends PagerAdapter {
	/**
	 * Used only for its layout inflater.
	 */
	private final Activity mActivity;
	private final List<String> mPaths;

	public AdapterFullScreenImage(Activity activity, List<String> paths){
		mActivity = activity;
		mPaths = paths;
	}

	@Override
	public int getCount(){
		return mPaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object){
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position){
		ItemFullscreenImageBinding binding = ItemFullscreenImageBinding.inflate(mActivity.getLayoutInflater(), container, false);
		// The path at this position, whether an assets path or a URL, is passed unchanged to
		// ImageLoader.
		ImageLoader.load(binding.imgDisplay, mPaths.get(position));
		container.addView(binding.getRoot());
		return binding.getRoot();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object){
		container.removeView((View) object);
	}
}
