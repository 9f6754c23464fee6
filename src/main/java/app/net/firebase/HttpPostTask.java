/*
 * Sends a signed JSON body as an HTTP POST, with a failure limit for each cache key. Two static
 * maps, shared by every instance, hold each key's failure count and the start of its sixty-minute
 * window. While fewer than ten failures are recorded in the current window, call opens the
 * connection, writes the body and reads the response. Otherwise it skips the request. call returns
 * the connection, or null when no request was made.
 */
package app.net.firebase;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.net.auth.RequestSigner;

public final class HttpPostTask implements Callable {

    /**
     * Counts only IOException failures, keyed by cacheKey; reset to 0 when the key's window
     * expires.
     */
    public static HashMap<String, Integer> failureCounts = new HashMap<>();
		/**
		 * Set at a key's first call, not its first failure, and moved to "now" each time the
		 * window expires.
		 */
		public static HashMap<String, Date> firstFailureTimes = new HashMap<>();

    public String authHeader;
		public String url, cacheKey;

    public byte[] body;

    public HttpPostTask (String url, String cacheKey, String clientGuid, byte[] body) {
        this.url = url;
        this.cacheKey = cacheKey;
        this.body = body;
        // The Authorization header is computed once here from the client guid and the body, so
        // changing body afterwards leaves it stale.
        authHeader = RequestSigner.sign(clientGuid, body);
    }

    @SuppressWarnings("finally")
    @Override
    public final Object call() throws Exception {
			HttpURLConnection con = null;
			// With networking disabled, the counters are not touched and null is returned.
			if(AppConfig.current.networkEnabled) {
				Date now = new Date();
				if(!firstFailureTimes.containsKey(cacheKey)) {
					firstFailureTimes.put(cacheKey, now);
				}
				if(!failureCounts.containsKey(cacheKey)) {
					failureCounts.put(cacheKey, 0);
				}
				// The window start is the key's first call; for example, a call 65 minutes after
				// it gives 65 >= 60, so the count drops to 0 and the window restarts now.
				long diff = now.getTime() - firstFailureTimes.get(cacheKey).getTime();
				if(TimeUnit.MILLISECONDS.toMinutes(diff) >= 60) {
					failureCounts.put(cacheKey, 0);
					firstFailureTimes.put(cacheKey, now);
				}
				// At ten or more failures in the window, no request is sent and null comes back
				// from the else branch.
				if(failureCounts.get(cacheKey) < 10) {
					try {
						URL url = new URL(this.url);
						con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
						con.setDoOutput(true);
						con.setDoInput(true);
						con.setRequestMethod("POST");
						con.setRequestProperty("Content-Length", String.valueOf(this.body.length));
						con.setRequestProperty("Authorization", this.authHeader);
						con.setRequestProperty("Content-Type", "application/json");
						con.getOutputStream().write(this.body);
						BufferedReader in = new BufferedReader(
								new InputStreamReader(con.getInputStream()));
						String inputLine;
						StringBuffer response = new StringBuffer();

						while ((inputLine = in.readLine()) != null) {
								response.append(inputLine);
						}
						in.close();
					} catch (IOException e) {
						// HttpURLConnection throws IOException from getInputStream on 4xx and 5xx
						// statuses, so HTTP errors count here too, and the error body is read
						// below.
						failureCounts.put(cacheKey, failureCounts.get(cacheKey) + 1);
						// If the URL failed to parse, con is still null; the resulting
						// NullPointerException is caught and ignored by the catch below.
						try {
							BufferedReader in = new BufferedReader(
									new InputStreamReader(con.getErrorStream()));
							String inputLine;
							StringBuffer response = new StringBuffer();

							while ((inputLine = in.readLine()) != null) {
									response.append(inputLine);
							}
							in.close();
						} catch (Exception ex) {
							// failures while draining the error body are ignored
						}
					} catch (Exception ex) {
						// any other failure is ignored; the connection is returned as it is
					} finally {
						// A return inside finally ends every path of the try, including an
						// exception it would otherwise propagate; this is why the finally warning
						// is suppressed.
						return con;
					}
				} else {
					return con;
				}
			} else {
    		return con;
			}
    }
}
