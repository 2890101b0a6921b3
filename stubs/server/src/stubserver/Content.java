/*
 * Stand-in for the app's real backend (which can't be had): stories, chapters and their paywall,
 * lists and rankings, comments, ratings, tickets, library, announcements, search and explore.
 */
package stubserver;

import stubserver.Db.*;
import stubserver.StubServer.R;

import java.util.*;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

import static stubserver.StubServer.*;

/**
 * Registers each request path with a handler, and each handler reads the request's parameters,
 * reads or changes the shared `db` in place, and returns nested maps. The list endpoints share one
 * path: `filter` drops stories by adult flag, slug, type, author and normalized title; `sorted` or
 * a `metric` ranking orders what is left; `page` slices the result; and `book` shapes each story.
 * Chapter access goes through `db.canRead`, and VIP, locked and combo purchases go through
 * `db.pay`. Views, ratings, votes, comments and library flags are changed on the same records that
 * later reads see, so a write shows up in the next request.
 */
final class Content {
    private Content() {}

    static void routes() {
        route("GET cache/book", Content::books);
        route("GET home/new-update", r -> m("lists", page(sorted(filter(r), "new-chap"), 1, 10).stream().map(s -> book(s, 0)).collect(Collectors.toList()), "pin",
                db.stories.stream().filter(s -> s.pin && (!s.adult || adult(r))).findFirst().map(s -> book(s, 0)).orElse(null)));
        route("GET home/bocao", r -> db.stories.stream().filter(s -> s.bocao)
                .map(s -> m("ID", s.id, "title", s.title, "time", Db.ago(db.updated(s)), "thumbnail", abs(s.thumbnail))).collect(Collectors.toList()));
        route("GET getid", Content::getId);
        route("GET truyen/infonew", Content::info);
        route("GET truyen/ticket/lists", Content::ticketLists);
        route("GET truyen/ticket/topfan", r -> rank(db.votes.stream().filter(v -> v.story.equals(r.p("ID"))), v -> v.user, v -> v.ticket));
        route("GET chap/detailnew", Content::chapter);
        route("GET chap/detail", Content::chapter);
        route("GET v2/cache/truyen/dsc", r -> db.chapsOf(r.p("ID")).stream()
                .map(c -> m("ID", c.id, "menu_order", "" + c.price, "post_title", c.title)).collect(Collectors.toList()));
        route("POST truyen/download", Content::download);
        route("POST user/chapvip", r -> unlock(r, "vip"));
        route("POST user/chaplock", r -> unlock(r, "lock"));
        route("POST user/chappass", Content::chapPass);
        route("GET truyen/comment", Content::comments);
        route("POST truyen/comment/add", Content::commentAdd);
        route("POST truyen/rating", Content::rating);
        route("POST truyen/combo_buy", Content::comboBuy);
        route("POST user/truyen/ticket", Content::vote);
        route("GET user/get/ticket", r -> m("ticket", Optional.ofNullable(db.user(r.p("ID"))).map(u -> u.ticket).orElse(0L)));
        route("GET user/library", Content::library);
        route("GET user/library_combo", Content::libraryCombo);
        route("POST user/library_notify", Content::libraryNotify);
        route("GET home/notify_bqt", Content::notice);
        route("POST user/sms/bqt", r -> {
            List<Notice> l = new ArrayList<>(db.notices);
            l.sort(Comparator.comparingLong((Notice n) -> n.t).reversed());
            return m("lists", page(l, r.page(), r.post(10)).stream().map(n -> m("ID", n.id, "title", n.title, "time", Db.ago(n.t),
                    "comment", countComments(n.id, false), "color", n.color)).collect(Collectors.toList()), "totalItem", l.size());
        });
        route("GET book_tag", Content::bookTag);
        route("GET explore/suggest", Content::suggest);
        route("GET cache/explore/users", Content::exploreUsers);
        route("POST author/comanager", r -> db.stories.stream().filter(s -> !s.author.equals(r.p("ID")) && db.isAuthor(r.p("ID"), s))
                .map(s -> book(s, 0)).collect(Collectors.toList()));
        route("GET home/bxh/exp", r -> rankUsers(u -> 100L * db.comments.stream().filter(c -> u.id.equals(c.user)).count()
                + db.buys.stream().filter(b -> u.id.equals(b.user)).mapToLong(b -> b.gold).sum()));
        route("GET home/bxh/mtq", r -> rankUsers(u -> db.gifts.stream().filter(g -> u.id.equals(g.from)).mapToLong(g -> g.gold).sum()));
        route("GET home/bxh/trade", r -> rankUsers(u -> db.traders.stream().filter(t -> u.id.equals(t.user)).mapToLong(t -> t.total_order).sum()
                + db.orders.stream().filter(o -> "p2p".equals(o.kind) && u.id.equals(o.seller) && "paid".equals(o.status)).count()));
        route("GET home/bxh/user_ticket", r -> rankUsers(u -> db.votes.stream().filter(v -> u.id.equals(v.user)).mapToLong(v -> v.ticket).sum()));
    }

