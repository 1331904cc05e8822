/*
 * Finds which of two map apps are installed and launches navigation in them through their URI
 * schemes, and also provides a coordinate conversion for one of them. getInstalledMapApps checks
 * each package in mapPackages, in array order, against the installed package list. The navigate
 * methods build a VIEW intent and start it on the context they are given.
 */
package com.dalriro.health.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.LinkedList;
import java.util.List;

public class OpenExternalMapAppUtils{

	//高德
	private static final String PKG_AMAP = "com.autonavi.minimap";
	//百度
	private static final String PKG_BAIDU = "com.baidu.BaiduMap";
	private static final String[] mapPackages = new String[] {
			PKG_AMAP, PKG_BAIDU
	};
	
	/**
	 * A scale factor applied to the coordinates inside the sine and cosine terms of
	 * convertCoordinate.
	 */
	private static final double pi = 52.35987755982988;
	
	/**
	 * 转换为百度坐标系
	 */
	public static double[] convertCoordinate(double wgs_lon, double wgs_lat){ 
		double x = wgs_lon;
		double y = wgs_lat; 
		// Treats longitude and latitude as a plane vector: the radius and the angle each get a
		// small periodic nudge, then fixed offsets are added. For example, (0, 0) maps to (0.0065,
		// 0.006); the result is returned as {longitude, latitude}.
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * pi); 
		double bd_lon = z * Math.cos(theta) + 0.0065;
		double bd_lat = z * Math.sin(theta) + 0.006;
		return new double[]{bd_lon, bd_lat};
	}
	
	
	public static String findInstalledPackage(Context context, String mapPackage) {
		// Scans the whole installed list and returns the name only on an exact package match,
		// otherwise null.
		List<PackageInfo> pkgList = context.getPackageManager().getInstalledPackages(0);
		for (PackageInfo pinfo : pkgList) {
			if(mapPackage.equals(pinfo.packageName)) {
				return mapPackage;
			}
		}
		return null;
	}

	public static List<String> getInstalledMapApps(Context context) {
		List<String> installedApps = new LinkedList<String>();
		for (String mapPackage : mapPackages) {
			String installedPackage = findInstalledPackage(context, mapPackage);
			if(installedPackage != null) {
				installedApps.add(installedPackage);
			}
		}
		return installedApps;
	}
	
	public static String[] getMapPackages() {
		return mapPackages;
	}

	
	public static void navigateWithBaidu(Context context,String wgs_lon, String wgs_lat){
		// Latitude comes before longitude in the location parameter, the reverse of the argument
		// order; no package is set, so the system resolves the scheme.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/navi?location="+ wgs_lat + "," + wgs_lon));
		context.startActivity(intent);
	}

	/**
	 * The destination name is encoded; the other values are concatenated as given.
	 */
	public static void navigateWithAmap(Context mContext, String appyname, String des,String wgs_lat,String wgs_lon) {
		Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("androidamap://navi?sourceApplication="+appyname+"&poiname="+Uri.encode(des)+"&lat="+wgs_lat+"&lon="+wgs_lon+"&dev=1&style=2"));
		intent.setPackage("com.autonavi.minimap");
		mContext.startActivity(intent);
	}

	/**
	 * Same as navigateWithAmap, except that the caller supplies the dev value instead of it being
	 * fixed at 1.
	 */
	public static void navigateWithAmapDev(Context mContext, String appyname, String des,String wgs_lat,String wgs_lon,int dev) {
		Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("androidamap://navi?sourceApplication="+appyname+"&poiname="+Uri.encode(des)+"&lat="+wgs_lat+"&lon="+wgs_lon+"&dev="+dev+"&style=2"));
		intent.setPackage("com.autonavi.minimap");
		mContext.startActivity(intent);
	}
	
	
}
