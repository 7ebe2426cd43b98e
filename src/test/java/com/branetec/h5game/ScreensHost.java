package com.branetec.h5game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

// The host's part that Robolectric lacks: runs the main looper while the app's
// background threads finish, and builds a tab's activity from the tab's Intent.
final class ScreensHost {
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 800 && !(done.getAsBoolean() && fetched()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	// no data fetch thread (GameDataLoader's) still running
	static boolean fetched() {
		return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith("com.branetec.bean."));
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	// the activity that a click asked for, built from its Intent
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(cls.getName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + ", got " + intent);
		}
		return start(cls, intent);
	}

	static <T extends Activity> T tab(MainActivity main, int i, Class<T> cls) {
		return start(cls, shadowOf(shadowOf(main.tabHost).getSpecByTag(String.valueOf(i))).getContentAsIntent());
	}

	// Robolectric's TabHost calls the tab listener again from setCurrentTabByTag, which the listener itself
	// calls; the real one doesn't re-enter: so the listener is called once, as the real TabHost does.
	static void switchTab(MainActivity main, String tag) {
		TabHost.OnTabChangeListener listener = ReflectionHelpers.getField(shadowOf(main.tabHost), "listener");
		main.tabHost.setOnTabChangedListener(null);
		listener.onTabChanged(tag);
		main.tabHost.setOnTabChangedListener(listener);
	}

	// Welcome screen, then the main tabs and the home page, as the app goes.
	static MainActivity launch() throws InterruptedException {
		WelecomeActivity welcome = start(WelecomeActivity.class, new Intent());
		waitFor(() -> welcome.isFinishing());
		MainActivity main = next(welcome, MainActivity.class);
		MyActivity home = tab(main, 0, MyActivity.class);
		main.homePage = home; // as MainActivity takes it from the LocalActivityManager on a device
		waitFor(() -> home.pageBuilt || ShadowToast.getLatestToast() != null);
		return main;
	}

	static List<String> texts(AdapterView<?> list, int textId) {
		List<String> out = new ArrayList<>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			out.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return out;
	}
}
