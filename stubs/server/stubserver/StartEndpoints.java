/* Part of the server replacement (see StubServer): the platform's start paths (start ad, interstitial ad, privacy status, version check, red points, page-statistics config, the ad images, the share QR code, the app's package). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StartEndpoints {
    private static final String BASE = "/tongplatform/common/";

    /** The state, seeded from data/start.json; tests may change it (e.g. publish a newer version). */
    public static JsonObject state;

    private StartEndpoints() {
    }

    static void install(StubServer server) {
        state = StubServer.seed("start");
        server.handle(BASE + "generalconfig/v1/app-banners/get-app", r -> ok(banners(0).size() == 0 ? JsonNull.INSTANCE : banners(0).get(0)));
        server.handle(BASE + "generalconfig/v1/app-banners/get-interstitial", r -> ok(banners(r.json().has("type") ? r.json().get("type").getAsInt() : 2)));
        server.handle(BASE + "article/v1/articles/privacy-status", r -> {
            long stored = state.getAsJsonObject("privacyPolicy").get("updateTime").getAsLong();
            JsonObject body = r.json();
            JsonObject answer = new JsonObject();
            answer.addProperty("updated", body.has("updateTime") && body.get("updateTime").getAsLong() > 0 && body.get("updateTime").getAsLong() < stored);
            answer.addProperty("updateTime", stored);
            return ok(answer);
        });
        StubServer.Handler version = r -> {
            JsonObject latest = state.getAsJsonObject("latestVersion");
            JsonObject answer = latest.deepCopy();
            String asked = r.param("appVersion");
            answer.addProperty("upgradeType", asked != null && newer(latest.get("version").getAsString(), asked) ? latest.get("upgradeType").getAsInt() : 0);
            return ok(answer);
        };
        server.handle(BASE + "generalconfig/v1/app-versions/update-version", version);
        // the version check joins baseUrl (ending in '/') and a path starting with '/': "//tongplatform/..." reaches
        // the server as authority "tongplatform" and path "/common/..."
        server.handle("/common/generalconfig/v1/app-versions/update-version", version);
        server.handle(BASE + "generalconfig/v1/resource-update-remind/list", r -> {
            long installTime = r.param("installTime") == null ? 0 : Long.parseLong(r.param("installTime"));
            JsonObject menus = new JsonObject();
            for (JsonElement e : state.getAsJsonArray("redPoints")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("time").getAsLong() <= installTime) {
                    continue;
                }
                String menuId = p.get("menuId").getAsString();
                if (!menus.has(menuId)) {
                    JsonObject menu = new JsonObject();
                    menu.addProperty("id", menuId);
                    menu.add("list", new JsonArray());
                    menus.add(menuId, menu);
                }
                menus.getAsJsonObject(menuId).getAsJsonArray("list").add(p);
            }
            JsonArray listMenu = new JsonArray();
            for (String k : menus.keySet()) {
                listMenu.add(menus.get(k));
            }
            JsonObject answer = new JsonObject();
            answer.add("listMenu", listMenu);
            return ok(answer);
        });
        server.handle(BASE + "generalconfig/v1/app-resource-load/", r -> ok(state.getAsJsonArray("pageStatistics")));
        // the app's package (the version check's download link) as a file; the share QR code encodes the configured share link
        server.handle("/files/", r -> {
            JsonObject share = HomeEndpoints.state.getAsJsonObject("shareConfig");
            if (r.path.endsWith(".apk")) {
                StubServer.Response apk = StubServer.Response.bytes("application/vnd.android.package-archive", apk());
                apk.headers.put("Content-Disposition", "attachment; filename=" + r.path.substring(r.path.lastIndexOf('/') + 1));
                return apk;
            }
            return StubServer.Response.bytes("image/png", r.path.equals(java.net.URI.create(share.get("shareUrlQrcode").getAsString()).getPath())
                    ? qrcode(share.get("shareUrl").getAsString()) : png(r.path));
        });
    }

    private static JsonArray banners(int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("banners")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) {
                out.add(e);
            }
        }
        return out;
    }

    /** True when version a is newer than version b (dotted numbers). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static StubServer.Response ok(JsonElement content) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", 1);
        envelope.add("content", content);
        envelope.addProperty("code", "0");
        envelope.addProperty("message", "");
        return StubServer.Response.json(envelope);
    }

    /** A small solid image for an ad's picture; the colour comes from the file's name. */
    private static byte[] png(String name) throws java.io.IOException {
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        return png(64, 96, (x, y) -> rgb);
    }

    /** The QR code of a text (ZXing), 8 pixels a module with a quiet zone of 4 modules: black on white. */
    private static byte[] qrcode(String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
        int size = (m.getWidth() + 8) * 8;
        return png(size, size, (x, y) -> {
            int mx = x / 8 - 4;
            int my = y / 8 - 4;
            return mx >= 0 && my >= 0 && mx < m.getWidth() && my < m.getHeight() && m.get(mx, my) ? 0 : 0xffffff;
        });
    }

    /** The app's package as the version check offers it: an archive holding its manifest (package, version). */
    private static byte[] apk() throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.pelnetro.bigapp\" android:versionName=\""
                    + state.getAsJsonObject("latestVersion").get("version").getAsString() + "\" />").getBytes("UTF-8"));
        }
        return out.toByteArray();
    }

    /** A PNG of w x h pixels, each pixel's RGB from rgbAt(x, y). */
    private static byte[] png(int w, int h, java.util.function.IntBinaryOperator rgbAt) throws java.io.IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int rgb = rgbAt.applyAsInt(x, y);
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
