package com.jalsaza.universitystrategy.myReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalsaza.universitystrategy.AppConstants;
import com.jalsaza.universitystrategy.BaseInfo.GsonFactory;
import com.jalsaza.universitystrategy.app.BrowserActivity;
import com.jalsaza.universitystrategy.app.CommunityPostDetailActivity;
import com.jalsaza.universitystrategy.app.HandleQuestionActivity;
import com.jalsaza.universitystrategy.app.NewsIndexActivity;
import com.jalsaza.universitystrategy.app.SplashActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onNewNotificationEvent;
import com.jalsaza.universitystrategy.model.usuallyModel.PushNotificationHeaderModel;
import com.jalsaza.universitystrategy.model.usuallyModel.PushNotificationModel;
import com.jalsaza.universitystrategy.model.usuallyModel.PushUnReadQuestionModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.MessageCountManager;
import com.jalsaza.universitystrategy.util.PushUtils;
import com.jalsaza.universitystrategy.util.UserPrefs;

public class GetuiPushReceiver extends BroadcastReceiver
{
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        
        switch (bundle.getInt("action"))
        {
            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null)
                {
                    String json = new String(payload);
                    LogUtils.log("高考帮 收到个推消息- PushConsts.GET_MSG_DATA：" + json);
                    
                    try
                    {
                        
                        PushNotificationHeaderModel header = GsonFactory.getGson()
                        .fromJson(json, PushNotificationHeaderModel.class);
                        if (header != null)
                        {
                            if ("1".equals(header.global_type))
                            {
                                // 用户 / 我的提问
                                handleUserPush(context, json);
                            }
                            else if ("2".equals(header.global_type))
                            {
                                // 开屏页
                                if (!PushUtils.isAppForeground(context))
                                {
                                    handleSplashPush(context, json);
                                }
                            }
                            else if ("0".equals(header.global_type))
                            {
                                // 资讯
                                handleNewsPush(context, json);
                            }
                            else if ("3".equals(header.global_type))
                            {
                                // 提问审核
                                showPushNotification(context, json);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    
                }
                
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                if (!TextUtils.isEmpty(cid))
                {
                    PushUtils.saveClientId(context, cid);
                }
                
                break;
            case 10006:
                System.out.println("高考帮 收到个推消息- PushConsts.THIRDPART_FEEDBACK：");
                break;
            default:
                break;
        }
        
    }
    
    /**
     * 取得个人信息，获取不到则用当前参数的
     */
    private int getUserIdOrDefault(Context context, int defaultId)
    {
        UserPrefs sp = new UserPrefs(context);
        
        int user_id = defaultId;
        UserInfoModelNew userInfo = sp.getUserInfo();
        
        if (userInfo != null && !TextUtils.isEmpty(userInfo.user_id))
        {
            try
            {
                user_id = Integer.parseInt(userInfo.user_id);
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
        
        return user_id;
    }
    
    /**
     * 推送通知的内容（审核提醒 算是 apns 范围之内了 因为 这个需要动态的显示）
     */
    private void showPushNotification(Context context, String json)
    {
        PushNotificationModel pushContentFromJson = null;
        try
        {
            pushContentFromJson = GsonFactory.getGson().fromJson(json, PushNotificationModel.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("个推的json数据格式不合法！");
        }
        
        if (pushContentFromJson != null)
        {
            
            int user_id = getUserIdOrDefault(context, 110);
            
            try
            {
                if (!PushUtils.isAppForeground(context))
                {
                    // 处于后台时的逻辑
                    Bundle itTempBundle = new Bundle();
                    itTempBundle.putString("post_id", pushContentFromJson.value);
                    itTempBundle.putString("post_title", "");
                    itTempBundle.putString("isPush", "isPush");
                    itTempBundle.putString("intentReplyId", "zero");
                    itTempBundle.putString("intentReplyReplyId", "zero");
                    PushUtils.showNotification(context, HandleQuestionActivity.class,
                                    itTempBundle, pushContentFromJson.title,
                                    pushContentFromJson.desc, user_id);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                LogUtils.log("处理通知异常");
            }
            
        }
    }
    
    /**
     * 将 我的提问 和 用户 里需要处理的代码放在这个方法里边
     */
    private void handleUserPush(Context context, String json)
    {
        
        if (!TextUtils.isEmpty(json))
        {
            PushUnReadQuestionModel myPush = GsonFactory.getGson()
            .fromJson(json, PushUnReadQuestionModel.class);
            // 如果是回复
            if (!TextUtils.isEmpty(myPush.user_id)
                            && myPush.act_type.equals("1"))
            {
                String clearUserId = myPush.user_id;
                String act_id = "";
                if ("1".equals(myPush.target_type))
                {
                    // 回复
                    MessageCountManager.getInstance(context).updateUnreadCount(clearUserId, 1, 1,
                                    act_id, false);
                }
                else if ("2".equals(myPush.target_type))
                {
                    // 点赞（好）
                    MessageCountManager.getInstance(context).updateUnreadCount(clearUserId, 5, 1,
                                    act_id, false);
                }
            }
            
            UserPrefs sp = new UserPrefs(context);
            UserInfoModelNew userInfo = sp.getUserInfo();
            
            LogUtils.log("当前用户的 个推中       user_id:" + userInfo.user_id
                            + "    自定义消息中携带的   user_id:"
                            + myPush.user_id);
            
            if (myPush.act_type.equals("0"))
            {
                // 系统消息
                if (PushUtils.isAppForeground(context))
                {
                    // 在界面处理：更新消息数量并广播通知界面
                    MessageCountManager.getInstance(context).updateUnreadCount(userInfo.user_id, 4, 1,
                                    "", false);
                    new onNewNotificationEvent();
                    Intent itEvent = new Intent();
                    itEvent.setAction("com.jalsaza.universitystrategy.PushReceiver");
                    itEvent.putExtra(PushReceiver.senderNameKey,
                                    PushReceiver.huanxinMessageTopic);
                    itEvent.putExtra(PushReceiver.huanxinDataKey, "sys#0");
                    context.sendBroadcast(itEvent);
                    
                }
                else
                {
                    // 处于后台时的逻辑 直接弹出通知
                    if (TextUtils.isEmpty(myPush.user_id))
                    {
                        PushUtils.showMessageNotification(context, myPush,
                                        AppConstants.PUSH_NOTIFICATION_TITLE, 0);
                    }
                    else
                    {
                        PushUtils.showMessageNotification(context, myPush,
                                        AppConstants.PUSH_NOTIFICATION_TITLE,
                                        Integer.parseInt(myPush.user_id));
                    }
                }
            }
            else if (myPush.act_type.equals("1"))
            {
                // 表示为回复
                if (PushUtils.isAppForeground(context))
                {
                    System.out.println("回复  前台：不走-友盟的系统消息");
                }
                else
                {
                    if ("1".equals(myPush.post_type))
                    {
                        if (myPush != null && userInfo != null)
                        {
                            PushUtils.showMessageNotification(context, myPush,
                                            AppConstants.PUSH_NOTIFICATION_TITLE,
                                            Integer.parseInt(myPush.user_id));
                        }
                        
                    }
                    else
                    {
                        // 处于后台时的逻辑：广播发送一下 是回复
                        Intent itEvent = new Intent();
                        itEvent.setAction("com.jalsaza.universitystrategy.PushReceiver");
                        itEvent.putExtra(PushReceiver.senderNameKey,
                                        PushReceiver.myQuestionTopic);
                        itEvent.putExtra(PushReceiver.huanxinDataKey,
                                        json);
                        context.sendBroadcast(itEvent);
                        
                        if (myPush != null && userInfo != null)
                        {
                            PushUtils.showMessageNotification(context, myPush,
                                            AppConstants.PUSH_NOTIFICATION_TITLE,
                                            Integer.parseInt(myPush.user_id));
                        }
                        
                    }
                }
                
            }
            
        }
        
    }
    
    private void handleNewsPush(Context context, String json)
    {
        PushNotificationModel pushContentFromJson = null;
        try
        {
            pushContentFromJson = GsonFactory.getGson().fromJson(json, PushNotificationModel.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("个推的json数据格式不合法！");
        }
        
        if (pushContentFromJson != null)
        {
            
            int user_id = getUserIdOrDefault(context, 100);
            
            try
            {
                
                String strType = pushContentFromJson.type;
                String actValue = pushContentFromJson.value;
                String tempTitle = pushContentFromJson.title;
                String tempContent = pushContentFromJson.desc;
                Bundle bundle = new Bundle();
                
                if (strType.equals("newstab"))
                {
                    int tempIndex = Integer.parseInt(actValue);
                    tempIndex = tempIndex - 1;
                    bundle.putInt(NewsIndexActivity.NEWSINDEZ_TABINDEX_FLAG,
                                    tempIndex);
                    bundle.putString(NewsIndexActivity.NEWSINDEZ_ISPUSH, "isPush");
                    PushUtils.showNotification(context, NewsIndexActivity.class, bundle, tempTitle,
                                    tempContent, user_id);
                }
                else if (strType.equals("news"))
                {
                    String strUrl = String.format(AppConstants.NEWS_URL_FORMAT, actValue);
                    bundle.putString("BROWSER_URL_INFO", strUrl);
                    bundle.putString(BrowserActivity.BROWSER_ISPUSH, "isPush");
                    bundle.putInt("SHARE_OPT_TYPE", 2);
                    PushUtils.showNotification(context, BrowserActivity.class, bundle, tempTitle,
                                    tempContent, user_id);
                }
                else if (strType.equals("ad"))
                {
                    String strUrl = actValue;
                    bundle.putString("BROWSER_URL_INFO", strUrl);
                    bundle.putString(BrowserActivity.BROWSER_ISPUSH, "isPush");
                    bundle.putInt("SHARE_OPT_TYPE", 0);
                    PushUtils.showNotification(context, BrowserActivity.class, bundle, tempTitle,
                                    tempContent, user_id);
                    
                }
                else if (strType.equals("postdetail"))
                {
                    bundle.putString("post_id", actValue);
                    bundle.putString("post_title", "");
                    bundle.putString("isPush", "isPush");
                    bundle.putString("intentReplyId", "zero");
                    bundle.putString("intentReplyReplyId", "zero");
                    PushUtils.showNotification(context, CommunityPostDetailActivity.class, bundle, tempTitle,
                                    tempContent, user_id);
                }
                else if (strType.equals("dayi"))
                {
                    bundle.putString("post_id", pushContentFromJson.value);
                    bundle.putString("post_title", "");
                    bundle.putString("isPush", "isPush");
                    bundle.putString("intentReplyId", "zero");
                    bundle.putString("intentReplyReplyId", "zero");
                    PushUtils.showNotification(context, HandleQuestionActivity.class,
                                    bundle, pushContentFromJson.title,
                                    pushContentFromJson.desc, user_id);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                LogUtils.log("处理通知异常");
            }
            
        }
    }
    
    /**
     * 推送通知的内容（开屏界面 算是 apns 范围之内了 因为 这个需要动态的显示）
     */
    private void handleSplashPush(Context context, String json)
    {
        PushUnReadQuestionModel pushContentFromJson = null;
        try
        {
            pushContentFromJson = GsonFactory.getGson().fromJson(json, PushUnReadQuestionModel.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("个推的json数据格式不合法！");
        }
        
        if (pushContentFromJson != null)
        {
            
            int user_id = getUserIdOrDefault(context, 110);
            
            try
            {
                Bundle bundle = new Bundle();
                bundle.putString(SplashActivity.FLAGPUSHKEY, "isPush");
                PushUtils.showNotification(context, SplashActivity.class, bundle, AppConstants.PUSH_NOTIFICATION_TITLE,
                                pushContentFromJson.alert, user_id);
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
                LogUtils.log("处理通知异常");
            }
            
        }
        
    }
    
}
