/*
 * Runs GameActivity under Robolectric. It checks the pay table and credit text, that the menu
 * opens store pages, and one full hand played by taps on the surface. That last test draws frames
 * itself on a FakeGl. It then checks which texture each card and marker uses, that held cards
 * stay, and that the credits equal the bet taken plus the payout. After each test the loop's
 * thread must have ended.
 */
package com.weldavel.deuceswild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private ActivityController<GameActivity> controller;
	private GameActivity activity;

	@Before
	public void start() {
		// setup takes the activity through create, start and resume, which starts the loop's
		// thread.
		this.controller = Robolectric.buildActivity(GameActivity.class).setup();
		this.activity = this.controller.get();
	}

	@After
	public void quit() throws Exception {
		// destroy quits the loop, and join waits up to a second for its thread to end.
		this.controller.pause().stop().destroy();
		this.activity.loop.join(1000);
		assertFalse(this.activity.loop.isAlive());
	}

	private String text(int id) {
		return ((TextView) this.activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsThePayTableAndCredits() {
		GameApplication app = (GameApplication) this.activity.getApplication();
		assertTrue(app.adController.ads != null);
		assertTrue(this.activity.findViewById(R.id.surface).getHeight() > 0);
		String[] rows = this.text(R.id.pay_table).split("\n");
		// Ten rows: row 0 is 800 × 25 = 20000 cents, row 5 is 5 × 25 = 125, and row 9 is 1 × 25.
		assertEquals(10, rows.length);
		assertEquals("Natural Royal Flush  $200", rows[0]);
		assertEquals("Four of a Kind  $1.25", rows[5]);
		assertEquals("Three of a Kind  $0.25", rows[9]);
		// The starting 1000 cents.
		assertEquals("Credits $10", this.text(R.id.credits));
	}

	@Test
	public void storeMenuOpensMarketPages() {
		RoboMenu menu = new RoboMenu(this.activity);
		this.activity.onCreateOptionsMenu(menu);
		assertEquals(10, menu.size());
		// Only ids 0, 2 and 6 are tried; the nulls fill the places in between.
		String[] expected = { "com.weldavel.deuceswild", null, "com.weldavel.reddogfree", 
				null, null, null, "com.weldavel.videopokerclassicfree" };
		for (int type : new int[] { 0, 2, 6 }) {
			this.activity.onOptionsItemSelected(menu.getItem(type));
			assertEquals("market://details?id=" + expected[type], shadowOf(this.activity
					.getApplication()).getNextStartedActivity().getDataString());
		}
		assertEquals("Rate this game", menu.getItem(0).getTitle());
	}

	//a tap on the surface at x, y counted from its bottom, as GL draws it
	private void tap(GLSurfaceView surface, float x, float y) {
		// y is turned back into screen coordinates, because the activity's listener flips it again
		// before GameLoop.tap.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 
				surface.getHeight() - y, 0);
		surface.dispatchTouchEvent(down);
		down.recycle();
	}

	@Test
	public void aHandIsPlayedByTaps() {
		GameLoop loop = this.activity.loop;
		GLSurfaceView surface = this.activity.findViewById(R.id.surface);
		FakeGl fake = new FakeGl();
		// A renderer of the test's own drives the activity's loop on the fake GL, so the test
		// decides when frames are drawn.
		GameRenderer renderer = new GameRenderer(loop, this.activity);
		renderer.onSurfaceCreated(fake.gl, null);
		renderer.onSurfaceChanged(fake.gl, surface.getWidth(), surface.getHeight());
		// No deal while the textures load.
		this.tap(surface, 1, 1);
		assertEquals("Credits $10", this.text(R.id.credits));
		// Sixteen frames upload the sixteen queued textures, one each: the loading screen's and
		// the fifteen card textures.
		for (int frame = 0; frame < 16; ++frame) {
			renderer.onDrawFrame(fake.gl);
		}

		this.tap(surface, 1, 1);
		// The deal takes the 25-cent bet: 1000 − 25 = 975.
		assertEquals("Credits $9.75", this.text(R.id.credits));
		int[] dealt = loop.handView.cards.clone();
		assertEquals(5, distinct(dealt).size());
		fake.clear();
		renderer.onDrawFrame(fake.gl);
		// Face up: each card from the sheet of its rank, texture rank + 2.
		for (int i = 0; i < 5; ++i) {
			// Card 20 has rank 19 % 13 + 1 = 7 and so texture 9. Ids 1 and 2 are the loading
			// screen and the card backs.
			assertEquals((dealt[i] - 1) % 13 + 3, (int) fake.drawnTextures.get(i));
		}

		// Hold the first and the fourth card: their markers, texture 16, follow the cards.
		float middle = (loop.handView.getTop() + loop.handView.getBottom()) / 2;
		for (int card : new int[] { 0, 3 }) {
			float x = 0;
			// Scans right in whole pixels to the card's left edge, then taps one pixel inside it.
			while (loop.handView.findCardAt(x, middle) != card) {
				++x;
			}
			this.tap(surface, x + 1, middle);
		}
		fake.clear();
		renderer.onDrawFrame(fake.gl);
		// Draws 0 to 4 are the cards, so 5 and 6 are the two markers.
		assertEquals(Arrays.asList(16, 16), fake.drawnTextures.subList(5, 7));

		// Off the cards: the others are replaced, the hand scored and paid.
		this.tap(surface, 1, 1);
		int[] drawn = loop.handView.cards;
		assertEquals(dealt[0], drawn[0]);
		assertEquals(dealt[3], drawn[3]);
		Set<Integer> all = distinct(dealt);
		all.addAll(distinct(drawn));
		// Two kept, three replaced and three new cards make eight different cards, so no
		// replacement repeats a card of the hand.
		assertEquals(8, all.size());
		DeucesWildScorer scorer = new DeucesWildScorer();
		// The clone keeps the scorer from holding on to the loop's hand array.
		int won = scorer.getPayout(scorer.scoreHand(drawn.clone())) * 25;
		// 975 after the bet, plus the hand's multiplier times 25.
		assertEquals(975 + won, loop.getCredits());
		assertEquals("Credits " + CurrencyFormatter.formatCents(975 + won)
				+ (won > 0 ? "  Won " + CurrencyFormatter.formatCents(won) : ""),
				this.text(R.id.credits));
		fake.clear();
		renderer.onDrawFrame(fake.gl);
		// Only the five cards are drawn, because the draw cleared every hold.
		assertEquals(5, fake.drawnTextures.size());
	}

	private static Set<Integer> distinct(int[] cards) {
		Set<Integer> set = new HashSet<Integer>();
		for (int card : cards) {
			set.add(card);
		}
		return set;
	}
}
