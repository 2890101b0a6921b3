/*
 * Stand-in for the app's real backend (which can't be had): sign-in, profiles, following,
 * donations, private and system messages, the user's comments and missions.
 */
package stubserver;

import stubserver.Db.*;
import stubserver.StubServer.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.StubServer.*;

final class Social {
    private Social() {}

    static final SecureRandom RND = new SecureRandom();

    static void routes() {
        route("GET domain", r -> base + "/");
        route("GET user/get_verifier_challenge", r -> {
            byte[] b = new byte[32];
            RND.nextBytes(b);
            String v = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
            try {
                byte[] h = MessageDigest.getInstance("SHA-256").digest(v.getBytes(StandardCharsets.US_ASCII));
                return m("verifier", v, "challenge", Base64.getUrlEncoder().withoutPadding().encodeToString(h));
            } catch (Exception e) { throw new IllegalStateException(e); }
        });
        route("POST user/register", Social::register);
        route("GET user/info", Social::info);
        route("GET user/edit", Social::edit);
        route("POST user/edit/description", r -> { User u = me(r); if (u == null) return noUser(); u.des = r.p("description"); return ok("Cập nhật giới thiệu thành công"); });
        route("POST user/edit/displayname", Social::displayName);
        route("POST user/edit/avatar", Social::avatar);
        route("POST user/member/following", r -> members(r, "following"));
        route("POST user/member/follower", r -> members(r, "follower"));
        route("POST user/member/referral", r -> members(r, "referral"));
        route("POST user/checkfollow", r -> { User u = me(r); return u == null ? noUser()
                : ok("Bạn đang nhận thông báo của " + u.library.values().stream().filter("1"::equals).count() + " truyện"); });
        route("POST author", Social::author);
        route("POST author/follow", Social::follow);
        route("POST author/donate", Social::donate);
        route("GET author/fan", r -> Content.rank(db.gifts.stream().filter(g -> g.to.equals(r.p("ID"))), g -> g.from, g -> g.gold));
        route("POST user/sms/person", Social::conversations);
        route("POST user/sms/person/detail", Social::thread);
        route("POST user/sms/person/send", Social::send);
        route("POST user/sms/system", Social::system);
        route("POST user/sms/system/read/all", r -> { db.sys.stream().filter(s -> s.user.equals(r.p("ID"))).forEach(s -> s.read = true); return ok("Đã đánh dấu tất cả là đã đọc"); });
        route("POST user/sms/system/read/one", r -> db.sys.stream().filter(s -> s.user.equals(r.p("user_id")) && s.id.equals(r.p("sms_id"))).findFirst()
                .map(s -> { s.read = true; return (Object) ok("Đã đọc"); }).orElse(err(1, "Thông báo không tồn tại")));
        route("GET user/sms/number", r -> m("sms_system", db.sys.stream().filter(s -> s.user.equals(r.p("ID")) && !s.read).count(),
                "sms_person", db.msgs.stream().filter(x -> x.to.equals(r.p("ID")) && !x.read).map(x -> x.from).distinct().count()));
        route("POST user/comment", Social::myComments);
        route("POST user/mission", Social::missions);
        for (String k : new String[]{"member", "follow", "unfollow", "ticket", "comment", "combo", "badge_influencer", "badge_chienbinh",
                "badge_combo", "badge_trader", "badge_trader2", "badge_kimthanhbang", "badge_ticket"})
            route("POST user/mission/" + k, r -> claim(r, k));
    }

