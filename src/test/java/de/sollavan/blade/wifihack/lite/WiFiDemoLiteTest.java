/*
 * Drives the WiFiDemoLite screen and its AlarmReceiver under Robolectric to check the on/off
 * button, the stored enabled flag and the alarm chain that keeps Wi-Fi up. A button click stores
 * the flag and arms the first alarm. Each fired alarm is expected to start ServiceName, force
 * Wi-Fi on, flash the LED and re-arm with the same end-time message. Switching off or sending a
 * bad message must stop the chain.
 */
package de.sollavan.blade.wifihack.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WiFiDemoLiteTest {

	/**
	 * JUnit builds a fresh instance for each test, so these handles are fetched again for every
	 * test's application.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	private WiFiDemoLite launch() {
		return Robolectric.buildActivity(WiFiDemoLite.class).setup().get();
	}

	/**
	 * Takes the base type so the same lookup serves both WiFiDemoLite and plain WiFiDemo.
	 */
	private Button button(WiFiDemo activity) {
		return activity.findViewById(R.id.buttonScan);
	}

	/**
	 * The trigger time is bounded by wall-clock readings taken before and after the action that
	 * armed it: with before=1000, after=1005 and millis=2000, the trigger must lie in 3000..3005.
	 */
	private static void assertAhead(long before, long millis, long after, ScheduledAlarm alarm) {
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertTrue(alarm.getTriggerAtMs() >= before + millis && alarm.getTriggerAtMs() <= after + millis);
	}

	/**
	 * Firing only posts the pending broadcast; idling the main looper delivers it, so the receiver
	 * has run before the caller asserts.
	 */
	private void fire(ScheduledAlarm alarm) {
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsMainWithBannerAndLabelsTheStoredFlag() {
		WiFiDemoLite activity = launch();
		LinearLayout layout = activity.findViewById(R.id.linearLayout1);
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
		// The key must exist even though its value is false, so launching writes the default flag
		// rather than only reading it.
		assertTrue(app.getSharedPreferences(WiFiDemo.PREFS_NAME, Context.MODE_PRIVATE).contains("enabled"));
		assertFalse(MyDataStorage.isEnabled(app));
		assertEquals("I am Off", button(activity).getText().toString());

		// A fresh launch after storing true must show the stored state, proving the label comes
		// from storage.
		MyDataStorage.setEnabled(app, true);
		assertEquals("I am On", button(launch()).getText().toString());
	}

	@Test
	public void switchingOnSetsOneAlarmTwoSecondsAheadCarryingTheEndTime() {
		WiFiDemoLite activity = launch();
		long before = System.currentTimeMillis();
		button(activity).performClick();
		long after = System.currentTimeMillis();

		assertTrue(MyDataStorage.isEnabled(app));
		assertEquals("I am On", button(activity).getText().toString());
		assertEquals("BLADE Wifi Alive Hack Lite is running. Have fun.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, alarms.getScheduledAlarms().size());
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertAhead(before, 2000, after, alarm);
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
		// The extra is the end time as a decimal string, the first trigger plus 600000 ms; for a
		// trigger of 5000 it reads "605000".
		assertEquals(String.valueOf(alarm.getTriggerAtMs() + 600000), intent.getStringExtra("alarm_message"));
	}

	@Test
	public void tickWhileOnKeepsWifiUpRearmsAndLightsTheLed() throws Exception {
		button(launch()).performClick();
		ScheduledAlarm first = alarms.peekNextScheduledAlarm();
		String message = shadowOf(first.operation).getSavedIntent().getStringExtra("alarm_message");
		// Wi-Fi is switched off first so that the tick turning it back on can be observed.
		wifi.setWifiEnabled(false);
		long before = System.currentTimeMillis();
		fire(first);
		long after = System.currentTimeMillis();

		assertEquals(ServiceName.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(Settings.System.WIFI_SLEEP_POLICY_NEVER,
				Settings.System.getInt(app.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY));
		assertTrue(wifi.isWifiEnabled());
		assertEquals(1, alarms.getScheduledAlarms().size());
		ScheduledAlarm next = alarms.peekNextScheduledAlarm();
		// Later ticks re-arm 1000 ms ahead, half the 2000 ms delay of the first arm.
		assertAhead(before, 1000, after, next);
		// The re-armed alarm carries the same message, so the end time does not move forward with
		// each tick.
		assertEquals(message, shadowOf(next.operation).getSavedIntent().getStringExtra("alarm_message"));
		assertEquals(1, shadowOf(notifications).size());
		Notification led = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals(Color.RED, led.ledARGB);
		assertEquals(Notification.FLAG_SHOW_LIGHTS, led.flags & Notification.FLAG_SHOW_LIGHTS);
		assertEquals(100, led.ledOnMS);
		assertEquals(100, led.ledOffMS);
	}

	@Test
	public void baseActivitySwitchedOnKeepsTheChainGoing() {
		// The base activity must wire the same button and chain as the Lite subclass.
		WiFiDemo activity = Robolectric.buildActivity(WiFiDemo.class).setup().get();
		button(activity).performClick();
		wifi.setWifiEnabled(false);
		fire(alarms.peekNextScheduledAlarm());

		assertTrue(wifi.isWifiEnabled());
		assertEquals(1, alarms.getScheduledAlarms().size());
	}

	@Test
	public void switchingOffEndsTheChainAtTheNextTick() {
		WiFiDemoLite activity = launch();
		button(activity).performClick();
		// After one tick a re-armed alarm is pending; switching off leaves it in place, and firing
		// it must neither enable Wi-Fi, light the LED nor arm another.
		fire(alarms.peekNextScheduledAlarm());
		button(activity).performClick();

		assertFalse(MyDataStorage.isEnabled(app));
		assertEquals("I am Off", button(activity).getText().toString());
		fire(alarms.peekNextScheduledAlarm());
		assertFalse(wifi.isWifiEnabled());
		assertEquals(0, shadowOf(notifications).size());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void tickWithMissingOrNonNumericMessageDoesNothing() {
		MyDataStorage.setEnabled(app, true);
		wifi.setWifiEnabled(false);
		// The first broadcast has no message extra and the second has a non-numeric one; neither
		// may start the service, touch Wi-Fi, arm an alarm or notify, even with the flag on.
		app.sendBroadcast(new Intent(app, AlarmReceiver.class));
		app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("alarm_message", "Example Message!"));
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(shadowOf(app).getNextStartedService());
		assertFalse(wifi.isWifiEnabled());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void menuOffersExitWhichFinishes() {
		WiFiDemoLite activity = launch();
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Exit", menu.findItem(R.id.cmd_exit).getTitle().toString());

		// An item id the menu does not handle must return false and leave the activity running.
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.buttonScan)));
		assertFalse(activity.isFinishing());
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.cmd_exit)));
		assertTrue(activity.isFinishing());
	}
}
