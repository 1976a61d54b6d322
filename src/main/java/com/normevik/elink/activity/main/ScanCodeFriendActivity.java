package com.normevik.elink.activity.main;

/**
 * Adds a friend's device (type 25) by the code shown on the friend's phone: the same steps as
 * ScanCodeDeviceActivity.
 */
public class ScanCodeFriendActivity extends ScanCodeDeviceActivity {
}
