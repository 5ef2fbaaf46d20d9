// Stand-in for the challenge's flag server: on 127.0.0.1, GET flag.php?task=<id> answers that task's flag
// as plain text, 404 for a task it doesn't know. Its caller hands it the flags.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class FlagServer {
    public static HttpServer start(int port, Map<String, String> flags) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/flag.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String flag = query != null && query.startsWith("task=") ? flags.get(query.substring(5)) : null;
            byte[] body = (flag != null ? flag : "Unknown task").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(flag != null ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> flags = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] taskAndFlag = args[i].split("=", 2);
            flags.put(taskAndFlag[0], taskAndFlag[1]);
        }
        start(Integer.parseInt(args[0]), flags);
    }
}
