/*
 * Reacts to connectivity broadcasts by reading mobile and Wi-Fi network state. When either network
 * is connected, it logs and posts an onRebindPushEvent with reBind set on the default EventBus;
 * otherwise it only logs the disconnect.
 */
package com.jalsaza.universitystrategy.myReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.model.EventBusModel.onRebindPushEvent;
import com.jalsaza.universitystrategy.util.LogUtils;

/**
 * 网络接收广播
 * 
 */
public class NetWorkStateReceiver extends BroadcastReceiver
{
    
    /**
     * Held as fields, so they keep their values between calls on the same instance. If the service
     * lookup returns null, the previous call's results are checked instead.
     */
    NetworkInfo mobileInfo;
    NetworkInfo wifiInfo;
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null)
            {
                mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            }
            // If neither network type is reported, nothing is logged or posted.
            if (mobileInfo != null || wifiInfo != null)
            {
                // 没有任何网络
                if ((mobileInfo == null || !mobileInfo.isConnected()) && (wifiInfo == null || !wifiInfo.isConnected()))
                {
                    // 断开网络
                    LogUtils.log("网络断开了---------------");
                }
                else
                {
                    // 连接网络
                    LogUtils.log("网络连接了----------------");
                    
                    // 绑定个推
                    onRebindPushEvent myEvent = new onRebindPushEvent();
                    // One event is posted per broadcast that finds a connection, so repeated
                    // broadcasts post repeatedly.
                    myEvent.reBind = true;
                    EventBus.getDefault().post(myEvent);
                }
            }
            
        }
        catch (NullPointerException e)
        {
            // Only NullPointerException is caught, and the receiver then returns without posting.
            e.printStackTrace();
        }
    }
}
