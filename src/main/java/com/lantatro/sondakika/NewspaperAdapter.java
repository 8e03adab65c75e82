/*
 * Shows one row per newspaper with its name, a logo picked by list position and a highlight on the
 * selected row. Callers move the highlight with setSelectedPosition, which makes the list redraw.
 * gazete maps positions 0 to 24 to logo drawables.
 */
package com.lantatro.sondakika;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantatro.isondakika.R;

import java.util.List;

public class NewspaperAdapter extends ArrayAdapter<newspaper> {

	int resource;
	String response;
	Context context;

	// tıklanan pozisyonu tutar
	private int selectedPos = 0;

	public NewspaperAdapter(Context context, int resource,
			List<newspaper> items) {
		super(context, resource, items);
		this.resource = resource;

	}

	/**
	 * notifyDataSetChanged makes the list call getView again, so both the old and the new selected
	 * rows get their colours updated.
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
		newspaper l = getItem(position);

		// Eğer layout daha önce yakalanıp işlenmemişse bu kısım çalıştırılır
		// sadece yeni kayıtları getirir
		if (convertView == null) {
			newsView = new RelativeLayout(getContext());
			String inflater = Context.LAYOUT_INFLATER_SERVICE;
			LayoutInflater vi;
			vi = (LayoutInflater) getContext().getSystemService(inflater);
			vi.inflate(resource, newsView, true);

		} else {
			// A recycled row is cast back to RelativeLayout, which holds because every new row is
			// built as one above.
			newsView = (RelativeLayout) convertView;
		}

		RelativeLayout financebg = (RelativeLayout) newsView
				.findViewById(R.id.newspaperlistitem);
		// tıklanan pozisyon ise arka plan rengi değişiyor
		if (selectedPos == position) {
			financebg.setBackgroundColor(Color.LTGRAY);
		} else {
			financebg.setBackgroundColor(Color.WHITE);
		}

		// firstLine text bilgisi set ediliyor...
		TextView newsHeader = (TextView) newsView
				.findViewById(R.id.newspaperline);
		ImageView newsImage = (ImageView) newsView
				.findViewById(R.id.newspaperimage);
		newsHeader.setText(l.newspaperHeader);
		try {
			// The logo comes from the row position, not from the newspaper item, so the list order
			// must follow the order of the cases in gazete; if this throws, a recycled row keeps
			// its previous image.
			newsImage.setImageResource(gazete(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// bu bilgi ile dolu layout geri döndürülüyor
		return newsView;

	}

	/**
	 * Gazete isimleri ile resimlerin haritalasi
	 */
	public static int gazete(int key) {
		// The value stays 0 for any key outside 0 to 24, so gazete(25) returns 0, while gazete(9)
		// returns the hurriyet drawable.
		int drawableId = 0;
		switch (key) {
		case 0:
			drawableId = R.drawable.aksam;
			break;
		case 1:
			drawableId = R.drawable.birgun;
			break;
		case 2:
			drawableId = R.drawable.bugun;
			break;
		case 3:
			drawableId = R.drawable.cumhuriyet;
			break;
		case 4:
			drawableId = R.drawable.dunya;
			break;
		case 5:
			drawableId = R.drawable.fanatik;
			break;
		case 6:
			drawableId = R.drawable.fotomac;
			break;
		case 7:
			drawableId = R.drawable.gunes;
			break;
		case 8:
			drawableId = R.drawable.haberturk;
			break;
		case 9:
			drawableId = R.drawable.hurriyet;
			break;
		case 10:
			drawableId = R.drawable.milligazete;
			break;
		case 11:
			drawableId = R.drawable.milliyet;
			break;
		case 12:
			drawableId = R.drawable.posta;
			break;
		case 13:
			drawableId = R.drawable.radikal;
			break;
		case 14:
			drawableId = R.drawable.sabah;
			break;
		case 15:
			drawableId = R.drawable.sozcu;
			break;
		case 16:
			drawableId = R.drawable.star;
			break;
		case 17:
			drawableId = R.drawable.takvim;
			break;
		case 18:
			drawableId = R.drawable.taraf;
			break;
		case 19:
			drawableId = R.drawable.turkiye;
			break;
		case 20:
			drawableId = R.drawable.yeniakit;
			break;
		case 21:
			drawableId = R.drawable.vatan;
			break;
		case 22:
			drawableId = R.drawable.yeniasya;
			break;
		case 23:
			drawableId = R.drawable.yenisafak;
			break;
		case 24:
			drawableId = R.drawable.zaman;
			break;
		}
		return drawableId;
	}

}
