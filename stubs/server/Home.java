package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static server.StubServer.ok;

/**
 * The home feed of the stand-in server, computed for the logged-in user: which tests the user's
 * subscription group may take, which the user has taken, the live test's timing, topic progress;
 * also notices, banners, old-question sets and feedback.
 */
class Home {

    static void register(final StubServer server) {
        server.route("GET", "home/", request -> {
            JsonObject user = request.user;
            JsonObject home = new JsonObject();
            JsonArray topics = new JsonArray();
            for (JsonElement category : server.list("categories")) {
                JsonObject topic = new JsonObject();
                topic.add("id", category.getAsJsonObject().get("id"));
                topic.add("topic", category.getAsJsonObject().get("topic"));
                topic.addProperty("image", server.url("files/topic-" + category.getAsJsonObject().get("id") + ".png"));
                topic.addProperty("is_accessible", true);
                topic.add("status", Topics.status(server, user, Topics.questionsUnder(server, category.getAsJsonObject())));
                topics.add(topic);
            }
            home.add("topics", topics);
            for (String[] kind : new String[][]{{"mock", "mock_test"}, {"target_iom", "target_iom"},
                    {"daily", "daily_practice_test"}, {"live", "live_test"}}) {
                JsonArray tests = new JsonArray();
                for (JsonElement test : server.list("tests")) {
                    if (test.getAsJsonObject().get("kind").getAsString().equals(kind[0])) {
                        tests.add(modelTest(server, user, test.getAsJsonObject()));
                    }
                }
                home.add(kind[1], tests);
            }
            JsonArray scheduled = new JsonArray();
            for (JsonElement test : server.list("scheduled_tests")) {
                scheduled.add(Exams.scheduledTest(server, user, test.getAsJsonObject()));
            }
            home.add("scheduled_test", scheduled);
            home.add("notes", Notes.noteItems(server, user, null));
            home.add("last_attempted_live_test", lastLiveTest(server, user));
            return ok(home);
        });
        server.route("GET", "v1/notice/", request -> ok(server.data.get("notice")));
        server.route("GET", "banner/", request -> {
            JsonArray banners = new JsonArray();
            for (JsonElement element : server.list("banners")) {
                JsonObject banner = element.getAsJsonObject().deepCopy();
                banner.addProperty("banner", server.url(banner.get("banner").getAsString()));
                banners.add(banner);
            }
            return ok(banners);
        });
        server.route("GET", "old-question-sets/", request -> {
            JsonArray sets = new JsonArray();
            for (JsonElement element : server.list("old_question_sets")) {
                JsonObject set = element.getAsJsonObject().deepCopy();
                set.addProperty("image", server.url(set.get("image").getAsString()));
                sets.add(set);
            }
            return ok(sets);
        });
        server.route("POST", "feedback/", request -> {
            JsonObject feedback = request.json.getAsJsonObject();
            JsonArray stored = server.list("feedback");
            feedback.addProperty("id", stored.size() + 1);
            feedback.add("user", request.user.get("id"));
            feedback.addProperty("date_created", now());
            stored.add(feedback);
            return StubServer.json(201, feedback);
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * A test as the home feed and the test lists show it. A live test can start from its start
     * time for its length; before that remaining_time counts down to it.
     */
    static JsonObject modelTest(StubServer server, JsonObject user, JsonObject test) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "time", "description", "subjects"}) {
            item.add(field, test.get(field));
        }
        item.addProperty("image", server.url(test.get("image").getAsString()));
        item.addProperty("is_accessible", Exams.accessible(server, user, test));
        boolean attempted = Exams.submission(server, user, "exam-instance", test.get("id").getAsInt()) != null;
        item.addProperty("is_attempted", attempted);
        item.addProperty("is_completed", attempted);
        if (test.has("starts_in_minutes")) {
            long start = server.startedAt + test.get("starts_in_minutes").getAsLong() * 60000;
            long end = start + test.get("time").getAsLong() * 60000;
            long now = System.currentTimeMillis();
            item.addProperty("can_start", now >= start && now < end);
            item.addProperty("remaining_time", Math.max(0, (start - now) / 1000f));
            item.addProperty("start_after", Math.max(0, (now - start) / 60000f));
            item.addProperty("start_action_message", now < start
                    ? "The live test starts at " + new SimpleDateFormat("HH:mm", Locale.US).format(new Date(start))
                    : "The live test has ended.");
        }
        return item;
    }

    /** The user's latest live test, or {} when the user has taken none. */
    static JsonObject lastLiveTest(StubServer server, JsonObject user) {
        JsonObject last = new JsonObject();
        for (JsonElement element : server.list("submissions")) {
            JsonObject submission = element.getAsJsonObject();
            JsonObject test = StubServer.find(server.list("tests"), "id", submission.get("test").getAsInt());
            if (submission.get("user").equals(user.get("id")) && submission.get("kind").getAsString().equals("exam-instance")
                    && test.get("kind").getAsString().equals("live")) {
                last = modelTest(server, user, test);
            }
        }
        return last;
    }
}
