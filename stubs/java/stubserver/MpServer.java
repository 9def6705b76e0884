// Stand-in for the app's server, its file host, the agreement page and the ad network.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 美屏服务器的替身（stand-in），一个进程里顶替：应用的服务器 https://www.videoapp.example/api/（Api 的全部路径，
 * 另加 api/video/upload）、头像上传 https://app.example/api/member/save/info、回复里的文件
 * （https://www.videoapp.example/files/...）、广告网络 http://a.vlion.cn/ 和用户协议页。
 * 只按路径分派，不看主机名；状态见 Backend。
 * 测试用：GET /stub/settings?is_show_ad=1&version_code=5&is_must=1&fail=路径 改设置（fail 的路径只发一半就断开），GET /stub/hits 取收到的广告监测请求。
 * 运行：java -cp &lt;含 gson 的类路径&gt; stubserver.MpServer &lt;keystore.p12&gt; &lt;seed.json&gt;，
 * HTTPS 在 127.0.0.1:443（PKCS12，密码 changeit），HTTP 在 127.0.0.1:80。
 */
public class MpServer {

    /** 一个回复：状态码、类型、内容 */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Reply text(String type, String s) { return new Reply(200, type, s.getBytes(StandardCharsets.UTF_8)); }
        static Reply json(String json) { return text("application/json; charset=utf-8", json); }
        static Reply html(String body) { return text("text/html; charset=utf-8", "<html><body>" + body + "</body></html>"); }
    }

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend(args[1]);
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new FileInputStream(args[0]), pass);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{https, HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50)}) {
            s.createContext("/", ex -> handle(backend, ex));
            s.start();
        }
    }

    /**
     * 启动替身（沙箱里的 HttpsServer 用不了，所以是单独的进程）：443 上已有监听就什么也不做；否则用本 JVM 的类路径
     * 起一个进程，输出写到 keystore 同目录的 stub-server.log，等两个端口都能连上，JVM 退出时结束它。
     */
    public static synchronized void ensureStarted(String keystore, String seed) {
        if (listening(443)) return;
        File log = new File(new File(keystore).getAbsoluteFile().getParentFile(), "stub-server.log");
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), MpServer.class.getName(), keystore, seed);
        pb.redirectErrorStream(true).redirectOutput(log);
        try {
            Process p = pb.start();
            Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
            while (!(listening(443) && listening(80))) {
                if (!p.isAlive()) throw new IllegalStateException("stub server exited, see " + log);
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean listening(int port) {
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** 查询串和表单（或 multipart 的文本部分）合在一起给 Backend */
    static void handle(Backend b, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        form(query, p);
        if (type.startsWith("multipart/")) multipart(body, type, p, files);
        else form(new String(body, StandardCharsets.UTF_8), p);
        Reply r = route(b, path, query, p, files);
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length);
        ex.getResponseBody().write(r.body, 0, path.equals(b.fail) ? r.body.length / 2 : r.body.length);
        ex.close();   // 少发了内容时这里抛出 IOException，服务器断开连接
    }

    /** 两个服务器（HTTPS、HTTP）各有一个线程，共用 Backend，所以加锁 */
    static synchronized Reply route(Backend b, String path, String query, Map<String, String> p, Map<String, byte[]> files) {
        switch (path) {
            case "/api/member/login": return b.login(p);
            case "/api/get/timestamp": return b.timestamp();
            case "/api/shortmsg": return b.shortmsg(p);
            case "/api/check/shortcode": return b.checkShortcode(p);
            case "/api/member/register": return b.register(p);
            case "/api/member/reset/password": return b.resetPassword(p);
            case "/api/state/isshowad": return b.isShowAd();
            case "/api/check/version": return b.checkVersion();
            case "/api/video/list": return b.videoList(p);
            case "/api/video/count": return b.videoCount(p);
            case "/api/video/delete": return b.videoDelete(p);
            case "/api/video/upload": return b.videoUpload(p, files.get("video"));
            case "/api/member/save/info": return b.saveInfo(p, files.get("mem_avatar"));
            case "/api/protocal": return Reply.html("<h1>美屏用户协议</h1><p>注册或使用本应用即表示你同意本协议。</p>");
            case "/ssp": return b.ad(p);
            case "/ad/imp": case "/ad/clk": return b.hit(path + "?" + query);
            case "/ad/img.png": return new Reply(200, "image/png", Backend.png(0x3a7bd5));
            case "/ad/landing": return Reply.html("<p>广告落地页</p>");
            case "/stub/settings": return b.changeSettings(p);
            case "/stub/hits": return Reply.json(b.gson.toJson(b.hits));
            default: break;
        }
        byte[] data = path.startsWith("/files/") ? b.files.get(path.substring(7)) : null;
        if (data == null) return new Reply(404, "text/plain", new byte[0]);
        String type = URLConnection.guessContentTypeFromName(path);
        return new Reply(200, type == null ? "application/octet-stream" : type, data);
    }

    /** a=1&b=2 形式（查询串或 x-www-form-urlencoded 的请求体）解码进 into */
    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile(" name=\"([^\"]*)\"(; filename=)?");

    /** 按 boundary 切开 multipart 请求体：文本部分进 text，文件部分（有 filename 的）进 files，以部分名为键 */
    static void multipart(byte[] body, String type, Map<String, String> text, Map<String, byte[]> files) {
        byte[] delim = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0) - 2;
        while (body[pos + delim.length] != '-') {   // "--" 结束
            int head = pos + delim.length + 2, data = indexOf(body, "\r\n\r\n".getBytes(), head) + 4;
            int next = indexOf(body, delim, data);
            Matcher m = NAME.matcher(new String(body, head, data - head, StandardCharsets.UTF_8));
            m.find();
            byte[] part = Arrays.copyOfRange(body, data, next);
            if (m.group(2) != null) files.put(m.group(1), part);
            else text.put(m.group(1), new String(part, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] what, int from) {
        outer:
        for (int i = from; i <= a.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (a[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
