package de.sollavan.blade.wifihack.lite;

/**
 * Declares no members. AlarmReceiver starts it with startService.
 */
public class ServiceName {
	}
