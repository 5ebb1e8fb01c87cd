/*
 * Drives the launcher splash on Robolectric's main looper. Idling 3.9 s must leave the splash
 * running, and another 0.2 s must start Home and finish the splash. The test then destroys the
 * splash and checks that the DotsProgressBar's handler holds no pending animator callback. Finally
 * it starts Home from the splash's intent and checks the action bar, the menu title and an empty
 * container.
 */
package com.dravotro.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the launcher's splash opens Home after 4 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensHomeAfterFourSeconds() {
		ActivityController<DravoTroLuncher> splash = Robolectric.buildActivity(DravoTroLuncher.class).setup();
		DravoTroLuncher activity = splash.get();
		assertNotNull(activity.findViewById(android.R.id.content));
		// 3900 ms is just under the 4 s delay, so the switch must not have happened yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertFalse(activity.isFinishing());

		// 200 ms more crosses 4 s, giving a 100 ms margin on each side.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActVideoToPitcure.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// The splash's dots stop once it is gone.
		ViewGroup splashRoot = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The dots are taken as the last child of the splash's root layout, so they must stay the
		// last view in that layout.
		DotsProgressBar dots = (DotsProgressBar) splashRoot.getChildAt(splashRoot.getChildCount() - 1);
		splash.pause().stop().destroy();
		assertFalse(dots.handler.hasCallbacks(dots.animator));

		HomeActVideoToPitcure home = Robolectric.buildActivity(HomeActVideoToPitcure.class, next).setup().get();
		assertNotNull(home.getSupportActionBar());
		assertEquals("Settings", home.toolbar.getMenu().findItem(R.id.action_settings).getTitle().toString());
		// No project folders are written in this test, so Home shows no rows.
		assertEquals(0, ((LinearLayout) home.findViewById(R.id.ll_container)).getChildCount());
	}
}
