package app.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.midero.goodtv.pray.ui.login.LoginActivity;

import f.b.b0;
import f.b.e0;
import f.b.x;
import f.b.y0.t;
import f.b.z0.a0;
import f.b.z0.c0;
import f.b.z0.d0;
import f.b.z0.q;
import f.b.z0.s;
import f.b.z0.v;
import f.b.z0.w;
import f.b.z0.z;
import app.ui.base.BaseActivity;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts Facebook login with public_profile and email. It logs a start event, registers the result
 * callback and then opens FacebookActivity.
 */
public final class FacebookLoginObserver implements Observer {
	public final LoginActivity activity;

	public FacebookLoginObserver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		LoginActivity this$0 = activity;
		Unit it = (Unit) obj;
		int defaultId = LoginActivity.DEFAULT_ID;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		ThirdPartyJsonCallback thirdPartyJsonCallback = new ThirdPartyJsonCallback(this$0);
		x callbackManager = this$0.facebookCallbackManager;
		// With no callback manager there is no route for the result, so it returns before loading
		// is shown.
		if (callbackManager == null) {
			return;
		}
		BaseActivity.showLoading$default(this$0, null, 1, null);
		a0 facebookLogin = a0.a_4.a();
		List<String> permissions = CollectionsKt.listOf(new String[]{"public_profile", "email"});
		Intrinsics.checkNotNullParameter(this$0, "activityResultRegistryOwner");
		Intrinsics.checkNotNullParameter(callbackManager, "callbackManager");
		Intrinsics.checkNotNullParameter(permissions, "permissions");
		w loginConfig = new w(permissions, null, 2);
		Intrinsics.checkNotNullParameter(loginConfig, "loginConfig");
		// S256 is tried first. The request carries both the verifier c_3 and the challenge with
		// its method, so these two must change together.
		q codeChallengeMethod = q.S256;
		String codeChallenge;
		try {
			codeChallenge = d0.a(loginConfig.c_3, codeChallengeMethod);
		} catch (b0 e) {
			// Hashing failed: send the verifier itself as a plain challenge
			codeChallengeMethod = q.PLAIN;
			codeChallenge = loginConfig.c_3;
		}
		LoginClient.Request request = new LoginClient.Request(v.NATIVE_WITH_FALLBACK, CollectionsKt.toSet(loginConfig.a), s.FRIENDS, "rerequest", e0.b(), UUID.randomUUID().toString(), c0.FACEBOOK, loginConfig.b, loginConfig.c_3, codeChallenge, codeChallengeMethod);
		request.h0 = AccessToken.c();
		request.l0 = null;
		boolean started = false;
		request.m0 = false;
		request.o0 = false;
		request.p0 = false;
		a0.a resultLauncher = new a0.a(this$0, callbackManager);
		t.c requestCodeHolder = t.c.Login;
		Activity loginActivity = resultLauncher.a();
		z logger = a0.c.a.a(loginActivity);
		if (logger != null) {
			// o0 was set false just above, so "fb_mobile_login_start" is always the name used
			// here.
			String eventName = request.o0 ? "foa_mobile_login_start" : "fb_mobile_login_start";
			// Any Throwable from logging goes to the handler, so a logging failure never stops the
			// login.
			if (!f.b.y0.u0.m.a.b(logger)) {
				try {
					Intrinsics.checkNotNullParameter(request, "pendingLoginRequest");
					String authId = request.g0;
					Bundle eventBundle = new Bundle();
					eventBundle.putLong("1_timestamp_ms", System.currentTimeMillis());
					eventBundle.putString("0_auth_logger_id", authId);
					eventBundle.putString("3_method", "");
					eventBundle.putString("2_result", "");
					eventBundle.putString("5_error_message", "");
					eventBundle.putString("4_error_code", "");
					eventBundle.putString("6_extras", "");
					// On JSONException, "6_extras" keeps the empty string put above.
					try {
						JSONObject extras = new JSONObject();
						extras.put("login_behavior", request.c0_2.toString());
						extras.put("request_code", requestCodeHolder.i());
						extras.put("permissions", TextUtils.join(",", request.d0));
						extras.put("default_audience", request.e0.toString());
						extras.put("isReauthorize", request.h0);
						// Keys are added only when their value is non-null; a null version or
						// target app is omitted from extras.
						String facebookVersion = logger.e;
						if (facebookVersion != null) {
							extras.put("facebookVersion", facebookVersion);
						}
						c0 targetApp = request.n0;
						if (targetApp != null) {
							extras.put("target_app", targetApp.g0);
						}
						eventBundle.putString("6_extras", extras.toString());
					} catch (JSONException e) {
					}
					logger.d.a(eventName, eventBundle);
				} catch (Throwable th) {
					f.b.y0.u0.m.a.a(th, logger);
				}
			}
		}
		t.b lock = t.a;
		int requestCode = requestCodeHolder.i();
		f.b.z0.n loginCallback = new f.b.z0.n(facebookLogin);
		// A callback is registered only when none exists for this request code, so a callback
		// registered earlier is kept.
		synchronized (lock) {
			Intrinsics.checkNotNullParameter(loginCallback, "callback");
			Map<Integer, t.a> callbacks = t.b;
			if (!callbacks.containsKey(Integer.valueOf(requestCode))) {
				callbacks.put(Integer.valueOf(requestCode), loginCallback);
			}
		}
		Intrinsics.checkNotNullParameter(request, "request");
		Intent intent = new Intent();
		e0 facebookSdk = e0.a_4;
		intent.setClass(e0.a(), FacebookActivity.class);
		intent.setAction(request.c0_2.toString());
		Bundle bundle = new Bundle();
		bundle.putParcelable("request", request);
		intent.putExtra("com.facebook.LoginFragment:Request", bundle);
		// It launches only if the intent resolves. An unresolved intent or an
		// ActivityNotFoundException leaves started false.
		if (e0.a().getPackageManager().resolveActivity(intent, 0) != null) {
			try {
				resultLauncher.b(intent, requestCodeHolder.i());
				started = true;
			} catch (ActivityNotFoundException e) {
			}
		}
		if (!started) {
			b0 exception = new b0("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
			// The failure is reported to facebookLogin together with the request before it is
			// thrown to the caller.
			facebookLogin.a(resultLauncher.a(), LoginClient.Result.a.ERROR, null, exception, false, request);
			throw exception;
		}
		// Set only after a successful launch; when the throw above happens, the previous callback
		// stays in place.
		this$0.facebookGraphCallback = thirdPartyJsonCallback;
	}

}
