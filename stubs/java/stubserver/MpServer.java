package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stubserver.Files.Part;

/**
 * 美屏服务器的替身（stand-in），一个进程里顶替：
 * <ul>
 * <li>应用的服务器 https://www.videoapp.example/api/（Config.server，Api 的全部路径，另加 api/video/upload）；</li>
 * <li>头像上传 https://app.example/api/member/save/info；</li>
 * <li>文件服务器：回复里的视频、封面、头像、apk 地址 https://www.videoapp.example/files/... 都由这里提供；</li>
 * <li>广告网络 Config.advertisement = http://a.vlion.cn/ssp? 及其图片、落地页、监测地址（http://a.vlion.cn/ad/...）；</li>
 * <li>用户协议页 http://api.vendor.example/api/protocal。</li>
 * </ul>
 * 只按路径分派，不看主机名。状态都在内存里，从种子数据（stubs/seed.json）开始，见 Backend。
 * 测试用：GET /stub/settings?is_show_ad=1&version_code=5&is_must=1 改设置，GET /stub/hits 取收到的广告监测请求。
 * <p>
 * 运行：java -cp &lt;含 gson 的类路径&gt; stubserver.MpServer &lt;keystore.p12&gt; &lt;seed.json&gt;，
 * HTTPS 在 127.0.0.1:443（PKCS12，密码 changeit），HTTP 在 127.0.0.1:80。
 */
public class MpServer {
    static final String HOST = "127.0.0.1";
    static final int HTTPS_PORT = 443, HTTP_PORT = 80;

    /** 一个回复：状态码、类型、内容 */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Reply text(String type, String s) { return new Reply(200, type, s.getBytes(StandardCharsets.UTF_8)); }
        static Reply json(String json) { return text("application/json; charset=utf-8", json); }
        static Reply png(int color) { return new Reply(200, "image/png", Files.png(color)); }
        static Reply notFound() { return new Reply(404, "text/plain", "not found".getBytes()); }
        static Reply html(String title, String body) {
            title = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            return text("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
        }
    }

    final Backend backend;

    MpServer(String seed) throws IOException {
        backend = new Backend(seed);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: stubserver.MpServer <keystore.p12> <seed.json>");
            System.exit(2);
        }
        MpServer server = new MpServer(args[1]);
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(HOST, HTTPS_PORT), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 50);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", server::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.out.println("[stub] listening on https://" + HOST + ":" + HTTPS_PORT + " and http://" + HOST + ":" + HTTP_PORT);
    }

    /**
     * 启动替身（测试在 Robolectric 里调用；沙箱里的 HttpsServer 用不了，所以是单独的进程）：
     * 127.0.0.1:443 上已有监听就什么也不做；否则用本 JVM 的类路径起一个进程，输出写到 keystore 同目录的
     * stub-server.log，等两个端口都能连上（最多 20 秒），JVM 退出时结束它。
     */
    public static synchronized void ensureStarted(String keystore, String seed) {
        if (listening(HTTPS_PORT)) return;
        File log = new File(new File(keystore).getAbsoluteFile().getParentFile(), "stub-server.log");
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                MpServer.class.getName(), keystore, seed);
        pb.redirectErrorStream(true);
        pb.redirectOutput(log);
        try {
            Process p = pb.start();
            Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
            long end = System.currentTimeMillis() + 20_000;
            while (!(listening(HTTPS_PORT) && listening(HTTP_PORT))) {
                if (!p.isAlive()) throw new IllegalStateException("stub server exited, see " + log);
                if (System.currentTimeMillis() > end) {
                    p.destroy();
                    throw new IllegalStateException("stub server not listening after 20 s, see " + log);
                }
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("cannot start stub server", e);
        }
    }

    static boolean listening(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(HOST, port), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- 请求

    void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // 查询串和表单合在一起（video/delete 与 reset/password 的参数在查询串里）
            Map<String, String> p = new HashMap<>();
            Files.form(query, p);
            Map<String, Part> parts = new HashMap<>();
            if (type != null && type.startsWith("multipart/")) {
                parts = Files.multipart(body, type);
                for (Part part : parts.values())
                    if (part.filename == null) p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                Files.form(new String(body, StandardCharsets.UTF_8), p);
            }
            Reply r;
            synchronized (backend) {
                r = route(path, query, p, parts);
            }
            System.out.println("[stub] " + ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query)
                    + " -> " + r.status + (r.type.startsWith("application/json") && r.body.length < 300
                    ? " " + new String(r.body, StandardCharsets.UTF_8) : ""));
            ex.getResponseHeaders().set("Content-Type", r.type);
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(r.status, head || r.body.length == 0 ? -1 : r.body.length);
            if (!head) ex.getResponseBody().write(r.body);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // 头已发出
            }
        } finally {
            ex.close();
        }
    }

    /** 按路径分派 */
    Reply route(String path, String query, Map<String, String> p, Map<String, Part> parts) {
        Backend b = backend;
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
            case "/api/video/upload": return b.videoUpload(p, parts);
            case "/api/member/save/info": return b.saveInfo(p, parts);
            case "/api/protocal": return Reply.html("美屏用户协议",
                    "<p>欢迎使用美屏。注册或使用本应用即表示你同意本协议。</p>"
                    + "<p>1. 你上传的视频须为你本人拥有权利的内容，经审核通过后公开展示。</p>"
                    + "<p>2. 请妥善保管账号和密码；因保管不当造成的损失由你自行承担。</p>"
                    + "<p>3. 我们只为提供服务收集必要的信息，不会向第三方出售。</p>");
            case "/api/share/logo": return Reply.png(0xe0304a);    // ShareUtils 的分享图标
            case "/ssp": return b.ad(p);
            case "/ad/imp": case "/ad/clk": return b.hit(path + (query == null ? "" : "?" + query));
            case "/ad/img.png": return Reply.png(0x3a7bd5);
            case "/ad/landing": return Reply.html("广告落地页", "<p>这是广告替身的落地页。</p>");
            case "/stub/settings": return b.changeSettings(p);
            case "/stub/hits": return Reply.json(b.gson.toJson(b.hits));
            default: break;
        }
        if (path.startsWith("/files/")) {
            String name = path.substring(7);
            byte[] data = b.files.get(name);
            return data == null ? Reply.notFound() : new Reply(200, Files.type(name), data);
        }
        if (path.startsWith("/share/")) {
            Backend.Video v = b.video(path.substring(7));
            if (v == null) return Reply.notFound();
            return Reply.html(v.video_name, "<video controls src=\"" + Backend.FILES + "video/" + v.video_id
                    + ".mp4\" poster=\"" + Backend.FILES + "pic/" + v.video_id + ".png\"></video>");
        }
        return Reply.notFound();
    }
}
