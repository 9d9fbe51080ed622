// Bridge: the obfuscated retry handler hands on to
// org.apache.commons.httpclient.DefaultHttpMethodRetryHandler (commons-httpclient 3.1).
package m.a.a.a;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;

public class j_2 extends DefaultHttpMethodRetryHandler {
}
