/*
 * Pairs an int id and userID with interFaceAddress and content strings.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

public class DateCache extends BaseDataProvider{
	public int id;
	public String interFaceAddress;
	public String content;
	public int userID;
	
	/**
	 * Sets both ints to 0 and both strings to empty, so a new instance holds no null strings.
	 */
	public DateCache() {
		super();
		this.id = 0;
		this.userID = 0;
		this.interFaceAddress = "";
		this.content = "";
	}
	
	
}
