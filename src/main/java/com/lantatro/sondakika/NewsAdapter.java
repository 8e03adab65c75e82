/*
 * Fills list rows with news items and keeps a ViewHolder on each row, so its child views are
 * looked up only when the row is first built. Rows without an image source get a placeholder
 * background. For the other rows, getView hands the URL, the row's image view and its progress bar
 * to an ImageManager that is created with this adapter.
 */
package com.lantatro.sondakika;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantatro.isondakika.R;

import java.util.List;

/**
 * Adapter sınıfları ListView, GridView gibi bileşenlerin dolması için data
 * yapısı ile nin arasındaki uyum için kullanılır.
 */
public class NewsAdapter extends ArrayAdapter<News> {

	int resource;
	String response;
	Activity context;

	private ImageManager imageManager;

	public NewsAdapter(Activity context, int resource, List<News> items) {
		super(context, resource, items);
		this.resource = resource;
		this.context = context;
		// ImageManager gets the application context and this adapter, while the activity is passed
		// to it separately on each display call.
		imageManager = new ImageManager(context.getApplicationContext(), this);
	}

	public static class ViewHolder {
		TextView newsHeader;
		TextView newsDescription;
		public ImageView newsImage;
		public ProgressBar progress;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		News p = getItem(position);
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each new row is a RelativeLayout with the layout inflated into it, and the holder
			// built below is kept as the row's tag.
			convertView = new RelativeLayout(getContext());
			vi.inflate(resource, (RelativeLayout) convertView, true);

			// Pick out the views by ID only once: here
			holder = new ViewHolder();
			holder.progress = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.newsHeader = (TextView) convertView
					.findViewById(R.id.firstLine);
			holder.newsDescription = (TextView) convertView
					.findViewById(R.id.secondLine);
			holder.newsImage = (ImageView) convertView
					.findViewById(R.id.newsimage);
			convertView.setTag(holder);
		} else {
			// recycled view: reuse the stored ViewHolder
			holder = (ViewHolder) convertView.getTag();
		}

		holder.newsHeader.setText(p.newsHeader);
		holder.newsDescription.setText(p.newsDescription);

		// A null or empty source puts the sondakika drawable in as the background and starts no
		// image load.
		if (p.newsImagesrc == null || p.newsImagesrc.equals("")) {

			holder.newsImage.setBackgroundResource(R.drawable.sondakika);
		} else {

			try {
				// The source URL is set as the ImageView's tag before the load is requested, so a
				// recycled view carries the URL of the item it now shows.
				holder.newsImage.setTag(p.newsImagesrc);
				imageManager.displayImage(p.newsImagesrc, context,
						holder.newsImage, holder.progress);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}
}
