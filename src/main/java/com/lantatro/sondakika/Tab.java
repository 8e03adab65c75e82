package com.lantatro.sondakika;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TabHost;

import com.lantatro.db.DataBaseHelper;
import com.lantatro.dbclass.Weather;
import com.lantatro.isondakika.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * TabActivity, Resources.getDrawable(int) and the Apache HTTP client are deprecated APIs, so their
 * warnings are suppressed for the whole class.
 */
@SuppressWarnings("deprecation")
public class Tab extends TabActivity {
    
   	public Timer timer;
    /**
     * Hosts the four content tabs and runs the news-check and weather-refresh timers while the
     * activity is visible.
     */
    public Globaldata tab;
    private String[] temp;
    private getWeather weather;
    private Timer timerWeather;
    private boolean allThings = true;
    
    protected boolean again = false;

@Override
 public void onPause()
  {
     super.onPause();
       Log.d("Timer", "cancel");
       // A cancelled java.util.Timer cannot be rescheduled, so onResume always builds fresh ones.
       timer.cancel();
       timerWeather.cancel();

       Globaldata.pause = true;
  }
@Override
public void onDestroy()
{
	super.onDestroy();
	
	// Both timers are stopped so no task keeps running after the activity is gone.
	timer.cancel();
	timerWeather.cancel();
	
}
@Override
 public void onResume()
  {
     super.onResume();
     DataBaseHelper db = new DataBaseHelper(this.getApplicationContext());
	 db.openDataBase(false);

	  
	 // The database is opened here only for this count and is closed before the timers are
	 // started.
	 // An AsyncTask runs only once, so each fetch is a fresh task; none starts while one runs.
	 if(db.totalTableCount("weather", null, null, null) == 0 && weather.getStatus() != AsyncTask.Status.RUNNING)
	 {
         (weather = new getWeather()).execute();
	 }     
	 
	 db.close();
       Globaldata.pause = false;
       Log.d("Timer", "resume");
       // A new Timer is needed because the previous one was cancelled in onPause; the one that
       // onCreate may have started is stopped first.
       if(timer != null) timer.cancel();
       timer= new Timer();
       // Check first runs after 30 s and then every 3 min; CheckNews runs after 1 s and then every
       // 13 s.
       timer.schedule(new Check(),30000, 180000);
       timer.schedule(new CheckNews(),1000, 13000);
       
       timerWeather = new Timer();
       // The weather refresh first runs after 1 min and then every 10 min.
       timerWeather.schedule(new UpdateTimeTask(),60000,600000);
  }
    Handler againHandler  = new Handler() {
        	
        	public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    again = true;
                    
        	}
    };
		
    @Override
    public void onCreate(Bundle savedInstanceState) {
  	
    
     // startwork is consumed by the first onCreate that sees it, which starts the timers with
     // longer first delays: Check after 3 min and CheckNews after 10 s. onResume, which follows,
     // stops this timer and starts its own.
     if(Globaldata.startwork)
     {
    	 Globaldata.startwork = false;
    	 timer= new Timer();

    	 timer.schedule(new Check(),180000, 180000);
    	 timer.schedule(new CheckNews(),10000, 13000);
     }
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listnews);
        
        weather = new getWeather();
        
        String cats[] = new String[2];
        
        // If either the tab or the category is missing, the defaults are written through settab
        // before both are read back.
        if(Globaldata.gettab() == null || Globaldata.getcat() == null )
        {
        	Globaldata.settab("news", "0");
        }
        
        cats[0] = Globaldata.gettab();
        cats[1] = Globaldata.getcat();
    
        Resources res = getResources(); // Resource object to get Drawables
        TabHost tabHost = getTabHost();  // The activity TabHost
        TabHost.TabSpec spec;  // Resusable TabSpec for each tab
        Intent intent;  // Reusable Intent for each tab 

        
        // Create an Intent to launch an Activity for the tab (to be reused)
        intent = new Intent().setClass(this, ListNews.class);
        // Only the news and newspaper tabs receive the category, under the key "cat".
        intent.putExtra("cat", cats[1]);
        // Initialize a TabSpec for each tab and add it to the TabHost
        spec = tabHost.newTabSpec("news").setIndicator("Haberler",
                          res.getDrawable(R.drawable.ic_tab_news))
                      .setContent(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        tabHost.addTab(spec);

        intent = new Intent().setClass(this, ListNewspaper.class);
        intent.putExtra("cat", cats[1]);
        spec = tabHost.newTabSpec("newspaper").setIndicator("Gazeteler",
                          res.getDrawable(R.drawable.ic_tab_newspaper))
                      .setContent(intent);
        tabHost.addTab(spec);
        
        intent = new Intent().setClass(this, ListFinance.class);
        spec = tabHost.newTabSpec("finance").setIndicator("Borsa & Doviz",
                          res.getDrawable(R.drawable.ic_tab_finance))
                      .setContent(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        tabHost.addTab(spec);
        
        
        intent = new Intent().setClass(this, ListPraytime.class);
        spec = tabHost.newTabSpec("praytime").setIndicator("Namaz Vakitleri",
                          res.getDrawable(R.drawable.ic_tab_praytime))
                      .setContent(intent);
        tabHost.addTab(spec);
       

        
        // The tag must match one of "news", "newspaper", "finance" or "praytime".
        tabHost.setCurrentTabByTag(cats[0]);
        

    }
    
	/**
	 * Fetches weather for the current position and keeps one row in the "weather" table; allThings
	 * tells onPostExecute whether this succeeded.
	 */
	private class getWeather extends AsyncTask<Void, Void, Void> {
		
		

		protected Void doInBackground(Void... urls) {
			
			allThings = true;
			
			
			 try{
					temp = null;
					
				    Log.d("weather", "new");
					
					weatherFunc();
					
					// At least six fields are required because indexes 2 and 5 are read; a missing
					// or shorter response counts as failure.
					if(temp != null)
					if(temp.length > 5)
					 {

						  DataBaseHelper db = new DataBaseHelper(Tab.this.getApplicationContext());
						  db.openDataBase(false);

						  if(db.totalTableCount("weather", null, null, null) == 0)
        	           	   {
        	           		   Weather w = new Weather();
        	           		   w.setResim(temp[5]);
        	           		   w.setDerece(temp[2]);
        	           		   db.insertWeather(w);
        	           	   }
        	             else
        	            {
        	           		  
        	                  // The old row's id is read first so it is deleted only after the new
        	                  // row is stored, and the table is never empty in between.
        	                  int lastid = db.getWeathers("1").get(0).getId();
        	           		   Weather w = new Weather();
        	           		   w.setResim(temp[5]);
        	           		   w.setDerece(temp[2]);
        	           		   db.insertWeather(w);
        	           		   
        	           		   db.deleteValue(lastid, "weather");	   
        	           		   
        	            }
        	         db.close();
						  

						    }
					 else
		                {
		     				allThings = false;

		                }

						 
			 }
       	  catch(Exception e)
             {
				 
				 // Any exception, including a network timeout, is recorded as failure.
				 allThings = false;

             }
			 

			 
			
                    
			return null;
		}
 
		protected void onPostExecute(Void unused) {

		    
		    // On failure, it signals againHandler 10 s later, without holding the UI thread.
		    if(!allThings)
		    {
					Log.d("weather", "error");

		        againHandler.sendEmptyMessageDelayed(0, 10000);
		    }
		    else
		    {
		    	Log.d("weather", "success");

		    }

		}
	}
	
	/**
	 * Runs on the Timer thread; exceptions are caught because an uncaught one would end the Timer
	 * thread and stop all later refreshes.
	 */
	class UpdateTimeTask extends TimerTask
	{
		   public void run() 
		    {
			    try{
		    		 if(weather.getStatus() != AsyncTask.Status.RUNNING)
			    	 {
		    			
		    			 
		    			 (weather = new getWeather()).execute();
			    	 }
		    		 
			    }catch(Exception e)
			    {
			    	e.printStackTrace();
			    }
		    }
	}
	/**
	 * News check: once the first load has finished, reloads the news in the background.
	 * Globaldata.setNews() returns at once while a reload runs or the app is paused.
	 */
	class CheckNews extends TimerTask
	{
		   public void run() 
		    {
			    try{
		    		 if(Globaldata.first)
			    	 {
		    			 Globaldata.setNewsWait();
		    			 Globaldata.setNews();
			    	 }
			    }catch(Exception e)
			    {
			    	e.printStackTrace();
			    }
		    }
	}
	/**
	 * Marks the news and finance data as stale: the next news redraw copies the fresh lists into
	 * the kept ones and the next finance screen loads its data.
	 */
	class Check extends TimerTask
	{
		   public void run() 
		    {
			    Globaldata.setNews = true;
			    Globaldata.setFinance = true;
		    }
	}
	/**
	 * Sets temp to the response split on \2; if there is no entity or reading fails, temp keeps
	 * its previous value. Exceptions from execute propagate to the caller.
	 */
	public void weatherFunc() throws ClientProtocolException, IOException
	{
		double[] gps = getGPS();
		
		Globaldata.gps[0] = gps[0];
		Globaldata.gps[1] = gps[1];
		
	    // Both connect and read time out after 5 s.
	    int timeoutConnection = 5000;
	    HttpParams httpParameters = new BasicHttpParams();
	    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
	    int timeoutSocket = 5000;
	    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		// Longitude is sent as t and latitude as a.
		HttpGet httpget = new HttpGet("http://www.news-service.example/scxy/weather157.php?t=" + gps[1] + "&a=" + gps[0]);
		HttpResponse response = httpclient.execute(httpget);
		HttpEntity entity = response.getEntity();
		
		try 
		{
			if (entity != null) 
	    	{
	    		InputStream instream = entity.getContent();
		        BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
		        StringBuilder sb = new StringBuilder();	 
		        String line ;
		        while ((line = reader.readLine()) != null) {
		            // readLine strips line endings, so each line is re-terminated with \n, and the
		            // last field ends with one.
		            sb.append(line + "\n");
		        }	 
		        
		        String result = sb.toString();
		        
		        // response fields are separated by the \2 control character
		        temp = result.split("\2");
		        
		        instream.close();
		        

			}
		}
		catch(Exception e)
		{
			Log.d("weather", "", e);
		}
		
			
	}
	
	/**
	 * Returns {latitude, longitude} from the last known network position; a fix of exactly 0,0 is
	 * treated as unknown.
	 */
	private double[] getGPS() {
		
		
	    LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE); 
	    Location l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	       
	    double[] gps = new double[2]; 
	    
	   if (l != null && (l.getLatitude() != 0 || l.getLongitude() != 0))   {
		   		gps[0] =  l.getLatitude();
		   		gps[1] =  l.getLongitude();
	   
	   }else{
		    // default location when no network position is known
		    gps[0] =  41.085908;
		    gps[1] =  29.045058;
	   }
            
	    return gps;
	}
    
}
