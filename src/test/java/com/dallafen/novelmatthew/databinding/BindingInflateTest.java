/*
 * Finds every generated view binding class by listing the compiled classes directory. It then
 * calls each class's static three-argument inflate to check that the layout still has the views
 * the binding expects. Failures are collected rather than thrown, so one run reports every broken
 * binding. A final check makes sure at least one binding was inflated.
 */
package com.dallafen.novelmatthew.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import com.dallafen.novelmatthew.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Inflates every binding class in the build that has an inflate method, through its layout. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The path is relative to the working directory, so the test needs the main classes
        // compiled into target/classes.
        File[] files = new File("target/classes/com/dallafen/novelmatthew/databinding").listFiles();
        assertNotNull(files);
        // Wrapping the context in the app theme lets layouts resolve theme attributes while
        // inflating.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith("Binding.class")) continue;
            Class<?> type = Class.forName("com.dallafen.novelmatthew.databinding." + name.replace(".class", ""));
            Method inflate;
            try {
                // Bindings without this overload are skipped. For example, merge layouts get an
                // inflate that requires a parent.
                inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                // A real parent with attachToParent false gives the root its layout params without
                // adding it to the parent.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater,
                        new FrameLayout(inflater.getContext()), false);
                assertNotNull(binding.getRoot());
                inflated++;
            } catch (InvocationTargetException e) {
                // The cause holds the inflation error itself. The wrapper alone would only name
                // the reflective call.
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals("bindings that don't match their layout", new ArrayList<String>(), failures);
        // Guards against a listing where nothing matched, in which case the loop would pass having
        // checked nothing.
        assertFalse("no binding was inflated", inflated == 0);
    }
}
