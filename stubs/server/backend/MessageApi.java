// Part of the stand-in for the app's backend: system messages and the unread counters (UserInfo/Messages, MessagesNum).
package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.page;

public class MessageApi implements Module {
    @Override
    public void register(final Backend b) {
        final Store st = b.store;
        // XtxxFragment: page; reads arr.list[] {create_time, content}, newest first. What a page shows is read.
        b.onUser("UserInfo/Messages", (r, u) -> {
            List<JsonObject> rows = st.all("messages", "user_id", Store.s(u, "id"));
            rows.sort((x, y) -> Store.s(y, "create_time").compareTo(Store.s(x, "create_time")));
            JsonObject out = page(r, Store.copy(rows), null);
            int from = (Math.max(1, r.i("page", 1)) - 1) * 10;
            for (JsonObject m : rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size())))
                m.addProperty("is_read", 1);
            return out;
        });
        // MainActivity badges: arr.messages_num (unread messages), arr.intervene_course_num (appeals under way)
        b.onUser("UserInfo/MessagesNum", (r, u) -> {
            int unread = 0;
            for (JsonObject m : st.all("messages", "user_id", Store.s(u, "id"))) if (Store.i(m, "is_read") == 0) unread++;
            return ok("", obj("messages_num", unread, "intervene_course_num", openAppeals(st, Store.s(u, "id"))));
        });
    }

    /** The user's appeals (table "appeals", is_status "1" = closed, as MeSsrwActivity reads it) still open. */
    public static int openAppeals(Store st, String userId) {
        int n = 0;
        for (JsonObject a : st.all("appeals", "user_id", userId)) if (!"1".equals(Store.s(a, "is_status"))) n++;
        return n;
    }
}
