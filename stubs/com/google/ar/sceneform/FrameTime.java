/* Stand-in for Sceneform's FrameTime (Sceneform, a 3D renderer, is not served): a frame's moment, which the app's listeners get. */
package com.google.ar.sceneform;

public class FrameTime {
}
