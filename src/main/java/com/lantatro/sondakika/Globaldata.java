/*
 * Fills the app's shared static state from several HTTP feeds and hands it to other code through
 * public fields and small getters. setNews parses category news records into parallel lists,
 * setNewsPaper builds newspaper entries from a listing page, setFinance parses a table of index,
 * currency and gold rows, and setPraytime parses prayer times relative to a server reference time
 * and fetches a map image. Each loader builds its own Apache HttpClient with 5-second timeouts,
 * logs and swallows failures, and leaves whatever it parsed so far in place. The pause flag turns
 * every loader into a no-op, and the per-loader count flags make later calls clear old results
 * before refilling.
 */
package com.lantatro.sondakika;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.lantatro.isondakika.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Globaldata {
	/**
	 * Set from the first column of finance row 48, split on the '#' that replaced its tabs.
	 */
	public static String[] dates;
	public static String[] dollar;
	public static String[] euro;
	public static String[] gold;
	/**
	 * Written only by setGuncelWait, as epoch milliseconds.
	 */
	public static long gunceltime;

	public static String[] imkb;
	public static float mesafe;
	public static long newstime;
	public static Drawable praytimeimg_new;
	public static Drawable praytimeimg_old;
	public static Resources res;
	public static String[] tempa;
	public static ArrayList<String> gazete;
	/**
	 * Position matters: gazete() maps the index of a matching entry to the drawable in the switch
	 * case of the same number, so reordering this array changes which image each name gets.
	 */
	public static String[] gazeteimg = { "aksam", "birgun", "bugun",
			"cumhuriyet", "dunya", "fanatik", "fotomac", "fotospor", "gunes",
			"haberturk", "hurriyet", "milligazete", "milliyet", "posta",
			"radikal", "sabah", "sozcu", "star", "takvim", "taraf", "turkiye",
			"yeniakit", "vatan", "yeniasya", "yenisafak", "zaman" };
	public static boolean startwork=true;
	public static int modular=3;
	/**
	 * Index 0 is sent as arz and index 1 as tul in the prayer-time request, and they are used in
	 * that order as the map centre and marker.
	 */
	public static double[] gps=new double[2];

	/**
	 * Two-slot holder written together by settab and read separately by gettab and getcat.
	 */
	private static String[] tabcat=new String[2];

	public static String CATEGORY_ID = "0";
	public static ArrayList<String> newsheader_arr_old = new ArrayList<String>();
	public static ArrayList<String> description_arr_old = new ArrayList<String>();
	public static ArrayList<String> image_arr_old = new ArrayList<String>();
	public static ArrayList<String> content_arr_old= new ArrayList<String>();
	public static ArrayList<String> date_arr_old= new ArrayList<String>();;
	/**
	 * CopyOnWriteArrayList gives iterators a snapshot, so code iterating these lists never sees
	 * ConcurrentModificationException while setNews overwrites entries with set().
	 */
	public static List<String> newsheader_arr_new = new CopyOnWriteArrayList<String>();
	public static List<String> description_arr_new = new CopyOnWriteArrayList<String>();
	public static List<String> image_arr_new = new CopyOnWriteArrayList<String>();
	public static List<String> content_arr_new= new CopyOnWriteArrayList<String>();
	public static List<String> date_arr_new= new CopyOnWriteArrayList<String>();
	public static List<String> haber= new CopyOnWriteArrayList<String>();
	public static int categoryid=0;
	/**
	 * Parallel to catid: category i is requested with k=catid[i] and shown under category[i].
	 */
	private static String[] category={"Manşet Haberler","Türkiye Gündemi","Dünya Gündemi","Finans Gündemi","Spor Gündemi","Son 24 Saat"};

	/**
	 * Cumulative record boundaries: catsize[0] is 0 and catsize[c+1] is the total record count
	 * after category c, so category c occupies indices catsize[c] to catsize[c+1]-1. If the first
	 * two categories yield 20 and 15 records, it starts {0, 20, 35, ...}.
	 */
	private static int[] catsize=new int[category.length+1];
	private static int[] catid={1,2,4,8,16,32};
	public static ArrayList<String> newspaper_arr = new ArrayList<String>();
	public static ArrayList<String> newspaper_image_arr = new ArrayList<String>();
	public static ArrayList<newspaper> newspaper = null;
	public static ArrayList<String> name_arr = new ArrayList<String>();
	public static ArrayList<String> value_arr = new ArrayList<String>();
	public static ArrayList<String> diff_arr = new ArrayList<String>();
	public static ArrayList<String> value_arr_old = new ArrayList<String>();
	public static ArrayList<String> gold_arr = new ArrayList<String>();
	public static ArrayList<String> euro_arr = new ArrayList<String>();
	public static ArrayList<String> imkb_arr = new ArrayList<String>();
	public static ArrayList<String> dollar_arr = new ArrayList<String>();
	public static boolean setNews = true;
	public static boolean setFinance = false;
	private static boolean financecount = false;
	private static boolean newscount = false;
	public static boolean guncel=false;
	public static boolean first=false;
	public static boolean geri=true;
	public static boolean imgsrc=false;
	public static boolean guncelbtn=false;
	public static boolean pause=false;
	private static boolean praytimecount=false;

	public static void setNews() {
		// Every loader checks pause first and does nothing at all while it is set.
		if(!pause){
			// After the first run, a call proceeds only if guncel is true; guncel is cleared below
			// while loading, so a call made during a run returns at once.
			if(first){
				if(!guncel){
					return;
				}
			}
			else{
				// The first call preallocates 90 empty slots per list because the parser writes
				// with set(); those 90 slots are shared by all categories together.
				for(int i=0;i<90;i++){
					newsheader_arr_new.add("");
					description_arr_new.add("");
					image_arr_new.add("");
					date_arr_new.add("");
					content_arr_new.add("");
				}
			}
			guncel=false;
			Log.d("setnews", "girdim ");

			int timeoutConnection = 5000; // 1 sec = 1000milisec
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 5000; // 1 sec = 1000milisec
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			int cat_i=0;
			int haberindex=0;
			catsize[0]=0;
			// haberindex is not reset per category, so each category's records follow the previous
			// category's in the same lists.
			for (cat_i=0;cat_i<category.length;cat_i++) {
				try {

					HttpClient httpclient = new DefaultHttpClient(httpParameters);
					String requestString = "http://www.news-feed.example/scxy/detayListe157.php?m=1&k="+catid[cat_i];

					Log.d("Request",requestString);
					HttpGet httpget = new HttpGet(requestString);
					HttpResponse response = httpclient.execute(httpget);
					HttpEntity entity = response.getEntity();
					if (entity != null) {
						try {
							InputStream instream = entity.getContent();
							BufferedReader reader = new BufferedReader(
									new InputStreamReader(instream));
							StringBuilder json = new StringBuilder();
							String line ;
							// Lines are rejoined with "\n", so newlines inside a record stay
							// inside its field text.
							while ((line = reader.readLine()) != null) {
								json.append(line + "\n");
							}
							System.gc();
							int head=0,desc=0,img=0,dat=0,cont=0;
							int index = 0, checkpoint=0;
							// sentinel record so the last item is terminated
							json.append((char) 2);
							json.append("376204");
							json.append((char) 1);
							json.append("376204");
							// Characters 1 and 8 end a field; index counts fields within a record.
							// In the first record the header is the third field (index 2), then
							// description, image, the seventh field as date and the tenth as
							// content. After content index restarts at 1, so every later record
							// has nine fields and its header is the second field after the
							// previous content.
							for (int i = 0; i < json.length(); i++) {

								if (json.charAt(i) == 1 || json.charAt(i)== 8) {

									// Stops the category once all 90 preallocated slots are used;
									// further records are dropped.
									if (haberindex >= newsheader_arr_new.size()) {
										break;
									}
									if (index == 2) {
										newsheader_arr_new.set(haberindex,
												json.substring(checkpoint, i));
										head++;
									} else if (index == 3) {

										description_arr_new.set(haberindex,
												json.substring(checkpoint, i));
										desc++;
									} else if (index == 4)
									{
										image_arr_new.set(haberindex,
												json.substring(checkpoint, i));
										if(first)img++;
									}
									else if (index == 6)
									{
										date_arr_new.set(haberindex,
												json.substring(checkpoint, i));

										dat++;
									}
									else if (index == 9)
									{
										content_arr_new.set(haberindex,
												json.substring(checkpoint, i));

										cont++;
										index = 0;
										haberindex++;
										Log.d("size",""+(haberindex));
									}
									index++;
									// The next field starts just after the delimiter.
									checkpoint = i + 1;
								}
							}
							instream.close();
							// Stores the running total, not this category's count; if reading or
							// parsing throws, this slot keeps its earlier value.
							catsize[cat_i+1]=haberindex;
							Log.d("catsize",""+catsize[cat_i+1]);
						} catch (Exception e) {
							Log.d("setNews", "", e);
						}

					}
				} catch (Exception e) {
					Log.d("setNews", "", e);
				}
				newscount = true;
			}
			// These flags are set even if every request failed, since exceptions are caught per
			// category. The first finished run sets first, later runs set imgsrc, and guncel
			// reopens the guard at the top.
			guncelbtn=true;
			if(!first)first=true;
			else
				imgsrc=true;
			guncel=true;
		}


	}
	public static void setNewsPaper() {
		// New list objects replace the old ones rather than clearing them, so any code still
		// holding the previous lists keeps their old contents.
		newspaper = new ArrayList<com.lantatro.sondakika.newspaper>();
		newspaper_arr = new ArrayList<String>();
		newspaper_image_arr = new ArrayList<String>();


		int timeoutConnection = 5000; // 1 sec = 1000milisec
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		int timeoutSocket = 5000; // 1 sec = 1000milisec
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);



		{
			try {

				HttpClient httpclient = new DefaultHttpClient(httpParameters);
				String requestString = "http://www.news-feed.example/scxy/gazeteListeY.php?";

				HttpGet httpget = new HttpGet(requestString);
				HttpResponse response = httpclient.execute(httpget);
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					try {
						InputStream instream = entity.getContent();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(instream));
						StringBuilder json= new StringBuilder();
						String line ;
						int i=0;
						while ((line = reader.readLine()) != null) {
							// Lines are joined with no separator, so the whole response is one
							// string.
							json.append(line);
						}

						String[] tempString = json.toString().split("http://");
						for(i=1;i<tempString.length;i++){
							String[] temp2 =tempString[i].split(".jpeg");
							newspaper_image_arr.add("http://"+temp2[0]+".jpeg");
						}
						// The first name comes from the text before the first ".png" match: split
						// it on digits, take the last piece and keep its first half, so a
						// 10-character piece gives its first 5 characters.
						String[] tempString2 = json.toString().split(".png");
						String[] temp3 =tempString2[0].split("\\d");
						newspaper_arr.add(temp3[temp3.length-1].substring(0, temp3[temp3.length-1].length()/2));
						for(i=1;i<tempString2.length;i++){
							String[] temp4 =tempString[i].split(".jpeg");
							if(temp4.length>1){
								if(temp4[1].contains("vakit")){
									newspaper_arr.add(temp4[1].substring(0, temp4[1].length()-10));
								}
								else{
									System.out.println("++"+temp4[1]+"++");
									newspaper_arr.add(temp4[1].substring(0, (temp4[1].length()/2)-1));
								}
							}
						}
						instream.close();
					} catch (Exception e) {
						Log.d("Newspaper", "", e);
					}

				}
			} catch (Exception e) {
				Log.d("Newspaper", "", e);
			}
		}
		// Each newspaper gets the scraped name as header and, as image key, that name lowercased
		// with spaces removed and ş, ç, ö, ü folded to plain letters, the same form as the
		// gazeteimg entries.
		for(int i=0; i<newspaper_arr.size();i++){

			newspaper ihlasnews = new newspaper();
			ihlasnews.newspaperHeader=newspaper_arr.get(i);
			String temp = newspaper_arr.get(i).toLowerCase();
			temp = temp.replaceAll(" ", "");
			temp = temp.replace('ş', 's');
			temp = temp.replace('ç', 'c');
			temp = temp.replace('ö', 'o');
			temp = temp.replace('ü', 'u');
			temp = temp.replace('i', 'i');
			ihlasnews.newspaperImage = temp;

			newspaper.add(i, ihlasnews);
		}
	}

	public static void setFinance() {
		if(!pause){
			Log.d("setFinance", "girdim ");

			// On the first call the lists are still empty; on later calls they are cleared so rows
			// do not pile up across refreshes.
			if (financecount) {
				name_arr.clear();
				value_arr.clear();
				diff_arr.clear();
				value_arr_old.clear();
				imkb_arr.clear();
				dollar_arr.clear();
				euro_arr.clear();
				gold_arr.clear();
			}
			int timeoutConnection = 5000; // 1 sec = 1000milisec
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 5000; // 1 sec = 1000milisec
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			try {

				HttpClient httpclient = new DefaultHttpClient(httpParameters);
				String requestString = "http://www.news-feed.example/scxy/iimkb3.php?";

				HttpGet httpget = new HttpGet(requestString);
				HttpResponse response = httpclient.execute(httpget);
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					try {
						InputStream instream = entity.getContent();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(instream));
						StringBuilder json= new StringBuilder();
						String line;
						int i=0;
						while ((line = reader.readLine()) != null) {
							// Spaces become ';' and tabs '#', so split(";") yields the columns
							// while the first column keeps its tab-separated parts joined by '#'.
							line = line.replaceAll(" ", ";");
							line = line.replaceAll("\t", "#");
							// Row 48 also supplies dates and row 49 is skipped, so rows after 49
							// land one position earlier in the lists. Every other row contributes
							// its last four columns as index, dollar, euro and gold.
							if(i==48){
								String[] temp =line.split(";");
								imkb_arr.add(temp[temp.length-4]);
								dollar_arr.add(temp[temp.length-3]);
								euro_arr.add(temp[temp.length-2]);
								gold_arr.add(temp[temp.length-1]);
								String[] temp2 =temp[0].split("#");
								dates = temp2;
							}
							else if(i==49){

							}
							else{
								String[] temp =line.split(";");
								imkb_arr.add(temp[temp.length-4]);
								dollar_arr.add(temp[temp.length-3]);
								euro_arr.add(temp[temp.length-2]);
								gold_arr.add(temp[temp.length-1]);
							}

							i++;
						}
						// With no rows, get(0) throws and the inner catch logs it, leaving the
						// arrays as they were.
						System.out.println("0th: "+imkb_arr.get(0));
						imkb = new String[imkb_arr.size()];
						dollar = new String[imkb_arr.size()];
						gold = new String[imkb_arr.size()];
						euro = new String[imkb_arr.size()];

						//setting the imkb,dollar,gold and euro string arrays values
						for(int o=0;o<imkb_arr.size();o++){
							// Values are scaled down by 1000 and kept as strings, so "3245"
							// becomes "3.245".
							imkb[o]= Double.parseDouble(imkb_arr.get(o))/1000+"";
							dollar[o]= Double.parseDouble(dollar_arr.get(o))/1000+"";
							euro[o]= Double.parseDouble(euro_arr.get(o))/1000+"";
							gold[o]= Double.parseDouble(gold_arr.get(o))/1000+"";
						}
						instream.close();
					} catch (Exception e) {
						Log.d("Finance",
								"internetten gelen bilgilerde hata var", e);
					}

				}
			} catch (Exception e) {
				Log.d("Finance", "interneten borsa doviz bilgisi çekilemiyor", e);
			}

			// With fewer than 49 rows, the summary lists stay empty (they were cleared above) and
			// the method returns, but it still marks that a run happened.
			if (imkb == null || imkb.length <= 48 || gold[48] == null) {
				financecount = true;
				return;
			}

			// name_arr, value_arr and diff_arr are parallel, in the fixed order index, dollar,
			// euro, gold.
			name_arr.add("IMKB 100");
			name_arr.add("ABD Doları");
			name_arr.add("Euro");
			name_arr.add("Altın (gr)");

			value_arr.add(imkb[48]);
			value_arr.add(dollar[48]);
			value_arr.add(euro[48]);
			value_arr.add(gold[48]);
			System.out.println("imkb 48: "+imkb[48]+" 32: "+imkb[32]);
			System.out.println("dollar 48: "+dollar[48]+" 32: "+dollar[32]);
			System.out.println("euro 48: "+euro[48]+" 32: "+euro[32]);
			System.out.println("gold 48: "+gold[48]+" 32: "+gold[32]);
			// Percent change from row 47 to row 48, (v48 - v47) / v47 * 100. For 3.0 and 3.3 this
			// is about 10. A zero in row 47 gives Infinity or NaN rather than an exception.
			diff_arr.add(""+(Double.parseDouble(imkb[48])-Double.parseDouble(imkb[47]))/Double.parseDouble((imkb[47]))*100);
			diff_arr.add(""+(Double.parseDouble(dollar[48])-Double.parseDouble(dollar[47]))/Double.parseDouble((dollar[47]))*100);
			diff_arr.add(""+(Double.parseDouble(euro[48])-Double.parseDouble(euro[47]))/Double.parseDouble((euro[47]))*100);
			diff_arr.add(""+(Double.parseDouble(gold[48])-Double.parseDouble(gold[47]))/Double.parseDouble((gold[47]))*100);


			financecount = true;
		}
	}
	public static void setPraytime(int screenwidth,int screenheight) {
		if(!pause){
			// guncelp is false while a run is in progress and is set true at the end even if the
			// request failed.
			guncelp=false;
			Log.d("setPraytime", "girdim ");
			if (praytimecount) {
				praytime_arr_new.clear();
				semt_new = "";
				sehir_new= "";
				timezone_new = "";			
				referans=0;
				gecensure=0;
			}
			int timeoutConnection = 5000; // 1 sec = 1000milisec
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 5000; // 1 sec = 1000milisec
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			try {

				HttpClient httpclient = new DefaultHttpClient(httpParameters);
				// ts is seconds with three-digit zero-padded milliseconds, so 12345 ms is sent as
				// "12.345". tz is the raw offset in seconds, for example 10800 for three hours
				// ahead.
				long timenow = GetTimeInMilliSeconds();
				String requestString = "http://iphone.namazvakti.com/hususi_iphone/ipadVakitler.php?"
						+ "arz=" + gps[0] + "&tul=" + gps[1] + "&ts="
						+ timenow / 1000 + "." + String.format(Locale.US, "%03d", timenow % 1000)
						+ "&tz=" + Calendar.getInstance().getTimeZone().getRawOffset()
						/ 1000 + "&n=" + Calendar.getInstance().getTimeZone().getID()
						+ "&a=135.995941&ae=17.355087&m=2&e=1414.000000"
						+ "&u=DEVICE_ID_PLACEHOLDER";

				HttpGet httpget = new HttpGet(requestString);
				HttpResponse response = httpclient.execute(httpget);
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					try {
						InputStream instream = entity.getContent();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(instream));
						StringBuilder json= new StringBuilder();
						String line ;
						while ((line = reader.readLine()) != null) {
							json.append(line+"#");
						}
						String tempString = json.toString();
						String[] satir = tempString.split("#");
						String[] ilk = satir[0].split("\t");
						gecensure = GetTimeInMilliSeconds();
						// ilk[1] is the reference time in seconds, converted to milliseconds.
						// hatapayi is the absolute gap between it and the device clock, and ilk[2]
						// gives mesafe.
						referans = Long.parseLong(ilk[1].trim())*1000;
						hatapayi = Math.abs(gecensure-referans);
						mesafe =Float.parseFloat(ilk[2].trim());
						semt_new = satir[1];
						sehir_new= satir[2];

						String[] praytimeb = satir[5].split("\t");
						instream.close();
						Calendar c = new GregorianCalendar ();
						for(int i=0; i< praytimeb.length;i++){
							// these columns are second offsets from the reference time
							if(i==2||i==4||i==7||i==8||i==11||i==13){

								long timeinmilli=0;
								String dk="";
								// The sign is stripped and applied explicitly: "-600" puts the
								// time 600 s before referans, and "600" puts it 600 s after.
								if(praytimeb[i].substring(0, 1).equals("-")){
									timeinmilli = referans - (Long.parseLong(praytimeb[i].substring(1).trim())*1000);
									c.setTimeInMillis(timeinmilli);
								}else{
									timeinmilli = referans + (Long.parseLong(praytimeb[i].trim())*1000);

									c.setTimeInMillis(timeinmilli);
								}
								// Minutes are zero-padded but hours are not: 5 minutes past 7
								// gives "7:05", and a whole hour gives "7:00".
								if(c.get(Calendar.MINUTE)>9){

									dk=c.get(Calendar.MINUTE)+"";
								}

								else if(c.get(Calendar.MINUTE)>0){
									dk="0"+c.get(Calendar.MINUTE);
								}else{
									dk="00";
								}
								praytime_arr_new.add(c.get(Calendar.HOUR_OF_DAY)+":"+dk);
							}else{
								// Non-offset columns are copied as they are, so praytime_arr_new
								// index i always matches column i.
								praytime_arr_new.add(praytimeb[i]);
							}
							Log.d("i",i+"");
							Log.d("size",""+praytime_arr_new.size());
						}	

						// Any failure fetching the map is ignored, so praytimeimg_new may end up
						// null. The image is screenwidth wide and half as tall.
						try {
							praytimeimg_new = LoadImageFromWebOperationsMap(
									"http://maps.google.com/maps/api/staticmap?center="+Globaldata.gps[0]+
									","+Globaldata.gps[1]+
									"&zoom=8&size="+screenwidth+"x"+screenwidth/2+"&markers=color:blue|label:S|"+
									Globaldata.gps[0]+","+Globaldata.gps[1]+"&sensor=false");
						} catch (Exception e) {
						}
					} catch (Exception e) {
						Log.d("Namaz",
								"internetten gelen bilgilerde hata var", e);
					}
				}
			} catch (Exception e) {
				Log.d("Namaz", "interneten namaz vakitleri bilgisi Çekilemiyor", e);
			}

			guncelp=true;		
			praytimecount=true;
		}
	}

	/**
	 * Returns the cumulative end index, not the count: category c holds getCatsize(c) minus (c ==
	 * 0 ? 0 : getCatsize(c - 1)) records.
	 */
	public static int getCatsize(int catindex){
		return catsize[catindex+1];
	}

	public static String getCatName(int catindex){
		return category[catindex];
	}
	public static void setCategoryid(int catid){
		categoryid=catid;
	}

	public Globaldata() {

		catsize[0]=0;
	}

	public static long GetTimeInMilliSeconds()
	{
		return Calendar.getInstance().getTimeInMillis();
	}
	public static void setNewsWait(){
		newstime=GetTimeInMilliSeconds();
	}

	public static void setGuncelWait(){
		gunceltime=GetTimeInMilliSeconds();
	}

	/**
	 * Case-sensitive linear search; an unmatched name leaves g at 0 and so returns the aksam
	 * drawable, while the default branch cannot be reached for indices 0 to 25.
	 */
	public static int gazete(String name){
		int g=0,resim=0;
		for(int i=0;i<gazeteimg.length;i++){
			if(gazeteimg[i].equals(name)){
				g=i;
				break;
			}
		}
		switch (g) {
		case 0:
			resim = R.drawable.aksam; 
			break;
		case 1:
			resim = R.drawable.birgun; 
			break;
		case 2:
			resim = R.drawable.bugun; 
			break;
		case 3:
			resim = R.drawable.cumhuriyet; 
			break;
		case 4:
			resim = R.drawable.dunya; 
			break;
		case 5:
			resim = R.drawable.fanatik; 
			break;
		case 6:
			resim = R.drawable.fotomac; 
			break;
		case 7:
			resim = R.drawable.fotospor; 
			break;
		case 8:
			resim = R.drawable.gunes; 
			break;
		case 9:
			resim = R.drawable.haberturk; 
			break;
		case 10:
			resim = R.drawable.hurriyet; 
			break;
		case 11:
			resim = R.drawable.milligazete; 
			break;
		case 12:
			resim = R.drawable.milliyet; 
			break;
		case 13:
			resim = R.drawable.posta; 
			break;
		case 14:
			resim = R.drawable.radikal; 
			break;
		case 15:
			resim = R.drawable.sabah; 
			break;
		case 16:
			resim = R.drawable.sozcu; 
			break;
		case 17:
			resim = R.drawable.star; 
			break;
		case 18:
			resim = R.drawable.takvim; 
			break;
		case 19:
			resim = R.drawable.taraf; 
			break;
		case 20:
			resim = R.drawable.turkiye; 
			break;
		case 21:
			resim = R.drawable.yeniakit; 
			break;
		case 22:
			resim = R.drawable.vatan; 
			break;
		case 23:
			resim = R.drawable.yeniasya; 
			break;
		case 24:
			resim = R.drawable.yenisafak; 
			break;
		case 25:
			resim = R.drawable.zaman; 
			break;

		default:
			break;
		}
		return resim;
	}
	/**
	 * Returns null on an I/O failure, and also when BitmapFactory cannot decode the stream.
	 */
	public static Bitmap getBitmapFromURL(String src) {
		try {
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			return myBitmap;
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("Exception", e.getMessage());
			return null;
		}
	}

	/**
	 * Uses the same 5-second timeouts as the loaders. On any failure it falls back to the
	 * sondakika drawable through res, which must already be set; if that fails too, the result is
	 * null.
	 */
	public static Drawable LoadImageFromWebOperations(String url)
	{
		Log.d("url", url);
		Drawable d=null;
		int timeoutConnection = 5000; // 1 sec = 1000milisec
		try {
	 
		    // Set the default socket timeout (SO_TIMEOUT)
		    // in milliseconds which is the timeout for waiting for data.
		    HttpParams httpParameters = new BasicHttpParams();
		    HttpConnectionParams.setConnectionTimeout(httpParameters,
		            timeoutConnection);
		    int timeoutSocket = 5000; // 1 sec = 1000milisec
		    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		 
		    HttpGet request = new HttpGet(url.trim());
		 
		    HttpResponse response = httpClient.execute(request);
	
			InputStream is = response.getEntity().getContent();
			d = Drawable.createFromStream(new ShowNewspaper.FlushedInputStream(is),"src name");
		}catch(Exception e){
			Log.d("Exc=",url+"\n"+e.toString());
			try {
				
				System.out.println("Exc="+e );
				d= res.getDrawable(R.drawable.sondakika);
				
				
			} catch (Exception e1) {
				Log.d("Exc1=",e1.toString());


			} 
		}
		return d;
	}
	/**
	 * Unlike LoadImageFromWebOperations, there is no timeout setting and no fallback image, so any
	 * failure returns null.
	 */
	public static Drawable LoadImageFromWebOperationsMap(String url)
	{
		Log.d("url", url);
		Drawable d=null;
		try {
			URL u = new URL(url);
			InputStream is = (InputStream) u.getContent();
			d = Drawable.createFromStream(new ShowNewspaper.FlushedInputStream(is),"src name");
		}catch(Exception e){

			Log.d("Exc=",e.toString());
		}
		return d;
	}

	public static void setguncel(boolean durum){
		guncelbtn=durum;
	}

	/**
	 * Filled by setPraytime, one entry per column of the time row; the _old counterparts are not
	 * written in this class.
	 */
	public static ArrayList<String> praytime_arr_new = new ArrayList<String>();
	public static ArrayList<String> praytime_arr_old = new ArrayList<String>();
	public static String semt_new="";
	public static String semt_old="";
	public static String sehir_new= "";
	public static String sehir_old= "";
	public static String timezone_new = "";
	public static String timezone_old = "";		
	/**
	 * referans is the server reference time in epoch milliseconds; hatapayi is its absolute
	 * difference from the device clock.
	 */
	public static long referans=0; 
	public static long hatapayi=0;
	public static long praytime;
	public static long gecensure=0;
	public static long pastfark_old=0;
	public static boolean guncelp=false;
	public static boolean setPray = true;
	public static void setPrayWait(){
		praytime=GetTimeInMilliSeconds();
	}


	public static void settab(String a,String b){
		tabcat[0]=a;
		tabcat[1]=b;
	}


	public static String gettab(){
		return tabcat[0];
	}

	public static String getcat(){
		return tabcat[1];
	}

	public static CharSequence getCategory(int i) {
		return category[i];
	}
}
