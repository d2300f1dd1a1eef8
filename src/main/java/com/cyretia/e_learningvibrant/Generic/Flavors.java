/*
 * Declares six string constants; comparisons are case-sensitive, so LIVE and LIVE_SERVER never
 * match each other.
 */
package com.cyretia.e_learningvibrant.Generic;

public interface Flavors {
    String GUIDE_BUK = "guidebook";

    String ABHINAV = "partner";
    String SERVER = "SERVER";
    String LIVE = "live";
    String TEST_SERVER = "TEST_SERVER";
    String LIVE_SERVER = "LIVE_SERVER";
}
