/*
 * Stand-in for the app's real backend (which can't be had): the billing stand-in. Deposits by card,
 * trader (P2P), bank package and PayPal are recorded and stay waiting/pending, never credited;
 * withdrawals are recorded as requests, never paid out. Also the payout settings.
 */
package stubserver;

import stubserver.Db.*;
import stubserver.StubServer.R;

import java.util.*;
import java.util.stream.Collectors;

import static stubserver.StubServer.*;

/**
 * Serves the deposit, withdrawal and payout-settings endpoints. routes() fills StubServer's route
 * table with handlers keyed by method and path, and StubServer.start calls it before the HTTP
 * server opens, so every handler runs under StubServer.LOCK against the shared db. Handlers find
 * the caller with me() and answer noUser() when no user matches the sent key. Each deposit or
 * withdrawal is kept as an Order in db.orders, told apart by a kind string such as card, p2p,
 * bank, wd_bank or wd_paypal. order() gives a new entry a fresh id, the current time and pending
 * status, and most history routes list the caller's orders of one kind newest first, cut into
 * pages. Proof images go into db.files, which StubServer's image host answers under
 * /wp-content/uploads/. Withdrawal requests are checked against the db limits and the user's gold
 * and then stored; the bank one also saves the account details to the user, and remove drops a
 * pending bank request.
 */
final class Wallet {
    private Wallet() {}

