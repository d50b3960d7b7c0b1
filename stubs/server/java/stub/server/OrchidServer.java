/*
 * Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 under
 * /orchid. POST (or GET) /orchid/opt.do answers by ctrl_business, taken from the query string, the
 * form-encoded body or a multipart text part; uploaded files are stored under target/server-files
 * and served back at /orchid/<stored path>, beside the pages provision.jsp, item.jsp,
 * scoreRule.jsp, scoreNotice.jsp and download.jsp.
 */
package stub.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OrchidServer {

    private static final Path FILES = Paths.get("target", "server-files").toAbsolutePath().normalize();
    private static final Path SEED_FILES = Paths.get("stubs", "server", "files").toAbsolutePath().normalize();
    private static final Pattern DISPOSITION_NAME = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static OrchidServer shared;

    private final HttpServer server;
    private final State state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new Gson();

    private OrchidServer(int port) throws IOException {
        state = new State(System.getProperty("orchid.seed", "stubs/server/seed.json"));
        Core.register(handlers);
        Accounts.register(handlers);
        Forum.register(handlers);
        Orchids.register(handlers);
        Points.register(handlers);
        Chat.register(handlers);
        Friends.register(handlers);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "orchid-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/orchid/", this::serve);
        state.baseUrl = baseUrl();
    }

    public static OrchidServer start(int port) {
        OrchidServer s;
        try {
            s = new OrchidServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // started from a daemon thread, the server's dispatcher thread is a daemon too and does
        // not keep a test JVM alive
        Thread starter = new Thread(s.server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return s;
    }

    public static synchronized OrchidServer shared() {
        if (shared == null) {
            shared = start(0);
            System.setProperty("orchid.url", shared.baseUrl());
        }
        return shared;
    }

    public static void main(String[] args) throws InterruptedException {
        OrchidServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/orchid";
    }

    public State state() {
        return state;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/orchid/".length());
            if (path.equals("opt.do")) {
                call(ex);
            } else if (state.pages.containsKey(path)) {
                send(ex, 200, "text/html; charset=UTF-8", page(state.pages.get(path)));
            } else {
                file(ex, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", new byte[0]);
        } finally {
            ex.close();
        }
    }

    private void call(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, List<String>> files = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            multipart(body, type, params, files);
        } else {
            form(new String(body, StandardCharsets.UTF_8), params);
        }
        Handler h = handlers.get(params.get("ctrl_business"));
        Object data;
        synchronized (state) {
            data = h == null ? Handler.result(-1) : h.handle(params, files, state);
        }
        send(ex, 200, "application/json; charset=UTF-8",
                gson.toJson(Handler.map("data", data)).getBytes(StandardCharsets.UTF_8));
    }

    /** Reads key=value pairs, percent-encoded in UTF-8, into params; empty keys are dropped. */
    private static void form(String s, Map<String, String> params) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!key.isEmpty()) {
                params.put(key, value);
            }
        }
    }

    /**
     * Splits a multipart/form-data body at its boundary. Text parts go into params; file parts are
     * stored once all parts are read, because the folder (input_md_NAME) comes after the files.
     */
    private void multipart(byte[] body, String type, Map<String, String> params,
            Map<String, List<String>> files) throws IOException {
        Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) {
            return;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<String[]> fileParts = new ArrayList<>();
        List<byte[]> fileData = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next delimiter
            Matcher name = DISPOSITION_NAME.matcher(headers);
            Matcher file = DISPOSITION_FILE.matcher(headers);
            if (name.find()) {
                byte[] content = Arrays.copyOfRange(body, contentStart, contentEnd);
                if (file.find()) {
                    fileParts.add(new String[] {name.group(1), file.group(1)});
                    fileData.add(content);
                } else {
                    Matcher cs = Pattern.compile("(?i)charset=([\\w-]+)").matcher(headers);
                    Charset charset = cs.find() ? Charset.forName(cs.group(1)) : StandardCharsets.UTF_8;
                    params.put(name.group(1), new String(content, charset));
                }
            }
            at = next;
        }
        for (int k = 0; k < fileParts.size(); k++) {
            String part = fileParts.get(k)[0];
            String stored = store(params.get("input_md_" + part), fileParts.get(k)[1], fileData.get(k));
            files.computeIfAbsent(part, x -> new ArrayList<>()).add(stored);
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Stores the file under a fresh name in the folder and returns its path relative to /orchid/. */
    private static String store(String folder, String fileName, byte[] content) throws IOException {
        String dir = folder == null ? "" : folder.replace('\\', '/').replaceAll("^/+|/+$", "");
        if (dir.isEmpty() || dir.contains("..")) {
            dir = "upload";
        }
        int dot = fileName.lastIndexOf('.');
        String ext = dot >= 0 && fileName.substring(dot).matches("\\.\\w{1,5}") ? fileName.substring(dot) : ".jpg";
        Path target = FILES.resolve(dir);
        Files.createDirectories(target);
        for (int n = 1;; n++) {
            try {
                Files.write(Files.createFile(target.resolve(n + ext)), content);
                return dir + "/" + n + ext;
            } catch (FileAlreadyExistsException e) {
                // taken: try the next number
            }
        }
    }

    // an uploaded file, else a seed picture
    private static void file(HttpExchange ex, String path) throws IOException {
        for (Path root : new Path[] { FILES, SEED_FILES }) {
            Path f = root.resolve(path).normalize();
            if (!path.isEmpty() && f.startsWith(root) && Files.isRegularFile(f)) {
                String type = Files.probeContentType(f);
                send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
                return;
            }
        }
        send(ex, 404, "text/plain; charset=UTF-8", new byte[0]);
    }

    private static byte[] page(Map<String, String> page) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(page.get("title"))).append("</title></head><body>\n<h1>")
                .append(escape(page.get("title"))).append("</h1>\n");
        for (String paragraph : page.get("text").split("\n")) {
            html.append("<p>").append(escape(paragraph)).append("</p>\n");
        }
        return html.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
