package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Random;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Account: sign-up, login, SMS codes, passwords, profile, avatar upload (Qiniu), sign-in, logout.
 * Also Qiniu's zone query and form upload (uc.qbox.me, up.qiniu.example), and the uploaded pictures.
 */
final class AccountRoutes {
    /** The access key, secret key and bucket of the upload tokens this backend issues. */
    private static final String ACCESS_KEY = "stub-access-key";
    private static final String SECRET_KEY = "stub-secret-key";
    private static final String BUCKET = "shop-pictures";
    private static final String UPLOAD_HOST = "up.qiniu.example";
    /** An SMS code is good for 10 minutes and once. */
    private static final long SMS_TTL = 600;
    /** Points a daily sign-in earns. */
    private static final int SIGN_POINTS = 10;
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register() {
        StubServer.route("/v1/public/login", call -> {
            call.require("mobile", "password");
            JsonObject user = Store.find("users", "mobile", call.param("mobile"));
            if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
                throw new StubServer.Refusal(1002, "手机号或密码错误");
            }
            return loggedIn(user);
        });
        StubServer.route("/v1/user/info", call -> info(call.user()));
        StubServer.route("/v1/public/sendSms", AccountRoutes::sendSms);
        StubServer.route("/v1/public/signUp", AccountRoutes::signUp);
        StubServer.route("/v1/public/forgetPassword", call -> {
            // The screen resets the login password; the new one comes as "charge_password" (and again as "password").
            call.require("mobile", "code", "charge_password");
            JsonObject user = Store.find("users", "mobile", call.param("mobile"));
            if (user == null) {
                throw new StubServer.Refusal(1005, "该手机号未注册");
            }
            String password = checkPassword(call.param("charge_password"));
            useCode(call.param("mobile"), "forgetPassword", call.param("code"));
            user.addProperty("password", password);
            return loggedIn(user);
        });
        StubServer.route("/v1/user/editChargePassword", call -> {
            JsonObject user = call.user();
            call.require("mobile", "code", "charge_password");
            if (!user.get("mobile").getAsString().equals(call.param("mobile"))) {
                throw new StubServer.Refusal(1006, "手机号与当前账号不符");
            }
            if (!call.param("charge_password").matches("\\d{6}")) {
                throw new StubServer.Refusal(1007, "支付密码须为6位数字");
            }
            useCode(call.param("mobile"), "editChargePassword", call.param("code"));
            user.addProperty("charge_password", call.param("charge_password"));
            return null;
        });
        StubServer.route("/v1/user/logout", call -> {
            call.user();
            Store.dropToken(call.header("Authorization").substring(7).trim());
            return null;
        });
        StubServer.route("/v1/user/editInfo", AccountRoutes::editInfo);
        StubServer.route("/v1/user/sign", call -> {
            JsonObject user = call.user();
            if (Store.today().equals(user.get("sign_date").getAsString())) {
                throw new StubServer.Refusal(1008, "今天已经签到过了");
            }
            user.addProperty("sign_date", Store.today());
            user.addProperty("integral", String.valueOf(Long.parseLong(user.get("integral").getAsString()) + SIGN_POINTS));
            WalletRoutes.record("integral_records", user, "签到", "integral", "+" + SIGN_POINTS);
            return null;
        });
        StubServer.route("/v1/user/getUploadAuth", call -> {
            call.user();
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", BUCKET);
            policy.addProperty("deadline", Store.now() + 3600);
            String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject data = new JsonObject();
            data.addProperty("token", ACCESS_KEY + ":" + sign(encoded) + ":" + encoded);
            return data;
        });
        StubServer.route("/v2/query", AccountRoutes::zone);
        StubServer.route("/", AccountRoutes::upload);
        StubServer.route("/upload/picture", call -> {
            JsonObject upload = Store.find("uploads", "key", call.param("key"));
            if (upload == null) {
                return new StubServer.Raw(404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
            }
            byte[] bytes = Base64.getDecoder().decode(upload.get("data").getAsString());
            boolean png = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            return new StubServer.Raw(200, png ? "image/png" : "image/jpeg", bytes);
        });
    }

