/*
 * Robolectric runner that starts the StubServer once per process when a test class is built, and
 * loads org.apache.http and backend classes outside Robolectric's instrumenting loader.
 */
package com.dradato;

import backend.StubServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the app's host: the stand-in server is up, the real httpclient jars serve
 * org.apache.http (android-all's old copies break HTTPS), and tests share the server's state.
 */
public class AppRunner extends RobolectricTestRunner {

	public AppRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		StubServer.startOnce();
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Classes in these packages come from the parent loader, so each test's sandbox sees the
		// same StubServer and Store statics rather than fresh copies.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.doNotAcquirePackage("backend.")
				.build();
	}
}
