package com.renlator.myorchid;

public class MyOrchid extends android.app.Activity {
}
