package com.renlator.mine;

public class AddressAll extends android.app.Activity {
}
