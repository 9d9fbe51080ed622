// Bridge: the obfuscated HttpMethodParams / HttpClientParams (as returned by a_2.i() and o_2.d())
// hands on to org.apache.commons.httpclient.params.HttpMethodParams (commons-httpclient 3.1;
// HttpClientParams extends it, so one bridge serves both).
package m.a.a.a;

import org.apache.commons.httpclient.params.HttpMethodParams;

public class MethodParams {
	final HttpMethodParams params;

	public MethodParams(HttpMethodParams params) {
		this.params = params;
	}

	/** setSoTimeout(millis) */
	public void a(int millis) {
		params.setSoTimeout(millis);
	}

	/** setParameter(name, value) */
	public void a(String name, Object value) {
		params.setParameter(name, value);
	}

	/** setContentCharset(charset) */
	public void f(String charset) {
		params.setContentCharset(charset);
	}

	/**
	 * setCredentialCharset(charset): the String setters of HttpMethodParams in declaration order are
	 * setHttpElementCharset, setUriCharset, setContentCharset (f), setCredentialCharset,
	 * setCookiePolicy (h), so g, between f and h, is setCredentialCharset.
	 */
	public void g(String charset) {
		params.setCredentialCharset(charset);
	}

	/** setCookiePolicy(policy) */
	public void h(String policy) {
		params.setCookiePolicy(policy);
	}
}
