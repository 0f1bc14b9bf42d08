package com.jalvetec.kastoriapaths.geolocation;

/**
 * The device's location for the lists. The category list keeps a reference to one and asks
 * nothing of it yet.
 */
public class Geolocation {
}
