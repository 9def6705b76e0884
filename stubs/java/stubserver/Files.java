package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * 替身持有的文件（视频、封面、头像、apk），以 files/ 之后的路径为键，全在内存里；
 * 另有种子文件的生成和请求体（表单、multipart）的解析。
 */
class Files {
    private final Map<String, byte[]> store = new HashMap<>();

    void put(String name, byte[] data) { store.put(name, data); }
    byte[] get(String name) { return store.get(name); }
    void remove(String name) { store.remove(name); }

    static String type(String name) {
        String n = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (n) {
            case "mp4": return "video/mp4";
            case "png": case "jpeg": case "webp": return "image/" + n;
            case "jpg": return "image/jpeg";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    /** 上传文件名的扩展名（只留字母数字），没有就用 def */
    static String ext(String filename, String def) {
        int dot = filename.lastIndexOf('.');
        String e = dot < 0 ? "" : filename.substring(dot).toLowerCase();
        return e.matches("\\.[a-z0-9]{1,5}") ? e : def;
    }

    // ---------------------------------------------------------------- 生成的文件

    /** 给定大小的字节（apk 之类） */
    static byte[] bytes(int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) b[i] = (byte) (i * 7 + 3);
        return b;
    }

    /** 一张 64x64 的单色 PNG，颜色由 seed 决定 */
    static byte[] png(int seed) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(seed & 0xffffff));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** size 字节的 mp4 外壳：ftyp、只含 mvhd（写着时长）的 moov，其余是 free 填充；没有轨道 */
    static byte[] mp4(int size, long seconds) {
        ByteBuffer b = ByteBuffer.allocate(Math.max(size, 152));
        b.putInt(20).put(ascii("ftypisom")).putInt(0x200).put(ascii("isom"));
        b.putInt(116).put(ascii("moov")).putInt(108).put(ascii("mvhd"));
        b.putInt(0).putInt(0).putInt(0).putInt(1000).putInt((int) (seconds * 1000)); // 版本0, 时间, timescale, duration
        b.putInt(0x00010000).putShort((short) 0x0100);                                  // rate 1.0, volume 1.0
        b.position(20 + 116);
        b.putInt(b.capacity() - b.position()).put(ascii("free"));
        return b.array();
    }

    /** 从 mp4 的 mvhd 读时长（秒，四舍五入），读不到返回 0 */
    static long mp4Seconds(byte[] f) {
        int i = indexOf(f, ascii("mvhd"), 0);
        if (i < 0 || i + 36 > f.length) return 0;
        ByteBuffer b = ByteBuffer.wrap(f);
        long scale, duration;
        if (f[i + 4] == 1) {
            scale = b.getInt(i + 24) & 0xffffffffL;
            duration = b.getLong(i + 28);
        } else {
            scale = b.getInt(i + 16) & 0xffffffffL;
            duration = b.getInt(i + 20) & 0xffffffffL;
        }
        return scale == 0 ? 0 : (duration + scale / 2) / scale;
    }

    static byte[] ascii(String s) { return s.getBytes(StandardCharsets.ISO_8859_1); }

    static int indexOf(byte[] a, byte[] what, int from) {
        outer:
        for (int i = from; i <= a.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (a[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- 请求体

    /** a=1&b=2 形式（查询串或 x-www-form-urlencoded 的请求体）解码进 into */
    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data 的一个部分；文本部分的 filename 为 null */
    static class Part {
        String name, filename, contentType;
        byte[] data;
    }

    private static final Pattern ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /** 按 Content-Type 里的 boundary 切开 multipart 请求体，以部分名为键 */
    static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new HashMap<>();
        int at = contentType.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ascii("--" + boundary);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // 结束标记
            int headEnd = indexOf(body, ascii("\r\n\r\n"), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = ATTR.matcher(line);
                    while (m.find()) {
                        if (m.group(1).equals("name")) p.name = m.group(2);
                        if (m.group(1).equals("filename")) p.filename = m.group(2);
                    }
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            p.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)); // 去掉分隔符前的 \r\n
            if (p.name != null) parts.put(p.name, p);
            pos = next;
        }
        return parts;
    }
}
