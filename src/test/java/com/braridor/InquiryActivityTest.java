/*
 * Robolectric tests that drive InquiryActivity's form as a user would: they set field text, pick a
 * service and click register. They then check the field errors, the snackbar, the progress dialog,
 * toasts and the next activity started. Tests that send start a RegistrationServer on a free
 * loopback port and point the api.base.url property at it. ApiClient reads that property each time
 * it builds a client, and stopServer undoes both after every test.
 */
package com.braridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Map;

import server.RegistrationServer;

@RunWith(RobolectricTestRunner.class)
public class InquiryActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh activity,
     * taken through create, start and resume before any server exists.
     */
    private final InquiryActivity activity = Robolectric.setupActivity(InquiryActivity.class);
    private RegistrationServer server;

    @After
    public void stopServer() {
        // The property is JVM-wide, so clearing it returns later tests to ApiClient's
        // localhost:8080 default instead of a stopped server's port.
        System.clearProperty("api.base.url");
        if (server != null) {
            server.stop();
        }
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /**
     * Every item equal to service is selected in turn, so the last match wins and no match leaves
     * the selection as it was; idling the looper runs the selection callback, which the Spinner
     * delivers through the looper.
     */
    private void choose(String service) {
        Spinner spinner = activity.findViewById(R.id.editTextservice);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(service)) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The mobile number field is not set here because the whatsapp text is copied into it, as
     * whatsappNumberIsCopiedToMobileNumber shows.
     */
    private void fill(String mobile, String service) {
        field(R.id.name).setText("Asha Rao");
        field(R.id.email).setText("asha@example.com");
        field(R.id.whatsapp).setText(mobile);
        field(R.id.city).setText("Pune");
        choose(service);
    }

    private void submit() {
        activity.findViewById(R.id.cirRegisterButton).performClick();
    }

    private boolean linearOtherShown() {
        return activity.findViewById(R.id.linear_other).getVisibility() == View.VISIBLE;
    }

    private void assertRefused(EditText field, String message) {
        submit();
        if (field != null) {
            assertEquals(message, field.getError().toString());
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The Snackbar adds its bar as the content frame's last child, so this is the newest one;
        // older bars stay because their delayed removal never comes due while the clock is not
        // advanced.
        TextView snackbar = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertTrue(snackbar.getText().toString().startsWith(message));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private void sendAndWait() throws InterruptedException {
        submit();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        // Up to 200 passes of 25 ms, about 5 seconds, idling the looper each time so the reply
        // handling posted there can run and dismiss the dialog.
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
    }

    private void startServer() throws Exception {
        server = RegistrationServer.start(0);
        // Port 0 makes the system pick a free port, which getPort reads back; Retrofit rejects a
        // base URL that does not end in a slash.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @Test
    public void opensTheForm() {
        int[] ids = {R.id.name, R.id.email, R.id.whatsapp, R.id.number, R.id.city, R.id.other,
                R.id.editTextservice, R.id.cirRegisterButton, R.id.ad_view_inquiry1, R.id.ad_view_inquiry2};
        for (int id : ids) {
            assertNotNull(activity.findViewById(id));
        }
        Spinner spinner = activity.findViewById(R.id.editTextservice);
        assertEquals(17, spinner.getCount());
        assertEquals("Select Service", spinner.getSelectedItem());
        assertFalse(linearOtherShown());
    }

    @Test
    public void whatsappNumberIsCopiedToMobileNumber() {
        field(R.id.whatsapp).setText("9876543210");
        assertEquals("9876543210", field(R.id.number).getText().toString());
    }

    @Test
    public void othersShowsTheDescriptionBox() {
        choose("Others...");
        assertTrue(linearOtherShown());
        choose("Software Development");
        assertFalse(linearOtherShown());
    }

    @Test
    public void submitStopsAtTheFirstFailingCheck() {
        assertRefused(field(R.id.name), "Full name is Required!");
        field(R.id.name).setText("Asha Rao");
        assertRefused(field(R.id.email), "Email is Required!");
        field(R.id.email).setText("asha@example.com");
        assertRefused(field(R.id.whatsapp), "Whatsapp Number Required!");
        field(R.id.whatsapp).setText("98765");
        assertRefused(field(R.id.whatsapp), "Enter valid number");
        field(R.id.whatsapp).setText("9876543210");
        // Setting whatsapp copied its text into number, so number is cleared again to reach the
        // empty-number check.
        field(R.id.number).setText("");
        assertRefused(field(R.id.number), "Mobile Number Required");
        field(R.id.number).setText("98765");
        assertRefused(field(R.id.number), "Enter valid number");
        field(R.id.number).setText("9876543210");
        assertRefused(field(R.id.city), "City is Required!");
        field(R.id.city).setText("Pune");
        // The spinner has no error text, so only the snackbar is checked.
        assertRefused(null, "Select Service");
        choose("Others...");
        assertRefused(field(R.id.other), "Describe Your Requirements!");
        assertTrue(linearOtherShown());
    }

    @Test
    public void adBannersGetARequestAndAListener() {
        for (int id : new int[] {R.id.ad_view_inquiry1, R.id.ad_view_inquiry2}) {
            AdView adView = activity.findViewById(id);
            assertTrue(adView.isLoading());
            assertNotNull(adView.getAdListener());
        }
    }

    @Test
    public void validInquiryIsSentAndOpensSuccess() throws Exception {
        startServer();
        fill("9876543210", "Others...");
        field(R.id.other).setText("A shop app");
        sendAndWait();
        Map<String, String> received = server.inquiries.get(0);
        assertEquals("Asha Rao", received.get("input_full_name"));
        assertEquals("asha@example.com", received.get("input_email"));
        assertEquals("9876543210", received.get("input_mobile_number"));
        assertEquals("Pune", received.get("input_city"));
        assertEquals("Others...", received.get("input_service"));
        assertEquals("A shop app", received.get("input_other"));
        // The user never types input_apk_name; the activity adds it itself.
        assertEquals("Braridor", received.get("input_apk_name"));
        assertEquals(SuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedOrFailedSendShowsAToast() throws Exception {
        startServer();
        // This value passes the form's checks but fails the server's digits-only check, whose
        // message comes back with success false and is shown as a toast.
        fill("98765abcde", "Software Development");
        sendAndWait();
        assertEquals("Mobile number must be digits only", ShadowToast.getTextOfLatestToast());
        assertTrue(server.inquiries.isEmpty());

        int port;
        // Binding port 0 and then closing the socket yields a port nothing listens on, so the
        // second send fails to connect and the failure toast names that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
        sendAndWait();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(port)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
