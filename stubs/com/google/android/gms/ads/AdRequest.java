/*
 * Stand-in for the ads SDK's request, which no registry serves here. It only carries the
 * child-directed flag that the app sets; nothing reads it, since no ad is ever fetched.
 */
package com.google.android.gms.ads;

public class AdRequest {
    final boolean childDirected;

    AdRequest(boolean childDirected) {
        this.childDirected = childDirected;
    }

    public static class Builder {
        private boolean childDirected;

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(childDirected);
        }
    }
}
