package com.renlator.login;

public class RegisterWebActivity extends android.app.Activity {
}
