/*
 * Supplies threads whose names carry a fixed prefix plus a counter, so the first thread is
 * numbered 0, the next 1.
 */
package com.syvovel.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {

	private final AtomicInteger threadNumber = new AtomicInteger();

	@Override
	public Thread newThread(Runnable runnable) {
		return new Thread(runnable, "myThreadPool thread:"
						+ threadNumber.getAndIncrement());
	}

}
