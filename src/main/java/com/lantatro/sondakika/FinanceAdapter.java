/*
 * Binds finances items to rows built from the given layout and reuses row views when the list
 * offers them. One selected position is painted light grey and every other row white.
 * setSelectedPosition changes that position and asks the list to redraw, which clears the old
 * highlight. The change text is coloured by its sign.
 */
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
 * Finance rows: name, value and change, the chosen row highlighted.
 */
public class FinanceAdapter extends ArrayAdapter<finances> {

	/**
	 * Layout id inflated into a fresh RelativeLayout whenever no row view is offered for reuse.
	 */
	int resource;

	// tıklanan pozisyonu tutar
	private int selectedPos = 0;

	public FinanceAdapter(Context context, int resource, List<finances> items) {
		super(context, resource, items);
		this.resource = resource;
	}

	public void setSelectedPosition(int pos) {
		selectedPos = pos;
		// inform the view of this change
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout financeView;
		finances l = getItem(position);

		if (convertView == null) {
			financeView = new RelativeLayout(getContext());
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			vi.inflate(resource, financeView, true);
		} else {
			financeView = (RelativeLayout) convertView;
		}

		RelativeLayout financebg = (RelativeLayout) financeView
				.findViewById(R.id.financelistitem);
		// tıklanan pozisyon ise arka plan rengi değişiyor
		if (selectedPos == position) {
			// Both branches set a colour because a reused row keeps the background of the position
			// it showed before.
			financebg.setBackgroundColor(Color.LTGRAY);
		} else {
			financebg.setBackgroundColor(Color.WHITE);
		}

		TextView financeName = (TextView) financeView.findViewById(R.id.financefirstLine);
		TextView financeValue = (TextView) financeView.findViewById(R.id.financesecondLine);
		TextView financeDiff = (TextView) financeView.findViewById(R.id.financethirdLine);
		financeName.setText(l.financeName);
		financeValue.setText(l.financeValue);
		financeDiff.setText(l.financeDiff);
		// as in ShowFinanceAdapter: only a change longer than "-" that starts with "-" is red
		if (l.financeDiff.length() > 1 && l.financeDiff.startsWith("-")) {
			// For example "-0.52" turns red, while "-" alone and "0.31" stay blue; a null change
			// throws at the length check.
			financeDiff.setTextColor(Color.RED);
		} else {
			financeDiff.setTextColor(Color.BLUE);
		}

		return financeView;
	}
}
