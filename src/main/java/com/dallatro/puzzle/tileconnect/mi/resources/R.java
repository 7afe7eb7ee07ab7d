package com.dallatro.puzzle.tileconnect.mi.resources;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int noticeBg  = 0x7f07011f;
        public static final int noticeMsg = 0x7f070120;

        public static final int splash_ad_container = 0x7f070159;
    }

    public static final class layout {
        private layout() {
        }

        public static final int local_notice = 0x7f090021;

        public static final int splash_ad_show = 0x7f09006b;
    }

    public static final class xml {
        private xml() {
        }

        public static final int apkfile_paths = 0x7f0e0000;

        public static final int network_security_config_unity = 0x7f0e0006;
    }

}
