// Stand-in for the app's backend (see BackendServer): the state and the /Box/... endpoints.
// Starts from seed.json; accounts, codes, points, orders, read marks and replies change as
// requests come in. Choices made here:
// - uid = the account's login name (user name, or mobile when registered by SMS); "" = not logged in.
// - GameInfo.sttime is in ms; statistics status "1" = a download started (counts toward `download`).
// - Paths for the requests whose URL the app code does not name: /Box/Accounts/GetCodeBoundPhone (uid,
//   mobile), /Box/Accounts/BoundPhone (uid, mobile, code), /Box/Accounts/ApplyBundAccountPage (->
//   {content}), /Box/Forum/ArtList with catId, pageIndex, pageSize (-> [MessageInfo]).
// - A nickname never set is sent as "尚未设置昵称", the placeholder the app replaces with the user name.
// - PaymentConfig lists are comma-separated ("10,50,100,500"); orders pay only through markPaid.
package standin;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
final class Api {
    private static final String FILES = "http://api.sdk.example/files/";
    private final Map<String, Object> seed;
    private final List<Map<String, Object>> games, gifts, news, articles, forum, goods, limitGoods, mails;
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();   // mobile -> {code, issued ms}
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();      // appStatis, pageView, statistics
    private final long resetAt = System.currentTimeMillis();
    private final Random random = new Random();
    private int nextId = 1000;

    Api(String seedJson) {
        seed = (Map<String, Object>) Json.parse(seedJson);
        games = list(seed, "games");
        gifts = list(seed, "gifts");
        news = list(seed, "news");
        articles = list(seed, "articles");
        forum = list(seed, "forum");
        goods = list(seed, "goods");
        limitGoods = list(map(seed, "limitSale"), "goods");
        mails = list(seed, "mails");
        for (Map<String, Object> g : gifts) {
            g.put("total", list(g, "codes").size());
            g.put("taken", new LinkedHashMap<String, String>());
        }
        for (Map<String, Object> u : list(seed, "users")) addUser(u);
    }

    // ---- envelope and small helpers

    static Map<String, Object> reply(boolean result, String msg, Object data) {
        return obj("Result", result, "Msg", msg, "Data", data);
    }

    static Map<String, Object> ok(Object data) {
        return reply(true, "", data);
    }

