package com.vellafen.carriage.server;

import com.google.gson.JsonArray;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.vellafen.carriage.server.Req.fail;
import static com.vellafen.carriage.server.Store.obj;

/** Upload credentials, multipart uploads (kept in memory) and the files served back at base + "files/...", including the APK. */
final class UploadApi {
    /** 1x1 PNG served for seeded pictures (files/seed/...). */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    static void register(Server s) {
        s.on("cloudAuth/getAssumeRole", r -> {
            String token = UUID.randomUUID().toString();
            r.user.addProperty("uploadToken", token);
            return obj("url", r.base + "undertake/oss/upload/file", "accessKeyId", "carriage-" + r.uid(),
                    "accessKeySecret", UUID.randomUUID().toString(), "securityToken", token, "bucketName", "carriage",
                    "expiration", System.currentTimeMillis() + 3_600_000L);
        });
        s.open("oss/upload/file", r -> store(r));
        s.open("orderVehicle/jnUploadPic", r -> {
            String url = store(r);
            JsonArray result = new JsonArray();
            result.add(obj("pic1", url.substring(r.base.length())));
            return obj("ossUrl", url, "id", obj("result", result));
        });
        s.page("files", r -> {
            String key = r.path.substring(6);
            if (r.st.files.containsKey(key)) return r.st.files.get(key);
            if (key.startsWith("seed/")) return new Store.Upload(key, "", "image/png", PNG);
            if (key.matches("app/app-\\d+\\.apk")) return new Store.Upload(key, "", "application/vnd.android.package-archive", apk(key));
            return null;
        });
    }

    /** Keeps the first file part and answers its public URL. */
    static String store(Req r) {
        if (r.uploads.isEmpty()) throw fail("未收到文件");
        Store.Upload u = r.uploads.get(0);
        String name = u.name, ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String key = "up/" + r.st.newId() + ext;
        String type = u.type.startsWith("application/octet") && ext.matches("(?i)\\.(jpe?g|png)") ? "image/" + ext.substring(1).toLowerCase().replace("jpg", "jpeg") : u.type;
        r.st.files.put(key, new Store.Upload(name, u.sha1, type, u.bytes));
        r.msg = "上传成功";
        return r.base + "files/" + key;
    }

    /** The update package: a zip holding a note (no real build of the app is served), the same bytes at every download. */
    private static byte[] apk(String key) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            ZipEntry note = new ZipEntry("README.txt");
            note.setTime(0);
            z.putNextEntry(note);
            z.write(("update package " + key).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
