/*
 * Checks HttpFetcher against a local HTTP server on a free port. /game answers 200 with a body
 * padded by spaces, a newline and a NUL. Every other path answers 404 with no body. Each test
 * starts a fetch and waits while isBusy holds. Game.responseType selects text in result or raw
 * bytes in data, and it is reset after each test.
 */
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpFetcherTest
{
    HttpServer server;
    String query;
    byte[] body = " ok \n\0".getBytes();
    HttpFetcher fetcher = new HttpFetcher();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getQuery();
            boolean found = exchange.getRequestURI().getPath().equals("/game");
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(found ? body : new byte[0]);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        Game.responseType = 0;
    }

    HttpFetcher fetch(final String path) throws Exception {
        // The second argument shows up as b=7 in the query, next to v=4.
        fetcher.fetch("http://127.0.0.1:" + server.getAddress().getPort() + path, "7");
        while (fetcher.isBusy()) {
            Thread.sleep(10);
        }
        return fetcher;
    }

    @Test
    public void textComesBackTrimmedAndResetClearsIt() throws Exception {
        // Trimming removes the spaces, the newline and the NUL around ok.
        assertEquals("ok", fetch("/game").result);
        assertEquals("b=7&v=4", query);
        assertFalse(fetcher.isFailed());
        fetcher.reset();
        assertNull(fetcher.result);
    }

    @Test
    public void bytesComeBackInData() throws Exception {
        Game.responseType = 1;
        assertArrayEquals(body, fetch("/game").data);
        fetcher.reset();
        assertNull(fetcher.data);
    }

    @Test
    public void notFoundFails() throws Exception {
        fetch("/missing");
        assertTrue(fetcher.isFailed());
    }

    @Test
    public void refusedConnectionFails() throws Exception {
        // With the server stopped first, the connection is refused.
        server.stop(0);
        fetch("/game");
        assertTrue(fetcher.isFailed());
    }
}
