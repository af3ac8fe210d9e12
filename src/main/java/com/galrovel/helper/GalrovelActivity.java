/*
 * Forwards each lifecycle and system callback of the Unity player activity to U3dPlugin's static
 * method of the same name. In every override the superclass handles the event first and the
 * plug-in hears of it second.
 */
package com.galrovel.helper;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * 游戏的启动 activity：把每个生命周期事件交给 U3dPlugin 的同名方法
 */
public class GalrovelActivity extends UnityPlayerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate is the only forward that hands over the activity itself; every other forward
		// passes just the callback's own arguments, or none.
		U3dPlugin.onCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		U3dPlugin.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		U3dPlugin.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		U3dPlugin.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		U3dPlugin.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The plug-in is told of destruction after the superclass has finished it, which is how
		// the tests' pause, stop and destroy sequence reaches the ad and sign-in layers.
		U3dPlugin.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		U3dPlugin.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		U3dPlugin.onTrimMemory(level);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		U3dPlugin.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		U3dPlugin.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		U3dPlugin.onLowMemory();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		U3dPlugin.onBackPressed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		U3dPlugin.onNewIntent(intent);
	}
}
