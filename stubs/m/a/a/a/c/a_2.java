// Bridge: the obfuscated GetMethod hands on to org.apache.commons.httpclient.methods.GetMethod
// (commons-httpclient 3.1).
package m.a.a.a.c;

import java.io.IOException;

import m.a.a.a.MethodParams;

import org.apache.commons.httpclient.methods.GetMethod;

public class a_2 extends GetMethod {
	public a_2(String uri) {
		super(uri);
	}

	/** getParams() */
	public MethodParams i() {
		return new MethodParams(getParams());
	}

	/** setRequestHeader(name, value) */
	public void a(String name, String value) {
		setRequestHeader(name, value);
	}

	/** getResponseBodyAsString() */
	public String t() throws IOException {
		return getResponseBodyAsString();
	}

	/** releaseConnection() */
	public void v() {
		releaseConnection();
	}
}
