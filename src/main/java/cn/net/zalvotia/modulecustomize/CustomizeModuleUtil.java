/*
 * Formats a device's cid, vid and pid as upper-case hex, together with a version string, and
 * either returns the text or shows it in a dialog. The String overloads build the text and the
 * void overloads show it. The FragmentManager overloads reuse the deviceId text builder, so a
 * missing id appears as "--".
 */
package cn.net.zalvotia.modulecustomize;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.normevik.modulebase.dialog.HintDataDialog;
import com.normevik.modulebase.dialog.HintDataDialogFragment;

public class CustomizeModuleUtil {
    /**
     * Hex only, with lines split by \n; for cid 10 the first line reads "CID：0x0A".
     */
    public static String getModuleInfo(int cid,int vid,int pid,String version){
        StringBuilder stringBuilder = new StringBuilder()
                .append("CID：0x").append(getHexString(cid))
                .append("\nVID：0x").append(getHexString(vid))
                .append("\nPID：0x").append(getHexString(pid))
                .append("\nVER：").append(version);

        return stringBuilder.toString();
    }

    /**
     * Adds the decimal value after each hex one, so cid 10 reads "CID：0x0A(10)", and shows the
     * text in a HintDataDialog built with this context.
     */
    public static void getModuleInfo(Context context,int cid,int vid,int pid,String version){
        StringBuilder stringBuilder = new StringBuilder()
                .append("CID：0x").append(getHexString(cid))
                .append("(").append(cid).append(")")
                .append("\r\nVID：0x").append(getHexString(vid))
                .append("(").append(vid).append(")")
                .append("\r\nPID：0x").append(getHexString(pid))
                .append("(").append(pid).append(")")
                .append("\r\nVER：").append(version);

        HintDataDialog dialogPop = new HintDataDialog(
                context, " ",stringBuilder.toString() , true, " "
                , context.getString(R.string.ok_bt) ,
                new HintDataDialog.DialogListener() {
                    @Override
                    public void tvCancelListener(View v) {

                    }
                });
        dialogPop.show();
    }

    /**
     * A deviceId of zero prints "--" instead of 0, and the version appears on the line labelled M.
     */
    public static String getModuleInfo(long deviceId,int cid,int vid,int pid,String version){
        StringBuilder stringBuilder = new StringBuilder()
                .append("CID：0x").append(getHexString(cid))
                .append("(").append(cid).append(")")
                .append("\r\nVID：0x").append(getHexString(vid))
                .append("(").append(vid).append(")")
                .append("\r\nPID：0x").append(getHexString(pid))
                .append("(").append(pid).append(")")
                .append("\r\nM：").append(version)
                .append("\r\nDeviceID：").append(deviceId==0?"--":deviceId);

        return stringBuilder.toString();
    }

    public static void getModuleInfo(FragmentManager fm,long deviceId,int cid,int vid,int pid,String version){

        HintDataDialogFragment dialogPop = HintDataDialogFragment.newInstance();
        dialogPop.setTitle(null) 
                .setContent(CustomizeModuleUtil.getModuleInfo(deviceId,cid,vid,pid,version),true)
                .setCancel(null, 0)
                .setOk("", 0)
                .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {

                    @Override
                    public void onSucceedListener(View view) {

                    }

                })
                .show(fm);
    }

    /**
     * Passes deviceId 0, so the dialog's DeviceID line reads "--".
     */
    public static void getModuleInfo(FragmentManager fm,int cid,int vid,int pid,String version){
           getModuleInfo(fm,0,cid,vid,pid,version);

    }


    /**
     * Pads odd lengths 1 and 3 with a leading zero so the digits form whole bytes: 10 gives "0A"
     * and 500 gives "01F4". A five-digit value such as 74565 stays "12345", and a negative int
     * prints all eight digits.
     */
    private static String getHexString(int id) {
        String s = Integer.toHexString(id);
        s=s.toUpperCase();
        return (s.length()==1||s.length() ==3) ?"0"+s:s;
    }
}
