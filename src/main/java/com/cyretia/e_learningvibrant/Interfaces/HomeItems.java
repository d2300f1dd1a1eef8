/*
 * Declares an empty marker type that Home and Model implement, so both can be held under one type.
 */
package com.cyretia.e_learningvibrant.Interfaces;

@SuppressWarnings("ALL")
public interface HomeItems {

}
