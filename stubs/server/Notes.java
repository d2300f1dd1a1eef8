package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Notes of the stand-in server, with ratings kept per user.
 */
class Notes {

    static void register(final StubServer server) {
    }

    /** The notes of a lecture topic (all notes for null) with the user's and everyone's ratings. */
    static JsonArray noteItems(StubServer server, JsonObject user, Integer lectureTopic) {
        JsonArray items = new JsonArray();
        for (JsonElement element : server.list("notes")) {
            JsonObject note = element.getAsJsonObject();
            if (lectureTopic != null && note.get("lecture_topic").getAsInt() != lectureTopic) {
                continue;
            }
            JsonObject item = note.deepCopy();
            item.addProperty("file_link", server.url(note.get("file_link").getAsString()));
            int count = 0;
            int sum = 0;
            item.addProperty("has_rated", false);
            for (JsonElement rating : server.list("ratings")) {
                JsonObject r = rating.getAsJsonObject();
                if (r.get("note").getAsInt() == note.get("id").getAsInt()) {
                    count++;
                    sum += r.get("rating").getAsInt();
                    if (r.get("user").equals(user.get("id"))) {
                        item.addProperty("has_rated", true);
                        item.add("own_rating", r.get("rating"));
                    }
                }
            }
            item.addProperty("total_rating", count);
            item.addProperty("rating", count == 0 ? 0 : (float) sum / count);
            items.add(item);
        }
        return items;
    }
}
