// Stand-in for Firebase Auth (not served): signs in the user named by a Google id token (a JWT).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.json.JSONObject;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser user;

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() { return user; }

    /**
     * Firebase checks the token with its servers and completes later; this reads the claims
     * locally and returns an already finished task.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String payload = credential.idToken.split("\\.")[1];
            JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8));
            String uid = claim(claims, "sub");
            if (uid == null) throw new IllegalArgumentException("no sub");
            FirebaseUser signedIn = new FirebaseUser(uid, claim(claims, "name"), claim(claims, "picture"));
            user = signedIn;
            return Tasks.forResult(new AuthResult(signedIn));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private static String claim(JSONObject claims, String name) {
        return claims.isNull(name) || claims.optString(name).isEmpty() ? null : claims.optString(name);
    }
}
