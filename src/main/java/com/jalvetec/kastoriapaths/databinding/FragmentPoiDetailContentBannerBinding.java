/*
 * Binds the POI detail banner card: a CardView root containing a LinearLayout banner and a
 * RecyclerView named galleryRecyclerPhoto. inflate builds the layout and passes it to bind, which
 * checks the two children in order and throws, naming the first one missing. The root is exposed
 * both by getRoot() and as fragmentPoiDetailPhoto.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

/**
 * Fragment binding.
 */
public final class FragmentPoiDetailContentBannerBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout fragmentPoiDetailMyBanner;

    /**
     * Same CardView as rootView, not a separate child.
     */
    @NonNull
    public final CardView fragmentPoiDetailPhoto;

    @NonNull
    public final RecyclerView galleryRecyclerPhoto;

    private FragmentPoiDetailContentBannerBinding(
            @NonNull CardView rootView,
            @NonNull LinearLayout fragmentPoiDetailMyBanner,
            @NonNull CardView fragmentPoiDetailPhoto,
            @NonNull RecyclerView galleryRecyclerPhoto) {
        this.rootView = rootView;
        this.fragmentPoiDetailMyBanner = fragmentPoiDetailMyBanner;
        this.fragmentPoiDetailPhoto = fragmentPoiDetailPhoto;
        this.galleryRecyclerPhoto = galleryRecyclerPhoto;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPoiDetailContentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are dropped and it stays detached until a
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPoiDetailContentBannerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_poi_detail_content_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPoiDetailContentBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.fragment_poi_detail_my_banner;
            LinearLayout fragmentPoiDetailMyBanner = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPoiDetailMyBanner == null) {
                break missingId;
            }

            // Set between the two lookups by casting the root. Because it leaves id untouched, a
            // missing galleryRecyclerPhoto is still reported under its own ID, while a root that
            // is not a CardView throws ClassCastException before the RecyclerView is searched.
            CardView fragmentPoiDetailPhoto = (CardView) rootView;

            id = R.id.galleryRecyclerPhoto;
            RecyclerView galleryRecyclerPhoto = ViewBindings.findChildViewById(rootView, id);
            if (galleryRecyclerPhoto == null) {
                break missingId;
            }

            return new FragmentPoiDetailContentBannerBinding((CardView) rootView,
                    fragmentPoiDetailMyBanner, fragmentPoiDetailPhoto, galleryRecyclerPhoto);
        }
        // Example: with the banner present but no galleryRecyclerPhoto child, id holds
        // R.id.galleryRecyclerPhoto and the message ends in id/galleryRecyclerPhoto.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
