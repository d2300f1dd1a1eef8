package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static server.StubServer.detail;
import static server.StubServer.ok;

/**
 * Topic practice of the stand-in server: the topic tree with access by subscription group, each
 * user's answers (a later fetch marks them attempted and selected), progress computed from them,
 * and restarts that clear them. Note questions are answered and restarted the same way.
 */
class Topics {

    static void register(final StubServer server) {
        server.route("GET", "topic/", request -> {
            JsonObject category = StubServer.find(server.list("categories"), "id", request.query.get("topic_id"));
            if (category == null) {
                return detail(404, "Not found.");
            }
            JsonArray subjects = new JsonArray();
            for (JsonElement element : category.getAsJsonArray("subjects")) {
                JsonObject subject = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", subject.get("id"));
                item.add("title", subject.get("title"));
                item.addProperty("is_accessible", Exams.accessible(server, request.user, subject));
                item.add("status", status(server, request.user, questionsOf(server, subject)));
                JsonArray children = new JsonArray();
                for (JsonElement child : subject.getAsJsonArray("children")) {
                    JsonObject topic = child.getAsJsonObject();
                    JsonObject childItem = new JsonObject();
                    childItem.add("id", topic.get("id"));
                    childItem.add("topic", topic.get("topic"));
                    childItem.addProperty("is_accessible", Exams.accessible(server, request.user, topic));
                    childItem.add("status", status(server, request.user, questionsOf(server, topic)));
                    children.add(childItem);
                }
                item.add("children", children);
                subjects.add(item);
            }
            return ok(subjects);
        });
        server.route("GET", "v1/question/", request -> {
            JsonObject topic = topic(server, Integer.parseInt(request.query.get("topic_id")));
            if (topic == null) {
                return detail(404, "Not found.");
            }
            if (!Exams.accessible(server, request.user, topic)) {
                return detail(403, "You don't have access to this topic.");
            }
            return ok(answered(server, request.user, questionsOf(server, topic)));
        });
        server.route("GET", "v2/note-question/(\\d+)", request -> {
            JsonArray ids = server.data.getAsJsonObject("note_questions").getAsJsonArray(request.path.group(1));
            return ok(answered(server, request.user, ids == null ? Collections.emptySet() : ids(ids)));
        });
        server.route("POST", "assign-answer/", request -> {
            int questionId = Integer.parseInt(request.form.get("question"));
            int optionId = Integer.parseInt(request.form.get("option"));
            JsonObject question = StubServer.find(server.list("questions"), "id", questionId);
            if (question == null || StubServer.find(question.getAsJsonArray("options"), "id", optionId) == null) {
                return detail(400, "The option is not one of the question's.");
            }
            clear(server, request.user, Collections.singleton(questionId));
            JsonObject answer = new JsonObject();
            answer.add("user", request.user.get("id"));
            answer.addProperty("question", questionId);
            answer.addProperty("option", optionId);
            answer.add("correct", StubServer.find(question.getAsJsonArray("options"), "id", optionId).get("is_correct_answer"));
            server.list("answers").add(answer);
            return ok(Exams.question(server, questionId, Collections.singleton(optionId)));
        });
        server.route("DELETE", "topic/(\\d+)/", request -> {
            JsonObject topic = topic(server, request.pathInt(1));
            if (topic == null) {
                return detail(404, "Not found.");
            }
            Set<Integer> questions = questionsOf(server, topic);
            if (topic.has("children")) {
                for (JsonElement child : topic.getAsJsonArray("children")) {
                    questions.addAll(questionsOf(server, child.getAsJsonObject()));
                }
            }
            clear(server, request.user, questions);
            return detail(200, "Your progress has been reset.");
        });
        server.route("DELETE", "v2/note-question/(\\d+)/", request -> {
            JsonArray ids = server.data.getAsJsonObject("note_questions").getAsJsonArray(request.path.group(1));
            clear(server, request.user, ids == null ? Collections.emptySet() : ids(ids));
            return detail(200, "Your progress has been reset.");
        });
        server.route("GET", "v1/progress/", request -> {
            JsonArray progress = new JsonArray();
            for (JsonElement category : server.list("categories")) {
                for (JsonElement subject : category.getAsJsonObject().getAsJsonArray("subjects")) {
                    List<JsonObject> topics = new ArrayList<>();
                    topics.add(subject.getAsJsonObject());
                    for (JsonElement child : subject.getAsJsonObject().getAsJsonArray("children")) {
                        topics.add(child.getAsJsonObject());
                    }
                    for (JsonObject topic : topics) {
                        JsonObject item = progress(server, request.user, topic);
                        if (item != null) {
                            progress.add(item);
                        }
                    }
                }
            }
            return ok(progress);
        });
    }

