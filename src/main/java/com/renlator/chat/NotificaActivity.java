/*
 * Posts a system notification for an incoming chat message that opens ChatActivity for the sender
 * when tapped. notifyNewMessage shows it only while EasyUtils reports the app in the foreground
 * and only when MainActivity.map holds an entry for the sender; otherwise nothing is posted.
 */
package com.renlator.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMMessage;
import com.easemob.util.EasyUtils;
import com.renlator.main.MainActivity;
import com.example.chatdemo.R;
import com.example.chatdemo.utils.CommonUtils;


/**
 * 
 * 在线聊天消息提示管理类 
 *
 */
public class NotificaActivity {
	
	public static void notifyNewMessage(EMMessage message,Context context) {
    	// A fixed id, so each new notification replaces the previous one, and the PendingIntent
    	// request code is shared with it.
    	int notifiId = 11;
    	NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    	//判断app是否在前台运行
    	if(EasyUtils.isAppRunningForeground(context)) {
    		// 实例化notification
        	NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
	    		.setSmallIcon(context.getApplicationInfo().icon)
	    		.setWhen(System.currentTimeMillis())
	    		.setAutoCancel(true);
        	
        	String ticker = CommonUtils.getMessageDigest(message, context);
        	
        	String expression = context.getResources().getString(R.string.expression);
        	
        	if(message.getType() == EMMessage.Type.TXT) {
        		// In text messages, bracketed tokens of two or three characters, such as "[ab]" or
        		// "[abc]", become the expression string.
        		ticker = ticker.replaceAll("\\[.{2,3}\\]", expression);
        	} 
        	
    		// String.valueOf turns a missing map entry into the text "null", which the check below
    		// rejects just like a real null.
    		String nickAndImage=String.valueOf(MainActivity.map.get(message.getFrom()));
    		if (nickAndImage!=null&&!nickAndImage.equals("null")) {
    			
    			// The entry is split at the first caret: "Ann^a.png" gives i = 3 and nickname
    			// "Ann".
    			int i = nickAndImage.indexOf("^");
        		String nickname=nickAndImage.substring(0, i);
        		if (nickAndImage.length()>i+1) {
        			String headImage=nickAndImage.substring(i+1, nickAndImage.length());
    			}
        	
        		mBuilder.setTicker(message.getFrom()+": " + ticker);
        		mBuilder.setContentTitle(nickname);
        		mBuilder.setContentText(ticker);
     	
        		//点击消息后进入聊天界面
        		Intent intent = new Intent(context, ChatActivity.class);
            
        		intent.putExtra("userId", message.getFrom());
            
        		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		// With FLAG_ONE_SHOT, this PendingIntent can be sent only once; FLAG_UPDATE_CURRENT
        		// puts this message's sender in it when an untapped one is still pending.
        		PendingIntent pendingIntent = PendingIntent.getActivity(context, notifiId
        				, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        		mBuilder.setContentIntent(pendingIntent);
        		Notification notification = mBuilder.getNotification();
        		notificationManager.notify(notifiId, notification);
    		}
    	}
    }

}
