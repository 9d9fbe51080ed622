// Bridge: the obfuscated HttpClient hands on to org.apache.commons.httpclient.HttpClient
// (commons-httpclient 3.1).
package m.a.a.a;

import java.io.IOException;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

public class o_2 extends HttpClient {
	/** getParams() */
	public MethodParams d() {
		return new MethodParams(getParams());
	}

	/** getHttpConnectionManager() */
	public ConnectionManager c() {
		return new ConnectionManager(getHttpConnectionManager());
	}

	/** getState() */
	public State a() {
		return new State(getState());
	}

	/** executeMethod(method); the library's HttpException comes out as s_2 */
	public int a(HttpMethod method) throws IOException {
		try {
			return executeMethod(method);
		} catch (HttpException e) {
			throw new s_2(e);
		}
	}

	/** The connection manager as returned by c(). */
	public static class ConnectionManager {
		final HttpConnectionManager manager;

		ConnectionManager(HttpConnectionManager manager) {
			this.manager = manager;
		}

		/** getParams() */
		public ConnectionParams a() {
			return new ConnectionParams(manager.getParams());
		}
	}

	/** The connection manager's params as returned by c().a(). */
	public static class ConnectionParams {
		final HttpConnectionManagerParams params;

		ConnectionParams(HttpConnectionManagerParams params) {
			this.params = params;
		}

		/** setSoTimeout(millis) */
		public void a(int millis) {
			params.setSoTimeout(millis);
		}

		/** setConnectionTimeout(millis) */
		public void b(int millis) {
			params.setConnectionTimeout(millis);
		}
	}

	/** The client state as returned by a(). */
	public static class State {
		final HttpState state;

		State(HttpState state) {
			this.state = state;
		}

		/** getCookies() */
		public h_2[] a() {
			Cookie[] cookies = state.getCookies();
			h_2[] result = new h_2[cookies.length];
			for (int i = 0; i < cookies.length; i++) {
				result[i] = new h_2(cookies[i]);
			}
			return result;
		}
	}
}
