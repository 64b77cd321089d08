/*
 * Dispatches a web command by name through reflection. BridgeTarget's method with that name
 * receives the string parameter; when the response has status 0 and carries data, BridgeMethods'
 * method with the same name updates the web view. Any failure comes out as a SignetException.
 */
package cn.org.bjca.signet.webbridge;

import android.content.Context;
import android.webkit.WebView;

import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.crypto.SignetApi;
import cn.org.bjca.signet.crypto.SignetClient;

import java.lang.reflect.Method;
import java.util.Arrays;

public class JsBridge {
	private Context context;
	private WebView webView = null;

	public JsBridge(Context context, WebView webView) {
		this.context = context;
		this.webView = webView;
		
	}

	public void dispatch(String command, String param) throws SignetException {
		try {
			// get query method of BridgeTarget and execute
			Method queryMethod = BridgeTarget.class.getMethod(command, String.class);
			// A new BridgeTarget wrapping a new SignetClient is built for every call.
			Object data = queryMethod.invoke(BridgeTarget.class.getConstructor(SignetApi.class)
					.newInstance(new SignetClient(context)), param);
			
			// handle exception
			BridgeResponse result =(BridgeResponse) data;
			if (result.getStatus() != 0) {
				throw new SignetException(result.getErrorCode(), result.getMessage());
			}
			
			// do something on web page
			if (result.getData() != null) {
				Method method = BridgeMethods.class.getMethod(command, Context.class,
						WebView.class, Object.class);
				BridgeMethods methods = BridgeMethods.class.newInstance();
				method.invoke(methods, context, webView, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A SignetException raised above is rethrown as is; any other exception, including a
			// reflection failure for an unknown command or one wrapped in
			// InvocationTargetException, becomes code 2001 with the command and stack trace.
			if (e instanceof SignetException)
			{
				throw (SignetException)e;
			}
			else
			{
				throw new SignetException(2001, (command + '\n' + Arrays.toString(e.getStackTrace())));
			}
		}
	}
}
