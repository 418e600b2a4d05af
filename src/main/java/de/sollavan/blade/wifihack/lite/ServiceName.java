package de.sollavan.blade.wifihack.lite;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * AlarmReceiver starts it with startService on every tick. It allows no binding.
 */
public class ServiceName extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	}
