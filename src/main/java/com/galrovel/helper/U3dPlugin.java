package com.galrovel.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.unity3d.player.UnityPlayer;
import com.galrovel.helper.Ads.InitializationMediationAds;
import com.galrovel.helper.SocialNetworking.GalrovelSocialNetworks;

/**
 * Static bridge between Unity and Android. Unity calls the Android_ methods by name. Results go
 * back through SendMessage to the Unity object "UnityHelper". Every call relies on the single
 * activity stored by onCreate.
 */
public class U3dPlugin {
	// 插件管理
	private static Activity m_pActivity = null; // 当前的 activity
	private static String TAG = "Galrovel U3dPlugin ";  //调试用标记
											

	/**
	 * 权限参数 --是否允许所有的权限
	 */
	public static boolean IsPermissionsAllow; //权限允许
	private static boolean IsAgainPermissions; //再次触发权限
	
	/**
	 * 获取当前activity
	 * 
	 * @return
	 */
	public static Activity GetActivity() {
		// There is no fallback activity. The error is logged and null is returned.
		if (null == m_pActivity) {
			GalrovelLogger.LogError(TAG, "Activity is NULL !!!");
		}
		return m_pActivity;
	}

	/**
	 * 创建plugin
	 */
	public static void onCreate(Activity activity) {
		// This must run before any other method here, since they all read this activity.
		m_pActivity = activity;
		//后台调试日志
		GalrovelLogger.SetDebug(false) ;
		// Reports the debug flag that was just set back to Unity as "true" or "false".
		SendMessage("Unity_SetDebugCallBack" , GalrovelLogger.GetDebug().toString()) ;
		
	}

	/**
	 * 开始
	 */
	public static void onStart() {
			}

	/**
	 * 恢复
	 */
	public static void onResume() {
			// Resume and pause are forwarded only to the ads layer.
			InitializationMediationAds.onResume();
	}

	/**
	 * 暂停
	 */
	public static void onPause() {
			InitializationMediationAds.onPause();
	}

	/**
	 * 停止
	 */
	public static void onStop() {
		
	}

	/**
	 * 销毁
	 */
	public static void onDestroy() {
		// Ads are torn down before social networking. Both receive the stored activity.
		InitializationMediationAds.onDestroy();
		GalrovelSocialNetworks.onDestroy(m_pActivity); 
	}

	/**
	 * 处理返回消息
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
	}

	public static void onTrimMemory(int level) {
	}

	public static void onWindowFocusChanged(boolean hasFocus) {

	}

	public static void onConfigurationChanged(Configuration newConfig) {

	}

	public static void onLowMemory() {

	}

	public static void onBackPressed() {
		InitializationMediationAds.onBackPressed();
	}

	public static void onNewIntent(Intent intent) {

	}

	/**
	 * subMethod must name a method on the Unity object "UnityHelper". The payload is always a
	 * string, so booleans are sent as their toString form.
	 */
	public static void SendMessage(String subMethod, String param) {
		GalrovelLogger.LogError(TAG, "----------------SendMessage():" + subMethod + ";" + param) ;
		UnityPlayer.UnitySendMessage("UnityHelper", subMethod, param);
	}

	// / </summary>
	// / 初始化 Flurry
	// / </summary>
	// / <returns></returns>
	// / <param name="pKey">P key.</param>;
	public static void Android_AnalyticeInitializeFlurry(String pKey) {
		// Only logs the key; no analytics setup happens in this method.
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticeInitializeFlurry >" +pKey );
		
	}

	// / </summary>
	// / 初始化 Appflyer
	// / </summary>
	// / <param name="pKey"></param>
	// / <param name="packageName"></param>
	public static void Android_AnalyticeInitializeAppflyer(String pKey,
			String packageName) {
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticeInitializeAppflyer >" +pKey+">"+packageName );

	}

	// / </summary>
	// / 初始化 Android_AnalyticeInitializeTalkData
	// / </summary>
	// / <param name="pKey"></param>
	// / <param name="channelID"></param>
	public static void Android_AnalyticeInitializTalkingData(String pKey,
			String channelID) {
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticeInitializTalkingData >" +pKey+">"+channelID );

	}

	// / </summary>
	// / Flurry 个性化统计
	// / </summary>
	// / <param name="tag">标签.</param>
	public static void Android_AnalyticeFlurryEvent(String tag) {
		// Only logs the event; nothing is sent anywhere.
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticeFlurryEvent >" +tag );
	}

