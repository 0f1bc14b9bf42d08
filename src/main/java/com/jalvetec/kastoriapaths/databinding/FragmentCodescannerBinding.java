/*
 * Binds the code scanner screen, a ScrollView that holds four CardView entries with their
 * UbuntuMediumTextview labels, a text view and an image view for results, and a content
 * LinearLayout. inflate builds the tree and passes it to bind, which looks up eleven required
 * children in turn and stops at the first absent one. The finished binding keeps every reference
 * in final fields, so callers reach these views through it without further searches. The
 * ScrollView root is exposed both by getRoot() and as scroll.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.location.TextviewUtil.UbuntuMediumTextview;

/**
 * Fragment binding.
 */
public final class FragmentCodescannerBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView barcodeResultView;

    @NonNull
    public final CardView cardScanQrcode;

    @NonNull
    public final CardView cardStartPoi;

    @NonNull
    public final CardView cardStartShare;

    @NonNull
    public final CardView cardStartWww;

    @NonNull
    public final LinearLayout containerContent;

    /**
     * The lookup's generic result is cast to UbuntuMediumTextview on assignment, so a view with
     * this ID of another type makes bind throw ClassCastException.
     */
    @NonNull
    public final UbuntuMediumTextview labelScanQRcode;

    @NonNull
    public final UbuntuMediumTextview labelStartPoi;

    @NonNull
    public final UbuntuMediumTextview labelStartShare;

    @NonNull
    public final UbuntuMediumTextview labelStartWww;

    @NonNull
    public final ImageView qrcodeResultView;

    @NonNull
    public final ScrollView scroll;

    private FragmentCodescannerBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView barcodeResultView,
            @NonNull CardView cardScanQrcode,
            @NonNull CardView cardStartPoi,
            @NonNull CardView cardStartShare,
            @NonNull CardView cardStartWww,
            @NonNull LinearLayout containerContent,
            @NonNull UbuntuMediumTextview labelScanQRcode,
            @NonNull UbuntuMediumTextview labelStartPoi,
            @NonNull UbuntuMediumTextview labelStartShare,
            @NonNull UbuntuMediumTextview labelStartWww,
            @NonNull ImageView qrcodeResultView,
            @NonNull ScrollView scroll) {
        this.rootView = rootView;
        this.barcodeResultView = barcodeResultView;
        this.cardScanQrcode = cardScanQrcode;
        this.cardStartPoi = cardStartPoi;
        this.cardStartShare = cardStartShare;
        this.cardStartWww = cardStartWww;
        this.containerContent = containerContent;
        this.labelScanQRcode = labelScanQRcode;
        this.labelStartPoi = labelStartPoi;
        this.labelStartShare = labelStartShare;
        this.labelStartWww = labelStartWww;
        this.qrcodeResultView = qrcodeResultView;
        this.scroll = scroll;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCodescannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCodescannerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_codescanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCodescannerBinding bind(@NonNull View rootView) {
        // Reassigned before each of the eleven lookups, so after a break it names the first view
        // that was not found.
        int id;
        missingId:
        {
            // The order of the lookups decides which failure is reported: if a card and a label
            // are both missing, only the one checked first in this sequence is named.
            id = R.id.barcode_result_view;
            TextView barcodeResultView = ViewBindings.findChildViewById(rootView, id);
            if (barcodeResultView == null) {
                break missingId;
            }

            id = R.id.card_scan_qrcode;
            CardView cardScanQrcode = ViewBindings.findChildViewById(rootView, id);
            if (cardScanQrcode == null) {
                break missingId;
            }

            id = R.id.card_start_poi;
            CardView cardStartPoi = ViewBindings.findChildViewById(rootView, id);
            if (cardStartPoi == null) {
                break missingId;
            }

            id = R.id.card_start_share;
            CardView cardStartShare = ViewBindings.findChildViewById(rootView, id);
            if (cardStartShare == null) {
                break missingId;
            }

            id = R.id.card_start_www;
            CardView cardStartWww = ViewBindings.findChildViewById(rootView, id);
            if (cardStartWww == null) {
                break missingId;
            }

            id = R.id.container_content;
            LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
            if (containerContent == null) {
                break missingId;
            }

            id = R.id.label_ScanQRcode;
            UbuntuMediumTextview labelScanQRcode = ViewBindings.findChildViewById(rootView, id);
            if (labelScanQRcode == null) {
                break missingId;
            }

            id = R.id.label_start_poi;
            UbuntuMediumTextview labelStartPoi = ViewBindings.findChildViewById(rootView, id);
            if (labelStartPoi == null) {
                break missingId;
            }

            id = R.id.label_start_share;
            UbuntuMediumTextview labelStartShare = ViewBindings.findChildViewById(rootView, id);
            if (labelStartShare == null) {
                break missingId;
            }

            id = R.id.label_start_www;
            UbuntuMediumTextview labelStartWww = ViewBindings.findChildViewById(rootView, id);
            if (labelStartWww == null) {
                break missingId;
            }

            id = R.id.qrcode_result_view;
            ImageView qrcodeResultView = ViewBindings.findChildViewById(rootView, id);
            if (qrcodeResultView == null) {
                break missingId;
            }

            // The root becomes scroll by a cast rather than a lookup, because findChildViewById
            // searches below rootView. This cast and the one in the constructor call throw if the
            // layout's root is not a ScrollView.
            ScrollView scroll = (ScrollView) rootView;

            return new FragmentCodescannerBinding((ScrollView) rootView, barcodeResultView,
                    cardScanQrcode, cardStartPoi, cardStartShare, cardStartWww, containerContent,
                    labelScanQRcode, labelStartPoi, labelStartShare, labelStartWww, qrcodeResultView,
                    scroll);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry string; for example, a missing qrcode_result_view after ten
        // successful lookups gives a message ending in id/qrcode_result_view.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException marks the absent view, so callers see the failure at bind time
        // rather than as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