    static boolean adult(R r) { return "yes".equals(r.p("adult")); }

    static List<Story> filter(R r) {
        String slug = r.p("slug"), tax = r.p("taxonomy"), type = r.p("truyen_type"), pa = r.p("post_author"), q = Db.norm(r.p("search_title"));
        List<Story> out = new ArrayList<>();
        for (Story s : db.stories) {
            if (s.adult && !adult(r)) continue;
            if (!slug.isEmpty() && !slug.startsWith("all")) {
                if (tax.equals("tac-gia") ? s.tacgia == null || !slug.equals(s.tacgia.slug)
                        : tax.equals("story") ? s.series == null || !slug.equals(s.series.slug)
                        : Arrays.stream(slug.split(",")).noneMatch(s.keywords::contains)) continue;
            }
            if (!type.isEmpty() && !(type.equals("monopoly") ? s.monopoly : type.equals("full") ? "full".equals(s.status) : type.equals(s.kind) || s.kinds.contains(type))) continue;
            if ("full".equals(r.p("full")) && !"full".equals(s.status)) continue;
            if (!pa.isEmpty() && !db.isAuthor(pa, s)) continue;
            if (!q.isEmpty() && !Db.norm(s.title).contains(q)) continue;
            out.add(s);
        }
        return out;
    }

    static long period(String time) { return time.equals("week") ? 7 * 86400 : time.equals("month") ? 30 * 86400 : Long.MAX_VALUE / 2; }

    /** ticket, revenue, view or follow count of a story over week, month or all time. */
    static long metric(Story s, String type, String time) {
        long since = Db.now() - period(time);
        switch (type) {
            case "ticket": return db.votes.stream().filter(v -> v.story.equals(s.id) && v.t >= since).mapToLong(v -> v.ticket).sum();
            case "revenue": return db.buys.stream().filter(b -> b.story.equals(s.id) && b.t >= since).mapToLong(b -> b.gold).sum();
            case "view": return time.equals("week") ? s.views_week : time.equals("month") ? s.views_month : s.views;
            case "follow": return follows(s);
            default: return db.chapsOf(s.id).size();
        }
    }

    static long follows(Story s) { return db.users.stream().filter(u -> u.library.containsKey(s.id)).count(); }

    static List<Story> sorted(List<Story> l, String filter) {
        Comparator<Story> byUpdate = Comparator.comparingLong((Story s) -> db.updated(s)).reversed();
        List<Story> out = new ArrayList<>(l);
        if (filter.equals("new")) out.sort(Comparator.comparingLong((Story s) -> s.t).reversed());
        else if (filter.equals("ticket_new")) out.sort(Comparator.comparingLong((Story s) -> db.votes.stream()
                .filter(v -> v.story.equals(s.id)).mapToLong(v -> v.t).max().orElse(0)).reversed().thenComparing(byUpdate));
        else out.sort(byUpdate);
        return out;
    }

