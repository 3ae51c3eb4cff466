/*
 * Downloads a URL's body with HTTP GET on a background thread. fetch waits until any earlier
 * request is no longer busy, builds the URL from a base and the b parameter, and starts run on a
 * new thread. run checks cancelled between blocking steps and reads the body in 16-byte chunks. It
 * stores either raw bytes in data or trimmed text in result, chosen by Game.responseType. Callers
 * poll isBusy and isFailed, and cancel clears the connection state at any time.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpFetcher implements Runnable
{
    private Thread worker = null;
    private String url;
    private HttpConnection connection = null;
    private InputStream inputStream = null;
    public String result;
    public byte[] data;
    private boolean busy = false;
    private boolean cancelled = false;
    public boolean failed = false;
    private static String lastUrl = null;
    
    public final boolean isBusy() {
        return this.busy;
    }
    
    public final boolean isFailed() {
        return this.failed;
    }
    
    /**
     * Sets cancelled first so the worker returns at its next check. Errors from closing are
     * ignored, and the fields are cleared even when no connection was open.
     */
    public final void cancel() {
        this.cancelled = true;
        if (this.connection != null) {
            try {
                synchronized (this.connection) {
                    this.inputStream.close();
                }
            }
            catch (Exception ex) {}
            try {
                synchronized (this.connection) {
                    this.connection.close();
                }
            }
            catch (Exception ex2) {}
        }
        this.inputStream = null;
        this.connection = null;
        this.busy = false;
        this.worker = null;
        System.gc();
    }
    
    /**
     * Also drops the previous result and data, so output from an earlier request cannot be read as
     * the new one.
     */
    public final void reset() {
        this.cancel();
        this.result = null;
        this.data = null;
    }
    
    public final void fetch(final String baseUrl, final String b) {
        System.gc();
        // Polls every 50 ms until the previous run clears busy, so each fetcher has at most one
        // request in flight.
        while (this.busy) {
            try {
                synchronized (this) {
                    this.wait(50L);
                }
            }
            catch (Exception ex) {}
        }
        this.cancel();
        this.busy = true;
        this.cancelled = false;
        // For example, a base of base and b of 7 gives base?b=7&v=4 after the next line.
        this.url = new StringBuffer().append(baseUrl).append("?b=").append(b).toString();
        this.url = new StringBuffer().append(this.url).append("&v=4").toString();
        if (this.worker != null) {
            try {
                this.worker.join();
            }
            catch (Exception ex2) {}
        }
        this.failed = false;
        (this.worker = new Thread(this)).start();
    }
    
    public final void run() {
        // A fetcher whose run starts without fetch having set a URL fails at once.
        if (this.url == null) {
            this.cancel();
            this.failed = true;
            this.busy = false;
            this.cancelled = false;
            return;
        }
        try {
            int n = 0;
            this.failed = false;
            if (this.cancelled) {
                this.busy = false;
                return;
            }
            // Each cancelled check returns with busy false, and the finally block still closes
            // whatever was opened.
            this.connection = (HttpConnection)Connector.open(this.url, Connector.READ_WRITE);
            if (this.cancelled) {
                this.busy = false;
                return;
            }
            this.connection.setRequestMethod("GET");
            this.connection.setRequestProperty("Connection", "close");
            if (this.cancelled) {
                this.busy = false;
                return;
            }
            // Any status other than 200 counts as a failure, and result and data are left
            // untouched.
            if (this.connection.getResponseCode() != HttpConnection.HTTP_OK) {
                this.failed = true;
                this.cancel();
                this.busy = false;
                this.cancelled = false;
                return;
            }
            if (this.cancelled) {
                this.busy = false;
                return;
            }
            synchronized (this.connection) {
                this.inputStream = this.connection.openInputStream();
            }
            Thread.yield();
            if (this.cancelled) {
                this.busy = false;
                return;
            }
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final byte[] array = new byte[16];
            while (n != -1) {
                if (this.cancelled) {
                    this.busy = false;
                    return;
                }
                for (int i = 0; i < 16; ++i) {
                    array[i] = 0;
                }
                // read may return fewer than 16 bytes, so only the n bytes read are copied, and -1
                // ends the loop.
                n = this.inputStream.read(array, 0, 16);
                if (this.cancelled) {
                    this.busy = false;
                    return;
                }
                if (n == -1) {
                    break;
                }
                byteArrayOutputStream.write(array, 0, n);
            }
            if (this.cancelled) {
                this.busy = false;
                return;
            }
            // In byte mode an empty body becomes null data rather than a zero-length array.
            // Otherwise the body is decoded with the platform default encoding and trimmed.
            if (Game.responseType == 1) {
                if ((this.data = byteArrayOutputStream.toByteArray()) != null && this.data.length == 0) {
                    this.data = null;
                }
                return;
            }
            this.result = byteArrayOutputStream.toString().trim();
            return;
        }
       catch (Exception ex2) {
                this.failed = true;
                this.busy = false;
                return;
            }
        finally {this.cancel();
            this.worker = null;
            System.gc();
            this.busy = false;
        }
    }
}
