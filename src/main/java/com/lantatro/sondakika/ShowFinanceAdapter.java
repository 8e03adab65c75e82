package com.lantatro.sondakika;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantatro.isondakika.R;

import java.util.List;

/**
 * Adapter sınıfları ListView, GridView gibi bileşenlerin dolması için data
 * yapısı ile nin arasındaki uyum için kullanılır.
 */
public class ShowFinanceAdapter extends ArrayAdapter<showfinances> {

	int resource;
	String response;
	Context context;

	public ShowFinanceAdapter(Context context, int resource,
			List<showfinances> items) {
		super(context, resource, items);
		this.resource = resource;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout newsView;
		showfinances l = getItem(position);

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

		// firstLine text bilgisi set ediliyor...
		TextView financeName = (TextView) newsView
				.findViewById(R.id.financefirstLine);
		TextView financeValueOld = (TextView) newsView
				.findViewById(R.id.financesecondLine);
		TextView financeDiff = (TextView) newsView
				.findViewById(R.id.financethirdLine);
		TextView financeValue = (TextView) newsView
				.findViewById(R.id.financefourthLine);
		financeName.setText(l.financeName);
		financeValueOld.setText(l.financeValueOld);
		financeDiff.setText(l.financeDiff);
		financeValue.setText(l.financeValue);
		// financeDiff must hold at least one character, since charAt(0) runs before the length
		// check. A one-character diff is always blue, even "-". Only a longer value starting with
		// "-" turns red.
		String control = l.financeDiff.charAt(0) + "";
		// Every branch sets a color, so a recycled row never keeps the previous row's color.
		if (l.financeDiff.length()==1) {
			financeDiff.setTextColor(Color.BLUE);
		}else if (control.equals("-")) {
			financeDiff.setTextColor(Color.RED);
		} else {
			
			financeDiff.setTextColor(Color.BLUE);
		}

		// bu bilgi ile dolu layout geri döndürülüyor
		return newsView;

	}

}
