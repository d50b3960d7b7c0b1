package com.renlator.mine.mycollectframent;

public class MycollectFramnent extends android.app.Activity {
}
