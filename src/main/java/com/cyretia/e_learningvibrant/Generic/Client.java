/*
 * Holds the app's fixed network strings: a scheme, two host prefixes, a base host and full URLs.
 * BASE_URL_API appends the API path to BASE_URL, and FORGOT_PASSWORD_URL is an alias for
 * VIBRANT_FORGOT_PASSWORD_URL.
 */
package com.cyretia.e_learningvibrant.Generic;

public interface Client {

    String GENERIC_CLIENT = "portal.";
    String TEST_CLIENT = "test.portal.";
    String HTTPS = "https://";
    String BASE_URL ="backend.example";
    String BASE_URL_API = BASE_URL + "/api/";
    String GUIDE_BUK_BASE_URL = "https://api.learnhub.example/api/";
    String VIBRANT_FORGOT_PASSWORD_URL = "https://portal.backend.example/password-reset/recover/";
    String GUIDE_BUK_FORGOT_PASSWORD_URL = "https://api.learnhub.example/password-reset/recover/";
    String FORGOT_PASSWORD_URL = VIBRANT_FORGOT_PASSWORD_URL;
    String PRE_BOOKING_URL = "https://institute.example/pre-booking-form/";

}
