package de.sollavan.blade.wifihack.lite;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn test -Dtest=LaunchApp): starts the activity that the manifest's
 * launcher filter names, as a launcher does, and prints its screen. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ActivityInfo info = app.getPackageManager().resolveActivity(launcher, 0).activityInfo;
		launcher.setClassName(info.packageName, info.name);
		Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher).setup().get();

		System.out.println("Activity: " + info.name);
		System.out.println("Title: " + activity.getTitle());
		System.out.println("Button: " + ((TextView) activity.findViewById(R.id.buttonScan)).getText());
		System.out.println("Status: " + ((TextView) activity.findViewById(R.id.textStatus)).getText());
	}
}
