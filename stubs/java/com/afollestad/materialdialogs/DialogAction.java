/*
 * Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs), whose served AAR is built on the
 * old support library: which of the dialog's buttons was clicked (passed to SingleButtonCallback).
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
