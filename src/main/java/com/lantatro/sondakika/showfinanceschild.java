/*
 * Plain mutable record holding an id and a name.
 */
package com.lantatro.sondakika;

public class showfinanceschild {

	public int financeId;
	public String financeName;
	
	@Override
	public String toString() {
		return " News ID: " + financeId + " News Text: " + financeName;
	}

}
