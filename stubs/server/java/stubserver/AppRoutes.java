package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** The launch and home screen: start-up ad, home data, placeholder pictures. */
final class AppRoutes {
    private AppRoutes() {
    }

    static void register() {
        StubServer.route("/img/", AppRoutes::picture);
        StubServer.route("/page/", AppRoutes::page);
        StubServer.route("/view/23", AppRoutes::page);
        StubServer.route("/v1/app/startUpAd", call -> {
            JsonObject data = new JsonObject();
            data.add("list", Store.list("ads"));
            return data;
        });
        StubServer.route("/v1/app/init", call -> home());
        StubServer.route("/app/update.apk", AppRoutes::update);
    }

    /**
     * The update the home data names: a placeholder file, not a package signed as the app, so the
     * app's signer check refuses it (no signed build of the app exists here).
     */
    private static Object update(Call call) {
        byte[] body = new byte[64 * 1024];
        byte[] note = "placeholder update file: not a signed package".getBytes(StandardCharsets.UTF_8);
        System.arraycopy(note, 0, body, 0, note.length);
        return new StubServer.Raw(200, "application/vnd.android.package-archive", body);
    }

    /** A small placeholder picture: one solid shape whose colour comes from the file's name. */
    private static Object picture(Call call) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int hue = call.path.hashCode();
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, 120, 120);
        g.setColor(Color.getHSBColor((hue & 0xFF) / 255f, 0.6f, 0.85f));
        g.fillOval(10, 10, 100, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new StubServer.Raw(200, "image/png", out.toByteArray());
    }

    /** A plain web page for the app's web views (goods descriptions, help, articles, sign-up terms): its path names it. */
    private static Object page(Call call) {
        String name = call.path.substring(call.path.indexOf('/', 1) + 1);
        String html = "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name
                + "</h3><p>" + name + "</p><img src=\"/img/" + name.replace('/', '_') + ".png\"/>"
                + "<p><a href=\"/page/more\">more</a></p></body></html>";
        return new StubServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject home() {
        JsonObject data = Store.object("home").deepCopy();
        data.add("banner", Store.list("banners"));
        JsonArray promotion = new JsonArray();
        JsonArray seckill = new JsonArray();
        long now = Store.now();
        for (JsonElement e : Store.list("goods")) {
            JsonObject goods = e.getAsJsonObject();
            String activity = goods.has("activity") ? goods.get("activity").getAsString() : "";
            if ("p".equals(activity)) {
                promotion.add(goods);
            } else if ("s".equals(activity)) {
                long end = goods.get("activity_end_time").getAsLong();
                if (end > now) {
                    JsonObject item = goods.deepCopy();
                    item.addProperty("surplus", String.valueOf(end - now));
                    seckill.add(item);
                }
            }
        }
        data.add("promotion_goods", promotion);
        data.add("seckill_goods", seckill);
        return data;
    }
}
