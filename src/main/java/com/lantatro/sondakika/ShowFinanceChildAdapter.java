package com.lantatro.sondakika;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantatro.isondakika.R;

import java.util.List;

public class ShowFinanceChildAdapter extends ArrayAdapter<showfinanceschild> {

	int resource;
	String response;
	Context context;

	// tıklanan pozisyonu tutar
	private int selectedPos = 0;

	public ShowFinanceChildAdapter(Context context, int resource,
			List<showfinanceschild> items) {
		super(context, resource, items);
		this.resource = resource;

	}

	/**
	 * notifyDataSetChanged redraws the rows so both the old and new selection update.
	 */
	public void setSelectedPosition(int pos) {
		selectedPos = pos;
		// inform the view of this change
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout newsView;
		showfinanceschild l = getItem(position);

		// Eğer layout daha önce yakalanıp işlenmemişse bu kısım çalıştırılır
		// sadece yeni kayıtları getirir
		if (convertView == null) {
			newsView = new RelativeLayout(getContext());
			String inflater = Context.LAYOUT_INFLATER_SERVICE;
			LayoutInflater vi;
			vi = (LayoutInflater) getContext().getSystemService(inflater);
			vi.inflate(resource, newsView, true);

		} else {
			newsView = (RelativeLayout) convertView;
		}

		LinearLayout financebg = (LinearLayout) newsView
				.findViewById(R.id.yanlist);
		// tıklanan pozisyon ise arka plan rengi değişiyor
		if (selectedPos == position) {
			financebg.setBackgroundResource(R.drawable.showfinanceitemsbgs);
		} else {
			financebg.setBackgroundResource(R.drawable.yanlist);

		}

		// firstLine text bilgisi set ediliyor...
		TextView financeName = (TextView) newsView
				.findViewById(R.id.financefirstLine);
		// tıklanan pozisyon ise yazı rengi değişiyor
		if (selectedPos == position) {
			financeName.setTextColor(Color.WHITE);
		} else {
			financeName.setTextColor(Color.BLACK);
		}

		financeName.setText(l.financeName);

		// bu bilgi ile dolu layout geri döndürülüyor
		return newsView;

	}

}
