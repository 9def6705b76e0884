package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URLEncoder;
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

import stubserver.Files.Part;
import stubserver.MpServer.Reply;

/**
 * 替身的状态与接口逻辑：会员、验证码、token、视频、计数、上传的文件都在内存里，从 seed.json 开始。
 * 每个回复都由请求和当前状态算出。调用方（MpServer）负责加锁，这里的方法不再同步。
 */
class Backend {
    static final String FILES = "https://www.videoapp.example/files/";
    static final String SHARE = "https://www.videoapp.example/share/";
    static final String AD = "http://a.vlion.cn/ad/";
    /** 分类码 2..12 对应的名字，与 AllCategoriesPresenter 的顺序一致 */
    static final String[] CATEGORY = {"动漫", "游戏", "明星", "影视", "歌曲", "红人", "动物", "风景", "婴幼", "体育", "其他"};

    static class Settings { String is_show_ad; int version_code; int is_must; String message; String apk; int apk_size; }
    static class Member { String uid, phone, password, nick_name, avatar; transient String token; }
    static class Video {
        String video_id, uid, video_name, video_label, video_category_id, video_state, video_state_mark,
                created_at;
        long video_view_count, video_download_count, video_size, video_duration;
    }
    static class Seed { Settings settings; List<Member> members; List<Video> videos; }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Settings settings;
    final Map<String, Member> members = new LinkedHashMap<>();   // uid -> 会员
    final List<Video> videos;
    final Map<String, String> smsCodes = new HashMap<>();        // phone -> 最后一次发出的验证码
    final List<String> hits = new ArrayList<>();                 // 收到的广告监测请求（path+query）
    final Files files = new Files();
    final Random random = new Random();
    int adCount, nextVideoId;   // 视频 id 只增不减，删掉的 id 不再用

    Backend(String seedPath) throws IOException {
        Seed seed;
        try (Reader r = new FileReader(seedPath, StandardCharsets.UTF_8)) {
            seed = gson.fromJson(r, Seed.class);
        }
        settings = seed.settings;
        files.put("apk/" + settings.apk, Files.bytes(settings.apk_size));
        for (Member m : seed.members) {
            // 种子里的头像是文件名，生成一张图片并换成指向替身的地址
            if (m.avatar != null && m.avatar.length() > 0) {
                files.put("avatar/" + m.avatar, Files.png(m.uid.hashCode()));
                m.avatar = FILES + "avatar/" + m.avatar;
            } else m.avatar = "";
            members.put(m.uid, m);
        }
        videos = seed.videos;
        nextVideoId = videos.stream().mapToInt(v -> Integer.parseInt(v.video_id)).max().orElse(0) + 1;
        for (Video v : videos) {
            files.put("video/" + v.video_id + ".mp4", Files.mp4((int) v.video_size, v.video_duration));
            files.put("pic/" + v.video_id + ".png", Files.png(v.video_id.hashCode() * 31));
        }
    }

    // ---------------------------------------------------------------- 回复

    /** 应用的 BaseInfo 格式：{"code","message","data"} */
    Reply api(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (data != null) m.put("data", data);
        return Reply.json(gson.toJson(m));
    }

    Reply ok(Object data) { return api("2000", "成功", data == null ? new JsonObject() : data); }
    Reply badParam(String why) { return api("4002", why, null); }
    Reply tokenWrong() { return api("4001", "token已失效，请重新登录", null); }

    static boolean empty(String s) { return s == null || s.isEmpty(); }
    static String now() { return String.valueOf(System.currentTimeMillis() / 1000); }

    /** uid 与 token 都对得上才返回会员；每个会员只有最后一次登录发的 token 有效 */
    Member authed(Map<String, String> p) {
        Member m = members.get(p.get("uid"));
        return m != null && m.token != null && m.token.equals(p.get("token")) ? m : null;
    }

    Member byPhone(String phone) {
        for (Member m : members.values()) if (m.phone.equals(phone)) return m;
        return null;
    }

