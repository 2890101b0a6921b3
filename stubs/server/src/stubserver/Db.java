/*
 * Stand-in for the app's real backend (which can't be had): the server's data, loaded from
 * stubs/server/seed.json and changed only by what the app posts. Times in the seed are "ago"
 * minutes before load.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Holds every record list and the config as one object that Gson fills from the seed file, with
 * `seq` numbering new ids and `files` kept out of the seed. `load` turns each record's `ago`
 * minutes into an absolute `t` in epoch seconds. Lookups scan the lists in order and return the
 * first match by id. `canRead` decides chapter access from price, lock, password, authorship,
 * purchases and combos, and `pay` moves gold from buyer to owner and adds a `Buy` record.
 */
class Db {
    static class Rec { long ago, t; }
    static class Tag { String slug, name; }
    static class Role { String user_id, post_role; }
    static class User extends Rec {
        String id, email, registered, key, name, avatar = "", role = "member", slug = "", des = "", ref = "";
        long gold, ticket; int status = 1, dn_change; String ban_reason = "", ban_time = "";
        Map<String, Integer> badge = new LinkedHashMap<>();
        String bank = "", bank_name = "", bank_stk = "", paypal = "", payoneer = "", zalo = "", momo = "",
                telegram_chatid = "", telegram_username = "", notify_buy_chap = "false", notify_get_chap = "false";
        Set<String> follows = new LinkedHashSet<>(), bought = new HashSet<>(), unlocked = new HashSet<>(),
                combos = new LinkedHashSet<>(), claimed = new HashSet<>();
        Map<String, String> library = new LinkedHashMap<>();
    }
    static class Story extends Rec {
        String id, slug, title, excerpt, author, kind, status, thumbnail; Tag tacgia, series;
        boolean adult, monopoly, pin, bocao; List<String> keywords = new ArrayList<>(), kinds = new ArrayList<>(); List<Role> authors = new ArrayList<>();
        long views, views_week, views_month, combo; double rating_sum; long rating_count;
    }
    /** price > 0: VIP; lock > 0: locked (unlock price); password set: password chapter; else free. */
    static class Chap extends Rec { String id, story, slug, title, content, password, hint; long price, lock; }
    static class Comment extends Rec { String id, post, parent = "0", user, content; }
    static class Notice extends Rec { String id, title, content, thumbnail; int color; }
    static class Vote extends Rec { String user, story; long ticket; }
    static class Buy extends Rec { String user, story, chap; long gold; }
    static class Gift extends Rec { String from, to, message; long gold; }
    static class Msg extends Rec { String id, from, to, message; boolean read; }
    static class Sys extends Rec { String id, user, m_type, cat, post_id = "0", post_type = "", message; boolean read; }
    static class Trader { String user, method, ratio, ratio_usd, limit_min, limit_max, time_start, time_end, status,
            average_time, average_rating, note, bank, bank_name, bank_stk, momo, zalopay, vnpay, paypal, payoneer, telegram, phone; int total_order; }
    static class Pack { String id, user, vnd, gold, ratio; }
    /** Deposits (kind card, p2p, bank, paypal) and withdrawals (wd_bank, wd_paypal): recorded, never paid. */
    static class Order extends Rec { String id, kind, user, seller, pack, token, currency = "vnd", network, pin, seri,
            bank, bank_name, bank_stk, email, proof = "", status, response = ""; long vnd, gold; }
    static class Cfg { Map<String, Long> mission = new HashMap<>(), limit = new HashMap<>(); List<Tag> banks = new ArrayList<>(); String paypal_check;
            Map<String, String> keywords = new LinkedHashMap<>(); List<Long> card_amounts = new ArrayList<>(); }

