/*
 * Static utilities for a game plugin that read device, network and package details, show toasts,
 * build query strings and hash text. Most methods get their Activity from U3dPlugin.GetActivity(),
 * which returns only what U3dPlugin.onCreate stored, so onCreate must run before they are called.
 * SetChannelID reads a bundled config asset and overwrites the shared static gameID and channelID.
 * createLinkString and md5Summary need no Android state and can run anywhere.
 */
package com.galrovel.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Helper {
      private static String TAG = "Galrovel Helper :";  //调试用标记
  
  	
  	
  	/**
  	 * These defaults stay in effect until SetChannelID overwrites them, and they are left
  	 * unchanged if the asset or its infos section is missing.
  	 */
  	public static String gameID = "ga211005";
  	public static String channelID = "zy424";
	public static final String QSTRING_EQUAL = "=";
	public static final String QSTRING_SPLIT = "&";
	
  	/**
	 * 读取渠道号
	 */
	public static void SetChannelID(Context activity){
		Log.e(TAG , "开始读取ZplayConfig");
		InputStream is = null ;
		try {
			is =  activity.getAssets().open("GalrovelConfig.xml") ;
			Log.e(TAG , "读取到的ZplayConfig配置：" + is) ;
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(null == is )
		{
			Log.e(TAG , "is 配置为 null 不再读取") ;
			return ;
		}
		Map<String, Object> map = XMLParser.parseXML(is) ;
		Map<String, Object> results = (Map<String, Object>)map.get("infos") ;
		if(null == results) 
		{
			Log.e(TAG , "infos 配置为 null 不再读取") ;
			return ;
		}
		// When USE_MM_CHANNEL is "0", both GameID and ChannelID come from the asset. Any other
		// value takes only channelID from XMLParser.getMMChannel and leaves gameID as it was.
		String use_mm_channel = (String)results.get("USE_MM_CHANNEL") ;
		if(null == use_mm_channel) 
		{
			Log.e(TAG , "use_mm_channel 配置为null不在读取") ;
			return ;
		}
		if(use_mm_channel.equals("0"))
		{
			gameID    = (String)results.get("GameID") ;
			channelID = (String)results.get("ChannelID") ;
			Log.e(TAG , "读取出来的值：" + gameID + " > " + channelID) ;
		}
		else{
			channelID = XMLParser.getMMChannel(activity) ;
			Log.e(TAG , "读取出来的值：" + channelID) ;
		}
		
	}
	
	/**
	 * 获取电话运营商 移动 CM 联通 CU 电信 CT
	 */
	public static String GetSIMType() {
		String simType = "";

		// SIM 运营商代码：前三位为国家码，后两位为运营商
		TelephonyManager manager = (TelephonyManager) U3dPlugin.GetActivity()
				.getSystemService(Context.TELEPHONY_SERVICE);

		// An empty result also covers any operator code not matched below, so callers must treat
		// "" as unknown.
		if (manager == null)
			return "";
		String mType = manager.getSimOperator();
		if (mType == null)
			return "";
		/*
		 * CM：46000 46002 46007 CU：46001 CT：46003
		 */
		if (mType.equals("46000") || mType.equals("46002")
				|| mType.equals("46007")) {
			simType = "CM";// 中国移动
		} else if (mType.equals("46001")) {
			simType = "CU";// 中国联通
		} else if (mType.equals("46003")) {
			simType = "CT";// 中国电信
		}
		GalrovelLogger.LogError(TAG, "----------------Helper_GetSIMType():" + simType);
		return simType;
	}

	/**
	 * 获取版本
	 */
	public static String GetVersion() {
		// Stays at "1.0.0" when the package lookup fails and GetPackageInfo returns null.
		String version = "1.0.0";
		try {
			PackageInfo packageInfo = GetPackageInfo();
			if (packageInfo != null)
				version = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		GalrovelLogger.LogError(TAG, "----------------Helper_GetVersion():" + version);
		return version;
	}

	/**
	 * 网络状态
	 */
	public static boolean isNetwork() {
        ConnectivityManager connectMgr = (ConnectivityManager) U3dPlugin.GetActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr == null) {
        	GalrovelLogger.LogError(TAG, "----------------Helper_isNetwork():false");
            return false;
        }
        // Returns true at the first network in the CONNECTED state. An empty or null array falls
        // through to false.
        NetworkInfo[] is = connectMgr.getAllNetworkInfo();
        if (is != null && is.length > 0) {
            for (int i = 0; i < is.length; i++) {
                if (is[i].getState() == NetworkInfo.State.CONNECTED) {
                	GalrovelLogger.LogError(TAG, "----------------Helper_isNetwork():true");
                    return true;
                }
            }
        }
        GalrovelLogger.LogError(TAG, "----------------Helper_isNetwork():false");
        return false;
	}

	/**
	 * 获取包信息
	 */
	public static PackageInfo GetPackageInfo(){
		try {
			// Any exception is logged and turned into a null return, so callers must check for
			// null rather than catch.
			return U3dPlugin.GetActivity().getPackageManager()
					.getPackageInfo(U3dPlugin.GetActivity().getPackageName(), 0);
		} catch (Exception e) {
			GalrovelLogger.LogError(TAG,"-----------------获取包名失败："+e.getMessage());
		}
		return null ;
	}
	/**
	 * 获取appName
	 */
	public static String GetAppName() {
		String mAppName = "";
		try {
			PackageInfo packageInfo = GetPackageInfo();
			if (packageInfo != null) {
	            // The label is resolved through the activity's resources. Any failure leaves the
	            // result as the empty string.
	            int labelRes = packageInfo.applicationInfo.labelRes;
	            mAppName = U3dPlugin.GetActivity().getResources().getString(labelRes);
			}
		} catch (Exception e) {
			GalrovelLogger.LogError(TAG,"---------------获取appName 失败："+e.getMessage());
		}
		return mAppName;
	}

	/**
	 * 获取设备id
	 */
	public static String GetMyUUID() {
		Activity activity = U3dPlugin.GetActivity();
		return ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	/**
	 * 显示toast
	 * @param strMes
	 */
	public static void ShowToast(final String strMes) {
		// Toasts must be shown on the UI thread, so the call is posted there and may run after
		// this method returns.
		U3dPlugin.GetActivity().runOnUiThread(new Runnable() {

			public void run() {
				Toast.makeText(U3dPlugin.GetActivity(), strMes, Toast.LENGTH_SHORT).show() ;
			}
		});
	}
	
	/**
	 * 获取唯一code
	 */
	public static String GetDataTime() {
		// The dashes and colons are stripped after formatting, which leaves a 14-digit
		// yyyyMMddHHmmss string. It is unique only to the second.
		String sTime = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss").format(new Date()).replace("-", "").replace(":", "") ;
		Log.e(TAG , "获取的时间 与 code " + sTime) ;
		return sTime ;
	}

	//字串拼接
	public static String createLinkString(Map<String, String> params,
			boolean needsort, boolean encode) {

		// With needsort false, the pairs follow the map's own key order. An empty map yields "".
		List<String> keys = new ArrayList<String>(params.keySet());
		if (needsort) {
			Collections.sort(keys);
		}
		StringBuilder queryString = new StringBuilder();

		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			String value = params.get(key);
			if (encode) {
				try {
					// URLEncoder form-encodes the value, so "a b" becomes "a+b". Keys are never
					// encoded.
					value = URLEncoder.encode(value, "utf-8");
				} catch (UnsupportedEncodingException e) {
				}
			}
			// The separator is left off the last pair. For example, {b=2, a=1} sorted gives
			// "a=1&b=2".
			if (i == keys.size() - 1) {
				queryString.append(key).append(QSTRING_EQUAL).append(value);
			} else {
				queryString.append(key).append(QSTRING_EQUAL).append(value)
						.append(QSTRING_SPLIT);
			}
		}
		return queryString.toString();
	}
	
	/**
	 * MD5 摘要
	 * @param value
	 */
	public static String md5Summary(String value) {
		if (value == null)
			return null;
		byte[] digest = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(value.getBytes("utf-8"));
			digest = messageDigest.digest();

		} catch (NoSuchAlgorithmException e) {
			return value;
		} catch (UnsupportedEncodingException e) {
			return value;
		}
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < digest.length; ++i) {
			// Each byte is masked to 0–255 and padded to two hex digits, so 0x0A becomes "0a". The
			// result is always 32 lowercase hex characters.
			if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
				hexString.append("0").append(Integer.toHexString(0xFF & digest[i]));
			}else{
				hexString.append(Integer.toHexString(0xFF & digest[i]));
			}
		}
		return hexString.toString() ;
	}
}
