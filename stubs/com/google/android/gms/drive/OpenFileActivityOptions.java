/*
 * Stand-in (see Drive): what the open-file screen offers.
 */
package com.google.android.gms.drive;

import com.google.android.gms.drive.b.b_2;

public class OpenFileActivityOptions {

    /** The extra of the screen's result that holds the picked DriveId. */
    public static final String EXTRA_RESPONSE_DRIVE_ID = "response_drive_id";

    final String title;

    final b_2 filter;

    private OpenFileActivityOptions(String title, b_2 filter) {
        this.title = title;
        this.filter = filter;
    }

    public static class Builder {

        private String title;

        private b_2 filter;

        public Builder setSelectionFilter(b_2 filter) {
            this.filter = filter;
            return this;
        }

        public Builder setActivityTitle(String title) {
            this.title = title;
            return this;
        }

        public OpenFileActivityOptions a() {
            return new OpenFileActivityOptions(title, filter);
        }
    }
}
