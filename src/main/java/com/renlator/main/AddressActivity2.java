/*
 * Takes the location client held by the application, which must be a LocationApplication for the
 * cast to succeed, and does nothing further with it.
 */
package com.renlator.main;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.location.LocationClient;

public class AddressActivity2 extends Activity{

	private LocationClient mLocationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		  mLocationClient = ((LocationApplication)getApplication()).mLocationClient; 
	
	}
}
