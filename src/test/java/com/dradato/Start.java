/*
 * Runs the single start method through JUnit from main, exiting 0 on success and 1 on failure
 * after printing each failure's trace. The method launches the app, follows the first started
 * screen, waits a second for delayed work, prints the screen's visible texts and draws its window
 * into a PNG.
 */
package com.dradato;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test): the app launched with Robolectric as its host, the splash let
 * run, then the foreground screen printed and drawn to a PNG.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Host.launch();
		Activity screen = Host.next();
		// Gives background threads a real second, then idle() runs what they have posted to the
		// main looper.
		Thread.sleep(1000);
		Host.idle();
		System.out.println("Foreground: " + screen.getClass().getName());
		for (String text : Host.texts(screen)) {
			System.out.println("  " + text);
		}
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The output path comes from the start.screenshot system property; without it the stream
		// cannot open and the run fails.
		String file = System.getProperty("start.screenshot");
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file);
	}
}
