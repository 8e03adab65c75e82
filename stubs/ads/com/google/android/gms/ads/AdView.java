/*
 * Stand-in for Google Mobile Ads' AdView (an ad service that is not rebuilt here): an empty view
 * that layouts can hold and that never has an ad to show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here; the library's AdView starts loading an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// no ad, so it takes no room
		setMeasuredDimension(0, 0);
	}
}
