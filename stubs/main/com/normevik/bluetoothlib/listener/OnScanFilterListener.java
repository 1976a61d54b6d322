// Stand-in for com.normevik.bluetoothlib (AiLink BLE library): filters adverts before onScanning.
package com.normevik.bluetoothlib.listener;

import com.normevik.bluetoothlib.bean.BleValueBean;

public interface OnScanFilterListener {
    /** @return false drops the advert */
    boolean onFilter(BleValueBean bleValueBean);

    /** Every advert that passed the filter. */
    default void onScanRecord(BleValueBean bleValueBean) {
    }
}
