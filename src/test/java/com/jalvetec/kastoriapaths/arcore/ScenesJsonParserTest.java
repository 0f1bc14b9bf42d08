package com.jalvetec.kastoriapaths.arcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScenesJsonParserTest {
	@Test
	public void readsScenesAndTheirElementsInOrder() {
		List<SceneJ> scenes = ScenesJsonParser.getScenesFromJsonString(
				"[{\"name\": \"A\", \"elements\": [{\"value\": \"imageA\"}, {\"value\": \"video\"}]}, {\"name\": \"B\"}]");

		assertEquals(2, scenes.size());
		assertEquals("A", scenes.get(0).getName());
		assertEquals("video", scenes.get(0).getElements().get(1).getValue());
		assertTrue(scenes.get(1).getElements().isEmpty());
	}

	@Test
	public void malformedJsonGivesNoScenes() {
		assertTrue(ScenesJsonParser.getScenesFromJsonString("[{\"name\": \"A\", \"elements\": [").isEmpty());
		assertTrue(ScenesJsonParser.getScenesFromJsonString("{\"name\": \"not a list\"}").isEmpty());
		assertTrue(ScenesJsonParser.getScenesFromJsonString("").isEmpty());
	}
}
