package com.alleria.gjsj.yeshen;

import com.quicksdk.apiadapter.yeshen.ActivityAdapter;

public final class R {
    public static final class attr {
    }
    public static final class xml {
        public static final int network_security_config = ActivityAdapter.getResId("network_security_config", "xml");
        public static final int nox_file_paths = ActivityAdapter.getResId("nox_file_paths", "xml");
    }
}
