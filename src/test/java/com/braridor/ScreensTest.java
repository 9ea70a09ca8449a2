/*
 * Robolectric tests that start TestActivity and SuccessActivity and check that the view each
 * passes to setContentView is a TextView with the expected text.
 */
package com.braridor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void testActivityShowsItsLayout() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        // getContentView gives the root view set by setContentView, so a layout whose root is not
        // a TextView fails here with a ClassCastException.
        TextView content = (TextView) shadowOf(activity).getContentView();
        assertEquals("Test", content.getText().toString());
    }

    @Test
    public void successActivityShowsItsLayout() {
        SuccessActivity activity = Robolectric.setupActivity(SuccessActivity.class);
        TextView content = (TextView) shadowOf(activity).getContentView();
        assertEquals("Thank you! Your inquiry has been received. We will contact you soon.",
                content.getText().toString());
    }
}
