// Stand-in for Firebase Auth's FirebaseUser: the claims of a Google id token.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;
    private final String name;
    private final String photo;

    FirebaseUser(String uid, String name, String photo) { this.uid = uid; this.name = name; this.photo = photo; }

    public String getUid() { return uid; }

    public String getDisplayName() { return name; }

    public Uri getPhotoUrl() { return photo == null || photo.isEmpty() ? null : Uri.parse(photo); }
}
