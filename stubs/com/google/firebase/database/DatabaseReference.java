// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class DatabaseReference {
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    private final FirebaseDatabase db;
    final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = String.join("/", FirebaseDatabase.split(path));
    }

    public DatabaseReference child(String name) { return new DatabaseReference(db, path + "/" + name); }

    public String getKey() { return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1); }

    /**
     * Keys here are 18 digits (the millisecond clock, then a counter), not Firebase's 20-character
     * push ids; both still sort by creation time.
     */
    public DatabaseReference push() { return child(db.pushKey()); }

    public Task<Void> setValue(Object value) {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        db.write(path, value, () -> done.setResult(null));
        return done.getTask();
    }

    public void setValue(Object value, CompletionListener listener) {
        db.write(path, value, () -> { if (listener != null) listener.onComplete(null, this); });
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) { db.readOnce(path, listener); }

    public ChildEventListener addChildEventListener(ChildEventListener listener) { return db.listen(path, listener); }

    public void removeEventListener(ChildEventListener listener) { db.unlisten(path, listener); }
}
