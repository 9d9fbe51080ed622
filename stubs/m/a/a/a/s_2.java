// Bridge: the obfuscated HttpException hands on to org.apache.commons.httpclient.HttpException
// (commons-httpclient 3.1, an IOException); o_2.a turns the library's HttpException into it.
package m.a.a.a;

import org.apache.commons.httpclient.HttpException;

public class s_2 extends HttpException {
	private static final long serialVersionUID = 1L;

	s_2(HttpException cause) {
		super(cause.getMessage(), cause);
	}
}
