// Part of the stand-in for the app's backend: help centre and newbie tutorials (HelpIndex, HelpInfo, HelpSearchInfo, NoviceTeaching, NoviceTeachingInfo).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.arr;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;

/** Tables: help_cats {id, name, desc}, help {id, cat_id, name, content}; teach_groups {id, name},
 *  teach {id, group_id, name, content}. */
public class HelpApi implements Module {
    @Override
    public void register(final Backend b) {
        final Store st = b.store;
        // HelpActivity: arr.list[] {id, name, desc} (four cards)
        b.onUser("UserInfo/HelpIndex", (r, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.table("help_cats"))
                rows.add(obj("id", Store.s(c, "id"), "name", Store.s(c, "name"), "desc", Store.s(c, "desc")));
            return list(rows);
        });
        // HelpxqActivity: id of a category; arr.list[] {name, content (HTML)}
        b.onUser("UserInfo/HelpInfo", (r, u) -> list(entries(st.all("help", "cat_id", r.p("id")), null)));
        // TiwenActivity: search_key; entries whose title or text holds it (a blank key finds nothing)
        b.onUser("UserInfo/HelpSearchInfo", (r, u) -> {
            String k = r.p("search_key") == null ? "" : r.p("search_key").trim();
            return list(k.isEmpty() ? new ArrayList<>() : entries(st.table("help"), k));
        });
        // NewTeachActivity: arr.list[] {name, list[] {id, name}}
        b.onUser("UserInfo/NoviceTeaching", (r, u) -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject g : st.table("teach_groups")) {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject t : st.all("teach", "group_id", Store.s(g, "id")))
                    items.add(obj("id", Store.s(t, "id"), "name", Store.s(t, "name")));
                groups.add(obj("name", Store.s(g, "name"), "list", arr(items)));
            }
            return list(groups);
        });
        // NewTeachXqActivity: id; arr.info.content (HTML)
        b.onUser("UserInfo/NoviceTeachingInfo", (r, u) -> {
            JsonObject t = st.byId("teach", r.p("id"));
            return t == null ? fail("教程不存在") : ok("", obj("info", obj("name", Store.s(t, "name"), "content", Store.s(t, "content"))));
        });
    }

    static JsonObject list(List<JsonObject> rows) { return ok("", obj("list", arr(rows))); }

    static List<JsonObject> entries(List<JsonObject> rows, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : rows)
            if (key == null || Store.s(h, "name").contains(key) || Store.s(h, "content").contains(key))
                out.add(obj("name", Store.s(h, "name"), "content", Store.s(h, "content")));
        return out;
    }
}
