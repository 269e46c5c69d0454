/*
 * A stand-in for the SDK's server, for tests and the start example: a small HTTP server on
 * 127.0.0.1 (a free port chosen at start) that keeps apps, accounts, bills, orders, gift bags,
 * welfare entries, rebates and statistics events in memory, seeded with a fixed data set, and
 * answers ApiClient's calls from that state. An order stays unpaid until markPaid.
 */
package com.lorretra.xysdk.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkServer {
    public static final String APP_ID = "100001";
    public static final String APP_SECRET = "demo-secret-100001";
    public static final String APP_NAME = "逍遥测试";
    /**
     * Phone bound, VIP 3, 5000 points, 10.00 coins, 25 RMB bills, 25 coin bills, 4 points records,
     * 2 gift bags.
     */
    public static final String USER = "player1";
    public static final String PASSWORD = "pass1234";
    /**
     * No phone, VIP 0, 300 points, nothing else.
     */
    public static final String USER_NO_PHONE = "player2";
    public static final String PASSWORD_NO_PHONE = "pass5678";
    public static final int PAGE_SIZE = 10;
    public static final int POINTS_RATE = 100;

    /**
     * An 8x8 blue PNG, served at /icon/*.
     */
    private static final String ICON_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mMwnvkfK2IYWhIAo1xywQnsJsYAAAAASUVORK5CYII=";
    private static final long SEED_TIME = 1735660800L;
    private static final long DAY = 86400L;
    private static final String[] CHANNELS = {"alipay", "wx_pub_qr", "upacp", "qpay", "bfb"};

    private static class Account {
        final String password;
        final String phone;
        String vip;
        int points;
        /**
         * In fen.
         */
        int coins;
        final List<JsonObject> rmbBills = new ArrayList<>();
        final List<JsonObject> coinBills = new ArrayList<>();
        final List<JsonObject> pointRecords = new ArrayList<>();
        final List<JsonObject> gifts = new ArrayList<>();
        /**
         * Welfare gift id to the code received.
         */
        final Map<String, String> giftCodes = new HashMap<>();

        Account(String password, String phone, String vip, int points, int coins) {
            this.password = password;
            this.phone = phone;
            this.vip = vip;
            this.points = points;
            this.coins = coins;
        }
    }

    private static class Order {
        String user;
        String product;
        int amount;
        boolean paid;
        boolean watched;
    }

    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Map<String, String[]> apps = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<JsonObject> welfare = new ArrayList<>();
    private final JsonObject rebate = new JsonObject();
    private final List<Map<String, String>> statistics = new ArrayList<>();
    private String lastOrderId;
    private int orderSeq;
    private int giftSeq;
    private HttpServer http;

    public SdkServer() {
        apps.put(APP_ID, new String[]{APP_SECRET, APP_NAME});
        Account a = new Account(PASSWORD, "13800000000", "3", 5000, 1000);
        for (int i = 25; i >= 1; i--) {
            long time = SEED_TIME + i * DAY;
            a.rmbBills.add(obj("orderid", String.format("R%04d", i), "subject", "充值" + i + "元", "amount", i * 100,
                    "channel", CHANNELS[i % CHANNELS.length], "createtime", time, "info", ""));
            boolean spent = i % 3 == 0;
            JsonObject bill = obj("subject", spent ? "月卡" : "", "category", spent ? "xypay" : "recharge",
                    "amount", spent ? -i * 100 : i * 100, "createtime", time, "info", "");
            JsonArray details = new JsonArray();
            details.add(obj("orderNumber", String.format("X%04d", i), "xybId", String.format("C%04d", i)));
            bill.add("details", details);
            a.coinBills.add(bill);
        }
        a.pointRecords.add(obj("eventtype", "每日签到", "createtime", SEED_TIME + 4 * DAY, "changepoints", "+50"));
        a.pointRecords.add(obj("eventtype", "积分兑换", "createtime", SEED_TIME + 3 * DAY, "changepoints", "-300"));
        a.pointRecords.add(obj("eventtype", "充值奖励", "createtime", SEED_TIME + 2 * DAY, "changepoints", "+600"));
        a.pointRecords.add(obj("eventtype", "每日签到", "createtime", SEED_TIME + DAY, "changepoints", "+50"));
        a.giftCodes.put("w4", "XYW4-0001");
        a.gifts.add(gift("w4", "VIP礼包", "2025-12-31", "元宝x100", "XYW4-0001"));
        a.gifts.add(gift("n1", "新手礼包", "2025-06-30", "金币x500", "XYN1-0001"));
        accounts.put(USER, a);
        accounts.put(USER_NO_PHONE, new Account(PASSWORD_NO_PHONE, "", "0", 300, 0));

        welfare.add(obj("id", "w1", "type", 1, "name", "春节活动", "startDate", "2025-01-20", "endDate", "2025-02-10",
                "desc", "充值满100元送50积分", "url", "market://details?id=com.xy.demo&from=welfare", "method", "detail"));
        welfare.add(obj("id", "w2", "type", 2, "name", "VIP专属优惠券", "startDate", "2025-01-01", "endDate", "2025-12-31",
                "desc", ""));
        welfare.add(obj("id", "w3", "type", 3, "name", "新春礼包", "startDate", "2025-01-20", "endDate", "2025-03-31",
                "desc", "金币x1000，体力x50"));
        welfare.add(obj("id", "w4", "type", 3, "name", "VIP礼包", "startDate", "2025-01-01", "endDate", "2025-12-31",
                "desc", "元宝x100"));

        rebate.addProperty("status", 0);
        rebate.addProperty("ratio", 5);
        JsonArray stages = new JsonArray();
        stages.add(obj("minmoney", 0, "maxmoney", 10000, "rebateratio", 5));
        stages.add(obj("minmoney", 10000, "maxmoney", 50000, "rebateratio", 10));
        stages.add(obj("minmoney", 50000, "maxmoney", 100000, "rebateratio", 15));
        rebate.add("stages", stages);
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized String lastOrderId() {
        return lastOrderId;
    }

    /**
     * Whether the client has asked yet if the order is paid.
     */
    public synchronized boolean watched(String orderId) {
        Order order = orders.get(orderId);
        return order != null && order.watched;
    }

    /**
     * The billing side's word that the order is paid; it also becomes an RMB bill.
     */
    public synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        order.paid = true;
        accounts.get(order.user).rmbBills.add(0, obj("orderid", orderId, "subject", order.product, "amount", order.amount * 100,
                "channel", "alipay", "createtime", System.currentTimeMillis() / 1000, "info", ""));
    }

    /**
     * The statistics events received, oldest first.
     */
    public synchronized List<Map<String, String>> statistics() {
        return new ArrayList<>(statistics);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        if (path.startsWith("/icon/")) {
            out = Base64.getDecoder().decode(ICON_PNG);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            JsonObject reply = new JsonObject();
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement data = answer(path, body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
                reply.addProperty("code", 0);
                reply.add("data", data);
            } catch (Refused e) {
                reply.addProperty("code", e.code);
                reply.addProperty("msg", e.getMessage());
            } catch (RuntimeException e) {
                reply.addProperty("code", 400);
                reply.addProperty("msg", "bad request: " + e);
            }
            out = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private synchronized JsonElement answer(String path, JsonObject req) {
        if ("/stat".equals(path)) {
            statistics.add(new Gson().<Map<String, String>>fromJson(req, new TypeToken<Map<String, String>>() {
            }.getType()));
            return new JsonObject();
        }
        String[] app = apps.get(str(req, "appid"));
        if (app == null) {
            throw new Refused(404, "应用不存在");
        }
        if ("/init".equals(path)) {
            if (!app[0].equals(str(req, "appsecret"))) {
                throw new Refused(403, "应用密钥错误");
            }
            return new JsonPrimitive(app[1]);
        }
        if ("/login".equals(path)) {
            String name = str(req, "username");
            Account account = accounts.get(name);
            if (account == null || !account.password.equals(str(req, "password"))) {
                throw new Refused(403, "账号或密码错误");
            }
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            return obj("username", name, "timestamp", timestamp, "sign", md5(name + timestamp + app[0]));
        }
        String name = str(req, "username");
        Account a = accounts.get(name);
        if (a == null || !md5(name + str(req, "timestamp") + app[0]).equals(str(req, "sign"))) {
            throw new Refused(401, "请先登录");
        }
        switch (path) {
            case "/order": {
                int amount = req.get("amount").getAsInt();
                if (amount <= 0) {
                    throw new Refused(400, "金额无效");
                }
                Order order = new Order();
                order.user = name;
                order.product = str(req, "product");
                order.amount = amount;
                lastOrderId = String.format("O%06d", ++orderSeq);
                orders.put(lastOrderId, order);
                return new JsonPrimitive(lastOrderId);
            }
            case "/payresult": {
                Order order = orders.get(str(req, "orderid"));
                if (order == null || !order.user.equals(name)) {
                    throw new Refused(404, "订单不存在");
                }
                order.watched = true;
                return new JsonPrimitive(order.paid);
            }
            case "/account":
                return account(a, 0);
            case "/convertinfo":
                return obj("rate", POINTS_RATE, "validmonths", 12);
            case "/exchange":
                return account(a, exchange(a, str(req, "points")));
            case "/rmbbill":
                return page(a.rmbBills, req, "record", "maxcount");
            case "/xybbill":
                return page(a.coinBills, req, "recorders", "count");
            case "/pointbill":
                return page(a.pointRecords, req, "record", "maxcount");
            case "/rebate":
                return rebate.deepCopy();
            case "/welfare": {
                JsonArray list = new JsonArray();
                for (JsonObject entry : welfare) {
                    JsonObject e = entry.deepCopy();
                    if (e.get("type").getAsInt() == 3) {
                        String code = a.giftCodes.get(str(e, "id"));
                        e.addProperty("status", code == null ? "0" : "1");
                        e.addProperty("code", code);
                    }
                    list.add(e);
                }
                return list;
            }
            case "/receivegift":
                return new JsonPrimitive(receive(a, str(req, "id")));
            case "/usergifts": {
                JsonArray list = new JsonArray();
                for (JsonObject g : a.gifts) {
                    JsonObject bag = g.deepCopy();
                    bag.addProperty("icon", url() + str(g, "icon"));
                    list.add(bag);
                }
                return list;
            }
            default:
                throw new Refused(404, "unknown call " + path);
        }
    }

    /**
     * rc 2 without a bound phone, 5 for an amount the client never sends (not a number, or less
     * than one coin), 3 for more points than owned; else the points become coins.
     */
    private int exchange(Account a, String value) {
        if (a.phone.isEmpty()) {
            return 2;
        }
        int points;
        try {
            points = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 5;
        }
        if (points < POINTS_RATE) {
            return 5;
        }
        if (points > a.points) {
            return 3;
        }
        long now = System.currentTimeMillis() / 1000;
        int fen = points * 100 / POINTS_RATE;
        a.points -= points;
        a.coins += fen;
        a.coinBills.add(0, obj("subject", "", "category", "points_convert", "amount", fen, "createtime", now, "info", ""));
        a.pointRecords.add(0, obj("eventtype", "积分兑换", "createtime", now, "changepoints", "-" + points));
        return 0;
    }

    private String receive(Account a, String id) {
        for (JsonObject entry : welfare) {
            if (id.equals(str(entry, "id")) && entry.get("type").getAsInt() == 3) {
                String code = a.giftCodes.get(id);
                if (code == null) {
                    code = String.format("XY%s-%04d", id.toUpperCase(), ++giftSeq + 1000);
                    a.giftCodes.put(id, code);
                    a.gifts.add(0, gift(id, str(entry, "name"), str(entry, "endDate"), str(entry, "desc"), code));
                }
                return code;
            }
        }
        throw new Refused(404, "礼包不存在");
    }

    private JsonObject gift(String id, String name, String date, String content, String code) {
        return obj("icon", "/icon/" + id + ".png", "gameName", APP_NAME, "giftsName", name, "date", date,
                "content", content, "method", "进入游戏后在设置中输入礼包码", "code", code);
    }

    private static JsonObject account(Account a, int rc) {
        return obj("rc", rc, "vip", a.vip, "points", a.points, "coins", a.coins);
    }

    private static JsonObject page(List<JsonObject> all, JsonObject req, String listKey, String totalKey) {
        int offset = Math.max(0, req.get("offset").getAsInt());
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add(listKey, list);
        page.addProperty(totalKey, all.size());
        return page;
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else {
                o.addProperty((String) pairs[i], (String) v);
            }
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
