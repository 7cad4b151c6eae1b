/*
 * Static helpers that switch fixed-function GL state between vertex-color drawing and
 * texture-coordinate drawing, and between two blend functions.
 */
package com.weldavel.deuceswild;

import javax.microedition.khronos.opengles.GL10;

public class GlState {

	public static void useColorArrayState(GL10 gl) {
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
	
	public static void useTextureCoordState(GL10 gl) {
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glEnable(GL10.GL_TEXTURE_2D);
	}
	
	/**
	 * Adds the source at full weight, so it expects colors already multiplied by alpha.
	 */
	public static void usePremultipliedAlphaBlend(GL10 gl)
	{
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public static void useAlphaBlend(GL10 gl)
	{
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
}
