/*
 * Stand-in for the game's server (EgameApi.php), which can't be had here: a small HTTP server on
 * 127.0.0.1 with its state in memory. It checks paramSign as SignUtil makes it, keeps accounts,
 * roles and orders, and encrypts the urls it hands out as AesCipher does. Red-dot flags, refund
 * marks, versions and web-pay routing are its state, set through its own methods.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {

    /** The AES password the SDK's AesCipher holds. */
    private static final String AES_PASSWORD = "AES_PASSWORD_PLACEHOLDER";

    private static class User {
        final String id;
        String name, pwd;
        String logoflag = "0", cusflag = "0", isRefund = "0";
        String role;

        User(String id) {
            this.id = id;
        }
    }

    private static class Order {
        final String userId, sku;
        String googleOrderId;

        Order(String userId, String sku) {
            this.userId = userId;
            this.sku = sku;
        }
    }

    private final HttpServer http;
    private final String base;
    private final String clientSecret;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> byName = new HashMap<>(), byDevice = new HashMap<>(), byToken = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private String lowestVersion = "0", newestVersion = "0", downloadPage;
    private boolean webPay;

    public GameServer(int port, String clientSecret) throws IOException {
        this.clientSecret = clientSecret;
        base = "http://127.0.0.1:" + port + "/";
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/EgameApi.php", this::handle);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void setRedPoints(String userId, String logoflag, String cusflag) {
        users.get(userId).logoflag = logoflag;
        users.get(userId).cusflag = cusflag;
    }

    public synchronized void setRefund(String userId, boolean refund) {
        users.get(userId).isRefund = refund ? "1" : "0";
    }

    /** Below lowest an update is forced (Code 100), below newest it is offered (Code 101). */
    public synchronized void setVersions(String lowest, String newest, String downloadPage) {
        lowestVersion = lowest;
        newestVersion = newest;
        this.downloadPage = downloadPage;
    }

    public synchronized void setWebPay(boolean webPay) {
        this.webPay = webPay;
    }

    public synchronized String nameOf(String userId) {
        return users.get(userId).name;
    }

    public synchronized String roleOf(String userId) {
        return users.get(userId).role;
    }

    /** The Google order id an order was paid with, or null while it is unpaid. */
    public synchronized String paidWith(String cpOrderId) {
        Order order = orders.get(cpOrderId);
        return order == null ? null : order.googleOrderId;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String action = params.remove("a");
        JSONObject answer;
        try {
            synchronized (this) {
                answer = params.containsKey("paramSign") && !sign(params).equals(params.get("paramSign"))
                        ? refuse("sign error") : answer(action, params);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String action, Map<String, String> p) throws JSONException {
        User user = users.get(p.get("userId"));
        switch (String.valueOf(action)) {
            case "userLogin": {
                User known = byName.get(p.get("userName"));
                if (known == null) {
                    known = newUser();
                    known.name = p.get("userName");
                    known.pwd = p.get("pwd");
                    byName.put(known.name, known);
                } else if (!known.pwd.equals(p.get("pwd"))) {
                    return refuse("賬號或密碼錯誤");
                }
                return ok().put("Sdkuid", known.id);
            }
            case "vistorLogin":
                return ok().put("Sdkuid", userFor(byDevice, p.get("deviceId")).id);
            case "facebookLogin":
                return ok().put("Sdkuid", userFor(byToken, p.get("token")).id);
            case "updateUser": {
                User holder = byName.get(p.get("userName"));
                if (user == null || holder != null && holder != user) {
                    return refuse(user == null ? "用戶不存在" : "賬號已存在");
                }
                byName.remove(user.name);
                user.name = p.get("userName");
                user.pwd = p.get("pwd");
                byName.put(user.name, user);
                return ok().put("msg", "保存成功");
            }
            case "saveRoleInfo":
                if (user == null) {
                    return refuse("用戶不存在");
                }
                user.role = p.get("serverId") + ":" + p.get("roleId");
                return flags(user).put("isRefund", user.isRefund)
                        .put("cusBase", encrypt(base + "service.html?userId=" + user.id));
            case "showRedPoint":
                return user == null ? refuse("用戶不存在") : flags(user);
            case "checkVersion": {
                String version = p.get("version");
                boolean force = compareVersions(version, lowestVersion) < 0;
                if (!force && compareVersions(version, newestVersion) >= 0) {
                    return refuse("已是最新版本");
                }
                return ok().put("Code", force ? "100" : "101")
                        .put("message", "發現新版本 " + newestVersion)
                        .put("btnOk", force ? "立即更新" : "以後再說")
                        .put("cancelBtn", force ? "退出遊戲" : "立即更新")
                        .put("packname", downloadPage != null ? downloadPage : p.get("packname"));
            }
            case "google_pay_order": {
                String cpOrderId = p.get("cpOrderId");
                if (user == null || orders.containsKey(cpOrderId)) {
                    return refuse(user == null ? "用戶不存在" : "訂單已存在");
                }
                orders.put(cpOrderId, new Order(user.id, p.get("sku")));
                if (webPay) {
                    return ok().put("Code", "400").put("sdkSku", p.get("sku"))
                            .put("url", encrypt(base + "webpay.html?cpOrderId=" + URLEncoder.encode(cpOrderId, StandardCharsets.UTF_8)));
                }
                return ok().put("Code", "100").put("sdkSku", p.get("sku"));
            }
            case "new_google_pay": {
                Order order = orders.get(p.get("cpOrderId"));
                if (order == null || order.googleOrderId != null || !order.userId.equals(p.get("userId"))
                        || !order.sku.equals(p.get("sku"))) {
                    return refuse("訂單不存在");
                }
                order.googleOrderId = p.get("orderId");
                return ok();
            }
            case "getPrivacy":
                return ok().put("url", encrypt(base + "privacy.html?gameId=" + p.get("gameId")));
            default:
                return refuse("unknown action " + action);
        }
    }

    private User newUser() {
        User user = new User(String.valueOf(10001 + users.size()));
        users.put(user.id, user);
        return user;
    }

    private User userFor(Map<String, User> index, String key) {
        User user = index.get(key);
        if (user == null) {
            user = newUser();
            index.put(key, user);
        }
        return user;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("Status", "1");
    }

    private static JSONObject refuse(String msg) throws JSONException {
        return new JSONObject().put("Status", "0").put("msg", msg);
    }

    private static JSONObject flags(User user) throws JSONException {
        return ok().put("logoflag", user.logoflag).put("cusflag", user.cusflag);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** Values of the sorted keys but paramSign, trimmed and non-empty, then the client secret: MD5. */
    private String sign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key).trim();
            if (!key.equals("paramSign") && !value.isEmpty()) {
                content.append(value);
            }
        }
        content.append(clientSecret);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES-256-CBC with the SHA-256 of the password as key and a zero IV, Base64: AesCipher's form. */
    private static String encrypt(String text) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(AES_PASSWORD.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
