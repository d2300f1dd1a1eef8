package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The tests of the stand-in server: who may take them and what each user submitted.
 */
class Exams {

    static void register(final StubServer server) {
    }

    /** The user's subscription group must be at least the test's level. */
    static boolean accessible(StubServer server, JsonObject user, JsonObject test) {
        int level = test.has("level") ? test.get("level").getAsInt() : 0;
        JsonElement group = server.data.getAsJsonObject("groups").get(user.get("subscription_type").getAsString());
        return group != null && group.getAsInt() >= level;
    }

    /** The user's stored submission of a test of a kind, or null. */
    static JsonObject submission(StubServer server, JsonObject user, String kind, int testId) {
        for (JsonElement element : server.list("submissions")) {
            JsonObject submission = element.getAsJsonObject();
            if (submission.get("user").equals(user.get("id")) && submission.get("kind").getAsString().equals(kind)
                    && submission.get("test").getAsInt() == testId) {
                return submission;
            }
        }
        return null;
    }

    static JsonObject scheduledTest(StubServer server, JsonObject user, JsonObject test) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "date", "description", "time"}) {
            item.add(field, test.get(field));
        }
        item.addProperty("number_of_questions", test.getAsJsonArray("questions").size());
        item.addProperty("is_accessible", accessible(server, user, test));
        item.addProperty("is_completed", submission(server, user, "schedule-test", test.get("id").getAsInt()) != null);
        return item;
    }
}
