// Stand-in for the app's server (its state and replies); started by MpServer.
package stubserver;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import stubserver.MpServer.Reply;

/**
 * 替身的状态与接口逻辑：会员、验证码、token、视频、计数、文件都在内存里，从 seed.json 开始；
 * 每个回复都由请求和当前状态算出。调用方（MpServer.route）负责加锁。
 */
class Backend {
    static final String FILES = "https://www.videoapp.example/files/";
    static final String AD = "http://a.vlion.cn/ad/";
    /** 分类码 2..12 对应的名字，与 AllCategoriesPresenter 的顺序一致 */
    static final String[] CATEGORY = {"动漫", "游戏", "明星", "影视", "歌曲", "红人", "动物", "风景", "婴幼", "体育", "其他"};

    static class Settings { String is_show_ad, message, apk; int version_code, is_must, apk_size; }
    static class Member { String uid, phone, password, nick_name, avatar, token; }
    static class Video {
        String video_id, uid, video_name, video_label, video_category_id, video_state, video_state_mark = "",
                created_at;
        long video_view_count, video_download_count, video_size, video_duration;
    }
    static class Seed { Settings settings; List<Member> members; List<Video> videos; }

    final Gson gson = new Gson();
    final Settings settings;
    final Map<String, Member> members = new HashMap<>();      // uid -> 会员
    final List<Video> videos;
    final Map<String, String> smsCodes = new HashMap<>();     // phone -> 最后一次发出的验证码
    final List<String> hits = new ArrayList<>();              // 收到的广告监测请求（path?query）
    final Map<String, byte[]> files = new HashMap<>();        // files/ 之后的路径 -> 内容
    int adCount, nextVideoId;   // 视频 id 只增不减
    volatile String fail;       // 测试用：这个路径的回复只发一半就断开，像传输中断

    Backend(String seedPath) throws IOException {
        Seed seed = gson.fromJson(new FileReader(seedPath, StandardCharsets.UTF_8), Seed.class);
        settings = seed.settings;
        files.put("apk/" + settings.apk, new byte[settings.apk_size]);
        for (Member m : seed.members) {
            files.put("avatar/" + m.avatar, png(m.uid.hashCode()));   // 种子里的头像是文件名
            m.avatar = FILES + "avatar/" + m.avatar;
            members.put(m.uid, m);
        }
        videos = seed.videos;
        for (Video v : videos) {
            files.put("video/" + v.video_id + ".mp4", new byte[(int) v.video_size]);
            files.put("pic/" + v.video_id + ".png", png(v.video_id.hashCode() * 31));
            nextVideoId = Math.max(nextVideoId, Integer.parseInt(v.video_id) + 1);
        }
    }

