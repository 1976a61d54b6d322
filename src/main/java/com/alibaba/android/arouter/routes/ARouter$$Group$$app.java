/*
 * Registers the routes of the "app" group with ARouter. When the router asks for this group,
 * loadInto adds one entry per activity to the supplied map, keyed by the path a caller navigates
 * to, and each RouteMeta names the activity class to start.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.normevik.elink.GuestModeMainActivity;
import com.normevik.elink.MainActivity;
import com.normevik.elink.activity.WebViewActivity;
import com.normevik.elink.activity.device.BindDeviceOkActivity;
import com.normevik.elink.activity.user.AddFamilyPeopleActivity;
import com.normevik.elink.activity.user.SelectLoginRegisteredActivity;
import com.normevik.elink.activity.user.baby.BabyUserDataActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed-case path, while the stored RouteMeta path is lower-cased. The
    // null declares no parameter types, -1 is the priority, and -2147483648 (Integer.MIN_VALUE)
    // fills the extra field.
    atlas.put("/app/AddFamilyPeopleActivity", RouteMeta.build(RouteType.ACTIVITY, AddFamilyPeopleActivity.class, "/app/addfamilypeopleactivity", "app", null, -1, -2147483648));
    atlas.put("/app/BabyUserDataActivity", RouteMeta.build(RouteType.ACTIVITY, BabyUserDataActivity.class, "/app/babyuserdataactivity", "app", null, -1, -2147483648));
    atlas.put("/app/BindDeviceOkActivity", RouteMeta.build(RouteType.ACTIVITY, BindDeviceOkActivity.class, "/app/binddeviceokactivity", "app", null, -1, -2147483648));
    atlas.put("/app/GuestModeMainActivity", RouteMeta.build(RouteType.ACTIVITY, GuestModeMainActivity.class, "/app/guestmodemainactivity", "app", null, -1, -2147483648));
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, -2147483648));
    atlas.put("/app/SelectLoginRegisteredActivity", RouteMeta.build(RouteType.ACTIVITY, SelectLoginRegisteredActivity.class, "/app/selectloginregisteredactivity", "app", null, -1, -2147483648));
    // Map.put replaces any entry with the same key, so a path registered twice keeps only the last
    // RouteMeta. All seven keys here differ.
    atlas.put("/app/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/webviewactivity", "app", null, -1, -2147483648));
  }
}
