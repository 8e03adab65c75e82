/*
 * Plain mutable record of one finance entry, with public fields and no validation.
 */
package com.lantatro.sondakika;

public class finances {

	public int financeId;
	public String financeimage;
	public String financeName;
	public String financeValue;
	public String financeDiff;

	@Override
	public String toString() {
		// financeimage is left out of this text.
		return "News ID: " + financeId + " News Text: " + financeName
				+ " News Description: " + financeValue
				+ " News Image Path: " + financeDiff;
	}

}
