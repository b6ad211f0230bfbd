/*
 * Validates the email and password, saves or clears the remembered password, shows the progress
 * dialog and hands the pair to LoginViewModel. The answer goes to the LoginResultObserver that
 * onCreate attaches to statusData. A fingerprint tap takes the same requestLogin path, using the
 * pair saved in Biometrics. SharedPreferences link the pieces across launches: onCreate records
 * whether the device has a fingerprint feature, fills the form from Rememberme and
 * LoginPreferences, and shows the fingerprint image only when Biometrics_enable is "true" and the
 * reader has hardware and an enrolled finger.
 */
package com.welvevik.com.ui.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.forgot_password.ForgotPassword;

import java.util.HashMap;

import app.common.InputValidators;
import app.login.LoginResultObserver;
import app.login.LoginViewModel;
import app.network.AppUtilsKt;
import app.ui.progress.ProgressDialogFragment;
import app.util.FormUtils;
import welvevik.com.R;
import welvevik.com.ui.registration.SenderCountryActivity;

/**
 * Log in with email and password, or with a fingerprint and the credentials that the profile's
 * biometric switch saved. LoginResultObserver opens the Dashboard, or shows the server's message or
 * the update dialog.
 */
public final class LoginActivity extends AppCompatActivity {
    public LoginViewModel loginViewModel;
    /**
     * One dialog object, shown by every requestLogin call; getProgressFragment hands out this same
     * object.
     */
    private final ProgressDialogFragment progressFragment = new ProgressDialogFragment();
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(LoginViewModel.class);
        // The observer is attached before any request can be made and is tied to this activity's
        // lifecycle.
        loginViewModel.statusData.observe(this, new LoginResultObserver<>(this));
        // Read by the profile's biometric switch.
        boolean fingerprint = getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        // Stored as the text "true" or "false"; apply writes it in the background.
        getSharedPreferences("Biometrics", MODE_PRIVATE).edit().putString("Biometrics_support", String.valueOf(fingerprint)).apply();
        String remembered = getSharedPreferences("Rememberme", MODE_PRIVATE).getString("Remember_Password", "");
        // An empty value means the box was unchecked at the last log in (see logIn), so the form
        // stays blank.
        if (!remembered.isEmpty()) {
            field(R.id.edt_email).getEditText().setText(getSharedPreferences("LoginPreferences", MODE_PRIVATE).getString("Email", ""));
            field(R.id.edt_password).getEditText().setText(remembered);
            ((CheckBox) findCachedView(R.id.checklogin)).setChecked(true);
        }
        findCachedView(R.id.btn_logIn).setOnClickListener(view -> logIn());
        FingerprintManagerCompat reader = FingerprintManagerCompat.from(this);
        // A missing key reads as "" and so counts as off.
        boolean biometrics = "true".equals(getSharedPreferences("Biometrics", MODE_PRIVATE).getString("Biometrics_enable", ""));
        findCachedView(R.id.img_fingerprint).setVisibility(biometrics && reader.isHardwareDetected() && reader.hasEnrolledFingerprints() ? View.VISIBLE : View.GONE);
        // Each tap starts a new read with a fresh FingerprintLogIn, and with no crypto object and
        // no cancellation signal.
        findCachedView(R.id.img_fingerprint).setOnClickListener(view -> reader.authenticate(null, 0, null, new FingerprintLogIn(), null));
        findCachedView(R.id.textForgot).setOnClickListener(view -> startActivity(new Intent(this, ForgotPassword.class)));
        findCachedView(R.id.textNotMember).setOnClickListener(view -> startActivity(new Intent(this, SenderCountryActivity.class)));
    }

    private TextInputLayout field(int id) {
        return (TextInputLayout) findCachedView(id);
    }

    /**
     * Both fields get their error set before the check, so two bad fields show two messages at
     * once. An empty error text clears a message left from an earlier try. The email is trimmed,
     * but the password is sent as typed.
     */
    private void logIn() {
        String email = FormUtils.getText(field(R.id.edt_email)).trim();
        String password = FormUtils.getText(field(R.id.edt_password));
        field(R.id.edt_email).setError(InputValidators.isValidEmail(email) ? "" : "Please Provide Valid Email");
        field(R.id.edt_password).setError(password.isEmpty() ? getString(R.string.empty_field) : "");
        if (!InputValidators.isValidEmail(email) || password.isEmpty()) {
            return;
        }
        boolean remember = ((CheckBox) findCachedView(R.id.checklogin)).isChecked();
        // Written before the request is sent, whatever its outcome. Example: with the box checked
        // and "abc" typed, "abc" is stored and the next launch fills it in. With the box
        // unchecked, "" is stored, which onCreate treats as nothing remembered.
        getSharedPreferences("Rememberme", MODE_PRIVATE).edit().putString("Remember_Password", remember ? password : "").apply();
        requestLogin(email, password);
    }

    private void requestLogin(String email, String password) {
        progressFragment.show(getSupportFragmentManager(), "Login");
        loginViewModel.requestLogin(email, password);
    }

    /** A recognised finger logs in with the saved credentials; any other answer of the reader is shown. */
    private final class FingerprintLogIn extends FingerprintManagerCompat.AuthenticationCallback {
        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            SharedPreferences saved = getSharedPreferences("Biometrics", MODE_PRIVATE);
            // A missing saved email or password is sent as an empty string.
            requestLogin(saved.getString("Touch_Email", ""), saved.getString("Touch_Password", ""));
        }

        @Override
        public void onAuthenticationFailed() {
            // A finger was read but not matched; the reader keeps listening, so the user can try
            // again.
            showMessage("Fingerprint not recognised. Try again.");
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // An error ends this read, and the reader's own text is shown.
            showMessage(String.valueOf(errString));
        }

        private void showMessage(String message) {
            AppUtilsKt.showErrorSnackbar(LoginActivity.this, findCachedView(R.id.parentLayout), message);
        }
    }

    public ProgressDialogFragment getProgressFragment() {
        return progressFragment;
    }

    /**
     * The first lookup of an id goes to findViewById and the result is kept. A null result looks
     * the same as a miss, so that id is searched again next time.
     */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /** Opens the app's page in the store, or on the web where no store app is installed. */
    public static void gotoPlayStore(LoginActivity activity) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
