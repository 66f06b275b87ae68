// Part of the stand-in for the app's backend: the chat service (the user's chat list).
package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.arr;
import static backend.Backend.obj;

public class ChatApi implements Module {
    @Override
    public void register(final Backend b) {
        // YhxxFragment: POST https://www.chatservice.example/app/chat/get_list, key, page (10 rows from 1); reads code "00", response.data[]
        b.on("/app/chat/get_list", r -> {
            JsonObject u = b.user(r);
            if (u == null) return obj("code", "01", "msg", "请先登录");
            List<JsonObject> rows = Store.copy(b.store.all("chats", "from_id", Store.s(u, "id")));
            int from = Math.min(rows.size(), (Math.max(1, r.i("page", 1)) - 1) * 10);
            return obj("code", "00", "msg", "", "response",
                    obj("data", arr(rows.subList(from, Math.min(rows.size(), from + 10)))));
        });
    }
}
