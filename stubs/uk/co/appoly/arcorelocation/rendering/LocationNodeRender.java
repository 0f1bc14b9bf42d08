/* Replacement for arcore-location's LocationNodeRender (uk.co.appoly, not served): called on every frame a marker's node is placed. */
package uk.co.appoly.arcorelocation.rendering;

public interface LocationNodeRender {
	void render(LocationNode node);
}
