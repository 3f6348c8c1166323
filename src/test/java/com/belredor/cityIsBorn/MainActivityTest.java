/*
 * Checks under Robolectric that clicking the menu's answer1 view asks to start Game.
 */
package com.belredor.cityIsBorn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void playStartsTheGame()
	{
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.answer1).performClick();
		// Robolectric records started intents instead of launching them, so only the target class
		// name is compared.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Game.class.getName(), started.getComponent().getClassName());
	}
}
