package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Topic practice of the stand-in server: the topic tree and each user's answers and progress.
 */
class Topics {

    static void register(final StubServer server) {
    }

    /** The ids of the questions of a home-feed topic: its subjects' and their topics'. */
    static Set<Integer> questionsUnder(StubServer server, JsonObject category) {
        Set<Integer> topicIds = new HashSet<>();
        for (JsonElement subject : category.getAsJsonArray("subjects")) {
            topicIds.add(subject.getAsJsonObject().get("id").getAsInt());
            for (JsonElement child : subject.getAsJsonObject().getAsJsonArray("children")) {
                topicIds.add(child.getAsJsonObject().get("id").getAsInt());
            }
        }
        Set<Integer> questions = new HashSet<>();
        for (JsonElement question : server.list("questions")) {
            JsonElement topic = question.getAsJsonObject().get("topic_id");
            if (topic != null && !topic.isJsonNull() && topicIds.contains(topic.getAsInt())) {
                questions.add(question.getAsJsonObject().get("id").getAsInt());
            }
        }
        return questions;
    }

    /** Percentages of the questions the user has answered, and answered correctly. */
    static JsonObject status(StubServer server, JsonObject user, Set<Integer> questions) {
        int attempted = 0;
        int correct = 0;
        for (JsonElement element : server.list("answers")) {
            JsonObject answer = element.getAsJsonObject();
            if (answer.get("user").equals(user.get("id")) && questions.contains(answer.get("question").getAsInt())) {
                attempted++;
                if (answer.get("correct").getAsBoolean()) {
                    correct++;
                }
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("attempted_percentage", questions.isEmpty() ? 0 : attempted * 100 / questions.size());
        status.addProperty("corrected_percentage", questions.isEmpty() ? 0 : correct * 100 / questions.size());
        return status;
    }
}
