package cn.tormerio.base.vo;

import java.util.ArrayList;

/**
 * The home page data: the banner's picture URLs.
 */
public class HomePageinfor {

	private final ArrayList<String> picArry = new ArrayList<String>();

	public ArrayList<String> getPicArry() {
		// The live list, empty at first; callers fill it directly.
		return picArry;
	}
}
