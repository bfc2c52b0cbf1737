/*
 * Robolectric tests drive PayUC through its lifecycle against the UC SDK stub. Every listener call
 * is recorded as a "success code" string in results, so each test asserts the exact order of
 * answers. The stub SDK is one static instance, so destroy() must unregister the plugin after each
 * test, or its receiver would also answer later tests' events.
 */
package com.priderio.payuc;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.UCGameSdk;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayUCTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final PayUC plugin = new PayUC();
	private final List<String> results = new ArrayList<>();

	@Before
	public void start() {
		plugin.onApplicationCreate(activity.getApplication());
		plugin.onActivityCreate(activity);
	}

	@After
	public void destroy() {
		plugin.onActivityDestroy();
	}

	private void pay(String price) {
		plugin.pay("gems", "1", price, "1", (success, code) -> results.add(success + " " + code));
	}

	// The stand-in never answers paid: tests post such answers.
	private static void post(int event, Object arg) throws Exception {
		// The stub's post is private and varargs, so the argument is wrapped in an Object[]. Event
		// 8 with "204" reaches the listener as false 204, and event 7 with a Bundle reaches it as
		// true 0.
		var post = UCGameSdk.class.getDeclaredMethod("post", int.class, Object[].class);
		post.setAccessible(true);
		post.invoke(UCGameSdk.defaultSdk(), event, new Object[] {arg});
	}

	// The host example that the README runs.
	@Test
	public void hostExample() {
		pay("6");
		System.out.println("listener: " + results);
		plugin.onApplicationExit();
		System.out.println("activity finishing: " + activity.isFinishing());
	}

	@Test
	public void startInitialisesSdk() {
		assertEquals("init success.", ShadowLog.getLogsForTag("PayUC").get(0).msg);
	}

	@Test
	public void payGetsUnpaid() {
		pay("6");
		// The stub answers event 8 with "unpaid", which is not an integer, so the code falls back
		// to -1.
		assertEquals(List.of("false -1"), results);
	}

	@Test
	public void exitFinishesActivityWhileRegistered() {
		// Once the plugin is unregistered, exit no longer finishes the activity; registering it
		// again restores that.
		plugin.onActivityDestroy();
		plugin.onApplicationExit();
		assertFalse(activity.isFinishing());
		plugin.onActivityCreate(activity);
		assertTrue(plugin.onApplicationExit());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failureCodeOnlyWhenInteger() {
		assertTrue(PayUC.isInteger("-12") && PayUC.isInteger("+3") && PayUC.isInteger("40"));
		assertFalse(PayUC.isInteger("busy") || PayUC.isInteger("1.5") || PayUC.isInteger(""));
	}

	@Test
	public void sdkAnswersReachListener() throws Exception {
		pay("6");
		post(8, "204");
		Bundle result = new Bundle();
		post(7, result);
		assertEquals(List.of("false -1", "false 204", "true 0"), results);
		// A success also writes "00" into the bundle that came with event 7.
		assertEquals("00", result.getString("result"));
	}

	@Test
	public void emptyPriceIsRefused() {
		// An empty price makes the stub throw; the listener must get false -1 instead of the
		// exception escaping the call.
		pay("");
		assertEquals(List.of("false -1"), results);
	}
}
