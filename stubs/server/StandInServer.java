// Stand-in for the video site and the update server, which can't be had here. It serves on
// 127.0.0.1 ports 80 and 443 (TLS with the key store given) the watch pages, the player script,
// thumbnails and video bytes computed from the video list (id, title, size in bytes, tab
// separated), and the update answers from the files in the update folder.
// Run: java StandInServer.java VIDEOS UPDATE_FOLDER KEYSTORE.p12
import com.sun.net.httpserver.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

public class StandInServer {
    static final Map<String, String[]> videos = new HashMap<>();
    static Path updates;
    // The player's signature steps: swap, reverse and splice, each with its argument.
    static final String[][] steps = {{"sw", "7"}, {"rv", "1"}, {"sp", "3"}, {"sw", "11"}};

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String[] video = line.split("\t");
            videos.put(video[0], video);
        }
        updates = Path.of(args[1]);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(args[2]), "changeit".toCharArray());
        KeyManagerFactory managers = KeyManagerFactory.getInstance("SunX509");
        managers.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : new HttpServer[]{HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), https}) {
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        String[] video = videos.get(path.startsWith("/vi/") ? path.split("/")[2] : query.getOrDefault("v", query.get("id")));
        byte[] body = null;
        if (path.equals("/watch") && video != null) {
            body = watchPage(video).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/yts/player.js")) {
            body = playerScript().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/vi/") && video != null) {
            // A plain coloured 480 by 360 JPEG with the title written on it, where the video site
            // sends a picture from the video.
            BufferedImage image = new BufferedImage(480, 360, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(video[1].hashCode() | 0x404040));
            g.fillRect(0, 0, 480, 360);
            g.setColor(Color.WHITE);
            g.drawString(video[1], 20, 180);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", jpeg);
            body = jpeg.toByteArray();
        } else if (path.equals("/videoplayback") && video != null
                && signature(video[0], query.get("itag")).equals(query.get("signature"))) {
            // A body of zero bytes, as many as the video list gives, where the video site sends
            // the video itself.
            body = new byte[Integer.parseInt(video[2])];
        } else if (path.equals("/update_mc") || path.equals("/version_mc.xml")) {
            Path file = updates.resolve(path.substring(1));
            if (Files.exists(file)) body = Files.readAllBytes(file);
        }
        boolean head = exchange.getRequestMethod().equals("HEAD");
        if (body == null) {
            // No body, so a wrong signature has no size
            exchange.sendResponseHeaders(path.equals("/videoplayback") ? 403 : 404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, head ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(body);
        } catch (IOException e) {
            // The app reads only the length of a video and closes the connection
        }
    }

    static String signature(String id, String itag) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest((id + "/" + itag).getBytes(StandardCharsets.UTF_8));
            return String.format("%040X", new java.math.BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The s value that the player's steps turn into the signature: the steps undone in reverse. */
    static String cipher(String signature) {
        StringBuilder s = new StringBuilder(signature);
        for (int i = steps.length - 1; i >= 0; i--) {
            int b = Integer.parseInt(steps[i][1]);
            if (steps[i][0].equals("rv")) s.reverse();
            else if (steps[i][0].equals("sp")) s.insert(0, s.substring(s.length() - b));
            else {
                char first = s.charAt(0);
                s.setCharAt(0, s.charAt(b % s.length()));
                s.setCharAt(b % s.length(), first);
            }
        }
        return s.toString();
    }

    static String watchPage(String[] video) {
        String plain = "http://www.youtube.com/videoplayback?id=" + video[0] + "&itag=18";
        String ciphered = "http://www.youtube.com/videoplayback?id=" + video[0] + "&itag=43";
        String streams = "itag=18&type=video%2Fmp4&url=" + URLEncoder.encode(plain + "&signature=" + signature(video[0], "18"), StandardCharsets.UTF_8)
                + ",itag=43&type=video%2Fwebm&s=" + cipher(signature(video[0], "43")) + "&url=" + URLEncoder.encode(ciphered, StandardCharsets.UTF_8);
        String title = video[1].replace("\\", "\\\\").replace("\"", "\\\"");
        // A page holding only the player config with two streams: itag 18 carries its signature in
        // its url, and itag 43 only the ciphered s, unlike the video site's full watch page.
        return "<html><head><title>" + video[1] + "</title></head><body><script>var ytplayer = ytplayer || {};"
                + "ytplayer.config = {\"assets\":{\"js\":\"//www.youtube.com/yts/player.js\"},\"args\":{\"title\":\""
                + title + "\",\"url_encoded_fmt_stream_map\":\"" + streams + "\"}};</script></body></html>";
    }

    static String playerScript() {
        StringBuilder calls = new StringBuilder();
        for (String[] step : steps) calls.append("Tq.").append(step[0]).append("(a,").append(step[1]).append(");");
        // A script holding only the signature steps and the sign function, where the video site
        // serves its whole player.
        return "var Tq={rv:function(a){a.reverse()},sp:function(a,b){a.splice(0,b)},"
                + "sw:function(a,b){var c=a[0];a[0]=a[b%a.length];a[b%a.length]=c}};\n"
                + "var Lk=function(a){a=a.split(\"\");" + calls + "return a.join(\"\")};\n"
                + "function sign(c,d){d.set(\"signature\",c.sig||Lk(c.s))}\n";
    }
}