    static void routes() {
        route("GET user/deposit/card/check", r -> m("mobifone", db.lim("card_mobifone"), "vat", db.lim("card_vat")));
        route("GET user/deposit/paypal_check", r -> m("check", db.cfg.paypal_check));
        route("POST user/deposit/card2", Wallet::card);
        route("POST user/deposit/history/card", Wallet::cardHistory);
        route("GET user/deposit/history/card/recheck", r -> find("card", r.p("ID"), null)
                .map(o -> (Object) m("error", 1, "code", 1, "status", "Thẻ vẫn đang chờ nhà mạng duyệt, vui lòng kiểm tra lại sau"))
                .orElse(m("error", 1, "code", 0, "status", "Không tìm thấy thẻ")));
        route("POST user/deposit/history/paypal", r -> page(mine(r, "paypal"), r.page(), r.post(10)).stream().map(o -> m("id", o.id, "email", o.email,
                "amount", o.vnd, "currency", o.currency, "gold", o.gold, "status", o.status, "status_info", info(o), "response", o.response,
                "human_time_diff", Db.ago(o.t))).collect(Collectors.toList()));
        route("GET user/deposit/p2p", r -> db.traders.stream().map(Wallet::trader).collect(Collectors.toList()));
        route("POST user/deposit/p2p/pay", Wallet::p2pPay);
        route("POST user/deposit/p2p/pay/proof", Wallet::p2pProof);
        route("POST user/deposit/history/p2p", r -> page(mine(r, "p2p"), r.page(), r.post(10)).stream().map(o -> { User s = db.user(o.seller);
            return m("currency", o.currency, "gold", "" + o.gold, "id", o.id, "rating", "0", "ratio", rate(o), "status", o.status, "time_buy", Social.date(o.t),
                    "time_diff", Db.ago(o.t), "token", o.token, "user_id_sell", s.id, "user_id_sell_avatar", abs(s.avatar), "user_id_sell_name", s.name,
                    "user_id_sell_role", s.role); }).collect(Collectors.toList()));
        route("GET user/deposit/history/p2p/view", Wallet::p2pView);
        route("POST user/deposit/dormerio", r -> me(r) == null ? noUser() : m("error", 0, "status", "", "lists", db.packs.stream().map(p -> {
            User s = db.user(p.user);
            Trader t = trader(s.id);
            return m("id", p.id, "user_sell_avatar", abs(s.avatar), "user_sell_displayname", s.name, "user_sell_id", s.id,
                    "user_sell_order", "" + (t == null ? 0 : t.total_order), "user_sell_rating", t == null ? "0" : t.average_rating,
                    "user_sell_averagetime", t == null ? "" : t.average_time, "user_sell_role", s.role, "vnd", p.vnd, "gold", p.gold, "ratio", p.ratio,
                    "bank", t == null ? "" : t.bank); }).collect(Collectors.toList())));
        route("POST user/deposit/dormerio/confirm", r -> { User u = me(r); if (u == null) return noUser();
            if (bankOrder(u, r.p("id")) == null) return err(1, "Gói nạp không tồn tại");
            return ok("Đã tạo đơn nạp, vui lòng thanh toán trong 15 phút"); });
        route("POST user/deposit/dormerio/pay", Wallet::bankPay);
        route("POST user/deposit/dormerio/pay/proof", Wallet::bankProof);
        route("POST user/deposit/history/dormerio", r -> page(mine(r, "bank"), r.page(), r.post(10)).stream().map(o -> { User s = db.user(o.seller);
            return m("id", o.id, "rate", "0", "status", o.status, "time_confirm", Db.ago(o.t), "user_id_sell_avatar", abs(s.avatar),
                    "user_id_sell_name", s.name, "user_id_sell_role", s.role, "vnd", "" + o.vnd); }).collect(Collectors.toList()));
        route("GET user/deposit/history/dormerio/view", Wallet::bankView);

        route("POST user/withdrawal/bank", Wallet::withdrawInfo);
        route("POST user/withdrawal/bank/create", Wallet::withdrawBank);
        route("POST user/withdrawal/paypal", r -> { User u = me(r); return u == null ? noUser() : m("error", 0, "status", "", "gold", u.gold, "paypal", u.paypal,
                "fee", db.lim("fee"), "min1", db.lim("pp_min"), "min2", db.lim("min2"), "ratio", db.lim("pp_ratio")); });
        route("POST user/withdrawal/paypal/create", Wallet::withdrawPaypal);
        route("POST user/withdrawal/history/bank", r -> { User u = me(r); if (u == null) return noUser();
            List<Order> l = mine(r, "wd_bank");
            return m("error", 0, "status", "", "number_history_bank", l.size(), "number_history_paypal", mine(r, "wd_paypal").size(),
                    "number_history_p2p", sold(u).size(), "lists", page(l, r.page(), r.post(12)).stream().map(o -> m("id", o.id, "status", o.status,
                            "status_info", info(o), "human_time_diff", Db.ago(o.t), "bank", o.bank, "vnd", o.vnd, "gold", o.gold, "bank_stk", o.bank_stk,
                            "bank_name", o.bank_name)).collect(Collectors.toList())); });
        route("POST user/withdrawal/history/paypal", r -> { if (me(r) == null) return noUser();
            List<Order> l = mine(r, "wd_paypal");
            return m("error", 0, "status", "", "number_history_paypal", l.size(), "lists", page(l, r.page(), r.post(9)).stream().map(o -> m("id", o.id,
                    "email", o.email, "amount", o.vnd, "currency", o.currency, "gold", o.gold, "status", o.status, "status_info", info(o), "response", o.response,
                    "human_time_diff", Db.ago(o.t))).collect(Collectors.toList())); });
        route("POST user/withdrawal/history/p2p", r -> { User u = me(r); if (u == null) return noUser();
            List<Order> l = sold(u);
            return m("error", 0, "status", "", "number_history_bank", mine(r, "wd_bank").size(), "number_history_paypal", mine(r, "wd_paypal").size(),
                    "number_history_p2p", l.size(), "lists", page(l, r.page(), r.post(12)).stream().map(o -> { User b = db.user(o.user);
                return m("id", o.id, "status", o.status, "status_info", info(o), "human_time_diff", Db.ago(o.t), "bank", "P2P", "vnd", o.vnd, "gold", o.gold,
                        "bank_stk", o.currency, "bank_name", b.name, "token", o.token, "user_id_buy", b.id); }).collect(Collectors.toList())); });
        route("POST user/withdrawal/history/bank/view", Wallet::withdrawView);
        route("POST user/withdrawal/history/bank/view/confirm", r -> withdrawAction(r, "Chưa có người mua chuyển khoản cho yêu cầu này"));
        route("POST user/withdrawal/history/bank/view/report", r -> withdrawAction(r, "Chưa có giao dịch nào để báo cáo"));
        route("POST user/withdrawal/history/bank/view/remove", r -> withdrawAction(r, null));
        route("POST user/setting/person", Wallet::settings);
        route("POST user/setting/person/update", Wallet::settingsUpdate);
    }