	// / </summary>
	// / Flurry 个性化统计
	// / </summary>
	// / <param name="tag">标签.</param>
	// / <param name="EndSession">是否结束</param>
	public static void Android_AnalyticeFlurryEvent(String tag, Boolean EndSession) {
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticeFlurryEvent >" +tag+">"+EndSession );
	}

	// / </summary>
	// / Flurry 个性化统计
	// / </summary>
	// / <param name="tag">标签.</param>
	// / <param name="className">类名</param>
	public static void Android_AnalyticeFlurryEvent(String tag, String className) {
		
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticeFlurryEvent >" +tag+">"+className );
	}

	// / </summary>
	// / Flurry 个性化统计
	// / </summary>
	// / <param name="tag">标签.</param>
	// / <param name="className">类名</param>
	// / <param name="EndSession">是否结束</param>
	public static void Android_AnalyticeFlurryEvent(String tag, String className, Boolean EndSession) {
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticeFlurryEvent >" +tag+">"+className+">"+EndSession );
	}

	// / </summary>
	// / Flurry 结束个性化统计
	// / </summary>
	// / <param name="tag">当前个性化统计的标签.</param>
	public static void Android_AnalyticFlurryEndEventTimed(String tag) {
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticFlurryEndEventTimed >" +tag );
	}

	// / </summary>
	// / Flurry 结束个性化统计
	// / </summary>
	// / <param name="tag">当前个性化统计的标签.</param>
	// / <param name="className">类名</param>
	public static void Android_AnalyticFlurryEndEventTimed(String tag, String className) {
		GalrovelLogger.LogError(TAG,"Android_AnalyticFlurryEndEventTimed >" +tag+">"+className );
	}

	// / </summary>
	// / AppFlyer 个性化统计
	// / </summary>
	// / <param name="itemName">道具名称.</param>
	// / <param name="totalCost">道具价钱.</param>
	public static void Android_AnalyticAppFlyerEvent(String itemName, String totalCost) {
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticAppFlyerEvent >" +itemName+">"+totalCost );
	}

	// / </summary>
	// / TalkingData 个性化统计
	// / </summary>
	// / <param name="eventName">事件名称.</param>
	public static void Android_AnalyticTalkingDataEvent(String eventName) {
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticTalkingDataEvent >" +eventName );
	}

	// / </summary>
	// / TalkingData 个性化统计
	// / </summary>
	// / <param name="eventName">事件名称.</param>
	// / <param name="eventID">事件标签.</param>
	public static void Android_AnalyticTalkingDataEvent(String eventName, String eventID) {
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticTalkingDataEvent >" +eventName+">"+eventID );
	}

	// / </summary>
	// / TalkingData 个性化统计
	// / </summary>
	// / <param name="eventName">事件名称.</param>
	// / <param name="eventID">事件标签.</param>
	// / <param name="guid">Guid.</param>
	public static void Android_AnalyticTalkingDataEvent(String eventName, String eventID, String guid) {
		GalrovelLogger.LogDebug(TAG,"Android_AnalyticTalkingDataEvent >" +eventName+">"+eventID+">"+ guid );
	}

	// / </summary>
	// / 初始化广告
	// / </summary>
	public static void Android_InitializeAds() {
		GalrovelLogger.LogDebug(TAG,"Android_InitializeAds :"+ IsPermissionsAllow);
			// Ads are initialised whatever IsPermissionsAllow holds. The flag is only logged here.
			InitializationMediationAds.onCreate(m_pActivity);
	}

	// / </summary>
	// / 展示 banner 广告
	// / </summary>
	public static void Android_ShowBannerAds() {
		GalrovelLogger.LogError(TAG,"Android_ShowBannerAds");
		InitializationMediationAds.ShowBannerAds(m_pActivity);
	}

	// / </summary>
	// / 关闭banner广告
	// / </summary>
	public static void Android_CloseBannerAds() {
		GalrovelLogger.LogDebug(TAG,"Android_CloseBannerAds");
		InitializationMediationAds.HideBanner(m_pActivity);
	}
	
	// / </summary>
	// / 插页广告是否加载完毕
	// / </summary>
	public static boolean Android_InterstitialAdAvilable() {
		GalrovelLogger.LogDebug(TAG,"Android_InterstitialAdAvilable");
		return InitializationMediationAds.InterstitialAdAvilable(m_pActivity);
	}

	// / </summary>
	// / 展示插页广告
	// / </summary>
	public static void Android_ShowInterstitialAds() {
		GalrovelLogger.LogDebug(TAG,"Android_ShowInterstitialAds");
		InitializationMediationAds.ShowInterstitialAds(m_pActivity);
	}

	
	
