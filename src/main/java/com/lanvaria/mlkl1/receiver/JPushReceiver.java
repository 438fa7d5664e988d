/*
 * Receives push-service broadcasts and routes them by intent action: registration, custom-message,
 * rich-push and connection events are only logged. A received notification is parsed by
 * getNotifyInfo and may be re-broadcast inside the app, and an opened notification is parsed by
 * openNotify to pick a screen. Both parsers read the JSON extra field and switch on its "pid"
 * string. Every screen choice ends in openMsgActivity, which either shows MessageActivity directly
 * or relaunches the app through openUnAliveActivity.
 */
package com.lanvaria.mlkl1.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.activity.MessageActivity;
import com.lanvaria.mlkl1.utils.SystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

	private static final String TAG = "TAG";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG, "[JiGuangReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[JiGuangReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[JiGuangReceiver] 接收到推送下来的通知");
			// The notification id is only logged; parsing and any re-broadcast happen in
			// getNotifyInfo.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[JiGuangReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			//执行broadcast,通知receiver的其他BroadcastReceiver 进行改变
			getNotifyInfo(context,bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[JiGuangReceiver] 用户点击打开了通知");
			openNotify(context,bundle);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[JiGuangReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Reads false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[JiGuangReceiver]" + intent.getAction() + " connected state change to "+connected);
		} else {
			Log.d(TAG, "[JiGuangReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * 	收到推送通知时，解析其中额外字段的 json数据，按 pid 发送对应的广播
	 * @param context
	 *  上下文
	 * @param bundle
	 *  包含广播信息和数据
	 */
	private void getNotifyInfo(Context context, Bundle bundle) {
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);//获取额外字段
		/**
		 * 	非空判断
		 * 	解析json数据
		 * 	根据 pid 决定发送哪个广播
		 */
		if(!TextUtils.isEmpty(extras)){
			// getString throws JSONException when a key is missing or the text is not JSON; the
			// catch below then drops the notification, so no broadcast is sent.
			try {
				JSONObject jsonObject = new JSONObject(extras);
				// An empty object such as {} has no pid, so it is skipped before getString could
				// throw.
				if (jsonObject.length() > 0) {
					String pid = jsonObject.getString("pid");
					switch (pid) {
						case "103":
							//发送一个订单拆分广播
							String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
							Intent notifyMessageIntent = new Intent();
							notifyMessageIntent.setAction("orderSplit");
							// setPackage limits delivery to receivers inside this app's own
							// package.
							notifyMessageIntent.setPackage(context.getPackageName());
							notifyMessageIntent.putExtra("msg", alert);
							context.sendBroadcast(notifyMessageIntent);
							break;
						case "110":
							// Each jsonObject.getString here throws when its key is missing, so a
							// payload lacking deposit_ids, total_price or order_sn sends no
							// payDeposit broadcast.
							String depositIds = jsonObject.getString("deposit_ids");
							String brand = bundle.getString(JPushInterface.EXTRA_ALERT);
							String total_price = jsonObject.getString("total_price");
							String order_sn = jsonObject.getString("order_sn");

							// number counts the comma-separated ids: "12,15,20" splits into 3,
							// "12" gives 1, and an empty string leaves 0. split drops trailing
							// empty parts, so "12," also gives 1.
							int number = 0;
							if (!TextUtils.isEmpty(depositIds)) {
								if (depositIds.contains(",")) {// more than one
									String[] idsArray = depositIds.split(",");
									number = idsArray.length;
								} else {
									number = 1;
								}
							}
							//发送一个补尾款广播
							Intent notifyIntent = new Intent();
							notifyIntent.setAction("payDeposit");
							// Only this app's receivers get the order data.
							notifyIntent.setPackage(context.getPackageName());
							notifyIntent.putExtra("ids", depositIds);
							// The count is sent as a String, so receivers read it with
							// getStringExtra, not getIntExtra.
							notifyIntent.putExtra("number", String.valueOf(number));
							notifyIntent.putExtra("brand", brand);
							notifyIntent.putExtra("order_sn", order_sn);
							notifyIntent.putExtra("price",total_price);
							context.sendBroadcast(notifyIntent);
							break;
						default:
							break;
					}
				}


			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 *	用户点击打开了通知
	 *	跳转到消息界面
	 * @param context
	 *      上下文
	 * @param bundle
	 *      广播的数据
	 */
	private void openNotify(Context context, Bundle bundle) {
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);//获取额外字段
		// A missing extra, an empty JSON object, a parse failure, pid "0" and any unknown pid all
		// lead to the message screen.
		if (!TextUtils.isEmpty(extras)) {
			//非空，解析json字符串
			try {
				JSONObject jsonObject = new JSONObject(extras);
				if (jsonObject.length() > 0) {
					String pid = jsonObject.getString("pid");
					switch (pid) {
						case "101":
							//活动
							String articleId = jsonObject.getString("articleId");
							// articleId, url and pId are read before the login check, so a missing
							// key throws and the catch below opens the message screen even when
							// logged out.
							String url = jsonObject.getString("url");
							String pId = jsonObject.getString("pId");
							// Cases 101, 102 and 103 start a screen only when
							// MyApplication.loginStatus is true; otherwise no screen is started.
							if(MyApplication.loginStatus){
								openActiveActivity(context, articleId,url, pId);
							}
							break;
						case "102":
							String orderPid = jsonObject.getString("pId");
							String order_no = jsonObject.getString("order_no");
							if(MyApplication.loginStatus){
								openOrderInfoActivity(context, orderPid,order_no);
							}
							break;
						case "103":
							if(MyApplication.loginStatus){
								openMsgActivity(context);
							}
							break;
						case "0":
							openMsgActivity(context);
							break;
						default:
							openMsgActivity(context);
							break;
					}
				} else {
					openMsgActivity(context);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				openMsgActivity(context);
			}
		} else {
			//为空
			openMsgActivity(context);
		}
	}

	private void openOrderInfoActivity(Context context, String pId,String order_no) {
		//跳转到消息界面
		openMsgActivity(context);

	}

	/**
	 *	打开活动详情界面，目前直接跳转到消息界面
	 * @param context 上下文
	 * @param articleId  入参
	 */
	private void openActiveActivity(Context context, String articleId,String url,String pId) {
		//跳转到消息界面
		openMsgActivity(context);
	}

	private void openPayDepositActivity(Context context, String depositIds,String type) {
	}

	/**
	 *	跳转到消息界面
	 * @param context 上下文
	 */
	private void openMsgActivity(Context context) {
		// When SystemUtil reports both this package and its main screen alive, MessageActivity is
		// started on top; in every other case the app is relaunched from its launcher entry.
		if(SystemUtil.isAppAlive(context, "com.lanvaria.mlkl1")){
			//已经启动
			if(SystemUtil.isMainAlive(context)){
				//在前台启动
				Intent intent = new Intent(context, MessageActivity.class);
				// 在新的Task中启动，且不出现在最近任务列表中
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				// FLAG_ACTIVITY_NEW_TASK above is required because a receiver's context is not an
				// Activity.
				context.startActivity(intent);
			}else{
				//杀死了
				openUnAliveActivity(context,new Bundle());
			}
		}else {
			//杀死了
			openUnAliveActivity(context,new Bundle());
		}
	}
	private void openUnAliveActivity(Context context, Bundle bundle) {
		// The launcher intent starts the app's entry screen; the empty bundle passed by
		// openMsgActivity travels under the key EXTRA_BUNDLE.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.lanvaria.mlkl1");
		// FLAG_ACTIVITY_NEW_TASK 在一个新的Task中创建目标Activity
		// FLAG_ACTIVITY_RESET_TASK_IF_NEEDED 如果Activity在一个新Task中启动，为了保证它始终在SpecialTask的根位置，会带有此FLAG
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.putExtra("EXTRA_BUNDLE",bundle);
		context.startActivity(intent);
	}

	private void openActivity(Context context, String url,String urlString) {
	}
}
