/*
 * Holds a five-card hand, sizes it to the screen, draws it through one CardRenderer and maps touch
 * points back to card slots. layout must run before any drawing or hit testing, because it sets
 * the offsets and sprite sizes. dealNewHand deals again until every slot differs from the earlier
 * ones. The draw methods undo their own translations, so the caller's matrix ends where it
 * started.
 */
package com.weldavel.deuceswild;

import javax.microedition.khronos.opengles.GL10;

public class HandView {
	
	public int[] cards;
	private Deck deck;
	private float gap;
	private float leftOffset;
	private float topOffset;
	private float cardStep;
	private float cardWidth;
	private float cardHeight;
	
	private CardRenderer renderer;	
	
	HandView(Deck deck, TextureManager.Texture[] textures) {
		this.cards = new int[5];
		this.deck = deck;		
		this.renderer = new CardRenderer(textures);
	}	
	
	public void dealNewHand() {
		this.cards[0] = this.deck.deal();
		do {
			this.cards[1] = this.deck.deal();
		} while (this.cards[1] == this.cards[0]);
		do {
			this.cards[2] = this.deck.deal();
		} while ((this.cards[2] == this.cards[1]) 
				|| (this.cards[2] == this.cards[0]));
		do {
			this.cards[3] = this.deck.deal();
		} while ((this.cards[3] == this.cards[2]) 
						|| (this.cards[3] == this.cards[1])
						|| (this.cards[3] == this.cards[0]));
		do {
			this.cards[4] = this.deck.deal();
		} while ((this.cards[4] == this.cards[3]) 
				|| (this.cards[4] == this.cards[2])
				|| (this.cards[4] == this.cards[1])
				|| (this.cards[4] == this.cards[0]));
	}
	
	public void layout(
			float screenWidth, 
			float screenHeight) {
		//find card dimensions
		//first calculate card width
		this.cardHeight = screenHeight;
		// Tries full screen height with this height-to-width ratio and falls back to fitting the
		// width. For 800x480, height 480 gives width about 353.7, and five cards need 1768, so the
		// width becomes 160 and the height about 217.
		this.cardWidth = this.cardHeight / 1.3571428f;
		float cardsWidth = this.cardWidth * 5;
		//now check if card width is wider than our
		//screen					
		if (cardsWidth > screenWidth) {
			this.cardWidth = screenWidth/5;
			this.cardHeight = this.cardWidth / .7368421f;
			cardsWidth = this.cardWidth * 5;
		}
		this.topOffset = screenHeight / 2 
			- this.cardHeight / 2;
		// Splits the spare width into eight parts: two to the left, one between each pair of
		// cards, and two left over on the right.
		float gap = (screenWidth - cardsWidth) / 8;		
		this.leftOffset = gap * 2;
		this.cardStep = this.cardWidth + gap;
		this.gap = gap;
		this.renderer.setSize(this.cardWidth, this.cardHeight);
	}
	
	public void setState(int state) {
		this.renderer.setState(state);
	}
	
	public void drawHand(GL10 gl, 
			boolean[] heldCards) {
		gl.glTranslatef(this.leftOffset, this.topOffset, 0);
		for (int i = 0; i < 5; ++i) {
			// Held slots show the card face, and other slots show whatever the renderer's state
			// selects.
			if (heldCards[i]) 
				this.renderer.drawCard(gl, this.cards[i]);
			else
				this.renderer.draw(gl);
			gl.glTranslatef(this.cardStep, 0, 0);
		}
		// Undoes the starting offset and all five card steps.
		gl.glTranslatef(-(this.leftOffset + this.cardStep*5), 
				-this.topOffset, 0);
	}	
	
	public float getWidth() {
		return this.cardWidth*5 + this.gap*4;
	}	
	
	/**
	 * Returns -1 for points above or below the row, left of the first card, in a gap, or past the
	 * last card. Card edges count as hits.
	 */
	public int findCardAt(float x, float y) {
		if (y < this.topOffset 
				|| y > this.topOffset + this.cardHeight) {
			return -1;
		} 
		if (x < this.leftOffset) {
			return -1;
		}
		for (int i = 0; i < 5; ++i) {
			float leftCardBound = this.leftOffset 
				+ (i * (this.gap + this.cardWidth));
			float rightCardBound = leftCardBound + 
				this.cardWidth;
			if (x >= leftCardBound && x <= rightCardBound) {
				return i;
			}
		}
		return -1;
	}
	
	public void drawHoldMarkers(GL10 gl,
			boolean[] heldCards) {
		gl.glTranslatef(this.leftOffset, this.topOffset, 0);
		for (int i = 0; i < 5; ++i) {
			if (heldCards[i]) { 
				this.renderer.drawHoldMarker(gl);
			}
			gl.glTranslatef(this.cardStep, 0, 0);
		}
		gl.glTranslatef(-(this.leftOffset + this.cardStep*5), 
				-this.topOffset, 0);
	}

	public float getTop() {
		return this.topOffset;
	}

	public float getBottom() {		
		return this.topOffset + this.cardHeight;
	}
}