	// / </summary>
	// / 激励视频广告是否加载完毕
	// / </summary>
	public static boolean Android_RewardVideoIsAvailable() {
		GalrovelLogger.LogDebug(TAG,"Android_RewardVideoIsAvailable");
		return InitializationMediationAds.RewardVideoIsAvailable(m_pActivity);
	}

	// / </summary>
	// / 展示激励视频广告
	// / </summary>
	public static void Android_ShowRewardVideoAds() {
		GalrovelLogger.LogDebug(TAG,"Android_ShowRewardVideoAds");
		InitializationMediationAds.ShowRewardVideoAds(m_pActivity);
	}

	// / </summary>
	// / 展示原生盘广告
	// / </summary>
	public static void Android_ShowNativeAds() {
		// Only logs; no native ad is shown.
		GalrovelLogger.LogError(TAG,"Android_ShowNativeAds");
		

	}

	// / </summary>
	// / 关闭原生盘广告
	// / </summary>
	public static void Android_CloseNativeAds() {
		GalrovelLogger.LogDebug(TAG,"Android_CloseNativeAds");
		
	}

	// / </summary>
	// / 展示推广窗口
	// / </summary>
	public static void Android_ShowPromoWindowAds() {
		GalrovelLogger.LogError(TAG,"Android_ShowPromoWindowAds");
		
	}

	// / </summary>
	// / 关闭推广窗口
	// / </summary>
	public static void Android_ClosePromoWindowAds() {
		GalrovelLogger.LogDebug(TAG,"Android_ClosePromoWindowAds");
		
	}
	
	
	// / </summary>
	// / 展示测试套件
	// / </summary>
	public static void Android_ShowTestSuitAds() {
		GalrovelLogger.LogDebug(TAG,"Android_ShowTestSuitAds");
		InitializationMediationAds.ShowTestSuitAds(m_pActivity);
	}

	// / </summary>
	// / Banner 广告点击关闭回调
	// / </summary>
	// / <param name="complete"></param>
	public static void Android_BannerClickFinshedAdsCallBack(Boolean complete) {
		GalrovelLogger.LogDebug(TAG,"Android_BannerClickFinshedAdsCallBack >" + complete );
		// complete must be non-null, since toString is called on it. The same holds for the other
		// Boolean callbacks below.
		SendMessage("Unity_BannerClickFinshedAdsCallBack" , complete.toString()) ;
	}

	// / </summary>
	// / Interstitial 广告点击关闭回调
	// / </summary>
	// / <param name="complete"></param>
	public static void Android_InterstitialFinishedAdsCallBack(Boolean complete) {
		GalrovelLogger.LogDebug(TAG,"Android_InterstitialFinishedAdsCallBack >" + complete );
		SendMessage("Unity_InterstitialFinishedAdsCallBack" , complete.toString()) ;
	}


	// / </summary>
	// / RewardVideo 广告点击关闭回调
	// / </summary>
	// / <param name="complete"></param>
	public static void Android_RewardVideoFinishedAdsCallBack(Boolean complete) {
		GalrovelLogger.LogError(TAG,"Android_RewardVideoFinishedAdsCallBack >" + complete );
		SendMessage("Unity_RewardVideoFinishedAdsCallBack" , complete.toString()) ;
	}

	// / </summary>
	// / RewardVideo 广告点击未关闭
	// / </summary>
	// / <param name="complete"></param>
	public static void Android_RewardVideoCloseFinishedAdsCallBack(Boolean complete) {
		GalrovelLogger.LogDebug(TAG,"Android_RewardVideoCloseFinishedAdsCallBack >" + complete );
		SendMessage("Unity_RewardVideoCloseFinishedAdsCallBack" , complete.toString()) ;
	}
	
	
	/**
	 * purchase
	 */
	// / </summary>
	// / 初始化 Purchser
	// / </summary>
	public static void Android_PurchasrInitalizd() {
		GalrovelLogger.LogDebug(TAG,"Android_PurchasrInitalizd");
		
	}

	// / </summary>
	// / 购买道具
	// / </summary>
	// / <param name="productID"></param>
	public static boolean Android_PurchaserBuyId(String productID) {
		GalrovelLogger.LogDebug(TAG,"Android_PurchaserBuyId >" + productID);

		// Always returns false. Nothing is bought here; only the request is logged.
		return false;
	}

	// / </summary>
	// / 恢复Purcase
	// / </summary>
	// / <param name="productID"></param>
	public static boolean Android_PurchaserRestore(String productID) {
		GalrovelLogger.LogDebug(TAG,"Android_PurchaserRestore >" + productID );
		// Always returns false; only the request is logged.
		return false;
	}
	
