package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.detail;
import static server.StubServer.ok;

/**
 * The tests of the stand-in server: who may take them, their questions, grading of the submitted
 * option ids against the correct options, marks per subject, and ranks and leaderboards from all
 * users' stored submissions. Mock, daily, live and target tests are "exam-instance"; old-question
 * tests are "old-question".
 */
class Exams {

    static void register(final StubServer server) {
        server.route("GET", "v2/(exam-instance|old-question)/(\\d+)/", request -> {
            JsonObject test = test(server, request.path.group(1), request.pathInt(2));
            StubServer.Reply refusal = refused(server, request.user, test);
            if (refusal != null) {
                return refusal;
            }
            JsonObject submission = submission(server, request.user, request.path.group(1), request.pathInt(2));
            return ok(result(server, test, submission == null ? new JsonArray() : submission.getAsJsonArray("answers")));
        });
        server.route("POST", "v1/(\\d+)/(exam-instance|old-question)-answer-submit/", request -> {
            String kind = request.path.group(2);
            JsonObject test = test(server, kind, request.pathInt(1));
            StubServer.Reply refusal = refused(server, request.user, test);
            if (refusal != null) {
                return refusal;
            }
            JsonObject result = result(server, test, answers(request));
            JsonObject submission = store(server, request, kind, test, result.getAsJsonObject("status").get("correct").getAsInt());
            submission.add("marks", result.get("marks"));
            result.addProperty("success", true);
            return ok(result);
        });
        server.route("GET", "v1/(\\d+)/(exam-instance|old-question|schedule-test)-answer-submit/", request -> {
            String kind = request.path.group(2);
            List<JsonObject> ranked = ranked(server, kind, request.pathInt(1));
            JsonObject own = submission(server, request.user, kind, request.pathInt(1));
            if (own == null) {
                return detail(404, "You haven't taken this test.");
            }
            JsonObject response = new JsonObject();
            response.addProperty("participants", ranked.size());
            response.add("list", board(server, ranked));
            JsonObject ownDetail = new JsonObject();
            ownDetail.addProperty("rank", rank(ranked, own.get("score").getAsInt()));
            ownDetail.add("score", own.get("score"));
            response.add("own_detail", ownDetail);
            response.add("marks", own.has("marks") ? own.get("marks") : new JsonObject());
            response.add("submitted_on", own.get("submitted_on"));
            return ok(response);
        });
        server.route("GET", "leaderboard/(old-question|exam-instance)/(\\d+)/",
                request -> ok(board(server, ranked(server, request.path.group(1), request.pathInt(2)))));
        server.route("DELETE", "(exam-instance|old-question)/(\\d+)/", request -> {
            removeSubmission(server, request.user, request.path.group(1), request.pathInt(2));
            return detail(200, "Your progress has been cleared.");
        });
        server.route("GET", "v1/scheduled-test/(\\d+)/", request -> {
            JsonObject test = test(server, "schedule-test", request.pathInt(1));
            StubServer.Reply refusal = refused(server, request.user, test);
            if (refusal != null) {
                return refusal;
            }
            JsonObject submission = submission(server, request.user, "schedule-test", request.pathInt(1));
            JsonObject response = new JsonObject();
            response.add("id", test.get("id"));
            response.add("topic", test.get("description"));
            response.addProperty("score", submission == null ? 0 : submission.get("score").getAsInt());
            response.add("questions", scheduledQuestions(server, test, submission == null ? new JsonArray() : submission.getAsJsonArray("answers")));
            return ok(response);
        });
        server.route("POST", "v1/(\\d+)/schedule-test-answer-submit/", request -> {
            JsonObject test = test(server, "schedule-test", request.pathInt(1));
            StubServer.Reply refusal = refused(server, request.user, test);
            if (refusal != null) {
                return refusal;
            }
            JsonArray questions = scheduledQuestions(server, test, answers(request));
            int score = 0;
            for (JsonElement question : questions) {
                if (question.getAsJsonObject().get("is_attempted").getAsBoolean() && correct(question.getAsJsonObject())) {
                    score++;
                }
            }
            store(server, request, "schedule-test", test, score);
            return ok(questions);
        });
        server.route("DELETE", "scheduled-test/(\\d+)/", request -> {
            removeSubmission(server, request.user, "schedule-test", request.pathInt(1));
            return detail(200, "Your progress has been cleared.");
        });
        server.route("GET", "old-question-set/([\\w-]+)/", request -> {
            JsonArray tests = new JsonArray();
            for (JsonElement element : server.list("old_tests")) {
                JsonObject test = element.getAsJsonObject();
                if (!test.get("set").getAsString().equals(request.path.group(1))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "title", "year", "time", "exam_type", "subjects"}) {
                    item.add(field, test.get(field));
                }
                int count = 0;
                for (Map.Entry<String, JsonElement> subject : test.getAsJsonObject("questions").entrySet()) {
                    count += subject.getValue().getAsJsonArray().size();
                }
                item.addProperty("number_of_question", count);
                item.addProperty("is_accessible", accessible(server, request.user, test));
                boolean attempted = submission(server, request.user, "old-question", test.get("id").getAsInt()) != null;
                item.addProperty("is_attempted", attempted);
                item.addProperty("is_complete", attempted);
                tests.add(item);
            }
            return ok(tests);
        });
        server.route("GET", "get-all-attempted-live-test/", request -> {
            JsonArray data = new JsonArray();
            for (JsonElement element : server.list("submissions")) {
                JsonObject submission = element.getAsJsonObject();
                JsonObject test = test(server, submission.get("kind").getAsString(), submission.get("test").getAsInt());
                if (!submission.get("user").equals(request.user.get("id")) || !submission.get("kind").getAsString().equals("exam-instance")
                        || !test.get("kind").getAsString().equals("live")) {
                    continue;
                }
                int total = result(server, test, new JsonArray()).getAsJsonObject("status").get("total").getAsInt();
                JsonObject item = new JsonObject();
                item.add("id", test.get("id"));
                item.add("description", test.get("description"));
                item.add("subjects", test.get("subjects"));
                item.addProperty("exam_date", submission.get("submitted_on").getAsString().split("T")[0]);
                // The result in percent of the test's questions answered correctly.
                item.addProperty("result", submission.get("score").getAsInt() * 100 / total);
                data.add(item);
            }
            JsonObject response = new JsonObject();
            response.add("data", data);
            return ok(response);
        });
        server.route("POST", "question-issue/", request -> {
            JsonObject issue = request.json.getAsJsonObject();
            issue.add("user", request.user.get("id"));
            server.list("question_issues").add(issue);
            return StubServer.json(201, issue);
        });
    }

    static JsonObject test(StubServer server, String kind, int id) {
        String list = kind.equals("old-question") ? "old_tests" : kind.equals("schedule-test") ? "scheduled_tests" : "tests";
        return StubServer.find(server.list(list), "id", id);
    }

    /** Why the user may not have the test, or null when the user may. */
    static StubServer.Reply refused(StubServer server, JsonObject user, JsonObject test) {
        if (test == null) {
            return detail(404, "Not found.");
        }
        return accessible(server, user, test) ? null : detail(403, "You don't have access to this test.");
    }

    private static JsonArray answers(StubServer.Request request) {
        JsonObject body = request.json.getAsJsonObject();
        return body.has("answers") ? body.getAsJsonArray("answers") : new JsonArray();
    }

    /** Stores the user's submission of a test, in place of an earlier one. */
    private static JsonObject store(StubServer server, StubServer.Request request, String kind, JsonObject test, int score) {
        JsonObject body = request.json.getAsJsonObject();
        JsonObject submission = new JsonObject();
        submission.add("user", request.user.get("id"));
        submission.addProperty("kind", kind);
        submission.add("test", test.get("id"));
        submission.add("answers", answers(request));
        submission.addProperty("time_in_sec", body.has("time_in_sec") ? body.get("time_in_sec").getAsInt() : 0);
        submission.addProperty("submitted_on", Home.now());
        submission.addProperty("score", score);
        removeSubmission(server, request.user, kind, test.get("id").getAsInt());
        server.list("submissions").add(submission);
        return submission;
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

    static void removeSubmission(StubServer server, JsonObject user, String kind, int testId) {
        JsonObject submission = submission(server, user, kind, testId);
        if (submission != null) {
            server.list("submissions").remove(submission);
        }
    }

    /** A question as the app reads it; each option says whether it is among the chosen ones. */
    static JsonObject question(StubServer server, int id, Set<Integer> chosen) {
        JsonObject question = StubServer.find(server.list("questions"), "id", id).deepCopy();
        boolean attempted = false;
        for (JsonElement option : question.getAsJsonArray("options")) {
            boolean selected = chosen.contains(option.getAsJsonObject().get("id").getAsInt());
            option.getAsJsonObject().addProperty("selected", selected);
            attempted |= selected;
        }
        question.addProperty("is_attempted", attempted);
        return question;
    }

    /** A scheduled test's questions, each option marked with whether it was chosen. */
    static JsonArray scheduledQuestions(StubServer server, JsonObject test, JsonArray answers) {
        Set<Integer> chosen = Topics.ids(answers);
        JsonArray questions = new JsonArray();
        for (JsonElement id : test.getAsJsonArray("questions")) {
            questions.add(question(server, id.getAsInt(), chosen));
        }
        return questions;
    }

    static boolean correct(JsonObject question) {
        for (JsonElement option : question.getAsJsonArray("options")) {
            if (option.getAsJsonObject().get("selected").getAsBoolean()) {
                return option.getAsJsonObject().get("is_correct_answer").getAsBoolean();
            }
        }
        return false;
    }

    /**
     * The test's questions per subject marked with the answers given, and the grading: one mark
     * for each question whose chosen option is correct.
     */
    static JsonObject result(StubServer server, JsonObject test, JsonArray answers) {
        Set<Integer> chosen = Topics.ids(answers);
        JsonObject questions = new JsonObject();
        // The tab screen builds its tabs only when a Physics list is present.
        questions.add("Physics", new JsonArray());
        JsonObject marks = new JsonObject();
        int total = 0;
        int attempted = 0;
        int correct = 0;
        for (Map.Entry<String, JsonElement> subject : test.getAsJsonObject("questions").entrySet()) {
            JsonArray list = new JsonArray();
            int subjectMarks = 0;
            for (JsonElement id : subject.getValue().getAsJsonArray()) {
                JsonObject question = question(server, id.getAsInt(), chosen);
                list.add(question);
                total++;
                if (question.get("is_attempted").getAsBoolean()) {
                    attempted++;
                    if (correct(question)) {
                        correct++;
                        subjectMarks++;
                    }
                }
            }
            questions.add(subject.getKey(), list);
            marks.addProperty(subject.getKey(), subjectMarks);
        }
        JsonObject status = new JsonObject();
        status.addProperty("total", total);
        status.addProperty("correct", correct);
        status.addProperty("attempted", attempted);
        status.addProperty("unanswered", total - attempted);
        JsonObject result = new JsonObject();
        result.add("questions", questions);
        result.add("status", status);
        result.add("marks", marks);
        result.addProperty("total_marks", total);
        return result;
    }

    /** All users' submissions of a test, best score first. */
    static List<JsonObject> ranked(StubServer server, String kind, int testId) {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement element : server.list("submissions")) {
            JsonObject submission = element.getAsJsonObject();
            if (submission.get("kind").getAsString().equals(kind) && submission.get("test").getAsInt() == testId) {
                ranked.add(submission);
            }
        }
        ranked.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        return ranked;
    }

    /** Equal scores share a rank: one more than the number of better scores. */
    static int rank(List<JsonObject> ranked, int score) {
        int better = 0;
        for (JsonObject submission : ranked) {
            if (submission.get("score").getAsInt() > score) {
                better++;
            }
        }
        return better + 1;
    }

    static JsonArray board(StubServer server, List<JsonObject> ranked) {
        JsonArray board = new JsonArray();
        for (JsonObject submission : ranked) {
            JsonObject row = new JsonObject();
            row.add("user_full_name", StubServer.find(server.list("accounts"), "id", submission.get("user").getAsInt()).get("full_name"));
            row.add("score", submission.get("score"));
            board.add(row);
        }
        return board;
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
