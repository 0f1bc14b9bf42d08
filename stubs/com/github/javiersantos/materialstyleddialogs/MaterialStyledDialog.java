/*
 * Replacement for MaterialStyledDialogs (javiersantos, which no registry serves), written from
 * this app's calls: a dialog with a coloured header holding the icon (and, in HEADER_WITH_TITLE
 * style, the title), the description below, optionally scrollable, and the negative button.
 */
package com.github.javiersantos.materialstyleddialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog {
	public static class Builder {
		private final Context mContext;
		private CharSequence mTitle;
		private CharSequence mDescription;
		private CharSequence mNegativeText;
		private int mIcon;
		private int mHeaderColor;
		private Style mStyle = Style.HEADER_WITH_ICON;
		private boolean mDarkerOverlay;
		private boolean mScrollable;
		private int mMaxLines;

		public Builder(Context context){
			mContext = context;
		}

		public Builder setTitle(CharSequence title){
			mTitle = title;
			return this;
		}

		public Builder setDescription(CharSequence description){
			mDescription = description;
			return this;
		}

		/** Dialogs here open without animation. */
		public Builder withDialogAnimation(boolean animate){
			return this;
		}

		public Builder setIcon(int iconResource){
			mIcon = iconResource;
			return this;
		}

		public Builder setStyle(Style style){
			mStyle = style;
			return this;
		}

		public Builder setHeaderColor(int colorResource){
			mHeaderColor = colorResource;
			return this;
		}

		public Builder withDarkerOverlay(boolean darker){
			mDarkerOverlay = darker;
			return this;
		}

		/** When scrollable, the description scrolls once it is longer than maxLines lines. */
		public Builder setScrollable(boolean scrollable, int maxLines){
			mScrollable = scrollable;
			mMaxLines = maxLines;
			return this;
		}

		/** There is no positive button, so this callback is never called. */
		public Builder onPositive(MaterialDialog.SingleButtonCallback callback){
			return this;
		}

		public Builder setNegativeText(CharSequence text){
			mNegativeText = text;
			return this;
		}

		public Dialog build(){
			int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
			LinearLayout header = new LinearLayout(mContext);
			header.setOrientation(LinearLayout.VERTICAL);
			header.setGravity(Gravity.CENTER);
			header.setPadding(padding, padding, padding, padding);
			header.setBackgroundColor(mHeaderColor != 0 ? ContextCompat.getColor(mContext, mHeaderColor) : Color.DKGRAY);
			if(mIcon != 0){
				ImageView icon = new ImageView(mContext);
				icon.setImageResource(mIcon);
				header.addView(icon);
			}
			if(mStyle == Style.HEADER_WITH_TITLE && mTitle != null){
				TextView title = new TextView(mContext);
				title.setText(mTitle);
				title.setTextColor(Color.WHITE);
				title.setTextSize(20);
				header.addView(title);
			}

			TextView description = new TextView(mContext);
			description.setText(mDescription);
			description.setPadding(padding, padding, padding, padding);
			LinearLayout content = new LinearLayout(mContext);
			content.setOrientation(LinearLayout.VERTICAL);
			if(mScrollable){
				description.setMaxLines(mMaxLines);
				description.setMovementMethod(new ScrollingMovementMethod());
			}
			content.addView(header);
			content.addView(description);

			AlertDialog dialog = new AlertDialog.Builder(mContext)
					.setView(content)
					.setNegativeButton(mNegativeText, (d, which) -> d.dismiss())
					.create();
			// Here the darker overlay dims the window behind the dialog to 0.8, unlike
			// MaterialStyledDialogs, where withDarkerOverlay darkens the header image.
			if(mDarkerOverlay){
				dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				dialog.getWindow().setDimAmount(0.8f);
			}
			return dialog;
		}
	}
}
