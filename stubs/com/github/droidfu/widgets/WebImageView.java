/*
 * autoLoad is ignored; droid-fu's view loads the image when true.
 */
package com.github.droidfu.widgets;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for droid-fu's WebImageView, which no registry serves: an image view for the image at
 * imageUrl, with only the members that the app calls.
 */
public class WebImageView extends ImageView {

	String imageUrl;

	public WebImageView(Context context, String imageUrl, boolean autoLoad) {
		super(context);
		this.imageUrl = imageUrl;
	}

	/**
	 * Drops the image, so that it is loaded again.
	 */
	public void reset() {
		setImageDrawable(null);
	}
}
