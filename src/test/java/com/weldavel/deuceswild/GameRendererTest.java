/*
 * Drives GameRenderer on a fake GL at 800 by 480 through a whole load. Fifteen frames show the
 * loading bar. One frame finishes the uploads and shows the hand face down. After a quit, frames
 * draw nothing.
 */
package com.weldavel.deuceswild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.FloatBuffer;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameRendererTest {

	@Test
	public void framesShowTheLoadingBarUntilAllTexturesAreUploadedThenTheHand() throws Exception {
		GameLoop loop = new GameLoop();
		GameRenderer renderer = new GameRenderer(loop, RuntimeEnvironment.getApplication());
		FakeGl fake = new FakeGl();
		renderer.onSurfaceCreated(fake.gl, null);
		renderer.onSurfaceChanged(fake.gl, 800, 480);
		// The loop's thread asks for each frame.
		loop.start();
		for (int frame = 1; frame <= 15; ++frame) {
			fake.clear();
			renderer.onDrawFrame(fake.gl);
			// One upload per frame.
			assertEquals(1, fake.count("glTexImage2D"));
			// the loading screen's texture, then the bar's outline and fill, as wide as the share uploaded
			assertEquals(Arrays.asList(1), fake.drawnTextures);
			assertEquals(2, fake.count("glDrawElements"));
			FloatBuffer bar = (FloatBuffer) fake.last("glVertexPointer")[3];
			// Index 3 is the x of the bar's second vertex, its right end. After frame 8 it is 119
			// × 8 / 16 = 59.5.
			assertEquals(119f * frame / 16, bar.get(3), 1e-3);
			// and its moves add up to none, leaving the matrix as it found it
			float x = 0, y = 0;
			for (int i = 0; i < fake.calls.size(); ++i) {
				if (fake.calls.get(i).equals("glTranslatef")) {
					x += (Float) fake.args.get(i)[0];
					y += (Float) fake.args.get(i)[1];
				}
			}
			assertEquals(0, x, 1e-3);
			assertEquals(0, y, 1e-3);
			if (frame == 1) {
				// The first upload, the loading screen's, is not smoothed.
				assertEquals((float) GL10.GL_NEAREST, fake.last("glTexParameterf")[2]);
			}
		}
		fake.clear();
		renderer.onDrawFrame(fake.gl);
		// The sixteenth upload, the hold markers' texture, is smoothed, and with everything loaded
		// the hand is drawn in this same frame.
		assertEquals((float) GL10.GL_LINEAR, fake.last("glTexParameterf")[2]);
		// The band, then five cards face down from the first card sheet, texture 2.
		assertEquals(1, fake.count("glDrawElements"));
		assertEquals(Arrays.asList(2, 2, 2, 2, 2), fake.drawnTextures);

		loop.quit();
		loop.join(1000);
		// Once the thread has ended, a frame makes no GL call, and the lock's single permit is
		// free again.
		assertFalse(loop.isAlive());
		fake.clear();
		renderer.onDrawFrame(fake.gl);
		assertTrue(fake.calls.isEmpty());
		assertEquals(1, loop.frameLock.availablePermits());
	}
}
