package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.StubServer.detail;
import static server.StubServer.ok;

/**
 * Notes of the stand-in server, paged with an absolute next address, with ratings kept per user;
 * also the knowledge base and the grade-12 papers.
 */
class Notes {

    static final int PAGE_SIZE = 5;

    static void register(final StubServer server) {
        server.route("GET", "lecture-topic/", request -> ok(server.list("lecture_topics")));
        server.route("GET", "note/", request -> {
            int topic = Integer.parseInt(request.query.get("lecture_topic_id"));
            int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
            JsonArray notes = noteItems(server, request.user, topic);
            JsonArray results = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(notes.size(), page * PAGE_SIZE); i++) {
                results.add(notes.get(i));
            }
            JsonObject response = new JsonObject();
            response.addProperty("count", notes.size());
            String address = "api/note/?lecture_topic_id=" + topic + "&page=";
            response.addProperty("next", page * PAGE_SIZE < notes.size() ? server.url(address + (page + 1)) : null);
            response.addProperty("previous", page > 1 ? server.url(address + (page - 1)) : null);
            response.add("results", results);
            return ok(response);
        });
        server.route("POST", "v2/rate-note/", request -> {
            int note = Integer.parseInt(request.form.get("note_id"));
            int rating = Integer.parseInt(request.form.get("rating"));
            if (StubServer.find(server.list("notes"), "id", note) == null || rating < 1 || rating > 5) {
                return detail(400, "A note and a rating from 1 to 5 are needed.");
            }
            JsonArray ratings = server.list("ratings");
            for (JsonElement element : ratings) {
                JsonObject old = element.getAsJsonObject();
                if (old.get("note").getAsInt() == note && old.get("user").equals(request.user.get("id"))) {
                    ratings.remove(old);
                    break;
                }
            }
            JsonObject stored = new JsonObject();
            stored.add("user", request.user.get("id"));
            stored.addProperty("note", note);
            stored.addProperty("rating", rating);
            ratings.add(stored);
            return detail(200, "Thank you for rating this note!");
        });
        server.route("GET", "v2/knowledge_base/", request -> ok(withFiles(server, server.list("knowledge_base"), "file")));
        server.route("GET", "board-exam-question-set/",
                request -> ok(withFiles(server, server.list("grade12"), "file", "solution_file_url")));
    }

    /** A copy of the items with the named file fields as absolute addresses. */
    private static JsonArray withFiles(StubServer server, JsonArray items, String... fields) {
        JsonArray copy = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            for (String field : fields) {
                if (!item.get(field).getAsString().isEmpty()) {
                    item.addProperty(field, server.url(item.get(field).getAsString()));
                }
            }
            copy.add(item);
        }
        return copy;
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