    /** 键值交替排成的有序表，回复的 data 都用它 */
    static Map<String, String> texts(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** 登录、注册、重置密码共用：发新 token（旧的随即失效），回复 uid, avatar, token, nick_name, timestamp */
    Reply session(Member m) {
        m.token = UUID.randomUUID().toString().replace("-", "");
        return ok(texts("uid", m.uid, "avatar", m.avatar, "token", m.token, "nick_name", m.nick_name, "timestamp", now()));
    }

    // ---------------------------------------------------------------- 账号

    Reply login(Map<String, String> p) {
        String phone = p.get("phone"), password = p.get("password");
        if (empty(phone) || empty(password)) return badParam("手机号和密码不能为空");
        Member m = byPhone(phone);
        if (m == null || !m.password.equals(password)) return api("4000", "手机号或密码错误", null);
        return session(m);
    }

    /** 时间戳在顶层（TimestampBean.getTimestamp()），data 里也放一份 */
    Reply timestamp() {
        String t = now();
        return Reply.json("{\"code\":\"2000\",\"message\":\"成功\",\"timestamp\":\"" + t + "\",\"data\":{\"timestamp\":\"" + t + "\"}}");
    }

    /** type "1" 注册（已注册的手机号 4004），"2" 找回密码（须是已注册的手机号） */
    Reply shortmsg(Map<String, String> p) {
        String phone = p.get("phone"), type = p.get("type"), ts = p.get("timestamp");
        if (empty(phone) || !phone.matches("\\d{11}")) return badParam("手机号格式不正确");
        if (!"1".equals(type) && !"2".equals(type)) return badParam("type 只能是 1 或 2");
        if (!empty(ts) && !ts.matches("\\d+")) return api("4003", "安全校验失败", null);
        Member m = byPhone(phone);
        if ("1".equals(type) && m != null) return api("4004", "该手机号已注册", null);
        if ("2".equals(type) && m == null) return badParam("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub] 短信验证码 " + phone + " -> " + code);
        return ok(Map.of("verify_code", code));
    }

    boolean codeOk(Map<String, String> p) {
        String code = smsCodes.get(p.get("phone"));
        return code != null && code.equals(p.get("verify_code"));
    }

    Reply checkShortcode(Map<String, String> p) {
        return codeOk(p) ? ok(null) : badParam("验证码错误");
    }

    Reply register(Map<String, String> p) {
        String phone = p.get("phone"), password = p.get("password"), nick = p.get("nick_name");
        if (empty(phone) || empty(password) || empty(nick)) return badParam("参数不完整");
        if (byPhone(phone) != null) return api("4004", "该手机号已注册", null);
        if (!codeOk(p)) return badParam("验证码错误");
        smsCodes.remove(phone);
        Member m = new Member();
        m.uid = String.valueOf(members.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1);
        m.phone = phone;
        m.password = password;
        m.nick_name = nick;
        m.avatar = "";
        members.put(m.uid, m);
        return session(m);
    }

    /** 表单里 phone、password，verify_code 在查询串里（两者已合并到 p） */
    Reply resetPassword(Map<String, String> p) {
        String phone = p.get("phone"), password = p.get("password");
        if (empty(phone) || empty(password)) return badParam("参数不完整");
        Member m = byPhone(phone);
        if (m == null) return badParam("该手机号未注册");
        if (!codeOk(p)) return badParam("验证码错误");
        smsCodes.remove(phone);
        m.password = password;
        return session(m);
    }

    /** 头像上传（https://app.example/api/member/save/info） */
    Reply saveInfo(Map<String, String> p, Map<String, Part> parts) {
        Member m = authed(p);
        if (m == null) return tokenWrong();
        Part pic = parts.get("mem_avatar");
        if (pic == null || pic.filename == null || pic.data.length == 0) return badParam("缺少头像文件");
        String name = "avatar/" + m.uid + "-" + System.nanoTime() + Files.ext(pic.filename, ".png");
        files.put(name, pic.data);
        m.avatar = FILES + name;
        return ok(Map.of("avatar", m.avatar));
    }

    // ---------------------------------------------------------------- 设置

    Reply isShowAd() { return ok(Map.of("is_show_ad", settings.is_show_ad)); }

    Reply checkVersion() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("is_must", settings.is_must);
        d.put("version_code", settings.version_code);
        d.put("message", settings.message);
        d.put("download_url", FILES + "apk/" + settings.apk);
        return ok(d);
    }

    /** 测试用：/stub/settings?is_show_ad=1&version_code=5&is_must=1&message=... 任意子集 */
    Reply changeSettings(Map<String, String> p) {
        if (p.containsKey("is_show_ad")) settings.is_show_ad = p.get("is_show_ad");
        if (p.containsKey("version_code")) settings.version_code = Integer.parseInt(p.get("version_code"));
        if (p.containsKey("is_must")) settings.is_must = Integer.parseInt(p.get("is_must"));
        if (p.containsKey("message")) settings.message = p.get("message");
        return Reply.json(gson.toJson(settings));
    }

    // ---------------------------------------------------------------- 视频

    /** 列表里的一条：VideoListBean.ListBean 的全部字段，都是文本 */
    Map<String, String> entry(Video v) {
        Member a = members.get(v.uid);
        String file = FILES + "video/" + v.video_id + ".mp4";
        return texts("video_id", v.video_id, "video_name", v.video_name, "video_trancode_path", file,
                "video_author_name", a == null ? "" : a.nick_name, "video_author_avatar", a == null ? "" : a.avatar,
                "video_pic", FILES + "pic/" + v.video_id + ".png", "video_share_url", SHARE + v.video_id,
                "video_play_url", file, "video_state", v.video_state,
                "video_state_mark", v.video_state_mark == null ? "" : v.video_state_mark,
                "video_view_count", "" + v.video_view_count, "video_download_count", "" + v.video_download_count,
                "video_label", v.video_label == null ? "" : v.video_label, "video_category_id", v.video_category_id,
                "video_duration", "" + v.video_duration, "video_size", "" + v.video_size, "created_at", v.created_at);
    }

