/*
 * Runs an inquiry form that collects contact details and a chosen service, checks them, and posts
 * them to a registration endpoint through Retrofit. The onCreate method binds the views, loads two
 * banner ads, and wires three listeners. One keeps the mobile number field equal to the WhatsApp
 * field, one shows the extra "Others..." box, and one checks the form on submit. The view fields
 * are shared state that onCreate fills and that the click listener and register() later read. A
 * passing submit calls register(), which sends the request in the background and opens
 * SuccessActivity or shows a toast depending on the reply.
 */
package com.braridor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.snackbar.Snackbar;
import com.braridor.Network.ApiClient;
import com.braridor.Network.ApiService;
import com.braridor.model.RegistrationResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryActivity extends AppCompatActivity {

    /**
     * All form inputs are assigned in onCreate before any listener is attached, so register() and
     * the validators can read them without null checks.
     */
    EditText name, email, whatsapp, number, city, other;
    LinearLayout linear_other;
    Spinner spinnerService;
    /**
     * Sent as input_ip with each submission; nothing in this class assigns it after its initial
     * value.
     */
    String ipAddress = "";

    Button cirRegisterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);

        linear_other = findViewById(R.id.linear_other);
        cirRegisterButton = findViewById(R.id.cirRegisterButton);

        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        whatsapp = findViewById(R.id.whatsapp);
        number = findViewById(R.id.number);
        city = findViewById(R.id.city);
        other = findViewById(R.id.other);
        spinnerService = findViewById(R.id.editTextservice);

        final AdView mAdView1 = findViewById(R.id.ad_view_inquiry1);
        // Each banner gets its own request; the listener attached afterwards has only empty
        // callbacks, so load results change nothing on screen.
        mAdView1.loadAd(new AdRequest.Builder().build());

        mAdView1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        final AdView mAdView2 = findViewById(R.id.ad_view_inquiry2);
        mAdView2.loadAd(new AdRequest.Builder().build());

        mAdView2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        //whatsapp change listener
        whatsapp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Copies the WhatsApp text into the mobile number field on every edit, so a value
                // typed directly into number is overwritten at the next WhatsApp keystroke; this
                // does not loop, because the watcher is attached only to whatsapp.
                number.setText(whatsapp.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the copy from onTextChanged with the same final text, so each keystroke
                // sets number twice to an identical value.
                number.setText(whatsapp.getText().toString());
            }
        });

        //spinner
        final String[] services = {
                "Select Service",
                "Creative Branding",
                "Digital Marketing",
                "Social Media Business Optimizations",
                "SEO - Search Engine Optimizations",
                "Internet Business Development & Promotions",
                "WhatsApp, Voice IVR, SMS & Email Marketing",
                "Website & Portal Development",
                "eCommerce Platform Development",
                "Cloud Based ERP Solutions",
                "Software Development",
                "MobileApps Development",
                "Enterprise Email Services",
                "Cloud, Web Hosting & Domain Services",
                "eAMC \u2013 Website Maintenance & Upgrade Services",
                "IT Consultancy Services",
                "Others..."
        };

        // Index 0 is a placeholder that the submit check rejects by position, so its label is
        // never sent; the "Others..." label must match the string compared in both listeners
        // exactly.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, services);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerService.setAdapter(arrayAdapter);
        spinnerService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String selectedService = spinnerService.getSelectedItem().toString();

                // Matching is done on the label text, not the position, so renaming or reordering
                // the array keeps working only if "Others..." stays spelled the same here and in
                // the click handler.
                if (selectedService.equals("Others...")) {
                    linear_other.setVisibility(View.VISIBLE);
                } else {
                    linear_other.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //spinner


        cirRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run top to bottom and stop at the first failure, so one tap reports
                // one problem; with both name and city empty, only the name error and snackbar
                // appear.
                if (name.getText().toString().trim().equals("")) {
                    name.setError("Full name is Required!");
                    name.requestFocus();
                    Snackbar.make(v, "Full name is Required!", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (email.getText().toString().trim().equals("")){
                   email.setError("Email is Required!");
                   email.requestFocus();
                    Snackbar.make(v, "Email is Required!", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
               } else if (whatsapp.getText().toString().trim().equals("")) {
                    whatsapp.setError("Whatsapp Number Required!");
                    whatsapp.requestFocus();
                    Snackbar.make(v, "Whatsapp Number Required!", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                } else if (whatsapp.getText().toString().length() < 10){
                    // This is reached only with non-blank text, and it counts raw characters
                    // without trimming or a digit check, e.g. 9 digits fail while "98765 4321" (10
                    // characters with a space) passes.
                    whatsapp.setError("Enter valid number");
                    whatsapp.requestFocus();
                    Snackbar.make(v, "Enter valid number!", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (number.getText().toString().trim().equals("")) {
                    number.setError("Mobile Number Required");
                    number.requestFocus();
                    Snackbar.make(v, "Mobile Number Required!", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                } else if (number.getText().toString().length() < 10){
                    // Because the watcher mirrors WhatsApp into this field, it usually passes
                    // whenever the WhatsApp checks did, and fails only if number was edited
                    // afterwards.
                    number.setError("Enter valid number");
                    number.requestFocus();
                    Snackbar.make(v, "Enter valid number!", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (city.getText().toString().trim().equals("")){
                    city.setError("City is Required!");
                    city.requestFocus();
                    Snackbar.make(v, "City is Required!", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (spinnerService.getSelectedItemPosition() == 0) {
                    // A Spinner has no setError, so the snackbar is the only sign of this failure.
                    Snackbar.make(v, "Select Service", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                    spinnerService.requestFocus();
                }
                else if (!spinnerService.getSelectedItem().toString().equals("Others...")) {
                    // Any real service other than "Others..." hides the description box and
                    // submits; whatever text remains in other is still sent as input_other.
                    linear_other.setVisibility(View.GONE);
                    register();
                } else if (spinnerService.getSelectedItem().toString().equals("Others...")) {
                    // "Others..." needs a non-blank description; the box is made visible again so
                    // the error and focus land on a field the user can see.
                    if (other.getText().toString().trim().equals("")) {
                        linear_other.setVisibility(View.VISIBLE);
                        other.setError("Describe Your Requirements!");
                        other.requestFocus();
                        Snackbar.make(v, "Describe Your Requirements!", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    } else {
                        register();
                    }
                } else {
                    register();
                }
            }
        });
    }

    private void register() {

        // The dialog cannot be cancelled and blocks further taps until a callback dismisses it;
        // both onResponse and onFailure dismiss it first, so each completion path unblocks the
        // screen.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("PLEASE WAIT");
        progressDialog.setMessage("Processing...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The keys are the server's field names; the WhatsApp value is not sent under its own key,
        // only the mirrored number field.
        HashMap<String, String> inputQueryMap = new HashMap<>();

        inputQueryMap.put("input_full_name", name.getText().toString());
        inputQueryMap.put("input_email", email.getText().toString());
        inputQueryMap.put("input_mobile_number", number.getText().toString());
        inputQueryMap.put("input_city", city.getText().toString());
        inputQueryMap.put("input_service", spinnerService.getSelectedItem().toString());
        inputQueryMap.put("input_other", other.getText().toString());
        inputQueryMap.put("input_ip", ipAddress);
        inputQueryMap.put("input_apk_name", "Braridor");

        // A new ApiService implementation is created from the client on every submit, and
        // registration(inputQueryMap) sends the map as the request's fields.
        ApiService service = ApiClient.getClient().create(ApiService.class);
        Call<RegistrationResponse> registrationCall = service.registration(inputQueryMap);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views and start activities directly.
        registrationCall.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                progressDialog.dismiss();
                RegistrationResponse registrationResponse = response.body();

                // Unsuccessful HTTP responses carry no body, so their status is shown instead
                if (registrationResponse == null) {
                    // For example, a rejected request shows its status code followed by the HTTP
                    // reason phrase, such as 404 and its phrase.
                    Toast.makeText(InquiryActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (registrationResponse.isSuccess()) {
                    // The activity is not finished here, so pressing Back from the success screen
                    // returns to the still-filled form.
                    Intent intent = new Intent(InquiryActivity.this, SuccessActivity.class);
                    startActivity(intent);
                } else {
                    // The server reported a failure in a well-formed body, so its own message is
                    // shown and the form stays as it is for another try.
                    Toast.makeText(InquiryActivity.this, registrationResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                progressDialog.dismiss();
                // This covers failures where no HTTP response was obtained or it could not be
                // converted, such as a lost connection; the throwable's message is shown as is.
                Toast.makeText(InquiryActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
