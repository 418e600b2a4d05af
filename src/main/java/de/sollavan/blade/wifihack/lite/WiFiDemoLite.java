/*
 * Lite variant that reuses WiFiDemo's screen and toggle. It differs only in the first alarm, which
 * shows a toast and sets the end-time extra to ten minutes after the first tick.
 */
package de.sollavan.blade.wifihack.lite;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.Calendar;

public class WiFiDemoLite extends WiFiDemo {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      
    }

    @Override
    protected void startFirstTime() {
				// Any exception here is dropped without a log entry or status text.
				try{
				   Calendar cal = Calendar.getInstance();
			 	   cal.add(Calendar.SECOND, 2);

			 	  Intent intent= new Intent(WiFiDemoLite.this,AlarmReceiver.class);
			 	   // With a first tick at t ms, the extra is t + 600000; for example, 2000 becomes
			 	   // 602000.
			 	   intent.putExtra("alarm_message", String.valueOf(cal.getTimeInMillis()+10*60*1000));
			 	   Toast.makeText(this, "BLADE Wifi Alive Hack Lite is running. Have fun.",Toast.LENGTH_LONG).show();
			 	   PendingIntent sender = PendingIntent.getBroadcast(WiFiDemoLite.this,192837, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			 	   // Get the AlarmManager service
			 	   AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
			 	   am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
			}catch(Exception e){
			}

    }

}
