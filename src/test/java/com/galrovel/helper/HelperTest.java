/*
 * Tests Helper's reading of channel IDs from packaged XML assets, its device readers, and its
 * signing helpers. Assets are swapped in by building a temporary APK-style zip for each case.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class HelperTest extends UnityTestCase {

	/** A context whose assets hold only this GalrovelConfig.xml and, if given, this MM channel file. */
	private Context withAssets(String config, String mmChannel) throws Exception {
		// Writes the given texts under assets/ in a temporary zip. The returned wrapper replaces
		// only getAssets and takes everything else from the activity.
		File apk = File.createTempFile("assets", ".apk");
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/GalrovelConfig.xml"));
			zip.write(config.getBytes(StandardCharsets.UTF_8));
			if (mmChannel != null) {
				zip.putNextEntry(new ZipEntry("assets/" + XMLParser.MM_CHANNEL_FILE));
				zip.write(mmChannel.getBytes(StandardCharsets.UTF_8));
			}
		}
		final AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());
		return new ContextWrapper(activity) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
	}

	@Test
	public void channelIdsComeFromTheShippedConfig() {
		// Preset to other values so the test proves SetChannelID overwrites both IDs from the
		// shipped config.
		Helper.gameID = "other";
		Helper.channelID = "other";
		Helper.SetChannelID(activity);
		assertEquals("ga211005", Helper.gameID);
		assertEquals("zy424", Helper.channelID);
	}

	@Test
	public void channelConfigBranches() throws Exception {
		Helper.gameID = "game";
		Helper.channelID = "channel";
		// Neither a config with another root element nor an infos element with only GameID changes
		// either ID.
		Helper.SetChannelID(withAssets("<config><other>1</other></config>", null));
		Helper.SetChannelID(withAssets("<infos><GameID>g2</GameID></infos>", null));
		assertEquals("game", Helper.gameID);
		assertEquals("channel", Helper.channelID);

		// With USE_MM_CHANNEL present, the channel ID comes from the MM channel file and keeps its
		// leading zeros, while gameID is left unchanged.
		Helper.SetChannelID(withAssets("<infos><USE_MM_CHANNEL>1</USE_MM_CHANNEL><GameID>g2</GameID></infos>",
				"<data><channel>0012345</channel></data>"));
		assertEquals("game", Helper.gameID);
		assertEquals("0012345", Helper.channelID);

		// Without the MM channel file there is no channel, and the result is null.
		assertNull(XMLParser.getMMChannel(withAssets("<infos/>", null)));
	}

	@Test
	public void deviceHelpersReadTheDevice() {
		// Operator 46002 reads as CM; simTypesAndOffline covers 46001, 46003 and an unlisted code.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator("46002");
		assertEquals("CM", Helper.GetSIMType());
		assertEquals("1.0", Helper.GetVersion());
		assertEquals("com.galrovel.helper", Helper.GetPackageInfo().packageName);
		assertEquals("Galrovel", Helper.GetAppName());
		assertTrue(Helper.isNetwork());
		// The permission is granted before the device ID is read.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		assertEquals("860000000000001", Helper.GetMyUUID());
		Helper.ShowToast("你好");
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		// The timestamp is exactly 14 digits.
		assertTrue(Helper.GetDataTime().matches("\\d{14}"));
	}

	@Test
	public void simTypesAndOffline() {
		String[][] cases = { { "46001", "CU" }, { "46003", "CT" }, { "46011", "" } };
		for (String[] simCase : cases) {
			shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(simCase[0]);
			assertEquals(simCase[0], simCase[1], Helper.GetSIMType());
		}
		goOffline();
		assertFalse(Helper.isNetwork());
	}

	@Test
	public void signingHelpers() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("b", "x&y");
		params.put("a", "1");
		// With both flags true, the pairs are sorted by key and the values encoded ("x&y" becomes
		// "x%26y"). With both false, insertion order and raw values are kept.
		assertEquals("a=1&b=x%26y", Helper.createLinkString(params, true, true));
		assertEquals("b=x&y&a=1", Helper.createLinkString(params, false, false));
		// Lowercase hex MD5; null input gives null.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Helper.md5Summary("abc"));
		assertNull(Helper.md5Summary(null));
	}
}
