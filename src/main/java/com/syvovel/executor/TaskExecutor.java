/*
 * Runs submitted tasks on one shared static thread pool built once from the fixed settings below,
 * with threads named by NamedThreadFactory.
 */
package com.syvovel.executor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
	private static int corePoolSize = 5;
	private static int maxPoolSize = 100;
	/**
	 * Paired with TimeUnit.SECONDS, so idle threads above the core five are kept for 10000
	 * seconds.
	 */
	private static int keepAliveTime = 10000;

	/**
	 * Bounded at 10 entries; the pool adds threads past 5, up to 100, only once this queue is
	 * full, and rejects tasks beyond that.
	 */
	private static BlockingQueue workQueue = new ArrayBlockingQueue(10);
	private static ThreadFactory threadFactory = new NamedThreadFactory();
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
					corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS,
					workQueue, threadFactory);

	public static void execute(Runnable command) {
		executor.execute(command);
	}

}
