/*
 * Requests the URL on its own thread, waits only for the response code, then disconnects; status
 * and body are discarded.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlPingThread extends Thread {
    public String url;

    public UrlPingThread(String url) {

        this.url = url;
    }

    @Override
    public final void run() {
        try {
            // A malformed URL raises an IOException here, so it ends the thread silently like a
            // network failure.
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
            try {
                httpURLConnection.getResponseCode();
            } finally {
                httpURLConnection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            // The error goes no further than this thread.
        }
    }
}