    static Optional<Order> find(String kind, String id, User u) {
        return db.orders.stream().filter(o -> kind.equals(o.kind) && o.id.equals(id) && (u == null || u.id.equals(o.user))).findFirst();
    }

    static List<Order> mine(R r, String kind) {
        User u = me(r);
        String id = u != null ? u.id : r.p("ID");
        return db.orders.stream().filter(o -> kind.equals(o.kind) && id.equals(o.user)).sorted(Comparator.comparingLong((Order o) -> o.t).reversed())
                .collect(Collectors.toList());
    }

    static List<Order> sold(User u) {
        return db.orders.stream().filter(o -> "p2p".equals(o.kind) && u.id.equals(o.seller)).sorted(Comparator.comparingLong((Order o) -> o.t).reversed())
                .collect(Collectors.toList());
    }

    static Order order(String kind, User u) {
        Order o = new Order(); o.id = db.nid(); o.kind = kind; o.user = u.id; o.t = Db.now(); o.status = "pending"; db.orders.add(o);
        return o;
    }

    static String info(Order o) { return "pending".equals(o.status) ? "Đang chờ xử lý" : o.status; }

    static Trader trader(String uid) { return db.traders.stream().filter(t -> t.user.equals(uid)).findFirst().orElse(null); }

    static String rate(Order o) { return "" + (o.vnd == 0 ? 0 : Math.round((double) o.gold / o.vnd)); }

    static Object card(R r) {
        User u = me(r);
        if (u == null) return noUser();
        String pin = r.p("pin"), seri = r.p("serial");
        long amount = r.n("amount");
        if (pin.isEmpty() || seri.isEmpty() || r.p("telCo").isEmpty()) return err(1, "Vui lòng nhập đầy đủ Mã Thẻ Cào và Số Seri");
        if (!db.cfg.card_amounts.contains(amount)) return err(1, "Vui lòng chọn đúng mệnh giá thẻ");
        if (db.orders.stream().anyMatch(o -> "card".equals(o.kind) && seri.equals(o.seri) && pin.equals(o.pin))) return err(1, "Thẻ này đã được gửi trước đó");
        Order o = order("card", u);
        o.status = "waiting"; o.pin = pin; o.seri = seri; o.network = r.p("telCo"); o.vnd = amount;
        o.gold = amount * (100 - db.lim(o.network.equalsIgnoreCase("Mobifone") ? "card_mobifone" : "card_vat")) / 100;
        return ok("Gửi thẻ thành công, thẻ đang chờ duyệt");
    }

    static Object cardHistory(R r) {
        List<Order> l = mine(r, "card");
        long now = Db.now();
        return m("error", 0, "numberCard", l.size(), "numberDormerio", mine(r, "bank").size(), "numberP2p", mine(r, "p2p").size(),
                "numberPaypal", mine(r, "paypal").size(), "lists", page(l, r.page(), r.post(9)).stream().map(o -> m("gold", "" + o.gold, "id", o.id,
                        "network", o.network, "pin", o.pin, "seri", o.seri, "status", o.status, "time_diff", Db.ago(o.t), "vnd_before", "" + o.vnd,
                        "vnd_after", "0", "time_now", now, "time", o.t)).collect(Collectors.toList()));
    }

    static Map<String, Object> trader(Trader t) {
        User u = db.user(t.user);
        return m("role", u.role, "ID", u.id, "method", t.method, "ratio_usd", t.ratio_usd, "average_rating", t.average_rating,
                "total_order", "" + t.total_order, "average_time", t.average_time, "limit_min", t.limit_min, "limit_max", t.limit_max,
                "time_start", t.time_start, "time_end", t.time_end, "status", t.status, "ratio", t.ratio, "avatar", abs(u.avatar),
                "display_name", u.name, "money_gold", "" + u.gold);
    }

    /** Gold a P2P purchase would bring: vnd times the trader's ratio (per VNĐ or per USD). */
    static long p2pGold(Trader t, long amount, String currency) {
        return (long) (amount * Double.parseDouble("usd".equals(currency) ? t.ratio_usd : t.ratio));
    }

