/*
 * The contract a host uses to drive a pay plugin: lifecycle callbacks, identity and exit queries,
 * and pay, whose outcome goes to IPayListener.onResult as a success flag and a code.
 */
package com.omp.common;

import android.app.Activity;
import android.app.Application;

public interface IPayPlugin {
	default void onApplicationCreate(Application application) {
	}

	void onActivityCreate(Activity activity);

	default void onActivityDestroy() {
	}

	boolean getSettingSDKExit();
	boolean onApplicationExit();
	int getPluginID();
	int getSupportedOperators();
	String getPayChannelID();
	String getUMengChannelIDCompoundPrefix();
	void pay(String productName, String gid, String price, String paypoint, IPayListener listener);

	interface IPayListener {
		void onResult(boolean success, int code);
	}
}
