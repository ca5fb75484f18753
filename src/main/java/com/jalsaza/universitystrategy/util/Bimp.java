package com.jalsaza.universitystrategy.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The post and reply ids chosen on the community page.
 */
public class Bimp {
	/**
	 * Shared by every screen for the life of the process; ids stay in it until some caller clears
	 * the list.
	 */
	public static List<String> tempSelectPost = new ArrayList<String>();
}
