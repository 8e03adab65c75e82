/*
 * A plain holder for one news item's id, header, description and image source, with a debugging
 * toString.
 */
package com.lantatro.sondakika;

/* bir haberi olusturan sınıf */
public class News {
	public int newsId;
	public String newsHeader;
	public String newsDescription;
	public String newsImagesrc;

	@Override
	public String toString() {
		return "News ID: " + newsId + " News Text: " + newsHeader
				+ " News Description: " + newsDescription;
	}
}
