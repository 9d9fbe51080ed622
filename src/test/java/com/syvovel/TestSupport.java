package com.syvovel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.syvovel.db.AppDataManager;
import com.syvovel.db.DatabaseHelper;
import com.syvovel.tool.SettingsManager;
import com.syvovel.util3.*;

import contentserver.ContentServer;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's part for tests: a fresh content stand-in with the setting pointing at it, the
 * device id the unlock check needs, and the app's singletons cleared (they keep their first
 * context, while each test gets a new Application).
 */
public final class TestSupport {
	public static final String DEVICE_ID = "866123456789012345";
	static ContentServer server;

	public static ContentServer fresh() throws IOException {
		if (server != null) server.stop();
		server = ContentServer.start(0);
		System.setProperty("syvovel.content.base", server.baseUrl());
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(DEVICE_ID);
		AppDataManager.instance = null;
		AppDataManager.dataSource = null;
		DatabaseHelper.instance = null;
		SettingsManager.instance = null;
		UiHelper.instance = null;
		PhraseLoader.instance = null;
		UnlockManager.instance = null;
		NetworkChecker.instance = null;
		SignatureHelper.instance = null;
		PointsHelper.instance = null;
		PayManager.instance = null;
		InitStateManager.instance = null;
		BitmapCache.instance = null;
		HexCodec.instance = null;
		AnimationFactory.instance = null;
		return server;
	}
}