	public static void Android_CheckPayDetail(){
		GalrovelLogger.LogDebug(TAG,"Android_CheckPayDetail");
	}

	// / </summary>
	// / 获取道具价格
	// / </summary>
	// / <param name="productID"></param>
	public static String[] Android_PurchaserPrice(String productID) {
		GalrovelLogger.LogDebug(TAG,"Android_PurchaserPrice >" + productID );
		// Always returns null, so callers must handle a missing price array.
		return null;
	}

	// / </summary>
	// / 跳转到恢复Purcase 页面
	// / </summary>
	// / <param name="url"></param>
	public static void Android_PurchaserConvertCode(String url) {
		GalrovelLogger.LogDebug(TAG,"Android_PurchaserConvertCode >" + url );
		
	}

	// / </summary>
	// / 初始化 Purchser 完成
	// / </summary>
	// / <param name="flag">标签.</param>
	public static void Android_PurchaseInitializedCallBack(Boolean flag) {
		GalrovelLogger.LogDebug(TAG,"Android_PurchaseInitializedCallBack >" + flag);
		SendMessage("Unity_PurchaseInitializedCallBack", flag.toString());
		
	}

	// / </summary>
	// / 购买 成功 回调
	// / </summary>
	// / <param name="productID">商品ID.</param>
	public static void Android_PurchaseSucceededCallBack(String productID) {
		GalrovelLogger.LogDebug(TAG,"Android_PurchaseSucceededCallBack >" + productID );
		SendMessage("Unity_PurchaseSucceededCallBack", productID);
	}

	// / </summary>
	// / 购买 失败 回调
	// / </summary>
	// / <param name="productID">商品ID.</param>
	public static void Android_PurchaseFailedCallBack(String productID) {
		GalrovelLogger.LogDebug(TAG,"Android_PurchaseFailedCallBack >" + productID);
		SendMessage("Unity_PurchaseFailedCallBack", productID);
	}

	// / </summary>
	// / 优惠券 回调
	// / </summary>
	// / <param name="code">优惠券编号 标签.</param>
	public static void Android_PurchaseConvertCallBack(String code) {
		GalrovelLogger.LogDebug(TAG,"Android_PurchaseConvertCallBack >" + code );
		SendMessage("Unity_PurchaseConvertCallBack", code);
	}

	
	
	

	// / </summary>
	// / SocialNetWorking 初始化
	// / </summary>
	public static void Android_SocialNetworkingInitalizd() {
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingInitalizd");
		GalrovelSocialNetworks.onCreate(m_pActivity);
	}

	// / </summary>
	// / SocialNetWorking 是否已经授权
	// / </summary>
	// / <returns><c>true</c>, 已经授权, <c>false</c> 反之</returns>
	public static boolean Android_SocialNetworkingAuthenticated() {
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingAuthenticated");
		// The sign-in state comes straight from GalrovelSocialNetworks.
		return GalrovelSocialNetworks.GetIsSignIn() ;
	}

	// / </summary>
	// / SocialNetWorking 登录
	// / </summary>
	// / <param name="param">Parameter.</param>
	public static void Android_SocialNetworkingSignIn(String param) {
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingSignIn");
		// When offline, failure is reported to Unity immediately, so the caller still receives a
		// sign-in callback.
		if(Helper.isNetwork())
			GalrovelSocialNetworks.Login(param , m_pActivity) ;
		else 
		{
			Helper.ShowToast("当前无网络不能登录") ;
			Android_SocialNetworkingSignInCallBack(false) ;
		}
	}

	// / </summary>
	// / SocialNetWorking 登出
	// / </summary>
	// / <param name="param">Parameter.</param>
	public static void Android_SocialNetworkingSignOut(String param) {
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingSignOut");
		GalrovelSocialNetworks.SignOut(param);
		
	}

	// / </summary>
	// / Social 是否登录
	// / </summary>
	// / <param name="param">Parameter.</param>
	public static void Android_Authenticated(String param) {
		GalrovelLogger.LogDebug(TAG,"Android_Authenticated > " + param) ;
		GalrovelSocialNetworks.CheckAuthentication(param , m_pActivity) ;
	}

	// / </summary>
	// / Social 退出游戏
	// / </summary>
	public static boolean Android_ExitGame() {
		GalrovelLogger.LogDebug(TAG,"Android_ExitGame");
		// Returns whatever GalrovelSocialNetworks.ExitGame returns for the stored activity.
		return GalrovelSocialNetworks.ExitGame(m_pActivity) ;
	}

