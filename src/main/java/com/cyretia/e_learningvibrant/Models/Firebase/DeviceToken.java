package com.cyretia.e_learningvibrant.Models.Firebase;

/**
 * The body and reply of FirebaseAPI.postDeviceToken; nothing in the app fills or reads it.
 */
public class DeviceToken {
}