    /** The profile as the "my" tab and the profile screen read it (the pay password only as set or not). */
    static JsonObject info(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"mobile", "nickname", "face", "is_distribution", "is_partner", "partner", "referee_url"}) {
            data.add(field, user.get(field));
        }
        data.addProperty("charge_password", user.get("charge_password").getAsString().isEmpty() ? "" : "1");
        data.addProperty("is_sign", Store.today().equals(user.get("sign_date").getAsString()) ? "1" : "0");
        return data;
    }

    /** Where an uploaded picture is served (Qiniu's download domain, here on the stand-in). */
    static String pictureUrl(String key) {
        return "http://app.example/upload/picture?key=" + key;
    }

    private static JsonObject loggedIn(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("token", Store.issueToken(user));
        data.addProperty("uuid", user.get("uuid").getAsString());
        return data;
    }

    /** The SMS gateway: a 6-digit code for the number and purpose ("mark"), written to the log. */
    private static Object sendSms(Call call) throws StubServer.Refusal {
        call.require("mobile", "mark");
        String mobile = call.param("mobile");
        String mark = call.param("mark");
        if (!mobile.matches("1\\d{10}")) {
            throw new StubServer.Refusal(1004, "手机号格式不正确");
        }
        boolean registered = Store.find("users", "mobile", mobile) != null;
        if ("signUp".equals(mark) && registered) {
            throw new StubServer.Refusal(1005, "该手机号已注册");
        }
        if (!"signUp".equals(mark) && !registered) {
            throw new StubServer.Refusal(1005, "该手机号未注册");
        }
        JsonArray sms = Store.list("sms");
        for (int i = sms.size() - 1; i >= 0; i--) {
            JsonObject old = sms.get(i).getAsJsonObject();
            if (old.get("mobile").getAsString().equals(mobile) && old.get("mark").getAsString().equals(mark)) {
                sms.remove(i);
            }
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject record = new JsonObject();
        record.addProperty("mobile", mobile);
        record.addProperty("mark", mark);
        record.addProperty("code", code);
        record.addProperty("time", String.valueOf(Store.now()));
        sms.add(record);
        StubServer.log("SMS to " + mobile + ": " + code + " (" + mark + ")");
        return null;
    }

    /** Checks the code last sent to the number for that purpose, and uses it up. */
    private static void useCode(String mobile, String mark, String code) throws StubServer.Refusal {
        for (JsonElement e : Store.list("sms")) {
            JsonObject sms = e.getAsJsonObject();
            if (sms.get("mobile").getAsString().equals(mobile) && sms.get("mark").getAsString().equals(mark)) {
                if (Store.now() - Long.parseLong(sms.get("time").getAsString()) > SMS_TTL) {
                    throw new StubServer.Refusal(1003, "验证码已过期，请重新获取");
                }
                if (!sms.get("code").getAsString().equals(code)) {
                    break;
                }
                Store.list("sms").remove(e);
                return;
            }
        }
        throw new StubServer.Refusal(1003, "验证码错误");
    }

    private static String checkPassword(String password) throws StubServer.Refusal {
        if (password.length() < 6) {
            throw new StubServer.Refusal(1007, "密码至少6位");
        }
        return password;
    }

    private static Object signUp(Call call) throws StubServer.Refusal {
        call.require("mobile", "code", "password");
        String mobile = call.param("mobile");
        if (Store.find("users", "mobile", mobile) != null) {
            throw new StubServer.Refusal(1005, "该手机号已注册");
        }
        String password = checkPassword(call.param("password"));
        String referee = call.param("referee").trim();
        if (!referee.isEmpty() && Store.find("users", "id", referee) == null) {
            throw new StubServer.Refusal(1009, "推荐码不存在");
        }
        useCode(mobile, "signUp", call.param("code"));
        String id = Store.nextId("users", "id");
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("charge_password", "");
        user.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        user.addProperty("face", "http://app.example/img/face" + id + ".png");
        user.addProperty("is_distribution", "0");
        user.addProperty("is_partner", "0");
        user.addProperty("partner", "");
        user.addProperty("referee_id", referee);
        user.addProperty("referee_url", "http://app.example/share/reg?referee=" + id);
        user.addProperty("balance", "0.00");
        user.addProperty("bonus", "0.00");
        user.addProperty("frozen_bonus", "0.00");
        user.addProperty("integral", "0");
        user.addProperty("frozen_integral", "0");
        user.addProperty("sign_date", "");
        user.addProperty("uuid", String.format("u%04d", Integer.parseInt(id)));
        Store.list("users").add(user);
        return loggedIn(user);
    }

    private static Object editInfo(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        String nickname = call.param("nickname").trim();
        String face = call.param("face").trim();
        if (nickname.isEmpty() && face.isEmpty()) {
            throw new StubServer.Refusal(1001, "参数不完整: nickname");
        }
        if (!face.isEmpty()) {
            if (Store.find("uploads", "key", face) == null) {
                throw new StubServer.Refusal(1010, "头像图片不存在");
            }
            user.addProperty("face", pictureUrl(face));
        }
        if (!nickname.isEmpty()) {
            user.addProperty("nickname", nickname);
        }
        return null;
    }

    /** Qiniu's zone query (uc.qbox.me): the upload hosts of the token's bucket. */
    private static Object zone(Call call) {
        if (!ACCESS_KEY.equals(call.param("ak")) || !BUCKET.equals(call.param("bucket"))) {
            return qiniuError(612, "no such bucket");
        }
        JsonObject up = new JsonObject();
        for (String kind : new String[]{"acc", "old_acc", "src", "old_src"}) {
            JsonArray main = new JsonArray();
            main.add(UPLOAD_HOST);
            JsonObject hosts = new JsonObject();
            hosts.add("main", main);
            hosts.add("backup", new JsonArray());
            up.add(kind, hosts);
        }
        JsonObject zone = new JsonObject();
        zone.addProperty("ttl", 86400);
        zone.add("up", up);
        return StubServer.Raw.json(zone);
    }

    /** Qiniu's form upload (POST http://up.qiniu.example/): checks the token and crc32, keeps the file. */
    private static Object upload(Call call) throws Exception {
        byte[] file = call.file("file");
        String[] token = call.param("token").split(":");
        if (!"POST".equals(call.method) || file == null) {
            return qiniuError(400, "file is required");
        }
        if (token.length != 3 || !ACCESS_KEY.equals(token[0]) || !sign(token[2]).equals(token[1])) {
            return qiniuError(401, "bad token");
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < Store.now()) {
            return qiniuError(401, "token out of date");
        }
        CRC32 crc = new CRC32();
        crc.update(file);
        if (!call.param("crc32").isEmpty() && !String.valueOf(crc.getValue()).equals(call.param("crc32"))) {
            return qiniuError(406, "crc32 not match");
        }
        String hash = etag(file);
        String key = call.param("key").isEmpty() ? hash : call.param("key");
        JsonObject stored = Store.find("uploads", "key", key);
        if (stored == null) {
            stored = new JsonObject();
            Store.list("uploads").add(stored);
        }
        stored.addProperty("key", key);
        stored.addProperty("hash", hash);
        stored.addProperty("bucket", policy.get("scope").getAsString());
        stored.addProperty("data", Base64.getEncoder().encodeToString(file));
        JsonObject reply = new JsonObject();
        reply.addProperty("hash", hash);
        reply.addProperty("key", key);
        return StubServer.Raw.json(reply);
    }

    private static StubServer.Raw qiniuError(int status, String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return new StubServer.Raw(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Qiniu's etag: SHA-1 of the file (or of its 4 MB blocks' SHA-1s), prefixed, url-safe Base64. */
    private static String etag(byte[] file) throws Exception {
        int block = 4 << 20;
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        byte[] digest;
        byte prefix = 0x16;
        if (file.length <= block) {
            digest = sha1.digest(file);
        } else {
            prefix = (byte) 0x96;
            for (int i = 0; i < file.length; i += block) {
                sha1.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(file, i, Math.min(file.length, i + block))));
            }
            digest = sha1.digest();
        }
        byte[] out = new byte[digest.length + 1];
        out[0] = prefix;
        System.arraycopy(digest, 0, out, 1, digest.length);
        return base64(out);
    }

    private static String sign(String encodedPolicy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return base64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }
}
