// Bridge: the obfuscated Cookie hands on to org.apache.commons.httpclient.Cookie
// (commons-httpclient 3.1).
package m.a.a.a;

import org.apache.commons.httpclient.Cookie;

public class h_2 {
	final Cookie cookie;

	h_2(Cookie cookie) {
		this.cookie = cookie;
	}

	/** Cookie.toString(): name=value */
	@Override
	public String toString() {
		return cookie.toString();
	}
}
