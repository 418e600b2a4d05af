/*
 * Activity with one toggle button. Each press flips the shared enabled flag and relabels the
 * button. When the flag becomes on, the activity schedules the first AlarmReceiver broadcast two
 * seconds later, and the receiver keeps rescheduling itself from there. Turning the flag off
 * schedules nothing here; the receiver's next tick sees the flag and shuts down. At startup an ad
 * banner is added to the layout, and the options menu offers exit.
 */
package de.sollavan.blade.wifihack.lite;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Calendar;

public class WiFiDemo extends Activity implements View.OnClickListener {
	
	private static final String TAG = "WiFiDemo";
		/**
		 * This is the same file name that MyDataStorage uses.
		 */
		public static final String PREFS_NAME = "MyPrefsFile";
			 private AdView adView;
		    /** Called when the activity is first created. */
		    @Override
		    public void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.main);
		        showAdView();
		        // Writing back the value just read stores an explicit false when the key was
		        // absent.
		        MyDataStorage.setEnabled(this, MyDataStorage.isEnabled(this));
		        textStatus = findViewById(R.id.textStatus);
		        buttonScan = findViewById(R.id.buttonScan);
		        buttonScan.setOnClickListener(this);
		        // Opening the activity only labels the button from the stored flag; it schedules
		        // no alarm, even when the flag is on.
		        if(MyDataStorage.isEnabled(this)){                 	

		     		buttonScan.setText("I am On");
		     	}else{
		     		buttonScan.setText("I am Off");
		     	}
		    }
		   
		    
		    private void showAdView(){
		    	  LinearLayout layout = findViewById(R.id.linearLayout1);
		    	  adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		    	  layout.addView(adView);
		    	  AdRequest request = new AdRequest();
		    	  adView.loadAd(request);
		    }
		    
		    Button buttonScan;
		    TextView textStatus;
		    
		  	
		  	public void onClick(View v) {    
		  		// The scan button is the only view registered with this listener.
		  		if(v == buttonScan){                 	
		  			// The flag is flipped and then read back, so the label and the scheduling
		  			// follow the stored value.
		  			MyDataStorage.setEnabled(this, !MyDataStorage.isEnabled(this));
		  			
		  		
		  		
		  			if(MyDataStorage.isEnabled(this)){                 	

		  				buttonScan.setText("I am On");
		  				// Only the switch to on schedules an alarm. If a chain is already running,
		  				// the shared request code makes this alarm replace the pending one.
		  				startFirstTime();
		  			}else{
		  				buttonScan.setText("I am Off");
		  			}
		  		}
		  	}
		  	
			/**
			 * Protected so that WiFiDemoLite can supply its own first alarm. The extra is
			 * Long.MAX_VALUE, and each tick passes it on unchanged.
			 */
			protected void startFirstTime() {
		  					try{
		  					   Calendar cal = Calendar.getInstance();
		  				 	   cal.add(Calendar.SECOND, 2);

		  				 	  Intent intent= new Intent(WiFiDemo.this,AlarmReceiver.class);
		  				 	   // The receiver reads the message as an end time in ms; this version sets no end.
		  				 	   intent.putExtra("alarm_message", String.valueOf(Long.MAX_VALUE));
		  				 	   // The request code 192837 and the target match
		  				 	   // AlarmReceiver.createNewAlarm, so both of them update the same
		  				 	   // PendingIntent.
		  				 	   PendingIntent sender = PendingIntent.getBroadcast(WiFiDemo.this,192837, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		  				 	   // Get the AlarmManager service
		  				 	   AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
		  				 	   am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
		  				}catch(Exception e){
		  				    // A scheduling failure is logged and also shown in the status text,
		  				    // and the flag stays on.
		  				    Log.d(TAG, e.toString());
		  				    textStatus.append("\n\nWiFi Status: " + e.toString());


		  				}

		  			}
		  	 @Override
		  	   public boolean onCreateOptionsMenu(Menu menu)
		  	   {
		  	     super.onCreateOptionsMenu(menu);
		  	     // The inflater is built from the application context rather than the activity.
		  	     MenuInflater inflater = new MenuInflater(getApplication());
		  	     inflater.inflate(R.menu.mainmenu, menu);
				  return true;
				    }

		  	   public boolean onOptionsItemSelected(MenuItem item)
		  	   {
		  	     // Returns true only for the exit item; other items return false.
		  	     boolean result = false;



		  	     switch (item.getItemId())
		  	     {
		  	       case R.id.cmd_exit:
		  	         // Finishing closes the screen but leaves the flag unchanged, so the alarm
		  	         // chain keeps running.
		  	         finish();
		  	         result = true;
		  	         break;
		  	     }

		  	     return result;
		  	   }

}
