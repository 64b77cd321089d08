/*
 * Receives push-service broadcasts and branches on the intent action. A registration event makes
 * PushHelper update the stored push info. A tapped notification either hands its parsed extra
 * payload to PushHelper.dispatchMessage or starts SplashActivity. Every other action is only
 * logged. The whole body sits in one catch-all block, so any failure, including missing extras or
 * a missing action, ends as a logged error rather than a crash.
 */
package com.norvania.shianxia.model.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.ProviderAuthority;
import app.push.PushHelper;

import com.norvania.shianxia.model.domain.NoticeListBean;
import com.norvania.shianxia.ui.main.activity.SplashActivity;

import java.util.Objects;

/**
 * Handles the JPush broadcast actions.
 */
public class MyMessageReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			LogUtils.verbose("onReceive - " + intent.getAction());
			// Extras are read without a null check; if the intent carries none, this throws and
			// control goes straight to the catch block.
			LogUtils.verbose("onReceive - " + bundle.getString("cn.jpush.android.EXTRA"));

            NoticeListBean.ListBean entity;

            String packageName = context.getPackageName();
			// A null action throws here and is logged by the catch block, so no branch runs.
			switch (Objects.requireNonNull(intent.getAction())) {
			case "cn.jpush.android.intent.REGISTRATION":
				LogUtils.verbose("1 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
                PushHelper.updatePushInfo(context);
				break;
				
			case "cn.jpush.android.intent.MESSAGE_RECEIVED":
				LogUtils.verbose("2 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				break;

			case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
				LogUtils.verbose("3 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
				break;

			case "cn.jpush.android.intent.NOTIFICATION_OPENED":
				LogUtils.verbose("4 用户点击打开了通知");

                // When the package has no tasks, the tap does nothing beyond the log line above.
                int count = ProviderAuthority.countAppTasks(context, packageName);
                if (count > 0) {
                    boolean isForeground = ProviderAuthority.isAppRunning(context, packageName);
                    if (isForeground) {
						LogUtils.verbose("app is running...");

                        // The extra field holds JSON that is mapped onto a notice list entry
                        // before it is dispatched.
                        entity = JsonUtils.fromJson(bundle.getString("cn.jpush.android.EXTRA"),
                                NoticeListBean.ListBean.class);
						PushHelper.dispatchMessage(context, entity);
					} else {
						LogUtils.verbose("app is not running, open main activity...");

						Intent mainIntent = new Intent();
                        // Starting an activity from a receiver's context, which is not an
                        // activity, needs NEW_TASK.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mainIntent.setClass(context, SplashActivity.class);
                        context.startActivity(mainIntent);
					}
				}
				break;
				
			case "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK":
				LogUtils.verbose("5 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
				break;
				
			case "cn.jpush.android.intent.CONNECTION":
				// Defaults to false when the extra is absent.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				LogUtils.debug("6" + intent.getAction() +  " connected state change to " + connected);
				break;
				
			default:
				LogUtils.verbose("7 Unhandled intent - " + intent.getAction());
				break;
			}
		} catch (Exception e){
		    LogUtils.error("exception: " + e.getMessage());
		}
	}
}
