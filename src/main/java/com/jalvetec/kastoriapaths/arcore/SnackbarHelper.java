package com.jalvetec.kastoriapaths.arcore;

/**
 * Shows the AR screens' messages in a snackbar. The screens hold one, and show no message through
 * it yet.
 */
public class SnackbarHelper {
}
