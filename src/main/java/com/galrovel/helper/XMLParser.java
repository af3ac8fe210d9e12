/*
 * Turns an XML stream into nested maps keyed by tag, and reads the MM channel number from an asset
 * file through that parser. A node with child elements becomes a map of its children, and a leaf
 * node becomes its trimmed text.
 */
package com.galrovel.helper;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class XMLParser {
	private static String TAG = "Galrovel XMLParser :";  //调试用标记
	// 应用内置的 MM 渠道文件
	public static final String MM_CHANNEL_FILE = "mmiap.xml";

	/**
	 * 解析XML：有子节点的节点为其子节点的Map（以标签为键），没有子节点的节点为其文本
	 */
	public static Map<String, Object> parseXML(InputStream is) {
		// A stack of child maps; the bottom map is the root, and it ends up holding the document
		// element under its tag.
		Deque<Map<String, Object>> parents = new ArrayDeque<Map<String, Object>>();
		parents.push(new HashMap<String, Object>());
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			String text = "";
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					parents.push(new HashMap<String, Object>());
					// Reset so that an empty element gets "" rather than the text of an earlier
					// sibling.
					text = "";
				} else if (event == XmlPullParser.TEXT) {
					text = parser.getText();
				} else if (event == XmlPullParser.END_TAG) {
					Map<String, Object> children = parents.pop();
					// For example, <data><channel>0012345</channel></data> gives
					// {data={channel=0012345}}. A repeated sibling tag overwrites the earlier
					// entry.
					parents.peek().put(parser.getName(), children.isEmpty() ? text.trim() : children);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "解析XML失败：" + e.getMessage());
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		// peekLast is always the root map, even when parsing failed part-way with extra maps still
		// pushed, so a broken file yields whatever was built up to that point.
		return parents.peekLast();
	}

	/**
	 * 读取 MM 渠道号，没有渠道文件时为 null
	 */
	public static String getMMChannel(Context context) {
		try {
			Map<String, Object> map = parseXML(context.getAssets().open(MM_CHANNEL_FILE));
			Map<String, Object> data = (Map<String, Object>) map.get("data");
			// Null when the file has no top-level data element.
			return null == data ? null : (String) data.get("channel");
		} catch (IOException e) {
			Log.e(TAG, "读取MM渠道文件失败：" + e.getMessage());
			return null;
		}
	}
}
