package com.weldavel.deuceswild;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class LoadingScreen {

	private Sprite background;
	
	private TextureManager.Texture texture;
	/**
	 * Indices for the progress bar
	 */
	private ShortBuffer indices;
	/**
	 * The buffer which holds the
	 * vertices for the progress bar.
	 */
	private FloatBuffer vertices;
	
	private int screenWidth;
	private int screenHeight;
	
	LoadingScreen(TextureManager textureManager) {
		this.texture = textureManager.load("tex/ui/loading.png", false);
		this.initBuffers();
	}
	
	private void initBuffers() {
        // Integer division gives -64, which centers the 128-wide sprite on the translated origin.
        final float x = -128 / 2;
		final float y = 0;
		final float width = 128;
		final float height = 128;
		final float textureBorder = 0;
		this.background = 
        	new Sprite(x, y, width, height, 
        	textureBorder, textureBorder, 1f+textureBorder, 1f+textureBorder);
		
		// A 119 by 32 bar. The x of vertices 1 and 2 (floats 3 and 6) is rewritten on every draw.
		float[] tempVertices = {
				//top
				0, 0, 0,
				119, 0, 0,
				//bottom
				119, 32, 0,
				0, 32, 0
		};
		
		short tempIndices[] = { 
                0, 1, 2, 3,  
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
				
		// Room for six shorts, of which only the four indices are written.
		vbb = ByteBuffer.allocateDirect(12);
		vbb.order(ByteOrder.nativeOrder()); 
		this.indices = vbb.asShortBuffer();
		this.indices.put(tempIndices);  
		this.indices.position(0); 		
	}	
	
	public void setScreenSize(int width, int height) {
		this.screenWidth = width;
		this.screenHeight = height;
	}
	
	public void draw(GL10 gl, float percentComplete) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_BLEND);
		GlState.useTextureCoordState(gl);
		this.texture.bind();
		 //set position
		 gl.glTranslatef(
				 this.screenWidth / 2.0f, 
				 this.screenHeight / 2.0f, 
				 0);
		 this.background.draw(gl);
		 //offset to the progress bar
		 gl.glTranslatef(
				 -59.0f, 
				 -16.0f, 
				 0);
		 //set global position
		 gl.glTranslatef(0.0f, -80, 0);
		 //width according to percentComplete
		 float barWidth = 119 * percentComplete;
		 //set the full extent for the progress bar outline
		 this.vertices.position(3);
		 this.vertices.put(119);
		 this.vertices.position(6);
		 this.vertices.put(119);
		 this.vertices.position(0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.vertices);
		
		// Flat-color drawing. Blending, texturing and the color and texture arrays stay off
		// afterward, so later textured draws must turn them back on.
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glColor4f(0, 150f/255, 228f/255, 1);
		gl.glDrawElements(GL10.GL_LINE_LOOP, 4, GL10.GL_UNSIGNED_SHORT,
				this.indices);
		//set progress bar width
		this.vertices.position(3);
		// The same indices are reused with a shortened x, so the fill is drawn after the full
		// outline.
		this.vertices.put(barWidth);
		this.vertices.position(6);
		this.vertices.put(barWidth);
		this.vertices.position(0);
        gl.glDrawElements(GL10.GL_TRIANGLE_FAN, 4, GL10.GL_UNSIGNED_SHORT,
        		this.indices);
		 //reset color
	    gl.glColor4f(1, 1, 1, 1);
	    //reset position
	    gl.glTranslatef(
				-(this.screenWidth / 2.0f - 59.0f), 
				-(this.screenHeight / 2.0f - 16.0f + -80), 
				0);
	}
	
}
