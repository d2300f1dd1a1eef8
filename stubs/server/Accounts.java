package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.StubServer.json;
import static server.StubServer.ok;

/**
 * Accounts of the stand-in server: sign-up, login with a token in the reply, the profile and its
 * updates, districts, sessions and sections, password changes, email verification requests and
 * coupons. Coupons are a purchase: the server accepts only the codes in its "coupons" list, which
 * the seed leaves empty, so every code is refused.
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
        registerProfile(server);
    }

    private static void registerProfile(final StubServer server) {
        server.route("GET", "account-details/", request -> ok(publicView(request.user)));
        server.route("POST", "update-profile/", request -> {
            JsonObject account = request.user;
            Map<String, String> form = request.form;
            for (String field : new String[]{"first_name", "last_name", "college_name"}) {
                if (form.containsKey(field)) {
                    account.addProperty(field, form.get(field));
                }
            }
            if (form.containsKey("first_name") || form.containsKey("last_name")) {
                account.addProperty("full_name", account.get("first_name").getAsString() + " " + account.get("last_name").getAsString());
            }
            if (form.containsKey("email")) {
                account.addProperty("email", form.get("email"));
                account.addProperty("is_email_verified", false);
            }
            if (form.containsKey("grade")) {
                int grade = Integer.parseInt(form.get("grade"));
                if (grade != 11 && grade != 12) {
                    return json(400, errors("grade", "Grade must be 11 or 12."));
                }
                account.addProperty("grade", grade);
            }
            if (form.containsKey("district")) {
                JsonObject district = StubServer.find(server.list("districts"), "id", form.get("district"));
                if (district == null) {
                    return json(400, errors("district", "No such district."));
                }
                account.add("district", district.get("id"));
                account.add("district_name", district.get("name"));
            }
            if (form.containsKey("section_id")) {
                JsonObject section = StubServer.find(server.list("sections"), "id", form.get("section_id"));
                if (section == null) {
                    return json(400, errors("section_id", "No such section."));
                }
                account.add("section", section.get("name"));
            }
            return ok(publicView(account));
        });
        server.route("GET", "v2/district/", request -> ok(server.list("districts")));
        server.route("GET", "session/", request -> ok(server.list("sessions")));
        server.route("GET", "section/", request -> {
            JsonArray sections = new JsonArray();
            for (JsonElement section : server.list("sections")) {
                if (section.getAsJsonObject().get("session").getAsString().equals(request.query.get("session"))) {
                    sections.add(section);
                }
            }
            return ok(sections);
        });
        server.route("GET", "v2/verify-email/", request -> {
            JsonObject verification = new JsonObject();
            verification.add("user", request.user.get("id"));
            verification.add("email", request.user.get("email"));
            server.list("verification_requests").add(verification);
            return StubServer.detail(200, "A verification link has been sent to " + request.user.get("email").getAsString() + ".");
        });
        server.route("POST", "rest-auth/password/change/", request -> {
            if (!request.user.get("password").getAsString().equals(request.form.get("old_password"))) {
                return json(400, errors("old_password", "Your old password was entered incorrectly."));
            }
            String password = request.form.getOrDefault("new_password1", "");
            if (password.length() < 8 || !password.equals(request.form.get("new_password2"))) {
                return json(400, errors("new_password2", "The two password fields must match and have 8 characters."));
            }
            request.user.addProperty("password", password);
            return StubServer.detail(200, "New password has been saved.");
        });
        server.route("POST", "apply-coupon/", request -> {
            JsonObject coupon = StubServer.find(server.list("coupons"), "code", request.form.getOrDefault("coupon", ""));
            JsonObject reply = new JsonObject();
            if (coupon == null) {
                reply.addProperty("success", false);
                reply.addProperty("detail", "This coupon code is not valid.");
                return ok(reply);
            }
            server.list("coupons").remove(coupon);
            request.user.add("subscription_type", coupon.get("group"));
            reply.addProperty("success", true);
            reply.addProperty("detail", "Your account is now in the " + coupon.get("group").getAsString() + ".");
            return ok(reply);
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
