/*
 * Checks that the scene parser returns an empty result, rather than throwing, for truncated JSON,
 * an object where a list is expected, and an empty string.
 */
package com.jalvetec.kastoriapaths.arcore;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScenesJsonParserTest {
	@Test
	public void malformedJsonGivesNoScenes() {
		assertTrue(ScenesJsonParser.getScenesFromJsonString("[{\"name\": \"A\", \"elements\": [").isEmpty());
		assertTrue(ScenesJsonParser.getScenesFromJsonString("{\"name\": \"not a list\"}").isEmpty());
		assertTrue(ScenesJsonParser.getScenesFromJsonString("").isEmpty());
	}
}
