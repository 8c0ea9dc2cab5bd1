package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one request to the URL on its own thread. The status and any error stay inside run, and
 * nothing is returned to the caller.
 */
public final class UrlPingThread extends Thread {
    public String url;

    public UrlPingThread(String str) {

        this.url = str;
    }

    @Override
    public final void run() {
        String str = this.url;
        String message;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            try {
                int responseCode = httpURLConnection.getResponseCode();
                if (responseCode < 200 || responseCode >= 300) {
                    String.valueOf(str).length();
                }
            } finally {
                // In finally so the connection is released even when getResponseCode throws.
                httpURLConnection.disconnect();
            }
            return;
        } catch (IndexOutOfBoundsException e) {
            message = e.getMessage();
        } catch (IOException | RuntimeException e) {
            message = e.getMessage();
        }
        String valueOf = String.valueOf(message);
        String.valueOf(str).length();
        valueOf.length();
    }
}
