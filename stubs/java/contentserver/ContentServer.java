package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the content server and the analytics tracker, which cannot be had here. It answers
 * the MIDlet's binary protocol from the plain UTF-8 files of a data folder, one file per language
 * (see stubs/data/README), and takes the tracker's requests that reach it as the JVM's HTTP proxy.
 *
 *   java -cp target/classes contentserver.ContentServer PORT DATA_FOLDER
 */
public final class ContentServer {

    /** Language codes in the order of their numbers in the protocol (1 is EN). */
    static final String[] LANGUAGES = {"EN", "HI", "BN", "GU", "KN", "ML", "MA", "PN", "TM", "TG"};

    /** One request as it arrived. */
    public static final class Request {
        public final String method, uri;
        public final Map<String, String> headers = new HashMap<String, String>();

        Request(HttpExchange exchange) {
            method = exchange.getRequestMethod();
            uri = exchange.getRequestURI().toString();
            for (String name : exchange.getRequestHeaders().keySet()) {
                headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
            }
        }
    }

    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final File data;
    private final HttpServer server;
    private int analyticIds = 0;

    public ContentServer(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("content server on 127.0.0.1:" + server.port() + ", data " + args[1]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        requests.add(request);
        System.out.println(request.method + " " + request.uri);
        InputStream body = exchange.getRequestBody();
        while (body.read() != -1) {
            // the MIDlet's POST carries no body of interest
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (exchange.getRequestURI().getPath().endsWith("/market/analytic/track.php")) {
            if (query.containsKey("ua") && "".equals(query.getOrDefault("uId", ""))) {
                exchange.getResponseHeaders().set("X-VSER-ANALYTIC-ID", String.valueOf(++analyticIds));
            }
            send(exchange, new byte[0]);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            answer(query, out);
        } catch (IllegalArgumentException e) {
            bytes.reset();
            out.writeChar('F');
            out.writeUTF(e.getMessage());
        }
        send(exchange, bytes.toByteArray());
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private void answer(Map<String, String> query, DataOutputStream out) throws IOException {
        String reqid = query.getOrDefault("reqid", "");
        if (reqid.equals("501")) {
            List<Integer> held = new ArrayList<Integer>();
            for (int i = 0; i < LANGUAGES.length; i++) {
                if (file(LANGUAGES[i]).isFile()) {
                    held.add(i + 1);
                }
            }
            if (held.isEmpty()) {
                throw new IllegalArgumentException("No languages");
            }
            out.writeChar('S');
            out.writeInt(held.size());
            for (int code : held) {
                out.writeInt(code);
            }
            return;
        }
        Language language = new Language(file(query.getOrDefault("lang", "")));
        if (reqid.equals("300")) {
            out.writeChar('S');
            out.writeInt(language.categories.size());
            for (Category category : language.categories) {
                out.writeUTF(category.name);
                out.writeUTF(category.id);
                out.writeShort(0);
            }
            return;
        }
        Category category = language.category(reqid);
        if (!query.containsKey("sno")) {
            out.writeChar('S');
            out.writeInt(category.subCategories.size());
            for (SubCategory sub : category.subCategories) {
                out.writeUTF(sub.name);
            }
            out.writeUTF(language.promo);
            return;
        }
        int sno = Integer.parseInt(query.get("sno"));
        if (sno < 1 || sno > category.subCategories.size()) {
            throw new IllegalArgumentException("No such item");
        }
        SubCategory sub = category.subCategories.get(sno - 1);
        out.writeChar('S');
        out.writeInt(sub.pages.size());
        for (String page : sub.pages) {
            out.writeUTF(page);
        }
        byte[] image = sub.image == null || !"1".equals(query.get("IsImage")) ? new byte[0]
                : Files.readAllBytes(new File(data, sub.image).toPath());
        out.writeInt(image.length);
        out.write(image);
        out.writeShort(0);
        out.writeUTF(language.promo);
    }

    private File file(String lang) {
        return new File(data, lang + ".txt");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        return map;
    }

    static final class Category {
        String id, name;
        final List<SubCategory> subCategories = new ArrayList<SubCategory>();
    }

    static final class SubCategory {
        String name, image;
        final List<String> pages = new ArrayList<String>();
    }

    /** One language's data file, read afresh for each request. */
    static final class Language {
        String promo = "";
        final List<Category> categories = new ArrayList<Category>();

        Language(File file) throws IOException {
            if (!file.isFile()) {
                throw new IllegalArgumentException("Language not available");
            }
            Category category = null;
            SubCategory sub = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (line.length() < 2 || line.charAt(1) != ' ') {
                    continue;
                }
                String text = line.substring(2).replace("\\n", "\n");
                switch (line.charAt(0)) {
                    case '!':
                        promo = text;
                        break;
                    case '=':
                        category = new Category();
                        category.id = text.substring(0, text.indexOf(' '));
                        category.name = text.substring(text.indexOf(' ') + 1);
                        categories.add(category);
                        break;
                    case '-':
                        sub = new SubCategory();
                        sub.name = text;
                        category.subCategories.add(sub);
                        break;
                    case '|':
                        sub.pages.add(text);
                        break;
                    case '@':
                        sub.image = text;
                        break;
                    default:
                        break;
                }
            }
        }

        Category category(String id) {
            for (Category category : categories) {
                if (category.id.equals(id)) {
                    return category;
                }
            }
            throw new IllegalArgumentException("No such category");
        }
    }
}
