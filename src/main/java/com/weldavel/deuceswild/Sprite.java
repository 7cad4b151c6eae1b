/*
 * Builds a quad's four corners and texture coordinates once, into buffers GL can read. It draws
 * them as one four-vertex triangle strip, so any region of a texture can be drawn at a fixed
 * place.
 */
package com.weldavel.deuceswild;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad with y pointing up. (u1, v1) is the top left of the image region and (u2, v2)
 * its bottom right.
 */
public class Sprite {
	private FloatBuffer vertices;
	private FloatBuffer texCoords;
	
	Sprite(float width, float height, float u1, float v1, float u2, float v2) {
		this(0, 0, width, height, u1, v1, u2, v2);
	}
	
	Sprite(float x, float y, float width, float height, 
			float u1, float v1, float u2, float v2) {
		//bottom left, bottom right, top left, top right as a triangle strip
		float[] tempVertices = {
				x, y, 0,
				x + width, y, 0,
				x, y + height, 0,
				x + width, y + height, 0
		};
		// The bottom corners take v2 and the top ones v1. With Sprite(10, 20, 0, 0, 1, 1), v is 1
		// at y 0 and 0 at y 20, so the image's first row lands at the top.
		float[] tempTexCoords = {
				u1, v2,
				u2, v2,
				u1, v1,
				u2, v1
		};
		this.vertices = toBuffer(tempVertices);
		this.texCoords = toBuffer(tempTexCoords);
	}
	
	// GL reads these through client pointers, so each buffer is direct, in native order and
	// rewound to 0.
	private static FloatBuffer toBuffer(float[] values) {
		// Four bytes per float.
		ByteBuffer vbb = ByteBuffer.allocateDirect(values.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer buffer = vbb.asFloatBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}
	
	/**
	 * Needs GL_VERTEX_ARRAY and GL_TEXTURE_COORD_ARRAY enabled and the texture bound.
	 */
	public void draw(GL10 gl) {
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
