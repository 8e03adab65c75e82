/*
 * Shows the first stored weather row in a text view and an image view. showWeather opens the
 * database, reads every row (the where clause "1" is always true), and closes the database. It
 * then sets the derece text and picks the drawable whose name matches the resim code, ignoring
 * case.
 */
package com.lantatro.helper;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantatro.db.DataBaseHelper;
import com.lantatro.dbclass.Weather;
import com.lantatro.isondakika.R;

public class WeatherHelper {
	
	private Context context;

	public WeatherHelper(Context context) {
		super();
		this.context = context;
	}

	public void showWeather(TextView hava_durumu_derece, ImageView hava_durumu_resim){
		try {
			DataBaseHelper db = new DataBaseHelper(context);
			db.openDataBase(false);
			Weather w = new Weather();
			// On an empty table get(0) throws; the catch keeps w as a new Weather so the method
			// goes on.
			try {
				w = db.getWeathers("1").get(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The rows are already copied into Weather objects, so closing here does not affect
			// the views.
			db.close();
			hava_durumu_derece.setText(w.getDerece());
			String resim = w.getResim();
			
			
			// A code with no matching branch leaves the image view as it was.
			if(resim.equalsIgnoreCase("h1"))
				hava_durumu_resim.setImageResource(R.drawable.h1);
			else if(resim.equalsIgnoreCase("h2"))
				hava_durumu_resim.setImageResource(R.drawable.h2);
			else if(resim.equalsIgnoreCase("h3"))
				hava_durumu_resim.setImageResource(R.drawable.h3);
			else if(resim.equalsIgnoreCase("h6"))
				hava_durumu_resim.setImageResource(R.drawable.h6);
			else if(resim.equalsIgnoreCase("h7"))
				hava_durumu_resim.setImageResource(R.drawable.h7);
			else if(resim.equalsIgnoreCase("h8"))
				hava_durumu_resim.setImageResource(R.drawable.h8);
			else if(resim.equalsIgnoreCase("h9"))
				hava_durumu_resim.setImageResource(R.drawable.h9);
			else if(resim.equalsIgnoreCase("h10"))
				hava_durumu_resim.setImageResource(R.drawable.h10);
			else if(resim.equalsIgnoreCase("h11"))
				hava_durumu_resim.setImageResource(R.drawable.h11);
			else if(resim.equalsIgnoreCase("h12"))
				hava_durumu_resim.setImageResource(R.drawable.h12);
			else if(resim.equalsIgnoreCase("h21"))
				hava_durumu_resim.setImageResource(R.drawable.h21);
			else if(resim.equalsIgnoreCase("h22"))
				hava_durumu_resim.setImageResource(R.drawable.h22);
			else if(resim.equalsIgnoreCase("h23"))
				hava_durumu_resim.setImageResource(R.drawable.h23);
			else if(resim.equalsIgnoreCase("h29"))
				hava_durumu_resim.setImageResource(R.drawable.h29);
		} catch (Exception e) {
			// Any exception above is only logged, so the views may be partly updated; appending ""
			// turns a null message into the text "null".
			Log.d("Weather", e.getMessage()+"");
		}
		
	}
	
}
