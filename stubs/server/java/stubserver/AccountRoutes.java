package stubserver;

import com.google.gson.JsonObject;

/** Account: sign-up, login, SMS codes, passwords, profile, avatar upload (Qiniu), sign-in, logout. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register() {
        StubServer.route("/v1/public/login", call -> {
            call.require("mobile", "password");
            JsonObject user = Store.find("users", "mobile", call.param("mobile"));
            if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
                throw new StubServer.Refusal(1002, "手机号或密码错误");
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", Store.issueToken(user));
            data.addProperty("uuid", user.get("uuid").getAsString());
            return data;
        });
        StubServer.route("/v1/user/info", call -> info(call.user()));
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
}
