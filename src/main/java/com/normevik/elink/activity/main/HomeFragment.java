package com.normevik.elink.activity.main;

import com.normevik.elink.guestmode.GuestHomeFragment;

/**
 * Home tab of the signed-in shell: the guest home page over the signed-in database (the account's
 * devices, the add button, refresh on REFRESH_DEVICE_LIST).
 */
public class HomeFragment extends GuestHomeFragment {
}
