/*
 * Wraps a list of LastAttemptedLiveTest under the field name data.
 */
package com.cyretia.e_learningvibrant.Models;

import java.util.List;

public class LastAttemptedLiveTestResponse {

    public List<LastAttemptedLiveTest> data;

}