    static Object p2pPay(R r) {
        User u = me(r);
        if (u == null) return noUser();
        Trader t = trader(r.p("ID"));
        long vnd = r.n("vnd");
        String cur = r.p("currency").equals("usd") ? "usd" : "vnd";
        if (t == null) return err(1, "Người bán không tồn tại");
        if (t.user.equals(u.id)) return err(1, "Bạn không thể mua Vàng của chính mình");
        long min = Long.parseLong(t.limit_min), max = Long.parseLong(t.limit_max), div = cur.equals("usd") ? 10000 : 1;
        if (vnd < min / div || vnd > max / div) return err(1, "Số tiền nằm ngoài hạn mức của người bán");
        boolean usd = cur.equals("usd");
        return m("error", 0, "status", "", "vnd", "" + vnd, "vnd_text", String.format(Locale.GERMANY, "%,d", vnd) + (usd ? " USD" : " đồng"),
                "bank", usd ? null : t.bank, "bank_name", usd ? null : t.bank_name, "bank_stk", usd ? null : t.bank_stk, "momo", usd ? null : t.momo,
                "zalopay", usd ? null : t.zalopay, "vnpay", usd ? null : t.vnpay, "paypal", usd ? t.paypal : null, "payoneer", usd ? t.payoneer : null,
                "percent_company_paypal", db.lim("pp_percent"), "content_pay", "NAP" + u.id + "P2P", "user_note", t.note);
    }

    static Object p2pProof(R r) {
        User u = me(r);
        if (u == null) return noUser();
        Trader t = trader(r.p("user_id_sell"));
        byte[] f = r.files.get("name");
        if (t == null) return err(1, "Người bán không tồn tại");
        if (f == null || f.length == 0) return err(1, "Vui lòng chọn ảnh chuyển khoản");
        Order o = order("p2p", u);
        o.seller = t.user; o.currency = r.p("currency").equals("usd") ? "usd" : "vnd"; o.vnd = r.n("vnd"); o.gold = p2pGold(t, o.vnd, o.currency);
        o.token = UUID.randomUUID().toString().replace("-", ""); o.proof = upload("p2p-" + o.id, f);
        return m("error", 0, "p2p_id", o.id, "status", "Đã gửi ảnh chuyển khoản, chờ người bán xác nhận");
    }

    static String upload(String name, byte[] f) {
        db.files.put(name + ".jpg", f);
        return abs("/wp-content/uploads/" + name + ".jpg");
    }

    static Object p2pView(R r) {
        Order o = db.orders.stream().filter(x -> "p2p".equals(x.kind) && r.p("token").equals(x.token)).findFirst().orElse(null);
        if (o == null) return m("error", 1, "status", "Giao dịch không tồn tại");
        User b = db.user(o.user), s = db.user(o.seller);
        Trader t = trader(s.id);
        return m("error", 0, "comment", "", "currency", o.currency, "gold", "" + o.gold, "id", o.id, "proof", o.proof, "rating", "0", "ratio", rate(o),
                "status", "Đang chờ người bán xác nhận", "status2", o.status, "time_human_diff", Db.ago(o.t), "token", o.token,
                "user_buy_avatar", abs(b.avatar), "user_buy_display_name", b.name, "user_buy_id", b.id, "user_buy_role", b.role,
                "user_sell_avatar", abs(s.avatar), "user_sell_display_name", s.name, "user_sell_id", s.id, "user_sell_note", t == null ? "" : t.note,
                "user_sell_phone", t == null ? "" : t.phone, "user_sell_role", s.role, "user_sell_telegram", t == null ? "" : t.telegram, "vnd", "" + o.vnd);
    }

    /** The user's open order for a bank package (pack id), made on first use. */
    static Order bankOrder(User u, String packId) {
        Pack p = db.packs.stream().filter(x -> x.id.equals(packId)).findFirst().orElse(null);
        if (p == null) return null;
        return db.orders.stream().filter(o -> "bank".equals(o.kind) && u.id.equals(o.user) && p.id.equals(o.pack) && o.proof.isEmpty()).findFirst()
                .orElseGet(() -> { Order o = order("bank", u); o.pack = p.id; o.seller = p.user; o.vnd = Long.parseLong(p.vnd); o.gold = Long.parseLong(p.gold); return o; });
    }