    static Map<String, Object> fail(String msg) {
        return reply(false, msg, "");
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<Map<String, Object>> list(Map<String, Object> m, String k) {
        return (List<Map<String, Object>>) m.get(k);
    }

    private static Map<String, Object> map(Map<String, Object> m, String k) {
        return (Map<String, Object>) m.get(k);
    }

    private static String str(Map<String, ?> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    private static int num(Map<String, ?> m, String k) {
        try {
            return Integer.parseInt(str(m, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) if (str(m, key).equals(value)) return m;
        return null;
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> list, Predicate<Map<String, Object>> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    /** One page by pageIndex (1-based) and pageSize (default given); the whole list without pageIndex. */
    private static <T> List<T> page(List<T> list, Map<String, String> p, int size) {
        if (!p.containsKey("pageIndex")) return list;
        if (p.containsKey("pageSize")) size = Math.max(1, num(p, "pageSize"));
        int from = (Math.max(1, num(p, "pageIndex")) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String stripTags(String html) {
        return html.replaceAll("<[^>]*>", "");
    }

    private void add(Map<String, Object> m, String k, int delta) {
        m.put(k, num(m, k) + delta);
    }

    // ---- the endpoints

    synchronized Object handle(String path, Map<String, String> p, Map<String, byte[]> files) {
        Map<String, Object> user = users.get(str(p, "uid"));
        switch (path) {
            case "/Box/Accounts/LogOn": return logOn(p);
            case "/Box/Accounts/LogOut": return reply(true, "已退出登录", "");
            case "/Box/Accounts/Register": return register(p);
            case "/Box/Accounts/GetCode": return sendCode(p.get("mobile"));
            case "/Box/Accounts/GetCodeFindPwd": return getCodeFindPwd(p);
            case "/Box/Accounts/FindPassword": return findPassword(p);
            case "/Box/Accounts/About": return ok(seed.get("contact"));
            case "/Box/Accounts/GetOpenImage": return ok(seed.get("openImage"));
            case "/Box/Accounts/ApplyBundAccountPage": return ok(obj("content", seed.get("bindPage")));
            case "/Box/Accounts/VIPPrivilege":
                return ok(obj("isShow", 1, "content", str(seed, "vipPage").replace("{level}", user == null ? "0" : str(user, "level"))));
            case "/Box/Accounts/ShopIndex": return shopIndex();
            case "/Box/Accounts/GoodsList": return goodsList(p);
            case "/Box/Accounts/GoodsInfo": return goodsInfo(p);
            case "/Box/Index/Index": return index(user);
            case "/Box/Index/Category": return ok(seed.get("categories"));
            case "/Box/Index/Ranking": {
                List<Map<String, Object>> ranked = new ArrayList<>(games);
                ranked.sort(Comparator.comparingInt((Map<String, Object> g) -> num(g, "download")).reversed());
                return ok(games(page(ranked, p, 20)));
            }
            case "/Box/Index/AdsPush":
                return ok(obj("slideImages", game(where(games, g -> num(g, "slide") == 1).get(0)),
                        "games", games(where(games, g -> num(g, "isJp") == 1).subList(0, 2))));
            case "/Box/Index/appStatis":
            case "/Box/Index/pageView":
                counts.merge(path + "?" + str(p, "type") + str(p, "source"), 1, Integer::sum);
                return ok("");
            case "/Box/Index/statistics": return statistics(p);
            case "/Box/Game/GameList": return gameList(p);
            case "/Box/Game/Info": {
                Map<String, Object> g = find(games, "id", str(p, "gameId"));
                return g == null ? fail("游戏不存在") : ok(game(g));
            }
            case "/Box/Game/Recomment": return recommend(p);
            case "/Box/Game/Raiders": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> n : page(where(news, n -> str(n, "gameId").equals(str(p, "gameId"))), p, 20)) {
                    rows.add(obj("id", n.get("id"), "title", n.get("title"), "content", stripTags(str(n, "content"))));
                }
                return ok(rows);
            }
            case "/Box/Game/ServerList": return ok(games(page(openings(), p, 20)));
            case "/Box/Game/hotSearch": return ok(games(where(games, g -> num(g, "hot") == 1)));
            case "/Box/Game/Gift": {
                List<Map<String, Object>> list = p.containsKey("gameId") ? where(gifts, g -> str(g, "gameId").equals(str(p, "gameId"))) : gifts;
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> g : page(list, p, 20)) rows.add(lottery(g, str(p, "uid")));
                return ok(rows);
            }
            case "/Box/Game/DrawGift": return drawGift(p, user);
            case "/Box/Game/GameVersion": return ok(seed.get("version"));
            case "/Box/App/initial": return ok(obj("gamedisplay", seed.get("gamedisplay")));
            case "/Box/App/ArticleList":
                return ok(page(where(articles, a -> str(a, "type_id").equals(str(p, "type"))), p, 20));
            case "/Box/App/ArticleInfo": return articleInfo(p);
            case "/Box/News/Index":
                return ok(obj("slideImage", games(where(games, g -> num(g, "slide") == 1)),
                        "newsList", page(where(news, n -> num(n, "type") == 1), p, 20)));
            case "/Box/News/Info": {
                Map<String, Object> n = find(news, "id", str(p, "articleId"));
                return n == null ? fail("文章不存在") : ok(n);
            }
            case "/Box/Forum/ArtList": {
                List<Map<String, Object>> list = p.containsKey("keywords")
                        ? where(forum, a -> str(a, "title").contains(str(p, "keywords")))
                        : where(forum, a -> !p.containsKey("catId") || str(a, "catId").equals(str(p, "catId")));
                return ok(page(list, p, 20).stream().map(this::message).collect(Collectors.toList()));
            }
            case "/Box/Forum/Info": {
                Map<String, Object> a = find(forum, "id", str(p, "articleId"));
                return a == null ? fail("文章不存在") : ok(obj("info", message(a), "replyList", a.get("replies")));
            }
            case "/Box/Payment/GetPayments": return ok(seed.get("payments"));
            case "/Box/Payment/GetAlipayKey": return ok(seed.get("alipayKey"));
            case "/Box/Payment/AlipayQuick":
            case "/Box/Payment/AlipayQuickWap":
            case "/Box/Payment/WeChatPay":
            case "/Box/Payment/YeepayOnekeyPay":
                return order(path.substring(path.lastIndexOf('/') + 1), p);
            default:
                break;
        }
        if (!path.startsWith("/Box/Accounts/") && !path.equals("/Box/Game/PlayGame") && !path.equals("/Box/Forum/Reply")) return null;
        if (user == null) return fail("请登录");
        switch (path) {
            case "/Box/Accounts/ChangePassword": return changePassword(p, user);
            case "/Box/Accounts/MemberInfo": return ok(obj("info", profile(user)));
            case "/Box/Accounts/EditMemberInfo": return editMemberInfo(p, files, user);
            case "/Box/Accounts/GetAccountRencend": return accountCounts(p, user);
            case "/Box/Accounts/GetPointPage":
                return ok(obj("fullInfo", fullInfo(user) ? "1" : "0", "bundMobile", str(user, "bundMobile"),
                        "giftBox", LocalDate.now().toString().equals(str(user, "giftBoxDay")) ? "1" : "0"));
            case "/Box/Accounts/GetCodeBoundPhone": {
                Map<String, Object> owner = byMobile(str(p, "mobile"));
                return owner != null && owner != user ? fail("该手机号已被其他账号绑定") : sendCode(p.get("mobile"));
            }
            case "/Box/Accounts/BoundPhone": return boundPhone(p, user);
            case "/Box/Accounts/GetedGift": {
                List<Map<String, Object>> claims = (List<Map<String, Object>>) user.get("claims");
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> c : page(claims, p, 20)) {
                    Map<String, Object> row = lottery(find(gifts, "id", str(c, "giftId")), str(user, "username"));
                    row.put("code", c.get("code"));
                    rows.add(row);
                }
                return ok(rows);
            }
            case "/Box/Accounts/DrawPrize": {
                String today = LocalDate.now().toString();
                if (today.equals(str(user, "giftBoxDay"))) return fail("今天已经开过礼盒了");
                List<Map<String, Object>> prizes = list(seed, "prizes");
                Map<String, Object> prize = prizes.get(random.nextInt(prizes.size()));
                user.put("giftBoxDay", today);
                add(user, "point", num(prize, "point"));
                return ok(obj("point", str(prize, "point"), "prizeName", prize.get("prizeName")));
            }
            case "/Box/Accounts/ExchangeGood": return exchange(p, user);
            case "/Box/Accounts/AccountLog": {
                List<Object> payLog = new ArrayList<>();
                for (Map<String, Object> o : orders.values()) {
                    if (o.get("uid").equals(user.get("username")) || o.get("topay").equals(user.get("username"))) payLog.add(0, orderInfo(o));
                }
                return ok(obj("payLog", page(payLog, p, 20), "exchangeLog", page((List<Object>) user.get("exchangeLog"), p, 20)));
            }
            case "/Box/Accounts/EmailInfo": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> m : mails) {
                    Map<String, Object> row = new LinkedHashMap<>(m);
                    row.put("isRead", ((List<String>) user.get("readMails")).contains(str(m, "id")));
                    rows.add(0, row);
                }
                return ok(rows);
            }
            case "/Box/Accounts/UserEmailLog": {
                if (find(mails, "id", str(p, "emailId")) == null) return fail("邮件不存在");
                List<String> read = (List<String>) user.get("readMails");
                if (!read.contains(str(p, "emailId"))) read.add(str(p, "emailId"));
                return ok("");
            }
            case "/Box/Game/PlayGame":
                ((List<String>) user.get("played")).add(str(p, "gameId"));
                return ok("");
            case "/Box/Forum/Reply": {
                Map<String, Object> a = find(forum, "id", str(p, "articleId"));
                if (a == null) return fail("文章不存在");
                if (str(p, "content").trim().isEmpty()) return fail("回复内容不能为空");
                String name = str(user, "nickname").isEmpty() ? str(user, "username") : str(user, "nickname");
                list(a, "replies").add(obj("id", nextId++, "username", name, "content", p.get("content"), "reply_time", now()));
                return reply(true, "评论成功", "");
            }
            default:
                return null;
        }
    }

    // ---- accounts

    private void addUser(Map<String, Object> u) {
        u.put("claims", new ArrayList<>());
        u.put("readMails", new ArrayList<>());
        u.put("exchangeLog", new ArrayList<>());
        u.put("played", new ArrayList<>());
        users.put(str(u, "username"), u);
    }

    private Map<String, Object> byMobile(String mobile) {
        for (Map<String, Object> u : users.values()) if (!mobile.isEmpty() && mobile.equals(u.get("mobile"))) return u;
        return null;
    }

    private static boolean fullInfo(Map<String, Object> u) {
        for (String k : new String[]{"sex", "email", "truename", "idcard", "address"}) if (str(u, k).isEmpty()) return false;
        return true;
    }

    private static String securityNum(Map<String, Object> u) {
        return String.valueOf(40 + ("1".equals(u.get("bundMobile")) ? 30 : 0) + (fullInfo(u) ? 30 : 0));
    }

    private Object logOn(Map<String, String> p) {
        String name = str(p, "userName");
        if (name.isEmpty()) return fail("请输入用户名");
        Map<String, Object> u = users.containsKey(name) ? users.get(name) : byMobile(name);
        if (u == null) return fail("用户不存在");
        if (!str(u, "password").equals(str(p, "password"))) return fail("密码错误");
        String today = LocalDate.now().toString();
        int gain = today.equals(str(u, "lastLogin")) ? 0 : num(seed, "loginPoints");
        u.put("lastLogin", today);
        add(u, "point", gain);
        return ok(obj("uid", u.get("username"), "username", u.get("username"), "userType", num(u, "userType"),
                "timestamp", System.currentTimeMillis(), "securityNum", securityNum(u), "avtar", str(u, "avtar"),
                "level", str(u, "level"), "nickname", str(u, "nickname").isEmpty() ? "尚未设置昵称" : str(u, "nickname"), "mobile", str(u, "mobile"),
                "bundMobile", str(u, "bundMobile"), "gainPoint", gain));
    }

    private Object register(Map<String, String> p) {
        boolean bySms = p.containsKey("mobile");
        String name = bySms ? str(p, "mobile") : str(p, "userName");
        if (name.trim().isEmpty() || str(p, "password").isEmpty()) return fail("用户名或密码不能为空");
        if (!bySms && !str(p, "password").equals(str(p, "repassword"))) return fail("两次输入的密码不一致");
        if (users.containsKey(name) || byMobile(name) != null) return fail(bySms ? "该手机号已注册" : "用户名已存在");
        if (bySms) {
            String bad = useCode(name, str(p, "code"));
            if (bad != null) return fail(bad);
        }
        addUser(obj("username", name, "password", p.get("password"), "nickname", str(p, "nickname"),
                "mobile", bySms ? name : "", "bundMobile", bySms ? "1" : "0", "level", "0", "userType", 0,
                "point", 0, "ptb", 0, "zb", 0, "coupons", 0, "avtar", ""));
        return reply(true, "注册成功", "");
    }

    private Object sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        // No SMS is sent: the code is only printed to standard output and kept in smsCodes, where
        // smsCode lets a test read it.
        System.out.println("[backend stand-in] SMS to " + mobile + ": code " + code);
        return reply(true, "验证码已发送", "");
    }

