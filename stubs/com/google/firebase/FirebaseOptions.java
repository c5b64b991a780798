package com.google.firebase;

/**
 * Stand-in for the real Firebase FirebaseOptions: only holds the project settings given to the
 * builder, since the in-memory apps connect to nothing.
 */
public class FirebaseOptions {
    private final String projectId, applicationId, apiKey;

    private FirebaseOptions(String projectId, String applicationId, String apiKey) {
        this.projectId = projectId;
        this.applicationId = applicationId;
        this.apiKey = apiKey;
    }

    public static final class Builder {
        private String projectId, applicationId, apiKey;

        public Builder() {
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public FirebaseOptions build() {
            // An empty application id passes here; the real SDK throws.
            return new FirebaseOptions(projectId, applicationId, apiKey);
        }
    }
}