    /** A subject or topic of the tree by id, or null. */
    static JsonObject topic(StubServer server, int id) {
        for (JsonElement category : server.list("categories")) {
            for (JsonElement subject : category.getAsJsonObject().getAsJsonArray("subjects")) {
                if (subject.getAsJsonObject().get("id").getAsInt() == id) {
                    return subject.getAsJsonObject();
                }
                JsonObject child = StubServer.find(subject.getAsJsonObject().getAsJsonArray("children"), "id", id);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The ids of the questions asked under a subject or topic itself. */
    static Set<Integer> questionsOf(StubServer server, JsonObject topic) {
        Set<Integer> questions = new HashSet<>();
        for (JsonElement question : server.list("questions")) {
            JsonElement topicId = question.getAsJsonObject().get("topic_id");
            if (topicId != null && !topicId.isJsonNull() && topicId.getAsInt() == topic.get("id").getAsInt()) {
                questions.add(question.getAsJsonObject().get("id").getAsInt());
            }
        }
        return questions;
    }

    /** The ids of the questions of a home-feed topic: its subjects' and their topics'. */
    static Set<Integer> questionsUnder(StubServer server, JsonObject category) {
        Set<Integer> questions = new HashSet<>();
        for (JsonElement subject : category.getAsJsonArray("subjects")) {
            questions.addAll(questionsOf(server, subject.getAsJsonObject()));
            for (JsonElement child : subject.getAsJsonObject().getAsJsonArray("children")) {
                questions.addAll(questionsOf(server, child.getAsJsonObject()));
            }
        }
        return questions;
    }

    static Set<Integer> ids(JsonArray array) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement id : array) {
            ids.add(id.getAsInt());
        }
        return ids;
    }

    /** The user's answers to these questions: question id to chosen option id. */
    private static List<JsonObject> answers(StubServer server, JsonObject user, Set<Integer> questions) {
        List<JsonObject> answers = new ArrayList<>();
        for (JsonElement element : server.list("answers")) {
            JsonObject answer = element.getAsJsonObject();
            if (answer.get("user").equals(user.get("id")) && questions.contains(answer.get("question").getAsInt())) {
                answers.add(answer);
            }
        }
        return answers;
    }

    private static void clear(StubServer server, JsonObject user, Set<Integer> questions) {
        for (JsonObject answer : answers(server, user, questions)) {
            server.list("answers").remove(answer);
        }
    }

    /** The questions in id order, each marked with the user's answer. */
    private static JsonArray answered(StubServer server, JsonObject user, Set<Integer> questions) {
        Set<Integer> chosen = new HashSet<>();
        for (JsonObject answer : answers(server, user, questions)) {
            chosen.add(answer.get("option").getAsInt());
        }
        List<Integer> ordered = new ArrayList<>(questions);
        Collections.sort(ordered);
        JsonArray list = new JsonArray();
        for (int id : ordered) {
            list.add(Exams.question(server, id, chosen));
        }
        return list;
    }

    /** Percentages of the questions the user has answered, and answered correctly. */
    static JsonObject status(StubServer server, JsonObject user, Set<Integer> questions) {
        int attempted = 0;
        int correct = 0;
        for (JsonObject answer : answers(server, user, questions)) {
            attempted++;
            if (answer.get("correct").getAsBoolean()) {
                correct++;
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("attempted_percentage", questions.isEmpty() ? 0 : attempted * 100 / questions.size());
        status.addProperty("corrected_percentage", questions.isEmpty() ? 0 : correct * 100 / questions.size());
        return status;
    }

    /** A progress row of a topic the user has answered in, or null. */
    private static JsonObject progress(StubServer server, JsonObject user, JsonObject topic) {
        Set<Integer> questions = questionsOf(server, topic);
        List<JsonObject> answers = answers(server, user, questions);
        if (answers.isEmpty()) {
            return null;
        }
        int correct = 0;
        for (JsonObject answer : answers) {
            if (answer.get("correct").getAsBoolean()) {
                correct++;
            }
        }
        JsonObject status = status(server, user, questions);
        JsonObject item = new JsonObject();
        item.add("topic", topic.has("topic") ? topic.get("topic") : topic.get("title"));
        item.addProperty("total", questions.size());
        item.addProperty("attempted", answers.size());
        item.addProperty("corrected", correct);
        item.add("attempted_percentage", status.get("attempted_percentage"));
        item.add("corrected_percentage", status.get("corrected_percentage"));
        item.add("percentage", status.get("corrected_percentage"));
        return item;
    }
}
