/*
 * Shows the menu layout and wires its answer1 view so that a click asks Android to start the Game
 * activity.
 */
package com.belredor.cityIsBorn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// to kentriko menu: to koumpi answer1 xekinaei to paixnidi
public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set first, or findViewById on the next line finds no answer1 view and
		// the listener call fails.
		setContentView(R.layout.activity_main);
		findViewById(R.id.answer1).setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					startActivity(new Intent(MainActivity.this, Game.class));
				}
			});
	}
}
