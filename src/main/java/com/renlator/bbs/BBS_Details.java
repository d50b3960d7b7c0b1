package com.renlator.bbs;

public class BBS_Details extends android.app.Activity {
}
