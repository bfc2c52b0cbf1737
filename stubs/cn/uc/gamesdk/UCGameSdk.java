// Stand-in for the UC game SDK: it posts events to the receivers and answers every payment unpaid.
package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UCGameSdk {

	private static final UCGameSdk SDK = new UCGameSdk();
	private final List<SDKEventReceiver> receivers = new ArrayList<>();
	private boolean inited;

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	public void initSdk(Activity activity, SDKParams params) {
		inited = true;
		post(1);
	}

	public void pay(Activity activity, SDKParams params) {
		if (!inited) {
			throw new AliNotInitException();
		}
		if ("".equals(params.getOrDefault("order_amount", ""))) {
			throw new IllegalArgumentException("no order_amount");
		}
		post(8, "unpaid");
	}

	public void exit(Activity activity, SDKParams params) {
		post(15, "exit");
	}

	private void post(int event, Object... args) {
		for (SDKEventReceiver receiver : receivers) {
			for (Method method : receiver.getClass().getDeclaredMethods()) {
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe != null && subscribe.event() == event) {
					try {
						method.setAccessible(true);
						method.invoke(receiver, args);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
