package app.login;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Observer;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.midero.goodtv.pray.ui.login.LoginActivity;

import app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds options from the default GoogleSignInOptions plus extra scopes and launches the resulting
 * sign-in intent.
 */
public final class GoogleSignInObserver implements Observer {
	public final LoginActivity activity;

	public GoogleSignInObserver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		Intent intent;
		LoginActivity this$0 = activity;
		Unit it = (Unit) obj;
		int defaultId = LoginActivity.DEFAULT_ID;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		GoogleLoginCallback googleLoginCallback = new GoogleLoginCallback(this$0);
		BaseActivity.showLoading$default(this$0, null, 1, null);
		GoogleSignInOptions gso = GoogleSignInOptions.c0;
		new HashSet<>();
		new HashMap<>();
		Objects.requireNonNull(gso, "null reference");
		// Copying the scopes into a new set keeps the additions below out of the shared default
		// options.
		HashSet scopes = new HashSet(gso.k0);
		boolean serverAuthCodeRequested = gso.n0;
		boolean forceCodeForRefreshToken = gso.o0;
		boolean idTokenRequested = gso.m0;
		String serverClientId = gso.p0;
		Account account = gso.l0;
		String hostedDomain = gso.q0;
		Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.D0(gso.r0);
		String logSessionId = gso.s0;
		scopes.add(GoogleSignInOptions.e0);
		// g0 is removed only when h0 is also in the set.
		if (scopes.contains(GoogleSignInOptions.h0)) {
			Scope scope = GoogleSignInOptions.g0;
			if (scopes.contains(scope)) {
				scopes.remove(scope);
			}
		}
		// e0 was added just above, so scopes is never empty here, and this reduces to "whenever
		// idTokenRequested".
		if (idTokenRequested && (account == null || !scopes.isEmpty())) {
			scopes.add(GoogleSignInOptions.f0);
		}
		GoogleSignInOptions gso2 = new GoogleSignInOptions(3, new ArrayList(scopes), account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
		Intrinsics.checkNotNullExpressionValue(gso2, "Builder(GoogleSignInOpti\u2026il()\n            .build()");
		f.c.a.c.b.a.i.a signInClient = new f.c.a.c.b.a.i.a(this$0, gso2);
		Context context = signInClient.a_4;

		// Modes start at 1, and 0 throws a NullPointerException. Mode 3 gives the APPAUTH fallback
		// intent, mode 4 the plain intent, and any other mode the NO_IMPL action.
		int signInMode = signInClient.e();
		int modeIndex = signInMode - 1;
		if (signInMode == 0) {
			throw null;
		}
		if (modeIndex != 2) {
			if (modeIndex != 3) {
				GoogleSignInOptions options = signInClient.d;
				f.c.a.c.b.a.i.c.l_2.a.a("getNoImplementationSignInIntent()");
				intent = f.c.a.c.b.a.i.c.l_2.a(context, options);
				intent.setAction("com.google.android.gms.auth.NO_IMPL");
			} else {
				intent = f.c.a.c.b.a.i.c.l_2.a(context, signInClient.d);
			}
		} else {
			GoogleSignInOptions options = signInClient.d;
			f.c.a.c.b.a.i.c.l_2.a.a("getFallbackSignInIntent()");
			intent = f.c.a.c.b.a.i.c.l_2.a(context, options);
			intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
		}

		Intrinsics.checkNotNullExpressionValue(intent, "getClient(this, gso).signInIntent");
		// The callback is stored before launch; while signInLauncher is null, nothing is launched.
		this$0.googleSignInCallback = googleLoginCallback;
		ActivityResultLauncher<Intent> signInLauncher = this$0.signInLauncher;
		if (signInLauncher != null) {
			signInLauncher.launch(intent, null);
		}
	}
}
