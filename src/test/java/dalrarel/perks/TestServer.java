/*
 * Runs the HTTPS backend that tests talk to. before() makes or reuses one HttpsServer, stored in
 * JVM-wide system properties, and points the app's HTTP clients at it. handle() runs on the
 * server's executor threads: it parses each request's form and records it under its path, then
 * answers with the JSON that reply() set for that path. Tests read the recorded forms through
 * requests() and last(). await() drives the main looper until a condition holds, and after() uses
 * it to drain pending Ion requests before the next test starts.
 */
package dalrarel.perks;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.AsyncSSLSocketMiddleware;
import com.koushikdutta.ion.Ion;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the app's backend in tests: listens on https://localhost:8089 (the server setting in
 * res/values/strings.xml), answers each path with the JSON a test gives and keeps the form
 * fields it received. One HttpsServer serves the whole JVM, with a certificate for localhost that
 * keytool makes when it starts and that only this JVM's Ion and HttpsURLConnection (Volley) trust.
 * As a test's rule, each TestServer gives it a fresh handler, and when the test ends it waits until
 * every Ion request that the test's screens sent has been answered and its reply handled, so that
 * none reaches the next test.
 */
public class TestServer extends ExternalResource {
    /**
     * Keys three system properties: the server itself, the lock channel (".lock") and the client
     * trust managers (".trust").
     */
    private static final String KEY = "perks.test.server";
    /**
     * The same password protects the keystore keytool writes and unlocks its key for the
     * KeyManagerFactory.
     */
    private static final char[] PASSWORD = "perks-test".toCharArray();

    /**
     * Both maps are per test and guarded by this object's monitor, because handle runs on server
     * threads while tests read on the main thread.
     */
    private final Map<String, String> replies = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();

