/*
 * Keeps Wi-Fi on through a self-rescheduling alarm. Each broadcast reads the shared enabled flag
 * from MyDataStorage. When the flag is on, the receiver starts ServiceName, sets the Wi-Fi sleep
 * policy to never, enables and reconnects Wi-Fi, schedules the next broadcast with the same
 * end-time extra, and shows a blinking LED notification. When the flag is off, it clears
 * notifications, turns Wi-Fi off and schedules nothing, which ends the chain. The first alarm
 * comes from the activity.
 */
package de.sollavan.blade.wifihack.lite;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
	
	private static final String TAG = "AlarmReceiver";
	/**
	 * A fixed id makes each tick replace the previous LED notification instead of adding another.
	 */
	private static final int LED_NOTIFICATION_ID = 0;
    /**
     * Gap between ticks in seconds, so a tick at 5000 ms sets the next one for 6000 ms.
     */
    private static final int SLEEP_SECONDS = 1;

	NotificationManager nm;
    Notification notif;

    @Override
    public void onReceive(Context context, Intent intent) {
         try {
                 //get the string held in the extra
                String message=  intent.getExtras().getString("alarm_message");
				// The extra must be a decimal millisecond value. A missing or non-numeric extra
				// throws and is logged below, so no further alarm is set.
				Long endTime = Long.valueOf(message);
				// The flag is read on every tick, so switching it off in the activity takes effect
				// at the next tick.
				if(MyDataStorage.isEnabled(context)){
					Intent svc = new Intent(context, ServiceName.class);
					context.startService(svc);
					
					fixWifi(context);
					// Rescheduling happens only in this branch; the else branch sets no alarm.
					createNewAlarm(context, endTime);
					doLight(context,true);
				}
				else{
					turnOffLight(context);
					turnWifiOff(context);
				}
         }
         catch (Exception e) {
        	 Log.w(TAG, "Tick failed, the alarm chain stops", e);
         }

}
  private void brightness(Context context) {
         PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
         PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "tag");
         wl.acquire(0);

  }
  
  /**
   * onReceive ignores the result, which is true on every normal return.
   */
  private boolean fixWifi(Context context){
		Settings.System.putInt(context.getContentResolver(), 
				 Settings.System.WIFI_SLEEP_POLICY, 
				  Settings.System.WIFI_SLEEP_POLICY_NEVER);
		
		WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		
		
		
		Settings.System.putInt(context.getContentResolver(), 
				 Settings.System.WIFI_SLEEP_POLICY, 
				  Settings.System.WIFI_SLEEP_POLICY_NEVER);
		
		// The call order is: enable the radio, then ask it to reconnect to a configured network.
		wifi.setWifiEnabled(true);
		wifi.reconnect();
		return true;
  }
  
  private void turnWifiOff(Context context){
	  
	  WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
	  wifi.setWifiEnabled(false);

  }
  
  
  private void doLight(Context context ,boolean value){
		
	 	// Cancelling everything first leaves only the single LED notification posted below.
	 	nm = ( NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		nm.cancelAll();
		
        notif = new Notification();       
        notif.ledARGB = Color.RED;
        // The notification carries only light settings, a red LED blinking 100 ms on and 100 ms
        // off.
        notif.flags = Notification.FLAG_SHOW_LIGHTS;
        notif.ledOnMS = 100; //Set led blink
        notif.ledOffMS = 100;        
        nm.notify(LED_NOTIFICATION_ID, notif);
  }
 
  private void turnOffLight(Context context){
	  	nm = ( NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		nm.cancelAll();
       }
  private void createNewAlarm(Context context, Long endTime){
	   Calendar cal = Calendar.getInstance();
 	   cal.add(Calendar.SECOND, SLEEP_SECONDS);

 	  Intent intent= new Intent(context,AlarmReceiver.class);
 	   intent.putExtra("alarm_message", String.valueOf(endTime));
 	   // The request code and target match those used by the activities. FLAG_UPDATE_CURRENT
 	   // therefore swaps in the new extra, and set replaces any pending alarm instead of adding a
 	   // second one.
 	   PendingIntent sender = PendingIntent.getBroadcast(context,192837, intent, PendingIntent.FLAG_UPDATE_CURRENT);
 	   // Get the AlarmManager service
 	   AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
 	   am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
  }

}
