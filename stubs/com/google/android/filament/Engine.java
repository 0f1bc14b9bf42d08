/* Stand-in for Filament's Engine (Filament, a renderer, is not served). */
package com.google.android.filament;

public class Engine {
}
