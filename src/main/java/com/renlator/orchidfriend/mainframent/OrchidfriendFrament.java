package com.renlator.orchidfriend.mainframent;

public class OrchidfriendFrament extends android.app.Activity {
}
