/*
 * Plain mutable record of one newspaper entry, fields public.
 */
package com.lantatro.sondakika;

public class newspaper {

	public int newspaperId;
	public String newspaperHeader;
	public String newspaperPath;
	public String newspaperImage;
	
	

	@Override
	public String toString() {
		// newspaperPath is left out of this text.
		return "News ID: " + newspaperId + " News Text: " + newspaperHeader	+ " News Image Path: " + newspaperImage;
	}

}