    /** 一张 64x64 的单色 PNG */
    static byte[] png(int color) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(color & 0xffffff));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- 回复

    /** 应用的 BaseInfo 格式：{"code","message","data"} */
    Reply api(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return Reply.json(gson.toJson(m));
    }

    Reply ok(Object data) { return api("2000", "成功", data); }
    Reply badParam(String why) { return api("4002", why, null); }
    Reply tokenWrong() { return api("4001", "token已失效，请重新登录", null); }

    static String now() { return String.valueOf(System.currentTimeMillis() / 1000); }

    /** uid 与 token 都对得上才返回会员；每个会员只有最后一次发的 token 有效 */
    Member authed(Map<String, String> p) {
        Member m = members.get(p.get("uid"));
        return m != null && m.token != null && m.token.equals(p.get("token")) ? m : null;
    }

    Member byPhone(String phone) {
        for (Member m : members.values()) if (m.phone.equals(phone)) return m;
        return null;
    }

    /** 键值交替排成的表，回复的 data 用它 */
    static Map<String, String> texts(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** 登录、注册、重置密码共用：发新 token（旧的随即失效） */
    Reply session(Member m) {
        m.token = UUID.randomUUID().toString();
        return ok(texts("uid", m.uid, "avatar", m.avatar, "token", m.token, "nick_name", m.nick_name, "timestamp", now()));
    }

    // ---------------------------------------------------------------- 账号

    Reply login(Map<String, String> p) {
        Member m = byPhone(p.get("phone"));
        if (m == null || !m.password.equals(p.get("password"))) return api("4000", "手机号或密码错误", null);
        return session(m);
    }

    /** 时间戳在顶层（TimestampBean.getTimestamp()） */
    Reply timestamp() {
        return Reply.json("{\"code\":\"2000\",\"message\":\"成功\",\"timestamp\":\"" + now() + "\"}");
    }

    /** type "1" 注册（已注册的手机号 4004），"2" 找回密码 */
    Reply shortmsg(Map<String, String> p) {
        String phone = p.get("phone");
        if ("1".equals(p.get("type")) && byPhone(phone) != null) return api("4004", "该手机号已注册", null);
        String code = String.format("%06d", new Random().nextInt(1000000));
        smsCodes.put(phone, code);
        return ok(texts("verify_code", code));
    }

    boolean codeOk(Map<String, String> p) {
        String code = smsCodes.get(p.get("phone"));
        return code != null && code.equals(p.get("verify_code"));
    }

    Reply checkShortcode(Map<String, String> p) {
        return codeOk(p) ? ok(null) : badParam("验证码错误");
    }

    Reply register(Map<String, String> p) {
        if (byPhone(p.get("phone")) != null) return api("4004", "该手机号已注册", null);
        if (!codeOk(p)) return badParam("验证码错误");
        smsCodes.remove(p.get("phone"));
        Member m = new Member();
        m.uid = String.valueOf(members.size() + 1);
        m.phone = p.get("phone");
        m.password = p.get("password");
        m.nick_name = p.get("nick_name");
        files.put("avatar/" + m.uid + ".png", png(m.uid.hashCode()));   // 新会员也有一张头像，和种子会员一样
        m.avatar = FILES + "avatar/" + m.uid + ".png";
        members.put(m.uid, m);
        return session(m);
    }

    /** verify_code 在查询串里（已与表单合并到 p） */
    Reply resetPassword(Map<String, String> p) {
        Member m = byPhone(p.get("phone"));
        if (m == null) return badParam("该手机号未注册");
        if (!codeOk(p)) return badParam("验证码错误");
        smsCodes.remove(m.phone);
        m.password = p.get("password");
        return session(m);
    }

    /** 头像上传（https://app.example/api/member/save/info）：存下图片，回复新地址 */
    Reply saveInfo(Map<String, String> p, byte[] pic) {
        Member m = authed(p);
        if (m == null) return tokenWrong();
        String name = "avatar/" + m.uid + "-" + System.nanoTime() + ".jpg";
        files.put(name, pic);
        m.avatar = FILES + name;
        return ok(texts("avatar", m.avatar));
    }

    // ---------------------------------------------------------------- 设置

    Reply isShowAd() { return ok(texts("is_show_ad", settings.is_show_ad)); }

    Reply checkVersion() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("is_must", settings.is_must);
        d.put("version_code", settings.version_code);
        d.put("message", settings.message);
        d.put("download_url", FILES + "apk/" + settings.apk);
        return ok(d);
    }

    /** 测试用：/stub/settings?is_show_ad=1&version_code=5&is_must=1&fail=/api/video/list 的任意子集（fail= 恢复） */
    Reply changeSettings(Map<String, String> p) {
        if (p.containsKey("fail")) fail = p.get("fail");
        if (p.containsKey("is_show_ad")) settings.is_show_ad = p.get("is_show_ad");
        if (p.containsKey("version_code")) settings.version_code = Integer.parseInt(p.get("version_code"));
        if (p.containsKey("is_must")) settings.is_must = Integer.parseInt(p.get("is_must"));
        return Reply.json(gson.toJson(settings));
    }

    // ---------------------------------------------------------------- 视频

    /** 列表里的一条：VideoListBean.ListBean 的全部字段，都是文本 */
    Map<String, String> entry(Video v) {
        Member a = members.get(v.uid);
        String file = FILES + "video/" + v.video_id + ".mp4";
        return texts("video_id", v.video_id, "video_name", v.video_name, "video_trancode_path", file,
                "video_author_name", a.nick_name, "video_author_avatar", a.avatar,
                "video_pic", FILES + "pic/" + v.video_id + ".png", "video_share_url", file,
                "video_play_url", file, "video_state", v.video_state, "video_state_mark", v.video_state_mark,
                "video_view_count", "" + v.video_view_count, "video_download_count", "" + v.video_download_count,
                "video_label", v.video_label, "video_category_id", v.video_category_id,
                "video_duration", "" + v.video_duration, "video_size", "" + v.video_size, "created_at", v.created_at);
    }

    /**
     * index_type "1" 最热（播放多的在前），其它最新；own_type "1" 是 uid 自己的全部上传（需要 token），
     * 否则只有审核通过的；category 为空表示全部；page 从 1 开始，缺省 1。
     */
    Reply videoList(Map<String, String> p) {
        int page = Integer.parseInt(p.getOrDefault("page", "1")), size = Integer.parseInt(p.get("page_num"));
        boolean own = "1".equals(p.get("own_type"));
        Member m = own ? authed(p) : null;
        if (own && m == null) return tokenWrong();
        String category = p.get("category");
        List<Video> found = new ArrayList<>();
        for (Video v : videos) {
            if (own ? !v.uid.equals(m.uid) : !"1".equals(v.video_state)) continue;
            if (category == null || category.isEmpty() || category.equals(v.video_category_id)) found.add(v);
        }
        Comparator<Video> newest = Comparator.comparing((Video v) -> v.created_at).reversed();
        found.sort("1".equals(p.get("index_type"))
                ? Comparator.comparingLong((Video v) -> v.video_view_count).reversed().thenComparing(newest)
                : newest);
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) list.add(entry(found.get(i)));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("count", String.valueOf(found.size()));
        d.put("list", list);
        return ok(d);
    }

    Video video(String id) {
        for (Video v : videos) if (v.video_id.equals(id)) return v;
        return null;
    }

    /** type "1" 播放、"2" 下载，计数加一 */
    Reply videoCount(Map<String, String> p) {
        Video v = video(p.get("video_id"));
        if (v == null) return badParam("视频不存在");
        if ("1".equals(p.get("type"))) v.video_view_count++;
        else v.video_download_count++;
        return ok(null);
    }

    /** 只能删自己的视频 */
    Reply videoDelete(Map<String, String> p) {
        Member m = authed(p);
        if (m == null) return tokenWrong();
        Video v = video(p.get("video_id"));
        if (v == null || !v.uid.equals(m.uid)) return badParam("视频不存在或不是你的");
        videos.remove(v);
        return ok(null);
    }

    /** 本地视频上传（multipart：uid, token, timestamp, video_name, category 和文件部分 "video"）：存下文件，加一条待审核的记录 */
    Reply videoUpload(Map<String, String> p, byte[] file) {
        Member m = authed(p);
        if (m == null) return tokenWrong();
        Video v = new Video();
        v.video_id = String.valueOf(nextVideoId++);
        v.uid = m.uid;
        v.video_name = p.get("video_name");
        v.video_category_id = p.get("category");
        v.video_label = CATEGORY[Integer.parseInt(v.video_category_id) - 2];
        v.video_state = "0";
        v.video_size = file.length;
        v.created_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        videos.add(v);
        files.put("video/" + v.video_id + ".mp4", file);
        files.put("pic/" + v.video_id + ".png", png(v.video_id.hashCode() * 31));
        return ok(null);
    }

    // ---------------------------------------------------------------- 广告网络

    /** 广告请求（Config.advertisement 加 SplashActivity 拼的参数）：图片、落地页、监测地址都指向替身自己 */
    Reply ad(Map<String, String> p) {
        int n = ++adCount;
        String macros = "&dx=__CLICK_DOWN_X__&dy=__CLICK_DOWN_Y__&ux=__CLICK_UP_X__&uy=__CLICK_UP_Y__";
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("imgurl", AD + "img.png?n=" + n);
        ad.put("ldp", AD + "landing?n=" + n + macros);
        ad.put("imp_tracking", List.of(AD + "imp?n=" + n + "&tagid=" + p.get("tagid")));
        ad.put("clk_tracking", List.of(AD + "clk?n=" + n + "&tagid=" + p.get("tagid") + macros));
        return Reply.json(gson.toJson(ad));
    }

    /** 监测请求：记下并打印 */
    Reply hit(String pathAndQuery) {
        hits.add(pathAndQuery);
        System.out.println("[stub] 广告监测 " + pathAndQuery);
        return Reply.text("text/plain", "ok");
    }
}