    static Object books(R r) {
        String f = r.p("filter"), type = r.p("type"), time = r.p("time");
        List<Story> l = filter(r);
        if (f.matches("(ticket|revenue|view)_(week|month|total)")) { type = f.replaceAll("_.*", ""); time = f.replaceAll(".*_", ""); }
        else if (f.equals("follow")) type = "follow";
        else if (f.equals("full")) l.removeIf(s -> !"full".equals(s.status));
        else if (f.equals("combo")) l.removeIf(s -> s.combo <= 0);
        else if (db.cfg.keywords.containsKey(f)) l.removeIf(s -> !s.keywords.contains(f));
        l = sorted(l, f);
        String ty = type, ti = time;
        if (!ty.isEmpty()) l.sort(Comparator.comparingLong((Story s) -> metric(s, ty, ti)).reversed());
        return page(l, r.page(), r.post(10)).stream().map(s -> book(s, metric(s, ty, ti))).collect(Collectors.toList());
    }

    static long vipSum(Story s) { return db.chapsOf(s.id).stream().mapToLong(c -> c.price).sum(); }

    static Map<String, Object> book(Story s, long number) {
        return m("ID", s.id, "title", s.title, "thumbnail", abs(s.thumbnail), "number", "" + number, "status", "full".equals(s.status) ? "status_hoan_thanh" : s.status,
                "human_time_diff", Db.ago(db.updated(s)), "excerpt", s.excerpt, "combo_before", vipSum(s), "combo_after", s.combo,
                "combo_count", db.users.stream().filter(u -> u.combos.contains(s.id)).count(), "alert", s.adult);
    }

    static Object getId(R r) {
        String id = "0", title = null, thumb = null;
        String chap = r.p("chap"), tr = r.p("truyen"), kw = r.p("keyword"), tg = r.p("tac-gia"), st = r.p("story"), us = r.p("user");
        for (Chap c : db.chaps) if (!chap.isEmpty() && chap.equals(c.slug)) { Story s = db.story(c.story); id = c.id; title = s.title; thumb = abs(s.thumbnail); }
        for (Story s : db.stories) {
            if (!tr.isEmpty() && tr.equals(s.slug)) { id = s.id; title = s.title; thumb = abs(s.thumbnail); }
            if (!tg.isEmpty() && s.tacgia != null && tg.equals(s.tacgia.slug)) id = s.tacgia.name;
            if (!st.isEmpty() && s.series != null && st.equals(s.series.slug)) id = s.series.name;
        }
        if (!kw.isEmpty() && db.cfg.keywords.containsKey(kw)) id = db.cfg.keywords.get(kw);
        for (User u : db.users) if (!us.isEmpty() && us.equals(u.slug)) id = u.id;
        return m("ID", id, "truyen_title", title, "truyen_thumbnail", thumb);
    }

    static Object info(R r) {
        Story s = db.story(r.p("ID"));
        if (s == null) return m("error", 1, "status_error", "Truyện không tồn tại hoặc đã bị xoá");
        User u = db.user(r.p("user_id"));
        List<Chap> cs = db.chapsOf(s.id);
        long tickets = metric(s, "ticket", "total"), vip = vipSum(s);
        Map<String, Object> combo = s.combo <= 0 ? m("combo", "no", "buy", "no") : m("combo", "yes", "buy", u != null && u.combos.contains(s.id) ? "yes" : "no",
                "gold", "" + s.combo, "save", "" + Math.max(0, vip - s.combo), "percent", vip <= 0 ? 0f : Math.round(1000f * (vip - s.combo) / vip) / 10f);
        List<Chap> newest = new ArrayList<>(cs);
        Collections.reverse(newest);
        return m("ID", s.id, "post_author", s.author, "post_title", s.title, "post_excerpt", s.excerpt, "follow", "" + follows(s),
                "type", s.kind, "status", s.status, "thumbnail", abs(s.thumbnail), "view", "" + s.views, "viewformat", Db.compact(s.views),
                "tacgia", s.tacgia, "keyword", s.keywords.stream().map(k -> m("slug", k, "name", db.cfg.keywords.getOrDefault(k, k))).collect(Collectors.toList()),
                "authors", s.authors.stream().map(a -> { User w = db.user(a.user_id); return m("post_role", a.post_role, "role", w == null ? "member" : w.role,
                        "user_avatar", w == null ? null : abs(w.avatar), "user_id", a.user_id, "user_name", w == null ? "" : w.name); }).collect(Collectors.toList()),
                "newest_chap", newest.stream().limit(3).map(c -> m("ID", c.id, "post_title", c.title, "human_time_diff", Db.ago(c.t))).collect(Collectors.toList()),
                "comment_count", countComments(s.id, true), "totalCommentNoParent", countComments(s.id, false),
                "rating", s.rating_count == 0 ? "0" : String.format(Locale.ROOT, "%.2f", s.rating_sum / s.rating_count), "rating_total", "" + s.rating_count,
                "error", 0, "ticket", "" + tickets, "ticketformat", Db.compact(tickets), "idChapFirst", cs.isEmpty() ? "0" : cs.get(0).id, "combo", combo,
                "totalchap", cs.size(), "totalchapDownload", cs.stream().filter(c -> db.canRead(u, c) && c.password == null).count(), "alert", s.adult);
    }

