/*
 * Runs a thread that marks a frame as wanted every 30 ms. It also holds the whole game, which the
 * GL thread draws and the UI thread changes through tap. On each new surface initResources must
 * run first, then setScreenSize, and then render once per frame. render shows a loading bar until
 * every queued texture is uploaded. A hand always goes deal, then holds, then draw, and all
 * amounts are in cents.
 */
package com.weldavel.deuceswild;

import java.util.Arrays;
import java.util.concurrent.Semaphore;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Asks GameRenderer for a frame about every 30 ms and holds the game: the deck, the hand, the
 * holds and the credits, all in cents.
 */
public class GameLoop extends Thread {
	/**
	 * Cents per hand; every payout is a multiplier of it.
	 */
	public static final int BET = 25;
	
	/**
	 * Guards state and the game between this thread, the GL thread and the taps.
	 */
	public Semaphore frameLock;
	/**
	 * 0 idle, 1 frame requested, 2 quitting.
	 */
	public int state;
	
	private TextureManager textures;
	private LoadingScreen loading;
	HandView handView;
	private CardMesh mesh;
	private Deck deck;
	HandScorer scorer;
	
	/**
	 * One entry per slot: held marks the cards kept at the draw, and faceUp marks the slots drawn
	 * face up.
	 */
	private boolean[] held;
	private boolean[] faceUp;
	private boolean inPlay;
	private int credits;
	private int won;
	
	GameLoop() {
		this.frameLock = new Semaphore(1);
		this.deck = new Deck();
		this.scorer = new DeucesWildScorer();
		this.held = new boolean[5];
		this.faceUp = new boolean[5];
		// $10, in cents.
		this.credits = 1000;
	}
	
	@Override
	public void run() {
		while (true) {
			// Holding the lock means state never changes while another thread reads or sets it.
			this.frameLock.acquireUninterruptibly();
			// Checked before state is set to 1, so a quit is never overwritten by a frame request.
			if (this.state == 2) {
				// Released before returning, so no other thread blocks on a permit held by an
				// ended thread.
				this.frameLock.release();
				return;
			}
			this.state = 1;
			this.frameLock.release();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				// ignore
			}
		}
	}
	
	/**
	 * Only sets the flag. The thread sees it within about 30 ms and ends, so callers that need it
	 * gone wait with join.
	 */
	public void quit() {
		this.frameLock.acquireUninterruptibly();
		this.state = 2;
		this.frameLock.release();
	}
	
	/**
	 * Runs each time the surface is made. The textures load anew, and the game carries over.
	 */
	public void initResources(Context context, TextureManager textures) {
		this.textures = textures;
		this.loading = new LoadingScreen(textures);
		// 0 holds the back, blank and empty cards, 1 to 13 one rank each with a suit in each
		// corner region, and 14 the hold markers.
		TextureManager.Texture[] cardTextures = new TextureManager.Texture[15];
		cardTextures[0] = textures.load("tex/cards/back.png", true);
		for (int i = 1; i <= 13; ++i) {
			cardTextures[i] = textures.load("tex/cards/rank" + i + ".png", true);
		}
		cardTextures[14] = textures.load("tex/cards/hold.png", true);
		// The old view's cards move to the new one, so a hand in play survives a new surface.
		// Holds, faces and credits live in this class and stay as well.
		HandView previous = this.handView;
		this.handView = new HandView(this.deck, cardTextures);
		if (previous != null) {
			this.handView.cards = previous.cards;
		}
	}
	
	public void setScreenSize(int width, int height) {
		// Uses loading and handView, so initResources must have run first. The mesh covers the
		// band from the hand's top to its bottom.
		this.loading.setScreenSize(width, height);
		this.handView.layout(width, height);
		this.mesh = new CardMesh(width, this.handView.getWidth(), 
				this.handView.getBottom() - this.handView.getTop());
	}
	
	public void render(GL10 gl) {
		float loaded = this.textures.getLoadedShare();
		// While any texture is still queued, only the loading screen is drawn.
		if (loaded < 1) {
			this.loading.draw(gl, loaded);
			return;
		}
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_BLEND);
		//the band behind the cards
		GlState.useColorArrayState(gl);
		GlState.useAlphaBlend(gl);
		gl.glTranslatef(0, this.handView.getTop(), 0);
		this.mesh.render(gl);
		// Undoes the move, so the cards and markers are drawn from the origin they had before the
		// band.
		gl.glTranslatef(0, -this.handView.getTop(), 0);
		//the cards and the hold markers
		GlState.useTextureCoordState(gl);
		GlState.usePremultipliedAlphaBlend(gl);
		this.handView.drawHand(gl, this.faceUp);
		this.handView.drawHoldMarkers(gl, this.held);
	}
	
	/**
	 * A tap at x, y with y counted from the bottom of the surface. It deals when no hand is in
	 * play; else a tap on a card toggles its hold, and a tap off the cards draws. Taps before the
	 * textures are loaded do nothing.
	 */
	public void tap(float x, float y) {
		this.frameLock.acquireUninterruptibly();
		// A null textures means no surface yet. loaded / count equals 1 exactly only when every
		// queued texture is uploaded.
		if (this.textures != null && this.textures.getLoadedShare() == 1) {
			if (!this.inPlay) {
				this.deal();
			} else {
				int card = this.handView.findCardAt(x, y);
				if (card >= 0) {
					this.held[card] = !this.held[card];
				} else {
					this.draw();
				}
			}
		}
		this.frameLock.release();
	}
	
	private void deal() {
		// A player who can't cover the bet is topped back up before paying it: 20 cents left
		// becomes 1000, then 975.
		if (this.credits < BET) {
			this.credits = 1000;
		}
		this.credits -= BET;
		this.won = 0;
		// Restarts the deck from a new order for this hand.
		this.deck.shuffle();
		this.handView.dealNewHand();
		Arrays.fill(this.faceUp, true);
		Arrays.fill(this.held, false);
		//the band's first colors
		this.mesh.updateColors(.784f, .784f, 0f, 1f, 1f, 0f);
		this.inPlay = true;
	}
	
	private void draw() {
		for (int i = 0; i < 5; ++i) {
			// Unheld slots take the deck's next cards in slot order.
			if (!this.held[i]) {
				this.handView.cards[i] = this.deck.deal();
			}
		}
		int rank = this.scorer.scoreHand(this.handView.cards);
		// A full house pays multiplier 3, so won is 75, and credits go from 975 to 1050.
		this.won = this.scorer.getPayout(rank) * BET;
		this.credits += this.won;
		// Clearing the holds and inPlay makes the next tap deal again. won stays for the credit
		// line until that deal.
		Arrays.fill(this.held, false);
		this.inPlay = false;
		if (this.won > 0) {
			//a winning hand turns the band green
			this.mesh.updateColors(0f, .784f, 0f, 0f, 1f, 0f);
		}
	}
	
	public int getCredits() {
		return this.credits;
	}
	
	public int getWon() {
		return this.won;
	}
}
