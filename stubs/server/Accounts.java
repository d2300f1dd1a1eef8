package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.StubServer.json;
import static server.StubServer.ok;

/**
 * Accounts of the stand-in server: sign-up, login with a token in the reply.
 */
class Accounts {

    static void register(final StubServer server) {
        server.openRoute("POST", "login/", request -> {
            JsonObject account = StubServer.find(server.list("accounts"), "username", request.form.get("username"));
            if (account == null || !account.get("password").getAsString().equals(request.form.get("password"))) {
                return json(400, errors("non_field_errors", "Unable to log in with provided credentials."));
            }
            return ok(withToken(server, account));
        });
        server.openRoute("POST", "v1/signup/", request -> {
            String username = request.form.getOrDefault("username", "");
            JsonArray accounts = server.list("accounts");
            if (username.isEmpty()) {
                return json(400, errors("username", "This field may not be blank."));
            }
            if (StubServer.find(accounts, "username", username) != null) {
                return json(400, errors("username", "A user with that username already exists."));
            }
            if (request.form.getOrDefault("password", "").isEmpty()) {
                return json(400, errors("password", "This field may not be blank."));
            }
            JsonObject account = new JsonObject();
            account.addProperty("id", accounts.size() + 1);
            for (String field : new String[]{"username", "password", "first_name", "last_name", "email", "phone_number"}) {
                account.addProperty(field, request.form.getOrDefault(field, ""));
            }
            account.addProperty("full_name", (account.get("first_name").getAsString() + " " + account.get("last_name").getAsString()).trim());
            account.addProperty("subscription_type", "Trial Group");
            account.addProperty("is_email_verified", false);
            accounts.add(account);
            return ok(withToken(server, account));
        });
    }

    /** The account as the app sees it: without the password, with a new token. */
    static JsonObject withToken(StubServer server, JsonObject account) {
        JsonObject user = publicView(account);
        user.addProperty("token", server.newToken(account.get("username").getAsString()));
        return user;
    }

    static JsonObject publicView(JsonObject account) {
        JsonObject user = account.deepCopy();
        user.remove("password");
        return user;
    }

    static JsonObject errors(String field, String message) {
        JsonObject body = new JsonObject();
        JsonArray messages = new JsonArray();
        messages.add(message);
        body.add(field, messages);
        return body;
    }
}