    static int countComments(String post, boolean all) {
        return (int) db.comments.stream().filter(c -> c.post.equals(post) && (all || "0".equals(c.parent))).count();
    }

    static Object ticketLists(R r) {
        List<Vote> l = db.votes.stream().filter(v -> v.story.equals(r.p("ID"))).sorted(Comparator.comparingLong((Vote v) -> v.t).reversed()).collect(Collectors.toList());
        return m("lists", page(l, r.page(), r.post(10)).stream().map(v -> { User u = db.user(v.user);
                    return m("ID", v.user, "display_name", u.name, "role", u.role, "avatar", abs(u.avatar), "ticket", "" + v.ticket, "time", Db.ago(v.t), "badge", badge(u)); })
                .collect(Collectors.toList()), "total", l.size());
    }

    static <T> List<Object> rank(java.util.stream.Stream<T> items, java.util.function.Function<T, String> user, ToLongFunction<T> amount) {
        Map<String, Long> sum = items.collect(Collectors.groupingBy(user, LinkedHashMap::new, Collectors.summingLong(amount)));
        return sum.entrySet().stream().filter(e -> e.getValue() > 0 && db.user(e.getKey()) != null)
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed()).limit(20)
                .map(e -> { User u = db.user(e.getKey());
                    return (Object) m("ID", u.id, "display_name", u.name, "avatar", abs(u.avatar), "number", "" + e.getValue(), "badge", badge(u), "role", u.role); })
                .collect(Collectors.toList());
    }

    static List<Object> rankUsers(ToLongFunction<User> f) { return rank(db.users.stream(), u -> u.id, f); }

    static Map<String, Object> chapMap(Chap c, boolean content, boolean zeroIds) {
        Story s = db.story(c.story);
        List<Chap> cs = db.chapsOf(s.id);
        int i = cs.indexOf(c);
        String none = zeroIds ? "0" : null;
        return m("ID", c.id, "post_parent", s.id, "post_author", s.author, "post_title", c.title, "menu_order", c.price,
                "post_content", content ? c.content : "", "post_password", c.lock > 0 ? "0" : "1",
                "password", c.password != null ? "yes" : c.lock > 0 ? "lock" : "no", "post_excerpt", c.password != null ? c.hint : "",
                "truyen_title", s.title, "truyen_id", s.id, "truyen_thumbnail", abs(s.thumbnail), "error", 0,
                "id_next", i + 1 < cs.size() ? cs.get(i + 1).id : none, "id_pre", i > 0 ? cs.get(i - 1).id : none);
    }

    static Object chapter(R r) {
        Chap c = db.chap(r.p("ID"));
        if (c == null) return m("error", 1, "status_error", "Chương không tồn tại hoặc đã bị xoá");
        Story s = db.story(c.story);
        s.views++; s.views_week++; s.views_month++;
        return chapMap(c, db.canRead(null, c), false);
    }

    static Object download(R r) {
        User u = me(r);
        Story s = db.story(r.p("ID"));
        if (u == null) return noUser();
        if (s == null) return err(1, "Truyện không tồn tại");
        List<Chap> cs = db.chapsOf(s.id);
        return m("error", 0, "status", "Tải truyện thành công",
                "listchap", cs.stream().filter(c -> db.canRead(u, c) && (c.password == null || db.isAuthor(u.id, s))).map(c -> chapMap(c, true, true)).collect(Collectors.toList()),
                "listdsc", cs.stream().map(c -> m("ID", c.id, "post_title", c.title, "gold", "" + c.price)).collect(Collectors.toList()));
    }

    /** VIP (price) and locked (lock price) chapters: paid once from the user's gold, then free for them. */
    static Object unlock(R r, String kind) {
        User u = me(r);
        if (u == null) return err(1, "Vui lòng đăng nhập để mở chương");
        if (kind.equals("vip") && r.n("version") < 5) return err(115, "Phiên bản ứng dụng đã cũ, vui lòng cập nhật để mở chương VIP");
        Chap c = db.chap(r.p("ID").isEmpty() ? r.p("id") : r.p("ID"));
        long price = c == null ? 0 : kind.equals("vip") ? c.price : c.lock;
        if (c == null || price <= 0) return err(1, "Chương không tồn tại");
        if (db.canRead(u, c)) return m("error", 0, "code", 0, "post_content", c.content);
        if (u.gold < price) return err(100, "Bạn không đủ Vàng (cần " + price + " Vàng), vui lòng nạp thêm");
        Story s = db.story(c.story);
        db.pay(u, s, c.id, price);
        u.bought.add(c.id);
        User owner = db.user(s.author);
        if (owner != null && "true".equals(owner.notify_buy_chap))
            db.notify(owner.id, "Chương VIP", "notify", c.id, "chap", u.name + " đã mua chương <b>" + c.title + "</b> (+" + price + " Vàng)");
        return m("error", 0, "code", 0, "status", "-" + price + " Vàng", "post_content", c.content);
    }

    static Object chapPass(R r) {
        Chap c = db.chap(r.p("ID"));
        if (c == null || c.password == null) return err(1, "Chương không tồn tại");
        if (!c.password.equals(r.p("password"))) return err(1, "Mật khẩu không đúng");
        return m("error", 0, "code", 0, "post_content", c.content);
    }

    static Object comments(R r) {
        String post = r.p("ID");
        Story s = db.story(post);
        String owner = s != null ? s.author : r.p("post_author");
        List<Comment> parents = db.comments.stream().filter(c -> c.post.equals(post) && "0".equals(c.parent))
                .sorted(Comparator.comparingLong((Comment c) -> c.t).reversed()).collect(Collectors.toList());
        List<Object> out = new ArrayList<>();
        for (Comment p : page(parents, r.page(), r.post(10))) {
            out.add(comment(p, "parent", owner));
            db.comments.stream().filter(c -> p.id.equals(c.parent)).sorted(Comparator.comparingLong(c -> c.t)).forEach(c -> out.add(comment(c, "child", owner)));
        }
        return out;
    }

    static Map<String, Object> comment(Comment c, String type, String owner) {
        User u = db.user(c.user);
        return m("comment_ID", c.id, "comment_content", c.content, "comment_date", Db.ago(c.t), "user_id", u == null ? "0" : u.id,
                "user_displayname", u == null ? "" : u.name, "user_avatar", u == null ? null : abs(u.avatar),
                "user_position", u != null && u.id.equals(owner) ? "Tác Giả" : "", "comment_author", u == null ? "Khách" : u.name,
                "type", type, "user_role", u == null ? "member" : u.role, "truyen_id", c.post, "user_badge", badge(u));
    }

    static Object commentAdd(R r) {
        User u = me(r);
        if (u == null) return noUser();
        String post = r.p("ID"), text = r.p("content");
        Story s = db.story(post);
        if (s == null && db.notice(post) == null) return err(1, "Bài viết không tồn tại");
        if (text.isEmpty()) return err(1, "Vui lòng nhập nội dung");
        Comment parent = db.comments.stream().filter(c -> c.id.equals(r.p("comment_ID"))).findFirst().orElse(null);
        Comment c = new Comment();
        c.id = db.nid(); c.post = post; c.user = u.id; c.content = text; c.t = Db.now();
        c.parent = parent == null ? "0" : "0".equals(parent.parent) ? parent.id : parent.parent;
        db.comments.add(c);
        String postType = s != null ? "truyen" : "notify", title = s != null ? s.title : db.notice(post).title;
        if (parent != null && !parent.user.equals(u.id))
            db.notify(parent.user, "Bình Luận", "comment", post, postType, u.name + " đã trả lời bình luận của bạn tại <b>" + title + "</b>");
        if (s != null && !s.author.equals(u.id) && (parent == null || !parent.user.equals(s.author)))
            db.notify(s.author, "Bình Luận", "comment", post, postType, u.name + " đã bình luận truyện <b>" + title + "</b>");
        return m("error", 0, "status", "Thành công", "comment_approved", 1);
    }

    static Object rating(R r) {
        Story s = db.story(r.p("ID"));
        double v;
        try { v = Double.parseDouble(r.p("rating")); } catch (NumberFormatException e) { v = 0; }
        if (s == null || v < 1 || v > 10) return m("error", 1);
        s.rating_sum += v; s.rating_count++;
        return m("error", 0, "total", "" + s.rating_count, "average", String.format(Locale.ROOT, "%.2f", s.rating_sum / s.rating_count));
    }

    static Object comboBuy(R r) {
        User u = me(r);
        if (u == null) return noUser();
        Story s = db.story(r.p("ID"));
        if (s == null || s.combo <= 0) return err(104, "Truyện này không có combo");
        if (u.combos.contains(s.id) || db.isAuthor(u.id, s)) return err(101, "Bạn đã sở hữu combo truyện này");
        if (u.gold < s.combo) return err(100, "Bạn không đủ Vàng (cần " + s.combo + " Vàng), vui lòng nạp thêm");
        db.pay(u, s, "combo", s.combo);
        u.combos.add(s.id);
        return m("error", 0, "code", 0, "status", "Mua combo <b>" + s.title + "</b> thành công (-" + s.combo + " Vàng)");
    }

    static Object vote(R r) {
        User u = me(r);
        if (u == null) return noUser();
        Story s = db.story(r.p("ID"));
        long t = r.n("ticket");
        if (s == null) return err(1, "Truyện không tồn tại");
        if (t <= 0 || t % 1000 != 0) return err(1, "Số Ánh Kim đề cử phải là bội số của 1,000");
        if (u.ticket < t) return err(1, "Bạn không đủ Ánh Kim");
        u.ticket -= t;
        Vote v = new Vote(); v.user = u.id; v.story = s.id; v.ticket = t; v.t = Db.now(); db.votes.add(v);
        return ok("Đề cử thành công " + t + " Ánh Kim");
    }

    static Object library(R r) {
        User u = db.user(r.p("ID"));
        List<String> ids = u == null ? new ArrayList<>() : new ArrayList<>(u.library.keySet());
        Collections.reverse(ids);
        return m("lists", page(ids, r.page(), r.post(15)).stream().map(id -> { Story s = db.story(id);
                    return m("ID", id, "post_title", s == null ? "" : s.title, "notify", u.library.get(id), "update", s == null ? "" : Db.ago(db.updated(s))); })
                .collect(Collectors.toList()), "totalItem", ids.size(), "totalNotify", u == null ? 0 : u.library.values().stream().filter("1"::equals).count());
    }

    static Object libraryCombo(R r) {
        User u = db.user(r.p("ID"));
        List<String> ids = u == null ? new ArrayList<>() : new ArrayList<>(u.combos);
        return m("lists", page(ids, r.page(), r.post(15)).stream().map(db::story)
                .map(s -> m("ID", s.id, "title", s.title, "price", "" + s.combo)).collect(Collectors.toList()), "totalItem", ids.size());
    }

    static Object libraryNotify(R r) {
        User u = me(r);
        if (u == null) return noUser();
        String id = r.p("ID");
        if (db.story(id) == null) return err(1, "Truyện không tồn tại");
        switch (r.p("method")) {
            case "notify": u.library.put(id, "1"); break;
            case "unnotify": u.library.put(id, "0"); break;
            case "delete": u.library.remove(id); break;
            default: return err(1, "Thao tác không hợp lệ");
        }
        return ok("Đã cập nhật Tủ Truyện");
    }

    static Object notice(R r) {
        Notice n = db.notice(r.p("ID"));
        if (n == null) return m("ID", "0", "post_title", "Bố cáo không tồn tại", "post_content", "");
        return m("ID", n.id, "post_author", "0", "post_date", Db.ago(n.t), "post_content", n.content, "post_title", n.title,
                "author_display_name", "Ban Quản Trị", "author_role", "admin", "author_avatar", abs("/wp-content/uploads/bqt.png"),
                "totalCommentNoParent", countComments(n.id, false), "comment_count", countComments(n.id, true));
    }

    static Object bookTag(R r) {
        String q = Db.norm(r.p("search_title"));
        List<Object> kw = new ArrayList<>(), au = new ArrayList<>(), st = new ArrayList<>();
        if (!q.isEmpty()) {
            db.cfg.keywords.forEach((slug, name) -> {
                long n = db.stories.stream().filter(s -> s.keywords.contains(slug)).count();
                if (Db.norm(name).contains(q) && n > 0) kw.add(m("slug", slug, "name", name, "count", n));
            });
            for (String kind : new String[]{"tacgia", "series"}) {
                Map<String, Tag> tags = new LinkedHashMap<>();
                for (Story s : db.stories) { Tag t = kind.equals("tacgia") ? s.tacgia : s.series; if (t != null) tags.putIfAbsent(t.slug, t); }
                for (Tag t : tags.values()) if (Db.norm(t.name).contains(q)) (kind.equals("tacgia") ? au : st).add(m("slug", t.slug, "name", t.name,
                        "count", db.stories.stream().filter(s -> t.slug.equals(kind.equals("tacgia") ? (s.tacgia == null ? null : s.tacgia.slug) : (s.series == null ? null : s.series.slug))).count()));
            }
        }
        return m("author", au, "story", st, "keyword", kw, "total", au.size() + st.size() + kw.size());
    }

    static Object suggest(R r) {
        Set<String> read = new HashSet<>(Arrays.asList(r.p("lists").split(",")));
        Set<String> kws = db.stories.stream().filter(s -> read.contains(s.id)).flatMap(s -> s.keywords.stream()).collect(Collectors.toSet());
        ToLongFunction<Story> overlap = s -> s.keywords.stream().filter(kws::contains).count();
        return db.stories.stream().filter(s -> !read.contains(s.id) && (!s.adult || adult(r)) && overlap.applyAsLong(s) > 0)
                .sorted(Comparator.comparingLong(overlap).reversed()).limit(10).map(s -> book(s, 0)).collect(Collectors.toList());
    }

    static Object exploreUsers(R r) {
        User u = db.user(r.p("user_id"));
        if (u == null || u.follows.isEmpty()) return m("error", 2, "status", "Bạn chưa theo dõi thành viên nào");
        List<Object> l = sorted(db.stories, "new-chap").stream().filter(s -> u.follows.contains(s.author) && (!s.adult || adult(r))).map(s -> {
            User a = db.user(s.author);
            return m("ID", s.id, "title", s.title, "excerpt", s.excerpt, "user_role", a.role, "user_id", a.id, "status", "full".equals(s.status) ? "status_hoan_thanh" : s.status,
                    "keywords", s.keywords.stream().map(k -> db.cfg.keywords.getOrDefault(k, k)).collect(Collectors.joining(", ")),
                    "user_display_name", a.name, "user_avatar", abs(a.avatar), "views", "" + s.views, "human_time_diff", Db.ago(db.updated(s)),
                    "thumbnail", abs(s.thumbnail), "alert", s.adult);
        }).collect(Collectors.toList());
        return m("error", 0, "status", "", "lists", l);
    }
}
