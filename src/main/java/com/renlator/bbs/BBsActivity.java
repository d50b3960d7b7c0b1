package com.renlator.bbs;

public class BBsActivity extends android.app.Activity {
}
