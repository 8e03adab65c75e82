/*
 * Shows one category of news as a list, built from five parallel string lists in Globaldata
 * (headline, description, image name, content, date) that come in an _old set and a _new set.
 * Background threads post empty messages to the handler, which runs on the UI thread. The handler
 * either rebuilds the list from the _new set and copies it into the _old set, reports a connection
 * error, or rebuilds from the _old set. refresh does all rebuilding, and tapping a row fills
 * Globaldata.haber and opens ShowNews. A five-second timer decides when to show the refresh icon,
 * and ads are loaded on create and on resume.
 */
package com.lantatro.sondakika;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantatro.helper.WeatherHelper;
import com.lantatro.isondakika.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ListNews extends Activity {

	public static final String TAG = "iSonDakika";
	/**
	 * Character limit for list descriptions; longer ones are cut to this many characters at a
	 * space and end with "...".
	 */
	public static int len=100;
	private ListView lview1;
	private InterstitialAd interstitial;
	private static NewsAdapter arrayAdapter;
	/**
	 * Bound in showCategory and written by refresh, so refresh must not run before showCategory
	 * has set the layout.
	 */
	public static TextView text;
	private static ArrayList<News> news=null;
	private Timer myTimer;
	private ProgressDialog dialog;
	/**
	 * size is the index in the Globaldata lists where the shown category's rows begin; row clicks
	 * add the row position to it. counter counts onResume calls and sets how often
	 * displayInterstitial shows an ad.
	 */
	public int size,
			   counter;	
	public Timer timer;
	
	/**
	 * Made on the UI thread with no Looper argument, so it binds to that thread's queue: messages
	 * posted from the background threads below are handled here on the UI thread, where views may
	 * be touched. Every sender posts message 0 and the handler ignores it, reading only Globaldata
	 * flags.
	 */
	private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        	
        	Log.d("pause", String.valueOf(Globaldata.pause));
        	if(!Globaldata.pause){
        		
        		// Clearing guncelbtn keeps Timer_Tick from showing the refresh icon; nothing in
        		// this class sets it back to true.
        		Globaldata.guncelbtn = false;
        		
        		Log.d("Geldim","bakıyom");
        		if(Globaldata.imgsrc){
        			Log.d("süre", String.valueOf(Globaldata.GetTimeInMilliSeconds()-Globaldata.newstime));
        			Log.d("setnews", String.valueOf(Globaldata.setNews));
        			Log.d("guncel", String.valueOf(Globaldata.guncel));
        			// Fresh data is taken only when each _new list holds exactly 90 entries and
        			// guncel is true; guncel stays false while the list is rebuilt and the sets
        			// are swapped, and is set again at the end.
        			if(Globaldata.newsheader_arr_new.size()==90 	&& Globaldata.description_arr_new.size()==90
        			   && Globaldata.image_arr_new.size()==90 	&& Globaldata.content_arr_new.size() ==90 
        			   && Globaldata.date_arr_new.size()==90 	&& Globaldata.guncel
        			   ){
        				Globaldata.guncel = false;
						// false makes refresh read the _new lists, so the screen shows fresh data
						// before the _old lists are overwritten.
						refresh(Globaldata.categoryid,false);
						Log.d("setnews", String.valueOf(Globaldata.setNews));
	        				// setNews gates the copy, so the _new set replaces the _old set only
	        				// once until setNews is set true again; clearing it stops the next
	        				// message from copying a second time.
	        				if (Globaldata.setNews){
	        					Log.d("**swap**", "swap yapıyor");
	        					Globaldata.newsheader_arr_old.clear();
	        					Globaldata.description_arr_old.clear();
	        					Globaldata.image_arr_old.clear();
	        					Globaldata.content_arr_old.clear();
	        					Globaldata.date_arr_old.clear();			
        
	        					Log.d("data", "replace");
	        					Globaldata.newsheader_arr_old.addAll(Globaldata.newsheader_arr_new);
								Globaldata.description_arr_old.addAll(Globaldata.description_arr_new);
								Globaldata.image_arr_old.addAll(Globaldata.image_arr_new);
								Globaldata.content_arr_old.addAll(Globaldata.content_arr_new);
								Globaldata.date_arr_old.addAll(Globaldata.date_arr_new);
								Globaldata.setNews = false;
	        				}
	        				
	        				Globaldata.guncel = true;
        			}else if (Globaldata.guncel==true && (
        					Globaldata.newsheader_arr_old.size() ==0 ||
        					Globaldata.description_arr_old.size()==0 ||
        					Globaldata.image_arr_old.size()==0 ||
        					Globaldata.content_arr_old.size() ==0 ||
        					Globaldata.date_arr_old.size()==0)){
        				Log.d("newsheader_arr_old", String.valueOf(Globaldata.newsheader_arr_old.size()));
        				Log.d("description_arr_old", String.valueOf(Globaldata.description_arr_old.size()));
        				Log.d("content_arr_old", String.valueOf(Globaldata.content_arr_old.size()));
        				Log.d("content_arr_old", String.valueOf(Globaldata.content_arr_old.size()));
        				// Reached when the _new set is not exactly 90 entries per list and an _old
        				// list is empty, so there is nothing to show; close is false here, so the
        				// button only closes the dialog.
        				showErrorDialog("Internet Bağlantısı Sorunu", "Özür dileriz!\niSondakika internete bağlanamıyor.\nInternet ayarlarını kontrol ediniz.",false);
        				
        			}else if (Globaldata.guncel){
        				// Incomplete _new set but a non-empty _old set: the list is rebuilt from
        				// the _old lists, which true selects.
        				refresh(Globaldata.categoryid,true);
        			}
        			
        		}else{
        			// Same decision as the imgsrc branch above; this one copies element by
        			// element, and its error dialog finishes the activity.
        			if(Globaldata.newsheader_arr_new.size()==90 		&& Globaldata.description_arr_new.size()==90
        		       && Globaldata.image_arr_new.size()==90 		&& Globaldata.content_arr_new.size() ==90 
        		       && Globaldata.date_arr_new.size()==90 		&& Globaldata.guncel){
        				Globaldata.guncel   = false;
						refresh(Globaldata.categoryid,false);
							if(Globaldata.setNews){
	        						Globaldata.newsheader_arr_old.clear();
	        						Globaldata.description_arr_old.clear();
	        						Globaldata.image_arr_old.clear();
	        						Globaldata.content_arr_old.clear();
	        						Globaldata.date_arr_old.clear();
	        						// The bound is the _new headline list's size, which the
	        						// condition above fixed at 90, so all five _new lists are read
	        						// at indexes 0 to 89.
	        						for(int i=0; i < Globaldata.newsheader_arr_new.size(); i++){
	        							Globaldata.newsheader_arr_old.add(Globaldata.newsheader_arr_new.get(i));
	        							Globaldata.description_arr_old.add(Globaldata.description_arr_new.get(i));
	        							Globaldata.image_arr_old.add(Globaldata.image_arr_new.get(i));
	        							Globaldata.content_arr_old.add(Globaldata.content_arr_new.get(i));
	        							Globaldata.date_arr_old.add(Globaldata.date_arr_new.get(i));
	        						}
	        						Globaldata.setNews = false;
							}
	        				Globaldata.guncel = true;
        			}else if (Globaldata.guncel==true && (
            				Globaldata.newsheader_arr_old.size() ==0 ||
            				Globaldata.description_arr_old.size()==0 ||
            				Globaldata.image_arr_old.size()==0 ||
            				Globaldata.content_arr_old.size() ==0 ||
            				Globaldata.date_arr_old.size()==0)){
        				// close is true, so the "Tamam" button also calls finish() and leaves this
        				// screen.
        				showErrorDialog("Internet Bağlantısı Sorunu", "Özür dileriz!\niSondakika internete bağlanamıyor.\nInternet ayarlarını kontrol ediniz.",true);
        				
        			}else if (Globaldata.guncel){
        				refresh(Globaldata.categoryid,true);
        			}
        		}
        	}
        	
        	
        }
    };
	
    /**
     * Must run before any refresh because it inflates the layout and binds text, which refresh
     * writes. It stores the category, wires the category picker and the refresh icon, fills the
     * list, then shows the weather, whose errors are printed and ignored.
     */
    public void showCategory(final int id){
    	Globaldata.settab("news",String.valueOf(id));
    	Globaldata.setCategoryid(id);
    	setContentView(R.layout.listnews);
        text = (TextView) findViewById(R.id.TextView01);
        text.setText(Globaldata.getCategory(id));
        
        ImageButton categorybtn = (ImageButton)findViewById(R.id.categoryView);
        categorybtn.setOnClickListener(new View.OnClickListener(){
	            public void onClick(View v) {
	            	// Create an alert builder and set header and button to select
	            	final String[] items = { "Manşet Haberler","Türkiye Gündemi","Dünya Gündemi","Finans Gündemi","Spor Gündemi","Son 24 Saat"};
	    			AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());

	    			// set the title
	    			builder.setTitle("Haber Kategorileri");
	    			
	    			// Set click listener and display items for selection
	    			builder.setItems(items, new DialogInterface.OnClickListener() {
	    				public void onClick(DialogInterface dialog, int item) {
	    					// item is the list position, 0 to 5, and is passed to refresh as the
	    					// category id.
	    					Toast.makeText(getApplicationContext(), items[item],
	    							Toast.LENGTH_SHORT).show();
	    					// The message is queued to the UI thread and handled only after this
	    					// click returns, so refresh below runs first. When refresh had enough
	    					// data, it has already stored the new category id that handleMessage
	    					// then reads.
	    					new Thread() {
	    						public void run() {
	    							handler.sendEmptyMessage(0);
	    						}
	    					}.start();
	    					refresh(item,true);
	    				}
	    			});
	    			// Create and show the dialog
	    			AlertDialog alert = builder.create();
	    			alert.show();
	            }
        });
        
        ImageView gncbtn = (ImageView) findViewById(R.id.guncel);
        gncbtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
               // Same order as the picker: refresh runs at once for the current category, and the
               // queued message lets handleMessage take in a complete _new set afterwards.
               new Thread() {
                   public void run() {
                       handler.sendEmptyMessage(0);
                   }
               }.start();
               refresh(Globaldata.categoryid,true);
            }
        });
		
		refresh(id,true);
		
		TextView weathertext = (TextView) findViewById(R.id.hava_durumu_text);
		ImageView weather = (ImageView) findViewById(R.id.hava_durumu_resim);
		try {
			WeatherHelper weatherHelper = new WeatherHelper(getApplicationContext());
			weatherHelper.showWeather(weathertext, weather); 
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	/**
	 * usenewvalue true reads the _old lists and false reads the _new lists. Each of the four
	 * branches (imgsrc by usenewvalue) builds the list only when all five chosen lists hold at
	 * least 90 entries. Otherwise it shows a progress dialog, except with imgsrc and usenewvalue
	 * both true, where the screen is left as it is.
	 */
	public void refresh(int id, boolean usenewvalue){
		TextView weathertext = (TextView) findViewById(R.id.hava_durumu_text);
		ImageView weather = (ImageView) findViewById(R.id.hava_durumu_resim);
		
		try {
			WeatherHelper weatherHelper = new WeatherHelper(getApplicationContext());
			weatherHelper.showWeather(weathertext, weather); 
		} catch (Exception e) {
		}
        ImageView gncbtn = (ImageView) findViewById(R.id.guncel);
        // The refresh icon is hidden on every call; only Timer_Tick makes it visible again.
        Globaldata.setGuncelWait();
        gncbtn.setVisibility(View.GONE);
		text.setText(Globaldata.getCategory(id));
		
		if(Globaldata.imgsrc){
			if(usenewvalue){
				if(Globaldata.newsheader_arr_old.size()  >=90 && Globaldata.description_arr_old.size()>=90 && Globaldata.image_arr_old.size()>=90 && Globaldata.content_arr_old.size() >=90 && Globaldata.date_arr_old.size()>=90 ){
					try{
						// dialog is null until a progress dialog has first been shown; the catch
						// swallows that and any failure to dismiss.
						dialog.dismiss();
					}catch (Exception e){}
					
					Globaldata.settab("news",String.valueOf(id));
					Globaldata.setCategoryid(id);
					news = new ArrayList<News>();
					// A category's entries run from getCatsize(id-1) inclusive to getCatsize(id)
					// exclusive. If getCatsize(1) is 15 and getCatsize(2) is 30, category 2 shows
					// entries 15 to 29 as rows 0 to 14.
					size = Globaldata.getCatsize(id-1);
					for (int i=0; i < Globaldata.getCatsize(id) - Globaldata.getCatsize(id-1); i++) 
					{
						News ihlasnews = new News();
						ihlasnews.newsHeader = Globaldata.newsheader_arr_old.get(size+i);
						// The text is cut to len characters and split on spaces, and the last
						// piece is dropped because it may be a cut word. A 150-char text whose
						// first 100 chars end in "the gov" keeps up to "the " and gains "...". If
						// those 100 chars hold no space, only "..." remains. Shorter texts are
						// kept whole.
						if(Globaldata.description_arr_old.get(size+i).length()>= len){
							String[] st = Globaldata.description_arr_old.get(size+i).substring(0,len).split(" ") ; //len: kısaltılacak stringimizin uzunluğu
							ihlasnews.newsDescription="";
							for(int j = 0 ; j < st.length - 1; j++){
								ihlasnews.newsDescription += st[j] + " ";
							}
							ihlasnews.newsDescription += "...";
						}
						else{
							ihlasnews.newsDescription = Globaldata.description_arr_old.get(size+i);
						}
						// The stored image name is appended to a fixed host path to form the row's
						// image address.
						ihlasnews.newsImagesrc  = "http://resim.ihlassondakika.com/p/" + Globaldata.image_arr_old.get(size+i);
						news.add(i, ihlasnews);
					}
					lview1 = (ListView)findViewById(R.id.ListView01);
					arrayAdapter = new NewsAdapter(this,R.layout.newslistitem,news );
					lview1.setAdapter(arrayAdapter);
					lview1.setTextFilterEnabled(true);
					lview1.setCacheColorHint(0);
					// size and Globaldata.categoryid are read when a row is tapped, not when the
					// listener is made; each successful refresh sets size and installs a new
					// listener together, so positions map into the slice currently shown.
					lview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> a, View v, int position, long id) {
							int categoryid = Globaldata.categoryid;
							Globaldata.settab("news",String.valueOf(categoryid));
							// haber is filled in a fixed order: headline, image name, full
							// description (not the shortened one), date, content, category name,
							// and category id as text.
							Globaldata.haber.clear();
							Globaldata.haber.add(Globaldata.newsheader_arr_old.get(size+position));
							Globaldata.haber.add(Globaldata.image_arr_old.get(size+position));
							Globaldata.haber.add(Globaldata.description_arr_old.get(size+position));
							Globaldata.haber.add(Globaldata.date_arr_old.get(size+position));
							Globaldata.haber.add(Globaldata.content_arr_old.get(size+position));
							Globaldata.haber.add(Globaldata.getCatName(categoryid));
							Globaldata.haber.add(String.valueOf(categoryid));
							Intent newIntent = new Intent(getApplicationContext(), ShowNews.class);
					    	startActivity(newIntent);
					    	
					    	// Called after startActivity; whether an ad appears depends on counter
					    	// and Globaldata.modular.
					    	displayInterstitial();
					    	
							
						}
						
					});			
				}
			}
			else{
				// Mirrors the _old branch above, but when the _new set is short it shows a
				// progress dialog that a later successful refresh dismisses.
				if(Globaldata.newsheader_arr_new.size()>=90 && Globaldata.description_arr_new.size()>=90 && Globaldata.image_arr_new.size()>=90 && Globaldata.content_arr_new.size()>=90 && Globaldata.date_arr_new.size()>=90 ){
					try{
						dialog.dismiss();
					}catch (Exception e){}
					
					Globaldata.settab("news",String.valueOf(id));
					Globaldata.setCategoryid(id);
					news = new ArrayList<News>();
					size = Globaldata.getCatsize(id-1);
					for (int i=0; i < Globaldata.getCatsize(id) - Globaldata.getCatsize(id-1); i++) 
					{
						News ihlasnews = new News();
						ihlasnews.newsHeader = Globaldata.newsheader_arr_new.get(size+i);
						if(Globaldata.description_arr_new.get(size+i).length()>= len){
							String[] st = Globaldata.description_arr_new.get(size+i).substring(0,len).split(" ") ; //len: kısaltılacak stringimizin uzunluğu
							ihlasnews.newsDescription="";
							for(int j = 0 ; j < st.length - 1; j++){
								ihlasnews.newsDescription += st[j] + " ";
							}
							ihlasnews.newsDescription += "...";
						}
						else{
							ihlasnews.newsDescription = Globaldata.description_arr_new.get(size+i);
						}
						ihlasnews.newsImagesrc  = "http://resim.ihlassondakika.com/p/" + Globaldata.image_arr_new.get(size+i);
						news.add(i, ihlasnews);
					}
					lview1 = (ListView)findViewById(R.id.ListView01);
					arrayAdapter = new NewsAdapter(this,R.layout.newslistitem,news );
					lview1.setAdapter(arrayAdapter);
					lview1.setTextFilterEnabled(true);
					lview1.setCacheColorHint(0);
					lview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> a, View v, int position, long id) {
							int categoryid = Globaldata.categoryid;
							Globaldata.settab("news",String.valueOf(categoryid));
							Globaldata.haber.clear();
							Globaldata.haber.add(Globaldata.newsheader_arr_new.get(size+position));
							Globaldata.haber.add(Globaldata.image_arr_new.get(size+position));
							Globaldata.haber.add(Globaldata.description_arr_new.get(size+position));
							Globaldata.haber.add(Globaldata.date_arr_new.get(size+position));
							Globaldata.haber.add(Globaldata.content_arr_new.get(size+position));
							Globaldata.haber.add(Globaldata.getCatName(categoryid));
							Globaldata.haber.add(String.valueOf(categoryid));
							Intent newIntent = new Intent(getApplicationContext(), ShowNews.class);
					    	startActivity(newIntent);
					    	
					    	displayInterstitial();
					    	
							
						}
						
					});			
				}else{
				dialog = ProgressDialog.show(this, "", 
	                    "Yükleniyor! Lütfen bekleyin...", true);
				
				}
			}
			
		}else{
			// Same checks as the imgsrc branches, except that both sources show the progress
			// dialog when their lists are short.
			if(usenewvalue){
				if(Globaldata.newsheader_arr_old.size()  >=90 && Globaldata.description_arr_old.size()>=90 && Globaldata.image_arr_old.size()>=90 && Globaldata.content_arr_old.size() >=90 && Globaldata.date_arr_old.size()>=90 ){
					try{
						dialog.dismiss();
					}catch (Exception e){}
					
					Globaldata.settab("news",String.valueOf(id));
					Globaldata.setCategoryid(id);
					news = new ArrayList<News>();
					size = Globaldata.getCatsize(id-1);
					for (int i=0; i < Globaldata.getCatsize(id) - Globaldata.getCatsize(id-1); i++) 
					{
						News ihlasnews = new News();
						ihlasnews.newsHeader = Globaldata.newsheader_arr_old.get(size+i);
						if(Globaldata.description_arr_old.get(size+i).length()>= len){
							String[] st = Globaldata.description_arr_old.get(size+i).substring(0,len).split(" ") ; //len: kısaltılacak stringimizin uzunluğu
							ihlasnews.newsDescription="";
							for(int j = 0 ; j < st.length - 1; j++){
								ihlasnews.newsDescription += st[j] + " ";
							}
							ihlasnews.newsDescription += "...";
						}
						else{
							ihlasnews.newsDescription = Globaldata.description_arr_old.get(size+i);
						}
						ihlasnews.newsImagesrc  = "http://resim.ihlassondakika.com/p/" + Globaldata.image_arr_old.get(size+i);
						news.add(i, ihlasnews);
					}
					lview1 = (ListView)findViewById(R.id.ListView01);
					arrayAdapter = new NewsAdapter(this,R.layout.newslistitem,news );
					lview1.setAdapter(arrayAdapter);
					lview1.setTextFilterEnabled(true);
					lview1.setCacheColorHint(0);
					lview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> a, View v, int position, long id) {
							int categoryid = Globaldata.categoryid;
							Globaldata.settab("news",String.valueOf(categoryid));
							Globaldata.haber.clear();
							Globaldata.haber.add(Globaldata.newsheader_arr_old.get(size+position));
							Globaldata.haber.add(Globaldata.image_arr_old.get(size+position));
							Globaldata.haber.add(Globaldata.description_arr_old.get(size+position));
							Globaldata.haber.add(Globaldata.date_arr_old.get(size+position));
							Globaldata.haber.add(Globaldata.content_arr_old.get(size+position));
							Globaldata.haber.add(Globaldata.getCatName(categoryid));
							Globaldata.haber.add(String.valueOf(categoryid));
							Intent newIntent = new Intent(getApplicationContext(), ShowNews.class);
					    	startActivity(newIntent);
					    	displayInterstitial();
						}
						
					});			
				}else{
					dialog = ProgressDialog.show(this, "", 
		                    "Yükleniyor! Lütfen bekleyin...", true);
					
				}
			}else{
				if(Globaldata.newsheader_arr_new.size()>=90 && Globaldata.description_arr_new.size()>=90 && Globaldata.image_arr_new.size()>=90 && Globaldata.content_arr_new.size()>=90 && Globaldata.date_arr_new.size()>=90 ){
					try{
						dialog.dismiss();
					}catch (Exception e){}
					
					Globaldata.settab("news",String.valueOf(id));
					Globaldata.setCategoryid(id);
					news = new ArrayList<News>();
					size = Globaldata.getCatsize(id-1);
					for (int i=0; i < Globaldata.getCatsize(id) - Globaldata.getCatsize(id-1); i++) 
					{
						News ihlasnews = new News();
						ihlasnews.newsHeader = Globaldata.newsheader_arr_new.get(size+i);
						if(Globaldata.description_arr_new.get(size+i).length()>= len){
							String[] st = Globaldata.description_arr_new.get(size+i).substring(0,len).split(" ") ; //len: kısaltılacak stringimizin uzunluğu
							ihlasnews.newsDescription="";
							for(int j = 0 ; j < st.length - 1; j++){
								ihlasnews.newsDescription += st[j] + " ";
							}
							ihlasnews.newsDescription += "...";
						}
						else{
							ihlasnews.newsDescription = Globaldata.description_arr_new.get(size+i);
						}
						ihlasnews.newsImagesrc  = "http://resim.ihlassondakika.com/p/" + Globaldata.image_arr_new.get(size+i);
						news.add(i, ihlasnews);
					}
					lview1 = (ListView)findViewById(R.id.ListView01);
					arrayAdapter = new NewsAdapter(this,R.layout.newslistitem,news );
					lview1.setAdapter(arrayAdapter);
					lview1.setTextFilterEnabled(true);
					lview1.setCacheColorHint(0);
					lview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> a, View v, int position, long id) {
							int categoryid = Globaldata.categoryid;
							Globaldata.settab("news",String.valueOf(categoryid));
							Globaldata.haber.clear();
							Globaldata.haber.add(Globaldata.newsheader_arr_new.get(size+position));
							Globaldata.haber.add(Globaldata.image_arr_new.get(size+position));
							Globaldata.haber.add(Globaldata.description_arr_new.get(size+position));
							Globaldata.haber.add(Globaldata.date_arr_new.get(size+position));
							Globaldata.haber.add(Globaldata.content_arr_new.get(size+position));
							Globaldata.haber.add(Globaldata.getCatName(categoryid));
							Globaldata.haber.add(String.valueOf(categoryid));
							Intent newIntent = new Intent(getApplicationContext(), ShowNews.class);
					    	startActivity(newIntent);
					    	displayInterstitial();
						}
						
					});			
				}else{
				dialog = ProgressDialog.show(this, "", 
	                    "Yükleniyor! Lütfen bekleyin...", true);
				
				}
			}
		}
    	
    }
	
	@Override
	public void onResume(){
		super.onResume();
		TextView weathertext = (TextView) findViewById(R.id.hava_durumu_text);
		ImageView weather = (ImageView) findViewById(R.id.hava_durumu_resim);
		
		try {
			WeatherHelper weatherHelper = new WeatherHelper(getApplicationContext());
			weatherHelper.showWeather(weathertext, weather); 
		} catch (Exception e) {
		}
		new Thread() {
			public void run() {
				Log.d("resume", "girdi");
				handler.sendEmptyMessage(0);
			}
		}.start();
		if(Globaldata.imgsrc){
			refresh(Globaldata.categoryid,true);
		}
		// Initialize the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
    	AdRequest adRequestInterstitial = new AdRequest.Builder()
        .build();
        interstitial.loadAd(adRequestInterstitial);
    	counter++;

	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		// The refresh-icon timer runs for as long as the screen exists.
		myTimer.cancel();
	}
	/**
	 * Run on the UI thread through TimerMethod every five seconds, and it only ever makes the
	 * refresh icon visible. The icon shows when guncelbtn and guncel are both true and
	 * GetTimeInMilliSeconds is more than 30000 past gunceltime.
	 */
	private Runnable Timer_Tick = new Runnable(){
		public void run(){
			//This method runs in the same thread as the UI.    	       
		       ImageView img = (ImageView)findViewById(R.id.guncel);
		       
		       
		       if(Globaldata.guncelbtn && Globaldata.guncel && Globaldata.GetTimeInMilliSeconds()>Globaldata.gunceltime + 30000){
		    	   img.setVisibility(View.VISIBLE);
		       }

		    }
		};
	
	@Override
	public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Globaldata.res = getResources();
        counter = 0;
        final int categoryid = Globaldata.categoryid;
        // With geri set, Globaldata.setNews() runs off the UI thread and the message is posted
        // after it returns; otherwise only the message is posted. Either way the message is
        // handled after onCreate returns, so showCategory has set up the views by then.
        if(Globaldata.geri){
        	new Thread() {
    	  		public void run() {
    				   Globaldata.setNews();
    				   try{
    					   dialog.dismiss();
    				   }catch (Exception e){
    					   
    				   }
    	        	   handler.sendEmptyMessage(0);
    	       }
    	    }.start();
        }else
        {
        	new Thread() {
        		public void run() {
        	           handler.sendEmptyMessage(0);
        	   }
        	}.start();
        }
        // Cleared at once, so only this create makes the setNews call, even though that thread may
        // still be running.
        Globaldata.geri = false;
        // categoryid was read before this call; showCategory and refresh both write
        // Globaldata.categoryid.
        showCategory(categoryid);
        myTimer = new Timer();
	    // The first tick comes after 5000 ms, then one every 5000 ms.
	    myTimer.schedule(new TimerTask() { 
	    	@Override
	        public void run() {
	    		TimerMethod();
	    	}

	    }, 5000, 5000);
	    
	    	    
	    // Look up the AdView as a resource and load a request.
    	AdView adView = (AdView) this.findViewById(R.id.adView);
    	AdRequest adRequest = new AdRequest.Builder()
        .build();
    	adView.loadAd(adRequest);

      // Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");

        // Create ad request.
    	AdRequest adRequestInterstitial = new AdRequest.Builder()
        .build();

        // Begin loading your interstitial.
    	interstitial.loadAd(adRequestInterstitial);
	   
	}
	
	
	/**
	 * Shows an ad only when it has loaded and counter is a multiple of Globaldata.modular. With
	 * modular 2: onCreate sets counter to 0 and the first onResume makes it 1, so no ad. After
	 * returning from one article it is 2, and the next row tap shows the ad.
	 */
	public void displayInterstitial() {
	    // Show the interstitial only if it is loaded and the counter matches the interval.
	    if (interstitial.isLoaded() && counter % Globaldata.modular == 0) {
	        interstitial.show();
	    }
	}
	private void TimerMethod()
	{
	    //This method is called directly by the timer
	    //and runs in the same thread as the timer.

	    //We call the method that will work with the UI
	    //through the runOnUiThread method.
	    this.runOnUiThread(Timer_Tick);
	}	
	/**
	 * Shows a cancelable alert with one button, and close decides whether that button also
	 * finishes the activity. Dismissing with back closes only the dialog and does not call
	 * finish().
	 */
	protected void showErrorDialog(String msg, String details, final boolean close)
    {
    	AlertDialog alertDialogn = new AlertDialog.Builder(this)
    							   .create();
    							 	alertDialogn.setTitle(msg);
    							 	alertDialogn.setMessage(details);
    					  	
    					  	alertDialogn.setButton("Tamam", new DialogInterface.OnClickListener() {
    							public void onClick(DialogInterface dialog, int which) {
    								dialog.dismiss();
    								if(close){
    									finish();
    								}
    								
    							}
    						});	 
    					  	alertDialogn.setCancelable(true);
    					  	alertDialogn.show();
    					  	
    					  	
    	
    }
}
