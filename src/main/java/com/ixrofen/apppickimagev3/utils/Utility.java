package com.ixrofen.apppickimagev3.utils;

/**
 * File name checks for the picker.
 */
public class Utility {

	/** Whether the name ends in a picture extension the wall shows (jpg, jpeg, png). */
	public static boolean isImage(String fileName) {
		if (fileName == null) {
			return false;
		}
		// Null is never an image. Lower-casing lets "A.JPG" match.
		String name = fileName.toLowerCase();
		return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
	}
}
