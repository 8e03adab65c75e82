/*
 * Renders numbers given as text into a new ARGB bitmap sized like the one passed in, with a grey
 * baseline, centred labels and a blue line. The passed bitmap supplies only its width and height;
 * its pixels and config are never read.
 */
package com.lantatro.sondakika;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws a series as a line chart on a bitmap of the given one's size.
 */
public class Chart {

	/**
	 * Inset in pixels on every side: with a 320 by 160 source the baseline runs from x 16 to 304
	 * at y 144.
	 */
	private static final int MARGIN = 16;

	/**
	 * The values (numbers as text) are drawn as a line scaled between their lowest and highest,
	 * the labels spread along the bottom. With no values the chart is left empty.
	 */
	public Bitmap quicky_XY(Bitmap bmp, String[] labels, String[] values) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		Bitmap chart = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(chart);
		canvas.drawColor(Color.WHITE);

		Paint axis = new Paint();
		axis.setColor(Color.GRAY);
		axis.setTextSize(10);
		axis.setAntiAlias(true);
		canvas.drawLine(MARGIN, height - MARGIN, width - MARGIN, height - MARGIN, axis);

		if (labels != null) {
			for (int i = 0; i < labels.length; i++) {
				// Each label is centred in its own equal slot: four labels on a 320-wide chart get
				// 72-pixel slots, so the first centres at 16 + 36 = 52.
				float x = MARGIN + (width - 2 * MARGIN) * (i + 0.5f) / labels.length;
				canvas.drawText(labels[i], x - axis.measureText(labels[i]) / 2, height - 4, axis);
			}
		}
		if (values == null || values.length == 0) {
			return chart;
		}

		double[] v = new double[values.length];
		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
		for (int i = 0; i < values.length; i++) {
			// A value that is not a number makes parseDouble throw, so no chart is returned.
			v[i] = Double.parseDouble(values[i]);
			min = Math.min(min, v[i]);
			max = Math.max(max, v[i]);
		}
		// Equal values give a range of 1, so the division below stays finite and the line sits on
		// the top margin.
		double range = max > min ? max - min : 1;

		Paint line = new Paint();
		line.setColor(Color.BLUE);
		line.setStrokeWidth(2);
		line.setAntiAlias(true);
		// Three margins are left out of the plot height to make room for the labels: at height 160
		// the highest value lands on y 16 and the lowest on 16 + 112 = 128.
		float plotHeight = height - 3 * MARGIN;
		// Points spread over the full inner width: 49 values on a 320 width are 288 / 48 = 6
		// pixels apart, and a single value gets step 0.
		float step = values.length > 1 ? (float) (width - 2 * MARGIN) / (values.length - 1) : 0;
		Path path = new Path();
		for (int i = 0; i < v.length; i++) {
			float y = MARGIN + (float) ((max - v[i]) / range * plotHeight);
			if (i == 0) {
				path.moveTo(MARGIN, y);
			} else {
				path.lineTo(MARGIN + i * step, y);
			}
		}
		line.setStyle(Paint.Style.STROKE);
		canvas.drawPath(path, line);
		canvas.drawText(String.valueOf(max), MARGIN, MARGIN - 4, axis);
		canvas.drawText(String.valueOf(min), MARGIN, height - MARGIN - 4, axis);
		return chart;
	}
}
