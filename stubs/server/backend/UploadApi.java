// Part of the stand-in for the app's backend: the image upload (Authority.IMG_URL) and serving the stored images.
package backend;

import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Backend.obj;
import static backend.Backend.reply;

public class UploadApi implements Module {
    static final String BASE = "http://api.example/uploads/";
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    @Override
    public void register(final Backend b) {
        final Store st = b.store;
        // the image urls the seeds name are served as a 1x1 PNG
        Matcher m = Pattern.compile("uploads/([\\w.]+)").matcher(st.tables.toString());
        while (m.find()) st.files.put(m.group(1), PNG);
        // multipart: facility, user_id, up_type, source, file; reads state, img_id, img_url.
        // The row in table "uploads" ({id, name, url, user_id}) lets later calls turn an img_id into its url.
        b.on("/api/upload.php", r -> {
            Req.Part f = r.file("file");
            if (f == null || f.data.length == 0) return obj("state", "没有上传文件");
            JsonObject row = st.insert("uploads", obj("user_id", r.p("user_id")));
            String name = Store.s(row, "id") + ".jpg";
            row.addProperty("name", name);
            row.addProperty("url", BASE + name);
            st.files.put(name, f.data);
            return obj("state", "SUCCESS", "img_id", Store.s(row, "id"), "img_url", BASE + name);
        });
        b.on("/uploads/*", r -> {
            byte[] d = st.files.get(r.path.substring("/uploads/".length()));
            return d == null ? reply(404, "text/plain", "no such file") : reply(200, "image/jpeg", d);
        });
    }

    /** The url of an upload id, or "" when there is no such upload. */
    static String url(Store st, String id) {
        JsonObject up = id == null ? null : st.byId("uploads", id);
        return up == null ? "" : Store.s(up, "url");
    }
}
