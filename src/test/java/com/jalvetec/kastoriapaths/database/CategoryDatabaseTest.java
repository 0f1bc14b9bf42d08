/*
 * Checks category reads from a seeded database in two ways: synchronously through CategoryDAO and
 * asynchronously through DatabaseCallManager running a CategoryReadAllQuery. It also checks that a
 * failing query reaches the listener's fail callback instead of the respond one.
 */
package com.jalvetec.kastoriapaths.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalvetec.kastoriapaths.TestDatabase;
import com.jalvetec.kastoriapaths.TestUtils;
import com.jalvetec.kastoriapaths.database.dao.CategoryDAO;
import com.jalvetec.kastoriapaths.database.data.Data;
import com.jalvetec.kastoriapaths.database.model.CategoryModel;
import com.jalvetec.kastoriapaths.database.query.CategoryReadAllQuery;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryDatabaseTest {
	/**
	 * Keeps the ids in list order, so the comparisons check sort order as well as content.
	 */
	private static List<Long> ids(List<CategoryModel> categories) {
		List<Long> ids = new ArrayList<>();
		for (CategoryModel category : categories) ids.add(category.getId());
		return ids;
	}

	/**
	 * Records whichever callback arrives; the test thread polls these fields through waitUntil.
	 */
	private static class Listener implements DatabaseCallListener {
		Data<?> data;
		Exception exception;

		@Override public void onDatabaseCallRespond(DatabaseCallTask task, Data<?> data) {
			this.data = data;
		}

		@Override public void onDatabaseCallFail(DatabaseCallTask task, Exception exception) {
			this.exception = exception;
		}
	}

	@Test
	public void readsPagesOfCategoriesHiddenOnesIncludedInOrder() throws Exception {
		// Rows go in out of id order, with Mansions seeded hidden and Lake seeded as a route with
		// a GPX file. The reads therefore show both sorting by id and that hidden rows are kept.
		new TestDatabase()
				.category(3, "Museums", true, false, null)
				.category(1, "Churches", true, false, null)
				.category(4, "Mansions", false, false, null)
				.category(2, "Lake", true, true, "gpx/lake.gpx");

		// The arguments act as offset and count: (-1, -1) gives all four, (1, 2) skips one and
		// takes ids 2 and 3, and (3, 10) skips three and gives only id 4.
		assertEquals(List.of(1L, 2L, 3L, 4L), ids(CategoryDAO.readAll(-1, -1)));
		assertEquals(List.of(2L, 3L), ids(CategoryDAO.readAll(1, 2)));
		assertEquals(List.of(4L), ids(CategoryDAO.readAll(3, 10)));

		DatabaseCallManager manager = new DatabaseCallManager();
		Listener listener = new Listener();
		manager.executeTask(new CategoryReadAllQuery(0, 10), listener);
		// Checked right after executeTask, so the task must still be registered as running at that
		// moment.
		assertTrue(manager.hasRunningTask(CategoryReadAllQuery.class));
		TestUtils.waitUntil("the categories", () -> listener.data != null);
		@SuppressWarnings("unchecked")
		List<CategoryModel> categories = (List<CategoryModel>) listener.data.getDataObject();
		assertEquals(List.of(1L, 2L, 3L, 4L), ids(categories));
		// Position 3 is id 4, Mansions, seeded hidden; position 1 is id 2, Lake, seeded as a
		// route.
		assertFalse(categories.get(3).isVisible());
		assertTrue(categories.get(1).isRoute());
	}

	@Test
	public void aQueryThatThrowsGetsTheFailCallback() {
		// Dropping the categories table makes the query throw. The listener must get a
		// java.sql.SQLException and no data.
		new TestDatabase().sql().execSQL("DROP TABLE categories");
		Listener listener = new Listener();

		new DatabaseCallManager().executeTask(new CategoryReadAllQuery(0, 10), listener);

		TestUtils.waitUntil("the failure", () -> listener.exception != null);
		assertTrue(listener.exception instanceof java.sql.SQLException);
		assertNull(listener.data);
	}
}