	// / </summary>
	// / Social 打开 Achievments UI
	// / </summary>
	public static boolean Android_ShowSocialNetworkingAchievements() {
		GalrovelLogger.LogDebug(TAG,"Android_ShowSocialNetworkingAchievements");
		// Always returns false; no UI is opened.
		return false; 
	}

	// / </summary>
	// / Social 解锁成就
	// / </summary>
	// / <param name="achievementID">成就ID.</param>
	public static boolean Android_SocialNetworkingUnlockAchievements(String achievementID) {
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingUnlockAchievements");
		// Always returns false; nothing is unlocked.
		return false;
	}

	// / </summary>
	// / 增量解锁
	// / </summary>
	// / <param name="achievementID">成就ID.</param>
	// / <param name="num">增量数量</param>
	public static boolean Android_SocialNetworkingUnlockAchievements(String achievementID, int num) {
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingUnlockAchievements >" + achievementID + ">" + num);
		return false;
	}

	// / </summary>
	// / Social 打开 Leaderboard UI
	// / </summary>
	public static boolean Android_ShowSocialNetworkingLeaderboard() {
		GalrovelLogger.LogDebug(TAG,"Android_ShowSocialNetworkingLeaderboard");
		// Always returns false; only the call is logged.
		return false;
	}

	// / </summary>
	// / Social 打开指定 Leaderboard UI
	// / </summary>
	// / <param name="leaderboardName">3D leaderboard表ID</param>
	public static boolean Android_ShowSocialNetworkingLeaderboard(String leaderboardName) {
		GalrovelLogger.LogDebug(TAG,"Android_ShowSocialNetworkingLeaderboard >" + leaderboardName );
		return false;
	}

	// / </summary>
	// / Social 向 leaderboard 提交分数
	// / </summary>
	// / <param name="leaderboardName">3D leaderboard表ID</param>
	// / <param name="scores">分数</param>
	public static boolean Android_SocialNetworkingReportLeaderboard(String leaderboardName, long scores) {
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingReportLeaderboard >" + leaderboardName + ">" + scores);
		// Always returns false; the score is only logged.
		return false;
	}

	// / </summary>
	// / 向leaderboardID 提交 scores 并且解锁成就
	// / </summary>
	// / <param name="leaderboardID"></param>
	// / <param name="scores"></param>
	// / <param name="achievementIDs"></param>
	public static boolean Android_SocialNetworkingReportLeaderboard(String leaderboardID, long scores, String achievementIDs) {
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingReportLeaderboard >" + leaderboardID + ">" + scores + ">" + achievementIDs);
		return false;
	}

	// / </summary>
	// / 登录结果回调
	// / </summary>
	// / <param name="result">Result.</param>
	public static void Android_SocialNetworkingSignInCallBack(Boolean result) {
		GalrovelLogger.LogDebug(TAG,"Android_SocialNetworkingSignInCallBack > " + result); 
		SendMessage("Unity_SocialNetworkingSignInCallBack", result.toString());

	}

	// / </summary>
	// / 授权结果回调
	// / </summary>
	// / <param name="result">Result.</param>
	public static void Android_AuthenticatedCallBack(String result) {
		GalrovelLogger.LogDebug(TAG,"Android_AuthenticatedCallBack > " + result); 
		SendMessage("Unity_AuthenticatedCallBack", result);
	}
	
	
	//////////////////////////权限////////////////////////////////
	public static void Android_PermissionsAllow(String param){
		GalrovelLogger.LogDebug(TAG,"权限是否允许："+param);
		// parseBoolean gives true only for "true" in any letter case. null, "1" or any other text
		// counts as not allowed.
		IsPermissionsAllow = Boolean.parseBoolean(param) ;
			// After a permission request reported complete, the next allow starts both ads and
			// social networking, then clears the flag so social init happens once. Later allows
			// start ads only, and do so again on every call.
			if(IsPermissionsAllow && IsAgainPermissions)
			{
				IsAgainPermissions = false;
				Android_InitializeAds() ;
				Android_SocialNetworkingInitalizd() ;
			}
			else if(IsPermissionsAllow )
			{
				Android_InitializeAds() ;
			}
	}
	
	public static void Android_PermissionsRequestCallback(Boolean complete) {
		// This stays set until the next Android_PermissionsAllow call with a true value consumes
		// it.
		IsAgainPermissions = complete;
		GalrovelLogger.LogDebug(TAG, "Android_PermissionsRequestCallback > " + complete);
		SendMessage("Unity_PermissionsRequestCallback", complete.toString());
	}

}
