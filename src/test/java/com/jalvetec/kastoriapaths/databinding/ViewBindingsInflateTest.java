/*
 * Finds every generated view binding by listing the class files next to ActivitySplashBinding. It
 * calls each binding's static inflate(LayoutInflater) with a themed inflater and collects the
 * failures, so all broken layouts are reported together rather than stopping at the first.
 */
package com.jalvetec.kastoriapaths.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.viewbinding.ViewBinding;

import com.jalvetec.kastoriapaths.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingsInflateTest {
	@Test
	public void everyBindingInflatesItsLayout() throws Exception {
		// The inflater uses AppTheme so that layouts referring to theme attributes can resolve
		// them.
		LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
		// Building a File from the resource URI only works when the classes sit in a folder; a
		// jar: URI makes the File constructor throw.
		File[] classFiles = new File(ActivitySplashBinding.class.getResource("ActivitySplashBinding.class").toURI()).getParentFile().listFiles();
		List<String> failures = new ArrayList<>();
		int inflated = 0;
		for (File file : classFiles) {
			String name = file.getName();
			if (!name.endsWith("Binding.class")) continue;
			Class<?> binding = Class.forName(ActivitySplashBinding.class.getPackage().getName() + "." + name.replace(".class", ""));
			try {
				ViewBinding result = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
				assertNotNull(result.getRoot());
				inflated++;
			} catch (Exception e) {
				// Reflection wraps inflate's exception in an InvocationTargetException, so the
				// cause is unwrapped to report the real error.
				Throwable cause = e.getCause() != null ? e.getCause() : e;
				failures.add(binding.getSimpleName() + ": " + cause);
			}
		}
		assertEquals("bindings that failed to inflate", new ArrayList<String>(), failures);
		// The count is pinned at 59, so adding or removing a layout means changing this number.
		assertEquals(59, inflated);
	}
}