    @Override
    protected void before() throws IOException, GeneralSecurityException, InterruptedException {
        // Only the first rule in the JVM builds the server. Every later test reuses it.
        HttpsServer server = (HttpsServer) System.getProperties().get(KEY);
        if (server == null) {
            // Another build's tests on this machine may hold the port: take turns with them.
            FileChannel turn = FileChannel.open(Path.of(System.getProperty("java.io.tmpdir"), "perks-test-server.lock"),
                    StandardOpenOption.CREATE, StandardOpenOption.WRITE);
            // lock() blocks until the other process releases the file. Keeping the channel in a
            // property keeps it referenced, so the lock lasts as long as the JVM.
            turn.lock();
            System.getProperties().put(KEY + ".lock", turn);
            KeyStore certificate = certificate();
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(certificate, PASSWORD);
            // The server binds to loopback only. A backlog of 0 asks for the system default.
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls(keys.getKeyManagers(), null)));
            // A cached pool lets one slow request not hold up the others.
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            System.getProperties().put(KEY, server);
            // The trust store holds only the generated certificate, so the clients configured
            // below accept this server's certificate and nothing else.
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("localhost", certificate.getCertificate("localhost"));
            TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            trust.init(trusted);
            System.getProperties().put(KEY + ".trust", trust.getTrustManagers());
        } else {
            // Removing "/" drops the previous test's handler, so this test's replies and records
            // start empty. createContext rejects a path that is still registered.
            server.removeContext("/");
        }
        server.createContext("/", this::handle);
        // Ion (each Robolectric sandbox has its own) and HttpsURLConnection trust the server's certificate alone.
        TrustManager[] trust = (TrustManager[]) System.getProperties().get(KEY + ".trust");
        SSLContext client = tls(null, trust);
        // Ion is reconfigured in every test, since each sandbox has its own instance.
        AsyncSSLSocketMiddleware ion = Ion.getDefault(RuntimeEnvironment.getApplication()).getHttpClient().getSSLSocketMiddleware();
        ion.setSSLContext(client);
        ion.setTrustManagers(trust);
        // AndroidAsync's SNI setup reaches into Android's SSLEngine fields, which the JDK's engine does not open to it.
        ion.clearEngineConfigurators();
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
    }

    /** A new key with a self-signed certificate for localhost, from the JDK's keytool. */
    private static KeyStore certificate() throws IOException, GeneralSecurityException, InterruptedException {
        Path dir = Files.createTempDirectory("perks-test-server");
        Path file = dir.resolve("localhost.p12");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", "san=dns:localhost", "-storetype", "PKCS12",
                "-keystore", file.toString(), "-storepass", new String(PASSWORD))
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            store.load(in, PASSWORD);
        }
        Files.delete(file);
        Files.delete(dir);
        return store;
    }

    /**
     * The JDK's own TLS (SunJSSE), the same on every machine. A client offers TLS 1.2 at most:
     * AndroidAsync 2.1.6 never sends its Finished message of a TLS 1.3 handshake.
     */
    private static SSLContext tls(KeyManager[] keys, TrustManager[] trust) throws GeneralSecurityException {
        SSLContext tls = SSLContext.getInstance("TLSv1.2", "SunJSSE");
        // Null key managers, trust managers or SecureRandom make SSLContext use its defaults for
        // that part. Clients pass no keys and the server passes no trust.
        tls.init(keys, trust, null);
        return tls;
    }

    @Override
    protected void after() {
        // A request left unanswered makes await time out, which fails this test instead of leaking
        // into the next one.
        await(() -> pendingIonRequests() == 0);
    }

    /** Answers POSTs to path (as "/userlogin") with this JSON. */
    public synchronized TestServer reply(String path, String json) {
        replies.put(path, json);
        return this;
    }

    /** Form fields of each request to path, oldest first. */
    public synchronized List<Map<String, String>> requests(String path) {
        // Returns a copy, so later requests don't change the caller's list. An unseen path gives
        // an empty list.
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    /** Form fields of the last request to path, or null when none came. */
    public synchronized Map<String, String> last(String path) {
        List<Map<String, String>> list = received.get(path);
        // Both an unseen path and an empty list give null.
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * Runs the main looper until done holds, as replies arrive on Ion's and Volley's threads. Ion's
     * event loop (AndroidAsync 2.1.6) can miss the wakeup for work handed to it from another
     * thread, such as a request or the address of localhost, and then sleeps until its next
     * timeout; each turn posts to it, which wakes it to run what it missed.
     */
    public static void await(BooleanSupplier done) {
        AsyncServer ionLoop = Ion.getDefault(RuntimeEnvironment.getApplication()).getServer();
        // The loop makes at most 400 turns with 25 ms sleeps, so about ten seconds of sleeping
        // before the AssertionError. Each turn idles first, so done sees the effects of
        // main-thread callbacks.
        for (int i = 0; i < 400; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The empty task only wakes Ion's loop.
            ionLoop.post(() -> { });
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out waiting for the server's reply to be handled");
    }

    /** Ion requests, of any screen, whose callback has not run yet. */
    @SuppressWarnings("unchecked")
    private static int pendingIonRequests() {
        Ion ion = Ion.getDefault(RuntimeEnvironment.getApplication());
        try {
            // Reads Ion's private inFlight map by reflection and sums the pending count of each
            // group key while holding ion's monitor. A missing field surfaces as
            // IllegalStateException.
            Field inFlight = Ion.class.getDeclaredField("inFlight");
            inFlight.setAccessible(true);
            int pending = 0;
            synchronized (ion) {
                for (Object group : ((Map<Object, ?>) inFlight.get(ion)).keySet()) {
                    pending += ion.getPendingRequestCount(group);
                }
            }
            return pending;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // A missing header becomes the string "null", which is not multipart, so the body is
        // parsed as URL-encoded.
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        // The body is read outside the lock, so a slow upload doesn't block the test's reads.
        String body = read(exchange.getRequestBody());
        Map<String, String> form = type.startsWith("multipart/") ? multipart(body, type) : urlEncoded(body);
        String reply;
        synchronized (this) {
            received.computeIfAbsent(path, k -> new ArrayList<>()).add(form);
            reply = replies.get(path);
        }
        // An unknown path gets a 404 with no body. A length of -1 tells HttpExchange that no body
        // follows.
        byte[] bytes = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // No keep-alive: Ion would send a later request on a pooled socket that the server may close meanwhile.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        // Closing ends the exchange even when no body stream was opened.
        exchange.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        // ISO-8859-1 maps each byte to one char, so multipart can split on the ASCII boundary and
        // later recover the original UTF-8 bytes.
        return out.toString(StandardCharsets.ISO_8859_1);
    }

    private static Map<String, String> urlEncoded(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        // Empty pairs, from "&&" or an empty body, are skipped. A key without "=" maps to "", so
        // "a=1&b" gives {a=1, b=}. A repeated key keeps its last value.
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Each part's name with its content; a file part gives its file name. */
    private static Map<String, String> multipart(String body, String type) {
        Map<String, String> form = new LinkedHashMap<>();
        // For a type of "multipart/form-data; boundary=xyz" this gives "--xyz", with quotes around
        // the boundary removed.
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            // This skips the preamble, the closing "--" piece and any part whose name is not in
            // its headers.
            if (headEnd < 0 || nameAt < 0 || nameAt > headEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            int fileAt = part.indexOf("filename=\"");
            // A file part records its file name. Otherwise the content runs from the blank line to
            // just before the trailing CRLF, so "\r\n\r\nhi\r\n" gives "hi". Math.max keeps a
            // too-short part from giving a negative range.
            String value = fileAt >= 0 && fileAt < headEnd
                    ? part.substring(fileAt + 10, part.indexOf('"', fileAt + 10))
                    : part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            // Turns the ISO-8859-1 chars back into their bytes and decodes them as UTF-8,
            // restoring non-ASCII field values.
            form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }
}
