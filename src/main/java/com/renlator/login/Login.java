package com.renlator.login;

/** Temporary placeholder for the login screen while the forum is built; reverted at the end. */
public class Login extends android.app.Activity {
}
