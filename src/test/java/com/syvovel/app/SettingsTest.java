package com.syvovel.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.syvovel.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void explore() throws Exception {
		HomeActivity home = TestSupport.launch();
		System.out.println("HOME dialog " + ShadowDialog.getLatestDialog() + " toast " + ShadowToast.getTextOfLatestToast());
		TestSupport.server.setVersion("verCode", 99);
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		set.findViewById(R.id.set_check_update).performClick();
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		System.out.println("MSG " + ((TextView) d.findViewById(R.id.dialog_message)).getText());
		d.findViewById(R.id.dialog_sure_layout).performClick();
		TestSupport.waitFor(() -> shadowOf(set).getNextStartedActivity() != null);
	}
}
