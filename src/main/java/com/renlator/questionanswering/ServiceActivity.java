package com.renlator.questionanswering;

public class ServiceActivity extends android.app.Activity {
}
