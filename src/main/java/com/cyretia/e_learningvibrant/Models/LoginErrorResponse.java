/*
 * Holds a list of message strings under the field username; the list is null if unset.
 */
package com.cyretia.e_learningvibrant.Models;

import java.util.List;

public class LoginErrorResponse {
   public List<String> username;
}
