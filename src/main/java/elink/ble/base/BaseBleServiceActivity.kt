/*
 * Activity base that draws content under a transparent status bar and, for AneHotlineMainActivity
 * only, binds ELinkBleServer. BleServiceConnection fills bleServer and calls onServiceReady once
 * connected; onDestroy stops scanning, unbinds and unregisters the receiver. serviceIntent marks
 * that a bind was made, bleServer that the service is currently connected.
 */
package elink.ble.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity
import com.normevik.bluetoothlib.server.ELinkBleServer
import com.normevik.modulebase.BaseLanguageActivity

/**
 * Activity 基类 — 提供 ELinkBleServer 服务绑定和沉浸式状态栏。
 */
abstract class BaseBleServiceActivity : BaseLanguageActivity() {

    var serviceIntent: Intent? = null
    var bleServer: ELinkBleServer? = null

    /**
     * Set to this in onCreate; getStoredContext throws before then.
     */
    private lateinit var context: Context
    /** 子类通过此方法获取 Context，无需自行缓存 */
    fun getStoredContext(): Context = context
    // ── 广播与服务连接管理 ──
    val serviceConnection = BleServiceConnection(this)
    val receiver: ActivityReceiver = ActivityReceiver(this)

    /** 服务连接成功后回调 */
    open fun onServiceReady() {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this

        // Clearing the translucent flag and drawing bar backgrounds lets statusBarColor take
        // effect, while the layout flags put content under the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        // 只有主界面绑定蓝牙服务
        if (this is AneHotlineMainActivity && serviceIntent == null) {
            val bindIntent = Intent(this, ELinkBleServer::class.java)
            serviceIntent = bindIntent
            bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    public override fun onDestroy() {
        // serviceIntent is set when the service is bound, so the binding is released also before
        // the service connects or after it disconnected. bleServer is set only while connected.
        if (serviceIntent != null) {
            // Scanning is stopped while the server reference is still held, before the binding is
            // released.
            bleServer?.stopScan()
            serviceIntent = null
            unbindService(serviceConnection)
        }

        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * systemUiVisibility is replaced as a whole, so the layout flags are repeated next to the
     * light-status-bar flag; setFullScreenLayout sets the same two flags without it, undoing this.
     */
    fun setLightStatusBar() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    fun setFullScreenLayout() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    }
}