    static Object bankPay(R r) {
        User u = me(r);
        if (u == null) return noUser();
        Order o = bankOrder(u, r.p("id"));
        if (o == null) return err(1, "Gói nạp không tồn tại");
        Trader t = trader(o.seller);
        return m("error", 0, "status", "", "bank", t.bank, "bank_name", t.bank_name, "bank_stk", t.bank_stk, "vnd", "" + o.vnd,
                "vnd_text", String.format(Locale.GERMANY, "%,d", o.vnd) + " đồng", "content_pay", "NAP" + u.id + "B" + o.id, "time_human_diff", Db.ago(o.t));
    }

    static Object bankProof(R r) {
        User u = me(r);
        if (u == null) return noUser();
        Order o = bankOrder(u, r.p("id"));
        byte[] f = r.files.get("name");
        if (o == null) return err(1, "Gói nạp không tồn tại");
        if (f == null || f.length == 0) return err(1, "Vui lòng chọn ảnh chuyển khoản");
        o.proof = upload("bank-" + o.id, f);
        o.token = o.id;
        return m("error", 0, "p2p_id", o.id, "status", "Đã gửi ảnh chuyển khoản, chờ người bán xác nhận");
    }

    static Object bankView(R r) {
        Order o = find("bank", r.p("id"), null).orElse(null);
        if (o == null) return m("error", 1, "status", "Giao dịch không tồn tại");
        User s = db.user(o.seller);
        Trader t = trader(s.id);
        return m("error", 0, "time_response", "", "user_sell_response", "", "time_human_diff", Db.ago(o.t), "user_sell_display_name", s.name,
                "user_sell_avatar", abs(s.avatar), "user_sell_id", s.id, "user_sell_role", s.role, "user_sell_telegram", t == null ? "" : t.telegram,
                "user_sell_phone", t == null ? "" : t.phone, "user_sell_note", t == null ? "" : t.note, "gold", "" + o.gold, "wd_id", o.id, "token", o.token,
                "status", "Đang chờ người bán xác nhận", "status2", o.status, "ratio", rate(o), "vnd", "" + o.vnd, "rating", "0", "proof", o.proof);
    }

    static Object withdrawInfo(R r) {
        User u = me(r);
        if (u == null) return noUser();
        return m("error", 0, "status", "", "bank_name", u.bank_name, "bank_stk", u.bank_stk, "bank", u.bank, "bank_list", db.cfg.banks, "gold", u.gold,
                "fee", db.lim("fee"), "min1", db.lim("min1"), "min2", db.lim("min2"), "telegram_chatid", u.telegram_chatid, "telegram_username", u.telegram_username);
    }

    /** A bank withdrawal request: checked against the limits and the user's gold, recorded, never paid out. */
    static Object withdrawBank(R r) {
        User u = me(r);
        if (u == null) return noUser();
        long gold = r.n("gold"), total = gold < db.lim("min2") ? gold + db.lim("fee") : gold;
        if (gold < db.lim("min1")) return err(1, "Rút tối thiểu " + db.lim("min1") + " Vàng");
        if (gold % 100000 != 0) return err(1, "Số tiền rút phải là bội số của 100,000");
        if (total > u.gold) return err(100, "Bạn không đủ Vàng để thực hiện giao dịch này");
        if (r.p("bank_stk").isEmpty() || r.p("bank_name").isEmpty() || db.cfg.banks.stream().noneMatch(b -> b.slug.equals(r.p("bank"))))
            return err(1, "Bạn chưa nhập tài khoản ngân hàng");
        Order o = order("wd_bank", u);
        o.gold = total; o.vnd = gold; o.bank = r.p("bank"); o.bank_name = r.p("bank_name"); o.bank_stk = r.p("bank_stk");
        u.bank = o.bank; u.bank_name = o.bank_name; u.bank_stk = o.bank_stk;
        return ok("Đã tạo yêu cầu rút tiền, vui lòng chờ xử lý");
    }

