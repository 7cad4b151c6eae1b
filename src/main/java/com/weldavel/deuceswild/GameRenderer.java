package com.weldavel.deuceswild;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {
	
	private TextureManager textures;
	private Context context;
	private GameLoop loop;
	
	public GameRenderer(GameLoop loop, Context context){
		this.context = context;
		this.textures = null;
		this.loop = loop;
	}		

	@Override
	public void onDrawFrame(GL10 gl) {
		boolean notQuitting = true;
		//wait until a frame is requested (1) or quitting (2)
		do {
			// Spins until the game loop sets state 1 to draw or 2 to quit, releasing the lock
			// between checks so the loop can set it.
			loop.frameLock.acquireUninterruptibly();
			if (loop.state == 1) {				
				notQuitting = true;
				break;
			} else if (loop.state == 2) {
				notQuitting = false;
				break;
			}			
			loop.frameLock.release();
			try {
				Thread.sleep(0);
			} catch (InterruptedException e) {
				// ignore
			}
		} while (notQuitting);
		//if quitting
		if (!notQuitting) {
			loop.frameLock.release();
			return;
		}			
		// The lock stays held through rendering, so the loop cannot change state mid-frame.
		// textures is set in onSurfaceCreated, which must run first.
		this.textures.update();		
		//Reset the Modelview Matrix
		gl.glLoadIdentity();		
		//render frame		
		loop.render(gl);
		//reset the state
		loop.state = 0;		
		// state returns to 0 before the release, so the next frame waits for a new request.
		loop.frameLock.release();		
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The projection puts the origin at bottom-left with one unit per pixel, so layout
		// coordinates are pixels with y pointing up.
		loop.setScreenSize(width, height);
		//Sets the current view port to the new size. 
		gl.glViewport(0, 0, width, height);
		//Select the projection matrix 
		gl.glMatrixMode(GL10.GL_PROJECTION); 
		//Reset the projection matrix 
		gl.glLoadIdentity();
		//Set up an orthographic projection 
		GLU.gluOrtho2D(gl, 0, width, 0, height);
		//Select the model view matrix 
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		//Reset the model view matrix 
		gl.glLoadIdentity();		
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Set the background color to black ( rgba ). 
		gl.glClearColor(0f, 0f, 0f, 1f);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, 
        		  GL10.GL_FASTEST);        
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_DITHER);
        gl.glDisable(GL10.GL_LIGHTING);   
        gl.glDisable(GL10.GL_DEPTH_TEST);
        
        // Only the blend function is set here. Blending itself is enabled where needed.
        GlState.usePremultipliedAlphaBlend(gl);
		// Enable the vertex buffer state 
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Created here because it needs the live GL context.
		this.textures = new TextureManager(this.context, gl);
		loop.initResources(this.context, this.textures);
	}

}
