/*
 * Hosts the game screen. It starts the GameLoop thread, hands that loop to the GL surface's
 * renderer and passes taps to it. It also shows the credits and the pay table as text. Taps arrive
 * on the UI thread, and after each one the credit line is read again from the loop. The pay table
 * is written once, because the scorer and the bet never change. The lifecycle methods pause and
 * resume the surface and end the loop's thread on destroy.
 */
package com.weldavel.deuceswild;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class GameActivity extends Activity {
	GameLoop loop;
	private GLSurfaceView surface;
	private TextView credits;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main);
		// The loop is built before the listener and showPayTable need it; onDestroy ends its
		// thread.
		this.loop = new GameLoop();
		this.loop.start();
		this.surface = this.findViewById(R.id.surface);
		this.surface.setRenderer(new GameRenderer(this.loop, this));
		this.surface.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// GL counts y from the bottom of the surface.
					GameActivity.this.loop.tap(event.getX(), v.getHeight() - event.getY());
					// tap has released the lock by now, so the line shows the credits and win from
					// the deal or draw just made.
					GameActivity.this.showCredits();
				}
				return true;
			}
		});
		this.credits = this.findViewById(R.id.credits);
		this.showCredits();
		this.showPayTable();
	}
	
	private void showPayTable() {
		HandScorer scorer = this.loop.scorer;
		String[] names = this.getResources().getStringArray(R.array.hand_names);
		StringBuilder rows = new StringBuilder();
		for (int row = 0; row < scorer.getRankCount(); ++row) {
			// Row i shows the rank the scorer lists at index i, so the hand_names entries must
			// follow that order. The multiplier times BET gives cents: 5 × 25 = 125, shown as
			// $1.25.
			int payout = scorer.getPayout(scorer.getRankForIndex(row)) * GameLoop.BET;
			rows.append(names[row]).append("  ").append(CurrencyFormatter.formatCents(payout));
			rows.append('\n');
		}
		((TextView) this.findViewById(R.id.pay_table)).setText(rows);
	}
	
	private void showCredits() {
		String line = "Credits " + CurrencyFormatter.formatCents(this.loop.getCredits());
		// won is 0 from each deal until a paying draw, so the Won part shows only after a winning
		// hand.
		if (this.loop.getWon() > 0) {
			line = line + "  Won " + CurrencyFormatter.formatCents(this.loop.getWon());
		}
		this.credits.setText(line);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String[] games = this.getResources().getStringArray(R.array.game_names);
		for (int type = 0; type < games.length; ++type) {
			// Each item's id is its index in game_names, and onOptionsItemSelected passes that id
			// on.
			menu.add(Menu.NONE, type, type, games[type]);
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		StoreLauncher.openStorePage(this, item.getItemId());
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		this.surface.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		this.surface.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Sets state 2 before teardown, so the loop's run sees it and its thread ends.
		this.loop.quit();
		super.onDestroy();
	}
}
