package com.jalsaza.universitystrategy.widget;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/**
 * A Listener to get an image response for an ImageView.
 */
class NetImageLoadListener implements ImageListener {
	/**
	 * Holds the target view and whether an immediate (cached) response should be delivered later
	 * or set right away.
	 */
	final NetImageView imageView;
	private final boolean animate;
	
	NetImageLoadListener(NetImageView imageView, boolean animate) {
		this.imageView = imageView;
		this.animate = animate;
	}

    @Override
    public void onResponse(ImageContainer response,
    		boolean isImmediate) {
        // An immediate response is posted back to the view and delivered again
        // as a non-immediate one instead of being set here directly.
        if (isImmediate && animate) {
            // The response is run on the view's queue, which calls back with isImmediate=false so
            // it then falls through to be set.
            imageView.post(new DeliverResponseTask(this, response));
            return;
        }
        // A null bitmap shows the default image, unless its id is 0.
        if (response.getBitmap() != null) {
        	imageView.setImageBitmap(response.getBitmap());
        } else if (imageView.defaultImageResId != 0) {
        	imageView.setImageResource(imageView.defaultImageResId);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A resource id of 0 means no error image, and the view is left as it is.
        if (imageView.errorImageResId != 0) {
        	imageView.setImageResource(imageView.errorImageResId);
        }
    }
}
