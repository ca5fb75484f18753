/*
 * Turns broadcast intents into onNewNotificationEvent posts on the default EventBus. onReceive
 * copies a sender name and a data string from the extras into fields, then routes by sender. The
 * question topic parses the data as JSON and maps act_type, while the message topic matches the
 * raw string against sys# codes. The handlers read those fields, so they must run after onReceive
 * assigns them. Unmatched values post nothing.
 */
package com.jalsaza.universitystrategy.myReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.BaseInfo.GsonFactory;
import com.jalsaza.universitystrategy.model.EventBusModel.onNewNotificationEvent;
import com.jalsaza.universitystrategy.model.usuallyModel.PushUnReadQuestionModel;

public class PushReceiver extends BroadcastReceiver
{
    // 发送广播携带的发送者名字的键
    public static String senderNameKey = "SENDRECEIVER_NAME_FLAG";
    // 我的提问
    public static String myQuestionTopic = "PUSH_TOPIC_MYQUESTION";
    
    public static String huanxinMessageTopic = "PUSH_HUANXIN_MESSAGE";
    public static String huanxinDataKey = "HUANXINPUSH_DATA_FLAG";
    /**
     * Set at the start of every onReceive and read by the handlers.
     */
    private String senderName = "";
    private String pushData = "";
    
    private void handleMyQuestionPush()
    {
        // 只处理用户未读对话的数量
        PushUnReadQuestionModel pushContentFromJson = GsonFactory.getGson()
        .fromJson(pushData,
                        PushUnReadQuestionModel.class);
        // Built before the type is known; the final else returns, so the event is never posted.
        onNewNotificationEvent myEvent = new onNewNotificationEvent();
        
        // Maps act_type "0" to type 4, and "1" to "3" to themselves. If pushData is null or empty,
        // Gson returns null and reading act_type throws; onReceive's catch absorbs that.
        if ("0".equals(pushContentFromJson.act_type))
        {
            myEvent.type = 4;
            
        }
        else if ("1".equals(pushContentFromJson.act_type))
        {
            myEvent.type = 1;
        }
        else if ("2".equals(pushContentFromJson.act_type))
        {
            myEvent.type = 2;
        }
        else if ("3".equals(pushContentFromJson.act_type))
        {
            myEvent.type = 3;
        }
        else
        {
            return;
        }
        
        // The whole JSON string travels with the event, so subscribers can read more than
        // act_type.
        myEvent.isReceive = true;
        myEvent.content = pushData;
        EventBus.getDefault().post(myEvent);
    }
    
    private void handleSystemPush()
    {
        onNewNotificationEvent myEvent = new onNewNotificationEvent();
        
        // Exact matches come first: sys#0 maps to 4, and sys#1 to sys#3 and sys#5 map to their own
        // digit. A null pushData passes these equals checks and then throws at startsWith, which
        // the catch absorbs.
        if ("sys#0".equals(pushData))
        {
            myEvent.type = 4;
            
        }
        else if ("sys#1".equals(pushData))
        {
            myEvent.type = 1;
        }
        else if ("sys#2".equals(pushData))
        {
            myEvent.type = 2;
        }
        else if ("sys#3".equals(pushData))
        {
            myEvent.type = 3;
        }
        else if ("sys#5".equals(pushData))
        {
            myEvent.type = 5;
        }
        else if (pushData.startsWith("sys#6"))
        {
            myEvent.type = 6;
        }
        else if (pushData.startsWith("sys#7"))
        {
            myEvent.type = 1;
        }
        else
        {
            return;
        }
        
        myEvent.isReceive = true;
        // The raw string is kept, including any suffix after sys#6 or sys#7.
        myEvent.content = pushData;
        EventBus.getDefault().post(myEvent);
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Any exception is swallowed and no event is posted. This covers extras that are missing,
        // a null sender and bad JSON.
        try
        {
            senderName = intent.getExtras().getString(senderNameKey);
            pushData = intent.getExtras().getString(huanxinDataKey);
            
            // A null sender throws here. Unknown sender names are ignored.
            if (senderName.equals(myQuestionTopic))
            {
                handleMyQuestionPush();
            }
            else if (senderName.equals(huanxinMessageTopic))
            {
                handleSystemPush();
            }
        }
        catch (Exception e)
        {}
    }
    
}
