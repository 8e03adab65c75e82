/*
 * Plain mutable record of one shown finance row, with current and old values.
 */
package com.lantatro.sondakika;

public class showfinances {

	public int financeId;
	public String financeName;
	public String financeValue;
	public String financeDiff;
	public String financeValueOld;

	@Override
	public String toString() {
		// Both the diff and the old value carry the same label.
		return " News ID: " + financeId + " News Text: " + financeName
				+ " News Description: " + financeValue
				+ " News Image Path: " + financeDiff
				+ " News Image Path: " + financeValueOld;
	}

}
