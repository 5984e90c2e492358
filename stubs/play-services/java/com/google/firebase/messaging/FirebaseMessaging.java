// Stand-in for the push-message client: records the topics subscribed to in this process.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Returns nothing here; Firebase returns a Task.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    /** The recorded topics (the live set, so a test may clear it). */
    public Set<String> getTopics() {
        return topics;
    }
}