    /** Null when the code is the one last sent to mobile within 10 minutes (it is then used up), else the refusal. */
    private String useCode(String mobile, String code) {
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code)) return "验证码错误";
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > 10 * 60 * 1000) return "验证码已过期";
        sent[1] = "0";
        return null;
    }

    synchronized String smsCode(String mobile) {
        String[] sent = smsCodes.get(mobile);
        return sent == null ? null : sent[0];
    }

    private Object getCodeFindPwd(Map<String, String> p) {
        Map<String, Object> u = users.get(str(p, "userName"));
        if (u == null) return fail("用户不存在");
        if (str(u, "mobile").isEmpty() || !str(u, "mobile").equals(str(p, "mobile"))) return fail("手机号与账号绑定的手机号不一致");
        return sendCode(p.get("mobile"));
    }

    private Object findPassword(Map<String, String> p) {
        Map<String, Object> u = users.get(str(p, "userName"));
        if (u == null) return fail("用户不存在");
        if (!str(u, "mobile").equals(str(p, "mobile"))) return fail("手机号与账号绑定的手机号不一致");
        String bad = useCode(str(p, "mobile"), str(p, "code"));
        if (bad != null) return fail(bad);
        String password = String.format("%06d", random.nextInt(1000000));
        u.put("password", password);
        // The new password is printed instead of being texted, and the reply message also carries
        // it.
        System.out.println("[backend stand-in] SMS to " + p.get("mobile") + ": new password " + password);
        return reply(true, "密码已重置，新密码：" + password, "");
    }

    private Object changePassword(Map<String, String> p, Map<String, Object> u) {
        if (!str(u, "password").equals(str(p, "password"))) return fail("原密码错误");
        if (str(p, "newPassword").isEmpty()) return fail("新密码不能为空");
        if (!str(p, "newPassword").equals(str(p, "confirmPassword"))) return fail("两次输入的密码不一致");
        u.put("password", p.get("newPassword"));
        return reply(true, "密码修改成功", "");
    }

    private Object boundPhone(Map<String, String> p, Map<String, Object> u) {
        Map<String, Object> owner = byMobile(str(p, "mobile"));
        if (owner != null && owner != u) return fail("该手机号已被其他账号绑定");
        String bad = useCode(str(p, "mobile"), str(p, "code"));
        if (bad != null) return fail(bad);
        if (!"1".equals(u.get("bundMobile"))) add(u, "point", num(seed, "taskPoints"));
        u.put("mobile", p.get("mobile"));
        u.put("bundMobile", "1");
        return reply(true, "绑定成功", "");
    }

    private static Map<String, Object> profile(Map<String, Object> u) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String k : new String[]{"username", "sex", "email", "idcard", "truename", "bundMobile", "mobile", "level", "address"}) {
            info.put(k, str(u, k));
        }
        info.put("securityNum", securityNum(u));
        return info;
    }

    private Object editMemberInfo(Map<String, String> p, Map<String, byte[]> files, Map<String, Object> u) {
        byte[] image = files.get("avtar");
        if (image != null) {
            String name = "avatar" + nextId++ + (image.length > 1 && image[0] == (byte) 0xFF && image[1] == (byte) 0xD8 ? ".jpg" : ".png");
            uploads.put(name, image);
            u.put("avtar", FILES + name);
            return ok(obj("avtar", u.get("avtar"), "point", num(u, "point")));
        }
        boolean wasFull = fullInfo(u);
        for (String k : new String[]{"nickname", "email", "truename", "idcard", "address", "sex"}) {
            if (p.containsKey(k)) u.put(k, p.get(k));
        }
        if (!wasFull && fullInfo(u)) add(u, "point", num(seed, "taskPoints"));
        return reply(true, "修改成功", "");
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    private Object accountCounts(Map<String, String> p, Map<String, Object> u) {
        int unread = 0;
        for (Map<String, Object> m : mails) if (!((List<String>) u.get("readMails")).contains(str(m, "id"))) unread++;
        String latest = str(map(seed, "version"), "name");
        return ok(obj("email_num", unread, "ptb", num(u, "ptb"), "zb", num(u, "zb"), "point", num(u, "point"),
                "coupons", num(u, "coupons"), "haveAct", num(seed, "haveAct"),
                "version", p.containsKey("version") && !latest.equals(p.get("version")) ? 1 : 0));
    }

    // ---- games

    /** A game as GameInfo: the seed record plus sttime (ms) of its server opening. */
    private Map<String, Object> game(Map<String, Object> g) {
        Map<String, Object> out = new LinkedHashMap<>(g);
        if (g.containsKey("openIn")) out.put("sttime", String.valueOf(resetAt + num(g, "openIn") * 3600000L));
        return out;
    }

    private List<Object> games(List<Map<String, Object>> list) {
        return list.stream().map(this::game).collect(Collectors.toList());
    }

    private List<Map<String, Object>> openings() {
        List<Map<String, Object>> list = where(games, g -> g.containsKey("openIn"));
        list.sort(Comparator.comparingInt(g -> num(g, "openIn")));
        return list;
    }

    private Object index(Map<String, Object> user) {
        String uid = user == null ? "" : str(user, "username");
        List<Object> giftRows = new ArrayList<>();
        for (Map<String, Object> g : gifts.subList(0, Math.min(4, gifts.size()))) giftRows.add(lottery(g, uid));
        List<Map<String, Object>> newsRows = where(news, n -> num(n, "type") == 1);
        return ok(obj("slideImages", games(where(games, g -> num(g, "slide") == 1)), "gift", giftRows,
                "news", newsRows.subList(0, Math.min(5, newsRows.size())),
                "newGames", games(where(games, g -> num(g, "isNew") == 1)),
                "xbtj", game(find(games, "id", str(seed, "xbtj"))),
                "jpGames", games(where(games, g -> num(g, "isJp") == 1)),
                "openService", games(openings().subList(0, 4))));
    }

    private Object gameList(Map<String, String> p) {
        List<Map<String, Object>> list;
        if (p.containsKey("keywords")) {
            String k = str(p, "keywords").toLowerCase();
            list = where(games, g -> str(g, "name").toLowerCase().contains(k));
        } else {
            list = where(games, g -> (!p.containsKey("catId") || str(g, "catId").equals(p.get("catId")))
                    && (!"1".equals(p.get("isNew")) || num(g, "isNew") == 1)
                    && (!"1".equals(p.get("isJp")) || num(g, "isJp") == 1));
        }
        return ok(games(page(list, p, 20)));
    }

    private Object recommend(Map<String, String> p) {
        Map<String, Object> self = find(games, "id", str(p, "gameId"));
        if (self == null) return fail("游戏不存在");
        List<Map<String, Object>> others = where(games, g -> g != self);
        others.sort(Comparator.comparingInt(g -> str(g, "catId").equals(str(self, "catId")) ? 0 : 1));
        return ok(games(others.subList(0, 4)));
    }

    private Object statistics(Map<String, String> p) {
        counts.merge("statistics?" + str(p, "downAppid") + "/" + str(p, "status") + "/" + str(p, "source"), 1, Integer::sum);
        Map<String, Object> g = find(games, "id", str(p, "downAppid"));
        if (g != null && "1".equals(p.get("status"))) add(g, "download", 1);
        return ok("");
    }

    // ---- gifts

    /** A gift as LotteryInfo: lastNum = % of codes left, isDraw = uid holds one of its codes. */
    private Map<String, Object> lottery(Map<String, Object> g, String uid) {
        int total = num(g, "total");
        return obj("id", g.get("id"), "icon", g.get("icon"), "isRecoment", num(g, "isRecoment"), "title", g.get("title"),
                "description", g.get("description"), "lastNum", total == 0 ? 0 : list(g, "codes").size() * 100 / total,
                "endTime", g.get("endTime"), "code", "", "gameId", num(g, "gameId"),
                "isDraw", ((Map<String, String>) g.get("taken")).containsKey(uid));
    }

    private Object drawGift(Map<String, String> p, Map<String, Object> user) {
        if (user == null) return fail("请登录");
        Map<String, Object> g = find(gifts, "id", str(p, "giftId"));
        if (g == null) return fail("礼包不存在");
        String uid = str(user, "username");
        Map<String, String> taken = (Map<String, String>) g.get("taken");
        if (taken.containsKey(uid)) return reply(false, "您已领取过该礼包", taken.get(uid));
        List<Object> codes = (List<Object>) g.get("codes");
        if (codes.isEmpty()) return fail("礼包已领完");
        String code = String.valueOf(codes.remove(0));
        taken.put(uid, code);
        ((List<Object>) user.get("claims")).add(0, obj("giftId", str(g, "id"), "code", code));
        return reply(true, "领取成功", code);
    }

    // ---- shop

    /** The timed sale: state 1 not started / 2 running / 3 ended, with the time left to start or end. */
    private Map<String, Object> countdown() {
        Map<String, Object> sale = map(seed, "limitSale");
        long start = resetAt + num(sale, "startsIn") * 60000L, end = start + num(sale, "minutes") * 60000L;
        long now = System.currentTimeMillis();
        int state = now < start ? 1 : now < end ? 2 : 3;
        long left = Math.max(0, (state == 1 ? start : end) - now) / 1000;
        return obj("state", state, "hour", (int) (left / 3600), "minute", (int) (left / 60 % 60), "second", (int) (left % 60));
    }

    private static int stockPercent(Map<String, Object> g) {
        return num(g, "total") == 0 ? 0 : num(g, "stock") * 100 / num(g, "total");
    }

    private Object shopIndex() {
        int state = (Integer) countdown().get("state");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> g : limitGoods) {
            items.add(obj("id", str(g, "id"), "name", g.get("name"), "number", stockPercent(g), "image", g.get("image"), "state", state));
        }
        return ok(obj("slideImages", seed.get("shopBanners"), "limitArea", obj("time", countdown(), "goodsList", items)));
    }

    private Object goodsList(Map<String, String> p) {
        int vip = "1".equals(p.get("isVip")) ? 1 : 0;
        List<Object> rows = new ArrayList<>();
        p.putIfAbsent("pageIndex", "1");
        for (Map<String, Object> g : page(where(goods, g -> num(g, "isVip") == vip), p, num(seed, "goodsPageSize"))) {
            rows.add(obj("id", str(g, "id"), "name", g.get("name"), "point", str(g, "point"), "level", str(g, "level"),
                    "catname", g.get("catname"), "image", g.get("image"), "num", stockPercent(g)));
        }
        return ok(rows);
    }

    private Map<String, Object> goodsOf(Map<String, String> p) {
        return find("1".equals(p.get("isLimit")) ? limitGoods : goods, "id", str(p, "goodsId"));
    }

    private Object goodsInfo(Map<String, String> p) {
        Map<String, Object> g = goodsOf(p);
        if (g == null) return fail("商品不存在");
        Map<String, Object> info = new LinkedHashMap<>();
        for (String k : new String[]{"id", "image", "point", "discount_point", "level", "name", "catname", "content"}) info.put(k, str(g, k));
        return ok(info);
    }

    private Object exchange(Map<String, String> p, Map<String, Object> user) {
        Map<String, Object> g = goodsOf(p);
        if (g == null) return fail("商品不存在");
        if ("1".equals(p.get("isLimit"))) {
            int state = (Integer) countdown().get("state");
            if (state != 2) return fail(state == 1 ? "抢购尚未开始" : "抢购已结束");
        }
        if (num(g, "stock") <= 0) return fail("商品已兑完");
        int need = num(g, "level");
        if (need >= 1 && need <= 8 && num(user, "level") < need) return fail("VIP等级不足");
        int price = str(g, "discount_point").isEmpty() ? num(g, "point") : num(g, "discount_point");
        if (num(user, "point") < price) return fail("积分不足");
        add(user, "point", -price);
        add(g, "stock", -1);
        boolean shipped = !str(g, "getMode").isEmpty();
        ((List<Object>) user.get("exchangeLog")).add(0, obj("type", shipped ? "2" : "1", "name", str(g, "name"), "num", "1",
                "exchangeTime", now(), "requiredPoint", String.valueOf(price),
                "code", shipped ? "" : "SI" + Long.toString(System.nanoTime() % 1000000000L, 36).toUpperCase() + nextId++,
                "getMode", str(g, "getMode")));
        return reply(true, "兑换成功", "");
    }

    // ---- articles

    private Object articleInfo(Map<String, String> p) {
        Map<String, Object> a = find(articles, "id", str(p, "aid"));
        if (a == null) return fail("文章不存在");
        List<Map<String, Object>> same = where(articles, x -> str(x, "type_id").equals(str(a, "type_id")));
        int i = same.indexOf(a);
        Map<String, Object> out = new LinkedHashMap<>(a);
        out.put("preAid", i > 0 ? num(same.get(i - 1), "id") : 0);
        out.put("nextAid", i < same.size() - 1 ? num(same.get(i + 1), "id") : 0);
        return ok(out);
    }

    private Map<String, Object> message(Map<String, Object> a) {
        Map<String, Object> out = new LinkedHashMap<>(a);
        out.remove("replies");
        return out;
    }

    // ---- payment: orders are created and stay unpaid; only markPaid (a test's own call) pays one

    private Object order(String payType, Map<String, String> p) {
        String to = str(p, "toaccount").isEmpty() ? str(p, "uid") : str(p, "toaccount");
        if (!users.containsKey(to)) return fail("充值账号不存在");
        if (!str(p, "amount").matches("[1-9]\\d{0,5}")) return fail("充值金额错误");
        String billno = "SI" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId++;
        orders.put(billno, obj("orderno", billno, "uid", str(p, "uid"), "topay", to, "amount", p.get("amount"),
                "payType", payType, "state", "0", "payTime", ""));
        String url = "http://api.sdk.example/pay/" + billno;
        switch (payType) {
            case "AlipayQuick":
                return ok(obj("Billno", billno, "Callback", "http://api.sdk.example/pay/notify", "Subject", "平台币充值",
                        "Title", p.get("amount") + "元平台币充值"));
            case "YeepayOnekeyPay": return ok(obj("Url", url));
            default: return ok(obj("Billno", billno, "PayUrl", url));
        }
    }

    private Map<String, Object> orderInfo(Map<String, Object> o) {
        boolean paid = "1".equals(o.get("state"));
        return obj("type", "充值", "amount", str(o, "amount"), "state", paid ? "已支付" : "未支付", "orderno", str(o, "orderno"),
                "payTime", str(o, "payTime"), "topay", str(o, "topay"), "payType", str(o, "payType"),
                "ptb", String.valueOf(num(o, "amount") * num(map(seed, "payments"), "platformrate")));
    }

    synchronized String payPage(String billno) {
        Map<String, Object> o = orders.get(billno);
        return "<html><body><p>" + (o == null ? "订单不存在" : "订单 " + billno + "：" + orderInfo(o).get("state"))
                + "</p><p>这是后台替身：不收款，订单保持未支付。</p></body></html>";
    }

    synchronized String sitePage() {
        StringBuilder page = new StringBuilder("<html><body><h1>热门游戏</h1><ul>");
        for (Map<String, Object> g : where(games, g -> num(g, "hot") == 1)) page.append("<li>").append(str(g, "name")).append("</li>");
        return page.append("</ul></body></html>").toString();
    }

    synchronized boolean markPaid(String billno) {
        Map<String, Object> o = orders.get(billno);
        if (o == null || "1".equals(o.get("state"))) return false;
        o.put("state", "1");
        o.put("payTime", now());
        add(users.get(str(o, "topay")), "ptb", num(o, "amount") * num(map(seed, "payments"), "platformrate"));
        return true;
    }
}
