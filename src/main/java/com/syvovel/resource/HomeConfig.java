/*
 * Maps a category tag ("-small", "-like", "-hhhh" or "-ll") to layout and view ids, image paths,
 * page titles and column counts, and builds the version, list and banner URLs. The lookups build a
 * new HashMap on every call. The URL methods use contentBase when the system property is set;
 * otherwise they decode a fixed hex constant through HexCodec.
 */
package com.syvovel.resource;

import com.syvovel.app.R;
import com.syvovel.util3.HexCodec;

import java.util.HashMap;
import java.util.Map;

public class HomeConfig {

	
	public static int getLayoutRes(String smallTag){
		int layouRes=0;
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("-small", R.layout.home_rosi);
		map.put("-like", R.layout.home_xiuren);
		map.put("-hhhh", R.layout.home_specail);
		// There is no "-ll" entry; an unknown tag yields null, and unboxing it into an int throws
		// NullPointerException.
		layouRes=map.get(smallTag);
		return layouRes;
	}
	
	public static String getVersionUrl() {
		if (contentBase() != null) {
			return contentBase() + "versionbeauty.json";
		}
		// Drops the last HexCodec.SUFFIX.length() characters of the constant before decoding, then
		// appends the file name; the same base serves getBeautyListUrl and getBannerUrl.
		return HexCodec.getInstance().decodeHex("687474703A2F2F696D672E7869616F6E656969742E636F6D2F7570646174652F4E50635CC0A3BE1E4593D45CEB936A7A".substring(0, "687474703A2F2F696D672E7869616F6E656969742E636F6D2F7570646174652F4E50635CC0A3BE1E4593D45CEB936A7A".length() - HexCodec.SUFFIX.length())) + "versionbeauty.json";
	}
	
	public static String getImageUrl(String num,String small){
		String url = "";
		Map<String, String> map = new HashMap<String, String>();
		// For "-small", num "12" gives "12/010.jpg"; each other tag gives "12/1012.jpg"; an
		// unknown tag returns null.
		map.put("-small", num + "/010.jpg");
		map.put("-like", num + "/" + "10" + num + ".jpg");
		map.put("-hhhh", num + "/" + "10" + num + ".jpg");
		map.put("-ll", num + "/" + "10" + num + ".jpg");
		url=map.get(small);
		return url;
	}
	
	public static int getGridViewId (String small){
		final Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("-small", R.id.home_rosi_gridView);
		map.put("-like", R.id.home_xiuren_gridView);
		map.put("-hhhh", R.id.home_specail_gridView);
		map.put("-ll", R.id.home_specail_gridView);
		// "-hhhh" and "-ll" share one grid id; an unknown tag unboxes null and throws
		// NullPointerException.
		return map.get(small);
	}
	
	
	public static String getBeautyListUrl() {
		if (contentBase() != null) {
			return contentBase() + "beautygirl1s.json";
		}
		return  HexCodec.getInstance().decodeHex("687474703A2F2F696D672E7869616F6E656969742E636F6D2F7570646174652F4E50635CC0A3BE1E4593D45CEB936A7A".substring(0, "687474703A2F2F696D672E7869616F6E656969742E636F6D2F7570646174652F4E50635CC0A3BE1E4593D45CEB936A7A".length() - HexCodec.SUFFIX.length())) + "beautygirl1s.json";
	}
	
	
	public static String getPageTitle(String page,String smaTag){
		String pageTitle="";
		Map<String, String> map = new HashMap<String,String>();
		// "-small" returns the page unchanged; the other three tags wrap it, so page "5" gives
		// "第5期".
		map.put("-small", String.valueOf(page));
		map.put("-like", "第" + page +"期");
		map.put("-hhhh", "第" + page +"期");
		map.put("-ll", "第" + page +"期");
		pageTitle=map.get(smaTag);
		return pageTitle;
	}
	
	/**
	 * 小分类图片的列数
	 * @param smaTag 小分类的映射标识
	 * @return 返回图片列数
	 */
	public static int getColumnCount(String smaTag){
		// A tag outside the four keeps 1, and a null tag throws NullPointerException from equals.
		int column=1;
		
		if(smaTag.equals("-small")){
			column=1;
		}else if(smaTag.equals("-like")){
			column=2;
		}else if(smaTag.equals("-ll")){
			column=3;
		}else if(smaTag.equals("-hhhh")){
			column=3;
		}
		
		return column;
	}

	/**
	 * The one setting for the content server: the system property "syvovel.content.base"
	 * (e.g. http://127.0.0.1:PORT/), when set, is the base of getVersionUrl, getBeautyListUrl and
	 * getBannerUrl. Unset or blank, those URLs stay as given.
	 */
	private static String contentBase() {
		String base = System.getProperty("syvovel.content.base");
		if (base == null || base.trim().isEmpty()) {
			return null;
		}
		base = base.trim();
		return base.endsWith("/") ? base : base + "/";
	}

	public static String getBannerUrl() {
		if (contentBase() != null) {
			return contentBase() + "home_banner.jpg";
		}
		return HexCodec.getInstance().decodeHex("687474703A2F2F696D672E7869616F6E656969742E636F6D2F7570646174652F4E50635CC0A3BE1E4593D45CEB936A7A".substring(0, "687474703A2F2F696D672E7869616F6E656969742E636F6D2F7570646174652F4E50635CC0A3BE1E4593D45CEB936A7A".length() - HexCodec.SUFFIX.length())) + "home_banner.jpg";
	}
	
}