    static Object withdrawPaypal(R r) {
        User u = me(r);
        if (u == null) return noUser();
        long gold = r.n("gold");
        String email = r.p("paypal").isEmpty() ? r.p("email").isEmpty() ? u.paypal : r.p("email") : r.p("paypal");
        if (gold < db.lim("pp_min")) return err(1, "Rút tối thiểu " + db.lim("pp_min") + " Vàng");
        if (gold > u.gold) return err(100, "Bạn không đủ Vàng để thực hiện giao dịch này");
        if (!email.contains("@")) return err(1, "Bạn chưa nhập email PayPal");
        Order o = order("wd_paypal", u);
        o.gold = gold; o.vnd = gold / db.lim("pp_ratio"); o.currency = "USD"; o.email = email;
        return ok("Đã tạo yêu cầu rút tiền, vui lòng chờ xử lý");
    }

    static Object withdrawView(R r) {
        User u = me(r);
        if (u == null) return noUser();
        Order o = find("wd_bank", r.p("id"), u).orElse(null);
        if (o == null) return m("error", 1, "status", "Yêu cầu rút tiền không tồn tại");
        Tag bank = db.cfg.banks.stream().filter(b -> b.slug.equals(o.bank)).findFirst().orElse(null);
        return m("p2p_id", o.id, "user_id_sell", u.id, "user_id_buy", "", "user_id_buy_name", "", "user_id_buy_avatar", "", "user_id_buy_role", "member",
                "time", Social.date(o.t), "response", "Yêu cầu đang chờ xử lý", "proof_image", "", "proof_time", "", "proof_overtime", "no",
                "bank", bank == null ? o.bank : bank.name, "bank_name", o.bank_name, "bank_stk", o.bank_stk, "vnd", o.vnd, "gold", o.gold, "error", 0,
                "status", "", "status_info", info(o), "human_time_diff", Db.ago(o.t), "bank_status", o.status);
    }

    /** confirm/report need a buyer's transfer, which the stand-in never has; remove cancels a pending request. */
    static Object withdrawAction(R r, String refusal) {
        User u = me(r);
        if (u == null) return noUser();
        Order o = find("wd_bank", r.p("id"), u).orElse(null);
        if (o == null) return err(1, "Yêu cầu rút tiền không tồn tại");
        if (refusal != null) return err(1, refusal);
        if (!"pending".equals(o.status)) return err(1, "Không thể huỷ yêu cầu này");
        db.orders.remove(o);
        return ok("Đã huỷ yêu cầu rút tiền");
    }

    static Object settings(R r) {
        User u = me(r);
        if (u == null) return noUser();
        return m("status", "", "error", 0, "bank", u.bank, "bank_name", u.bank_name, "bank_stk", u.bank_stk, "momo", u.momo, "payoneer", u.payoneer,
                "paypal", u.paypal, "zalo", u.zalo, "telegram_chatid", u.telegram_chatid, "telegram_username", u.telegram_username,
                "telegram_link", "https://t.me/truyenhd_stub_bot?start=" + u.id, "notify_buy_chap", u.notify_buy_chap, "notify_get_chap", u.notify_get_chap,
                "bank_list", db.cfg.banks);
    }

    static Object settingsUpdate(R r) {
        User u = me(r);
        if (u == null) return noUser();
        if (!r.p("bank").isEmpty() && db.cfg.banks.stream().noneMatch(b -> b.slug.equals(r.p("bank")))) return err(1, "Ngân hàng không hợp lệ");
        if (r.p.containsKey("bank")) u.bank = r.p("bank");
        if (r.p.containsKey("bank_name")) u.bank_name = r.p("bank_name");
        if (r.p.containsKey("bank_stk")) u.bank_stk = r.p("bank_stk");
        if (r.p.containsKey("paypal")) u.paypal = r.p("paypal");
        if (r.p.containsKey("payoneer")) u.payoneer = r.p("payoneer");
        if (r.p.containsKey("zalo")) u.zalo = r.p("zalo");
        if (r.p.containsKey("momo")) u.momo = r.p("momo");
        if (r.p.containsKey("notify_buy_chap")) u.notify_buy_chap = "" + r.p("notify_buy_chap").equals("on");
        if (r.p.containsKey("notify_get_chap")) u.notify_get_chap = "" + r.p("notify_get_chap").equals("on");
        return ok("Cập nhật thành công");
    }
}
