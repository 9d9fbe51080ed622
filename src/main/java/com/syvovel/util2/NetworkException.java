/*
 * Wraps a network failure in an exception carrying a one-byte type and an int code. The static
 * factories set the type: 1 for unknown-host or connect errors, 2 for socket errors, 3 for a bare
 * code with no cause, and 4 for everything else, HttpException included. The class also implements
 * Thread.UncaughtExceptionHandler with an empty handler method.
 */
package com.syvovel.util2;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.commons.httpclient.HttpException;

public class NetworkException extends Exception implements Thread.UncaughtExceptionHandler {
	@SuppressWarnings("unused")
	private byte type;
	@SuppressWarnings("unused")
	private int code;
	private java.lang.Thread.UncaughtExceptionHandler defaultHandler;

	private NetworkException() {
		// Only this constructor stores the default handler; every factory uses the three-argument
		// constructor, so defaultHandler stays null there.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	private NetworkException(byte type, int code, Exception e) {
		super(e);
		this.type = type;
		this.code = code;
	}

	public static NetworkException fromCode(int code) {
		// Passes a null cause, so getCause() returns null for this type.
		return new NetworkException((byte) 3, code, null);
	}

	public static NetworkException wrapGeneric(Exception e) {
		return new NetworkException((byte) 4, 0, e);
	}

	public static NetworkException wrapSocket(Exception e) {
		return new NetworkException((byte) 2, 0, e);
	}

	public static NetworkException classify(Exception e) {
		// Checked before SocketException because ConnectException is a subclass of it and would
		// otherwise get type 2.
		if (e instanceof UnknownHostException || e instanceof ConnectException) return new NetworkException((byte) 1, 0,
						e);
		// Returns the same type 4 as the final fallback.
		if (e instanceof HttpException)
			return wrapGeneric(e);
		if (e instanceof SocketException) return wrapSocket(e);
		return wrapGeneric(e);
	}

	public void uncaughtException(Thread thread, final Throwable ex) {
	}
	
	
}
