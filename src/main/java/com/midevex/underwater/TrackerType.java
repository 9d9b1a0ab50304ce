/*
 * Names three kinds of tracker as enum constants.
 */
package com.midevex.underwater;

public enum TrackerType {
    APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
}
