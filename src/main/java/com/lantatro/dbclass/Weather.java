/*
 * Plain data holder for one weather row, filled field by field through its setters; id, resim and
 * derece can be read back, while created_at and updated_at only have setters and stay null unless
 * set.
 */
package com.lantatro.dbclass;

/**
 * One row of the weather table: icon code (resim), degrees (derece) and the row's timestamps.
 */
public class Weather {

	private int id;
	private String resim;
	private String derece;
	private String created_at;
	private String updated_at;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getResim() {
		return resim;
	}

	public void setResim(String resim) {
		this.resim = resim;
	}

	public String getDerece() {
		return derece;
	}

	public void setDerece(String derece) {
		this.derece = derece;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
}
