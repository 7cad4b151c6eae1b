/*
 * Draws one card slot from four sprites, each covering a different region of the bound texture.
 * Texture 0 is bound for empty or face-down slots, texture 14 for hold states, and a rank texture
 * for a dealt card. setSize must run before any draw call, because the sprites are created there
 * and start out null.
 */
package com.weldavel.deuceswild;

import javax.microedition.khronos.opengles.GL10;

public class CardRenderer {
	private TextureManager.Texture[] textures;
	private Sprite[] quads;
	private int state;
	
	CardRenderer(TextureManager.Texture[] textures) {
		this.textures = textures;
		this.quads = new Sprite[4];
		this.state = HandState.FACE_DOWN;
	}
	
	private void drawQuad(GL10 gl, int quad) {		
		this.quads[quad].draw(gl);
	}
	
	/**
	 * Rebuilds all four sprites at the new card size, so a later layout change needs only this
	 * call.
	 */
	public void setSize(float width, float height) {
		this.quads[0] = new Sprite(width, height, .0f, .0f, 
				.3671875f, .5f);
		this.quads[1] = new Sprite(width, height, .6328125f, .0f, 
				1f, .5f);
		this.quads[2] = new Sprite(width, height, .6328125f, .5f, 
				1f, 1f);
		this.quads[3] = new Sprite(width, height, 0f, .5f, 
				.3671875f, 1f);
	}
	
	public void setState(int state) {
		this.state = state;
	}
	
	public void draw(GL10 gl) {		
		// EMPTY and FACE_DOWN share texture 0 but use different regions: quad 3 and quad 0.
		if (this.state == HandState.EMPTY || this.state == HandState.FACE_DOWN) {
			this.textures[0].bind();
			if (this.state == HandState.FACE_DOWN) {
				this.drawQuad(gl, 0);
			} else {		
				this.drawQuad(gl, 3);
			}
		} else {
			this.textures[14].bind();
			// Any other state binds texture 14 and draws nothing.
			if (this.state == HandState.HOLD_LEFT)
				this.drawQuad(gl, 3);
			else if (this.state == HandState.HOLD_RIGHT)
				this.drawQuad(gl, 1);
			else if (this.state == HandState.HOLD_CENTER)
				this.drawQuad(gl, 2);
		}
	}
	
	public void drawCard(GL10 gl, int index) {
		// Index 0 draws quad 2 of texture 0 and skips the suit and rank arithmetic below.
		if (index == 0) {
			this.textures[0].bind();
			this.drawQuad(gl, 2);
			return;
		}
		// Cards run 1 to 52. The suit picks the quad and the rank picks the texture, so
		// 27 gives quad 2 and texture 1.
		int suit = (index-1)/13;
		this.textures[((index-1)%13)+1].bind();
		this.drawQuad(gl, suit);
	}
	
	public void drawHoldMarker(GL10 gl) {
		this.textures[14].bind();
		this.quads[0].draw(gl);
	}
}
