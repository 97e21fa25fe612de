// Stand-in for the resource API that AdminGUI's update check asks: a small HTTP server on this
// machine. It takes the POST on /api/general.php, reads the resource id from the form body and
// answers the latest version it was given for that id on its command line; any other id gets 404.
// Reach it through Java's proxy setting: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
//   java -cp stand-in-server-1.0.jar standin.UpdateApi PORT ID=VERSION...
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class UpdateApi {
    public static void main(String[] args) throws IOException {
        Map<String, String> versions = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            versions.put(pair[0], pair[1]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/general.php", exchange -> answer(exchange, versions));
        server.start();
        System.out.println("Update API listening on 127.0.0.1:" + server.getAddress().getPort() + " with " + versions);
    }

    private static void answer(HttpExchange exchange, Map<String, String> versions) throws IOException {
        String resource = null;
        String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).readLine();
        for (String field : (body == null ? "" : body).split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && pair[0].equals("resource")) {
                resource = URLDecoder.decode(pair[1], "UTF-8");
            }
        }
        String version = "POST".equals(exchange.getRequestMethod()) ? versions.get(resource) : null;
        byte[] answer = (version != null ? version : "no such resource").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(version != null ? 200 : 404, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
        System.out.println("asked for resource " + resource + ": " + (version != null ? version : "404"));
    }
}