    List<User> users = new ArrayList<>(); List<Story> stories = new ArrayList<>(); List<Chap> chaps = new ArrayList<>();
    List<Comment> comments = new ArrayList<>(); List<Notice> notices = new ArrayList<>(); List<Vote> votes = new ArrayList<>();
    List<Buy> buys = new ArrayList<>(); List<Gift> gifts = new ArrayList<>(); List<Msg> msgs = new ArrayList<>();
    List<Sys> sys = new ArrayList<>(); List<Trader> traders = new ArrayList<>(); List<Pack> packs = new ArrayList<>();
    List<Order> orders = new ArrayList<>(); Cfg cfg = new Cfg(); int seq = 9000;
    transient Map<String, byte[]> files = new HashMap<>();

    static Db load() {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")), StandardCharsets.UTF_8)) {
            Db d = new Gson().fromJson(in, Db.class);
            d.files = new HashMap<>();
            long now = now();
            Stream.of(d.users, d.stories, d.chaps, d.comments, d.notices, d.votes, d.buys, d.gifts, d.msgs, d.sys, d.orders)
                    .flatMap(List::stream).forEach(r -> r.t = now - r.ago * 60);
            return d;
        } catch (Exception e) { throw new IllegalStateException("stub server seed: " + e, e); }
    }

    static long now() { return System.currentTimeMillis() / 1000; }
    String nid() { return "" + (++seq); }
    long lim(String k) { return cfg.limit.getOrDefault(k, 0L); }

    User user(String id) { return id == null ? null : users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null); }
    Story story(String id) { return stories.stream().filter(s -> s.id.equals(id)).findFirst().orElse(null); }
    Chap chap(String id) { return chaps.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null); }
    Notice notice(String id) { return notices.stream().filter(n -> n.id.equals(id)).findFirst().orElse(null); }
    List<Chap> chapsOf(String story) { return chaps.stream().filter(c -> c.story.equals(story)).collect(Collectors.toList()); }
    long updated(Story s) { return chapsOf(s.id).stream().mapToLong(c -> c.t).max().orElse(s.t); }
    boolean isAuthor(String uid, Story s) { return uid.equals(s.author) || s.authors.stream().anyMatch(a -> uid.equals(a.user_id)); }

    boolean canRead(User u, Chap c) {
        boolean free = c.price <= 0 && c.lock <= 0 && c.password == null;
        if (free) return true;
        if (u == null) return false;
        return isAuthor(u.id, story(c.story)) || u.bought.contains(c.id) || u.unlocked.contains(c.id)
                || (c.price > 0 && u.combos.contains(c.story));
    }

    /** Moves gold from buyer to the story's owner and records the sale. */
    void pay(User u, Story s, String chap, long gold) {
        u.gold -= gold;
        User owner = user(s.author);
        if (owner != null) owner.gold += gold;
        Buy b = new Buy(); b.user = u.id; b.story = s.id; b.chap = chap; b.gold = gold; b.t = now(); buys.add(b);
    }

    void notify(String uid, String type, String cat, String postId, String postType, String message) {
        if (uid == null || user(uid) == null) return;
        Sys m = new Sys(); m.id = nid(); m.user = uid; m.m_type = type; m.cat = cat; m.post_id = postId; m.post_type = postType;
        m.message = message; m.t = now(); sys.add(m);
    }

    static String norm(String s) {
        return Normalizer.normalize(s == null ? "" : s.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "").replace('đ', 'd');
    }

    static String ago(long t) {
        long d = Math.max(0, now() - t);
        if (d < 60) return "vừa xong";
        if (d < 3600) return d / 60 + " phút trước";
        if (d < 86400) return d / 3600 + " giờ trước";
        if (d < 30 * 86400) return d / 86400 + " ngày trước";
        if (d < 365 * 86400) return d / (30 * 86400) + " tháng trước";
        return d / (365 * 86400) + " năm trước";
    }

    static String compact(long n) {
        if (n < 1000) return "" + n;
        return n < 1_000_000 ? String.format(Locale.ROOT, "%.1fK", n / 1e3) : String.format(Locale.ROOT, "%.1fM", n / 1e6);
    }
}
