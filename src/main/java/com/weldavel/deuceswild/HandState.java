/*
 * Codes 0 to 4 for a slot that is not face up: empty, card back, or a hold marker part.
 */
package com.weldavel.deuceswild;

/**
 * What CardRenderer.draw shows for a card that is not drawn face up.
 */
public class HandState {
	public static final int EMPTY = 0;
	public static final int FACE_DOWN = 1;
	public static final int HOLD_LEFT = 2;
	public static final int HOLD_RIGHT = 3;
	public static final int HOLD_CENTER = 4;
}
