/* Stand-in for Sceneform's ArFragment (Sceneform, a 3D renderer, is not served); see BaseArFragment. */
package com.google.ar.sceneform.ux;

public class ArFragment extends BaseArFragment {
}
