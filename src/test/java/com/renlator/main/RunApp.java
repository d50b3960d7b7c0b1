/*
 * Launches the home screen, waits for its item list to fill, then prints the server base URL and
 * the visible text of the whole window.
 */
package com.renlator.main;

import org.junit.Test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlator.AppTestBase;

/** The start command: launches the home screen against the server stand-in and prints what it shows. */
public class RunApp extends AppTestBase {

	@Test
	public void run() {
		// The list is emptied first so that the wait below ends only on items this launch loads.
		MainActivity.itemserver.clear();
		MainActivity home = start(MainActivity.class);
		waitFor(() -> !MainActivity.itemserver.isEmpty());
		System.out.println("server stand-in at " + SERVER.baseUrl());
		System.out.println("home screen (" + home.getClass().getName() + "):");
		print(home.getWindow().getDecorView());
	}

	/**
	 * Walks the view tree depth first. A visible TextView prints its text and a hidden one prints
	 * nothing. A ViewGroup recurses into each child in order.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
