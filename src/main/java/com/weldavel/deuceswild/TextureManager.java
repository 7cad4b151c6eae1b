/*
 * Queues asset images by path with load and uploads them with update, one per call. Called once a
 * frame, update lets the loading screen advance step by step. getLoadedShare reports uploaded
 * textures over queued ones. A Texture keeps GL id 0 until its upload; after that, bind selects
 * it.
 */
package com.weldavel.deuceswild;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import javax.microedition.khronos.opengles.GL10;

/**
 * Loads textures from the assets, one a frame, so a loading screen can show the progress.
 */
public class TextureManager {
	
	public class Texture {
		private String path;
		private boolean smooth;
		/**
		 * 0 until update uploads the image, so bind before then binds GL's default texture 0.
		 */
		private int id;
		
		Texture(String path, boolean smooth) {
			this.path = path;
			this.smooth = smooth;
		}
		
		public void bind() {
			TextureManager.this.gl.glBindTexture(GL10.GL_TEXTURE_2D, this.id);
		}
	}
	
	private Context context;
	private GL10 gl;
	private LinkedList<Texture> queue;
	private int count;
	private int loaded;
	
	TextureManager(Context context, GL10 gl) {
		this.context = context;
		this.gl = gl;
		this.queue = new LinkedList<Texture>();
	}
	
	/**
	 * Queues an asset; its texture is ready once update has reached it.
	 */
	public Texture load(String path, boolean smooth) {
		Texture texture = new Texture(path, smooth);
		this.queue.add(texture);
		// count grows with each load, so queuing more lowers the share: 15 of 16 is 0.9375, and
		// one more load makes it 15 of 17.
		++this.count;
		return texture;
	}
	
	/**
	 * Uploads the next queued texture, if any. Needs the GL context, so it runs on the GL thread.
	 */
	public void update() {
		Texture texture = this.queue.poll();
		// An empty queue leaves loaded as it is, so calls after the last upload do nothing.
		if (texture == null) {
			return;
		}
		Bitmap bitmap;
		try {
			InputStream in = this.context.getAssets().open(texture.path);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			// An unreadable asset becomes an unchecked exception that names the path.
			throw new RuntimeException("cannot read " + texture.path, e);
		}
		int[] ids = new int[1];
		this.gl.glGenTextures(1, ids, 0);
		texture.id = ids[0];
		this.gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.id);
		// smooth picks linear filtering, otherwise nearest, for both shrinking and enlarging.
		float filter = texture.smooth ? GL10.GL_LINEAR : GL10.GL_NEAREST;
		this.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, filter);
		this.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filter);
		// ARGB_8888 pixels lie in memory as R, G, B, A bytes, which GL takes as GL_RGBA.
		ByteBuffer pixels = ByteBuffer.allocateDirect(bitmap.getByteCount());
		pixels.order(ByteOrder.nativeOrder());
		bitmap.copyPixelsToBuffer(pixels);
		pixels.position(0);
		this.gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, bitmap.getWidth(), 
				bitmap.getHeight(), 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
		// The pixels are in GL now, so the bitmap's memory is freed at once.
		bitmap.recycle();
		++this.loaded;
	}
	
	/**
	 * The share of the queued textures uploaded so far, 0 to 1.
	 */
	public float getLoadedShare() {
		// With 4 of 16 uploaded this gives 0.25. With nothing queued it is 0f / 0, which is NaN.
		return (float) this.loaded / this.count;
	}
}
