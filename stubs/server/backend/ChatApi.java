// Part of the stand-in for the app's backend: the chat service (user chat list, chat web page).
package backend;

import com.google.gson.JsonObject;

import static backend.Backend.arr;
import static backend.Backend.obj;
import static backend.Backend.reply;

public class ChatApi implements Module {
    @Override
    public void register(final Backend b) {
        // YhxxFragment: POST https://www.chatservice.example/app/chat/get_list, key; reads code "00", response.data[]
        b.on("/app/chat/get_list", r -> {
            JsonObject u = b.user(r);
            if (u == null) return obj("code", "01", "msg", "请先登录");
            return obj("code", "00", "msg", "", "response",
                    obj("data", arr(Store.copy(b.store.all("chats", "from_id", Store.s(u, "id"))))));
        });
        // ChatActivity's WebView: GET https://chat-server.example/app/chat/index.html?to_id=..&from_id=..&key=..
        b.on("/app/chat/index.html", r -> reply(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>聊天</title></head><body><h3>与 " + r.p("to_id") + " 的聊天</h3><p>暂无消息</p></body></html>"));
    }
}
