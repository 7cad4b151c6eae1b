package com.weldavel.deuceswild;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Three rows of colored quads: a card-wide band centered on screen, flanked by bands out to both
 * screen edges, in RGBA vertex colors.
 */
public class CardMesh {
	/**
	 * buffer holding the vertices
	 */
	private FloatBuffer vertices;	
	private FloatBuffer colors;
	private ShortBuffer indices;
	private int indexCount;
	
	CardMesh(float screenWidth, float cardWidth, float cardHeight) {
		//Calculate the x coordinates for left and right
		//of card.
		float left = screenWidth/2 - cardWidth/2;
		float right = left + cardWidth;
		//Calculate the y coordinates for top and bottom
		//of card.
		float top = 1 + cardHeight;
		float bottom = 0;
		//Create the vertices array.
		float[] tempVertices = { 
				//bottom
				left, bottom, 0, right, bottom, 0,
				right, cardHeight, 0, left, cardHeight, 0,
				//top
				0, 0, 0, 0, cardHeight, 0,
				screenWidth, 0, 0, screenWidth, cardHeight, 0,
				//fill
				left, cardHeight, 0, right, cardHeight, 0,
				right, top, 0, left, top, 0,
				0, cardHeight, 0, 0, top, 0,
				screenWidth, cardHeight, 0, screenWidth, top, 0,
				//border
				left, -1, 0, right, -1, 0,
				right, 0, 0, left, 0, 0,
				//left
				0, -1, 0, 0, 0, 0,
				//right
				screenWidth, -1, 0, screenWidth, 0, 0
		};
		float r1 = .784f;
		float g1 = .784f;
		float b1 = 0f;
		float a1 = .75f; //alpha
		float a2 = .05f; //alpha
		float r2 = 1f;
		float g2 = 1f;
		float b2 = 0f;
		float a3 = .25f; //alpha
		//Create the color array.
		float[] tempColors = {
				//bottom
				r1, g1, b1, a1, r1, g1, b1, a1,
				r1, g1, b1, a1, r1, g1, b1, a1,
				//top
				r1, g1, b1, a2, r1, g1, b1, a2,
				r1, g1, b1, a2, r1, g1, b1, a2,
				//fill
				r2, g2, b2, a1, r2, g2, b2, a1,
				r2, g2, b2, a1, r2, g2, b2, a1,
				r2, g2, b2, a3, r2, g2, b2, a3,
				r2, g2, b2, a3, r2, g2, b2, a3,
				//border
				r2, g2, b2, a1, r2, g2, b2, a1,
				r2, g2, b2, a1, r2, g2, b2, a1,
				//left
				r2, g2, b2, a3, r2, g2, b2, a3,
				//right
				r2, g2, b2, a3, r2, g2, b2, a3
		};
		
		//Create the indices array.
		short tempIndices[] = { 
                0, 1, 2,
                0, 2, 3,
                
                4, 0, 3,
                4, 3, 5,
                
                1, 6, 7,
                1, 7, 2,
                
                8, 9, 10,
                8, 10, 11,
                
                12, 8, 11,
                12, 11, 13,
                
                9, 14, 15,
                9, 15, 10,
                
                16, 17, 18,
                16, 18, 19,
                
                20, 16, 19,
                20, 19, 21,
                
                17, 22, 23,
                17, 23, 18,
		};
		     
		//
		//start loading the buffers
		//
		//Float has 4 Bytes, Short has 2 Bytes
		ByteBuffer vbb = ByteBuffer.allocateDirect(tempVertices.length * 4);
		//Native byteorder is the best option. 
		vbb.order(ByteOrder.nativeOrder()); 
		//Get the interface for the float type. 
		this.vertices = vbb.asFloatBuffer();
		//Set the data in the buffer 		
		this.vertices.put(tempVertices);  
		//Set the position at the beginning 
		this.vertices.position(0);  
		
		
		// GL reads these through client pointers, so each buffer is direct, in native order and
		// rewound to 0.
		vbb = ByteBuffer.allocateDirect(tempColors.length * 4);
		vbb.order(ByteOrder.nativeOrder()); 
		this.colors = vbb.asFloatBuffer();
		this.colors.put(tempColors);  
		this.colors.position(0); 
		
		vbb = ByteBuffer.allocateDirect(tempIndices.length * 2);
		vbb.order(ByteOrder.nativeOrder()); 
		this.indices = vbb.asShortBuffer();
		this.indices.put(tempIndices);  
		this.indices.position(0); 
		
		// Capacity equals the 48 indices written above.
		this.indexCount = this.indices.capacity(); 
	}
	
	//Replaces the vertex colors with two colors
	//at fixed alpha levels.
	public void updateColors(float r1, float g1, float b1, float r2, float g2,
			float b2) {		
		float a1 = .75f; //alpha level 1
		float a2 = .05f; //alpha level 2
		float a3 = .75f; //alpha level 3
		float a4 = .25f; //alpha level 4
		//Create the color array.
		float[] tempColors = {
				//bottom
				r1, g1, b1, a1, r1, g1, b1, a1,
				r1, g1, b1, a1, r1, g1, b1, a1,
				//top
				r1, g1, b1, a2, r1, g1, b1, a2,
				r1, g1, b1, a2, r1, g1, b1, a2,
				//fill
				r2, g2, b2, a3, r2, g2, b2, a3,
				r2, g2, b2, a3, r2, g2, b2, a3,
				r2, g2, b2, a4, r2, g2, b2, a4,
				r2, g2, b2, a4, r2, g2, b2, a4,
				//border
				r2, g2, b2, a1, r2, g2, b2, a1,
				r2, g2, b2, a1, r2, g2, b2, a1,
				//left
				r2, g2, b2, a4, r2, g2, b2, a4,
				//right
				r2, g2, b2, a4, r2, g2, b2, a4
		};
		
		//
		//reset color buffer 
		//
		ByteBuffer 
			vbb = ByteBuffer.allocateDirect(tempColors.length * 4);
		// A new buffer replaces the old one, so bindBuffers must run again before drawing or GL
		// keeps pointing at the previous colors.
		vbb.order(ByteOrder.nativeOrder()); 
		this.colors = vbb.asFloatBuffer();
		this.colors.put(tempColors);  
		this.colors.position(0); 
	}
	
	/**
	 * Needs GL_VERTEX_ARRAY and GL_COLOR_ARRAY enabled. drawElements uses these pointers, so call
	 * this first.
	 */
	public void bindBuffers(GL10 gl) {
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, this.colors);
		// Point to our buffers
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.vertices);
	}
	
	public void drawElements(GL10 gl) {
		gl.glDrawElements(GL10.GL_TRIANGLES, this.indexCount, GL10.GL_UNSIGNED_SHORT, this.indices);
	}
	
	public void render(GL10 gl) {
		//Point to our buffers 
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, this.colors);
		//Point to our buffers 
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.vertices);
		 
		//Draw the vertices as triangles 
		gl.glDrawElements(GL10.GL_TRIANGLES, this.indexCount, GL10.GL_UNSIGNED_SHORT, this.indices); 
	}
}