    /**
     * index_type "1" 最热（播放多的在前），其它最新（上传晚的在前）；own_type "1" 是 uid 自己的全部上传（需要 token），
     * 否则只有审核通过的；category 为空表示全部；page 从 1 开始，page_num 默认 10。
     */
    Reply videoList(Map<String, String> p) {
        int page, size;
        try {
            page = empty(p.get("page")) ? 1 : Integer.parseInt(p.get("page"));
            size = empty(p.get("page_num")) ? 10 : Integer.parseInt(p.get("page_num"));
        } catch (NumberFormatException e) {
            return badParam("page 或 page_num 不是数字");
        }
        if (page < 1 || size < 1) return badParam("page 与 page_num 须大于 0");
        boolean own = "1".equals(p.get("own_type"));
        Member m = own ? authed(p) : null;
        if (own && m == null) return tokenWrong();
        String category = p.get("category");
        List<Video> found = new ArrayList<>();
        for (Video v : videos) {
            if (own ? !v.uid.equals(m.uid) : !"1".equals(v.video_state)) continue;
            if (!empty(category) && !category.equals(v.video_category_id)) continue;
            found.add(v);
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

    /** type "1" 播放、"2" 下载，计数加一；不需要登录 */
    Reply videoCount(Map<String, String> p) {
        Video v = video(p.get("video_id"));
        if (v == null) return badParam("视频不存在");
        String type = p.get("type");
        if ("1".equals(type)) v.video_view_count++;
        else if ("2".equals(type)) v.video_download_count++;
        else return badParam("type 只能是 1 或 2");
        return ok(texts("video_view_count", "" + v.video_view_count, "video_download_count", "" + v.video_download_count));
    }

    /** 参数都在查询串里；只能删自己的视频 */
    Reply videoDelete(Map<String, String> p) {
        Member m = authed(p);
        if (m == null) return tokenWrong();
        Video v = video(p.get("video_id"));
        if (v == null || !v.uid.equals(m.uid)) return badParam("视频不存在或不是你的");
        videos.remove(v);
        files.remove("video/" + v.video_id + ".mp4");
        files.remove("pic/" + v.video_id + ".png");
        return ok(Map.of("video_id", v.video_id));
    }

    /**
     * 本地视频上传：multipart 的 uid, token, timestamp, video_name, category 和文件部分 "video"。
     * 存下文件，为 uid 加一条待审核（"0"）的记录；时长从 mp4 的 mvhd 读出，读不到就是 0。
     */
    Reply videoUpload(Map<String, String> p, Map<String, Part> parts) {
        Member m = authed(p);
        if (m == null) return tokenWrong();
        Part file = parts.get("video");
        String name = p.get("video_name"), category = p.get("category");
        if (file == null || file.filename == null || file.data.length == 0) return badParam("缺少视频文件");
        if (empty(name)) return badParam("缺少 video_name");
        if (empty(category) || !category.matches("[2-9]|1[0-2]")) return badParam("category 须是 2-12");
        Video v = new Video();
        v.video_id = String.valueOf(nextVideoId++);
        v.uid = m.uid;
        v.video_name = name;
        v.video_category_id = category;
        v.video_label = CATEGORY[Integer.parseInt(category) - 2];
        v.video_state = "0";
        v.video_state_mark = "";
        v.video_size = file.data.length;
        v.video_duration = Files.mp4Seconds(file.data);
        v.created_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        videos.add(v);
        files.put("video/" + v.video_id + ".mp4", file.data);
        files.put("pic/" + v.video_id + ".png", Files.png(v.video_id.hashCode() * 31));
        return ok(entry(v));
    }

    // ---------------------------------------------------------------- 广告网络

    /** 广告请求（Config.advertisement 加 SplashActivity 拼的参数）：图片、落地页、监测地址都指向替身自己 */
    Reply ad(Map<String, String> p) {
        int n = ++adCount;
        String tag = URLEncoder.encode(p.getOrDefault("tagid", ""), StandardCharsets.UTF_8);
        String macros = "&dx=__CLICK_DOWN_X__&dy=__CLICK_DOWN_Y__&ux=__CLICK_UP_X__&uy=__CLICK_UP_Y__";
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("imgurl", AD + "img.png?n=" + n);
        ad.put("ldp", AD + "landing?n=" + n + macros);
        ad.put("imp_tracking", List.of(AD + "imp?n=" + n + "&tagid=" + tag));
        ad.put("clk_tracking", List.of(AD + "clk?n=" + n + "&tagid=" + tag + macros));
        return Reply.json(gson.toJson(ad));
    }

    /** 监测请求：记下并打印 */
    Reply hit(String pathAndQuery) {
        hits.add(pathAndQuery);
        System.out.println("[stub] 广告监测 " + pathAndQuery);
        return Reply.text("text/plain; charset=utf-8", "ok");
    }
}
