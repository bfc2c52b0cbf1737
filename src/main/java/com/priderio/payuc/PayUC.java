/*
 * Adapts the UC game SDK to the AbstractPayPlugin contract. onActivityCreate registers the event
 * receiver and starts SDK initialisation with a fixed game id in landscape. SDK events then arrive
 * asynchronously in the receiver, which passes payment outcomes to the listener saved by the
 * latest pay call and finishes the held activity on exit. pay and onApplicationExit use the
 * inherited mActivity, and onActivityDestroy unregisters the receiver.
 */
package com.priderio.payuc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.omp.common.AbstractPayPlugin;
import com.omp.common.IPayPlugin;

import java.util.regex.Pattern;

public class PayUC extends AbstractPayPlugin {
	
	private static final int GAMEID        = 1016700;                           // 游戏ID
	
	//秘钥
	private static final String APPKEY     = "YOUR_UC_APP_KEY";

	private static final String TAG        = "PayUC";

	@Override
	public void onApplicationCreate(Application application) {
		super.onApplicationCreate(application);
	}

	/**
	 * Matches only an optional sign followed by one or more digits, so "-12" and "+7" pass but ""
	 * and "1.5" do not.
	 */
	public static boolean isInteger(String value) {
		return Pattern.compile("^[-\\+]?[\\d]+$").matcher(value).matches();
	}
	private SDKEventReceiver eventReceiver = new SDKEventReceiver() {
		@Subscribe(event = 1)
		// 初始化成功回调
		private void onInitSucc() {
			Log.i(TAG, "init success.");
		}
		
		@Subscribe(event = 2)
		// 初始化失败回调
		private void onInitFailed(String msg) {
			Log.i(TAG, "init failed:" + msg);
		}
		
		@Subscribe(event = 7)
		// 支付成功回调
		private void onPaySucc(Bundle result) {
			Log.i(TAG, "pay success.");
			// Reports to whatever listener the most recent pay call stored.
			payListener.onResult(true, 0);
			result.putString("result", "00");
		}
		
		@Subscribe(event = 8)
		// 支付失败回调，消息为数字时作为错误码，否则为-1
		private void onPayFailed(String msg) {
			// Falls back to -1 for non-numeric messages, so "abc" gives -1 and "204" gives 204. A
			// digit string too long for an int passes the check, but parseInt then throws.
			int code=-1;
			if(isInteger(msg)){
				code=Integer.parseInt(msg);
			}
			Log.i(TAG, "pay failed:" + msg);
			payListener.onResult(false, code);
		}
		
		@Subscribe(event = 15)
		// 退出游戏成功回调，关闭当前Activity
		private void onExit(String msg) {
			Log.i(TAG, "exit game success:" + msg);
			// Closes the activity only after the SDK confirms exit, not when onApplicationExit is
			// called.
			mActivity.finish();
		}
		
		@Subscribe(event = 16)
		// 退出游戏取消回调
		private void onExitCanceled(String msg) {
			Log.i(TAG, "exit game canceled:" + msg);
		}
	};
	
	@Override
	public void onActivityCreate(Activity activity) {
		super.onActivityCreate(activity);
		// 将SDKEventReceiver注册到SDK
		UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
		// 创建初始化参数信息类
		GameParamInfo gpi = new GameParamInfo();
		gpi.setGameId(GAMEID);
		gpi.setOrientation(UCOrientation.LANDSCAPE);
		// 创建SDK配置参数类
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gpi);
		
		// Only the missing-activity exception is caught; it is logged and the plugin carries on
		// uninitialised.
		try {
			// 调用SDK初始化接口
			UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
		} catch (AliLackActivityException e) {
			Log.i(TAG,"AliLackActivityException ================="+e.toString());
		}
	}

	@Override
	public void onActivityDestroy() {
		super.onActivityDestroy();
		// 将游戏的SDKEventReceiver从SDK注销
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
	}

	@Override
	public boolean getSettingSDKExit() {
		return true;
	}
	@Override
	public boolean onApplicationExit() {
		// Returns false when the SDK exit call throws and true otherwise; the activity itself is
		// finished later in onExit.
		try {
			// 调用SDK退出接口
			UCGameSdk.defaultSdk().exit(mActivity,null);
		} catch (Exception e) {
			Log.i(TAG,"onApplicationExit ================="+e.toString());
			return false;
		}
		return true;
	}
	@Override
	public int getPluginID() {
		return 8192;
	}

	@Override
	public int getSupportedOperators() {
		return 7;
	}

	@Override
	public String getPayChannelID() {
		return "uc";
	}

	@Override
	public String getUMengChannelIDCompoundPrefix() {
		return "U";
	}

	@Override
	public void pay(String productName, String gid, String price, String paypoint,
					IPayPlugin.IPayListener listener) {
		// Stored before the SDK call so the asynchronous callbacks can find it. Each pay
		// overwrites it, so only the latest caller receives results.
		payListener=listener;
		SDKParams cpInfo = new SDKParams();
		cpInfo.put("app_name", mActivity.getString(R.string.app_name));
		cpInfo.put("product_name", productName);
		cpInfo.put("order_amount", price);
		Log.i(TAG,"pay amount ================="+price);
		
		// Synchronous failures go to the same listener with code -1, matching onPayFailed's
		// default.
		try {
			// 调用SDK充值接口
			UCGameSdk.defaultSdk().pay(mActivity, cpInfo);
		} catch (IllegalArgumentException e) {
			Log.i(TAG,"IllegalArgumentException ================="+e.toString());
			payListener.onResult(false, -1);
		} catch (AliNotInitException e) {
			Log.i(TAG,"AliNotInitException ================="+e.toString());
			payListener.onResult(false, -1);
		} catch (AliLackActivityException e) {
			Log.i(TAG,"AliLackActivityException ================="+e.toString());
			payListener.onResult(false, -1);
		}
	}

	@Override
	protected String getUMengChannelPrefix() {
		return "UC";
	}
	
}