    static String date(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t * 1000)); }

    static Map<String, Object> login(User u, String status) {
        return m("status", status, "error", "0", "user_registered", u.registered, "user_email", u.email, "user_avatar", abs(u.avatar),
                "user_activation_key", u.key, "user_name", u.name, "user_status", "" + u.status, "user_id", u.id, "user_role", u.role);
    }

    /** Social sign-in: an e-mail seen before logs that user in, a new one registers. */
    static Object register(R r) {
        String email = r.p("email");
        if (email.isEmpty()) return m("status", "Tài khoản chưa có email", "error", "1");
        for (User u : db.users) if (u.email.equalsIgnoreCase(email)) return login(u, "Đăng nhập thành công");
        User u = new User();
        u.id = "" + (db.users.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(0) + 1);
        u.email = email; u.name = r.p("name").isEmpty() ? email.replaceAll("@.*", "") : r.p("name");
        u.avatar = r.p("avatar"); u.ref = r.p("ref"); u.t = Db.now(); u.registered = date(u.t); u.slug = "user-" + u.id;
        byte[] k = new byte[12];
        RND.nextBytes(k);
        u.key = HexFormat.of().formatHex(k);
        db.users.add(u);
        return login(u, "Đăng ký thành công");
    }

    static Object info(R r) {
        User u = db.user(r.p("ID"));
        if (u == null) return m("gold", "0", "ticket", "0", "role", "member", "status", 0);
        return m("gold", "" + u.gold, "ticket", "" + u.ticket, "role", u.role, "badge", badge(u), "status", u.status,
                "ban_reason", u.ban_reason, "ban_time_countdown", u.ban_time);
    }

    static Object edit(R r) {
        User u = db.user(r.p("ID"));
        if (u == null) return m("error", 1);
        return m("error", 0, "dn_number_gold", db.lim("dn_gold"), "dn_number_free", db.lim("dn_free"), "dn_number_change", u.dn_change,
                "avatar", abs(u.avatar), "display_name", u.name, "des", u.des);
    }

    /** Renaming is free for the first dn_free changes, then costs dn_gold gold each. */
    static Object displayName(R r) {
        User u = me(r);
        if (u == null) return noUser();
        String name = r.p("display_name").isEmpty() ? r.p("name") : r.p("display_name");
        if (name.length() < 3) return err(1, "Ngoại hiệu phải có ít nhất 3 ký tự");
        if (name.equals(u.name)) return err(1, "Ngoại hiệu vẫn như cũ!!!");
        if (db.users.stream().anyMatch(x -> x != u && x.name.equalsIgnoreCase(name))) return err(1, "Ngoại hiệu đã có người dùng");
        long cost = u.dn_change < db.lim("dn_free") ? 0 : db.lim("dn_gold");
        if (u.gold < cost) return err(100, "Bạn không đủ Vàng để đổi ngoại hiệu (cần " + cost + " Vàng)");
        u.gold -= cost; u.dn_change++; u.name = name;
        return ok("Đổi ngoại hiệu thành công" + (cost > 0 ? " (-" + cost + " Vàng)" : ""));
    }

    /** Multipart: user_id and the image in part "name". The answer's status is the new avatar URL. */
    static Object avatar(R r) {
        User u = db.user(r.p("user_id"));
        byte[] f = r.files.get("name");
        if (u == null) return noUser();
        if (f == null || f.length == 0) return err(1, "Vui lòng chọn ảnh");
        String ext = r.fileNames.get("name").replaceAll(".*\\.", "").toLowerCase(Locale.ROOT);
        String name = "avatar-" + u.id + "-" + db.nid() + "." + (ext.matches("[a-z]{3,4}") ? ext : "jpg");
        db.files.put(name, f);
        u.avatar = "/wp-content/uploads/" + name;
        return ok(abs(u.avatar));
    }

    static Map<String, Object> member(User u) {
        return m("post_role", roleName(u.role), "role", u.role, "user_avatar", abs(u.avatar), "user_id", u.id, "user_name", u.name);
    }

    static Object members(R r, String which) {
        User u = db.user(r.p("ID"));
        if (u == null) return m("error", 1);
        List<User> following = u.follows.stream().map(db::user).filter(Objects::nonNull).collect(Collectors.toList());
        List<User> followers = db.users.stream().filter(x -> x.follows.contains(u.id)).collect(Collectors.toList());
        List<User> referral = db.users.stream().filter(x -> u.id.equals(x.ref)).collect(Collectors.toList());
        List<User> l = which.equals("following") ? following : which.equals("follower") ? followers : referral;
        return m("numberReferral", referral.size(), "numberFollowing", following.size(), "numberFollower", followers.size(), "error", 0,
                "lists", page(l, r.page(), r.post(12)).stream().map(Social::member).collect(Collectors.toList()));
    }

    static Object author(R r) {
        User a = db.user(r.p("ID")), viewer = db.user(r.p("user_id"));
        if (a == null) return m("error", 1);
        List<Story> mine = db.stories.stream().filter(s -> db.isAuthor(a.id, s)).collect(Collectors.toList());
        return m("error", 0, "number_follower", db.users.stream().filter(x -> x.follows.contains(a.id)).count(), "number_following", a.follows.size(),
                "number_truyen", mine.size(), "totalManager", mine.stream().filter(s -> s.author.equals(a.id)).count(),
                "totalCoManager", mine.stream().filter(s -> !s.author.equals(a.id)).count(), "user_id", a.id, "role", a.role,
                "display_name", a.name, "avatar", abs(a.avatar), "des", a.des, "badge", badge(a),
                "follow", viewer == null ? null : viewer == a ? "me" : viewer.follows.contains(a.id) ? "yes" : "no",
                "lists", page(Content.sorted(mine, "new-chap"), 1, r.post(7)).stream().map(s -> Content.book(s, 0)).collect(Collectors.toList()));
    }

    /** Toggles following: code 1 now following, code 0 no longer. */
    static Object follow(R r) {
        User u = me(r), a = db.user(r.p("ID"));
        if (u == null) return noUser();
        if (a == null) return err(1, "Thành viên không tồn tại");
        if (a == u) return err(1, "Bạn không thể tự theo dõi chính mình");
        if (u.follows.remove(a.id)) return m("error", 0, "code", 0, "status", "Đã bỏ theo dõi");
        u.follows.add(a.id);
        return m("error", 0, "code", 1, "status", "Theo dõi thành công");
    }

    static Object donate(R r) {
        User u = me(r), a = db.user(r.p("ID"));
        long gold = r.n("gold");
        if (u == null) return noUser();
        if (a == null) return err(1, "Thành viên không tồn tại");
        if (a == u) return err(1, "Bạn không thể donate cho chính mình");
        if (gold < db.lim("donate_min") || gold > db.lim("donate_max") || gold % (db.lim("donate_min") / 2) != 0)
            return err(1, "Số Vàng donate không hợp lệ");
        if (u.gold < gold) return err(100, "Bạn không đủ Vàng, vui lòng nạp thêm");
        u.gold -= gold; a.gold += gold;
        Gift g = new Gift(); g.from = u.id; g.to = a.id; g.gold = gold; g.message = r.p("message"); g.t = Db.now(); db.gifts.add(g);
        db.notify(a.id, "Donate", "donate", u.id, "user", u.name + " đã donate cho bạn <b>" + gold + " Vàng</b>: " + g.message);
        return ok("Donate thành công " + gold + " Vàng");
    }

    static Object conversations(R r) {
        String me = r.p("ID");
        Map<String, Msg> last = new LinkedHashMap<>();
        db.msgs.stream().filter(x -> x.from.equals(me) || x.to.equals(me)).sorted(Comparator.comparingLong((Msg x) -> x.t).reversed())
                .forEach(x -> last.putIfAbsent(x.from.equals(me) ? x.to : x.from, x));
        List<String> unread = last.keySet().stream().filter(o -> db.msgs.stream().anyMatch(x -> x.from.equals(o) && x.to.equals(me) && !x.read))
                .collect(Collectors.toList());
        return m("lists", page(new ArrayList<>(last.keySet()), r.page(), r.post(8)).stream().map(db::user).filter(Objects::nonNull)
                        .map(o -> m("user_id", o.id, "user_role", o.role, "user_avatar", abs(o.avatar), "user_display_name", o.name,
                                "status", unread.contains(o.id) ? "unread" : "read")).collect(Collectors.toList()),
                "totalItem", last.size(), "totalItemUnread", unread.size());
    }

    static Object thread(R r) {
        User a = db.user(r.p("user_id_1")), b = db.user(r.p("user_id_2"));
        if (a == null || b == null) return m("lists", new ArrayList<>());
        List<Msg> l = db.msgs.stream().filter(x -> (x.from.equals(a.id) && x.to.equals(b.id)) || (x.from.equals(b.id) && x.to.equals(a.id)))
                .sorted(Comparator.comparingLong((Msg x) -> x.t).thenComparingLong(x -> Long.parseLong(x.id)).reversed()).collect(Collectors.toList());
        l.stream().filter(x -> x.to.equals(a.id)).forEach(x -> x.read = true);
        List<Msg> p = page(l, r.page(), r.post(15));
        Collections.reverse(p);
        return m("display_name1", a.name, "avatar1", abs(a.avatar), "display_name2", b.name, "avatar2", abs(b.avatar), "role2", b.role,
                "lists", p.stream().map(x -> m("message", x.message, "user_id", x.from, "id", x.id, "position", x.from.equals(a.id) ? "right" : "left",
                        "avatar", abs(db.user(x.from).avatar), "time", Db.ago(x.t))).collect(Collectors.toList()));
    }

    static Object send(R r) {
        User a = db.user(r.p("user_id_1")), b = db.user(r.p("user_id_2"));
        if (a == null || b == null) return err(1, "Thành viên không tồn tại");
        if (a == b) return err(1, "Bạn không thể nhắn tin cho chính mình");
        if (r.p("message").isEmpty()) return err(1, "Vui lòng nhập nội dung");
        Msg x = new Msg(); x.id = db.nid(); x.from = a.id; x.to = b.id; x.message = r.p("message"); x.t = Db.now(); db.msgs.add(x);
        return ok("Đã gửi tin nhắn");
    }

    static final String[] CATS = {"comment", "mission", "donate", "disobey", "referral", "notify"};

    static Object system(R r) {
        String me = r.p("ID"), type = r.p("type");
        List<Sys> mine = db.sys.stream().filter(s -> s.user.equals(me)).sorted(Comparator.comparingLong((Sys s) -> s.t).reversed()).collect(Collectors.toList());
        Predicate<Sys> f = type.equals("unread") ? s -> !s.read : type.isEmpty() || type.equals("all") ? s -> true : s -> type.equals(s.cat);
        List<Sys> l = mine.stream().filter(f).collect(Collectors.toList());
        Map<String, Object> o = m("lists", page(l, r.page(), r.post(8)).stream().map(s -> m("id", s.id, "post_id", s.post_id, "post_type", s.post_type,
                "message", s.message, "m_type", s.m_type, "m_date", Db.ago(s.t), "status", s.read ? "read" : "unread")).collect(Collectors.toList()),
                "totalItem", l.size(), "totalItemUnread", mine.stream().filter(s -> !s.read).count());
        for (String c : CATS)
            o.put("totalItemUnread" + Character.toUpperCase(c.charAt(0)) + c.substring(1), mine.stream().filter(s -> !s.read && c.equals(s.cat)).count());
        return o;
    }

    static Object myComments(R r) {
        User u = me(r);
        if (u == null) return noUser();
        List<Comment> l = db.comments.stream().filter(c -> u.id.equals(c.user)).sorted(Comparator.comparingLong((Comment c) -> c.t).reversed()).collect(Collectors.toList());
        return m("error", 0, "status", "", "number_comment", l.size(), "lists", page(l, r.page(), r.post(8)).stream().map(c -> {
            Story s = db.story(c.post);
            Notice n = db.notice(c.post);
            return m("comment_ID", c.id, "comment_approved", "1", "comment_content", c.content, "comment_date", date(c.t), "comment_parent", c.parent,
                    "comment_post_ID", c.post, "human_time_diff", Db.ago(c.t), "post_type", s != null ? "truyen" : "notify",
                    "truyen_thumnail", s != null ? abs(s.thumbnail) : null, "truyen_title", s != null ? s.title : n != null ? n.title : "", "user_id", u.id);
        }).collect(Collectors.toList()));
    }

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    static boolean claimed(User u, String k) { return u != null && u.claimed.contains(k.equals("comment") ? "comment:" + today() : k); }

    static Object missions(R r) {
        User u = me(r);
        Map<String, Object> o = m("error", 0, "status", "");
        for (String k : new String[]{"member", "follow", "unfollow", "comment", "ticket", "combo"}) {
            o.put(k, db.cfg.mission.getOrDefault(k, 0L));
            o.put(k + "_reward", claimed(u, k) ? "yes" : "no");
        }
        o.put("trader_number", db.lim("trader_number")); o.put("trader_gold", db.cfg.mission.getOrDefault("badge_trader", 0L));
        o.put("trader_number2", db.lim("trader_number2")); o.put("trader_gold2", db.cfg.mission.getOrDefault("badge_trader2", 0L));
        o.put("trader2_reward", claimed(u, "badge_trader2") ? "yes" : "no");
        for (String b : new String[]{"chienbinh", "trader", "ticket", "kimthanhbang", "combo", "influencer"})
            o.put("badge_" + b, claimed(u, "badge_" + b) ? "yes" : "no");
        return o;
    }

    static long sales(User u) {
        return db.traders.stream().filter(t -> u.id.equals(t.user)).mapToLong(t -> t.total_order).sum()
                + db.orders.stream().filter(o -> "p2p".equals(o.kind) && u.id.equals(o.seller) && "paid".equals(o.status)).count();
    }

    static boolean topOfMonth(User u, java.util.function.ToLongFunction<User> f) {
        long mine = f.applyAsLong(u);
        return mine > 0 && db.users.stream().allMatch(x -> x == u || f.applyAsLong(x) < mine);
    }

    /** A mission reward: claimed once (the daily comment reward once a day), only when its condition holds. */
    static Object claim(R r, String k) {
        User u = me(r);
        if (u == null) return noUser();
        if (claimed(u, k)) return err(1, "Bạn đã nhận phần thưởng này rồi");
        long since = Db.now() - 30 * 86400L, day = Db.now() - 86400L;
        boolean done;
        switch (k) {
            case "member": done = true; break;
            case "follow": done = u.library.containsValue("1"); break;
            case "unfollow": done = u.library.containsValue("0"); break;
            case "ticket": done = db.votes.stream().anyMatch(v -> v.user.equals(u.id) && v.t >= day); break;
            case "comment": done = db.comments.stream().anyMatch(c -> u.id.equals(c.user) && today().equals(date(c.t).substring(0, 10))); break;
            case "combo": done = !u.combos.isEmpty(); break;
            case "badge_combo": done = u.combos.size() >= db.lim("combo_badge"); break;
            case "badge_influencer": done = db.users.stream().filter(x -> x.follows.contains(u.id)).count() >= db.lim("influencer_followers"); break;
            case "badge_chienbinh": done = db.stories.stream().filter(s -> s.author.equals(u.id)).count() >= db.lim("chienbinh_stories"); break;
            case "badge_trader": done = sales(u) >= db.lim("trader_number"); break;
            case "badge_trader2": done = sales(u) >= db.lim("trader_number2"); break;
            case "badge_kimthanhbang": done = topOfMonth(u, x -> db.buys.stream().filter(b -> b.t >= since && x.id.equals(db.story(b.story).author)).mapToLong(b -> b.gold).sum()); break;
            default: done = topOfMonth(u, x -> db.votes.stream().filter(v -> v.t >= since && x.id.equals(v.user)).mapToLong(v -> v.ticket).sum());
        }
        if (!done) return err(1, "Bạn chưa hoàn thành nhiệm vụ này");
        u.claimed.add(k.equals("comment") ? "comment:" + today() : k);
        long gold = db.cfg.mission.getOrDefault(k, 0L);
        u.gold += gold;
        if (k.startsWith("badge_") && !k.equals("badge_trader2")) u.badge.put(k.substring(6), 1);
        db.notify(u.id, "Nhiệm Vụ", "mission", "0", "", gold > 0 ? "Bạn nhận được <b>+" + gold + " Vàng</b> từ nhiệm vụ" : "Bạn nhận được huy hiệu mới");
        return ok("Nhận thưởng thành công!" + (gold > 0 ? " +" + gold + " Vàng" : ""));
    }
}
